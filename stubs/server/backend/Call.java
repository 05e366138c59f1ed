/*
 * Part of the backend stand-in: one request, its form parameters and its session.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Call {

    final Backend backend;
    final Map<String, String> params;
    /** The files of a multipart body, by part name. */
    final Map<String, Multipart.Part> files = new HashMap<String, Multipart.Part>();
    private final String sessionId;

    Call(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        String query = exchange.getRequestURI().getRawQuery();
        byte[] raw = Backend.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            params = Backend.parseForm(query == null ? "" : query);
            Multipart.parse(raw, type, params, files);
        } else {
            String body = new String(raw, StandardCharsets.UTF_8);
            params = Backend.parseForm((query == null ? "" : query) + "&" + body);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String id = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    id = part.trim().substring("JSESSIONID=".length());
                }
            }
        }
        sessionId = id;
    }

    String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be given and not blank. */
    String required(String name, String message) throws Backend.Fail {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Backend.Fail("1", message);
        }
        return value;
    }

    String sessionId() {
        return sessionId;
    }

    /** The signed-in user; "1002" without a known session. */
    JSONObject user() throws Backend.Fail {
        String userId = sessionId == null ? null : backend.sessions.get(sessionId);
        if (userId == null) {
            throw new Backend.Fail("1002", "未登录,请登录");
        }
        if (System.currentTimeMillis() - backend.lastUsed.get(sessionId) > Backend.SESSION_TIMEOUT) {
            throw new Backend.Fail("1003", "登录超时，请重新登录");
        }
        backend.lastUsed.put(sessionId, System.currentTimeMillis());
        return backend.find("users", "userId", userId);
    }
}
