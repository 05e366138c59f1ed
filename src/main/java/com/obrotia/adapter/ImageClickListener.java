/*
 * Click handler for one grid cell. A "video" media type asks the owning ImageGridAdapter to play
 * that URL. Any other type opens the image pager at the cell's position over the full URL array
 * captured when the cell was bound.
 */
package com.obrotia.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	private final String mediaType;
	private final String url;
	private final int position;
	private final String[] urls;
	final ImageGridAdapter owner;

	ImageClickListener(ImageGridAdapter owner, String mediaType, String url, int position, String[] urls) {
		this.owner = owner;
		this.mediaType = mediaType;
		this.url = url;
		this.position = position;
		this.urls = urls;
	}

	@Override
	public void onClick(View v) {

		if (mediaType.equals("video")) {
			owner.playVideo(url);
		} else {
			owner.openImagePager(position, urls);
		}
	}

}
