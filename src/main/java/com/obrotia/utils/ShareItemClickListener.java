/*
 * Handles taps in the share popup. It always dismisses the popup first; positions 0 to 3 build a
 * ShareRequest and pass the position on as the share type.
 */
package com.obrotia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.obrotia.share.ShareCommonData;
import com.obrotia.share.ShareRequest;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareHelper owner;

	ShareItemClickListener(ShareHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.sharePopup != null) {
			owner.sharePopup.dismiss();
		}

		if (owner.shareData != null) {
			ShareRequest request = owner.buildShareContent();

			// At position 4, data that is not a ShareCommonData is replaced by a new empty
			// ShareCommonData before the callback. Positions above 4 reach shareTo and are ignored
			// there.
			if (position != 4) {
				owner.shareTo(request, position);
			} else {
				if (owner.callback != null) {
					ShareCommonData shareData = new ShareCommonData();

					if (owner.shareData instanceof ShareCommonData) {
						shareData = (ShareCommonData) owner.shareData;
					}

					owner.callback.onDataSelected(shareData);
				}
			}
		}

	}
}
