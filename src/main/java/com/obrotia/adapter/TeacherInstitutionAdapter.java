/*
 * Shows teacher and institution search results as brief rows. Each row has a thumbnail, a type
 * label, a name, an introduction, premiere text and a formatted evaluate rate, all read from the
 * TeacherItem at the row's position in searchResult's list. setSearchResult swaps in a new result
 * and logs each item's city name. getCount guards against a null result or list, so the list view
 * asks for no rows until both exist.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.SearchResultList;
import com.obrotia.pojo.TeacherItem;
import com.obrotia.stacklib.Logger;

public class TeacherInstitutionAdapter extends BaseAdapter {

	private SearchResultList searchResult;
	private int position;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;
	private GridView gridView;

	public TeacherInstitutionAdapter(Context context,SearchResultList searchResult) {
		this.context = context;
		this.searchResult=searchResult;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity, or this cast throws ClassCastException.
		imageLoader = MyApplication.getImageLoader((Activity) context);
	}

	/**
	 * The result and its list must be non-null here, because the logging loop dereferences both
	 * right away.
	 */
	public void setSearchResult(SearchResultList searchResult) {
		this.searchResult=searchResult;
		for(int i=0;i<this.searchResult.getList().size();i++){
		Logger.log("", "i="+i+" courseDetailList.getcourseListgetCityName>>>>>"+searchResult.getList().get(i).getCityName());
		}
	}

	@Override
	public int getCount() {
		return searchResult != null && searchResult.getList()!= null ? searchResult.getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the TeacherItem, so callers get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherInstitutionViewHolder holder;
		if (convertView == null) {
			holder = new TeacherInstitutionViewHolder();
			convertView = inflater.inflate(
					R.layout.teacher_and_institution_brief_item, null);
			holder.typeIcon=(ImageView)convertView.findViewById(R.id.type_id);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.introductionView = (TextView) convertView.findViewById(R.id.introduction);
			holder.premiereView = (TextView) convertView.findViewById(R.id.premiere);
			holder.evaluateView = (TextView) convertView.findViewById(R.id.evaluate);
			convertView.setTag(holder);
		} else {
			holder = (TeacherInstitutionViewHolder) convertView.getTag();
		}
		 // The parent is cast to GridView, so this adapter works only inside a GridView; any other
		 // parent throws ClassCastException.
		 gridView=(GridView)parent;
		 gridView.getNumColumns();
		if (searchResult != null) {
			TeacherItem teacherItem = searchResult.getList().get(position);
			this.position = position;
			// An empty or null thumbnail URL skips loading and shows the empty photo.
			if (!TextUtils.isEmpty(teacherItem.getThumbnailUrl())) {
				imageLoader.display(teacherItem.getThumbnailUrl(),holder.thumbnail);
	          } else {
				holder.thumbnail.setImageResource(R.drawable.empty_photo);
	          }
			// Putting the constant first lets a null type fall to the teacher label instead of
			// throwing.
			if("institution".equals(teacherItem.getType())){
				holder.typeIcon.setBackgroundResource(R.drawable.institutionlabel);	
			}else{
				holder.typeIcon.setBackgroundResource(R.drawable.teacherlabel);
			}
			 holder.nameView.setText(teacherItem.getName());
			 holder.introductionView.setText(teacherItem.getIntroduction());
			 holder.premiereView.setText(teacherItem.getPremiere());
			 // The rate is the format argument of the evaluate_rate string resource, so how it
			 // appears follows that resource's placeholder.
			 holder.evaluateView.setText(context.getString(R.string.evaluate_rate,teacherItem.getEvaluateRate()));
		}

		return convertView;
	}
	
}
