/*
 * Placeholder fragment that only inflates a list-item layout. initView just reads getView() and
 * discards it, and the item-click and category callbacks are empty, so the fragment keeps no
 * state.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrotia.R;
import com.obrotia.callback.CategoryResultListener;

public class HereMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, CategoryResultListener{
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so getView() inside initView already returns the inflated root.
		initView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.here_message_list_item, container, false);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
	}
	private void initView() {
		getView();
	}
	@Override
	public void onCategoryItemSelected(Object result) {
		
	}
}
