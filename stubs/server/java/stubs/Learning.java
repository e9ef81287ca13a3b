// The project's stand-in for the app's server: learning materials. Subjects, themes, the courses of main.json (and those
// learning.json adds), enrolment, lessons with their items and attachments, lesson check-in inside its window, and the
// attachment files encrypted as util.KeyTools.decryptFile reads them (IV then AES/CBC, a key per attachment), a video's
// HLS stream (one AES-128 segment under the attachment's key, which the app serves itself on localhost:8080), over the
// data in stubs/server/data/learning.json and the media under data/media.
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

/**
 * The constructor appends learning.json's courses to main's course list, indexes every lesson
 * (stamping course_id on those nested in courses) and attachment by id, loads each account's
 * seeded progress into in-memory maps, and then registers the routes. Each view is built on a deep
 * copy of the stored JSON, with the user's enrolment, completed items, check-ins and completion
 * added, and {host} replaced by the server's URL. Enrolments are appended straight into main's
 * shared array. A lesson's completion time is cached the first time it is found complete and never
 * recomputed. An attachment's key and ciphertext are made on first use and reused, including as
 * the HLS segment key.
 */
final class Learning {
    private final StubServer server;
    private final Path media;
    private final JsonObject data;
    /** main.json's data (courses, enrollments), shared with Profile. */
    private final JsonObject main;
    private final Map<Integer, JsonObject> lessons = new LinkedHashMap<>(), attachments = new HashMap<>();
    /** Per attachment with a file: [key, IV + ciphertext, plain]. */
    private final Map<Integer, byte[][]> files = new HashMap<>();
    /** Per account: passed courses, items done, lesson check-in and completion times. */
    private final Map<String, Set<Integer>> passed = new HashMap<>(), itemsDone = new HashMap<>();
    private final Map<String, Map<Integer, String>> checkIns = new HashMap<>(), lessonsDone = new HashMap<>();

