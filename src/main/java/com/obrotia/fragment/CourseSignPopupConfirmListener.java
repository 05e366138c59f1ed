package com.obrotia.fragment;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class CourseSignPopupConfirmListener implements View.OnClickListener {
    final CourseSignFragment fragment;
    private final String text;
    private final String value;
    private final PopupWindow popupWindow;

    CourseSignPopupConfirmListener(CourseSignFragment fragment, String text, String value, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.text = text;
        this.value = value;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        if(this.text != null && this.text.length() > 0) {
            this.fragment.signCourse(this.text, this.value);
            Log.i("tage", this.text);
        }

        this.popupWindow.dismiss();
        WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.fragment.getActivity().getWindow().setAttributes(attributes);
    }
}
