/*
 * Starts a one-key sign for every collected course. It opens the confirm dialog with the collected
 * ids and the one-key success message, and does nothing when none are collected.
 */
package com.obrotia.fragment;

import android.util.Log;
import android.view.View;

class CourseSignSubmitClickListener implements View.OnClickListener {
    final CourseSignFragment fragment;

    CourseSignSubmitClickListener(CourseSignFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(this.fragment.courseIds != null && this.fragment.courseIds.length() > 0) {
            // drop the trailing separator
            String ids = this.fragment.courseIds.toString().substring(0, this.fragment.courseIds.toString().length() - 1);
            this.fragment.showConfirmDialog(this.fragment.confirmAllSignMessage, ids, this.fragment.oneKeySignSuccessMessage);
            Log.i("tage", ids);
        }

    }
}
