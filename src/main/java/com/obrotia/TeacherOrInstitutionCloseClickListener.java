/*
 * Close control for the teacher or institution introduction screen. Like the back control, a click
 * only finishes the activity.
 */
package com.obrotia;

import android.view.View;

class TeacherOrInstitutionCloseClickListener implements View.OnClickListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionCloseClickListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
