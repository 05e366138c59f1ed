package com.obrotia;

import android.content.Intent;
import android.view.View;

class ActivityDetailAttendClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailAttendClickListener(final ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the attend screen with no extras, so it receives no data from this screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityAttendActivity.class);
        activity.startActivity(intent);
    }

}
