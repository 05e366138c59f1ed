/*
 * Confirm button of the sign popup. A non-empty courseScheduleId is passed with successMessage to
 * the fragment's signCourse. After that, the popup is dismissed and the window alpha is reset to
 * 1.0.
 */
package com.obrotia.fragment;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class CourseSignPopupConfirmListener implements View.OnClickListener {
    final CourseSignFragment fragment;
    private final String courseScheduleId;
    private final String successMessage;
    private final PopupWindow popupWindow;

    CourseSignPopupConfirmListener(CourseSignFragment fragment, String courseScheduleId, String successMessage, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.courseScheduleId = courseScheduleId;
        this.successMessage = successMessage;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        // A null or empty id skips signCourse. The popup is still closed and the window restored
        // below, so the dialog never stays open on bad input.
        if(this.courseScheduleId != null && this.courseScheduleId.length() > 0) {
            this.fragment.signCourse(this.courseScheduleId, this.successMessage);
            Log.i("tage", this.courseScheduleId);
        }

        this.popupWindow.dismiss();
        WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.fragment.getActivity().getWindow().setAttributes(attributes);
    }
}
