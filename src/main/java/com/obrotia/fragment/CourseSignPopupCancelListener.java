/*
 * Closes the sign confirmation popup without signing and returns the host window to full opacity.
 */
package com.obrotia.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class CourseSignPopupCancelListener implements View.OnClickListener {
    final CourseSignFragment fragment;
    private final PopupWindow popupWindow;

    CourseSignPopupCancelListener(CourseSignFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
        // Alpha 1.0 undoes any dimming of the activity window. The changed attributes only take
        // effect once they are set back on the window.
        attributes.alpha = 1.0F;
        this.fragment.getActivity().getWindow().setAttributes(attributes);
    }
}
