/*
 * Fragment that inflates the user_center_lay layout. Its lifecycle overrides only call super, and
 * the item click and category selection callbacks have empty bodies.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrotia.R;
import com.obrotia.callback.CategoryResultListener;

public class UserCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener,CategoryResultListener{

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.user_center_lay, container, false);
		
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCategoryItemSelected(Object obj) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
