/*
 * Two-tab switch bar. The attribute constructor inflates toolbar_top_second, and initViews
 * collects the first two children of toolbar_title_layout. It then finds the teacher and joy text
 * views, tags them 0 and 1, and gives both one TitleViewClickListener. setSelectItemView marks one
 * tab as selected, and setOnPageSelectListener stores the listener.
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
 * 顶部视图切换控件
 * 
 *
 */
public class ToolbarTopSecondView extends LinearLayout {
	
	/**
	 * Package-private; it is set through setOnPageSelectListener, and the TitleViewClickListener
	 * is built with this view.
	 */
	OnPageSelectListener listener;
    //定义顶部标签和文本标签(包含2个项)
    private final int TABS_NUM = 2;
    
    private ViewGroup[] titleViews = new ViewGroup[TABS_NUM];//定义顶部标题
    private TextView[] textViews = new TextView[TABS_NUM];//定义顶部标题
    
    private Context context;//上下文语境
    private ViewGroup layout;//控件布局

    private View.OnClickListener titleViewClickListener=new TitleViewClickListener(this);
/**
 * 构造方法
 */
    public ToolbarTopSecondView(Context context) {
        // This constructor inflates nothing, so both arrays keep null entries.
        super(context);
        
    }
/**
 * 构造方法
 */
    public ToolbarTopSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot true makes layout this view itself, holding the inflated children.
        layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toolbar_top_second, this, true);
    	initViews();
    }

    //初始化视图
	private void initViews() {
		ViewGroup viewGroup = (ViewGroup) layout.findViewById(R.id.toolbar_title_layout);
		//初始化
		for (int i = 0; i < titleViews.length; i++) {
			// Takes the first TABS_NUM children in layout order.
			titleViews[i] = (ViewGroup) viewGroup.getChildAt(i);
		}

		//初始化
		textViews[0] = (TextView) layout.findViewById(R.id.teacher_btn);//老师按钮
		textViews[1] = (TextView) layout.findViewById(R.id.joy_btn);//开心按钮
        
		for(int i=0;i<textViews.length;i++){
			// The Integer tag is the tab index, so the shared click listener can tell which tab
			// was tapped.
			textViews[i].setTag(Integer.valueOf(i));
			textViews[i].setOnClickListener(titleViewClickListener);
		}
	}
/**
 * 隐藏视图
 * @param idx
 */
	public void hideBadgeView(int idx){
		
	}
	
/**
 * 监听器	
 * @param listener
 */
	public void setOnPageSelectListener(OnPageSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * 设置默认选择的视图
	 */
	//设置默认选择项
	public void setSelectItemView(int position){
		// Every tab is cleared first; an out-of-range position, such as 2 or -1, leaves neither
		// tab selected.
		for (int i = 0; i < TABS_NUM; i++) {
			textViews[i].setSelected(false);
		}
		if(position>=0&&position<textViews.length){
			textViews[position].setSelected(true);
		}
	}
 /**
  * 	显示图标
  * @param idx
  * @param num
  */
	public void showBadgeView(int idx,int num){
		
	}
	
	
}
