/*
 * Binds CourseComment entries to rows showing avatar, user name, date and content. The constructor
 * casts the context to Activity to get the full-screen ImageLoader2, so the adapter can only be
 * built from an Activity. Each inflated row keeps its looked-up views in a CourseCommentViewHolder
 * tag. getView rebinds all four views on every call, so a recycled row shows only the current
 * comment.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.CourseComment;

import java.util.List;

public class CourseCommentAdapter extends BaseAdapter {

    private List<CourseComment> items;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;

    public CourseCommentAdapter(Context context, List<CourseComment> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any Context that is not an Activity throws ClassCastException here.
        imageLoader = MyApplication.getFullScreenImageLoader((Activity) context);
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0 either way; the list itself
        // must be non-null.
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseCommentViewHolder holder;
        if (convertView == null) {
            holder = new CourseCommentViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_lv_course_comment, null);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_user_avatar);
            holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (CourseCommentViewHolder) convertView.getTag();
        }
        // getCount is 0 for an empty list, so this guard only matters if the list empties between
        // the count and the bind; the row is then returned unchanged.
        if (!items.isEmpty()) {
            // The avatar goes through displayWithTransform rather than display, so it is drawn
            // with the loader's transform applied.
            imageLoader.displayWithTransform(items.get(position).getAvatarUrl(), holder.avatarView);
            holder.userNameView.setText(items.get(position).getUserName());
            holder.dateView.setText(items.get(position).getDate());
            holder.contentView.setText(items.get(position).getContent());
        }

        return convertView;
    }
}
