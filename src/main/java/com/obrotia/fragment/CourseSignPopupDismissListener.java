/*
 * Restores the host window to full opacity whenever the popup it is registered on is dismissed,
 * whatever triggered the dismissal.
 */
package com.obrotia.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CourseSignPopupDismissListener implements PopupWindow.OnDismissListener {
    final CourseSignFragment fragment;

    CourseSignPopupDismissListener(CourseSignFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.fragment.getActivity().getWindow().setAttributes(attributes);
    }
}
