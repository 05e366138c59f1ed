/*
 * Stand-in for the netroid HTTP library (not served by a registry). perform() sends the request over
 * HTTP on a worker thread and delivers the body or the error to the listener on the main looper.
 */
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final Handler DELIVERY = new Handler(Looper.getMainLooper());

    private final int method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private Listener<? super T> listener;

    public Request(int method, String url, Listener<? super T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setListener(Listener<? super T> listener) {
        this.listener = listener;
    }

    public Listener<? super T> getListener() {
        return listener;
    }

    protected Map<String, String> getParams() {
        return null;
    }

    protected abstract T parseResponse(byte[] body, String charset);

    public void perform() {
        if (listener != null) {
            listener.onPreExecute();
        }
        // Each perform() sends once on a thread of its own, unlike netroid, whose RequestQueue
        // dispatches requests with a retry policy and a cache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = parseResponse(send(), "UTF-8");
                    deliver(result, null);
                } catch (Exception e) {
                    deliver(null, e instanceof NetroidError ? (NetroidError) e : new NetroidError(String.valueOf(e)));
                }
            }
        }, "netroid").start();
    }

    private void deliver(final T result, final NetroidError error) {
        DELIVERY.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(error);
                }
                listener.onFinish();
            }
        });
    }

    private byte[] send() throws Exception {
        StringBuilder form = new StringBuilder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        String target = url;
        if (method == Method.GET && form.length() > 0) {
            target += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method == Method.POST ? "POST" : "GET");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        if (method == Method.POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        int status = conn.getResponseCode();
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
        }
        conn.disconnect();
        if (status >= 400) {
            throw new NetroidError(body.toString("UTF-8"));
        }
        return body.toByteArray();
    }
}
