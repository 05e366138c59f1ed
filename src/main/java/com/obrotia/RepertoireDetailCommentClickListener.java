/*
 * Click handler for the comment button on the repertoire detail screen; each tap opens or closes
 * the comment box through the activity.
 */
package com.obrotia;

import android.view.View;

class RepertoireDetailCommentClickListener implements View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailCommentClickListener(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to toggleCommentBox on every click; this listener holds no state.
     */
    @Override
    public void onClick(View v) {
        activity.toggleCommentBox();
    }

}
