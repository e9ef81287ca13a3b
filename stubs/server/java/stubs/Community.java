// The project's stand-in for the app's server: vocabulary and its per-user bookmarks (vocabs*), lesson discussions
// (topics, replies, likes, image attachments) and course recommendations to colleagues (users/find,
// courses/{id}/recommend), over the data in stubs/server/data/community.json.
package stubs;

import static stubs.StubServer.slice;
import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Community {
    /**
     * Page sizes for topics, replies and user searches, and how many of a discussion's newest
     * topics a lesson page embeds.
     */
    private static final int TOPICS_PER_PAGE = 10, REPLIES_PER_PAGE = 10, USERS_PER_PAGE = 10, LESSON_TOPICS = 5;

    private final StubServer server;
    /**
     * The parsed community.json, changed in place by bookmarks, posts, likes and recommendations,
     * so every later request sees those changes.
     */
    private final JsonObject data;
    /** Uploaded images by attachment id, and their AES keys (the app's attachment download format). */
    private final Map<Integer, byte[]> images = new HashMap<>();
    /**
     * Each attachment id gets one key here when it is uploaded. attachment() and encrypted() read
     * it by the same id.
     */
    private final Map<Integer, byte[]> imageKeys = new HashMap<>();
    /**
     * One counter for new topics, replies and attachments alike, raised before use, so the first
     * new id is 9001 and no two new items share an id.
     */
    private int nextId = 9000;

    Community(StubServer server) throws IOException {
        this.server = server;
        // The community data sits next to the server's pages directory and is read once, when the
        // server is built.
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("community.json"))).getAsJsonObject();

        server.route("GET", "vocabs", true, this::vocabs);
        server.route("GET", "vocabs/last_update", true, c -> {
            String last = "";
            // Timestamps are compared as text and the greatest wins. With no vocabs the answer is
            // the starting empty string.
            for (JsonElement v : data.getAsJsonArray("vocabs")) last = max(last, str(v.getAsJsonObject(), "updated_at"));
            return new JsonPrimitive(last);
        });
        server.route("GET", "vocabs/bookmarks", true, c -> {
            JsonArray out = new JsonArray();
            // Each stored id is looked up again, so a bookmarked id with no vocabulary fails the
            // whole list with 404.
            for (JsonElement id : bookmarks(c)) out.add(vocab(id.getAsInt()));
            return out;
        });
        server.route("PUT", "vocabs/bookmarks/{id}", true, c -> {
            // The vocabulary is looked up first, so an unknown id gives 404 and nothing is stored.
            // Its number is stored, not the path text.
            JsonPrimitive id = new JsonPrimitive(vocab(number(c.param("id"))).get("id").getAsInt());
            // The contains check makes a repeated PUT a no-op, so the list never holds an id
            // twice.
            if (!bookmarks(c).contains(id)) bookmarks(c).add(id);
            return null;
        });
        server.route("DELETE", "vocabs/bookmarks/{id}", true, c -> {
            // JsonPrimitive equality compares numbers by value, so the parsed path id matches the
            // stored number. An id that is not bookmarked gives 404, even if the vocabulary
            // exists.
            if (!bookmarks(c).remove(new JsonPrimitive(number(c.param("id"))))) throw new ApiError(404, 404, "No such bookmark");
            return null;
        });

        server.route("GET", "discussions/{d}/topics", true, c -> {
            List<JsonObject> topics = topics(discussion(c));
            int page = page(c);
            // Topics are paged after the newest-first sort, and each one carries the caller's own
            // liked flag.
            JsonObject out = slice(topics, page, TOPICS_PER_PAGE, t -> topic(t, c.user, false));
            return out;
        });
        server.route("GET", "discussions/{d}/topics/{t}", true, c -> topic(topic(c), c.user, true));
        server.route("PUT", "discussions/{d}/topics/{t}/like", true, c -> like(c, true));
        server.route("DELETE", "discussions/{d}/topics/{t}/like", true, c -> like(c, false));
        server.route("GET", "discussions/{d}/topics/{t}/replies", true,
                c -> slice(list(topic(c).getAsJsonArray("replies")), page(c), REPLIES_PER_PAGE, r -> reply(r)));
        server.route("POST", "discussions/{d}/topics", true, c -> post(c, discussion(c).getAsJsonArray("topics")));
        server.route("POST", "discussions/{d}/topics/{t}/replies", true, c -> post(c, topic(c).getAsJsonArray("replies")));
        server.route("POST", "discussions/{d}/topics/{t}/attachments", true, c -> attach(c, topic(c)));
        server.route("POST", "discussions/{d}/topics/{t}/replies/{r}/attachments", true, c -> {
            for (JsonElement r : topic(c).getAsJsonArray("replies"))
                if (str(r.getAsJsonObject(), "id").equals(c.param("r"))) return attach(c, r.getAsJsonObject());
            throw new ApiError(404, 404, "No such reply");
        });
        // The full image is served encrypted with its stored key, while the thumbnail route
        // answers the stored JPEG bytes unchanged.
        server.route("GET", "discussion_attachments/{id}", false, c -> encrypted(number(c.param("id"))));
        server.route("GET", "discussion_attachments/{id}/thumbnail", false, c -> image(number(c.param("id"))));

        server.route("GET", "users/find", true, this::findUsers);
        server.route("POST", "courses/{id}/recommend", true, this::recommend);
    }

    // ---- vocabulary

    private JsonArray vocabs(Call c) {
        String paper = c.query.get("paper");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("vocabs"))
            if (paper == null || e.getAsJsonObject().getAsJsonArray("papers").contains(new JsonPrimitive(number(paper)))) out.add(e);
        return out;
    }

    private JsonObject vocab(int id) {
        for (JsonElement e : data.getAsJsonArray("vocabs")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such vocabulary");
    }

    private JsonArray bookmarks(Call c) {
        JsonObject all = data.getAsJsonObject("bookmarks");
        // The first call for a user creates an empty list under their id inside the data. Later
        // calls return that same array, so adding to it changes what is stored.
        if (!all.has(str(c.user, "id"))) all.add(str(c.user, "id"), new JsonArray());
        return all.getAsJsonArray(str(c.user, "id"));
    }

    // ---- discussions

    /** A lesson's Discussion as the lesson page shows it: its newest topics and their count (none for an unknown id). */
    JsonObject discussionOf(int id, JsonObject user) {
        JsonObject d = find(data.getAsJsonArray("discussions"), id);
        // An unknown discussion still gets an answer, with null dates, a count of 0 and no topics.
        List<JsonObject> topics = d == null ? List.of() : topics(d);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("created_at", d == null ? null : d.get("created_at"));
        // updated_at repeats created_at, as post() does for topics and replies.
        out.add("updated_at", d == null ? null : d.get("created_at"));
        out.addProperty("topics_count", topics.size());
        out.addProperty("can_pin", false);
        JsonArray shown = new JsonArray();
        // At most LESSON_TOPICS are embedded. With 8 topics the 5 newest are shown, while
        // topics_count still says 8.
        for (JsonObject t : topics.subList(0, Math.min(LESSON_TOPICS, topics.size()))) shown.add(topic(t, user, false));
        out.add("topics", shown);
        return out;
    }

    private JsonObject discussion(Call c) {
        JsonObject d = find(data.getAsJsonArray("discussions"), number(c.param("d")));
        if (d == null) throw new ApiError(404, 404, "No such discussion");
        return d;
    }

    private JsonObject topic(Call c) {
        JsonObject t = find(discussion(c).getAsJsonArray("topics"), number(c.param("t")));
        if (t == null) throw new ApiError(404, 404, "No such topic");
        return t;
    }

    /** Newest first. */
    private static List<JsonObject> topics(JsonObject discussion) {
        // list() copies references into a new list, so the sort below reorders only the copy and
        // leaves the stored array as it was.
        List<JsonObject> topics = list(discussion.getAsJsonArray("topics"));
        // The order is descending by the created_at text, which depends on the timestamps sorting
        // as strings.
        topics.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return topics;
    }

    private JsonObject topic(JsonObject t, JsonObject user, boolean withReplies) {
        JsonObject out = post(t);
        out.addProperty("discussion_id", t.get("discussion_id").getAsInt());
        out.add("deleted_at", null);
        JsonArray likes = t.getAsJsonArray("liked_by");
        out.addProperty("likes", likes.size());
        // liked is true when the caller's id, as a string, is in liked_by. like() stores ids the
        // same way.
        out.addProperty("liked", likes.contains(new JsonPrimitive(str(user, "id"))));
        out.addProperty("replies_count", t.getAsJsonArray("replies").size());
        if (withReplies) {
            JsonArray replies = new JsonArray();
            for (JsonElement r : t.getAsJsonArray("replies")) replies.add(reply(r.getAsJsonObject()));
            out.add("replies", replies);
        }
        return out;
    }

    private JsonObject reply(JsonObject r) {
        JsonObject out = post(r);
        // Replies have no likes of their own, so these are fixed values.
        out.addProperty("likes", 0);
        out.addProperty("liked", false);
        return out;
    }

    /** The fields topics and replies share: author, texts, dates, attachments. */
    private JsonObject post(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("id", p.get("id").getAsInt());
        for (String f : new String[] {"title", "content", "created_at"}) out.add(f, p.get(f));
        out.add("updated_at", p.get("created_at"));
        out.addProperty("userId", str(p, "user_id"));
        out.add("user", author(str(p, "user_id")));
        JsonArray attachments = new JsonArray();
        // Each attachment id is expanded through attachment(), which needs the image and key that
        // attach() stored under that id.
        for (JsonElement id : p.getAsJsonArray("attachments")) attachments.add(attachment(id.getAsInt()));
        out.add("attachments", attachments);
        return out;
    }

    /** A colleague as others see them: no private details. */
    private JsonObject author(String id) {
        JsonObject a = server.accounts.find("id", id, null);
        // An author with no account gives a null user, not an error.
        if (a == null) return null;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        // Last name then first name. The trim drops the space when one part is empty.
        u.addProperty("name", (str(a, "last_name") + " " + str(a, "first_name")).trim());
        u.add("title", a.get("title"));
        u.add("department_id", a.get("unit"));
        u.add("icon_url", a.get("icon_url"));
        return u;
    }

    private Object like(Call c, boolean like) {
        JsonArray likes = topic(c).getAsJsonArray("liked_by");
        JsonPrimitive me = new JsonPrimitive(str(c.user, "id"));
        // Liking twice keeps a single entry.
        if (like && !likes.contains(me)) likes.add(me);
        // Unliking a topic the caller has not liked gives 404.
        if (!like && !likes.remove(me)) throw new ApiError(404, 404, "The topic is not liked");
        return null;
    }

    /** A new topic or reply {title, content, device}; answers its id as a Discussion. */
    private JsonObject post(Call c, JsonArray into) {
        JsonObject body = c.json();
        String content = str(body, "content");
        // A missing or blank content is refused with 422 before any id is used, so failed posts do
        // not advance nextId.
        if (content == null || content.isBlank()) throw new ApiError(422, 422, "The content is required");
        JsonObject p = new JsonObject();
        p.addProperty("id", ++nextId);
        // discussion_id comes from the path for replies too. A reply answers with its own id in
        // the Discussion shape.
        p.addProperty("discussion_id", number(c.param("d")));
        // A missing title is stored as an empty title.
        p.addProperty("title", str(body, "title") == null ? "" : str(body, "title"));
        p.addProperty("content", content);
        p.addProperty("created_at", StubServer.now());
        p.addProperty("user_id", str(c.user, "id"));
        p.add("attachments", new JsonArray());
        p.add("liked_by", new JsonArray());
        p.add("replies", new JsonArray());
        into.add(p);
        JsonObject out = new JsonObject();
        // This is the id just given to p, since nothing raises nextId in between.
        out.addProperty("id", nextId);
        out.add("created_at", p.get("created_at"));
        out.add("updated_at", p.get("created_at"));
        out.addProperty("topics_count", 0);
        return out;
    }

    /** An image (the request's decrypted body) added to its author's own topic or reply. */
    private Object attach(Call c, JsonObject post) {
        // Only the post's author may attach an image. Anyone else gets 403.
        if (!str(post, "user_id").equals(str(c.user, "id"))) throw new ApiError(403, 403, "Only the author can add attachments");
        // The body must be at least 3 bytes and start with the JPEG start-of-image marker bytes
        // 0xFF 0xD8.
        if (c.plain.length < 3 || (c.plain[0] & 0xff) != 0xff || (c.plain[1] & 0xff) != 0xd8) throw new ApiError(422, 422, "The attachment is not a JPEG image");
        int id = ++nextId;
        images.put(id, c.plain);
        // A fresh random 16-byte key (AES-128) is made for each image, and the attachment JSON
        // then hands it to the app.
        imageKeys.put(id, Wire.random(16));
        post.getAsJsonArray("attachments").add(id);
        return null;
    }

    private JsonObject attachment(int id) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", "attachment" + id + ".jpg");
        a.addProperty("type", "image/jpeg");
        a.addProperty("key", Wire.b64(imageKeys.get(id)));
        a.addProperty("url", server.url() + "/api/discussion_attachments/" + id);
        a.addProperty("thumbnail_url", server.url() + "/api/discussion_attachments/" + id + "/thumbnail");
        a.addProperty("original_size", String.valueOf(images.get(id).length));
        // This matches what encrypted() produces: a 16-byte IV plus the image rounded up to whole
        // 16-byte blocks. For 1000 bytes, (1000+15)/16*16 = 1008, plus 16 gives 1024.
        a.addProperty("encrypted_size", String.valueOf(16 + (images.get(id).length + 15) / 16 * 16));
        return a;
    }

    private byte[] image(int id) {
        byte[] jpeg = images.get(id);
        if (jpeg == null) throw new ApiError(404, 404, "No such attachment");
        return jpeg;
    }

    /** IV ‖ AES/CBC/NoPadding of the image padded with zero bytes to whole blocks (KeyTools.decryptFile). */
    private byte[] encrypted(int id) throws Exception {
        // A new IV is drawn for every download, so two downloads of one image differ in bytes but
        // decrypt the same.
        byte[] jpeg = image(id), iv = Wire.random(16);
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(imageKeys.get(id), "AES"), new IvParameterSpec(iv));
        // NoPadding accepts only whole blocks, and Arrays.copyOf fills the gap with zero bytes. A
        // 1000-byte image is encrypted as 1008 bytes.
        byte[] body = aes.doFinal(Arrays.copyOf(jpeg, (jpeg.length + 15) / 16 * 16));
        // The IV is copied into the first 16 bytes of an array already sized for the ciphertext,
        // which is then copied in after it.
        byte[] out = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    // ---- recommendations

    /** Colleagues (not the caller) whose name or e-mail holds the search text, a page at a time (UserPager). */
    private JsonObject findUsers(Call c) {
        // The search text is trimmed and lowercased with the root locale. A missing name counts as
        // empty and gives 422.
        String name = c.query.getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        if (name.isEmpty()) throw new ApiError(422, 422, "The name is required");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            // Both name orders, the name_zh field and the e-mail are joined into one lowercased
            // string. This lets "ann lee" match first name Ann, last name Lee through the
            // first-then-last order.
            String text = (str(a, "last_name") + " " + str(a, "first_name") + " " + str(a, "first_name") + " " + str(a, "last_name")
                    + " " + str(a, "name_zh") + " " + str(a, "email")).toLowerCase(Locale.ROOT);
            // The caller never appears in their own search results.
            if (!str(a, "id").equals(str(c.user, "id")) && text.contains(name)) found.add(author(str(a, "id")));
        }
        return slice(found, page(c), USERS_PER_PAGE, u -> u);
    }

    /**
     * Body: a JSON array of colleagues' ids. Each (recommender, course, colleague) is recorded once and notifies the
     * colleague; when every one of them was already recommended the course, 409.
     */
    private Object recommend(Call c) {
        JsonArray ids;
        try {
            // Any parse failure, including a body that is valid JSON but not an array, becomes
            // 422.
            ids = JsonParser.parseString(new String(c.plain, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(422, 422, "The body must be an array of user ids");
        }
        if (ids.isEmpty() || ids.size() > 100) throw new ApiError(422, 422, "Recommend to 1 to 100 users");
        int courseId = number(c.param("id"));
        JsonObject course = null;
        for (JsonElement e : server.profile.data.getAsJsonArray("courses"))
            if (e.getAsJsonObject().get("id").getAsInt() == courseId) course = e.getAsJsonObject();
        if (course == null) throw new ApiError(404, 404, "No such course");
        Set<String> to = new LinkedHashSet<>();
        for (JsonElement id : ids) {
            String user = id.getAsString();
            // Every id is checked before anything is recorded. One self-id or unknown id rejects
            // the whole request, and nothing is stored or sent.
            if (user.equals(str(c.user, "id")) || server.accounts.find("id", user, null) == null) throw new ApiError(422, 422, "Unknown colleague " + user);
            // Duplicate ids collapse here, keeping their first-seen order.
            to.add(user);
        }
        JsonArray done = data.getAsJsonArray("recommendations");
        int added = 0;
        for (String user : to) {
            JsonObject r = new JsonObject();
            r.addProperty("course_id", courseId);
            r.addProperty("recommender_id", str(c.user, "id"));
            r.addProperty("user_id", user);
            // JsonObject equality compares all properties. Every record holds exactly these three,
            // so an earlier identical triple is found, and that colleague is neither stored nor
            // notified again.
            if (!done.contains(r)) {
                done.add(r);
                added++;
                notifyRecommended(user, course, c.user);
            }
        }
        // 409 comes only when no colleague was new. For ids [a, b] where a was already
        // recommended, b is recorded and notified, and the call succeeds.
        if (added == 0) throw new ApiError(409, 409, "The course was already recommended to these users");
        return null;
    }

    /** The colleague's RecommendedNotification (kept with the other notifications), unread. */
    private void notifyRecommended(String userId, JsonObject course, JsonObject recommender) {
        // The local data object shadows the field. It builds the notification payload, and the
        // community data is not touched here.
        JsonObject brief = new JsonObject(), by = author(str(recommender, "id")), data = new JsonObject(), n = new JsonObject();
        brief.add("id", course.get("id"));
        brief.add("title", course.get("title"));
        by.remove("department_id");
        by.remove("icon_url");
        // The course id is written as text here, while brief keeps it as a number.
        data.addProperty("id", str(course, "id"));
        data.add("title", course.get("title"));
        data.addProperty("description", "");
        data.add("recommender", by);
        data.add("course", brief);
        n.addProperty("id", UUID.randomUUID().toString());
        n.addProperty("user_id", userId);
        n.addProperty("type", "RecommendedNotification");
        n.addProperty("created_at", LocalDateTime.now(StubServer.ZONE).format(Profile.DATE));
        n.add("read_at", null);
        n.add("data", data);
        server.profile.data.getAsJsonArray("notifications").add(n);
    }

    // ---- helpers

    private static int page(Call c) {
        // The page defaults to 1. A non-number gives 422 through number(), and 0 or less gives 422
        // here.
        int page = number(c.query.getOrDefault("page", "1"));
        if (page < 1) throw new ApiError(422, 422, "page must be a positive number");
        return page;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // Bad numbers in paths and queries give 422, not 404.
            throw new ApiError(422, 422, "Not a number: " + s);
        }
    }

    private static JsonObject find(JsonArray items, int id) {
        // Null means not found. Callers turn it into their own 404 or into an empty discussion.
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> list(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Text comparison, with ties keeping a.
     */
    private static String max(String a, String b) { return a.compareTo(b) >= 0 ? a : b; }
}
