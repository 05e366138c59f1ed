package com.obrotia;

import android.view.View;

class RepertoireDetailTertiaryClickListener implements View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailTertiaryClickListener(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls collect on every click, with no check of prior state.
     */
    @Override
    public void onClick(View v) {
        activity.collect();
    }

}
