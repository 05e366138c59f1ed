/*
 * Placeholder fragment that inflates a list-item layout and, once its activity exists, shows a
 * waiting toast. Its item-click and category callbacks are empty, so it keeps no state and reacts
 * to nothing else.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrotia.R;
import com.obrotia.callback.CategoryResultListener;
import com.obrotia.utils.ToastUtil;

public class HereConduceFragment extends BaseFragment implements AdapterView.OnItemClickListener, CategoryResultListener {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showWaiting();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.here_conduce_list_item, container, false);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
	}
	private void showWaiting() {
		// The toast is shown only when onCreateView has already produced a root view; otherwise
		// nothing happens.
		if (getView() == null)
			return;
		ToastUtil.showToast(getActivity(), R.string.waiting_for);
	}
	@Override
	public void onCategoryItemSelected(Object result) {
		
	}
}
