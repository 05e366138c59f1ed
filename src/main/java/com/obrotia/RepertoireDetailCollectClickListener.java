/*
 * Click handler for the collect button on the repertoire detail screen; it forwards each tap to
 * the activity.
 */
package com.obrotia;

import android.view.View;

class RepertoireDetailCollectClickListener implements View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailCollectClickListener(final RepertoireDetailActivity activity) {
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
