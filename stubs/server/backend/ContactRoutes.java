/*
 * Part of the backend stand-in: friends (paged, deletable) and system notifications.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ContactRoutes {

    static void register(final Backend b) {
        // 好友：data = {offset, count, page, contacts:[{id, name, avatarUrl}]}，每页10个
        b.route("/mobile/friend/queryFriend.do", call -> {
            JSONArray friends = friendsOf(b, call.user().getString("userId"));
            String currentPage = call.param("currentPage");
            int page = currentPage == null || currentPage.isEmpty() ? 1 : Integer.parseInt(currentPage);
            JSONArray contacts = new JSONArray();
            for (int i = (page - 1) * Backend.PAGE_SIZE; i >= 0 && i < friends.size()
                    && i < page * Backend.PAGE_SIZE; i++) {
                JSONObject friend = friends.getJSONObject(i);
                JSONObject contact = new JSONObject(true);
                contact.put("id", friend.getString("friendId"));
                contact.put("name", friend.getString("name"));
                contact.put("avatarUrl", friend.getString("avatarUrl"));
                contacts.add(contact);
            }
            JSONObject data = new JSONObject(true);
            data.put("offset", (page - 1) * Backend.PAGE_SIZE);
            data.put("count", friends.size());
            data.put("page", page);
            data.put("contacts", contacts);
            return data;
        });
        b.route("/mobile/friend/deleteFriend.do", call -> {
            String userId = call.user().getString("userId");
            String friendId = call.required("friendId", "请选择好友");
            for (Object o : friendsOf(b, userId)) {
                JSONObject friend = (JSONObject) o;
                if (friendId.equals(friend.getString("friendId"))) {
                    b.store.getJSONArray("friends").remove(friend);
                    return null;
                }
            }
            throw new Backend.Fail("1", "好友不存在");
        });
        // 系统通知，按页：currentPage / totalSize（页数）/ resultData
        b.route("/mobile/notification/queryNotification.do", call -> {
            call.user();
            return Backend.page(b.store.getJSONArray("notifications"), call.param("currentPage"));
        });
    }

    private static JSONArray friendsOf(Backend b, String userId) {
        JSONArray friends = new JSONArray();
        for (Object o : b.store.getJSONArray("friends")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                friends.add(o);
            }
        }
        return friends;
    }
}
