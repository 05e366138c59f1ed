/*
 * Plain holder of one order row's widgets; its package-private fields are read and written
 * directly within the adapter package.
 */
package com.obrotia.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单列表一行的控件
 */
class MyOrderViewHolder {
	ImageView avatarView;
	TextView courseNameView;
	TextView priceView;
	TextView teacherNameView;
	TextView countView;
	TextView addressView;
	TextView teachingTypeView;
	Button commentButton;
}
