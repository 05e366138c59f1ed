/*
 * Search bar that inflates search_item into itself and hands out its back, search, input and
 * delete child views. Each getter searches layout on every call. The views are looked up through
 * layout, which only the attribute constructor sets.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obrotia.R;

/**
 * 搜索栏控件
 * 
 *
 */
public class SearchView extends RelativeLayout {
	
    private Context context;
    private ViewGroup layout;
    
    /**
     * 构造方法
     */
	public SearchView(Context context) {
		// This constructor inflates nothing, so layout stays null.
		super(context);
		
	}
	
	/**
	 * 构造方法
	 */
	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// With a root and attachToRoot true, inflate adds the children to this view and returns
		// this view, so layout is the bar itself.
		layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.search_item, this, true);
	}
	
	/**
	 * 获取搜索控件返回按钮控件
	 * @return 搜索控件返回按钮控件
	 */
	public View getSearchBackBtnView(){
		// findViewById returns null when the inflated layout has no view with this id.
		return layout.findViewById(R.id.search_back_id_lay);
	}
	
	/**
	 * 获取搜索控件搜索按钮控件
	 * @return 搜索控件搜索按钮控件
	 */
	public View getSearchBtnView(){
		return layout.findViewById(R.id.search_btn_lay);
	}
	
	/**
	 * 获取搜索控件搜索内容控件
	 * @return 搜索控件搜索内容控件
	 */
	public EditText getSearchContextView(){
		return (EditText) layout.findViewById(R.id.search_context_id);
	}
	
	/**
	 * 获取搜索控件删除按钮控件
	 * @return 搜索控件删除按钮控件
	 */
	public View getSearchDeleteBtnView(){
		return layout.findViewById(R.id.search_delete_btn_lay);
	}
	
}
