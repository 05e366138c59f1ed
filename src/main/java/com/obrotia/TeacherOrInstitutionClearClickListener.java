/*
 * Clears the teacher or institution screen's search box by setting its text to the empty string.
 * It does not start a new search.
 */
package com.obrotia;

import android.view.View;

class TeacherOrInstitutionClearClickListener implements View.OnClickListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionClearClickListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.searchInput.setText("");
    }

}
