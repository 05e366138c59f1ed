/*
 * Closes the given ActivityAttendActivity by calling its finish method each time the view this
 * listener is attached to is clicked.
 */
package com.obrotia;

import android.view.View;

/**
 * 返回功能的监听事件
 */
class ActivityAttendBackClickListener implements View.OnClickListener {
    final ActivityAttendActivity activity;

    ActivityAttendBackClickListener(ActivityAttendActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
