/*
 * Feeds a grid of comment cells from an ItemListHolder, writing each comment's time, name and text
 * into a recycled cell layout. getCount and getView both read the same holder, and setComments can
 * replace it at any time. The grid only redraws from a new holder once notifyDataSetChanged is
 * called on this adapter. Each cell keeps its child views in an ItemHolder stored as the view tag,
 * so a reused cell skips the view lookups.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.CommentInfo;
import com.obrotia.pojo.ItemListHolder;

public class CommentGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * 图片加载类
	 */
	@SuppressWarnings("rawtypes")
	private ImageLoader2 imageLoader;

	/**
	 * Index of the cell most recently bound by getView, overwritten on every bind.
	 */
	private int position;
	
	private GridView gridView;
	
	private ItemListHolder comments;

	/**
	 * 构造函数
	 */
	@SuppressWarnings("rawtypes")
	public CommentGridAdapter(Context context, ItemListHolder comments) {
		this.context = context;
		this.comments = comments;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = MyApplication.getImageLoader((Activity) context);
	}

	/**
	 * Only swaps the reference; callers must call notifyDataSetChanged for the grid to query
	 * getCount and getView again.
	 */
	public void setComments(ItemListHolder comments) {
		this.comments = comments;
	}
	
	@Override
	public int getCount() {
		// Zero when either the holder or its item list is null, so an unset or empty source shows
		// no cells.
		return comments != null && comments.getItems() != null ? comments.getItems().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position number itself as the item, not the CommentInfo at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = inflater.inflate(
					R.layout.pleasure_detail_comment_grid_item, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.message_time);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.message_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.message_content);

			convertView.setTag(holder);

		} else {

			holder = (ItemHolder) convertView.getTag();

		}
		gridView = (GridView) parent;
		gridView.getNumColumns();
		if (comments != null) {
			CommentInfo comment = comments.getItems().get(position);
			this.position = position;

			holder.timeView.setText(comment.getTime());

			holder.nameView.setText(comment.getName());
							
			holder.contentView.setText(comment.getContent());

			
		}

		return convertView;
	}//end getView

}// CommentGridAdapter
