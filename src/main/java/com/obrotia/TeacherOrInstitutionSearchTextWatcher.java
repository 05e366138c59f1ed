/*
 * Text watcher for the teacher or institution search box; only afterTextChanged acts, switching
 * the delete button between visible and invisible.
 */
package com.obrotia;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TeacherOrInstitutionSearchTextWatcher implements TextWatcher {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionSearchTextWatcher(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The delete button shows only while there is text to delete.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the button's layout space. Example: clearing the box from "abc" to ""
        // makes TextUtils.isEmpty true, which hides the button.
        activity.searchDeleteButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }

}
