/*
 * Fills a grid with one cell per tag name, showing only the tag's name text, and recycles cells
 * through a CategoryHolder kept in each view's tag. The count is zero while the data or its tag
 * list is null, and setData stores a new list without notifying the grid, so a caller wanting it
 * shown calls notifyDataSetChanged itself.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.pojo.TagName;
import com.obrotia.pojo.TagNameList;

public class CategoryGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private TagNameList data;
	private GridView gridView;
	private int position;
	
	public CategoryGridAdapter(Context context,TagNameList data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(TagNameList data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null && data.getTagNames() != null ? data.getTagNames()
				.size() : 0;
	}

	/**
	 * Returns the position itself rather than the tag name.
	 */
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
		CategoryHolder holder = null;
		// A new cell is inflated with no parent and its views looked up once; recycled cells reuse
		// the holder stored in their tag.
		if (convertView == null) {
			holder = new CategoryHolder(this);
			convertView = inflater.inflate(R.layout.recomment_category_list_item, null);
			holder.iconView = convertView.findViewById(R.id.recomment_category_list_item_id);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		gridView = (GridView) parent;
		gridView.getNumColumns();
		if (data != null) {
			TagName item = data.getTagNames().get(position);
			this.position = position;
			holder.nameView.setText(item.getName()); 
		}
		return convertView;
	}
}
