/*
 * Fills a grid with the child categories of a wrapper, each cell showing the category's name and,
 * when it has an image URL, its image. Every bind attaches a fresh click listener that reports the
 * cell's category to the listener set through setClickListener, which must be set before a cell is
 * tapped. The context must be an Activity, since it is cast to obtain the image loader.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.callback.CategoryResultListener;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.Category;
import com.obrotia.pojo.ChildCategoryWrapper;

public class HotCourseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listener can read the child at its position.
	 */
	ChildCategoryWrapper data;
	private GridView gridView;
	private int position;
	private ImageLoader2 imageHelper;

	CategoryResultListener clickListener;

	public HotCourseAdapter(Context context, ChildCategoryWrapper data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageHelper = MyApplication.getImageLoader((Activity) context);
	}

	public void setClickListener(CategoryResultListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return data != null && data.getChildren() != null ? data.getChildren().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotCourseHolder holder = null;
		if (convertView == null) {
			holder = new HotCourseHolder(this);
			convertView = inflater.inflate(R.layout.hot_course_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.course_thumbnail);
			holder.nameView = (TextView) convertView.findViewById(R.id.course_name);
			convertView.setTag(holder);
		} else {
			holder = (HotCourseHolder) convertView.getTag();
		}
		// A new listener is attached on each bind because recycled cells change position; it
		// replaces the old one.
		convertView.setOnClickListener(new HotCourseClickListener(this,position));
		gridView = (GridView) parent;
		if (data.getChildren() != null) {
			Category item = data.getChildren().get(position);
			this.position = position;
			// Loading is skipped when the URL is null or empty; the image view is not cleared
			// here.
			if (!TextUtils.isEmpty(item.getImageUrl())) {
				imageHelper.display(item.getImageUrl(),holder.imageView);
			}
			holder.nameView.setText(item.getCategoryName());
		}
		return convertView;
	}
}
