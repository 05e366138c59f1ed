/*
 * Base FragmentActivity that joins the shared ActivityStack, reaches the MyApplication user store,
 * and owns one loading dialog and one warning dialog. The error and call dialogs both reuse the
 * warning dialog returned by showWarningDialog, set its text, then attach confirm and cancel
 * listeners that call back into dismissWarningDialog. Each dialog field is reused while its dialog
 * is showing and replaced otherwise. Each dismiss method checks for null and visibility first.
 */
package com.obrotia.stacklib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.pulltorefresh.PullToRefreshBase;
import com.obrotia.utils.DialogHelper;
import com.obrotia.utils.UserInfoStore;

public class BaseFragmentActivity extends FragmentActivity {
	private DialogHelper.LoadingDialog loadingDialog;	
	public DialogHelper.WarningDialog warningDialog;
	public MyApplication app;
	/**
	 * Package-private so ConfirmErrorListener can write through it. It is null until onCreate
	 * runs.
	 */
	UserInfoStore prefs;


	/**
	 * 自定义页面跳转方式
	 * 带滑动动画效果
	 */
	public void startActivityWithSlide(Context context, Class<?> cls) {
		// The transition is applied to the passed context cast to Activity, so any context that is
		// not an Activity throws ClassCastException here.
		startActivity(new Intent(context, cls));
		((Activity) context).overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
	}
	
	
	public void showErrorDialog(Context context,String value){
		// Must come first, because it assigns the warningDialog field that the following lines
		// read.
		showWarningDialog();
		warningDialog.setContent(value);
		DismissWarningListener cancelListener = new DismissWarningListener(this);
		ConfirmErrorListener confirmListener = new ConfirmErrorListener(this, value, context);
		warningDialog.findViewById(R.id.cancel).setOnClickListener(cancelListener);
		warningDialog.findViewById(R.id.confirm).setOnClickListener(confirmListener);
	}

	/**
	 *  更新ListView最后更新时间
	 */
	public void updateLastUpdatedLabel(PullToRefreshBase<ListView> refreshView) {
		// Formats the current time in the device locale, with date and time both shown in
		// abbreviated form.
		String label = "最后更新时间："
				+ DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE |
						DateUtils.FORMAT_SHOW_TIME |
						DateUtils.FORMAT_ABBREV_ALL
						);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}	
	
	/**
     * 打开正在加载的dialog
     */
    public Dialog showLoadingDialog() {
    	// A dialog that is still showing is returned as is, so repeated calls never open a second
    	// one.
    	if (loadingDialog == null || !loadingDialog.isShowing()) {
    		loadingDialog = DialogHelper.getInstance(this).showLoadingDialog(0);
    	}
        return loadingDialog;
    }
    
	/**
	 * 用来展示电话对话框
	 */
	public void showCallDialog(Context context, String phoneNumber) {
		// Same pattern as showErrorDialog: the shared warning dialog gets new text and fresh
		// listeners on the cancel and confirm views.
		showWarningDialog();
		warningDialog.setContent("确定要拨打电话吗？");
		CallConfirmListener confirmListener = new CallConfirmListener(this, phoneNumber, context);
		DismissCallListener cancelListener = new DismissCallListener(this);
		warningDialog.findViewById(R.id.cancel).setOnClickListener(cancelListener);
		warningDialog.findViewById(R.id.confirm).setOnClickListener(confirmListener);
	}
    
	/**
     * 关闭正在加载的dialog
     */
    public void dismissLoadingDialog() {
    	if (null != loadingDialog && loadingDialog.isShowing()) {
    		loadingDialog.dismiss();
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityStack().add(this);
		// The cast requires the application class to be MyApplication, otherwise it throws
		// ClassCastException.
		app = (MyApplication)getApplication();
		prefs = app.getUserManager();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getActivityStack().remove(this);
	}

	public ActivityStack getActivityStack() {
		return ActivityStack.getInstance();
	}
	
	public boolean isNetworkAvailable() {
		 ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);		             
		 // A null result means there is no active network, which is reported as false. Otherwise
		 // the availability flag of that network is returned.
		 if (connectivity.getActiveNetworkInfo() != null) {			 
		 return connectivity.getActiveNetworkInfo().isAvailable();			
		 }		      	
		 return false;	 
	}
	
    /**
     * 显示警告对话框的方法
     */
    public Dialog showWarningDialog() {
        // A new warning dialog replaces the field only when none is showing, so listeners set by a
        // caller act on the dialog on screen.
        if (null == warningDialog || !warningDialog.isShowing()) {
            warningDialog = DialogHelper.getInstance(this).showWarningDialog();
        }

        return warningDialog;
    }
    
    /**
     * 关闭WarningDialog
     */
    public void dismissWarningDialog() {
    	if (null != warningDialog && warningDialog.isShowing()) {
			warningDialog.dismiss();
    	}
	}
}
