// The project's stand-in for the app's server: SCORM packages (scorms/{id}, scorm/{id}), the learner's progress
// submitted by the player (scorms/{id}/submit, plain JSON) and on-screen time per lesson item (on_screen_log/{itemId}),
// over the data in stubs/server/data/scorm.json. The player pages and the packages' content are plain pages under
// data/pages/scorm_player and data/pages/scorm.
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Scorm {
    /** What the player may send as completion_status: SCORM 1.2 cmi.core.lesson_status, SCORM 2004 cmi.success_status. */
    private static final Map<Integer, List<String>> STATUSES = Map.of(
            12, List.of("passed", "completed", "failed", "incomplete", "browsed", "not attempted"),
            2004, List.of("passed", "failed", "unknown"));

    private final StubServer server;
    private final JsonObject data;
    /** On-screen seconds per "user/item", and the keys of the logs already counted. */
    private final Map<String, Integer> onScreen = new HashMap<>();
    private final Set<String> logKeys = new HashSet<>();

    Scorm(StubServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("scorm.json"))).getAsJsonObject();
        server.route("GET", "scorms/{id}", true, c -> {
            JsonObject out = scorm(c).deepCopy();
            out.addProperty("location", location(out));
            out.add("progress", progress(c));
            return out;
        });
        server.route("GET", "scorm/{id}", true, c -> {
            JsonObject s = scorm(c), out = new JsonObject();
            out.add("id", s.get("id"));
            out.add("scorm_version", s.get("scorm_version"));
            out.addProperty("location", location(s));
            out.addProperty("player", server.url() + (s.get("scorm_version").getAsInt() == 12
                    ? "/scorm_player/12/api_scorm_1.2.htm" : "/scorm_player/2004/API_1484_11.htm"));
            return out;
        });
        server.route("POST", "scorms/{id}/submit", true, this::submit);
        server.route("PUT", "on_screen_log/{item}", true, this::onScreen);
    }

    private JsonObject scorm(Call c) {
        for (JsonElement e : data.getAsJsonArray("scorms"))
            if (str(e.getAsJsonObject(), "id").equals(c.param("id"))) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such SCORM package");
    }

    /** The package's content base address. */
    private String location(JsonObject scorm) {
        return server.url() + "/scorm/" + str(scorm, "id") + "/";
    }

    /** The caller's progress in the package (a fresh one before the first submit). */
    private JsonObject progress(Call c) {
        JsonObject all = data.getAsJsonObject("progress");
        String key = str(c.user, "id") + "/" + c.param("id");
        if (!all.has(key)) {
            JsonObject p = new JsonObject();
            p.addProperty("scorm_id", Integer.parseInt(c.param("id")));
            p.add("user_id", c.user.get("id"));
            p.add("cmi_model", null);
            p.addProperty("completion_status", "not attempted");
            p.add("score", null);
            p.addProperty("session_time", 0);
            p.add("lesson_location", null);
            p.addProperty("created_at", StubServer.now());
            p.addProperty("updated_at", StubServer.now());
            all.add(key, p);
        }
        return all.getAsJsonObject(key);
    }

    /** {cmi_model, session_time, completion_status, score, lesson_location} from the player: saved, the time added up. */
    private Object submit(Call c) {
        JsonObject s = scorm(c), body = c.json();
        String model = str(body, "cmi_model"), status = str(body, "completion_status");
        try {
            JsonParser.parseString(model).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(422, 422, "cmi_model must be a JSON object");
        }
        if (!STATUSES.get(s.get("scorm_version").getAsInt()).contains(status))
            throw new ApiError(422, 422, "Unknown completion status: " + status);
        int score, time;
        try {
            score = (int) Math.round(Double.parseDouble(str(body, "score")));
            time = Integer.parseInt(str(body, "session_time"));
        } catch (RuntimeException e) {
            throw new ApiError(422, 422, "score and session_time must be numbers");
        }
        if (score < 0 || score > 100 || time < 0) throw new ApiError(422, 422, "score must be 0 to 100 and session_time not negative");
        JsonObject p = progress(c);
        p.addProperty("cmi_model", model);
        p.addProperty("completion_status", status);
        p.addProperty("score", score);
        p.addProperty("session_time", p.get("session_time").getAsInt() + time);
        p.addProperty("lesson_location", str(body, "lesson_location"));
        p.addProperty("updated_at", StubServer.now());
        if (status.equals("completed") || status.equals("passed")) server.learning.contentDone(str(c.user, "id"), "Scorm", s.get("id").getAsInt());
        return null;
    }

    /** {key, duration}: seconds on screen for the item, counted once per key; answers the item's total. */
    private JsonObject onScreen(Call c) {
        JsonObject body = c.json();
        String key = str(body, "key");
        int duration;
        try {
            duration = body.get("duration").getAsInt();
        } catch (RuntimeException e) {
            duration = -1;
        }
        if (key == null || key.isBlank() || duration < 0) throw new ApiError(422, 422, "key and a duration in seconds are required");
        String item = str(c.user, "id") + "/" + c.param("item");
        if (logKeys.add(item + "/" + key)) onScreen.merge(item, duration, Integer::sum);
        JsonObject out = new JsonObject();
        out.addProperty("item_id", c.param("item"));
        out.addProperty("duration", onScreen.get(item));
        return out;
    }
}
