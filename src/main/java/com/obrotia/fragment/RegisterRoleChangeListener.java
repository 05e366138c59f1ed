/*
 * Records the selected registration role as the fragment's userType string.
 * RegisterResponseListener later copies that string into UserInfo.
 */
package com.obrotia.fragment;

import android.widget.RadioGroup;

import com.obrotia.R;

class RegisterRoleChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterFragment fragment;

    RegisterRoleChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.rb_register_teacher:
                this.fragment.userType = "teacher";
                break;
            case R.id.rb_register_institutation:
                this.fragment.userType = "institution";
                break;
            // Any other checked id leaves the previous userType unchanged.
            default:
                break;
        }

    }
}
