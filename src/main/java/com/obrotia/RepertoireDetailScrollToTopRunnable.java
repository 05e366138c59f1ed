/*
 * Runnable that, when run, scrolls the repertoire screen's detailView to its top with
 * fullScroll(View.FOCUS_UP).
 */
package com.obrotia;

import android.view.View;

class RepertoireDetailScrollToTopRunnable implements Runnable {
    final RepertoireDetailActivity activity;

    RepertoireDetailScrollToTopRunnable(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailView.fullScroll(View.FOCUS_UP);
    }
}