    Learning(StubServer server) throws IOException {
        this.server = server;
        media = server.pages.resolveSibling("media");
        main = server.profile.data;
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("learning.json"))).getAsJsonObject();
        Profile.resolveDates(data);
        for (JsonElement c : data.getAsJsonArray("courses")) main.getAsJsonArray("courses").add(c);
        for (JsonElement c : main.getAsJsonArray("courses"))
            if (c.getAsJsonObject().has("lessons")) for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) {
                l.getAsJsonObject().add("course_id", c.getAsJsonObject().get("id"));
                lessons.put(l.getAsJsonObject().get("id").getAsInt(), l.getAsJsonObject());
            }
        for (JsonElement e : data.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            lessons.put(l.get("id").getAsInt(), l);
            if (l.has("attachments")) for (JsonElement a : l.getAsJsonArray("attachments")) {
                JsonObject at = a.getAsJsonObject();
                int id = at.get("id").getAsInt();
                attachments.put(id, at);
            }
        }
        for (Map.Entry<String, JsonElement> p : data.getAsJsonObject("progress").entrySet()) {
            JsonObject o = p.getValue().getAsJsonObject();
            for (JsonElement c : o.getAsJsonArray("passed_courses")) set(passed, p.getKey()).add(c.getAsInt());
            for (JsonElement i : o.getAsJsonArray("items_done")) set(itemsDone, p.getKey()).add(i.getAsInt());
            for (Map.Entry<String, JsonElement> c : o.getAsJsonObject("check_ins").entrySet())
                checkIns.computeIfAbsent(p.getKey(), k -> new HashMap<>()).put(Integer.parseInt(c.getKey()), c.getValue().getAsString());
        }

        server.route("GET", "subjects", true, this::subjects);
        server.route("GET", "themes/(?<id>\\d+)", true, c -> theme(c, find(data.getAsJsonArray("themes"), c.param("id"), "No such theme"), true));
        server.route("GET", "courses/(?<id>\\d+)", true, c -> course(c.user, Integer.parseInt(c.param("id"))));
        server.route("POST", "courses/(?<id>\\d+)/enroll", true, this::enroll);
        server.route("GET", "lessons/(?<id>\\d+)", true, c -> lesson(c.user, lesson(c.param("id"))));
        server.route("POST", "lessons/(?<id>\\d+)/check_in", true, this::checkIn);
        server.route("GET", "attachments/(?<id>\\d+)", true, this::viewAttachment);
        server.route("GET", "attachments/(?<id>\\d+)/file", false, c -> file(c.param("id"))[1]);
        server.route("GET", "attachments/(?<id>\\d+)/stream.m3u8", false, c -> playlist(attachment(c.param("id"))));
        server.route("GET", "attachments/(?<id>\\d+)/stream.ts", false, c -> segment(attachment(c.param("id"))));
        server.route("GET", "attachments/(?<id>\\d+)/link", false, c -> host(str(attachment(c.param("id")), "link")));
        server.route("GET", "learning_media/(?<name>[\\w-]+\\.html)", false, c -> Files.readAllBytes(media.resolve(c.param("name"))));
    }

    // ---- what other parts tell (quizzes, evaluations, activities)

    /** An activity of the user is done: every item of that content (type contains kind, e.g. "Quiz") counts as done. */
    void contentDone(String userId, String kind, int contentId) {
        for (JsonObject l : lessons.values()) for (JsonElement i : array(l, "items")) {
            JsonObject item = i.getAsJsonObject();
            if (str(item, "content_type").contains(kind) && item.get("content_id").getAsInt() == contentId) markDone(userId, item.get("id").getAsInt());
        }
    }

    /** A quiz passed: its items are done, and a course whose final quiz it is counts as passed. */
    void quizPassed(String userId, int quizId) {
        for (Map.Entry<String, JsonElement> f : data.getAsJsonObject("finals").entrySet())
            if (f.getValue().getAsJsonObject().get("quiz_id").getAsInt() == quizId) set(passed, userId).add(Integer.parseInt(f.getKey()));
        contentDone(userId, "Quiz", quizId);
    }

    /** The course's evaluation is in: the user's enrolment is completed now. */
    void courseEvaluated(String userId, int courseId) {
        JsonObject e = enrollment(userId, courseId);
        if (e != null && e.get("completed_at").isJsonNull()) e.addProperty("completed_at", LocalDateTime.now(StubServer.ZONE).format(Profile.DATE));
    }

    // ---- subjects and themes

    private JsonArray subjects(Call c) {
        boolean withCourses = "true".equals(c.query.get("with_courses")) || "1".equals(c.query.get("with_courses"));
        String paper = c.query.get("paper");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            if (paper != null && !paper.equals(str(s, "paper"))) continue;
            JsonObject subject = new JsonObject();
            subject.add("id", s.get("id"));
            subject.add("title", s.get("title"));
            JsonArray themes = new JsonArray();
            for (JsonElement t : s.getAsJsonArray("themes")) themes.add(theme(c, find(data.getAsJsonArray("themes"), t.getAsString(), "No such theme"), withCourses));
            subject.add("themes", themes);
            out.add(subject);
        }
        return out;
    }

    private JsonObject theme(Call c, JsonObject t, boolean withCourses) {
        JsonObject theme = new JsonObject();
        theme.add("id", t.get("id"));
        theme.add("title", t.get("title"));
        theme.add("icon_url", null);
        if (withCourses) {
            JsonArray courses = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("courses")) {
                JsonObject course = course(c.user, id.getAsInt());
                course.remove("lessons");
                courses.add(course);
            }
            theme.add("courses", courses);
        }
        return theme;
    }

    // ---- courses

    /** The course as the user sees it: enrolment (start_date, completed, score), passed, its lessons, final quiz and evaluation. */
    private JsonObject course(JsonObject user, int id) {
        JsonObject course = null;
        int count = 0;
        for (JsonElement e : main.getAsJsonArray("courses")) if (e.getAsJsonObject().get("id").getAsInt() == id) course = e.getAsJsonObject().deepCopy();
        if (course == null) throw new ApiError(404, 404, "No such course");
        for (JsonElement e : main.getAsJsonArray("enrollments")) if (e.getAsJsonObject().get("course_id").getAsInt() == id) count++;
        course.addProperty("enrollment_count", count);
        String userId = str(user, "id");
        JsonObject enrollment = enrollment(userId, id);
        course.add("start_date", enrollment == null ? null : enrollment.get("enrolled_at"));
        course.add("completed", enrollment == null ? null : new JsonPrimitive(!enrollment.get("completed_at").isJsonNull()));
        course.add("score", enrollment == null ? null : enrollment.get("score"));
        boolean isPassed = set(passed, userId).contains(id), lessonsDone = true;
        course.addProperty("passed", isPassed);
        JsonArray list = new JsonArray();
        for (JsonObject l : lessons.values()) if (l.get("course_id").getAsInt() == id) {
            JsonObject lesson = lesson(user, l);
            lessonsDone &= lesson.get("completed").getAsBoolean();
            list.add(lesson);
        }
        course.add("lessons", list);
        course.addProperty("lessons_and_quiz_completed", lessonsDone && isPassed);
        JsonObject finals = finals(id);
        if (finals != null) {
            course.add("quiz_id", finals.get("quiz_id"));
            JsonObject eval = finals.getAsJsonObject("evaluation").deepCopy();
            eval.addProperty("course_id", id);
            course.add("evaluation", eval);
        }
        if (course.has("offline_course")) {
            JsonObject offline = course.getAsJsonObject("offline_course");
            offline.addProperty("public_enrollment_count", count);
            offline.addProperty("expired", Profile.isFuture(str(offline, "register_end_date")) ? 0 : 1);
        }
        return course;
    }

    private JsonObject finals(int courseId) { return data.getAsJsonObject("finals").getAsJsonObject(Integer.toString(courseId)); }

    private JsonObject enrollment(String userId, int courseId) {
        for (JsonElement e : main.getAsJsonArray("enrollments")) {
            JsonObject x = e.getAsJsonObject();
            if (userId.equals(str(x, "user_id")) && x.get("course_id").getAsInt() == courseId) return x;
        }
        return null;
    }

    /** Once per course; a tutorial only while its registration is open and places remain. */
    private Object enroll(Call c) {
        int id = Integer.parseInt(c.param("id"));
        JsonObject course = course(c.user, id);
        if (enrollment(str(c.user, "id"), id) != null) throw new ApiError(409, 409, "Already enrolled");
        JsonObject offline = course.has("offline_course") ? course.getAsJsonObject("offline_course") : null;
        if (offline != null && (Profile.isFuture(str(offline, "register_start_date")) || !Profile.isFuture(str(offline, "register_end_date"))))
            throw new ApiError(422, 3, "Registration is closed");
        if (offline != null && course.get("enrollment_count").getAsInt() >= offline.get("public_quota").getAsInt())
            throw new ApiError(422, 2, "No places left");
        JsonObject e = new JsonObject();
        e.add("user_id", c.user.get("id"));
        e.addProperty("course_id", id);
        e.addProperty("enrolled_at", LocalDateTime.now(StubServer.ZONE).format(Profile.DATE));
        e.add("completed_at", null);
        e.add("score", null);
        e.addProperty("recommended", false);
        main.getAsJsonArray("enrollments").add(e);
        return null;
    }

    // ---- lessons

    private JsonObject lesson(String id) {
        JsonObject l = lessons.get(Integer.parseInt(id));
        if (l == null) throw new ApiError(404, 404, "No such lesson");
        return l;
    }

    /** The lesson as the user sees it: its items done, check-in, completion, attachments with their keys, discussion. */
    private JsonObject lesson(JsonObject user, JsonObject l) {
        String userId = str(user, "id");
        JsonObject lesson = l.deepCopy();
        int courseId = l.get("course_id").getAsInt();
        JsonArray items = new JsonArray(), atts = new JsonArray();
        for (JsonElement e : array(l, "items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("lesson_id", l.get("id").getAsInt());
            item.addProperty("course_id", courseId);
            item.addProperty("completed", set(itemsDone, userId).contains(item.get("id").getAsInt()));
            items.add(item);
        }
        for (JsonElement e : array(l, "attachments")) atts.add(attachmentJson(e.getAsJsonObject()));
        lesson.add("items", items);
        lesson.add("attachments", atts);
        JsonObject enrollment = enrollment(userId, courseId);
        lesson.add("start_date", enrollment == null ? null : enrollment.get("enrolled_at"));
        lesson.addProperty("check_in_date", checkIns.getOrDefault(userId, Map.of()).get(l.get("id").getAsInt()));
        String done = lessonDone(userId, l);
        lesson.addProperty("completed", done != null);
        lesson.addProperty("end_date", done);
        JsonObject discussion = new JsonObject();
        discussion.add("id", l.has("discussion_id") ? l.get("discussion_id") : null);
        discussion.addProperty("topics_count", 0);
        discussion.add("topics", new JsonArray());
        if (l.has("discussion_id")) discussion = server.community.discussionOf(l.get("discussion_id").getAsInt(), user);
        lesson.add("discussion", discussion);
        lesson.remove("discussion_id");
        JsonObject course = new JsonObject();
        for (JsonElement e : main.getAsJsonArray("courses")) if (e.getAsJsonObject().get("id").getAsInt() == courseId)
            for (String k : new String[] {"id", "title", "course_code", "created_at", "updated_at", "published_at"}) course.add(k, e.getAsJsonObject().get(k));
        lesson.add("course", course);
        String[] window = window(l);
        if (window != null) {
            lesson.addProperty("check_in_from", window[0]);
            lesson.addProperty("check_in_to", window[1]);
        }
        if (!lesson.has("is_face_to_face")) lesson.addProperty("is_face_to_face", false);
        if (!lesson.has("is_button_check_in")) lesson.addProperty("is_button_check_in", false);
        return JsonParser.parseString(host(lesson.toString())).getAsJsonObject();
    }

    /** When the lesson became complete for the user (all its items done and, face to face, checked in), or null. */
    private String lessonDone(String userId, JsonObject l) {
        int id = l.get("id").getAsInt();
        Map<Integer, String> done = lessonsDone.computeIfAbsent(userId, k -> new HashMap<>());
        if (done.containsKey(id)) return done.get(id);
        JsonObject enrollment = enrollment(userId, l.get("course_id").getAsInt());
        boolean complete = enrollment != null && !enrollment.get("completed_at").isJsonNull();
        if (!complete && enrollment != null) {
            complete = window(l) == null || checkIns.getOrDefault(userId, Map.of()).containsKey(id);
            for (JsonElement i : array(l, "items")) complete &= set(itemsDone, userId).contains(i.getAsJsonObject().get("id").getAsInt());
        }
        if (!complete) return null;
        done.put(id, StubServer.now());
        return done.get(id);
    }

    /** Only an enrolled user, in a face-to-face lesson, inside its check-in window; once. */
    private Object checkIn(Call c) {
        JsonObject l = lesson(c.param("id"));
        String userId = str(c.user, "id");
        if (enrollment(userId, l.get("course_id").getAsInt()) == null) throw new ApiError(403, 403, "Not enrolled in this course");
        String[] window = window(l);
        if (window == null) throw new ApiError(422, 422, "This lesson has no check-in");
        if (Profile.isFuture(window[0])) throw new ApiError(422, 422, "The check-in period has not started");
        if (!Profile.isFuture(window[1])) throw new ApiError(422, 422, "The check-in period has ended");
        checkIns.computeIfAbsent(userId, k -> new HashMap<>()).putIfAbsent(l.get("id").getAsInt(), StubServer.now());
        return null;
    }

    /** [from, to] of a face-to-face lesson's check-in: its own window, else the lesson's time; null when none. */
    private static String[] window(JsonObject l) {
        if (!l.has("is_button_check_in") || !l.get("is_button_check_in").getAsBoolean()) return null;
        if (l.has("check_in_from")) return new String[] {str(l, "check_in_from"), str(l, "check_in_to")};
        return l.has("lesson_start_date") ? new String[] {str(l, "lesson_start_date"), str(l, "lesson_end_date")} : null;
    }

    // ---- attachments

    private JsonObject attachment(String id) {
        JsonObject a = attachments.get(Integer.parseInt(id));
        if (a == null) throw new ApiError(404, 404, "No such attachment");
        return a;
    }

    private JsonObject attachmentJson(JsonObject a) {
        JsonObject out = new JsonObject();
        int id = a.get("id").getAsInt();
        for (String k : new String[] {"id", "name", "type", "duration"}) out.add(k, a.get(k));
        byte[][] f = encrypted(a);
        String base = "{host}/api/attachments/" + id;
        out.addProperty("url", base + "/file");
        out.addProperty("key", f == null ? null : Wire.b64(f[0]));
        out.addProperty("original_size", Integer.toString(f == null ? 0 : f[2].length));
        out.addProperty("encrypted_size", f == null ? null : Integer.toString(f[1].length));
        out.addProperty("download_url", a.has("link") ? base + "/link" : null);
        out.addProperty("stream_url", a.has("stream") ? base + "/stream.m3u8" : null);
        return out;
    }

    /** The attachment, marking the items that show it done for the user (viewing is what completes it). */
    private Object viewAttachment(Call c) {
        JsonObject a = attachment(c.param("id"));
        contentDone(str(c.user, "id"), "Attachment", a.get("id").getAsInt());
        return JsonParser.parseString(host(attachmentJson(a).toString()));
    }

    private byte[][] file(String id) {
        byte[][] f = encrypted(attachment(id));
        if (f == null) throw new ApiError(404, 404, "This attachment has no file");
        return f;
    }

    /** [key, IV + AES/CBC/NoPadding of the plain file padded with spaces to whole blocks, plain]. */
    /** The attachment's file encrypted under its own key, made on first use (null for a link). */
    private byte[][] encrypted(JsonObject a) {
        if (!a.has("file")) return null;
        return files.computeIfAbsent(a.get("id").getAsInt(), id -> {
            try {
                return encrypt(Files.readAllBytes(media.resolve(str(a, "file"))), Wire.random(16), Wire.random(16));
            } catch (IOException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static byte[][] encrypt(byte[] plain, byte[] key, byte[] iv) throws java.security.GeneralSecurityException {
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(padded), out = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        return new byte[][] {key, out, plain};
    }

    /** One segment, its key fetched from the app's own key server (the attachment's key written to hls.key). */
    private static String playlist(JsonObject a) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + a.get("duration").getAsInt() + "\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"http://localhost:8080/hls.key\"\n#EXTINF:" + a.get("duration").getAsInt()
                + ".0,\nstream.ts\n#EXT-X-ENDLIST\n";
    }

    /** The stream's segment, AES-128-CBC with PKCS#7 padding under the attachment's key; the IV is the sequence number, 0. */
    private byte[] segment(JsonObject a) throws IOException, java.security.GeneralSecurityException {
        if (!a.has("stream")) throw new ApiError(404, 404, "This attachment has no stream");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encrypted(a)[0], "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(Files.readAllBytes(media.resolve(str(a, "stream"))));
    }

    // ---- helpers

    private void markDone(String userId, int itemId) { set(itemsDone, userId).add(itemId); }

    private String host(String text) { return text.replace("{host}", server.url()); }

    private static Set<Integer> set(Map<String, Set<Integer>> map, String userId) { return map.computeIfAbsent(userId, k -> new HashSet<>()); }

    private static JsonArray array(JsonObject o, String name) { return o.has(name) ? o.getAsJsonArray(name) : new JsonArray(); }

    private static JsonObject find(JsonArray list, String id, String missing) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new ApiError(404, 404, missing);
    }
}
