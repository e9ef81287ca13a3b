// The project's stand-in for the app's server: a manager's side over the exam model (Exams.java) and the accounts:
// his trainees filtered by their registrations, one trainee's registrations, exams reserved for a trainee, referrals
// of new trainees, and the admins who gave him quota (admins in stubs/server/data/management.json).
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Management {
    private final StubServer server;
    private final JsonObject data;
    /** Who gave which manager places on an exam (exams.json; Exams counts them down). */
    private final JsonArray adminAssignments;

    Management(StubServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("management.json"))).getAsJsonObject();
        adminAssignments = JsonParser.parseString(Files.readString(server.pages.resolveSibling("exams.json"))).getAsJsonObject()
                .getAsJsonArray("admin_assignments");
        server.route("GET", "trainees", true, this::trainees);
        server.route("GET", "trainees/{id}/exam_registrations", true, this::registrations);
        server.route("POST", "exam_registrations/{id}/registrations", true, this::reserve);
        server.route("POST", "referrals", true, this::refer);
        server.route("GET", "users", true, this::admins);
    }

    /**
     * The manager's trainees (Trainee JSON); has_exam_registrations=true: only those with a registration of one of the
     * exam_registration_status values (also sent as exam_registration_status[], twice) and of initiated_by, when given.
     */
    private JsonArray trainees(Call c) {
        manager(c);
        List<String> statuses = c.all("exam_registration_status");
        statuses.addAll(c.all("exam_registration_status[]"));
        boolean filter = "true".equals(c.query.get("has_exam_registrations"));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!"trainee".equals(str(a, "role")) || !str(c.user, "id").equals(str(a, "manager_id"))) continue;
            if (!filter || !matching(a, statuses, c.query.get("initiated_by")).isEmpty()) out.add(server.trainees.trainee(a));
        }
        return out;
    }

    /** One of the manager's trainees' registrations, filtered by status (status or status[], twice) and initiated_by. */
    private JsonArray registrations(Call c) {
        JsonObject a = server.trainees.own(c, c.param("id"));
        List<String> statuses = c.all("status");
        statuses.addAll(c.all("status[]"));
        JsonArray out = new JsonArray();
        for (JsonObject r : matching(a, statuses, c.query.get("initiated_by"))) {
            JsonObject json = server.exams.registrationJson(r);
            json.add("trainee", server.trainees.trainee(a));
            out.add(json);
        }
        return out;
    }

    private List<JsonObject> matching(JsonObject trainee, List<String> statuses, String initiatedBy) {
        List<JsonObject> regs = server.exams.registrationsOf(str(trainee, "id"));
        regs.removeIf(r -> (!statuses.isEmpty() && !statuses.contains(str(r, "status")))
                || (initiatedBy != null && !initiatedBy.equals(str(r, "initiated_by"))));
        return regs;
    }

    /**
     * Reserves the exams of the body [examId, ...] for the manager's trainee, each on its own; answers {"examId": code}:
     * 0 reserved, else the model's refusal (1 deadline, 2 already enrolled, 4 no quota, 5 same paper in the week,
     * 3 no permission).
     */
    private JsonObject reserve(Call c) {
        JsonObject trainee = server.trainees.own(c, c.param("id"));
        JsonArray exams;
        try {
            exams = JsonParser.parseString(new String(c.plain, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, "The body is not a list of exam ids");
        }
        JsonObject out = new JsonObject();
        for (JsonElement id : exams) {
            int code = 0;
            try {
                server.exams.reserve(c.user, trainee, id.getAsInt(), false);
            } catch (ApiError e) {
                code = e.status == 403 && e.code == 403 ? 3 : e.code;
            }
            out.addProperty(id.getAsString(), code);
        }
        return out;
    }

    /** A new trainee of the manager from a name and an e-mail, not registered until he signs up: {id: referral code, trainee_id}. */
    private JsonObject refer(Call c) throws Exception {
        manager(c);
        JsonObject body = c.json();
        String name = str(body, "name"), email = str(body, "email");
        if (name == null || name.isBlank() || email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(400, 400, "A name and a valid e-mail are needed");
        if (server.accounts.find("email", email, null) != null) throw new ApiError(422, 422, "The e-mail is already registered");
        JsonArray accounts = server.data.getAsJsonArray("accounts");
        long id = 0;
        for (JsonElement e : accounts) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        String now = StubServer.now(), code = String.format("R%d%02X", id + 1, Wire.random(1)[0] & 0xff);
        JsonObject a = new JsonObject();
        a.addProperty("id", Long.toString(id + 1));
        a.addProperty("role", "trainee");
        a.addProperty("title", "Trainee");
        a.addProperty("email", email.trim());
        a.addProperty("password", Wire.hashPassword(Wire.b64(Wire.random(24))));
        a.addProperty("first_name", name.trim());
        a.addProperty("last_name", "");
        a.addProperty("unit", str(c.user, "unit"));
        a.addProperty("manager_id", str(c.user, "id"));
        a.addProperty("referral_id", code);
        a.addProperty("expiry", LocalDateTime.now(StubServer.ZONE).plusYears(1).format(StubServer.DATE_TIME));
        a.addProperty("locked", false);
        a.addProperty("confirmed", true);
        a.addProperty("registered", false);
        a.addProperty("extend_count", 0);
        a.addProperty("created_at", now);
        a.addProperty("updated_at", now);
        accounts.add(a);
        JsonObject out = new JsonObject();
        out.addProperty("id", code);
        out.addProperty("trainee_id", id + 1);
        return out;
    }

    /** The admins (User JSON); has_admin_assignments=1: those who gave the manager places on an exam. */
    private JsonArray admins(Call c) {
        manager(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("admins")) {
            String id = str(e.getAsJsonObject(), "id");
            boolean gave = false;
            for (JsonElement g : adminAssignments)
                gave |= id.equals(str(g.getAsJsonObject(), "admin_id")) && str(c.user, "id").equals(str(g.getAsJsonObject(), "manager_id"));
            if (gave || !"1".equals(c.query.get("has_admin_assignments"))) out.add(e);
        }
        return out;
    }

    private static void manager(Call c) {
        if (!"manager".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a manager has trainees");
    }
}
