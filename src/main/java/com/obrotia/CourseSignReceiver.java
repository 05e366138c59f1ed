/*
 * Broadcast receiver that swaps HomeActivity between its view pager and the teacher course layout.
 * The show action hides the pager and reveals the course layout, the gone action does the reverse,
 * and any other action changes nothing.
 */
package com.obrotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class CourseSignReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    CourseSignReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                "action_show_course_sign")) {
            // Both views are always toggled together, so after either action exactly one of them
            // is visible.
            activity.viewPager.setVisibility(View.GONE);
            activity.teacherCourseLayout
                    .setVisibility(View.VISIBLE);
        } else if (intent.getAction().equals(
                "action_gone_course_sign")) {
            activity.viewPager.setVisibility(View.VISIBLE);
            activity.teacherCourseLayout
                    .setVisibility(View.GONE);
        }
    }

}
