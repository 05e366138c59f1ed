/*
 * Shows the detail screen of one teacher or institution: three tabs swap fragments in one
 * container under a sliding indicator, and a bottom bar lets the user collect the profile or open
 * a chat. The id and type come from intent extras into the static fields teacherUserId and
 * teacherUserType. onClick passes them to IndexFragment, and addCollection sends them to the
 * server. onDetailLoaded, the OnActionListener callback, stores the collect state and id and posts
 * them to the handler as messages 10 and 20; the add and delete results post 40 and 30.
 * onCollectClick picks add or delete from collectState, so it only acts once onDetailLoaded has
 * supplied a state.
 */
package com.obrotia;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.fragment.CourseFragment;
import com.obrotia.fragment.IndexFragment;
import com.obrotia.fragment.OnActionListener;
import com.obrotia.fragment.WonderfulMomentFragment;
import com.obrotia.image.ImageLoader2;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserDetail;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 老师/机构详情界面
 */
public class TeacherDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, OnActionListener {
    /**
     * Static and public, so every instance shares it; it starts as the extra key text, but
     * initTitle overwrites it with the id from the intent, and onClick and addCollection read that
     * value.
     */
    public static String teacherUserId = "teacher_detail_user_id";
    /**
     * Shared like teacherUserId; after initTitle it holds the type extra, and "teacher" and
     * "institution" are the values this class reacts to.
     */
    public static String teacherUserType = "teacher_detail_user_type";
    private ToolbarTopFirstView toolbar;
    ImageLoader2 imageLoader;

    ImageView avatarView;
    private Button addFriendButton;
    TextView teacherNameView;
    ImageView sexView;
    TextView signatureView;
    private TextView indexTab;
    private TextView courseTab;
    private TextView momentTab;
    private ImageView lineView;
    private LinearLayout collectLayout;
    TextView collectView;
    private LinearLayout privateChatLayout;
    private TextView privateChatView;
    private LinearLayout shareLayout;
    private TextView shareView;

    private IndexFragment indexFragment;
    private CourseFragment courseFragment;
    private WonderfulMomentFragment momentFragment;
    private ScrollView scrollView;
    private MyApplication app;
    /**
     * Server id of this profile's collection record, which deleteCollection needs; set by
     * onDetailLoaded and replaced with the new id after a successful add.
     */
    private String collectionId = null;
    /**
     * Holds "yes" or "no" as handed to onDetailLoaded; any other value, including null before the
     * callback, makes onCollectClick do nothing.
     */
    String collectState = null;
    /**
     * Copied once in initViews, so onCollectClick judges login by the state at creation, while the
     * requests read a fresh session id from app.
     */
    String sessionId = null;
    private int indicatorWidth = 0; // 动画图片宽度
    private int screenWidth = 0;
    /**
     * Left margin that centers the indicator image inside its third of the screen; set by
     * initIndicator, and together with indicatorWidth it gives the tab step used by onClick.
     */
    private int indicatorOffset = 0;
    /**
     * Updated by animateIndicator, so the next animation starts from the x position of the current
     * tab.
     */
    private int currentTab = 0; // 当前Tab页面

    /**
     * One Bundle reused for IndexFragment's arguments; only the index tab receives it.
     */
    private Bundle arguments = new Bundle();
    /**
     * Receives the what-codes 10, 20, 30 and 40 posted by the detail and collection callbacks.
     */
    private Handler handler = new TeacherDetailsHandler(this);


