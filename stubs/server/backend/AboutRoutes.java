/*
 * Part of the backend stand-in: feedback, the version check and the download of the APK it names.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class AboutRoutes {

    static void register(final Backend b) {
        b.route("/mobile/userFee/add.do", call -> {
            JSONObject user = call.user();
            JSONObject feedback = new JSONObject(true);
            feedback.put("userId", user.getString("userId"));
            feedback.put("userFeedbackContent", call.required("userFeedbackContent", "反馈信息不能为空！"));
            feedback.put("contactInfomation", call.required("contactInfomation", "联系人信息不能为空！"));
            feedback.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.store.getJSONArray("feedbacks").add(feedback);
            return null;
        });
        // The newest version of the asked app type; its updateUrl on the file host.
        b.route("/mobile/version/checkVersion.do", call -> {
            String appType = call.required("appType", "缺少版本类型");
            JSONObject newest = null;
            for (Object o : b.store.getJSONArray("versions")) {
                JSONObject v = (JSONObject) o;
                if (appType.equals(v.getString("appType"))
                        && (newest == null || v.getIntValue("version") > newest.getIntValue("version"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new Backend.Fail("1", "没有该类型的版本");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(newest);
            data.put("updateUrl", "http://filetest.example" + newest.getString("updateUrl"));
            return data;
        });
        // Each version's APK, served at its updateUrl path.
        for (Object o : b.store.getJSONArray("versions")) {
            final JSONObject v = (JSONObject) o;
            b.route(v.getString("updateUrl"), call -> apk(v));
        }
    }

    /** A stand-in APK: a zip naming the version it holds. */
    private static byte[] apk(JSONObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write((version.getString("apkName") + " " + version.getString("version")).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }
}
