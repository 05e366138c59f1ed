/*
 * Part of the backend stand-in: a teacher's lesson schedules (one schedule per student and lesson,
 * belonging to the student's order), signing students in and setting a lesson's start time.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScheduleRoutes {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static void register(final Backend b) {
        placeSeededLessons(b);
        b.route("/course/queryTeacherCourseSchedulesUsers.do", call -> {
            String teacherId = call.user().getString("userId");
            String start = call.required("startDate", "请输入开始时间");
            String end = call.required("endDate", "请输入结束时间");
            // One lesson per course and start time, with the students booked on it.
            Map<String, JSONObject> lessons = new LinkedHashMap<String, JSONObject>();
            for (JSONObject schedule : sorted(b)) {
                JSONObject order = b.find("orders", "userOrderId", schedule.getString("userOrderId"));
                String time = schedule.getString("startCourseTime");
                if (!teacherId.equals(order.getString("publishUserId"))
                        || time.compareTo(start) < 0 || time.compareTo(end) > 0) {
                    continue;
                }
                String key = order.getString("courseId") + " " + time;
                JSONObject lesson = lessons.get(key);
                if (lesson == null) {
                    lesson = new JSONObject(true);
                    lesson.put("courseId", order.getString("courseId"));
                    lesson.put("courseName", order.getString("orderName"));
                    lesson.put("startCourseTime", time);
                    lesson.put("students", new JSONArray());
                    lessons.put(key, lesson);
                }
                JSONObject student = new JSONObject(true);
                student.put("courseScheduleId", schedule.getString("courseScheduleId"));
                student.put("studentId", order.getString("userId"));
                student.put("realName", order.getString("studentName"));
                student.put("userHeadImage", order.getString("studentHeadImage"));
                student.put("buySignState", schedule.getString("buySignState"));
                student.put("publishConfirmSignState", schedule.getString("publishConfirmSignState"));
                lesson.getJSONArray("students").add(student);
            }
            return new JSONArray(new ArrayList<Object>(lessons.values()));
        });
        b.route("/course/teacherSign.do", call -> {
            JSONObject user = call.user();
            List<JSONObject> schedules = new ArrayList<JSONObject>();
            for (String id : call.required("courseScheduleId", "请选择学生").split(",")) {
                schedules.add(teachersSchedule(b, user, id.trim()));
            }
            for (JSONObject schedule : schedules) {
                schedule.put("publishConfirmSignState", "y");
            }
            return null;
        });
        b.route("/course/queryOrderCourseSchedule.do", call -> {
            String userId = call.user().getString("userId");
            JSONObject order = b.find("orders", "userOrderId", call.required("userOrderId", "请选择订单"));
            if (order == null || !(userId.equals(order.getString("publishUserId"))
                    || userId.equals(order.getString("userId")))) {
                throw new Backend.Fail("1", "订单不存在");
            }
            JSONObject teacher = b.find("users", "userId", order.getString("publishUserId"));
            JSONArray rows = new JSONArray();
            for (JSONObject schedule : sorted(b)) {
                if (!order.getString("userOrderId").equals(schedule.getString("userOrderId"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("courseScheduleId", schedule.getString("courseScheduleId"));
                row.put("courseId", order.getString("courseId"));
                row.put("courseName", order.getString("orderName"));
                row.put("startCourseTime", schedule.getString("startCourseTime"));
                row.put("week", weekday(schedule.getString("startCourseTime")));
                row.put("courseAddress", order.getString("courseAddress"));
                row.put("curseClassWayType", order.getString("curseClassWayType"));
                row.put("curseClassWayTypeName", order.getString("curseClassWayTypeName"));
                row.put("buySignState", schedule.getString("buySignState"));
                row.put("publishConfirmSignState", schedule.getString("publishConfirmSignState"));
                row.put("teacherName", teacher.getString("realName"));
                row.put("teacherHeadImage", teacher.getString("userHeadImageUrl"));
                rows.add(row);
            }
            // This caller reads the number of lessons as totalCount.
            JSONObject page = Backend.page(rows, call.param("currentPage"));
            page.put("totalCount", rows.size());
            return page;
        });
        b.route("/course/teacherUpdateCourseStartTime.do", call -> {
            JSONObject schedule = teachersSchedule(b, call.user(),
                    call.required("courseScheduleId", "请选择上课时间"));
            String time = call.required("startCourseTime", "请选择上课时间");
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd H:mm");
            in.setLenient(false);
            Date date;
            try {
                date = in.parse(time);
            } catch (ParseException e) {
                throw new Backend.Fail("1", "上课时间格式不正确");
            }
            schedule.put("startCourseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            return null;
        });
    }

    /** Seeded lessons are given as a month counted from now and "dd HH:mm" in it. */
    private static void placeSeededLessons(Backend b) {
        for (Object o : b.store.getJSONArray("courseSchedules")) {
            JSONObject schedule = (JSONObject) o;
            if (schedule.getString("startCourseTime") == null) {
                Calendar month = Calendar.getInstance();
                month.set(Calendar.DAY_OF_MONTH, 1);
                month.add(Calendar.MONTH, schedule.getIntValue("monthFromNow"));
                schedule.put("startCourseTime", new SimpleDateFormat("yyyy-MM-").format(month.getTime())
                        + schedule.getString("dayAndTime"));
            }
        }
    }

    private static JSONObject teachersSchedule(Backend b, JSONObject teacher, String id) throws Backend.Fail {
        JSONObject schedule = b.find("courseSchedules", "courseScheduleId", id);
        if (schedule != null) {
            JSONObject order = b.find("orders", "userOrderId", schedule.getString("userOrderId"));
            if (teacher.getString("userId").equals(order.getString("publishUserId"))) {
                return schedule;
            }
        }
        throw new Backend.Fail("1", "没有这节课");
    }

    private static List<JSONObject> sorted(Backend b) {
        List<JSONObject> schedules = new ArrayList<JSONObject>();
        for (Object o : b.store.getJSONArray("courseSchedules")) {
            schedules.add((JSONObject) o);
        }
        schedules.sort((x, y) -> x.getString("startCourseTime").compareTo(y.getString("startCourseTime")));
        return schedules;
    }

    private static String weekday(String time) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time));
        return WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
