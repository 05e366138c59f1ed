/*
 * Lists course pages as rows of title, price, review state, category and teaching way, all read
 * from CoursePageListInfo entries. Views are looked up once per inflated row and kept in a
 * CoursePageViewHolder tag for later reuse. Any exception while filling a row is printed, and the
 * row is returned as far as it got.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.pojo.CoursePageListInfo;

import java.util.List;

public class CoursePageListAdapter extends BaseAdapter {

    private List<CoursePageListInfo> pages;
    private Context context;
    private LayoutInflater inflater;

    public CoursePageListAdapter(Context context, List<CoursePageListInfo> pages) {
        this.context = context;
        this.pages = pages;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Both branches yield the list size; the list must be non-null.
        return pages.isEmpty() ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoursePageViewHolder holder;
        if (convertView == null) {
            holder = new CoursePageViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_lv_course_management, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.categoryView = (TextView) convertView.findViewById(R.id.tv_course_category);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.teachingTypeView = (TextView) convertView.findViewById(R.id.tv_teaching_type);
            convertView.setTag(holder);
        } else {
            holder = (CoursePageViewHolder) convertView.getTag();
        }
        // The try covers all binding, so a failing getter or a position past the end is logged
        // instead of being thrown out to the list view.
        try {
            if (!pages.isEmpty()) {
                holder.titleView.setText(pages.get(position).getCourseName());
                // Price and unit are joined with a slash; for example, price 80 and unit "hour"
                // give "￥80/hour". A null getter result appears as "null" through string
                // concatenation.
                holder.priceView.setText("￥" + pages.get(position).getCoursePrice() + "/" + pages.get(position).getCourseUnit());
                String passState = pages.get(position).getPassState();
                // State "1" shows the in-review label and "0" the approved label. A null state or
                // any other value sets no text, so a recycled row keeps the label it showed
                // before.
                if (passState != null) {
                    if (passState.equals("1")) {
                        holder.stateView.setText("审核中");
                    } else if (passState.equals("0")) {
                        holder.stateView.setText("已通过");
                    }
                }
                holder.categoryView.setText(pages.get(position).getCategoryTypeName());
                holder.teachingTypeView.setText(pages.get(position).getCurseClassWayTypeName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
