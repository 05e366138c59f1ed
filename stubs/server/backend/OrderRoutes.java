/*
 * Part of the backend stand-in: the signed-in user's orders (as teacher or as student), by state
 * ("02" not started, "03" in progress, "04" completed), and one order's details.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
