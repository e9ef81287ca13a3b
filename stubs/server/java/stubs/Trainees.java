// The project's stand-in for the app's server: a manager's trainees (the accounts whose manager_id is the manager's):
// trainees/accepted, trainees/{id}, a trainee's exams and results (from Exams) and tutorials, extend, lock and unlock,
// tutorial enrolment and cancellation on a trainee's behalf, and register/trainee (a new account, its first password
// sent in the welcome e-mail). A manager sees and acts on only their own trainees.
package stubs;

import static stubs.StubServer.paging;
import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Trainees {
    private final StubServer server;

    Trainees(StubServer server) {
        this.server = server;
        // Seed expiry dates written "+N HH:mm" are N days from today.
        for (JsonElement e : server.data.getAsJsonArray("accounts")) {
            String[] v = String.valueOf(str(e.getAsJsonObject(), "expiry")).split(" ");
            if (v.length == 2 && v[0].matches("[+-]\\d+"))
                e.getAsJsonObject().addProperty("expiry", LocalDate.now(StubServer.ZONE).plusDays(Integer.parseInt(v[0])) + " " + v[1] + ":00");
        }
        server.route("GET", "trainees/accepted", true, this::accepted);
        server.route("GET", "trainees/{id}", true, c -> trainee(own(c, c.param("id"))));
        server.route("GET", "trainees/{id}/exams", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : server.exams.registrationsOf(str(own(c, c.param("id")), "id"))) out.add(server.exams.registrationJson(r));
            return out;
        });
        server.route("GET", "trainees/{id}/pass", true, c -> server.exams.passed(str(own(c, c.param("id")), "id")));
        server.route("GET", "trainees/{id}/offline_course", true, c -> server.tutorials.enrolledTutorials(str(own(c, c.param("id")), "id")));
        server.route("POST", "trainees/{id}/extend", true, this::extend);
        server.route("PUT", "users/{id}/locked", true, c -> lock(c, true));
        server.route("DELETE", "users/{id}/locked", true, c -> lock(c, false));
        server.route("POST", "trainees/{id}/offline_enroll", true, this::enroll);
        // The app sends the course ids in the body (the second segment goes out as the literal "{courseID}").
        server.route("POST", "offline_course/{trainee}/{course}", true, this::cancel);
        server.route("POST", "register/trainee", true, this::create);
    }

    // ---- what others call

    /** The caller's own trainee with this account id: 403 for a caller who is not a manager or not theirs, 404 if none. */
    JsonObject own(Call c, String id) {
        if (!"manager".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a manager has trainees");
        JsonObject a = server.accounts.find("id", id, "trainee");
        if (a == null) throw new ApiError(404, 404, "No such trainee");
        if (!str(c.user, "id").equals(str(a, "manager_id"))) throw new ApiError(403, 403, "Not your trainee");
        return a;
    }

    /** A manager's accepted trainees (confirmed accounts), by id. */
    List<JsonObject> accepted(String managerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if ("trainee".equals(str(a, "role")) && managerId.equals(str(a, "manager_id")) && a.get("confirmed").getAsBoolean()) out.add(a);
        }
        return out;
    }

    /** "active", "expired" or "locked" (locked wins, as in PRUMainActivity.checkAccountStatus). */
    static String status(JsonObject account) {
        return account.get("locked").getAsBoolean() ? "locked" : StubServer.isPast(str(account, "expiry")) ? "expired" : "active";
    }

    /** The Trainee JSON (data/Trainee.kt): the trainee record with its user, dates in the app's format. */
    JsonObject trainee(JsonObject account) {
        JsonObject user = server.accounts.user(account);
        JsonObject t = user.remove("trainee").getAsJsonObject();
        for (String field : new String[] {"expiry", "created_at", "updated_at"})
            if (str(t, field) != null && str(t, field).length() == 19) t.addProperty(field, str(t, field) + ".000");
        t.add("user", user);
        return t;
    }

    // ---- routes

    /** only_current=1: the active ones; filter=active|expired|locked; page and per_page when page is given. */
    private JsonArray accepted(Call c) {
        if (!"manager".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a manager has trainees");
        String filter = "1".equals(c.query.get("only_current")) ? "active" : c.query.get("filter");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : accepted(str(c.user, "id"))) if (filter == null || filter.equals(status(a))) list.add(a);
        if (c.query.containsKey("page")) {
            int[] p = paging(c, 20);
            list = list.subList(Math.min((p[0] - 1) * p[1], list.size()), Math.min(p[0] * p[1], list.size()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(trainee(a));
        return out;
    }

    /** One more year, in the 30 days before the account expires (TraineeInfoFrag offers it only then). */
    private Object extend(Call c) {
        JsonObject a = own(c, c.param("id"));
        LocalDateTime expiry = str(a, "expiry") == null ? null : LocalDateTime.parse(str(a, "expiry"), StubServer.DATE_TIME);
        LocalDateTime now = LocalDateTime.now(StubServer.ZONE);
        if (expiry == null || expiry.isBefore(now) || expiry.isAfter(now.plusDays(30)))
            throw new ApiError(422, 422, "An account can be extended only in the 30 days before it expires");
        a.addProperty("expiry", expiry.plusYears(1).format(StubServer.DATE_TIME));
        a.addProperty("extend_count", a.get("extend_count").getAsInt() + 1);
        a.addProperty("updated_at", StubServer.now());
        return null;
    }

    /** A locked account can't log in or use its session (Accounts). */
    private Object lock(Call c, boolean locked) {
        JsonObject a = own(c, c.param("id"));
        a.addProperty("locked", locked);
        a.addProperty("updated_at", StubServer.now());
        return null;
    }

    /**
     * {"courses":[id, ...]}: a result per course as TraineeRegisterOfflineCourseListAdapter reads it: 1 enrolled,
     * 2 already enrolled, 0 registration closed, 3 full, 4 registration not started.
     */
    private JsonObject enroll(Call c) {
        String id = str(own(c, c.param("id")), "id");
        JsonObject out = new JsonObject();
        for (JsonElement course : courses(c)) {
            JsonObject t = server.tutorials.tutorial(course.getAsString());
            int code = server.tutorials.enrolled(t, id) ? 2 : switch (server.tutorials.state(t, 1)) {
                case CLOSED -> 0;
                case FULL -> 3;
                case NOT_STARTED -> 4;
                case OPEN -> {
                    server.tutorials.enroll(t, id);
                    yield 1;
                }
            };
            out.addProperty(course.getAsString(), code);
        }
        return out;
    }

    /** {"courses":[id, ...]}: a result per course as TraineeInfoFrag reads it: 0 cancelled, 1 not enrolled, 3 registration closed. */
    private JsonObject cancel(Call c) {
        String id = str(own(c, c.param("trainee")), "id");
        JsonObject out = new JsonObject();
        for (JsonElement course : courses(c)) {
            JsonObject t = server.tutorials.tutorial(course.getAsString());
            out.addProperty(course.getAsString(), !server.tutorials.enrolled(t, id) ? 1 : server.tutorials.cancel(t, id) ? 0 : 3);
        }
        return out;
    }

    /**
     * {name, email, phone_zone, phone}: a confirmed trainee of the caller, with a first password that the welcome
     * e-mail carries and that must be changed at the first login. 422 codes as ReferTraineesFrag reads them.
     */
    private JsonObject create(Call c) throws Exception {
        if (!"manager".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a manager creates trainee accounts");
        JsonObject body = c.json();
        for (String field : new String[] {"name", "email", "phone"})
            if (str(body, field) == null || str(body, field).isBlank()) throw new ApiError(422, 422, "Please fill in " + field);
        String email = str(body, "email").trim(), name = str(body, "name").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, 3, "The e-mail address is not valid");
        if (server.accounts.find("email", email, null) != null) throw new ApiError(422, 1, "The e-mail address is already registered");
        long id = 0;
        for (JsonElement e : server.data.getAsJsonArray("accounts")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        String password = Wire.b64(Wire.random(9)).replace('+', '7').replace('/', '3') + "#";
        String now = StubServer.now();
        JsonObject a = new JsonObject();
        a.addProperty("id", Long.toString(id + 1));
        a.addProperty("role", "trainee");
        a.addProperty("title", "Trainee");
        a.addProperty("email", email);
        a.addProperty("password", Wire.hashPassword(password));
        int space = name.indexOf(' ');
        a.addProperty("last_name", space < 0 ? "" : name.substring(0, space));
        a.addProperty("first_name", name.substring(space + 1).trim());
        a.addProperty("phone_zone", str(body, "phone_zone"));
        a.addProperty("phone", str(body, "phone").trim());
        a.addProperty("unit", "hk");
        a.addProperty("manager_id", str(c.user, "id"));
        a.addProperty("expiry", LocalDateTime.now(StubServer.ZONE).plusYears(1).format(StubServer.DATE_TIME));
        a.addProperty("locked", false);
        a.addProperty("confirmed", true);
        a.addProperty("registered", true);
        a.addProperty("extend_count", 0);
        a.add("password_changed_at", JsonNull.INSTANCE);
        a.addProperty("created_at", now);
        a.addProperty("updated_at", now);
        server.data.getAsJsonArray("accounts").add(a);
        server.mail(email, "Welcome to the learning app. Your manager " + str(c.user, "external_id") + " has opened an account for you.\n"
                + "User name: " + email + "\nPassword: " + password + "\nPlease change the password when you first log in.");
        return trainee(a);
    }

    private static JsonArray courses(Call c) {
        JsonElement courses = c.json().get("courses");
        if (courses == null || !courses.isJsonArray()) throw new ApiError(422, 422, "courses must be a list of tutorial ids");
        return courses.getAsJsonArray();
    }
}
