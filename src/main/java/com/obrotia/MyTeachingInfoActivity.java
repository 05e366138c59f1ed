/*
 * Shows the teaching information menu: four rows that each open their own screen through
 * startActivityWithSlide, plus a back button that closes this screen. Every click goes through the
 * single onClick, which matches the clicked view by reference against the stored fields. initViews
 * must therefore run before any click can arrive.
 */
package com.obrotia;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

public class MyTeachingInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ToolbarTopFirstView toolbar;
	private ScrollView scrollView;
	private RelativeLayout resumeLayout;
	private RelativeLayout experienceLayout;
	private RelativeLayout conceptLayout;
	private RelativeLayout resultLayout;

	private void initViews() {
		this.toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		this.toolbar.getTitleView().setText("教学信息");
		this.toolbar.getBackView().setOnClickListener(this);
		this.toolbar.getCommitView().setVisibility(View.INVISIBLE);

		this.scrollView = (ScrollView) findViewById(R.id.sv);
		// Starts the scroll view at the top.
		this.scrollView.smoothScrollTo(0, 0);
		this.resumeLayout = (RelativeLayout) findViewById(R.id.rl_teacher_resume);
		this.resumeLayout.setOnClickListener(this);

		this.experienceLayout = (RelativeLayout) findViewById(R.id.rl_teaching_experience);
		this.experienceLayout.setOnClickListener(this);

		this.conceptLayout = (RelativeLayout) findViewById(R.id.rl_teaching_concept);
		this.conceptLayout.setOnClickListener(this);

		this.resultLayout = (RelativeLayout) findViewById(R.id.rl_teaching_result);
		this.resultLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back view is fetched again on each click, so getBackView must keep returning the
		// instance that received the listener.
		if (v == this.toolbar.getBackView()) {
			finish();
		} else if (v == this.resumeLayout) {
			// 经历
			startActivityWithSlide(this, TeacherResumeActivity.class);
		} else if (v == this.experienceLayout) {
			// 经验
			startActivityWithSlide(this, TeachingExperienceActivity.class);
		} else if (v == this.conceptLayout) {
			// 理念
			startActivityWithSlide(this, TeachingConceptActivity.class);
		} else if (v == this.resultLayout) {
			// 成果
			startActivityWithSlide(this, TeachingResultActivity.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_teaching_management);
		initViews();
	}

}
