/*
 * Back control for the teacher or institution introduction screen. A click finishes the activity,
 * which returns the user to the screen beneath it in the task.
 */
package com.obrotia;

import android.view.View;

class TeacherOrInstitutionBackClickListener implements View.OnClickListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionBackClickListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
