/*
 * Lets the user choose how many class units of a course to buy. loadCourseInfo reads a
 * CoursePageListInfo from the "bundle" extra, starts the count at 1 and shows the unit price and
 * total. The add and decrease buttons change classCount, and the total is always recomputed as
 * unitPrice times classCount. Next, with a positive count and a non-empty session id, opens
 * ConfirmOrderActivity with the course, total, count and user name; otherwise it opens
 * AccountActivity. initViews must run before loadCourseInfo, which writes to the views.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

public class ChooseClassActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ToolbarTopFirstView toolbar;
	private TextView wayOfClassView;
	private TextView pricePerClassView;
	private Button decreaseButton;
	private TextView numberView;
	private Button addButton;
	private TextView totalPriceView;
	private TextView classUnitView;
	private Button nextButton;
	
	private MyApplication application;

	/**
	 * classCount stays 0 until a course loads; the total is recomputed rather than accumulated.
	 * For example, a unit price of 80.0 and a count of 3 shows "￥240.0".
	 */
	private int classCount = 0;
	private double totalPrice = 0.00;
	private double unitPrice = 0.00;
	private Bundle bundle = null;
	private CoursePageListInfo course = null;
	/**
	 * Read once in loadCourseInfo; the next-button login check uses this value.
	 */
	private UserInfo user = null;

	private String userName = null;
	
	private void initViews() {
		toolbar = (ToolbarTopFirstView)findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("选购课时");
		toolbar.getBackView().setOnClickListener(this);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);

		wayOfClassView = (TextView) findViewById(R.id.tv_way_of_class);

		pricePerClassView = (TextView) findViewById(R.id.tv_price_per_class);

		decreaseButton = (Button) findViewById(R.id.btn_decrease);
		decreaseButton.setOnClickListener(this);
		
		numberView = (TextView) findViewById(R.id.tv_number);
		
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

		totalPriceView = (TextView) findViewById(R.id.tv_total_price_class);
		
		classUnitView = (TextView) findViewById(R.id.tv_class_unit);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);

	}
	
	
	private void loadCourseInfo()
	{
		try{
			application = (MyApplication) getApplication();
			user = application.getUserInfo();
			
			// With no bundle or no course, the views keep their layout text and classCount stays
			// 0, so Next only shows the "nothing chosen" toast.
			bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				course = (CoursePageListInfo) bundle.getSerializable("obj");
				if (course != null) {

					// show course information by parsing course
					String wayOfClassName = course.getCurseClassWayTypeName();
					wayOfClassView.setText(wayOfClassName);

					String courseUnit = course.getCourseUnit();
					classUnitView.setText(courseUnit);
					
					classCount = 1;
					numberView.setText(classCount + "");

					unitPrice = course.getCoursePrice();
					pricePerClassView.setText(unitPrice+"");

					totalPrice = unitPrice * classCount;
					// A double is concatenated as is, so 80 prints as "80.0", not "80.00".
					totalPriceView.setText("￥" + totalPrice);
				}
			}		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	

	@Override
	public void onClick(View v) {
		if (v == toolbar.getBackView()) {
			finish();
		} else if (v == addButton) {
			// add class count
			classCount++;
			// After an increment the count is at least 1, so this re-enables a button the decrease
			// branch may have disabled.
			if (classCount > 0) {
				decreaseButton.setEnabled(true);
			}
			numberView.setText(classCount + "");
			totalPrice = unitPrice * classCount;
			totalPriceView.setText("￥" + totalPrice);

		} else if (v == decreaseButton) {
			// decrease class count
			if (classCount > 0) {
				// The count drops only from a positive value. For example, 1 goes to 0 with the
				// button still enabled; the next press at 0 disables the button instead of going
				// negative.
				classCount--;
				numberView.setText(classCount + "");
				totalPrice = unitPrice * classCount;
				totalPriceView.setText("￥" + totalPrice);
			} else {
				decreaseButton.setEnabled(false);
			}

		} else if (v == nextButton) {
			// goto confirm order activity

			if (classCount == 0) {
				Toast.makeText(ChooseClassActivity.this,
						"您还没有选购课时", Toast.LENGTH_LONG)
						.show();
			} else {

				// check whether user is logged in
				if (user != null && user.getSessionId() != null && !user.getSessionId().equals("")) {
					Intent intent = new Intent(ChooseClassActivity.this,
							ConfirmOrderActivity.class);

					// A new local Bundle, separate from the field read from the incoming intent.
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj", course);
					bundle.putDouble("totalPrice", totalPrice);

					bundle.putInt("count", classCount);
					
					userName= user.getUsername();
					
					// the confirm order screen reads the user name from the bundle
					bundle.putString("userName", userName);
					
					// The name is also sent as a top-level intent extra, besides the bundle copy.
					intent.putExtra("userName",
							userName);
					
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				} else {
					// Not logged in: the account screen opens, and the course and count are not
					// passed to it.
					Intent intent = new Intent(ChooseClassActivity.this,
							AccountActivity.class);
					startActivity(intent);
				}
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_class);

		initViews();
		loadCourseInfo();

	}

}
