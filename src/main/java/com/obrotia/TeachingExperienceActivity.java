/*
 * Screen that loads the signed-in user's teaching experience into an editable box and posts edits
 * back. onCreate finds the views, starts a session-authenticated POST for the user detail with
 * TeachingExperienceLoadListener attached, and then binds the confirm button. handleResult turns a
 * detail reply into the box's text or into login or error feedback. submitExperience posts the
 * edited text to the update endpoint with TeachingExperienceModifyListener attached. The app field
 * is assigned only in loadUserDetail and reused by submitExperience.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.fragment.library.ToastUtil;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserDetail;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TeachingExperienceActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ToolbarTopFirstView toolbarView;
    private ScrollView scrollView;
    private EditText contentEdit;
    /**
     * Assigned in loadUserDetail rather than initViews; submitExperience reads the session id
     * through it.
     */
    private MyApplication app;

    /**
     * The last user detail parsed from the server; it stays null until a successful load.
     */
    private UserDetail userDetail = null;

    Button sureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the concept and result screens; only the title and the
        // submitted field differ.
        setContentView(R.layout.teaching_experience);

        initViews();
        loadUserDetail();
        // Must follow initViews, because it attaches a listener to the sureButton found there.
        bindListeners();
    }

    private void initViews() {
        toolbarView = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        toolbarView.getTitleView().setText("教学经历");
        toolbarView.getBackViewlay().setOnClickListener(this);
        toolbarView.getCommitView().setVisibility(View.INVISIBLE);

        scrollView = (ScrollView) findViewById(R.id.sv);
        sureButton = (Button) findViewById(R.id.bt_sure);
        // Starts the form scrolled to its top.
        scrollView.smoothScrollTo(0, 0);
        contentEdit = (EditText) findViewById(R.id.tv_context);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's back area is registered with this listener; any other view reaching
        // here does nothing.
        if (v == toolbarView.getBackViewlay()) {
            finish();
        }
    }

    private void loadUserDetail() {
        app = (MyApplication) getApplication();
        // Without a network only a toast appears: no request is sent and no loading dialog is
        // shown.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            showLoadingDialog();

            Map<String, String> params = new HashMap<String, String>();
            // The detail is requested for the current user's id, taken from the application
            // object.
            params.put("userId", app.getCurrentUserId());

            if (!TextUtils.isEmpty("http://203.0.113.10//user/queryUserDetail.do")) {
                SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                        "http://203.0.113.10//user/queryUserDetail.do", params, null);
                TeachingExperienceLoadListener listener = new TeachingExperienceLoadListener(
                        this, request);
                request.addHeader("Accept-Encoding", "*");
                request.setListener(listener);
                // The session id from the stored user info authenticates the call, so
                // getUserInfo() must return a logged-in user here.
                request.setSessionId(app.getUserInfo().getSessionId());
                request.sendIfConnected(this);
            }
        }
    }

    void bindListeners() {
        sureButton.setOnClickListener(new TeachingExperienceClickListener(this));
    }

    /**
     * Branches on the reply's code. For "0", data is parsed as a JSON object, and its userDetail
     * member, if present, is bound to UserDetail and shown. The two session codes open an error
     * dialog. Any other code toasts the server's message. Example: code "0" with data holding a
     * userDetail whose teachingExperience is some text puts that text in the box.
     */
    protected void handleResult(String result) {
        // Any exception thrown while parsing or branching is caught and only printed, so a bad
        // reply leaves the screen as it was.
        try {
            BaseResponse base = JSON.parseObject(result, BaseResponse.class);
            if (base.getCode() != null && base.getCode().equals("0")) {
                JSONObject obj = null;
                if (base.getData() != null) {
                    JSONObject msgObj = new JSONObject(base.getData());

                    // optJSONObject returns null instead of throwing when userDetail is missing or
                    // is not an object, and the check below then skips display.
                    obj = msgObj.optJSONObject("userDetail");
                    if (obj != null) {
                        // The org.json object is turned back into text so that fastjson can bind
                        // it to UserDetail.
                        userDetail = JSON.parseObject(obj.toString(), UserDetail.class);
                        showUserDetail(userDetail);
                    }
                }
            } else if (base.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (base.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                Toast.makeText(this, base.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUserDetail(UserDetail userDetail) {
        // Any failure while filling the box is caught and printed rather than ending the activity.
        try {
            contentEdit.setText(userDetail.getTeachingExperience());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only the teachingExperience field to the update endpoint that the concept and result
     * screens also use. Empty text is refused with a toast, and nothing is sent.
     */
    void submitExperience() {
        Map<String, String> params = new HashMap<String, String>();
        // Whitespace-only text passes this check, because TextUtils.isEmpty tests only for null or
        // zero length.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtil.showToast(this, "请输入信息");
        } else {
            params.put("teachingExperience", contentEdit.getText().toString());

            SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                    "http://203.0.113.10//user/updateNoUserTeachInfo.do", params, null);
            TeachingExperienceModifyListener listener = new TeachingExperienceModifyListener(this,
                    request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(listener);
            // The app field was set by loadUserDetail, which onCreate runs before any click can
            // reach this method.
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }
}
