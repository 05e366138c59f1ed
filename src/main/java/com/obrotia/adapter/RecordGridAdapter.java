/*
 * Fills a grid with one cell per class item, showing the item's name and a line made of its time,
 * three spaces and its amount formatted by the unit string resource. Cells are recycled through a
 * RecordGridHolder kept in each view's tag. The count is zero while the data or its items are
 * null, and setData stores new data without notifying the grid.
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
import com.obrotia.pojo.ClassItem;
import com.obrotia.pojo.ClassItemList;

public class RecordGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ClassItemList data;
	private GridView gridView;
	private int position;
	private ImageLoader2 imageHelper;	
	
	public RecordGridAdapter(Context context,ClassItemList data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity because it is cast to obtain the image loader.
		imageHelper = MyApplication.getImageLoader((Activity)context);
	}

	public void setData(ClassItemList data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null && data.getItems() != null ? data.getItems()
				.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordGridHolder holder = null;
		if (convertView == null) {
			holder = new RecordGridHolder(this);
			convertView = inflater.inflate(R.layout.pleasure_crowdfunding_record_grid_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.record_time);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.nameView = (TextView) convertView.findViewById(R.id.record_name);
			convertView.setTag(holder);
		} else {
			holder = (RecordGridHolder) convertView.getTag();
		}
		gridView = (GridView) parent;
		gridView.getNumColumns();
		if (data != null) {
			ClassItem item = data.getItems().get(position);
			this.position = position;
			// The amount is the format argument of R.string.unit, so the time is followed by three
			// spaces and that formatted unit text.
			holder.timeView.setText(item.getTime() + "   " + context.getString(R.string.unit, item.getAmount())); 
			holder.nameView.setText(item.getName()); 
		}
		return convertView;
	}
}
