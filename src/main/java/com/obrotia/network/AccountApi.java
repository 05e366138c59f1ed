/*
 * Builds and sends the account POST requests (password change and reset, verification code,
 * collection, leave message, login) and routes each reply to its own listener. Every method fills
 * a form map, wraps it in a SessionStringRequest, attaches a listener that keeps this object as
 * owner, and dispatches through sendIfConnected with the stored context. Listeners read the shared
 * context and app fields from here and answer the caller's Handler with what codes 1 to 8, where
 * odd codes report a reply and even codes a failure.
 */
package com.obrotia.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Request;
import com.obrotia.MyApplication;
import com.obrotia.callback.LoginCallback;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.utils.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

public class AccountApi {
    private UserInfoStore session;
    /**
     * Package-private so the listeners can read it; a null context makes AddCollectionListener
     * post a failure and LoginListener discard the reply.
     */
    Context context;
    /**
     * Listeners use it to read the current UserInfo, and LoginListener also saves the updated one
     * through it.
     */
    MyApplication app;
    public AccountApi(MyApplication app, Context ctx) {
        context = ctx;
        this.app = app;
        session = app.getUserManager();
    }
    /**
     * Wraps obj in a Message with the given what and sends it. Nothing is sent when either handler
     * or obj is null, so callers that signal failure without data pass an empty string instead of
     * null.
     */
    void postMessage(Handler handler, int what, Object  obj) {
        if (handler != null && obj != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends old and new password as form fields; UpdatePasswordListener answers the handler with
     * what 5 on a parsed reply or what 6 on a flagged server error.
     */
    public void updatePassword(Handler handler, String oldpassword, String newpassword)
    {
        String url = "http://203.0.113.10//user/updatePassword.do";

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("oldPassword", oldpassword);
        map.put("newPassword", newpassword);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        UpdatePasswordListener listener = new UpdatePasswordListener(this, request, handler);
        request.addHeader("Accept-Encoding", "*");
        // Attaches the session id that LoginListener stored in UserInfo after a successful login.
        request.setSessionId(app.getUserInfo().getSessionId());
        request.setListener(listener);
        request.sendIfConnected(context);
    }

    /**
     * Checks the phone verification code and sets the new password in a single request;
     * ResetPasswordListener answers the handler with what 1 or what 2.
     */
    public void resetPassword(Handler handler, String userName, String randCode, String password)
    {
        String url = "http://203.0.113.10//user/findPasswordPhoneRandCodeCheck.do";

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        map.put("phoneRandCode", randCode);
        map.put("password", password);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        ResetPasswordListener listener = new ResetPasswordListener(this, request, handler);
        request.addHeader("Accept-Encoding", "*");
        request.setSessionId(app.getUserInfo().getSessionId());
        request.setListener(listener);
        request.sendIfConnected(context);
    }

    /**
     * type selects the endpoint: 2 picks the password-recovery code URL, while 1 and every other
     * value pick the registration one, so type 0 behaves like 1. No handler is taken, because
     * SendCodeListener reports only by toast.
     */
    public void sendRandCode(String username, int type) {
        String url;
        if (1 == type) {
            url = "http://203.0.113.10/user/registerRandCodeSend.do";
        } else if (2 == type) {
            url = "http://203.0.113.10//user/findPasswordPhoneRandCodeSend.do";
        } else {
            url = "http://203.0.113.10/user/registerRandCodeSend.do";
        }

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("username", username);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        SendCodeListener listener = new SendCodeListener(this, request);
        request.addHeader("Accept-Encoding", "*");
        request.setSessionId(app.getUserInfo().getSessionId());
        request.setListener(listener);
        request.sendIfConnected(context);
    }

    /**
     * The userCollectionType field is filled from objectRefType. AddCollectionListener posts what
     * 7 with the parsed CaptionHolder, or what 8 with an empty string on a failed reply.
     */
    public void addCollection(Handler handler, String objectRefType, String objectRefId) {
        String url = "http://203.0.113.10//user/collection/addUserCollection.do";

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("userCollectionType", objectRefType);
        map.put("objectRefId", objectRefId);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        AddCollectionListener listener = new AddCollectionListener(this, request, handler);
        request.addHeader("Accept-Encoding", "*");
        request.setListener(listener);
        request.setSessionId(app.getUserInfo().getSessionId());
        request.sendIfConnected(context);
    }

    /**
     * The three arguments map one to one onto form fields. LeaveMessageListener hands the raw
     * reply back with what 3, or the error message with what 4.
     */
    public void addLeaveMessage(Handler handler, String leaveObject, String LeaveObjectType, String messageCnt)
    {
        String url = "http://203.0.113.10//mobile/leaveMsg/addLeaveMsg.do";

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("leaveObject", leaveObject);
        map.put("leaveObjectType", LeaveObjectType);
        map.put("messageContent", messageCnt);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        LeaveMessageListener listener = new LeaveMessageListener(this, request, handler);
        request.addHeader("Accept-Encoding", "*");
        request.setSessionId(app.getUserInfo().getSessionId());
        request.setListener(listener);
        request.sendIfConnected(context);
    }

    /**
     * Unlike the other calls, no session id is set, because LoginListener is what obtains and
     * stores it. The plain password goes to the listener so that a processed form can be stored
     * after success; callback may be null.
     */
    public void login(String username, String password, LoginCallback callback) {
        String url = "http://203.0.113.10/user/teacherLogin.do";

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("password", password);

        SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
                url, map, null);
        LoginListener listener = new LoginListener(this, request, password, callback);
        request.addHeader("Accept-Encoding", "*");
        request.setListener(listener);
        request.sendIfConnected(context);
    }
}
