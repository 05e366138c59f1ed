/*
 * Leaves the sign screen by popping the fragment back stack, then broadcasts
 * action_gone_course_sign from the host activity so that registered receivers can react.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;

class CourseSignBackClickListener implements View.OnClickListener {
    final CourseSignFragment fragment;

    CourseSignBackClickListener(CourseSignFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.getFragmentManager().popBackStack();
        Intent intent = new Intent("action_gone_course_sign");
        this.fragment.getActivity().sendBroadcast(intent);
    }
}
