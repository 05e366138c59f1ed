/*
 * Full-screen popup that shows the share platforms as a grid of icon-and-label cells. It closes on
 * the cancel row, on a tap above the panel, or when an item handler dismisses it. The constructor
 * inflates the layout and builds a SimpleAdapter from two parallel resource arrays. Callers then
 * attach the grid's item handler with setItemClickListener. onTouch consumes touches on the root
 * view and compares the release point with the panel's top.
 */
package com.obrotia.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.obrotia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePopupWindow extends PopupWindow implements View.OnTouchListener {

	private Context context;

	private LayoutInflater inflater;

	private GridView gridView;

	private RelativeLayout cancelView;

	private View contentView;

	private SimpleAdapter adapter;

	/**
	 * Parallel to labelIds: index i gives the icon and label of grid cell i, and that position
	 * becomes the share type; the loop runs to this array's length, so labelIds must be at least
	 * as long.
	 */
	private int[] iconIds = { R.drawable.share_qq, R.drawable.share_kongjian, R.drawable.share_weixin, R.drawable.share_pyquan, R.drawable.share_weibo, };
	private int[] labelIds = { R.string.qq_friends, R.string.qzone, R.string.wechat, R.string.wxcircle, R.string.blog };

	public SharePopupWindow(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}

	private void initView() {
		contentView = inflater.inflate(R.layout.share_popup_view, null);
		gridView = (GridView) contentView.findViewById(R.id.share_gridView);
		cancelView = (RelativeLayout) contentView.findViewById(R.id.share_cancel);

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < iconIds.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", iconIds[i]);
			map.put("ItemText", context.getString(labelIds[i]));
			data.add(map);
		}
		// The keys ItemImage and ItemText bind each map to imageView1 and textView1 in share_item.
		adapter = new SimpleAdapter(context, data, R.layout.share_item, new String[] { "ItemImage", "ItemText" }, new int[] { R.id.imageView1, R.id.textView1 });
		gridView.setAdapter(adapter);
		contentView.setOnTouchListener(this);
		setContentView(contentView);
		// Focusable lets the popup receive key events; MATCH_PARENT in both directions makes it
		// cover the window, so taps outside the panel land on contentView.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		int color = context.getResources().getColor(R.color.popup_root_view_bg);
		setBackgroundDrawable(new ColorDrawable(color));

		cancelView.setOnClickListener(new PopupCancelListener(this));
	}

	/**
	 * Replaces any item handler set earlier on the grid.
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		gridView.setOnItemClickListener(listener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 点击弹出面板上方的空白区域时关闭
		int height = contentView.findViewById(R.id.share_pop_layout).getTop();
		int y = (int) event.getY();
		// Only the release counts; with the panel top at 800 px, lifting the finger at y 300
		// dismisses, while y 900 does not.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				dismiss();
			}
		}
		// Returns true for every event, so contentView consumes all of its touches.
		return true;
	}

}
