/*
 * Handles the reply to a sign request from CourseSignFragment. On code 0 it toasts tipMessage and
 * marks each day course whose schedule id is among the fragment's signingIds as signed with state
 * y. It then refreshes signAdapter so the rows redraw. Any other code produces no feedback here.
 */
package com.obrotia.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserCourseInfo;
import com.obrotia.utils.ToastUtil;

class CourseSignRequestListener extends RequestListener {
    final CourseSignFragment fragment;
    private final String tipMessage;

    CourseSignRequestListener(CourseSignFragment fragment, Request<?> request, String tipMessage) {
        super(request);
        this.fragment = fragment;
        this.tipMessage = tipMessage;
    }

    public void handleResponse(String response) {
        Log.i("tage", response);
        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
        if(baseResponse.getCode().equals("0")) {
            ToastUtil.showToast(this.fragment.getActivity(), this.tipMessage);
            // 签到成功的学生显示已签
            for (UserCourseInfo info : this.fragment.dayCourses) {
                // Both sides are wrapped in commas so only whole ids match. For example,
                // signingIds 12,34 becomes ,12,34, which contains ,34, but neither ,3, nor ,4, .
                if (("," + this.fragment.signingIds + ",").contains("," + info.getCourseScheduleId() + ",")) {
                    info.setPublishConfirmSignState("y");
                }
            }
            this.fragment.signAdapter.notifyDataSetChanged();
        }

    }

    public void onError(NetroidError error) {
        super.onError(error);
        // getActivity can be null if the fragment is no longer attached when the error arrives. In
        // that case no toast is attempted.
        if(this.fragment.getActivity() != null) {
            ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.network_error));
        }

    }

    public void onSuccess(Object response) {
        this.handleResponse((String)response);
    }
}
