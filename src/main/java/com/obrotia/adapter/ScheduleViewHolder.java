/*
 * Holds the child views of one time-slot row, kept as the row's tag for reuse.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScheduleViewHolder {
	public ImageView image ;
	public TextView indexText;
	public TextView timeText;
	// 上课时间记录的容器
	public LinearLayout container;
}
