/*
 * Part of the backend stand-in: the signed-in user's orders (as teacher or as student), by state
 * ("02" not started, "03" in progress, "04" completed), one order's details, placing an order for a
 * course, and the payment data of the buyer's order for WeChat and Alipay (the shop's merchant
 * settings are the store's "merchant"; each answer is signed with its key).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class OrderRoutes {

    static void register(final Backend b) {
        b.route("/order/queryUserOrderPage.do", call -> {
            String userId = call.user().getString("userId");
            String status = call.param("orderStatus");
            JSONArray rows = new JSONArray();
            for (Object o : b.store.getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                if (isUsers(order, userId) && (status == null || status.equals(order.getString("userOrderStatus")))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(order);
                    putTeacher(b, order, row);
                    rows.add(row);
                }
            }
            return Backend.page(rows, call.param("currentPage"));
        });
        b.route("/order/queryUserOrderDetail.do", call -> {
            String userId = call.user().getString("userId");
            JSONObject order = b.find("orders", "userOrderId", call.required("userOrderId", "请选择订单"));
            if (order == null || !isUsers(order, userId)) {
                throw new Backend.Fail("1", "订单不存在");
            }
            JSONObject data = new JSONObject(true);
            putTeacher(b, order, data);
            JSONObject course = new JSONObject(true);
            course.put("courseId", order.getString("courseId"));
            course.put("courseName", order.getString("orderName"));
            for (String key : new String[] {"coursePrice", "courseUnit", "courseAddress", "curseClassWayType",
                    "curseClassWayTypeName", "publishUserId"}) {
                course.put(key, order.get(key));
            }
            course.put("publishUserName", data.getString("teacherName"));
            data.put("course", course);
            JSONObject userOrder = new JSONObject(true);
            for (String key : new String[] {"userOrderId", "orderNo", "orderName", "courseId", "coursePrice", "count",
                    "totalAmount", "ctime", "publishUserId", "userId", "userOrderStatus", "timeSetCount"}) {
                userOrder.put(key, order.get(key));
            }
            data.put("userOrder", userOrder);
            return data;
        });
        b.route("/order/addUserOrder.do", call -> {
            JSONObject user = call.user();
            JSONObject course = b.find("courses", "courseId", call.required("courseId", "请选择课程"));
            if (course == null) {
                throw new Backend.Fail("1", "课程不存在");
            }
            int count;
            try {
                count = Integer.parseInt(call.required("count", "您还没有选购课时"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count <= 0) {
                throw new Backend.Fail("1", "您还没有选购课时");
            }
            JSONArray orders = b.store.getJSONArray("orders");
            int lastId = 0;
            for (Object o : orders) {
                lastId = Math.max(lastId, Integer.parseInt(((JSONObject) o).getString("userOrderId")));
            }
            Date now = new Date();
            JSONObject order = new JSONObject(true);
            order.put("userOrderId", String.valueOf(lastId + 1));
            order.put("orderNo", "T" + new SimpleDateFormat("yyyyMMdd").format(now) + (lastId + 1));
            order.put("userId", user.getString("userId"));
            order.put("studentName", user.getString("realName"));
            order.put("studentHeadImage", user.getString("userHeadImageUrl"));
            order.put("publishUserId", course.getString("publishUserId"));
            order.put("courseId", course.getString("courseId"));
            order.put("orderName", course.getString("courseName"));
            for (String key : new String[] {"coursePrice", "courseUnit", "courseAddress", "curseClassWayType",
                    "curseClassWayTypeName"}) {
                order.put(key, course.get(key));
            }
            order.put("count", count);
            order.put("totalAmount", course.getBigDecimal("coursePrice").multiply(BigDecimal.valueOf(count)).doubleValue());
            order.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            order.put("userOrderStatus", "02");
            order.put("timeSetCount", count);
            orders.add(order);
            return order;
        });
        b.route("/order/wechat.do", call -> {
            JSONObject order = buyersOrder(b, call);
            JSONObject merchant = b.store.getJSONObject("merchant");
            order.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            JSONObject pay = new JSONObject(true);
            pay.put("partnerid", merchant.getString("wechatPartnerId"));
            pay.put("prepayid", order.getString("prepayId"));
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", md5("appid=" + merchant.getString("wechatAppId") + "&noncestr=" + pay.getString("noncestr")
                    + "&package=Sign=WXPay&partnerid=" + pay.getString("partnerid") + "&prepayid="
                    + pay.getString("prepayid") + "&timestamp=" + pay.getString("timestamp") + "&key="
                    + merchant.getString("wechatKey")).toUpperCase());
            return pay;
        });
        b.route("/order/alipay.do", call -> {
            JSONObject order = buyersOrder(b, call);
            JSONObject merchant = b.store.getJSONObject("merchant");
            JSONObject pay = new JSONObject(true);
            pay.put("partner", merchant.getString("alipayPartner"));
            pay.put("seller_id", merchant.getString("alipaySellerId"));
            pay.put("subject", order.getString("orderName"));
            pay.put("body", order.getString("orderName") + " " + order.getIntValue("count") + order.getString("courseUnit"));
            pay.put("sign", md5("partner=\"" + pay.getString("partner") + "\"&seller_id=\"" + pay.getString("seller_id")
                    + "\"&out_trade_no=\"" + order.getString("userOrderId") + "\"&subject=\"" + pay.getString("subject")
                    + "\"&body=\"" + pay.getString("body") + "\"&total_fee=\"" + order.get("totalAmount") + "\""
                    + merchant.getString("alipayKey")));
            return pay;
        });
    }

    /** The signed-in buyer's order named by out_trade_no. */
    private static JSONObject buyersOrder(Backend b, Call call) throws Backend.Fail {
        String userId = call.user().getString("userId");
        JSONObject order = b.find("orders", "userOrderId", call.required("out_trade_no", "请选择订单"));
        if (order == null || !userId.equals(order.getString("userId"))) {
            throw new Backend.Fail("1", "订单不存在");
        }
        return order;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static boolean isUsers(JSONObject order, String userId) {
        return userId.equals(order.getString("publishUserId")) || userId.equals(order.getString("userId"));
    }

    private static void putTeacher(Backend b, JSONObject order, JSONObject into) {
        JSONObject teacher = b.find("users", "userId", order.getString("publishUserId"));
        into.put("teacherName", teacher.getString("realName"));
        into.put("teacherHeadImage", teacher.getString("userHeadImageUrl"));
    }
}
