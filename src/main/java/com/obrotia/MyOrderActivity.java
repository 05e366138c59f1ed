/*
 * Shows orders in three tabs: not started, in progress and completed. Each tab is backed by a
 * fragment that is created on first selection and afterwards only hidden and shown. Selecting a
 * tab hides every fragment, adds or shows the chosen one in fl_content, recolours the tab titles
 * and slides an indicator line under it. Fragments report counts through onCountChanged, which
 * writes them into the titles. Indexes 0, 1 and 2 mean the same tabs in onCountChanged,
 * setTitleColor and startLineAnimation.
 */
package com.obrotia;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.fragment.HasCompletedOrderFragment;
import com.obrotia.fragment.InTheOrderFragment;
import com.obrotia.fragment.NotStartOrderFragment;
import com.obrotia.fragment.OnCountChangedListener;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

public class MyOrderActivity extends BaseFragmentActivity implements View.OnClickListener,
        OnCountChangedListener {

    private ToolbarTopFirstView toolbar;
    private TextView inTheOrderTab;
    private TextView completedTab;
    private TextView notStartTab;
    private ImageView indicatorLine;
    private InTheOrderFragment inTheOrderFragment;
    private HasCompletedOrderFragment hasCompletedFragment;
    private NotStartOrderFragment notStartFragment;
    /**
     * lineOffset centres the indicator image inside one third of the screen, and currentIndex is
     * the tab the line currently sits under.
     */
    private int lineImageWidth = 0;
    private int screenWidth = 0;
    private int lineOffset = 0;
    private int currentIndex = 0;
    
    /**
     * For a 1080-pixel screen and a 120-pixel image, each tab is 360 pixels wide and lineOffset is
     * (360 - 120) / 2 = 120, so the image is shifted 120 pixels into its slot.
     */
    private void initLineImage() {
        indicatorLine = (ImageView) this.findViewById(R.id.iv_line);
        lineImageWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_gang_defaut).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        lineOffset = (screenWidth / 3 - lineImageWidth) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
        params.width = screenWidth / 3;
        indicatorLine.setLayoutParams(params);
        Matrix matrix = new Matrix();
        matrix.postTranslate(lineOffset, 0);
        indicatorLine.setImageMatrix(matrix);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (inTheOrderFragment != null) {
            transaction.hide(inTheOrderFragment);
        }
        if (hasCompletedFragment != null) {
            transaction.hide(hasCompletedFragment);
        }
        if (notStartFragment != null) {
            transaction.hide(notStartFragment);
        }
    }

    /**
     * Slides the line from the current tab to index in steps of tabWidth; with a tabWidth of 360,
     * going from 0 to 2 moves it from 0 to 720 pixels. setFillAfter keeps the line there after the
     * 300 ms run, and currentIndex is updated so the next move starts from this tab.
     */
    private void startLineAnimation(int tabWidth, int index) {
        Animation animation = new TranslateAnimation(tabWidth * currentIndex, tabWidth * index, 0, 0);
        currentIndex = index;
        animation.setFillAfter(true);
        animation.setDuration(300);
        indicatorLine.startAnimation(animation);
    }

    /**
     * Ends by selecting the not-started tab. This runs before initLineImage, so lineOffset and
     * lineImageWidth are still 0 and the first animation covers no distance. indicatorLine is also
     * looked up here because startLineAnimation uses it during that call.
     */
    private void initViews() {
        toolbar = (ToolbarTopFirstView)findViewById(R.id.ttfv_head);
        toolbar.getBackViewlay().setOnClickListener(this);
        toolbar.getTitleView().setText("我的订单");
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        inTheOrderTab = (TextView) findViewById(R.id.tv_in_the_order);
        inTheOrderTab.setOnClickListener(this);
        completedTab = (TextView) findViewById(R.id.tv_has_completed_order);
        completedTab.setOnClickListener(this);
        notStartTab = (TextView) findViewById(R.id.tv_not_start_order);
        notStartTab.setOnClickListener(this);
        indicatorLine =  (ImageView) this.findViewById(R.id.iv_line);
        onClick(notStartTab);
    }
    
    @Override
    public void onCountChanged(int index, int count) {
        // Unknown indexes leave the titles unchanged.
        switch (index) {
        case 0:
            notStartTab.setText("未开始(" + count + ")");
            break;
        case 1:
            inTheOrderTab.setText("进行中(" + count + ")");
            break;
        case 2:
            completedTab.setText("已完成(" + count + ")");
            break;
        }
    }
    
    @Override
    public void onClick(View v) {
        // All fragments are hidden first so only the chosen one ends up visible. The transaction
        // is committed only in the three tab branches, so the back buttons finish without applying
        // it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // Once initLineImage has run, this equals one third of the screen width, up to integer
        // rounding.
        int width = lineOffset * 2 + lineImageWidth;

        try {
            if (v == toolbar.getBackViewlay()) {
                finish();
            } else if (v == notStartTab) {
                if (notStartFragment == null) {
                    notStartFragment = new NotStartOrderFragment();
                    transaction.add(R.id.fl_content, notStartFragment);
                } else {
                    transaction.show(notStartFragment);
                }
                setTitleColor(0);
                startLineAnimation(width, 0);
                transaction.commit();
            } else if (v == inTheOrderTab) {
                if (inTheOrderFragment == null) {
                    inTheOrderFragment = new InTheOrderFragment();
                    transaction.add(R.id.fl_content, inTheOrderFragment);
                } else {
                    transaction.show(inTheOrderFragment);
                }
                setTitleColor(1);
                startLineAnimation(width, 1);
                transaction.commit();
            } else if (v == completedTab) {
                if (hasCompletedFragment == null) {
                    hasCompletedFragment = new HasCompletedOrderFragment();
                    transaction.add(R.id.fl_content, hasCompletedFragment);
                } else {
                    transaction.show(hasCompletedFragment);
                }
                setTitleColor(2);
                startLineAnimation(width, 2);
                transaction.commit();
            } else if (v == toolbar.getBackView()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order);
        initViews();
        initLineImage();
    }
    
    /**
     * Overrides the Activity method of the same name, but here the argument is a tab index, not a
     * colour. The selected tab gets tab_title_selected and the other two get tab_title_unselected.
     */
    @Override
    public void setTitleColor(int id) {
        switch (id) {
        case 0:
            notStartTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            inTheOrderTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            completedTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        case 1:
            inTheOrderTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            completedTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            notStartTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        case 2:
            completedTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            inTheOrderTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            notStartTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        }
    }
    
}
