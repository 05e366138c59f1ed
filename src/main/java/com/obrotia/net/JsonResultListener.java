/*
 * Netroid string listener that parses each successful response with fastjson into the result class
 * given at construction and keeps it for getResult; errors only show a toast.
 */
package com.obrotia.net;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.obrotia.R;
import com.obrotia.utils.ToastUtil;

/**
 * 把响应JSON解析成结果Model的请求监听
 *
 * @param <T> 请求结果Model
 */
public class JsonResultListener<T extends BaseResult> extends Listener<String> {

    private final Activity activity;
    private final Class<T> dataModel;
    private T result;
    /**
     * This is a caller-attached value that the listener itself never sets.
     */
    private Object data;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public JsonResultListener(Activity activity, Class dataModel) {
        this.activity = activity;
        // The raw Class is stored as Class<T> without any check at runtime.
        this.dataModel = dataModel;
    }

    public void parseResult(String result) {
        // Each parse replaces any earlier result.
        this.result = JSON.parseObject(result, dataModel);
    }

    @Override
    public void onSuccess(String response) {
        parseResult(response);
    }

    @Override
    public void onError(NetroidError error) {
        // With a null activity, no toast is shown and the error is not reported anywhere.
        if (activity != null) {
            ToastUtil.showToast(activity, activity.getString(R.string.network_error));
        }
    }

    public T getResult() {
        return result;
    }

    public Activity getActivity() {
        return activity;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
