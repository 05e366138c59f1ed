/*
 * Lets the host react to row actions and load row images for the editable pair list.
 */
package com.obrotia.adapter;

import android.widget.ImageView;

import com.obrotia.pojo.StringPair;

public interface ConsummateCallback {
	
	void onItemAction(StringPair pair,int actionId);
	void loadImage(ImageView image, String url);
}
