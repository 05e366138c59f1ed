/*
 * Base fragment whose hooks for the back key, back-stack changes and finishing do nothing until a
 * subclass overrides them.
 */
package com.obrotia.stacklib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Fragment基类：查找视图，返回键与回退栈变化的钩子
 */
public class BaseFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {

	public View findView(int id) {
		// Returns null before the fragment's view is created or after it is destroyed.
		return getView() == null ? null : getView().findViewById(id);
	}

	public void finishActivity() {
	}

	/**
	 * @return 是否已处理返回键
	 */
	public boolean onBackPressed() {
		// The default false leaves the back key to the caller.
		return false;
	}

	@Override
	public void onBackStackChanged() {
	}
}
