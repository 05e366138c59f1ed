/*
 * Bottom tab bar with four tabs. The attribute constructor inflates toolbar_bottom, and initViews
 * collects the first four children of toolbar_bottom_layout. It also finds the four tab text
 * views, tags each with its index 0 to 3 and gives all of them one BottomViewClickListener. It
 * then finds the four badge views. setSelectItemView marks one tab as selected, and showBadgeView
 * and hideBadgeView control the badges.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.R;

/**
 * 底部栏控件
 * 
 *
 */
public class ToolbarBottomView extends LinearLayout {
	
	/**
	 * Package-private; it is set through setOnBottomViewClickListener, and the
	 * BottomViewClickListener is built with this view.
	 */
	OnBottomViewClickListener listener;
    //定义底部标签图片和文本标签(包含4个项)
    private int tabsNum = 4;
    private ViewGroup[] bottomViews = new ViewGroup[tabsNum];
    private TextView[] textViews = new TextView[tabsNum];
    private TextView[] tipsViews = new TextView[tabsNum];
    
    private Context context;
    private ViewGroup layout;

    private View.OnClickListener bottomViewClickListener=new BottomViewClickListener(this);



	public ToolbarBottomView(Context context) {
		// This constructor inflates nothing, so the arrays keep null entries.
		super(context);
		
	}

	public ToolbarBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toolbar_bottom, this, true);
		initViews();
	}

	//初始化视图
	private void initViews() {
		ViewGroup viewGroup = (ViewGroup) layout.findViewById(R.id.toolbar_bottom_layout);
		for (int i = 0; i < bottomViews.length; i++) {
			bottomViews[i] = (ViewGroup) viewGroup.getChildAt(i);
		}

		 //底部标签
		textViews[0] = (TextView) layout.findViewById(R.id.home_btn);
		textViews[1] = (TextView) layout.findViewById(R.id.course_btn);
		textViews[2] = (TextView) layout.findViewById(R.id.message_btn);
		textViews[3] = (TextView) layout.findViewById(R.id.my_btn);
        //添加监听事件
		for(int i=0;i<textViews.length;i++){
			// The Integer tag is the tab index, so the one shared listener can tell which tab was
			// tapped.
			textViews[i].setTag(Integer.valueOf(i));
			textViews[i].setOnClickListener(bottomViewClickListener);
		}
		//设置消息提示
		tipsViews[0] = (TextView) layout.findViewById(R.id.item_tips1);
		tipsViews[1] = (TextView) layout.findViewById(R.id.item_tips2);
		tipsViews[2] = (TextView) layout.findViewById(R.id.item_tips3);
		tipsViews[3] = (TextView) layout.findViewById(R.id.item_tips4);
	}
	
	/**
	 * 隐藏Tab中的提醒数量
	 * @param idx
	 */
	public void hideBadgeView(int idx){
		// idx must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		tipsViews[idx].setVisibility(INVISIBLE);
	}

	/**
	 * 设置页面底部栏点击事件监听器
	 * @param listener 页面底部栏点击事件监听器
	 */
	public void setOnBottomViewClickListener(OnBottomViewClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 设置当前选中的标签
	 * @param position 标签位置
	 */
	public void setSelectItemView(int position){
		// Every tab is cleared first, so an out-of-range position such as -1 leaves no tab
		// selected.
		for (int i = 0; i < this.tabsNum; i++) {
			this.textViews[i].setSelected(false);
		}
		if(position>=0&&position<this.textViews.length){
			this.textViews[position].setSelected(true);
		}
	}
	
	/**
	 * 在标签上显示提醒数量
	 * @param idx 标签id
	 * @param num 数量
	 */
	public void showBadgeView(int idx,int num){
		String str=null;
		// Tab 2 shows only the badge with no count: idx 2 and num 5 make it visible and leave its
		// text unchanged.
		if(idx==2 && num > 0){
			tipsViews[idx].setVisibility(View.VISIBLE);
			return;
		}else if(num > 0){
			tipsViews[idx].setVisibility(View.VISIBLE);
		}else{
			tipsViews[idx].setVisibility(View.INVISIBLE);
			return;
		}
		// Counts above 99 are capped: 150 shows "99+" and 7 shows "7".
		str=num>99?"99+":String.valueOf(num);
		tipsViews[idx].setText(str);
	}
	
}
