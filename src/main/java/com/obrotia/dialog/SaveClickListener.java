/*
 * Forwards any click on the view it is attached to into the dialog's onSave method.
 */
package com.obrotia.dialog;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
   final BaseDialog dialog;

   SaveClickListener(BaseDialog dialog) {

       this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
       dialog.onSave();
   }
}
