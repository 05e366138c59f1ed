/*
 * Part of the backend stand-in: one request, its form parameters and its session.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

class Call {

    final Backend backend;
    final Map<String, String> params;
    private final String sessionId;
    private final byte[] body;

    Call(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        String query = exchange.getRequestURI().getRawQuery();
        body = Backend.readAll(exchange.getRequestBody());
        params = Backend.parseForm((query == null ? "" : query) + "&" + new String(body, StandardCharsets.UTF_8));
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

    /** The content of a multipart/form-data part, or null without one of that name. */
    byte[] filePart(String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (!text.startsWith("--") || at < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", at) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf(boundary, start));
    }

    /** The signed-in user; "1002" without a known session. */
    JSONObject user() throws Backend.Fail {
        String userId = sessionId == null ? null : backend.sessions.get(sessionId);
        if (userId == null) {
            throw new Backend.Fail("1002", "未登录,请登录");
        }
        return backend.find("users", "userId", userId);
    }
}
