/*
 * Keeps the registration screen's gender field in step with its radio group. Checking the male
 * button stores "男", checking the female button stores "女", and any other checked id stores null,
 * including -1 when the selection is cleared.
 */
package com.obrotia;

import android.widget.RadioGroup;

class RegisterGenderCheckListener implements
        RadioGroup.OnCheckedChangeListener {
    final RegisterDetailedInformationActivity activity;

    RegisterGenderCheckListener(final RegisterDetailedInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String message = null;
        if (activity.maleButton.getId() == checkedId) {
            message = "男";
        } else if (activity.femaleButton.getId() == checkedId) {
            message = "女";
        }
        activity.gender = message;
    }
}
