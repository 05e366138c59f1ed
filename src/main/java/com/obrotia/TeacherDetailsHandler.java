/*
 * Updates the teacher details screen from messages, switching on msg.what. Code 10 carries a
 * UserDetail and fills in the avatar, gender icon, signature and real name. Code 20 carries a
 * "yes" or "no" string and sets the heart background from it. Codes 40 and 30 set the heart to
 * pressed or default and record collectState as "yes" or "no". Other codes are ignored.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.obrotia.pojo.UserDetail;

class TeacherDetailsHandler extends Handler {
    final TeacherDetailsActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, which is where
     * the view updates below then run.
     */
    TeacherDetailsHandler(final TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // Any exception while filling in the views is caught and printed, for example a
                // null gender at sex.equals. Views set before the failure keep their new values,
                // and the later ones stay unchanged.
                try {
                    UserDetail userDetail = (UserDetail) msg.obj;
                    String avatar = userDetail.getUserHeadImageUrl();
                    activity.imageLoader.displayWithTransform(avatar, activity.avatarView);
                    String sex = userDetail.getGender();
                    // Gender values other than "男" and "女" leave sexView unchanged.
                    if (sex.equals("男")) {
                        activity.sexView.setImageResource(R.drawable.man);
                    } else if (sex.equals("女")) {
                        activity.sexView.setImageResource(R.drawable.woman);
                    }
                    activity.signatureView.setText(userDetail.getPersonalitySignature());
                    activity.teacherNameView.setText(userDetail.getRealName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                String collect = (String) msg.obj;
                // With no session id, whether null or empty, the heart is forced to default
                // whatever obj says, and the break skips the yes/no check.
                if (activity.sessionId == null || activity.sessionId.equals("")) {
                    activity.collectView
                            .setBackgroundResource(R.drawable.hearts_default);
                    break;
                }
                // A string other than "yes" or "no" leaves the heart background as it was.
                if (collect.equals("yes")) {
                    activity.collectView
                            .setBackgroundResource(R.drawable.hearts_pressed);
                } else if (collect.equals("no")) {
                    activity.collectView
                            .setBackgroundResource(R.drawable.hearts_default);
                }
                break;
            case 40:
                activity.collectView
                        .setBackgroundResource(R.drawable.hearts_pressed);
                // Cases 40 and 30 also store collectState, which case 20 does not touch.
                activity.collectState = "yes";
                break;
            case 30:
                activity.collectView
                        .setBackgroundResource(R.drawable.hearts_default);
                activity.collectState = "no";
                break;
            default:
                break;

        }
    }
}
