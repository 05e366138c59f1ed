/*
 * Click listener for the repertoire detail screen that only shows the waiting_for toast. It
 * changes no state and starts nothing.
 */
package com.obrotia;

import android.view.View;

import com.obrotia.utils.ToastUtil;

class RepertoireDetailWaitingClickListener implements View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailWaitingClickListener(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(activity, R.string.waiting_for);

    }

}
