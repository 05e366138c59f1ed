/*
 * Click handler for the popup's cancel row; it dismisses the SharePopupWindow it was constructed
 * with.
 */
package com.obrotia.share;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {

    final SharePopupWindow popup;

    PopupCancelListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
