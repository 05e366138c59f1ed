/*
 * Handles a tap in the share grid: it closes the manager's popup if one is set, then reports the
 * tapped position to the manager's ShareTypeListener.
 */
package com.obrotia.share;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareManager manager;

    ShareItemClickListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (manager.sharePopup != null) {
            manager.sharePopup.dismiss();
        }

        if (manager.listener != null) {
            // The grid position is passed on as the share type, so the grid order must match the
            // codes used by ShareManager.share.
            manager.listener.onShareTypeSelected(position);
        }
    }
}
