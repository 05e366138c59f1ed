/*
 * Sends one file plus optional text fields as a multipart/form-data POST through
 * HttpURLConnection, blocking until the whole response has been read. Both public entry points go
 * through post; uploadWithSession adds the logged-in user's session ID as a JSESSIONID cookie. The
 * URL is first rewritten by SessionStringRequest.resolveUrl. The response body is returned as
 * UTF-8 text whether the status means success or error.
 */
package com.obrotia.network;

import android.app.Activity;

import com.obrotia.MyApplication;
import com.obrotia.net.SessionStringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 以 multipart/form-data 上传文件，在调用线程中同步执行，返回响应字符串
 */
public class UploadUtil {

    /**
     * UploadUtil has no fields, so the shared instance carries no state between uploads.
     */
    private static final UploadUtil instance = new UploadUtil();

    public static UploadUtil getInstance() {
        return instance;
    }

    public String upload(File file, String fileKey, String url, Map<String, ?> params) throws Exception {
        return post(file, fileKey, url, params, null);
    }

    /**
     * 带上当前登录会话上传
     */
    public String uploadWithSession(File file, String fileKey, String url, Map<String, ?> params,
            Activity activity) throws Exception {
        // The activity's application must be a MyApplication; an empty session ID sends no cookie.
        String sessionId = ((MyApplication) activity.getApplication()).getUserInfo().getSessionId();
        return post(file, fileKey, url, params, sessionId);
    }

    private String post(File file, String fileKey, String url, Map<String, ?> params, String sessionId)
            throws Exception {
        // A fresh random boundary per upload, so it is unlikely to occur inside the field values
        // or the file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(SessionStringRequest.resolveUrl(url)).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (sessionId != null && sessionId.length() > 0) {
            conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
        }
        OutputStream out = conn.getOutputStream();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Each value is turned into text by string concatenation, so a null value is sent
                // as the text null.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        // The file part always comes after every field, named by the file's own name and typed
        // application/octet-stream.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                .getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        copy(in, out);
        // The CRLF ends the file bytes, and the boundary with two trailing dashes closes the
        // multipart body.
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A status of 400 or above is read from the error stream, so a 500 response still returns
        // its body text instead of throwing here.
        copy(conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream(), body);
        conn.disconnect();
        return body.toString("UTF-8");
    }

    /**
     * Closes only the input stream; the caller closes or keeps the output.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
    }
}
