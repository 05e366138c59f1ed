/*
 * Part of the backend stand-in: activities, crowdfunding ("raises"), repertoires, leave messages and
 * the user's collections (favourites).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class EventRoutes {

    static void register(final Backend b) {
        b.route("/mobile/activity/queryActivityDetail.do", call ->
                existing(b, "activities", call.param("activityId"), "活动不存在"));
        b.route("/mobile/activity/addActivityApply.do", call -> {
            String activityId = call.required("activityId", "请选择活动");
            existing(b, "activities", activityId, "活动不存在");
            JSONObject apply = new JSONObject(true);
            apply.put("applyId", String.valueOf(b.store.getJSONArray("activityApplies").size() + 1));
            apply.put("activityId", activityId);
            apply.put("name", call.required("name", "请输入姓名"));
            apply.put("phone", call.required("phone", "请输入电话"));
            apply.put("remark", call.param("remark"));
            apply.put("ctime", now());
            b.store.getJSONArray("activityApplies").add(apply);
            return null;
        });

        b.route("/mobile/leaveMsg/queryPageLeaveMsg.do", call -> {
            JSONArray rows = new JSONArray();
            JSONArray all = b.store.getJSONArray("leaveMessages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject m = all.getJSONObject(i);
                if (m.getString("leaveObject").equals(call.param("leaveObject"))
                        && m.getString("leaveObjectType").equals(call.param("leaveObjectType"))) {
                    rows.add(m);
                }
            }
            return Backend.page(rows, call.param("currentPage"));
        });
        b.route("/mobile/leaveMsg/addLeaveMsg.do", call -> {
            JSONObject user = call.user();
            String type = call.required("leaveObjectType", "留言对象类型不能为空");
            String objectId = call.required("leaveObject", "留言对象不能为空");
            existing(b, listOf(type), objectId, "留言对象不存在");
            JSONArray all = b.store.getJSONArray("leaveMessages");
            JSONObject m = new JSONObject(true);
            m.put("leaveMsgId", String.valueOf(all.size() + 1));
            m.put("leaveObject", objectId);
            m.put("leaveObjectType", type);
            m.put("userId", user.getString("userId"));
            m.put("name", user.getString("nick"));
            m.put("time", now());
            m.put("content", call.required("messageContent", "留言内容不能为空"));
            all.add(m);
            return null;
        });

        b.route("/mobile/raise/queryRaiseDetail.do", call ->
                existing(b, "raises", call.param("raiseId"), "众筹不存在"));
        b.route("/mobile/raiseRecord/queryRaiseRecordPage.do", call -> {
            JSONArray rows = new JSONArray();
            for (Object o : b.store.getJSONArray("raiseRecords")) {
                if (((JSONObject) o).getString("raiseId").equals(call.param("raiseId"))) {
                    rows.add(o);
                }
            }
            return Backend.page(rows, call.param("currentPage"));
        });
        b.route("/mobile/raise/queryMyRaise.do", call -> {
            String userId = call.user().getString("userId");
            JSONArray rows = new JSONArray();
            for (Object o : b.store.getJSONArray("raiseRecords")) {
                JSONObject record = (JSONObject) o;
                JSONObject raise = b.find("raises", "id", record.getString("raiseId"));
                if (record.getString("userId").equals(userId) && raise != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("imageUrl", raise.getString("thumbnailUrl"));
                    row.put("title", raise.getString("name"));
                    row.put("name", raise.getString("originator"));
                    row.put("amount", record.getString("amount"));
                    rows.add(row);
                }
            }
            return Backend.page(rows, call.param("currentPage"));
        });

        b.route("/mobile/repertoire/queryRepertoire.do", call ->
                existing(b, "repertoires", call.param("repertoireId"), "剧目不存在"));

        b.route("/user/collection/addUserCollection.do", call -> {
            String userId = call.user().getString("userId");
            String type = call.required("userCollectionType", "收藏类型不能为空");
            String objectId = call.required("objectRefId", "收藏对象不能为空");
            existing(b, listOf(type), objectId, "收藏对象不存在");
            JSONArray all = b.store.getJSONArray("collections");
            int lastId = 0;
            for (Object o : all) {
                JSONObject c = (JSONObject) o;
                if (c.getString("userId").equals(userId) && c.getString("userCollectionType").equals(type)
                        && c.getString("objectRefId").equals(objectId)) {
                    throw new Backend.Fail("1", "已收藏");
                }
                lastId = Math.max(lastId, c.getIntValue("userCollectionId"));
            }
            JSONObject c = new JSONObject(true);
            c.put("userCollectionId", String.valueOf(lastId + 1));
            c.put("userId", userId);
            c.put("userCollectionType", type);
            c.put("objectRefId", objectId);
            c.put("ctime", now());
            all.add(c);
            JSONObject data = new JSONObject(true);
            data.put("userCollectionId", c.getString("userCollectionId"));
            return data;
        });
        b.route("/user/collection/queryNewCollection.do", call -> {
            String userId = call.user().getString("userId");
            JSONArray rows = new JSONArray();
            JSONArray all = b.store.getJSONArray("collections");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject c = all.getJSONObject(i);
                if (c.getString("userId").equals(userId)) {
                    rows.add(favorite(b, c));
                }
            }
            return Backend.page(rows, call.param("currentPage"));
        });
        b.route("/user/collection/deleteUserCollection.do", call -> {
            String userId = call.user().getString("userId");
            JSONObject c = b.find("collections", "userCollectionId", call.param("userCollectionId"));
            if (c == null || !c.getString("userId").equals(userId)) {
                throw new Backend.Fail("1", "收藏不存在");
            }
            b.store.getJSONArray("collections").remove(c);
            return null;
        });
    }

    /** The list an object type lives in: activity, raise, repertoire, or a user (teacher / institution). */
    private static String listOf(String type) throws Backend.Fail {
        switch (type) {
            case "activity": return "activities";
            case "raise": return "raises";
            case "repertoire": return "repertoires";
            case "teacher":
            case "institution": return "users";
            default: throw new Backend.Fail("1", "类型错误");
        }
    }

    private static JSONObject existing(Backend b, String list, String id, String message) throws Backend.Fail {
        JSONObject item = b.find(list, list.equals("users") ? "userId" : "id", id);
        if (item == null) {
            throw new Backend.Fail("1", message);
        }
        return item;
    }

    /** One row of the favourites list: the collection's id, its type, and the collected object's face. */
    private static JSONObject favorite(Backend b, JSONObject c) throws Backend.Fail {
        String type = c.getString("userCollectionType");
        JSONObject item = existing(b, listOf(type), c.getString("objectRefId"), "收藏对象不存在");
        JSONObject row = new JSONObject(true);
        row.put("id", c.getString("userCollectionId"));
        row.put("type", type);
        if (type.equals("teacher") || type.equals("institution")) {
            row.put("userId", item.getString("userId"));
            row.put("imageUrl", item.getString("userHeadImageUrl"));
            row.put("title", item.getString("realName"));
            row.put("content", item.getString("personalitySignature"));
        } else {
            row.put("imageUrl", item.getString(type.equals("repertoire") ? "thumbnail" : "thumbnailUrl"));
            row.put("title", item.getString("name"));
            row.put("content", item.getString(type.equals("activity") ? "address"
                    : type.equals("raise") ? "originator" : "type"));
        }
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
