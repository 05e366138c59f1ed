/*
 * Part of the backend stand-in: login, SMS codes and passwords.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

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
    }
}
