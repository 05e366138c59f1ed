/*
 * Shows a static function-introduction screen with a back arrow that closes it, two introduction
 * paragraphs taken from string resources, and the app's version name from AppUtils.
 */
package com.obrotia;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.AppUtils;
import com.obrotia.views.ToolbarTopFirstView;

/**
 * 功能介绍界面
 */
public class FunctionIntroductionActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * titlebar
     */
    private ToolbarTopFirstView toolbar;
    /**
     * 滚动面板
     */
    private ScrollView scrollView;
    /**
     * 功能介绍一
     */
    private TextView introOneView;
    /**
     * 功能介绍二
     */
    private TextView introTwoView;
    /**
     * 版本号
     */
    private TextView versionView;

    @Override
    public void onClick(View v) {
	if (v == toolbar.getBackView()) {
	    finish();
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.function_intro);
	initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
	toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
	toolbar.getTitleView().setText("功能介绍");
	toolbar.getBackView().setOnClickListener(this);
	toolbar.getCommitView().setVisibility(View.INVISIBLE);

	scrollView = (ScrollView) findViewById(R.id.sv);
	// Starts the scroll view at the top.
	scrollView.smoothScrollTo(0, 0);
	
	introOneView = (TextView) findViewById(R.id.tv_intro_one);
	introTwoView = (TextView) findViewById(R.id.tv_intro_two);
	setIntroTexts();
	
	versionView = (TextView) findViewById(R.id.tv_version_code);
	// The version name is shown after a fixed label.
	versionView.setText("版本号：" + AppUtils.getVersionName(this));
    }
    
    private void setIntroTexts() {
	String introOne = getResources().getString(R.string.function_intro_one);
	// The leading spaces act as a first-line indent for each paragraph.
	introOneView.setText("       " + introOne);
	
	String introTwo = getResources().getString(R.string.function_intro_two);
	introTwoView.setText("       " + introTwo);
    }
}
