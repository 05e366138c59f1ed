/*
 * Fills a sign-in grid with one cell per UserCourseInfo: the student's name, an avatar loaded
 * through BitmapUtils, and a signed or unsigned state badge. The inflater and BitmapUtils are
 * created on every getView from the stored context. Cells reuse their views through a
 * SignGridViewHolder tag.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obrotia.R;
import com.obrotia.pojo.UserCourseInfo;
import com.obrotia.views.RoundImageView;

import java.util.List;

public class SignGridAdapter extends BaseAdapter {

	List<UserCourseInfo> users;
	LayoutInflater inflater;
	Context context;
	
	/**
	 * These two labels are the only texts the state badge shows; getView picks one per cell.
	 */
	String signedText="已签";
	String unsignedText="未签";
	

	public SignGridAdapter(List<UserCourseInfo> users, Context context) {
		this.users = users;
		this.context = context;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignGridViewHolder holder;
		inflater = LayoutInflater.from(context);
		BitmapUtils bitmapUtils = new BitmapUtils(context);

		if (convertView == null) {
			holder = new SignGridViewHolder();
			convertView = inflater.inflate(R.layout.sign_gridview_item, null);
			holder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.img_student_headImage);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_student_name);
			holder.signStateView = (TextView) convertView
					.findViewById(R.id.tv_student_sign);
			convertView.setTag(holder);
		} else {
			holder = (SignGridViewHolder) convertView.getTag();
		}
		holder.nameView.setText(users.get(position).getRealName());

		// Only the exact value "y" counts as signed; "n", "" or any other value shows unsigned,
		// and a null state throws. Both branches set text, colour and background, so a recycled
		// cell never keeps the previous student's styling.
		if (users.get(position).getPublishConfirmSignState().equals("y")) {
			holder.signStateView.setText(signedText);
			holder.signStateView.setTextColor(Color.RED);
			holder.signStateView.setBackgroundResource(R.drawable.sign_true);
		} else {
			holder.signStateView.setText(unsignedText);
			holder.signStateView.setTextColor(Color.GRAY);
			holder.signStateView.setBackgroundResource(R.drawable.sign_false);
		}

		
		bitmapUtils.display(holder.avatarView, users.get(position)
				.getUserHeadImage());
		return convertView;
	}

	/**
	 * BaseAdapter's observable throws IllegalArgumentException for a null observer, so a null is
	 * dropped here.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Ignore null observers
		if (null != observer) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
