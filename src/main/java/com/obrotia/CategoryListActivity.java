/*
 * Shows one level of a category tree. onCreate reads a Category from the "extra_category_list_id"
 * extra and parses its child-list JSON string into categoryData before initViews builds the
 * adapter on it. A tapped Category of type teacher or institution opens another instance of this
 * screen if it has children, or the brief introduction if it has none. A tapped SummaryText opens
 * teacher details keyed by its text.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.HotCourseAdapter;
import com.obrotia.callback.CategoryResultListener;
import com.obrotia.pojo.Category;
import com.obrotia.pojo.ChildCategoryWrapper;
import com.obrotia.pojo.SummaryText;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ScrollGridView;
import com.obrotia.views.ToolbarTopFirstView;

import org.json.JSONArray;

public class CategoryListActivity extends BaseFragmentActivity implements
CategoryResultListener {
	// views
	private ToolbarTopFirstView toolbar;
	private ScrollGridView categoryListView;

	// helpers;
	private HotCourseAdapter categoryAdapter;
	/**
	 * Filled in onCreate before the adapter is built, since the adapter receives this wrapper.
	 */
	private ChildCategoryWrapper categoryData;
	

	// copy of data
	private ChildCategoryWrapper selectedCategoryData;

	private String title;

	private void initViews() {
		toolbar  =(ToolbarTopFirstView) findViewById(R.id.toolbartopview);
		toolbar.getBackView().setVisibility(View.VISIBLE);
		// title is set in onCreate; it stays "" when the extra is missing or unreadable.
		toolbar.getTitleView().setText(title);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		categoryListView = (ScrollGridView) findViewById(R.id.category_list_id);
		categoryAdapter = new HotCourseAdapter(this, categoryData);
		categoryListView.setAdapter(categoryAdapter);
		
		// Item taps reach onCategoryItemSelected through the CategoryResultListener this activity
		// implements.
		categoryAdapter.setClickListener(this);

		bindClickListeners();

	}

	/**
	 * Method parses the child categories of the selected category and opens
	 * either the next category level or the brief introduction
	 */
	private void handleCategoryList(Category category) {

		
		
		
		
		try {
			// The child list is a JSON array string; a malformed string throws and is caught
			// below, so the tap does nothing.
			JSONArray categoryJSONArray = new JSONArray(category.getChildCategoryList());
			
			if (categoryJSONArray != null) {
				
				// Any other category type is ignored, and the tap opens nothing.
				if (category.getCategoryType().equals("teacher")||category.getCategoryType().equals("institution")) {
					
				

					// selectedCategoryData is reused and overwritten on every tap; here it only
					// serves to count the children.
					selectedCategoryData.setChildren(JSON.parseArray(categoryJSONArray
							.toString(), Category.class));

					// For example, a child list of "[]" gives size 0 and opens the introduction,
					// while one or more entries opens the next level.
					if (selectedCategoryData.getChildren().size() > 0) {
						// The tapped Category itself is passed on, so the new screen parses the
						// same child-list string in its own onCreate.
						openCategoryList(category);
					} else {
						openTeacherIntro(category);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method parses the category levels into the list data
	 */
	private void parseCategoryResponse(String responseBody) {

		

		if (responseBody != null) {
			try {

				// The string parsed here is the child list carried in the intent, not a network
				// body.
				JSONArray categoryJSONArray = new JSONArray(responseBody);

				if (categoryJSONArray != null) {

					categoryData.setChildren(JSON.parseArray(categoryJSONArray
							.toString(), Category.class));

					

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	private void openTeacherIntro(Category category) {
		if (category != null) {
			Intent intent = new Intent(CategoryListActivity.this,
					TeacherOrInstitutionBriefIntroductionActivity.class);
			intent.putExtra("extra_category_obj_id", category.getCategoryId());
			intent.putExtra("extra_category_obj_type", category.getCategoryType());
			startActivity(intent);
		}
	}

	
	private void openCategoryList(Category categoryList) {

		if (categoryList != null) {

			Intent intent = new Intent(CategoryListActivity.this,
					CategoryListActivity.class);
			// The key matches the one onCreate reads, which is what makes the levels chain.
			intent.putExtra("extra_category_list_id", categoryList);
			startActivity(intent);

		}

	}

	private void bindClickListeners() {
		// Click listener for go back
		toolbar.getBackView().setOnClickListener(new CategoryListBackListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCategoryItemSelected(Object category) {

		if (category != null) {

			

			if (category instanceof Category) {

				handleCategoryList((Category) category);

			}

			else if (category instanceof SummaryText) {
				SummaryText summaryText = (SummaryText) category;
				Intent intent = new Intent(CategoryListActivity.this,
						TeacherDetailsActivity.class);
				// The SummaryText's text is sent as the teacher's user id.
				intent.putExtra("teacher_detail_user_id",
						summaryText.getText());
				startActivity(intent);
			}

		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_list_lay);

		categoryData = new ChildCategoryWrapper();
		selectedCategoryData = new ChildCategoryWrapper();

		// A missing extra makes categoryList null, and the exception is caught. The title stays ""
		// and the list stays empty, but initViews still runs.
		try {
			title = "";
			Intent intent = getIntent();
			if (intent != null) {
				Category categoryList = (Category) intent.getSerializableExtra("extra_category_list_id");
				title = categoryList.getCategoryName();
				parseCategoryResponse(categoryList.getChildCategoryList());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
