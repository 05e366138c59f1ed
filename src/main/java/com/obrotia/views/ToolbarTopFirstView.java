/*
 * Title bar that inflates toolbar_top_first into itself and hands out its back icon, the back
 * icon's container, the commit text and the title text. Each getter searches layout on every call.
 * Only the attribute constructor inflates, so with the one-argument constructor layout stays null.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrotia.R;

/**
 * 标题栏控件
 * 
 *
 */
public class ToolbarTopFirstView extends RelativeLayout {
	
    private Context context;
    private ViewGroup layout;
	
	public ToolbarTopFirstView(Context context) {
		super(context);
		
	}

	/**
	 * 顶部标签适配
	 * @param context 上下文语境
	 * @param attrs 标签属性
	 */
	public ToolbarTopFirstView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// attachToRoot true adds the inflated children to this view and returns this view, so
		// layout is the bar itself.
		layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toolbar_top_first, this, true);
	}
	
	/**
	 * 获取返回按钮控件
	 * @return 返回按钮控件
	 */
	public ImageView getBackView(){
		// The cast assumes the view with this id is an ImageView.
		return (ImageView) layout.findViewById(R.id.toolbar_top_back_btn);
	}
	
	
	/**
	 * Returns the RelativeLayout that holds the back icon.
	 */
	public RelativeLayout getBackViewlay(){
		return (RelativeLayout) layout.findViewById(R.id.toolbar_top_back_btn_lay);
	}
	
	
	/**
	 * 获取顶部提交按钮控件
	 * @return 顶部提交按钮控件
	 */
	public TextView getCommitView(){
		// The commit control is the view with the toolbar_top_more_btn id.
		return (TextView)layout.findViewById(R.id.toolbar_top_more_btn);
	}
	
	/**
	 * 获取工具栏标题控件
	 * @return 工具栏标题控件
	 */
	public TextView getTitleView(){
		return (TextView) layout.findViewById(R.id.toolbar_top_title);
	}
	
}
