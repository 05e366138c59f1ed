/*
 * Part of the backend stand-in: recommended search categories, the teacher/institution search (by name or
 * speciality, or by category, nearest first), a teacher's wonderful moments and the signed-in user's
 * teaching concept / experience / results.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class DiscoveryRoutes {

    static void register(final Backend b) {
        b.route("/category/queryRecommentCategory.do", call -> {
            // the second-level categories, one tag per name
            Set<String> names = new LinkedHashSet<String>();
            for (Object o : b.store.getJSONArray("categories")) {
                for (Object child : ((JSONObject) o).getJSONArray("children")) {
                    names.add(((JSONObject) child).getString("name"));
                }
            }
            JSONArray tags = new JSONArray();
            for (String name : names) {
                JSONObject tag = new JSONObject(true);
                tag.put("name", name);
                tags.add(tag);
            }
            return Backend.page(tags, call.param("currentPage"));
        });
        b.route("/user/searchUserDetailCourse.do", call -> {
            String keyword = call.param("realName");
            JSONObject category = call.param("categoryId") == null ? null : category(b.store.getJSONArray("categories"), call.param("categoryId"));
            if (call.param("categoryId") != null && category == null) {
                throw new Backend.Fail("1", "分类不存在");
            }
            List<String> names = category == null ? null : names(category, new ArrayList<String>());
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : b.store.getJSONArray("users")) {
                JSONObject user = (JSONObject) o;
                String specialty = user.getString("specialty") == null ? "" : user.getString("specialty");
                boolean teaches = "teacher".equals(user.getString("userType")) || "institution".equals(user.getString("userType"));
                boolean named = keyword == null || keyword.isEmpty()
                        || user.getString("realName").contains(keyword) || specialty.contains(keyword);
                boolean inCategory = category == null || category.getString("categoryType").equals(user.getString("userType"))
                        && containsAny(specialty, names);
                if (teaches && named && inCategory) {
                    found.add(user);
                }
            }
            final double lon = number(call.param("longitude"));
            final double lat = number(call.param("latitude"));
            if (call.param("longitude") != null && call.param("latitude") != null) {
                found.sort((x, y) -> Double.compare(distance(x, lon, lat), distance(y, lon, lat)));
            }
            JSONArray items = new JSONArray();
            for (JSONObject user : found) {
                items.add(item(user));
            }
            return Backend.page(items, call.param("currentPage"));
        });
        b.route("/user/queryWonderfulMoment.do", call -> {
            JSONArray moments = new JSONArray();
            for (Object o : b.store.getJSONArray("wonderfulMoments")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("userId").equals(call.param("refId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("url", m.getString("url"));
                    row.put("type", m.getString("type"));
                    moments.add(row);
                }
            }
            return Backend.page(moments, call.param("currentPage"));
        });
        b.route("/user/updateNoUserTeachInfo.do", call -> {
            JSONObject user = call.user();
            for (String field : new String[] {"teachingConcept", "teachingExperience", "teachingResults"}) {
                if (call.param(field) != null) {
                    user.put(field, call.param(field));
                }
            }
            return null;
        });
    }

    /** A search result card as the app reads it (TeacherItem). */
    private static JSONObject item(JSONObject user) {
        JSONObject item = new JSONObject(true);
        item.put("userId", user.getString("userId"));
        item.put("userName", user.getString("realName"));
        item.put("userAvatar", user.getString("userHeadImageUrl"));
        item.put("cityName", user.getString("cityName"));
        item.put("thumbnailUrl", user.getString("userHeadImageUrl"));
        item.put("type", user.getString("userType"));
        item.put("name", user.getString("realName"));
        item.put("introduction", user.getString("intro"));
        item.put("premiere", user.getString("specialty"));
        String rate = user.getString("courseCommentRate");
        item.put("evaluateRate", rate == null || rate.isEmpty() ? "" : Math.round(Double.parseDouble(rate) * 100) + "%");
        return item;
    }

    /** The category with this id, at any level. */
    private static JSONObject category(JSONArray categories, String id) {
        for (Object o : categories) {
            JSONObject c = (JSONObject) o;
            JSONObject found = id.equals(c.getString("categoryId")) ? c : category(c.getJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names of a category and of all categories under it. */
    private static List<String> names(JSONObject category, List<String> names) {
        names.add(category.getString("name"));
        for (Object child : category.getJSONArray("children")) {
            names((JSONObject) child, names);
        }
        return names;
    }

    private static boolean containsAny(String text, List<String> names) {
        for (String name : names) {
            if (text.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double distance(JSONObject user, double lon, double lat) {
        double dx = number(user.getString("longitude")) - lon;
        double dy = number(user.getString("latitude")) - lat;
        return dx * dx + dy * dy;
    }
}
