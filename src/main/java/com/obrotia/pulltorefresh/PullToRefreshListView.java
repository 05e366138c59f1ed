/*
 * ListView form of the pull-to-refresh container. The header and footer labels become
 * non-selectable header and footer rows of the list, starting at zero height. The ready checks
 * compare the first or last visible row with the list's padded edges. updateLabels also scrolls to
 * the last row whenever the footer label shows, so the growing footer stays on screen.
 */
package com.obrotia.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView。头部和尾部提示是列表的头尾项，所以数据项的 position 从 1 开始。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Gives the list the standard android.R.id.list id, so it can be found under that id.
        listView.setId(android.R.id.list);
        // Rows inside a list need AbsListView params; the height of 0 is later replaced by
        // mPullDistance in showLabel.
        mHeaderLabel.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterLabel.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The false argument makes the rows non-selectable; as header and footer rows they are
        // counted in positions and getCount.
        listView.addHeaderView(mHeaderLabel, null, false);
        listView.addFooterView(mFooterLabel, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at both ends, so either pull may start.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // The first row must be visible and not scrolled up past the top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int childCount = listView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        // getCount includes the footer row, so this asks whether the footer row is visible and the
        // last child ends inside the bottom padding.
        return listView.getLastVisiblePosition() >= listView.getCount() - 1
                && listView.getChildAt(childCount - 1).getBottom()
                        <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    void updateLabels() {
        super.updateLabels();
        // 上拉时让尾部提示保持在可见处
        if (mFooterLabel.getVisibility() == VISIBLE) {
            ListView listView = getRefreshableView();
            // getCount() - 1 is the footer row itself.
            listView.setSelection(listView.getCount() - 1);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
