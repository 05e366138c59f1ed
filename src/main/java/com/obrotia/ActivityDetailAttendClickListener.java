/*
 * Click handler for the attend control on the activity detail screen. On each click it starts
 * ActivityAttendActivity and passes the id that activityInfo holds at that moment, under the extra
 * key "extra_activity_id".
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;

class ActivityDetailAttendClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailAttendClickListener(final ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the attend screen with this activity's id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityAttendActivity.class);
        intent.putExtra("extra_activity_id", activity.activityInfo.getActivityId());
        activity.startActivity(intent);
    }

}
