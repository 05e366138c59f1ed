/*
 * Part of the backend stand-in: login, registration, SMS codes, passwords, logout, the user's
 * detail and head image uploads (kept in memory and served back under /UploadFiles/head/).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

class AccountRoutes {

    static void register(final Backend b) {
        b.route("/user/teacherLogin.do", call -> {
            JSONObject user = b.find("users", "username", call.param("username"));
            if (user == null || !user.getString("password").equals(call.param("password"))) {
                throw new Backend.Fail("1001", "用户名或密码错误");
            }
            JSONObject data = new JSONObject(true);
            for (String key : new String[] {"userId", "userType", "username", "userHeadImageUrl",
                    "registerStatus", "personalitySignature"}) {
                data.put(key, user.getString(key) == null ? "" : user.getString(key));
            }
            data.put("sessionId", b.newSession(user.getString("userId")));
            return data;
        });
        b.route("/user/registerRandCodeSend.do", call -> {
            String phone = call.required("username", "请输入手机号");
            if (b.find("users", "username", phone) != null) {
                throw new Backend.Fail("1004", "该手机号已注册");
            }
            b.newSmsCode(phone);
            return null;
        });
        b.route("/user/findPasswordPhoneRandCodeSend.do", call -> {
            String phone = call.required("username", "请输入手机号");
            if (b.find("users", "username", phone) == null) {
                throw new Backend.Fail("1005", "该手机号未注册");
            }
            b.newSmsCode(phone);
            return null;
        });
        b.route("/user/findPasswordPhoneRandCodeCheck.do", call -> {
            String phone = call.required("username", "请输入手机号");
            JSONObject user = b.find("users", "username", phone);
            String code = b.smsCodes.get(phone);
            if (user == null || code == null || !code.equals(call.param("phoneRandCode"))) {
                throw new Backend.Fail("1006", "验证码错误");
            }
            user.put("password", call.required("password", "请输入密码"));
            b.smsCodes.remove(phone);
            return null;
        });
        b.route("/user/updatePassword.do", call -> {
            JSONObject user = call.user();
            if (!user.getString("password").equals(call.param("oldPassword"))) {
                throw new Backend.Fail("1007", "原密码错误");
            }
            user.put("password", call.required("newPassword", "请输入新密码"));
            return null;
        });
        b.route("/user/teacherRegister.do", call -> {
            String phone = call.required("username", "请输入手机号");
            String code = b.smsCodes.get(phone);
            if (b.find("users", "username", phone) != null) {
                throw new Backend.Fail("1004", "该手机号已注册");
            }
            if (code == null || !code.equals(call.param("phoneRandCode"))) {
                throw new Backend.Fail("1004", "验证码错误");
            }
            JSONArray users = b.store.getJSONArray("users");
            JSONObject user = new JSONObject(true);
            for (String key : ((JSONObject) users.get(0)).keySet()) {
                user.put(key, "");
            }
            int id = 0;
            for (Object o : users) {
                id = Math.max(id, ((JSONObject) o).getIntValue("userId"));
            }
            user.put("userId", String.valueOf(id + 1));
            user.put("username", phone);
            user.put("password", call.required("password", "请输入密码"));
            user.put("userType", "institution".equals(call.param("userType")) ? "institution" : "teacher");
            user.put("registerStatus", "0");
            users.add(user);
            b.smsCodes.remove(phone);
            JSONObject data = new JSONObject(true);
            data.put("userId", user.getString("userId"));
            data.put("username", phone);
            data.put("userType", user.getString("userType"));
            data.put("sessionId", b.newSession(user.getString("userId")));
            return data;
        });
        b.route("/user/loginOut.do", call -> {
            call.user();
            b.sessions.remove(call.sessionId());
            return null;
        });
        b.route("/user/queryCurrentUserDetail.do", call -> {
            JSONObject data = new JSONObject(true);
            data.put("userDetail", detail(call.user()));
            return data;
        });
        b.route("/user/queryUserDetail.do", call -> {
            String userId = call.param("userId");
            JSONObject user = userId == null || userId.isEmpty() ? call.user() : b.find("users", "userId", userId);
            if (user == null) {
                throw new Backend.Fail("1", "用户不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("userDetail", detail(user));
            JSONObject info = new JSONObject(true);
            for (String key : new String[] {"userId", "userType", "username", "realName", "userHeadImageId",
                    "userHeadImageUrl", "registerStatus"}) {
                info.put(key, user.getString(key));
            }
            data.put("user", info);
            JSONObject collection = collectionOf(b, call, user);
            data.put("isCollection", collection == null ? "no" : "yes");
            data.put("userCollectionId", collection == null ? "" : collection.getString("userCollectionId"));
            data.put("licenses", user.containsKey("licenses") ? user.getJSONArray("licenses") : new JSONArray());
            data.put("certificates", user.containsKey("certificates") ? user.getJSONArray("certificates") : new JSONArray());
            return data;
        });
        b.route("/user/updateNoUserBaseInfo.do", call -> {
            update(call.user(), call, "personalitySignature", "realName", "birthDay", "gender", "addressDetail",
                    "school", "contactInfo", "userAccountType", "userAccount");
            return null;
        });
        b.route("/user/userCompleteInfo.do", call -> {
            JSONObject user = call.user();
            update(user, call, "realName", "birthDay", "gender", "addressDetail", "school", "contactInfo");
            user.put("registerStatus", "1");
            return null;
        });
        b.route("/file/load/fileLoad.do", call -> {
            Multipart.Part file = call.files.get("file");
            byte[] image = file == null ? null : file.data;
            if (image == null || image.length == 0) {
                throw new Backend.Fail("1", "请选择文件");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            headImages(b).put(id, image);
            JSONObject entry = new JSONObject(true);
            entry.put("key", id);
            entry.put("value", "http://filetest.example/UploadFiles/head/" + id + ".jpg");
            return entry;
        });
    }

    /** The user's record as the detail screens read it: every field but the password. */
    private static JSONObject detail(JSONObject user) {
        JSONObject detail = new JSONObject(true);
        detail.putAll(user);
        detail.remove("password");
        // licences and certificates are answered beside the detail, not inside it
        detail.remove("licenses");
        detail.remove("certificates");
        return detail;
    }

    /** Writes the given profile fields; the head image only when one is sent. */
    private static void update(JSONObject user, Call call, String... fields) {
        for (String field : fields) {
            if (call.param(field) != null) {
                user.put(field, call.param(field));
            }
        }
        for (String field : new String[] {"userHeadImageId", "userHeadImageUrl"}) {
            if (call.param(field) != null && !call.param(field).isEmpty()) {
                user.put(field, call.param(field));
            }
        }
    }

    /** The signed-in caller's collection of a teacher or institution, from the store's "collections" list. */
    private static JSONObject collectionOf(Backend b, Call call, JSONObject user) {
        JSONArray collections = b.store.getJSONArray("collections");
        if (collections == null) {
            return null;
        }
        String me;
        try {
            me = call.user().getString("userId");
        } catch (Backend.Fail notSignedIn) {
            return null;
        }
        for (Object o : collections) {
            JSONObject c = (JSONObject) o;
            if (me.equals(c.getString("userId")) && user.getString("userId").equals(c.getString("objectRefId"))
                    && user.getString("userType").equals(c.getString("userCollectionType"))) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject headImages(Backend b) {
        if (!b.store.containsKey("headImages")) {
            b.store.put("headImages", new JSONObject());
        }
        return b.store.getJSONObject("headImages");
    }

    /** Serves an uploaded head image back as a file: /UploadFiles/head/<key>.jpg. */
    static HttpHandler headImageFiles(final Backend b) {
        return exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            Object image = headImages(b).get(name.replaceAll("\\.jpg$", ""));
            byte[] body = image instanceof byte[] ? (byte[]) image : "no such file".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", image instanceof byte[] ? "image/jpeg" : "text/plain");
            exchange.sendResponseHeaders(image instanceof byte[] ? 200 : 404, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        };
    }
}
