/*
 * Shows OtherImage entries as a grid and turns each cell into a launcher. getView gives every cell
 * an ImageClickListener, which calls back into playVideo or openImagePager to start the matching
 * activity. The constructor casts the context to Activity for the image loader lookup, so the
 * adapter must be built from an Activity.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrotia.ImagePagerActivity;
import com.obrotia.MyApplication;
import com.obrotia.PlayVideoActivity;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.OtherImage;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private List<OtherImage> images;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;

	public ImageGridAdapter(Context context, List<OtherImage> images) {
		this.context = context;
		this.images = images;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = MyApplication.getFullScreenImageLoader((Activity) context);
	}

	/**
	 * The pager activity gets the whole URL array under "image_urls" and the start index under
	 * "image_index". For example, tapping the second of three cells sends index 1 with all three
	 * URLs.
	 */
	protected void openImagePager(int position, String[] imageUrls) {
		Intent imagePagerIntent = new Intent(context, ImagePagerActivity.class);
		imagePagerIntent.putExtra("image_urls",
				imageUrls);
		imagePagerIntent.putExtra("image_index",
				position);
		context.startActivity(imagePagerIntent);
	}

	/**
	 * Passes the cell's own URL under the "url" extra to the video activity.
	 */
	protected void playVideo(String url) {
		Intent videoIntent = new Intent(context, PlayVideoActivity.class);
		videoIntent.putExtra("url", url);
		context.startActivity(videoIntent);
	}

	@Override
	public int getCount() {
		return images.isEmpty() ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.item_gdv_common_image, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_gdv);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		if (!images.isEmpty()) {

			final String imageUrl = images.get(position).getUrl();
			final String type = images.get(position).getType();
			// The array is rebuilt on every bind and includes video entries too, so an index into
			// it matches the grid position.
			String[] imageUrls = new String[images.size()];
			for (int i = 0; i < images.size(); i++) {
				imageUrls[i] = images.get(i).getUrl();
			}
			imageLoader.display(imageUrl, holder.imageView);
			// For video entries, the video button drawable is set right after the load is
			// requested. The type must be non-null, since equals is called on it.
			if (type.equals("video")) {
				holder.imageView.setImageResource(R.drawable.video_btn_down);
			}
			// A new listener replaces the one a recycled cell carried, so a click refers to the
			// position and URLs of the current bind.
			holder.imageView.setOnClickListener(new ImageClickListener(this, type, imageUrl, position, imageUrls));
		}
		return convertView;
	}
}
