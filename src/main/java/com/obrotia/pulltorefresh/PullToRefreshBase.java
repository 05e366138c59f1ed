/*
 * Vertical LinearLayout that watches vertical drags over a child view made by a subclass, and
 * turns a long enough pull at the top or bottom into a refresh callback. onInterceptTouchEvent and
 * onTouchEvent both use checkPullStart to decide whether a gesture is a pull. While pulling, the
 * drag distance divided by FRICTION sets the height of the header or footer label, and a release
 * at or past mRefreshHeight calls startRefresh. mRefreshState blocks new pulls until
 * onRefreshComplete resets it, and updateLabels derives label text and height from the three state
 * fields.
 */
package com.obrotia.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的容器。子类提供可刷新的视图，并决定头部和尾部提示放在哪里。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Read only in checkPullStart; with BOTH, either direction may start a pull.
     */
    public enum Mode {
        /** 只能下拉（默认） */
        PULL_FROM_START,
        /** 只能上拉 */
        PULL_FROM_END,
        /** 下拉和上拉都可以 */
        BOTH
    }

    /** 手指移动距离与拉出距离之比 */
    static final float FRICTION = 2.0f;

    /**
     * Shared values for mPullState and mRefreshState, where 0 means no direction.
     */
    static final int PULL_NONE = 0;
    static final int PULL_FROM_START = 1;
    static final int PULL_FROM_END = 2;

    /**
     * 只有一个方法的提示代理：设置头部和尾部显示的最后更新时间
     */
    public class LoadingLayoutProxy {
        /**
         * Stores the label and redraws at once, so a label already showing picks up the new text
         * immediately.
         */
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label;
            updateLabels();
        }
    }

    /**
     * Created here but placed into the child by createRefreshableView; both start hidden.
     */
    protected final TextView mHeaderLabel;
    protected final TextView mFooterLabel;
    T mRefreshableView;
    Mode mMode = Mode.PULL_FROM_START;
    OnRefreshListener<T> mOnRefreshListener;
    CharSequence mLastUpdatedLabel;
    private final LoadingLayoutProxy mProxy = new LoadingLayoutProxy();
    /**
     * Minimum vertical travel, in pixels, before a drag can count as a pull.
     */
    private final int mTouchSlop;
    /** 拉出这个距离后松开即刷新 */
    private final int mRefreshHeight;
    /**
     * Point of the last down event; all drag offsets are measured from it.
     */
    private float mInitialX, mInitialY;
    /**
     * Direction of the gesture in progress, or PULL_NONE.
     */
    private int mPullState = PULL_NONE;
    /**
     * Current label height in pixels; 0 hides both labels.
     */
    private int mPullDistance;
    /**
     * Direction being refreshed; any other value than PULL_NONE blocks new pulls until
     * onRefreshComplete.
     */
    private int mRefreshState = PULL_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp in pixels, for example 100 px at density 2.
        mRefreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The labels must exist before createRefreshableView runs, because subclasses attach them
        // to the child there.
        mHeaderLabel = createLabel(context);
        mFooterLabel = createLabel(context);
        // Called from this constructor, so the subclass's own instance fields are not yet
        // initialized while createRefreshableView runs.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(View.GONE);
        return label;
    }

    /**
     * 创建可刷新的视图，并把 mHeaderLabel、mFooterLabel 放进去
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 视图已在顶部，可以下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 视图已在底部，可以上拉 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return mProxy;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 刷新或加载结束，收起提示
     */
    public final void onRefreshComplete() {
        // With mRefreshState cleared and the distance 0, the following updateLabels hides both
        // labels.
        mRefreshState = PULL_NONE;
        mPullState = PULL_NONE;
        mPullDistance = 0;
        updateLabels();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture is claimed only once checkPullStart has picked a direction; until then
        // events go on to the child, so it can scroll normally.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                // Resetting here drops any pull left from an earlier gesture.
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                break;
        }
        return mPullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子视图接收时由这里接收整个手势
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mPullState = PULL_NONE;
                // Returning true keeps the move and up events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull may already have been set during interception; otherwise it is checked
                // here for gestures this view received from the down event on.
                if (mPullState == PULL_NONE) {
                    checkPullStart(ev);
                }
                if (mPullState != PULL_NONE) {
                    // Distance from the down point divided by FRICTION; a 240 px drag gives 120 px
                    // of label height.
                    mPullDistance = (int) (Math.abs(ev.getY() - mInitialY) / FRICTION);
                    updateLabels();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState != PULL_NONE) {
                    // mPullState is cleared before startRefresh, so the refresh is tracked only by
                    // mRefreshState.
                    int state = mPullState;
                    mPullState = PULL_NONE;
                    // For example, with mRefreshHeight 100 a released pull of 120 refreshes and
                    // one of 80 collapses.
                    if (mPullDistance >= mRefreshHeight) {
                        startRefresh(state);
                    } else {
                        mPullDistance = 0;
                        updateLabels();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void checkPullStart(MotionEvent ev) {
        // No new pull starts while a refresh runs or once a direction is already chosen.
        if (mRefreshState != PULL_NONE || mPullState != PULL_NONE) {
            return;
        }
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        // Needs travel beyond the slop and more vertical than horizontal, so sideways swipes stay
        // with the child.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        // A positive dy is a downward drag, and the subclass must confirm the view is at its top;
        // the upward case mirrors this at the bottom.
        if (dy > 0 && mMode != Mode.PULL_FROM_END && isReadyForPullStart()) {
            mPullState = PULL_FROM_START;
        } else if (dy < 0 && mMode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
            mPullState = PULL_FROM_END;
        }
    }

    private void startRefresh(int state) {
        mRefreshState = state;
        // Holds the label at exactly the refresh height while the refresh runs.
        mPullDistance = mRefreshHeight;
        updateLabels();
        // With no listener nothing would ever end the refresh, so it completes at once.
        if (mOnRefreshListener == null) {
            onRefreshComplete();
        } else if (state == PULL_FROM_START) {
            mOnRefreshListener.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * 按当前状态更新头部和尾部提示的文字和高度
     */
    void updateLabels() {
        // A running refresh takes priority over a pull; when both are PULL_NONE the pull-up text
        // is picked, but neither label is shown.
        int state = mRefreshState != PULL_NONE ? mRefreshState : mPullState;
        String text;
        if (mRefreshState != PULL_NONE) {
            text = state == PULL_FROM_START ? "正在刷新…" : "正在加载…";
        } else if (mPullDistance >= mRefreshHeight) {
            text = state == PULL_FROM_START ? "松开刷新" : "松开加载更多";
        } else {
            text = state == PULL_FROM_START ? "下拉刷新" : "上拉加载更多";
        }
        // Adds the last-updated time on a second line when one was set through LoadingLayoutProxy.
        if (!TextUtils.isEmpty(mLastUpdatedLabel)) {
            text = text + "\n" + mLastUpdatedLabel;
        }
        showLabel(mHeaderLabel, state == PULL_FROM_START, text);
        showLabel(mFooterLabel, state == PULL_FROM_END, text);
    }

    private void showLabel(TextView label, boolean shown, String text) {
        // A distance of zero hides even the label that matches the direction.
        if (!shown || mPullDistance == 0) {
            label.setVisibility(View.GONE);
            return;
        }
        label.setText(text);
        ViewGroup.LayoutParams params = label.getLayoutParams();
        // The height changes only once the label has layout params, which the subclass supplies.
        if (params != null) {
            params.height = mPullDistance;
            label.setLayoutParams(params);
        }
        label.setVisibility(View.VISIBLE);
    }
}
