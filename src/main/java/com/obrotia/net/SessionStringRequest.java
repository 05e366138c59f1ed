package com.obrotia.net;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 带会话的字符串请求：会话ID以Cookie发送，参数以表单提交
 */
public class SessionStringRequest extends Request<String> {

    /** 系统属性：替换后台与文件服务器地址的协议和主机，例如 http://127.0.0.1:8080 */
    public static final String SERVER_PROPERTY = "app.server";

    private final Map<String, String> params;

    public SessionStringRequest(int method, String url, Map<String, String> params, Listener<String> listener) {
        super(method, resolveUrl(url), listener);
        this.params = params;
    }

    /**
     * 设置了 app.server 时，把地址的协议和主机换成它
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null || !url.startsWith("http")) {
            return url;
        }
        int host = url.indexOf("://") + 3;
        int path = url.indexOf('/', host);
        // 后台替身的 HTTP 服务器不接受以 // 开头的路径，所以路径开头的多个 / 合为一个
        return server + (path < 0 ? "" : url.substring(path).replaceFirst("^/+", "/"));
    }

    public void setSessionId(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            addHeader("Cookie", "JSESSIONID=" + sessionId);
        }
    }

    /**
     * 网络可用时发送，否则直接以错误回调
     */
    public void sendIfConnected(Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            perform();
        } else if (getListener() != null) {
            getListener().onError(new NetroidError("network unavailable"));
            getListener().onFinish();
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected String parseResponse(byte[] body, String charset) {
        try {
            return new String(body, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }
}
