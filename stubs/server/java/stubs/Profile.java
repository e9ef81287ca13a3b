// The project's stand-in for the app's server: what the main screen, profile, notifications and settings ask for
// (banners, daily check-in and badges, courses, mock exam stats, learning history,
// profile pictures, account removal, notifications), over the data in stubs/server/data/main.json.
package stubs;

import static stubs.StubServer.paging;
import static stubs.StubServer.slice;
import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Profile {
    /** Dates as the app parses them (ITrainApplication.dateFormat), in Hong Kong time. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    /** Notification times as NotificationAdapter parses them: Hong Kong wall time and a literal Z. */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /** learning_history days; a day past the month's end (the app asks for "-31" of every month) is its last day. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd");

    private final StubServer server;
    private final Path media;
    final JsonObject data;
    /** Check-in days per account id. */
    private final Map<String, TreeSet<LocalDate>> checkIns = new HashMap<>();
    /** Uploaded JPEGs by "id/icon" and "id/cover". */
    private final Map<String, byte[]> pictures = new HashMap<>();

    Profile(StubServer server) throws IOException {
        this.server = server;
        media = server.pages.resolveSibling("media");
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("main.json"))).getAsJsonObject();
        resolveDates(data);
        LocalDate today = LocalDate.now(StubServer.ZONE);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("check_ins").entrySet())
            for (JsonElement day : e.getValue().getAsJsonArray())
                checkIns.computeIfAbsent(e.getKey(), k -> new TreeSet<>()).add(today.plusDays(day.getAsInt()));
        for (JsonElement n : data.getAsJsonArray("notifications")) n.getAsJsonObject().addProperty("id", UUID.randomUUID().toString());

        server.route("GET", "banners", true, c -> banners());
        server.route("GET", "banners/{id}", false, c -> Files.readAllBytes(media.resolve(str(banner(c.param("id")), "image"))));
        server.route("GET", "users/current/checkIn", true, this::checkIn);
        server.route("GET", "users/current/checkinday", true, c -> checkInJson(days(c), -1));
        server.route("GET", "courses/enrolled", true, c -> courses(c, 0));
        server.route("GET", "mock_exams/stats", true, c -> mockStats(str(c.user, "id")));
        server.route("GET", "learning_history/all", true, this::learningHistory);
        server.route("GET", "notifications", true, this::notifications);
        server.route("PUT", "users/current/(?<kind>icon|cover)", true, this::putPicture);
        server.route("DELETE", "users/current/(?<kind>icon|cover)", true, c -> {
            pictures.remove(str(c.user, "id") + "/" + c.param("kind"));
            c.user.add(c.param("kind") + "_url", null);
            return null;
        });
        server.route("GET", "users/{id}/(?<kind>icon|cover)", false, c -> {
            byte[] jpeg = pictures.get(c.param("id") + "/" + c.param("kind"));
            if (jpeg == null) throw new ApiError(404, 404, "No picture");
            return jpeg;
        });
        server.route("GET", "users/delete_period_length", true, c -> data.get("delete_period_days").getAsString());
        server.route("PUT", "users/current/delete_account", true, this::deleteAccount);
    }

    /** The User JSON's parts kept here: achievement badges, unread notifications, pending removal, supervisor. */
    void user(JsonObject a, JsonObject u) {
        String id = str(a, "id");
        JsonArray badges = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("achievement_badges")) {
            JsonObject badge = e.getAsJsonObject().deepCopy();
            String counts = str(badge, "counts");
            badge.remove("counts");
            int n = counts.equals("completed_courses") ? completedCourses(id).size()
                    : counts.equals("passed_mock_attempts") ? mockStats(id).get("passed_attempts").getAsInt() : server.exams.passedPapers(id).size();
            if (n > 0) badges.add(withCount(badge, n));
        }
        u.add("badges", badges);
        u.addProperty("unread_notifications_count", notifications(id).stream().filter(n -> n.get("read_at").isJsonNull()).count());
        u.addProperty("pending_to_delete", a.has("delete_date"));
        u.add("delete_date", a.get("delete_date"));
        u.add("supervisor_id", a.get("manager_id"));
    }

    // ---- banners

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject(), banner = new JsonObject();
            banner.add("id", b.get("id"));
            banner.addProperty("image_url", server.url() + "/api/banners/" + str(b, "id"));
            banner.addProperty("url", str(b, "page") == null ? null : server.url() + "/" + str(b, "page"));
            out.add(banner);
        }
        return out;
    }

    private JsonObject banner(String id) {
        for (JsonElement e : data.getAsJsonArray("banners")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such banner");
    }

    // ---- daily check-in

    private TreeSet<LocalDate> days(Call c) { return checkIns.computeIfAbsent(str(c.user, "id"), k -> new TreeSet<>()); }

    /** Once a day (Hong Kong date); a second check-in the same day is refused with the 403 PRUMainActivity.onCheckIn reads. */
    private Object checkIn(Call c) {
        TreeSet<LocalDate> days = days(c);
        LocalDate today = LocalDate.now(StubServer.ZONE);
        if (days.contains(today)) throw new ApiError(403, 403, "You have already checked in today");
        int bestBefore = streaks(days)[1];
        days.add(today);
        return checkInJson(days, bestBefore);
    }

    /** [current streak (ending today or yesterday), longest streak]. */
    private static int[] streaks(TreeSet<LocalDate> days) {
        int run = 0, best = 0;
        LocalDate last = null;
        for (LocalDate d : days) {
            run = last != null && last.plusDays(1).equals(d) ? run + 1 : 1;
            best = Math.max(best, run);
            last = d;
        }
        boolean alive = last != null && !last.isBefore(LocalDate.now(StubServer.ZONE).minusDays(1));
        return new int[] {alive ? run : 0, best};
    }

    /**
     * CheckIn (camelCase keys). After a check-in (bestBefore >= 0): the badge of the current streak and newRecord when
     * it beats the best streak before; otherwise the badge of the best streak. The badge's pivot count is that streak.
     */
    private JsonObject checkInJson(TreeSet<LocalDate> days, int bestBefore) {
        int[] s = streaks(days);
        int streak = bestBefore >= 0 ? s[0] : s[1];
        JsonObject badge = null;
        for (JsonElement e : data.getAsJsonArray("check_in_badges"))
            if (e.getAsJsonObject().get("days").getAsInt() <= streak) badge = e.getAsJsonObject();
        JsonObject out = new JsonObject();
        if (badge != null) {
            badge = badge.deepCopy();
            badge.remove("days");
            out.add("badge", withCount(badge, streak));
        }
        out.addProperty("checkInDays", days.size());
        out.addProperty("consecutiveDays", s[0]);
        out.addProperty("maxConsecutiveDays", s[1]);
        out.addProperty("newRecord", bestBefore >= 0 && s[0] > bestBefore);
        return out;
    }

    private static JsonObject withCount(JsonObject badge, int n) {
        JsonObject pivot = new JsonObject();
        pivot.addProperty("count", Integer.toString(n));
        badge.add("pivot", pivot);
        return badge;
    }

    // ---- courses, tutorials, mock exams, learning history

    /** The caller's enrolled courses of a course_type (0 online, 1 tutorial), each with the caller's enrolment. */
    private JsonArray courses(Call c, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject e : enrollments(str(c.user, "id"))) {
            JsonObject course = course(e.get("course_id").getAsInt());
            if (course.get("course_type").getAsInt() != type) continue;
            course.add("start_date", e.get("enrolled_at"));
            course.addProperty("completed", !e.get("completed_at").isJsonNull());
            course.add("score", e.get("score"));
            course.add("recommended", e.get("recommended"));
            out.add(course);
        }
        return out;
    }

    private JsonObject course(int id) {
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (course.get("id").getAsInt() != id) continue;
            int count = 0;
            for (JsonElement x : data.getAsJsonArray("enrollments")) if (x.getAsJsonObject().get("course_id").getAsInt() == id) count++;
            JsonObject out = course.deepCopy();
            out.addProperty("enrollment_count", count);
            if (out.has("offline_course")) {
                JsonObject offline = out.getAsJsonObject("offline_course");
                offline.addProperty("public_enrollment_count", count);
                offline.addProperty("expired", isFuture(str(offline, "register_end_date")) ? 0 : 1);
            }
            return out;
        }
        throw new ApiError(404, 404, "No such course");
    }

    private List<JsonObject> enrollments(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("enrollments")) if (userId.equals(str(e.getAsJsonObject(), "user_id"))) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> completedCourses(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : enrollments(userId)) if (!e.get("completed_at").isJsonNull()) out.add(e);
        return out;
    }

    /** MockExamStats, over the attempts kept with the mock exams (Quizzes). */
    private JsonObject mockStats(String userId) {
        return server.quizzes.stats(userId);
    }

    /** LearningLog: the courses completed from from_date to to_date (both days included), by kind. */
    private JsonObject learningHistory(Call c) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(c.query.getOrDefault("from_date", ""), DAY);
            to = LocalDate.parse(c.query.getOrDefault("to_date", ""), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(422, 422, "from_date and to_date must be dates (yyyy-MM-dd)");
        }
        int completed = 0, compulsory = 0, recommended = 0;
        for (JsonObject e : completedCourses(str(c.user, "id"))) {
            LocalDate day = LocalDateTime.parse(str(e, "completed_at"), DATE).toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) continue;
            completed++;
            if (course(e.get("course_id").getAsInt()).get("compulsory").getAsBoolean()) compulsory++;
            if (e.get("recommended").getAsBoolean()) recommended++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("completed", completed);
        out.addProperty("compulsory", compulsory);
        out.addProperty("non-compulsory", completed - compulsory);
        out.addProperty("recommended", recommended);
        return out;
    }

    // ---- notifications

    /** The user's notifications, newest first. */
    private List<JsonObject> notifications(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notifications")) if (userId.equals(str(e.getAsJsonObject(), "user_id"))) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at")).reversed());
        return out;
    }

    /** A Pagination of Notification; the page handed out is read from then on (the unread count drops). */
    private JsonObject notifications(Call c) {
        int[] p = paging(c, 15);
        return slice(notifications(str(c.user, "id")), p[0], p[1], n -> {
            JsonObject item = n.deepCopy();
            item.remove("user_id");
            for (String field : new String[] {"created_at", "read_at"})
                if (!n.get(field).isJsonNull()) item.addProperty(field, LocalDateTime.parse(str(n, field), DATE).format(STAMP));
            if (n.get("read_at").isJsonNull()) n.addProperty("read_at", LocalDateTime.now(StubServer.ZONE).format(DATE));
            return item;
        });
    }

    // ---- profile picture and cover, account removal

    /** Stores the uploaded JPEG (the decrypted body) and points the user's icon_url/cover_url at it. */
    private Object putPicture(Call c) {
        byte[] jpeg = c.plain;
        if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8 || (jpeg[2] & 0xff) != 0xff)
            throw new ApiError(422, 422, "The picture must be a JPEG image");
        String id = str(c.user, "id"), kind = c.param("kind");
        pictures.put(id + "/" + kind, jpeg);
        c.user.addProperty(kind + "_url", server.url() + "/api/users/" + id + "/" + kind + "?v=" + System.currentTimeMillis());
        return null;
    }

    /** A trainee's request: the account is removed after the period; until then the User JSON says so. */
    private Object deleteAccount(Call c) {
        if (!"trainee".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a trainee account can be removed this way");
        if (c.user.has("delete_date")) throw new ApiError(422, 422, "The account is already to be removed");
        c.user.addProperty("delete_date", LocalDateTime.now(StubServer.ZONE).plusDays(data.get("delete_period_days").getAsInt()).format(DATE));
        return null;
    }

    // ---- helpers

    static boolean isFuture(String date) { return LocalDateTime.parse(date, DATE).isAfter(LocalDateTime.now(StubServer.ZONE)); }

    /** Seed dates written "+N HH:mm" or "-N HH:mm" (N days from today) become dates. */
    static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            String[] v = m.getValue().isJsonPrimitive() ? m.getValue().getAsString().split(" ") : null;
            if (v != null && v.length == 2 && v[0].matches("[+-]\\d+") && v[1].matches("\\d\\d:\\d\\d"))
                m.setValue(new JsonPrimitive(LocalDate.now(StubServer.ZONE).plusDays(Integer.parseInt(v[0])) + " " + v[1] + ":00.000"));
            else resolveDates(m.getValue());
        }
    }
}
