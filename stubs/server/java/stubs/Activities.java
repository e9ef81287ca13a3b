// The project's stand-in for the app's server: course evaluations (answered once) and video questions (uploaded
// answers kept and listed back), over the data in stubs/server/data/quizzes.json.
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

/**
 * Serves evaluations and video questions from quizzes.json. What users send is kept only in these
 * maps and the list, not in server.data, and finished items are reported to server.learning.
 */
final class Activities {
    private final StubServer server;
    private final JsonObject data;
    /** Evaluation answers by "user/evaluation". */
    private final Map<String, JsonObject> evaluationAnswers = new HashMap<>();
    /** Uploaded video answers, oldest first: id, user_id, question_id, created_at, file. */
    private final List<JsonObject> videos = new ArrayList<>();
    /** The MP4 bytes of each upload by file name. */
    private final Map<String, byte[]> files = new HashMap<>();

    Activities(StubServer server) throws IOException {
        this.server = server;
        // quizzes.json sits beside server.pages and is read once, when the server is built.
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("quizzes.json"))).getAsJsonObject();

        server.route("GET", "evaluations/{id}", true, c -> {
            JsonObject e = record("evaluations", c);
            // Opening an evaluation that is already answered gives 422, the same error as a second
            // submit.
            if (evaluated(str(c.user, "id"), e.get("id").getAsInt())) throw new ApiError(422, 422, "You have already submitted this evaluation");
            return e;
        });
        server.route("POST", "evaluations/{id}/submit", true, this::submitEvaluation);
        server.route("POST", "video_questions/{id}/submit", true, this::submitVideo);
        server.route("GET", "video_questions/{id}/responses", true, this::videoResponses);
        // This route needs no login; the pattern accepts only hex digits and hyphens before .mp4,
        // the shape of the UUID names that submitVideo gives.
        server.route("GET", "video_responses/(?<file>[0-9a-f-]+\\.mp4)", false, c -> {
            byte[] mp4 = files.get(c.param("file"));
            if (mp4 == null) throw new ApiError(404, 404, "No such video");
            return mp4;
        });
    }

    private JsonObject record(String kind, Call c) {
        // Ids are compared as strings with the path's id, so a numeric id 5 matches "5"; when
        // nothing matches, the call gets 404.
        for (JsonElement e : data.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsString().equals(c.param("id"))) return e.getAsJsonObject();
        throw new ApiError(404, 404, "Not found");
    }

    /** Whether userId has answered evaluation evaluationId. */
    boolean evaluated(String userId, int evaluationId) {
        return evaluationAnswers.containsKey(userId + "/" + evaluationId);
    }

    /**
     * Answers {questionId: text | scale step}, once per user (422 after): an open question takes any text, a scale
     * question a whole step from 0 to scale - 1.
     */
    private Object submitEvaluation(Call c) {
        JsonObject e = record("evaluations", c), answers = c.json();
        // With a numeric id the key reads like "7/5", the same form that evaluated builds from an
        // int.
        String key = str(c.user, "id") + "/" + e.get("id");
        if (evaluationAnswers.containsKey(key)) throw new ApiError(422, 422, "You have already submitted this evaluation");
        for (JsonElement s : e.getAsJsonArray("sections"))
            for (JsonElement qe : s.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                JsonElement a = answers.get(str(q, "id"));
                // Every question of every section needs an answer. A question without a scale
                // takes any string, number or boolean, but not an object, an array or null.
                boolean ok = a != null && a.isJsonPrimitive();
                if (ok && "EvaluationScaleBody".equals(str(q, "type"))) {
                    // A scale answer must be a JSON number, so a string such as "3" becomes -1 and
                    // fails. With scale 5, steps 0 to 4 pass, while 4.5 and 5 fail.
                    double step = a.getAsJsonPrimitive().isNumber() ? a.getAsDouble() : -1;
                    ok = step == Math.floor(step) && step >= 0 && step < q.getAsJsonObject("body").get("scale").getAsInt();
                }
                if (!ok) throw new ApiError(400, 400, "Question " + str(q, "id") + " has no valid answer");
            }
        // Answers are kept only after every question passes, so a rejected submit can be sent
        // again; keys for unknown questions are kept as well.
        evaluationAnswers.put(key, answers);
        server.learning.courseEvaluated(str(c.user, "id"), e.get("course_id").getAsInt());
        return null;
    }

    /** Keeps the uploaded MP4 (the decrypted body) as one more answer; the question's items are done. */
    private Object submitVideo(Call c) {
        JsonObject q = record("video_questions", c);
        byte[] mp4 = c.plain;
        // An MP4 file starts with a box whose type, in bytes 4 to 7, is ftyp; a body shorter than
        // 12 bytes is refused before those bytes are read.
        if (mp4.length < 12 || !new String(mp4, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp"))
            throw new ApiError(415, 415, "The answer must be an MP4 video");
        String file = UUID.randomUUID() + ".mp4";
        files.put(file, mp4);
        JsonObject v = new JsonObject();
        // Ids count from 1 in upload order, and the list only grows, so each id is new.
        v.addProperty("id", videos.size() + 1);
        v.addProperty("user_id", str(c.user, "id"));
        v.add("question_id", q.get("id"));
        v.addProperty("created_at", StubServer.now());
        v.addProperty("file", file);
        v.addProperty("size", mp4.length);
        videos.add(v);
        server.learning.contentDone(str(c.user, "id"), "VideoQuestion", q.get("id").getAsInt());
        return null;
    }

    /** The caller's answers to the question, newest first, each a Video whose attachment streams the MP4. */
    private JsonArray videoResponses(Call c) {
        JsonObject q = record("video_questions", c);
        JsonArray out = new JsonArray();
        // Walking the list backwards gives the newest first; other users' answers and answers to
        // other questions are skipped.
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i);
            if (!str(c.user, "id").equals(str(v, "user_id")) || !v.get("question_id").equals(q.get("id"))) continue;
            JsonObject attachment = new JsonObject(), video = new JsonObject();
            // Each URL points at the video_responses route, which needs no login, on the address
            // that server.url gives.
            String url = server.url() + "/api/video_responses/" + str(v, "file");
            attachment.add("id", v.get("id"));
            attachment.addProperty("name", "video.mp4");
            attachment.addProperty("type", "video/mp4");
            attachment.addProperty("url", url);
            attachment.addProperty("stream_url", url);
            // original_size is sent as a string of the byte count.
            attachment.addProperty("original_size", v.get("size").getAsString());
            attachment.add("updated_at", v.get("created_at"));
            video.add("id", v.get("id"));
            video.add("attachment", attachment);
            video.add("created_at", v.get("created_at"));
            out.add(video);
        }
        return out;
    }
}
