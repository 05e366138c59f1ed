/*
 * Click handler for a BaseDialog's positive button. It passes the dialog and positive_btn id to
 * the dialog's positive listener if one is set, then dismisses the dialog in either case.
 */
package com.obrotia.views;

import android.view.View;

import com.obrotia.R;
import com.obrotia.dialog.BaseDialog;

class PositiveButtonClickListener implements View.OnClickListener {

    final BaseDialog dialog;

    PositiveButtonClickListener(BaseDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.mPositiveButtonListener != null){
            //回调
            dialog.mPositiveButtonListener.onClick(dialog, R.id.positive_btn);
        }
        dialog.dismiss();
    }

}
