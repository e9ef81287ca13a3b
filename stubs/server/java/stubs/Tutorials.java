// The project's stand-in for the app's server: tutorials (offline courses) and who is enrolled in them, over
// stubs/server/data/tutorials.json: themes/offline, courses?offline=1, a tutorial's courses/{id} and
// courses/{id}/enroll, offline_course/{id}, courses/{id}/offline_enroll and users/current/offline_course. Places are
// counted down for real: an enrolment needs a free place of the public quota and an open registration window.
package stubs;

import static stubs.StubServer.paging;
import static stubs.StubServer.slice;
import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Tutorials {
    /** The window and quota of a tutorial as enrol(...) finds them. */
    enum State { OPEN, NOT_STARTED, CLOSED, FULL }

    /** Dates as the app parses them (ITrainApplication.dateFormat), in Hong Kong time. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final StubServer server;
    private final JsonObject data;

    Tutorials(StubServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("tutorials.json"))).getAsJsonObject();
        Profile.resolveDates(data);
        // A tutorial's courses/{id} routes take only tutorial ids, ahead of the catalogue's routes for the other courses.
        List<String> ids = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("tutorials")) ids.add(t.getAsJsonObject().get("id").getAsString());
        String id = "(?<id>" + String.join("|", ids) + ")";

        server.route("GET", "themes/offline", true, this::theme);
        server.route("GET", "courses", true, this::page);
        server.routeFirst("GET", "courses/" + id, true, c -> view(tutorial(c.param("id")), str(c.user, "id")));
        server.routeFirst("POST", "courses/" + id + "/enroll", true, c -> {
            JsonObject t = tutorial(c.param("id"));
            if (!enrolled(t, str(c.user, "id"))) enroll(t, str(c.user, "id"));
            return null;
        });
        server.route("GET", "offline_course/{id}", true, c -> view(tutorial(c.param("id")), str(c.user, "id")));
        server.route("POST", "offline_course/{id}", true, this::toggle);
        server.route("POST", "courses/{id}/offline_enroll", true, this::assign);
        server.route("GET", "users/current/offline_course", true, c -> enrolledTutorials(str(c.user, "id")));
    }

    // ---- what others call (Trainees)

    /** The tutorial with this id: 404 otherwise. */
    JsonObject tutorial(String id) {
        for (JsonElement e : data.getAsJsonArray("tutorials"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such tutorial");
    }

    /** The tutorials a user is enrolled in, as that user sees them. */
    JsonArray enrolledTutorials(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tutorials"))
            if (enrolled(e.getAsJsonObject(), userId)) out.add(view(e.getAsJsonObject(), userId));
        return out;
    }

    boolean enrolled(JsonObject tutorial, String userId) { return enrollment(tutorial, userId) != null; }

    /** Whether places more users can be enrolled now: the window is checked before the quota. */
    State state(JsonObject tutorial, int places) {
        JsonObject offline = tutorial.getAsJsonObject("offline_course");
        if (!isPast(str(offline, "register_start_date"))) return State.NOT_STARTED;
        if (isPast(str(offline, "register_end_date"))) return State.CLOSED;
        return places > remaining(tutorial) ? State.FULL : State.OPEN;
    }

    /** Enrols a user who is not yet enrolled; 422 with the code ConfirmReferAssignFrag reads when it can't be done now. */
    void enroll(JsonObject tutorial, String userId) {
        refuse(state(tutorial, 1), 1);
        JsonObject e = new JsonObject();
        e.addProperty("user_id", userId);
        e.add("course_id", tutorial.get("id"));
        e.addProperty("enrolled_at", LocalDateTime.now(StubServer.ZONE).format(DATE));
        data.getAsJsonArray("enrollments").add(e);
    }

    /** Cancels an enrolment, which can be done until registration closes: false when it is closed. */
    boolean cancel(JsonObject tutorial, String userId) {
        if (isPast(str(tutorial.getAsJsonObject("offline_course"), "register_end_date"))) return false;
        data.getAsJsonArray("enrollments").remove(enrollment(tutorial, userId));
        return true;
    }

    // ---- routes

    /** Theme of the paper's tutorials, the courses as the caller sees them. */
    private JsonObject theme(Call c) {
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (!theme.get("paper").getAsString().equals(c.query.get("paper"))) continue;
            JsonObject out = theme.deepCopy();
            JsonArray courses = new JsonArray();
            for (JsonElement t : data.getAsJsonArray("tutorials"))
                if (t.getAsJsonObject().get("paper").equals(theme.get("paper"))) courses.add(view(t.getAsJsonObject(), str(c.user, "id")));
            out.add("courses", courses);
            return out;
        }
        throw new ApiError(404, 404, "No tutorials for this paper");
    }

    /** GET courses?offline=1&page&per_page: a Pagination of all tutorials. */
    private JsonObject page(Call c) {
        if (!"1".equals(c.query.get("offline"))) throw new ApiError(404, 404, "Only offline=1 is served");
        int[] p = paging(c, 15);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("tutorials")) all.add(t.getAsJsonObject());
        return slice(all, p[0], p[1], t -> view(t, str(c.user, "id")));
    }

    /** POST offline_course/{id}: the same request enrols the caller, or cancels the caller's enrolment. */
    private Object toggle(Call c) {
        JsonObject t = tutorial(c.param("id"));
        String userId = str(c.user, "id");
        if (!enrolled(t, userId)) enroll(t, userId);
        else if (!cancel(t, userId)) throw new ApiError(422, 6, "The tutorial can't be cancelled after registration has closed");
        return null;
    }

    /** A manager enrols their own trainees {"users":[user id, ...]}, all or none: the places must be there for all. */
    private Object assign(Call c) {
        JsonObject t = tutorial(c.param("id"));
        List<String> users = new ArrayList<>();
        for (JsonElement u : c.json().getAsJsonArray("users")) {
            JsonObject trainee = server.trainees.own(c, u.getAsString());
            if (!enrolled(t, str(trainee, "id")) && !users.contains(str(trainee, "id"))) users.add(str(trainee, "id"));
        }
        refuse(state(t, users.size()), users.size());
        for (String u : users) enroll(t, u);
        return Integer.toString(users.size());
    }

    // ---- helpers

    private static void refuse(State state, int places) {
        switch (state) {
            case NOT_STARTED -> throw new ApiError(422, 5, "Registration has not started yet");
            case CLOSED -> throw new ApiError(422, 6, "The enrolment deadline has passed");
            case FULL -> throw new ApiError(422, 4, places == 1 ? "The tutorial is full" : "Not enough places left for " + places);
            default -> { }
        }
    }

    /** The course as the app reads it: enrolment counts, expired once registration closed; start_date (and not completed) when the user is enrolled. */
    private JsonObject view(JsonObject tutorial, String userId) {
        JsonObject out = tutorial.deepCopy();
        int count = count(tutorial);
        out.addProperty("enrollment_count", count);
        JsonObject offline = out.getAsJsonObject("offline_course");
        offline.addProperty("public_enrollment_count", count);
        offline.addProperty("expired", isPast(str(offline, "register_end_date")) ? 1 : 0);
        JsonObject e = enrollment(tutorial, userId);
        if (e != null) {
            out.add("start_date", e.get("enrolled_at"));
            out.addProperty("completed", false);
        }
        return out;
    }

    private int remaining(JsonObject tutorial) {
        return tutorial.getAsJsonObject("offline_course").get("public_quota").getAsInt() - count(tutorial);
    }

    private int count(JsonObject tutorial) {
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("enrollments")) if (e.getAsJsonObject().get("course_id").equals(tutorial.get("id"))) n++;
        return n;
    }

    private JsonObject enrollment(JsonObject tutorial, String userId) {
        for (JsonElement e : data.getAsJsonArray("enrollments")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("course_id").equals(tutorial.get("id")) && str(x, "user_id").equals(userId)) return x;
        }
        return null;
    }

    private static boolean isPast(String date) { return LocalDateTime.parse(date, DATE).isBefore(LocalDateTime.now(StubServer.ZONE)); }
}
