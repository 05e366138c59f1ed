/*
 * Tracks one vertical drag in mPullState (which edge is being pulled) and a pending refresh or
 * load in mRefreshState, both using the PULL_ constants. Only the header's top margin is ever
 * changed: above -mHeaderViewHeight the header slides in, below it everything shifts up to reveal
 * the footer. onInterceptTouchEvent takes the gesture from the list once checkPullStart sees a
 * vertical drag at the list's edge. onTouchEvent then follows the finger and, on release, either
 * fires the listener and holds the panel open or snaps back. The matching complete method must be
 * called afterwards so new pulls are accepted.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包着一个列表的容器：在列表顶部下拉松开时调用 OnHeaderRefreshListener.onRefresh，
 * 在列表底部上拉松开时调用 OnFooterRefreshListener.onLoadMore。
 * 头部在列表上方，用负的上边距藏起来；尾部在列表下方，上拉时整体上移露出。
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /** 手指移动距离与拉出距离之比 */
    private static final float FRICTION = 2.0f;

    int mHeaderViewHeight;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private AdapterView<?> mAdapterView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private String mLastUpdated;
    private final int mTouchSlop;
    private float mInitialX, mInitialY;
    /**
     * mPullState is PULL_NONE whenever no drag is in progress. mRefreshState stays PULL_DOWN or
     * PULL_UP from release until the matching complete call.
     */
    private int mPullState = PULL_NONE;
    private int mRefreshState = PULL_NONE;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are both 60dp tall; at density 2.0 that is 120px.
        mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = createLabel(context, "下拉刷新");
        mFooterView = createLabel(context, "上拉加载更多");
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        // A negative margin equal to the header's height places it just above the visible area.
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, 0, params);
    }

    private TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is added after the inflated children, so it sits below the list. The last
        // AdapterView child found is used as the list; with none, no pull ever starts.
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                mAdapterView = (AdapterView<?>) getChildAt(i);
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void setLastUpdated(String lastUpdated) {
        mLastUpdated = lastUpdated;
        // While a refresh is running, the header keeps its refreshing text and only the time line
        // changes.
        setLabels(mRefreshState == PULL_DOWN ? "正在刷新…" : "下拉刷新", "上拉加载更多");
    }

    /**
     * 下拉刷新结束，收起头部并显示新的更新时间
     */
    public void onHeaderRefreshComplete(String lastUpdated) {
        // Clearing the state first lets checkPullStart accept new pulls. The margin reset is
        // posted to the view's message queue rather than done within this call.
        mRefreshState = PULL_NONE;
        setLastUpdated(lastUpdated);
        post(new ResetHeaderRunnable(this));
    }

    /**
     * 上拉加载结束，收起尾部
     */
    public void onFooterRefreshComplete() {
        mRefreshState = PULL_NONE;
        setLabels("下拉刷新", "上拉加载更多");
        post(new ResetHeaderRunnable(this));
    }

    public void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    private void setLabels(String header, String footer) {
        // A last-updated time, when set, appears on a second header line.
        mHeaderView.setText(mLastUpdated == null ? header : header + "\n" + mLastUpdated);
        mFooterView.setText(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                break;
        }
        // Once a pull has started, this view claims the rest of the gesture and the list receives
        // a cancel.
        return mPullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mPullState = PULL_NONE;
                // Returning true for DOWN makes later MOVE and UP events reach this method when no
                // child consumed the DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Also checked here for gestures that reached onTouchEvent directly rather than
                // through interception.
                checkPullStart(ev);
                if (mPullState != PULL_NONE) {
                    // Divided by FRICTION, so a 250px drag gives a distance of 125.
                    int distance = (int) ((ev.getY() - mInitialY) / FRICTION);
                    if (mPullState == PULL_DOWN) {
                        // Clamped so that a pull-down reversing past its start can't become a
                        // pull-up. The label switches to release-to-refresh once the header is
                        // fully out.
                        distance = Math.max(distance, 0);
                        setLabels(distance >= mHeaderViewHeight ? "松开刷新" : "下拉刷新", "上拉加载更多");
                    } else {
                        // The mirror clamp for pull-up: the distance stays at or below zero, and
                        // the label switches once the footer's full height is showing.
                        distance = Math.min(distance, 0);
                        setLabels("下拉刷新", -distance >= mHeaderViewHeight ? "松开加载更多" : "上拉加载更多");
                    }
                    // The margin is -height + distance. Pulling up makes it more negative than
                    // -height, which shifts the list up and exposes the footer.
                    setHeaderTopMargin(-mHeaderViewHeight + distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState != PULL_NONE) {
                    // The state is copied and cleared before any listener runs.
                    int state = mPullState;
                    mPullState = PULL_NONE;
                    int topMargin = ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
                    // topMargin >= 0 means the distance reached the header height, which needs at
                    // least twice that in finger travel. With a 120px header, a 250px drag gives
                    // margin 5, triggers a refresh and is pinned at 0 so the whole header shows.
                    if (state == PULL_DOWN && topMargin >= 0) {
                        mRefreshState = PULL_DOWN;
                        setHeaderTopMargin(0);
                        setLabels("正在刷新…", "上拉加载更多");
                        mOnHeaderRefreshListener.onRefresh(this);
                    } else if (state == PULL_UP && topMargin <= -2 * mHeaderViewHeight) {
                        mRefreshState = PULL_UP;
                        setHeaderTopMargin(-2 * mHeaderViewHeight);
                        setLabels("下拉刷新", "正在加载…");
                        mOnFooterRefreshListener.onLoadMore(this);
                    } else {
                        // Short of either threshold, the header goes back to hidden.
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void checkPullStart(MotionEvent ev) {
        // No pull starts while a refresh or load is pending, while a pull is already active, or
        // when there is no list.
        if (mRefreshState != PULL_NONE || mPullState != PULL_NONE || mAdapterView == null) {
            return;
        }
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        // Vertical movement must pass the slop and exceed horizontal movement, which leaves
        // sideways swipes to the children.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        // Each direction also requires its listener, so the release branches can call it without a
        // null check.
        if (dy > 0 && mOnHeaderRefreshListener != null && isAdapterViewAtTop()) {
            mPullState = PULL_DOWN;
        } else if (dy < 0 && mOnFooterRefreshListener != null && isAdapterViewAtBottom()) {
            mPullState = PULL_UP;
        }
    }

    private boolean isAdapterViewAtTop() {
        // An empty list counts as both at the top and at the bottom, so either pull works.
        if (mAdapterView.getChildCount() == 0) {
            return true;
        }
        // At the top means the first item is visible and its top is not above the list's top
        // padding.
        return mAdapterView.getFirstVisiblePosition() == 0
                && mAdapterView.getChildAt(0).getTop() >= mAdapterView.getPaddingTop();
    }

    private boolean isAdapterViewAtBottom() {
        int childCount = mAdapterView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        // At the bottom means the last item is visible and its bottom lies within the list's
        // bottom padding.
        return mAdapterView.getLastVisiblePosition() >= mAdapterView.getCount() - 1
                && mAdapterView.getChildAt(childCount - 1).getBottom()
                        <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
    }
}
