package com.obrotia;

import android.view.View;

class TeacherOrInstitutionSearchClickListener implements
        View.OnClickListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionSearchClickListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw input text goes to searchByName, untrimmed and possibly empty.
     */
    @Override
    public void onClick(View arg0) {
        activity.searchByName(activity.searchInput.getText().toString());
    }

}