    /** 设置滑动条的宽度为屏幕的1/3(根据Tab的个数而定) */
    private void initIndicator() {
        lineView = (ImageView) findViewById(R.id.iv_line);
        indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_gang_defaut).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Worked example: a 1080 px screen and a 120 px image give (360 - 120) / 2 = 120 px, so
        // the image sits centered in the first 360 px third; integer division drops any odd pixel.
        indicatorOffset = (screenWidth / 3 - indicatorWidth) / 2;// 计算初始偏移量
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
        // The view is one third wide, and the matrix below moves the bitmap inside it rather than
        // moving the view.
        layoutParams.width = screenWidth / 3;
        lineView.setLayoutParams(layoutParams);
        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        lineView.setImageMatrix(matrix);// 设置动画初始位置
    }


    /**
     * 移动动画
     * @param tabOffset 两个相邻Tab之间的偏移量
     * @param tabIndex 目标Tab的下标
     */
    private void animateIndicator(int tabOffset, int tabIndex) {
        // Both ends are measured from the start position: going from tab 0 to tab 2 with a 360 px
        // step runs from 0 to 720 px. currentTab is updated right after the animation is built, so
        // the next call starts where this one ends.
        TranslateAnimation animation = new TranslateAnimation(currentTab * tabOffset, tabOffset * tabIndex, 0, 0);
        currentTab = tabIndex;
        // Keeps the indicator at the end position; without it the view would jump back to tab 0
        // when the animation finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        lineView.startAnimation(animation);
    }


    /**
     * Fragments are created lazily, so only those already added are hidden; the caller then shows
     * or adds the chosen one in the same transaction.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (indexFragment != null) {
            ft.hide(indexFragment);
        }
        if (courseFragment != null) {
            ft.hide(courseFragment);
        }
        if (momentFragment != null) {
            ft.hide(momentFragment);
        }
    }


    /** 删除老师（收藏） */
    private void deleteCollection(String collectId) {
        // Returns before any dialog is shown when offline, so no loading dialog is left open.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // The server identifies the record only by the id stored from onDetailLoaded or from a
        // previous add; a null id is put into the map as is.
        params.put("userCollectionId", collectId);
        if (!TextUtils.isEmpty("http://203.0.113.10//user/collection/deleteUserCollection.do")) {
            // The response goes to TeacherDetailsDeleteResponseListener, which is built with this
            // activity and the request; method code 1 and the headers follow the same pattern as
            // addCollection.
            SessionStringRequest request = new SessionStringRequest(1,
                "http://203.0.113.10//user/collection/deleteUserCollection.do", params, null);
            TeacherDetailsDeleteResponseListener listener = new TeacherDetailsDeleteResponseListener(this, request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(listener);
            // The session id is read again from app here, not from the cached sessionId field.
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }


    /** initialize the view components */
    private void initViews() {
        toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        // Must run after toolbar is found, because it sets the title view's text.
        initTitle();
        toolbar.getBackView().setOnClickListener(this);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        scrollView = (ScrollView) findViewById(R.id.sv);
        avatarView = (ImageView) findViewById(R.id.iv_teacher_avatar);
        addFriendButton = (Button) findViewById(R.id.btn_add_friend);
        addFriendButton.setOnClickListener(this);
        teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
        sexView = (ImageView) findViewById(R.id.iv_teacher_sex);
        signatureView = (TextView) findViewById(R.id.tv_personalized_signature);
        indexTab = (TextView) findViewById(R.id.tv_index);
        indexTab.setOnClickListener(this);
        courseTab = (TextView) findViewById(R.id.tv_course);
        courseTab.setOnClickListener(this);
        momentTab = (TextView) findViewById(R.id.tv_wonderful_moment);
        momentTab.setOnClickListener(this);
        lineView = (ImageView) findViewById(R.id.iv_line);
        collectLayout = (LinearLayout) findViewById(R.id.layout_collect);
        collectLayout.setOnClickListener(this);
        collectView = (TextView) findViewById(R.id.tv_collect);
        privateChatLayout = (LinearLayout) findViewById(R.id.layout_private_chat);
        privateChatLayout.setOnClickListener(this);
        privateChatView = (TextView) findViewById(R.id.tv_private_chat);
        shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(this);
        shareView = (TextView) findViewById(R.id.tv_share);
        app = (MyApplication) getApplication();
        imageLoader = MyApplication.getFullScreenImageLoader(this);
        sessionId = app.getUserInfo().getSessionId();
        // Opens the index tab as the start page. This runs before initIndicator, so
        // indicatorOffset and indicatorWidth are still 0 and the first indicator animation goes
        // from 0 to 0.
        onClick(indexTab);
    }


    /** 根据用户类型设置标题 */
    private void initTitle() {
        try {
            // Refreshes the shared static fields from this activity's own intent each time it
            // runs.
            teacherUserId = getIntent().getStringExtra("teacher_detail_user_id");
            teacherUserType = getIntent().getStringExtra("teacher_detail_user_type");
            // A missing type extra makes this throw, and the catch reports it without changing the
            // title; types other than the two below also leave the title unchanged.
            if (teacherUserType.equals("teacher")) {
                toolbar.getTitleView().setText("老师详情");
            } else if (teacherUserType.equals("institution")) {
                toolbar.getTitleView().setText("机构详情");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** 收藏按钮的点击事件 */
    private void onCollectClick() {
        // Logged in means a non-null, non-empty session id as captured at creation.
        if ((sessionId != null) && (!sessionId.equals(""))) {
            // The constants come first, so a null collectState falls through both branches instead
            // of throwing.
            if ("no".equals(collectState)) {
                addCollection();
            } else if ("yes".equals(collectState)) {
                deleteCollection(collectionId);
            }
        } else {
            showErrorDialog(TeacherDetailsActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
        }
    }


    /** 收藏老师/机构 */
    private void addCollection() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // The user type doubles as the collection type, for example "teacher" or "institution" as
        // read from the intent.
        params.put("userCollectionType", teacherUserType);
        params.put("objectRefId", teacherUserId);
        if (!TextUtils.isEmpty("http://203.0.113.10//user/collection/addUserCollection.do")) {
            SessionStringRequest request = new SessionStringRequest(1,
                "http://203.0.113.10//user/collection/addUserCollection.do", params, null);
            TeacherDetailsAddResponseListener listener = new TeacherDetailsAddResponseListener(this, request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(listener);
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }


    /** 发送消息到 handler */
    @Override
    public void onDetailLoaded(UserDetail userDetail, String state, String collectId) {
        try {
            if (userDetail != null) {
                // 10: 更新详情信息
                handler.sendMessage(handler.obtainMessage(10, userDetail));
            }
            // State and id are stored and message 20 is sent even when userDetail is null, so the
            // collect button can update without detail data.
            collectState = state;
            collectionId = collectId;
            // 20: 更新收藏状态
            handler.sendMessage(handler.obtainMessage(20, collectState));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only code "0" counts as success and posts 30. A null code fails the first test, then throws
     * on the next equals; the catch swallows it and nothing is shown.
     */
    protected void onDeleteCollectionResult(String result) {
        try {
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            if ((response.getCode() != null) && response.getCode().equals("0")) {
                // 30: 已取消收藏
                handler.sendMessage(handler.obtainMessage(30));
            } else if (response.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                showErrorDialog(TeacherDetailsActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (response.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                showErrorDialog(TeacherDetailsActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                // Any other code shows the server's message text.
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the new record id comes from data.userCollectionId and is kept in collectionId,
     * so the next collect click can delete it.
     */
    protected void onAddCollectionResult(String result) {
        try {
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            if ((response.getCode() != null) && response.getCode().equals("0")) {
                if (response.getData() != null) {
                    JSONObject object = new JSONObject(response.getData());
                    if (object != null) {
                        // optString yields an empty string when the key is missing, so message 40
                        // is then not sent.
                        collectionId = object.optString("userCollectionId");
                        if ((collectionId != null) && !collectionId.equals("")) {
                            // 40: 已收藏
                            handler.sendMessage(handler.obtainMessage(40));
                        }
                    }
                }
            } else if (response.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                showErrorDialog(TeacherDetailsActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (response.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                showErrorDialog(TeacherDetailsActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun on every click, but only the three tab branches commit it; the
        // other branches leave it unused.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        // Distance between adjacent tab positions: with the numbers from initIndicator, 120 * 2 +
        // 120 = 360, which equals one third of a 1080 px screen.
        int tabOffset = indicatorOffset * 2 + indicatorWidth;// 两个相邻页面的偏移量
        if (v == indexTab) {
            try {
                scrollView.smoothScrollTo(0, 0); // 垂直位置归零
                // The first visit adds the fragment with the id and type; later visits only show
                // the existing instance, so its arguments are not refreshed.
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    arguments.putString("teacher_detail_user_id", teacherUserId);
                    arguments.putString("teacher_detail_user_type", teacherUserType);
                    indexFragment.setArguments(arguments);
                    ft.add(R.id.fl_content, indexFragment);
                } else {
                    ft.show(indexFragment);
                }
                // Each tab runs the same three steps in order: color the selected title, slide the
                // indicator to that tab, then commit the hide and show.
                setTitleColor(0);
                animateIndicator(tabOffset, 0);
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == courseTab) {
            if (courseFragment == null) {
                courseFragment = new CourseFragment();
                ft.add(R.id.fl_content, courseFragment);
            } else {
                ft.show(courseFragment);
            }
            scrollView.smoothScrollTo(0, 0); // 垂直位置归零
            setTitleColor(1);
            animateIndicator(tabOffset, 1);
            ft.commit();
        } else if (v == momentTab) {
            if (momentFragment == null) {
                momentFragment = new WonderfulMomentFragment();
                ft.add(R.id.fl_content, momentFragment);
            } else {
                ft.show(momentFragment);
            }
            scrollView.smoothScrollTo(0, 0); // 垂直位置归零
            setTitleColor(2);
            animateIndicator(tabOffset, 2);
            ft.commit();
        } else if (v == toolbar.getBackView()) {
            finish();
        } else if (v == collectLayout) {
            onCollectClick();
        } else if (v == privateChatLayout) {
            // Passes the id, name and avatar straight from this activity's intent extras, not from
            // the static fields.
            ChatClient.openChat(this, getIntent().getStringExtra("teacher_detail_user_id"),
                getIntent().getStringExtra("teacher_detail_user_name"),
                getIntent().getStringExtra("teacher_detail_user_avatar"));
        } else if (v != shareLayout && v == addFriendButton) {
            ChatClient.openChat(this, getIntent().getStringExtra("teacher_detail_user_id"), null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_details);
        // initViews must come first, because it finds lineView and the tab views that
        // initIndicator and onClick use.
        initViews();
        initIndicator();
    }


    @Override
    protected void onResume() {
        super.onResume();
        initTitle(); // 上面打开过的另一个详情界面会改写共享的老师 id 和类型
    }


    @Override
    public void setTitleColor(int tabIndex) {
        switch (tabIndex) {
        case 0:
            indexTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            courseTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            momentTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        case 1:
            courseTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            indexTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            momentTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        case 2:
            momentTab.setTextColor(getResources().getColor(R.color.tab_title_selected));
            indexTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            courseTab.setTextColor(getResources().getColor(R.color.tab_title_unselected));
            break;
        }
    }
}
