/*
 * Click handler for the send button on the repertoire detail screen; it forwards each tap to the
 * activity.
 */
package com.obrotia;

import android.view.View;

class RepertoireDetailSendClickListener implements
        View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailSendClickListener(final RepertoireDetailActivity activity) {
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
