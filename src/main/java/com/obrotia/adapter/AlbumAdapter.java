/*
 * Binds a list of MyAlbum entries to single-image rows. Each row loads the entry's URL through
 * xUtils BitmapUtils, or shows a fixed add-picture drawable when the URL is null or empty. A
 * recycled row view carries an AlbumViewHolder in its tag, so only the first inflation of a row
 * looks up the ImageView.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obrotia.R;
import com.obrotia.pojo.MyAlbum;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

	List<MyAlbum> albums;
	LayoutInflater inflater;
	Context context;

	public AlbumAdapter(List<MyAlbum> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		// The inflater and BitmapUtils are built on every call from the stored context, which is
		// why the constructor keeps only the list and the context.
		inflater = LayoutInflater.from(context);
		BitmapUtils bitmapUtils = new BitmapUtils(context);

		if (convertView == null) {
			holder = new AlbumViewHolder();
			convertView = inflater.inflate(R.layout.item_one_imageview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		// A null URL and an empty URL both take the else branch and get the placeholder drawable,
		// so a recycled row never keeps the previous album's image.
		if (!(albums.get(position).getUrl() == null)
				&& !albums.get(position).getUrl().equals("")) {
			bitmapUtils.display(holder.imageView, albums.get(position).getUrl());
		} else {
			holder.imageView.setImageResource(R.drawable.icon_addpic_focused);
		}

		return convertView;
	}

	/**
	 * BaseAdapter's observable throws IllegalArgumentException when given a null observer, so this
	 * override turns that call into a no-op.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Ignore null observers
		if (null != observer) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
