/*
 * Shows the external-user payment page: a static layout inflated into its container, with no state
 * and no listeners.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.R;

/**
 * 在线支付-外部用户支付页面
 */
public class ExternalFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.pay_external, container, false);
	}
}
