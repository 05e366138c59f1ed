/*
 * Forwards any click on the view it is attached to into the dialog's onCancel method.
 */
package com.obrotia.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final BaseDialog dialog;

   CancelClickListener(BaseDialog dialog) {
       this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
       dialog.onCancel();
   }
}
