/*
 * Part of the backend stand-in: categories, courses (publish, edit, delete, lists), a teacher's
 * lesson arrangements and course comments.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class CourseRoutes {

    private static final String[] CLASS_WAYS = {"online", "在线视频", "oneTOne", "线下一对一", "oneTAll", "线下一对多"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static void register(final Backend b) {
        // data[0]: the teachers' list (a child category is chosen), data[1]: the institutions' list
        // (a parent category is chosen); both from the one category list
        b.route("/category/queryCategory.do", call -> {
            JSONArray data = new JSONArray();
            data.add(tagGroups(b));
            data.add(tagGroups(b));
            return data;
        });
        b.route("/course/queryLoginUserCourse.do", call -> {
            JSONObject user = call.user();
            return Backend.page(coursesOf(b, user.getString("userId")), call.param("currentPage"));
        });
        b.route("/course/queryCoursePage.do", call ->
                Backend.page(coursesOf(b, call.param("publishUserId")), call.param("currentPage")));
        b.route("/course/publishCourse.do", call -> {
            JSONObject user = call.user();
            JSONObject course = new JSONObject(true);
            course.put("courseId", String.valueOf(nextId(b.store.getJSONArray("courses"), "courseId")));
            fill(b, course, call);
            course.put("passState", "1");
            course.put("publishUserId", user.getString("userId"));
            course.put("publishUserName", user.getString("realName"));
            course.put("state", "1");
            course.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            course.put("averageStar", 0);
            course.put("totalStars", 0);
            course.put("totalCount", 0);
            course.put("isCommented", "n");
            course.put("isHasToBuy", "n");
            b.store.getJSONArray("courses").add(course);
            return null;
        });
        b.route("/course/updateCourse.do", call -> {
            JSONObject course = ownCourse(b, call);
            fill(b, course, call);
            return null;
        });
        b.route("/course/deleteCourse.do", call -> {
            b.store.getJSONArray("courses").remove(ownCourse(b, call));
            return null;
        });
        b.route("/course/queryTeacherHomeCourseSchedule.do", call -> {
            JSONArray lessons = new JSONArray();
            for (Object o : b.store.getJSONArray("courseSchedules")) {
                JSONObject schedule = (JSONObject) o;
                JSONObject course = b.find("courses", "courseId", schedule.getString("courseId"));
                if (course != null && course.getString("publishUserId").equals(call.param("publishUserId"))) {
                    lessons.add(arrangement(schedule, course));
                }
            }
            lessons.sort((x, y) -> ((JSONObject) x).getString("startCourseTime")
                    .compareTo(((JSONObject) y).getString("startCourseTime")));
            return Backend.page(lessons, call.param("currentPage"));
        });
        b.route("/course/queryCoursePublisherComment.do", call -> {
            JSONArray comments = new JSONArray();
            for (Object o : newestFirst(b.store.getJSONArray("courseComments"), "date")) {
                JSONObject course = b.find("courses", "courseId", ((JSONObject) o).getString("courseId"));
                if (course != null && course.getString("publishUserId").equals(call.param("coursePublishUserId"))) {
                    comments.add(o);
                }
            }
            return Backend.page(comments, call.param("currentPage"));
        });
        b.route("/course/queryCourseComment.do", call -> {
            JSONArray comments = new JSONArray();
            for (Object o : newestFirst(b.store.getJSONArray("courseComments"), "date")) {
                if (((JSONObject) o).getString("courseId").equals(call.param("courseId"))) {
                    comments.add(o);
                }
            }
            return Backend.page(comments, call.param("currentPage"));
        });
        b.route("/course/publishCourseComment.do", call -> {
            JSONObject user = call.user();
            if (b.find("courses", "courseId", call.param("courseId")) == null) {
                throw new Backend.Fail("1", "课程不存在");
            }
            String star = call.param("commentStar");
            if (!"0".equals(star) && !"1".equals(star)) {
                throw new Backend.Fail("1", "请给出好评或差评");
            }
            JSONArray all = b.store.getJSONArray("courseComments");
            JSONObject comment = new JSONObject(true);
            comment.put("commentId", String.valueOf(nextId(all, "commentId")));
            comment.put("courseId", call.param("courseId"));
            comment.put("userId", user.getString("userId"));
            comment.put("userName", user.getString("realName"));
            comment.put("avatarUrl", user.getString("userHeadImageUrl"));
            comment.put("commentStar", star);
            comment.put("content", call.required("commentContent", "请填写课程体验"));
            comment.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            all.add(comment);
            return null;
        });
    }

    /** {"tagGroups":[{groupName, groupId, items:[{attrName, attrValue}]}]} */
    private static JSONObject tagGroups(Backend b) {
        JSONArray groups = new JSONArray();
        for (Object o : b.store.getJSONArray("categories")) {
            JSONObject category = (JSONObject) o;
            JSONObject group = new JSONObject(true);
            group.put("groupName", category.getString("name"));
            group.put("groupId", category.getString("categoryId"));
            JSONArray items = new JSONArray();
            for (Object c : category.getJSONArray("children")) {
                JSONObject child = (JSONObject) c;
                JSONObject item = new JSONObject(true);
                item.put("attrName", child.getString("name"));
                item.put("attrValue", child.getString("categoryId"));
                items.add(item);
            }
            group.put("items", items);
            groups.add(group);
        }
        JSONObject list = new JSONObject();
        list.put("tagGroups", groups);
        return list;
    }

    /** The name of a parent or child category, or null for an unknown id. */
    private static String categoryName(Backend b, String id) {
        for (Object o : b.store.getJSONArray("categories")) {
            JSONObject category = (JSONObject) o;
            if (category.getString("categoryId").equals(id)) {
                return category.getString("name");
            }
            for (Object c : category.getJSONArray("children")) {
                if (((JSONObject) c).getString("categoryId").equals(id)) {
                    return ((JSONObject) c).getString("name");
                }
            }
        }
        return null;
    }

    /** A user's courses, the newest first. */
    private static JSONArray coursesOf(Backend b, String userId) {
        JSONArray own = new JSONArray();
        for (Object o : newestFirst(b.store.getJSONArray("courses"), "ctime")) {
            if (((JSONObject) o).getString("publishUserId").equals(userId)) {
                own.add(o);
            }
        }
        return own;
    }

    /** The course named by courseId, if the signed-in user published it. */
    private static JSONObject ownCourse(Backend b, Call call) throws Backend.Fail {
        JSONObject user = call.user();
        JSONObject course = b.find("courses", "courseId", call.param("courseId"));
        if (course == null) {
            throw new Backend.Fail("1", "课程不存在");
        }
        if (!course.getString("publishUserId").equals(user.getString("userId"))) {
            throw new Backend.Fail("1", "只能修改自己发布的课程");
        }
        return course;
    }

    /** The course form of publishCourse.do and updateCourse.do. */
    private static void fill(Backend b, JSONObject course, Call call) throws Backend.Fail {
        String name = call.required("courseName", "课程名称不能为空");
        double price;
        try {
            price = Double.parseDouble(call.required("coursePrice", "课程单价不能为空"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("1", "课程单价不正确");
        }
        String category = call.required("categoryType", "课程类目不能为空");
        String categoryName = categoryName(b, category);
        if (categoryName == null) {
            throw new Backend.Fail("1", "课程类目不存在");
        }
        String way = call.required("curseClassWayType", "教学方式不能为空");
        String wayName = null;
        for (int i = 0; i < CLASS_WAYS.length; i += 2) {
            if (CLASS_WAYS[i].equals(way)) {
                wayName = CLASS_WAYS[i + 1];
            }
        }
        if (wayName == null) {
            throw new Backend.Fail("1", "教学方式不正确");
        }
        course.put("courseName", name);
        course.put("coursePrice", price);
        course.put("courseUnit", call.param("courseUnit"));
        course.put("categoryType", category);
        course.put("categoryTypeName", categoryName);
        course.put("curseClassWayType", way);
        course.put("curseClassWayTypeName", wayName);
        course.put("teachingType", call.param("teachingType"));
        course.put("courseAddress", call.param("courseAddress"));
        course.put("courseDate", call.param("courseDate"));
        course.put("courseContext", call.param("courseContext"));
        course.put("suitPeople", call.param("suitPeople"));
    }

    private static JSONObject arrangement(JSONObject schedule, JSONObject course) throws Exception {
        JSONObject row = new JSONObject(true);
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(schedule.getString("startCourseTime")));
        row.put("courseScheduleId", schedule.getString("courseScheduleId"));
        row.put("startCourseTime", schedule.getString("startCourseTime"));
        row.put("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
        for (String key : new String[] {"courseId", "courseName", "categoryType", "categoryTypeName",
                "courseAddress", "curseClassWayType", "curseClassWayTypeName"}) {
            row.put(key, course.get(key));
        }
        return row;
    }

    private static List<Object> newestFirst(JSONArray items, String field) {
        List<Object> sorted = new ArrayList<Object>(items);
        sorted.sort((x, y) -> ((JSONObject) y).getString(field).compareTo(((JSONObject) x).getString(field)));
        return sorted;
    }

    private static int nextId(JSONArray items, String field) {
        int max = 0;
        for (Object o : items) {
            max = Math.max(max, Integer.parseInt(((JSONObject) o).getString(field)));
        }
        return max + 1;
    }
}
