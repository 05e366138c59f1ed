/*
 * Fragment base that keeps its host as a BaseFragmentActivity.
 */
package com.obrotia.fragment;

import android.app.Activity;

import com.obrotia.stacklib.BaseFragmentActivity;

/**
 * 本包Fragment的基类：请求结束时 finishActivity 关闭加载对话框，所在页面保留
 */
public class BaseFragment extends com.obrotia.fragment.library.BaseFragment {

	BaseFragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not a BaseFragmentActivity.
		this.activity = (BaseFragmentActivity) activity;
	}

	@Override
	public void finishActivity() {
		dismissLoadingDialog();
	}
}
