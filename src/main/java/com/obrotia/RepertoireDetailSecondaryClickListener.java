package com.obrotia;

import android.view.View;

class RepertoireDetailSecondaryClickListener implements
        View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailSecondaryClickListener(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates straight to sendComment; this listener holds no state of its own.
     */
    @Override
    public void onClick(View v) {
        activity.sendComment();
    }

}
