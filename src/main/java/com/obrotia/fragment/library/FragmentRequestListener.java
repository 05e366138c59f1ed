/*
 * Request listener that shows the fragment's loading dialog when a request starts and dismisses it
 * when the request finishes. Both steps are skipped when no activity was given or loading is
 * disabled, and the superclass callback runs first in each case.
 */
package com.obrotia.fragment.library;

import android.app.Activity;

import com.duowan.mobile.netroid.NetroidError;
import com.obrotia.net.BaseResult;
import com.obrotia.net.JsonResultListener;

/**
 *
 * 请求监听：请求期间显示Fragment的加载对话框
 *
 * @param <T>
 *            请求结果Model
 */
public class FragmentRequestListener<T extends BaseResult> extends JsonResultListener<T> {

    final BaseFragment fragment;

    private Activity activity;

    private boolean loadingEnabled = true;

    public FragmentRequestListener(BaseFragment fragment, Activity activity, Class dataModel) {
        super(activity, dataModel);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void parseResult(String result) {
        super.parseResult(result);
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Uses the same guard as onPreExecute, so a dialog is dismissed only in cases where one
        // was shown.
        if (activity != null && loadingEnabled)
            fragment.dismissLoadingDialog();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (activity != null && loadingEnabled)
            fragment.showLoadingDialog();
    }
}
