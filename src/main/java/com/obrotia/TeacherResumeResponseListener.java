/*
 * Receives a teacher's resume data. On success it dismisses the loading dialog and passes a
 * non-null body to the activity's parseResumeResponse. On error it dismisses the dialog and toasts
 * a network error, and nothing is parsed.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class TeacherResumeResponseListener extends RequestListener {
    final TeacherResumeActivity activity;

    TeacherResumeResponseListener(final TeacherResumeActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleTeacherResumeResult(String result) {
            activity.dismissLoadingDialog();
            // A null body only dismisses the dialog, leaving the screen's content as it was.
            if (result != null) {
                Log.i("devuser", "result is:\n" + result);
                activity.parseResumeResponse(result);
            }

    }



    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleTeacherResumeResult((String) t);
    }
}
