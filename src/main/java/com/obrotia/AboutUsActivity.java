/*
 * Shows the about screen: a toolbar with a back button and five tappable rows that open other
 * screens, check for a newer version or share the app. The version check posts the app type and
 * the installed version code with the user's session id, and the reply goes to an AboutUsListener.
 * handleUpdateResponse starts UpdateSerivce when a success reply reports a version different from
 * the installed one. Sharing goes through ShareHelper, and the picked item comes back through
 * onDataSelected, which forwards it to WBShareActivity.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UpdateInfo;
import com.obrotia.service.UpdateSerivce;
import com.obrotia.share.ShareCommonData;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.AppUtils;
import com.obrotia.utils.ShareDataCallback;
import com.obrotia.utils.ShareHelper;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;
import com.obrotia.weibo.WBShareActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AboutUsActivity extends BaseFragmentActivity implements View.OnClickListener, ShareDataCallback {


    private ToolbarTopFirstView toolbar;
    private ScrollView scrollView;
    private RelativeLayout functionIntroLayout;
    private RelativeLayout systemInformsLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout checkVersionLayout;
    private RelativeLayout recommendLayout;
    private MyApplication app;
    private View contentView;


    /**
     * Binds views after setContentView. The back view and all five rows share this activity as
     * their click listener, so onClick tells them apart by object identity.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        toolbar.getTitleView().setText("关于这儿有戏");
        toolbar.getBackView().setOnClickListener(this);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        scrollView = (ScrollView) findViewById(R.id.sv);
        // contentView is the anchor passed to ShareHelper.show, so share must not run before
        // initViews has set it.
        contentView = scrollView;
        scrollView.smoothScrollTo(0, 0);
        functionIntroLayout = (RelativeLayout) findViewById(R.id.rl_function_intro);
        functionIntroLayout.setOnClickListener(this);
        systemInformsLayout = (RelativeLayout) findViewById(R.id.rl_system_informs);
        systemInformsLayout.setOnClickListener(this);
        helpLayout = (RelativeLayout) findViewById(R.id.rl_help_and_feedback);
        helpLayout.setOnClickListener(this);
        checkVersionLayout = (RelativeLayout) findViewById(R.id.rl_check_new_version);
        checkVersionLayout.setOnClickListener(this);
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend_friend);
        recommendLayout.setOnClickListener(this);
    }

    private void share(ShareCommonData data) {
        // This activity is both the context and the ShareDataCallback, so the chosen item comes
        // back through onDataSelected.
        ShareHelper helper = new ShareHelper(this, this);
        helper.show(contentView, data);
    }

    private void checkVersion() {
        // With no network it only shows a toast and returns before the loading dialog is opened,
        // so no dialog is left showing.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // 版本类型
        params.put("appType", "android_teacher");
        // 版本号
        params.put("version", String.valueOf(AppUtils.getVersionCode(this)));
        String url = "http://203.0.113.10//mobile/version/checkVersion.do";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, params, null);
        // The listener is given both this activity and the request, so the reply is handled
        // outside this method.
        AboutUsListener listener = new AboutUsListener(this, request);
        request.addHeader("Accept-Encoding", "*");
        request.setListener(listener);
        // app.getUserInfo() is dereferenced without a null check, so user info must already be
        // loaded here.
        request.setSessionId(app.getUserInfo().getSessionId());
        request.sendIfConnected(this);
    }

    @Override
    public void onDataSelected(Object data) {
        // Only ShareCommonData is forwarded, under the extra key extra_common_object; any other
        // selection is ignored.
        if (data instanceof ShareCommonData) {
            Intent intent = new Intent(this, WBShareActivity.class);
            intent.putExtra("extra_common_object", (ShareCommonData)data);
            startActivity(intent);
        }
    }

    /**
     * Parses a reply in the BaseResponse envelope, where code "0" means success and the data field
     * holds an UpdateInfo as a JSON string. Any parse failure, missing data or null field is
     * caught below and only logged.
     */
    protected void handleUpdateResponse(String response) {
        try {
            BaseResponse base = JSON.parseObject(response, BaseResponse.class);
            if (base.getCode() != null && base.getCode().equals("0")) {
                UpdateInfo updateInfo = null;
                if (base.getData() != null) {
                    JSONObject respObject = new JSONObject(base.getData());
                    if (respObject != null) {
                        updateInfo = JSON.parseObject(respObject.toString(),
                                UpdateInfo.class);
                        if (updateInfo != null) {
                            // Only string inequality is tested. For example, an installed version
                            // code of 11 against a server "12" starts the update service, and so
                            // does a server "10"; only "11" does nothing.
                            if (!updateInfo.getVersion().equals(String.valueOf(AppUtils.getVersionCode(this)))) {
                                Intent intent = new Intent(this, UpdateSerivce.class);
                                intent.putExtra("updateInfo", updateInfo);
                                startService(intent);
                            }
                        }
                    }
                }
            } else {
                // A null code also lands in this branch, and the equals call then throws into the
                // catch. Session errors open an error dialog, and any other code shows the
                // server's message as a toast.
                if (base.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                    showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
                } else if (base.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                    showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
                } else {
                    Toast.makeText(this, base.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toolbar.getBackView()) {
            finish();
        } else if (v == functionIntroLayout) {
            startActivityWithSlide(this, FunctionIntroductionActivity.class);
        } else if (v == systemInformsLayout) {
            startActivityWithSlide(this, SystemInformsActivity.class);
        } else if (v == helpLayout) {
            startActivityWithSlide(this, HelpAndFeedbackActivity.class);
        } else if (v == checkVersionLayout) {
            checkVersion();
        } else if (v == recommendLayout) {
            // The share payload is built fresh on each tap, with a fixed title, content and link.
            ShareCommonData data = new ShareCommonData();
            data.setShareTitle("老师详情界面分享测试标题");
            data.setShareContent("老师详情界面分享测试内容");
            data.setShareUrl("http://share.example");
            share(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls would find nothing.
        setContentView(R.layout.about_us);
        initViews();
    }

}
