/*
 * Shows the home page of HomeActivity's pager: a titled toolbar and two entry points. One opens
 * PublishCourseActivity with a bundle whose type is "fragment"; the other opens OrderListActivity
 * through the host's slide transition. Creating the view sets HomeActivity's static scroll lock,
 * so the pager ignores touch paging.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private ToolbarTopFirstView toolbar;
	private LinearLayout publishButton;
	private LinearLayout setTimeButton;
	private MyApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home, container, false);
		HomeActivity.setScrollLocked(true);
		app = getApp();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, after onCreateView has stored rootView.
		initViews();
	}

	private void initViews() {
		toolbar = (ToolbarTopFirstView) findView(R.id.ttfv_head);
		toolbar.getTitleView().setText("首页");
		toolbar.getBackViewlay().setVisibility(View.INVISIBLE);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		publishButton = (LinearLayout) rootView
				.findViewById(R.id.layout_publish_course);
		publishButton.setOnClickListener(this);
		setTimeButton = (LinearLayout) rootView
				.findViewById(R.id.layout_set_time);
		setTimeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == publishButton) {// 发表课程
			
			Intent i = new Intent(this.getActivity(), PublishCourseActivity.class);
			Bundle b = new Bundle();
			// The bundle is wrapped under the "bundle" extra rather than placed on the intent
			// directly.
			b.putString("type", "fragment");
			i.putExtra("bundle", b);
			startActivity(i);
			
		} else if (v == setTimeButton) {//设置时间
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(
					getActivity(), OrderListActivity.class);
		}
	}

}
