/*
 * Callback for NotStartOrderFragment's load-more request. A non-null response text is logged and
 * handed to parseResponse. On failure, the pull indicator is stopped and a network-error toast is
 * shown. Both paths call finishActivity first.
 */
package com.obrotia.fragment;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class NotStartOrderLoadMoreListener
  extends RequestListener
{
  final NotStartOrderFragment fragment;
  
  NotStartOrderLoadMoreListener(NotStartOrderFragment fragment, Request<?> request)
  {
    super(request);
    this.fragment = fragment;
  }
  
  public void handleResult(String result)
  {
    this.fragment.finishActivity();
    if (null != result)
    {
      Log.i("devlog", "loadmore result is:\n" + result);
      this.fragment.parseResponse(result);
    }
  }
  
  /**
   * Without onRefreshComplete the pull-up indicator would keep spinning after the failed request.
   */
  public void onError(NetroidError error)
  {
    this.fragment.finishActivity();
    this.fragment.listView.onRefreshComplete();
    ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.network_error));
  }
  
  public void onSuccess(Object response)
  {
    handleResult((String)response);
  }
}
