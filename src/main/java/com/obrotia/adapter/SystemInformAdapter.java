/*
 * Lists system notices, one row per entry, showing each notice's date, title and content in three
 * text views cached in a SystemInformHolder on the row's tag. The list is kept by reference, so
 * the caller changes it and notifies the adapter to redraw.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.pojo.SystemInform;

import java.util.List;

public class SystemInformAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SystemInform> informs;

	public SystemInformAdapter(Context context,
			List<SystemInform> informs) {
		this.context = context;
		this.informs = informs;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Equals informs.size(); an empty list gives 0.
		return informs.isEmpty() ? 0 : informs.size();
	}

	@Override
	public Object getItem(int position) {
		return informs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemInformHolder holder= null;
		// A new row is inflated with no parent and its views found once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new SystemInformHolder();
			convertView = inflater.inflate(
					R.layout.item_lv_system_informs, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (SystemInformHolder) convertView.getTag();
		}
		if (!informs.isEmpty()) {
			holder.dateView.setText(informs.get(position).getDate());
			holder.titleView.setText(informs.get(position).getTitle());
			holder.contentView.setText(informs.get(position).getContent());
		}
		return convertView;
	}

}
