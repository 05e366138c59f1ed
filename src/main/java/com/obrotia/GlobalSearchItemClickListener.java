/*
 * Row-tap handler for GlobalSearchActivity's list, whose meaning depends on the activity's mode.
 * In recommend mode the position indexes recommendCategories, and the tapped category's name is
 * searched. Otherwise the position indexes searchResults, and TeacherDetailsActivity opens for
 * that teacher.
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.pojo.TagName;
import com.obrotia.pojo.TeacherItem;

class GlobalSearchItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalSearchActivity activity;

    GlobalSearchItemClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must line up with the list behind the adapter in the current mode, or
        // get(position) picks the wrong item or throws.
        if (GlobalSearchActivity.MODE_RECOMMEND == activity.mode) {
            TagName category = activity.recommendCategories.getTagNames().get(position);
            activity.search(category.getName());
        } else {
            TeacherItem teacher = activity.searchResults.getList().get(position);
            // The teacher's id, type, name and avatar travel as extras under these keys, so the
            // receiving screen must read the same keys.
            Intent intent = new Intent(activity, TeacherDetailsActivity.class);
            intent.putExtra("teacher_detail_user_id", teacher.getUserId());
            intent.putExtra("teacher_detail_user_type", teacher.getType());
            intent.putExtra("teacher_detail_user_name", teacher.getUserName());
            intent.putExtra("teacher_detail_user_avatar", teacher.getUserAvatar());
            activity.startActivity(intent);
        }
    }

}
