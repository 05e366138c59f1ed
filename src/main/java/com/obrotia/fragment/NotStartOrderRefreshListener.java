/*
 * Pull-to-refresh callbacks for NotStartOrderFragment. Each direction updates the last-updated
 * label and sets loadState before anything else, because NotStartOrderHandler reads loadState to
 * decide whether arriving orders replace or extend the list. When no request can be made,
 * MSG_EMPTY is posted so the handler stops the refresh indicator.
 */
package com.obrotia.fragment;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.R;
import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class NotStartOrderRefreshListener
  implements OnRefreshListener<ListView>
{
  final NotStartOrderFragment fragment;
  
  NotStartOrderRefreshListener(NotStartOrderFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.activity.updateLastUpdatedLabel(refreshView);
    this.fragment.loadState = NotStartOrderFragment.REFRESH;
    if (!this.fragment.activity.isNetworkAvailable())
    {
      Toast.makeText(this.fragment.activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
      this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(NotStartOrderFragment.MSG_EMPTY));
      return;
    }
    // Pull-down always goes through loadFirstPage rather than loading nextPage.
    this.fragment.loadFirstPage();
  }
  
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.activity.updateLastUpdatedLabel(refreshView);
    this.fragment.loadState = NotStartOrderFragment.LOAD_MORE;
    if (!this.fragment.activity.isNetworkAvailable())
    {
      Toast.makeText(this.fragment.activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
      this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(NotStartOrderFragment.MSG_EMPTY));
      return;
    }
    // Paging stops once nextPage is greater than totalSize. For example, nextPage 3 with totalSize
    // 2 shows the no-more toast, while nextPage 2 with totalSize 2 loads page 2.
    if (this.fragment.nextPage > this.fragment.totalSize)
    {
      Toast.makeText(this.fragment.activity, "没有更多了……", Toast.LENGTH_LONG).show();
      this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(NotStartOrderFragment.MSG_EMPTY));
      return;
    }
    this.fragment.loadPage(this.fragment.nextPage);
  }
}
