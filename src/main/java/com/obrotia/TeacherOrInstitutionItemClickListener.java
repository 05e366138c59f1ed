package com.obrotia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.pojo.TeacherItem;

class TeacherOrInstitutionItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionItemClickListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes teacherList directly, with no header offset; the detail screen is given
        // id, type, name and avatar under these four keys.
        TeacherItem item = activity.teacherList.getList().get(position);
        Intent intent = new Intent(activity, TeacherDetailsActivity.class);
        intent.putExtra("teacher_detail_user_id", item.getUserId());
        intent.putExtra("teacher_detail_user_type", item.getType());
        intent.putExtra("teacher_detail_user_name", item.getUserName());
        intent.putExtra("teacher_detail_user_avatar", item.getUserAvatar());
        activity.startActivity(intent);
    }

}
