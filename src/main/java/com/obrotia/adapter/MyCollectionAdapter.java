/*
 * Lists favourite items as rows with an image, a title, content and a type badge whose background
 * depends on the item type. Row views are cached in a MyCollectionViewHolder tag. The context must
 * be an Activity for the image loader lookup. Binding runs inside a try, so a failure is printed
 * and the partly filled row is still returned.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.FavoriteItem;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter {

	private List<FavoriteItem> items;

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;

	private String typeFilter = null;

	public MyCollectionAdapter(Context context, List<FavoriteItem> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A Context that is not an Activity throws ClassCastException here.
		imageLoader = MyApplication.getFullScreenImageLoader((Activity) context);
	}

	@Override
	public int getCount() {
		// Both branches yield the list size; the list must be non-null.
		return items.isEmpty() ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCollectionViewHolder holder;
		if (convertView == null) {
			holder = new MyCollectionViewHolder();
			convertView = inflater.inflate(
					R.layout.item_lv_my_collection, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (MyCollectionViewHolder) convertView.getTag();
		}
		// The catch prints the stack trace of any failure, such as a position past the end,
		// instead of letting it reach the list view.
		try {
			if (!items.isEmpty()) {
				imageLoader.display(items.get(position).getImageUrl(),
						holder.imageView);
				holder.titleView.setText(items.get(position).getTitle());
				holder.contentView.setText(items.get(position).getContent());
				String type = items.get(position).getType();
				// Five type strings map to badges: "activity", "repertoire", "raise", "teacher"
				// and "institution". A null, empty or other type sets no background, so a recycled
				// row keeps the badge of the item it showed last.
				if (type != null && !type.equals("")) {
					if (type.equals("activity")) {
						holder.typeView.setBackgroundResource(R.drawable.peo_bs_activ);
					} else if (type.equals("repertoire")) {
						holder.typeView.setBackgroundResource(R.drawable.peo_bs_jm);
					} else if (type.equals("raise")) {
						holder.typeView.setBackgroundResource(R.drawable.peo_bs_zc);
					} else if (type.equals("teacher")) {
						holder.typeView.setBackgroundResource(R.drawable.peo_bs_teacher);
					} else if (type.equals("institution")) {
						holder.typeView.setBackgroundResource(R.drawable.peo_bs_jg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
