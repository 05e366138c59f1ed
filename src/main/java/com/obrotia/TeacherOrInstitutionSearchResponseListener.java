/*
 * Netroid listener for the teacher or institution search request; it displays results through the
 * same showSearchResults that the list request uses.
 */
package com.obrotia;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class TeacherOrInstitutionSearchResponseListener extends
        RequestListener {
    final TeacherOrInstitutionBriefIntroductionActivity activity;

    TeacherOrInstitutionSearchResponseListener(
            final TeacherOrInstitutionBriefIntroductionActivity activity,
            final Request request) {
        super(request);
        this.activity = activity;
    }

    /**
     * Results are shown before the dialog closes; a null body changes neither, so the dialog stays
     * showing. Errors only close it and toast.
     */
    public void handleTeacherList(String t) {
        if (t != null) {
            Logger.log("", "HOT_COURSE_DETAIL_LIST_URL>>>>>>>>>>>>" + t);
            activity.showSearchResults(t);
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity, activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        // A response that is not a String throws ClassCastException here; null passes the cast and
        // is then ignored by handleTeacherList.
        handleTeacherList((String) t);
    }
}
