/*
 * Click handler for a BaseDialog's negative button. It passes the dialog and negative_btn id to
 * the dialog's negative listener if one is set, then dismisses the dialog in either case.
 */
package com.obrotia.views;

import android.view.View;

import com.obrotia.R;
import com.obrotia.dialog.BaseDialog;

class NegativeButtonClickListener implements View.OnClickListener {

    final BaseDialog dialog;

    NegativeButtonClickListener(BaseDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.mNegativeButtonListener != null){
            //回调
            dialog.mNegativeButtonListener.onClick(dialog, R.id.negative_btn);
        }
        dialog.dismiss();
    }

}
