/*
 * Shows at most the first four URLs of a list as round images in a grid, loading each with a new
 * BitmapUtils. Every bind first tags the image view with its URL and resets it to the about_us
 * placeholder, so the previous picture is replaced before the new load starts.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.views.RoundImageView;

import java.util.List;

public class ScrollImageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> urls;
	private ImageLoader2 imageHelper;
	private ImageLoader imageLoader;

	public ScrollImageAdapter(Context context, List<String> list) {
		this.context = context;
		this.urls = list;
		imageHelper = MyApplication.getFullScreenImageLoader((Activity) context);
		inflater = LayoutInflater.from(context);
	    imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Caps the count at four: seven URLs give 4 cells, two give 2.
		return urls.size() < 4 ? urls.size() : 4;
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScrollImageHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scrollgridview_item_adapter, null);
			holder = new ScrollImageHolder(this);
			holder.imageView = (RoundImageView) convertView.findViewById(R.id.scro_img);
			convertView.setTag(holder);
			holder.imageView.setImageResource(R.drawable.about_us);// 默认图
		} else {
			holder = (ScrollImageHolder) convertView.getTag();
		}
		if (urls != null && !urls.isEmpty()) {
			holder.imageView.setTag(urls.get(position));
			holder.imageView.setImageResource(R.drawable.about_us);
			// The tag was just set to this URL, so the check holds whenever the URL is not null.
			if (holder.imageView.getTag() != null&& holder.imageView.getTag().equals(urls.get(position))) {
				new BitmapUtils(context).display(holder.imageView, urls.get(position));
			}
		}
		return convertView;
	}
}
