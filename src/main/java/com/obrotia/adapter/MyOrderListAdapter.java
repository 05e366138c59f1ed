/*
 * Binds a list of orders into rows that show the teacher avatar, course name, price, teacher,
 * address, teaching type and quantity, plus one action button whose state depends on the order
 * status. Rows are recycled through a MyOrderViewHolder kept in the view tag. For orders in status
 * 02 or 03 the button gets an OrderSetTimeClickListener, which reads this adapter's context and
 * orders list when clicked. The context must therefore be an Activity, as the constructor's cast
 * already requires.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.MyOrderPageListInfo;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {

	Context context;
	List<MyOrderPageListInfo> orders;
	private Bundle extras = null;
	private MyOrderPageListInfo selectedOrder = null;
	private String pendingStatus = null;
	private LayoutInflater inflater;

	@SuppressWarnings("rawtypes")
	private ImageLoader2 imageLoader;

	/**
	 * 构造函数初始化对象
	 */
	@SuppressWarnings("rawtypes")
	public MyOrderListAdapter(Context context, List<MyOrderPageListInfo> orders) {
		this.context = context;
		this.orders = orders;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 图片加载工具类
		imageLoader = MyApplication.getFullScreenImageLoader((Activity) context);
		extras = new Bundle();
	}

	@Override
	public int getCount() {
		return orders.isEmpty() ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyOrderViewHolder holder = null;
		if (convertView == null) {
			holder = new MyOrderViewHolder();
			convertView = inflater.inflate(R.layout.item_lv_my_order, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.iv_user_avatar);
			holder.courseNameView = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_course_price);
			holder.teacherNameView = (TextView) convertView
					.findViewById(R.id.tv_teacher_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_course_count);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.teachingTypeView = (TextView) convertView
					.findViewById(R.id.tv_teaching_type);
			holder.commentButton = (Button) convertView
					.findViewById(R.id.btn_comment);
			convertView.setTag(holder);
		} else {
			holder = (MyOrderViewHolder) convertView.getTag();
		}
		if(!orders.isEmpty()){
			imageLoader.displayWithTransform(orders.get(position)
					.getTeacherHeadImage(), holder.avatarView);
			holder.courseNameView.setText(orders.get(position).getOrderName());
			// Labels are built into the row text: a price of 120 is shown with a yen sign before
			// it, and a count of 2 shows as X2.
			holder.priceView.setText("￥"+orders.get(position).getCoursePrice());
			holder.teacherNameView.setText("上课老师："+orders.get(position).getTeacherName());
			holder.addressView.setText("上课地点："+orders.get(position).getCourseAddress());
			holder.teachingTypeView.setText(orders.get(position).getCurseClassWayTypeName());
			holder.countView.setText("X"+orders.get(position).getCount());
			try {
				//根据订单的状态显示不同的控件
				String status=orders.get(position).getUserOrderStatus();
				//复用的行先还原按钮
				holder.commentButton.setVisibility(View.VISIBLE);
				// Text and listener are cleared as well as visibility, because a recycled row
				// still carries the button state of the order it showed last.
				holder.commentButton.setText("");
				holder.commentButton.setOnClickListener(null);
				// A null or empty status, and any code other than 04, 02 or 03, leaves the button
				// visible with no text and no click action.
				if(status!=null&&!status.equals("")){
					if(status.equals("04")){
						//隐藏按钮
						holder.commentButton.setVisibility(View.INVISIBLE);
					}else if(status.equals("02")||status.equals("03")){
						//显示设置时间按钮
						holder.commentButton.setText("设置时间");
						// The listener keeps only the index and looks the order up in orders at
						// click time, so changing the list without rebinding can make it open a
						// different order.
						holder.commentButton.setOnClickListener(new OrderSetTimeClickListener(this, position));
					}
				}
			} catch (Exception e) {
				// Any exception while setting up the button is printed and swallowed; the row's
				// other fields stay bound.
				e.printStackTrace();
			}
		}
		
		return convertView;
	}//getView

}//MyOrderListAdapter
