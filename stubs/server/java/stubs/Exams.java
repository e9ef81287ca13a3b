// The project's stand-in for the app's server: exams and exam registrations (exams, exams/{id}, their registrations,
// exam_registrations/..., users/current/exams) over the data in stubs/server/data/exams.json. Registrations follow
// the rules as a state machine: pending -> confirmed | cancelled | expired, confirmed -> pending_cancel -> cancelled |
// confirmed; each records who started it (trainee or manager), counts against the exam's public quota (or a
// manager's admin-assigned quota) and is taken only inside the exam's registration window.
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
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Exams {
    /** Error codes (error.code) the app's exam screens read. */
    static final int DEADLINE = 1, ALREADY_ENROLLED = 2, NOT_NOW = 3, NO_QUOTA = 4, SAME_PAPER_WEEK = 5, INFO_INCOMPLETE = 6;
    /** Dates as the app parses them (ITrainApplication.dateFormat), in Hong Kong time. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final StubServer server;
    private final JsonArray exams, registrations, adminAssignments;

    Exams(StubServer server) throws IOException {
        this.server = server;
        JsonObject data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("exams.json"))).getAsJsonObject();
        Profile.resolveDates(data);
        exams = data.getAsJsonArray("exams");
        registrations = data.getAsJsonArray("exam_registrations");
        adminAssignments = data.getAsJsonArray("admin_assignments");

        server.route("GET", "exams", true, this::list);
        server.route("GET", "exams/{id}", true, c -> examJson(exam(id(c)), c.user));
        server.route("POST", "exams/{id}/registrations", true, this::register);
        server.route("GET", "exam_registrations", true, this::registrationList);
        server.route("GET", "exam_registrations/count_statuses", true, this::countStatuses);
        server.route("GET", "exam_registrations/current/pass", true, c -> passed(str(c.user, "id")));
        server.route("GET", "exam_registrations/{id}", true, c -> registrationJson(mine(c.user, id(c))));
        server.route("PUT", "exam_registrations/{id}/(?<action>accept|cancel|accept_cancel|reject_cancel)", true, c -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", act(c.user, id(c), c.param("action")));
            return status;
        });
        server.route("GET", "users/current/exams", true, this::currentExams);
    }

    // ---- for the other parts (Accounts, Profile, the management part)

    /** The User JSON's exam counters: a trainee's reservations to accept and cancellations asked; a manager's admin quotas. */
    void user(JsonObject a, JsonObject u) {
        String id = str(a, "id");
        if (u.has("trainee")) {
            int reserved = 0, pendingCancel = 0;
            for (JsonObject r : registrationsOf(id)) {
                if (is(r, "pending") && "manager".equals(str(r, "initiated_by"))) reserved++;
                if (is(r, "pending_cancel")) pendingCancel++;
            }
            u.getAsJsonObject("trainee").addProperty("exam_registrations_count_from_manager_pending", reserved);
            u.getAsJsonObject("trainee").addProperty("pending_cancel_count", pendingCancel);
        } else if (u.has("manager")) {
            int total = 0, pending = 0;
            for (JsonElement e : adminAssignments) {
                JsonObject x = e.getAsJsonObject();
                if (!id.equals(str(x, "manager_id"))) continue;
                total++;
                if (adminRemaining(x) > 0 && !isPast(str(x, "due"))) pending++;
            }
            u.getAsJsonObject("manager").addProperty("total_admin_assignments_count", total);
            u.getAsJsonObject("manager").addProperty("pending_admin_assignments_count", pending);
        }
    }

    /** The raw exam record; 404 when there is none. */
    JsonObject exam(int id) {
        for (JsonElement e : exams) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such exam");
    }

    /** The raw registration record; 404 when there is none. */
    JsonObject registration(int id) {
        sweep();
        for (JsonElement e : registrations) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such registration");
    }

    /** A trainee's registrations (or, for a manager, the manager's own: those without a trainee), by exam date. */
    List<JsonObject> registrationsOf(String userId) {
        sweep();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : registrations) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(str(r, "trainee_id")) || (str(r, "trainee_id") == null && userId.equals(str(r, "manager_id")))) out.add(r);
        }
        out.sort(Comparator.comparing(r -> str(exam(r.get("exam_id").getAsInt()), "start_date")));
        return out;
    }

    /** The registrations of a manager's trainees (not the manager's own), newest first. */
    List<JsonObject> registrationsOfTrainees(String managerId) {
        sweep();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : registrations) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "trainee_id") != null && managerId.equals(str(r, "manager_id"))) out.add(r);
        }
        out.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
        return out;
    }

    /** The papers a user has passed. */
    TreeSet<Integer> passedPapers(String userId) {
        TreeSet<Integer> papers = new TreeSet<>();
        for (JsonObject r : registrationsOf(userId))
            if (r.get("result").isJsonObject() && "Pass".equals(str(r.getAsJsonObject("result"), "result")))
                papers.add(exam(r.get("exam_id").getAsInt()).get("paper").getAsInt());
        return papers;
    }

    /** ExamPaperList: the registrations that have a result, and the papers passed. */
    JsonObject passed(String userId) {
        JsonArray records = new JsonArray(), papers = new JsonArray();
        for (JsonObject r : registrationsOf(userId)) if (r.get("result").isJsonObject()) records.add(registrationJson(r));
        for (int paper : passedPapers(userId)) papers.add(paper);
        JsonObject out = new JsonObject();
        out.add("passed_papers", papers);
        out.add("records", records);
        return out;
    }

    /** A trainee registers: pending until the trainee's manager confirms it. */
    JsonObject enrol(JsonObject trainee, int examId) {
        if (!"trainee".equals(str(trainee, "role"))) throw new ApiError(403, 403, "Only a trainee registers this way");
        if (!server.accounts.user(trainee).get("information_complete").getAsBoolean())
            throw new ApiError(409, INFO_INCOMPLETE, "Personal information is incomplete");
        JsonObject exam = exam(examId);
        check(exam, str(trainee, "id"), false, null);
        return create(exam, str(trainee, "id"), str(trainee, "manager_id"), "pending", "trainee", null);
    }

    /** A manager enrols himself: confirmed at once, from the public quota or (useAdmin) his admin-assigned quota. */
    JsonObject enrolManager(JsonObject manager, int examId, boolean useAdmin) {
        if (!"manager".equals(str(manager, "role"))) throw new ApiError(403, 403, "Only a manager enrols this way");
        JsonObject exam = exam(examId);
        JsonObject assignment = check(exam, str(manager, "id"), useAdmin, str(manager, "id"));
        return create(exam, null, str(manager, "id"), "confirmed", "manager", assignment);
    }

    /** A manager reserves an exam for one of his trainees: pending until the trainee accepts it (or its due date passes). */
    JsonObject reserve(JsonObject manager, JsonObject trainee, int examId, boolean useAdmin) {
        if (!"manager".equals(str(manager, "role"))) throw new ApiError(403, 403, "Only a manager reserves exams");
        if (trainee == null || !str(manager, "id").equals(str(trainee, "manager_id"))) throw new ApiError(403, 403, "Not a trainee of this manager");
        JsonObject exam = exam(examId);
        JsonObject assignment = check(exam, str(trainee, "id"), useAdmin, str(manager, "id"));
        return create(exam, str(trainee, "id"), str(manager, "id"), "pending", "manager", assignment);
    }

    /**
     * accept, cancel, accept_cancel or reject_cancel on a registration by user (its trainee, its manager, or a
     * manager on his own); returns the new status. Trainee: accept a manager's reservation; cancel a pending one
     * (withdraw or decline) or ask to cancel a confirmed one (pending_cancel). Manager: accept a trainee's
     * registration; cancel (reject) a pending or confirmed one; accept_cancel / reject_cancel a pending_cancel.
     */
    String act(JsonObject user, int id, String action) {
        JsonObject r = mine(user, id);
        boolean trainee = str(user, "id").equals(str(r, "trainee_id"));
        String status = str(r, "status"), by = str(r, "initiated_by");
        JsonObject exam = exam(r.get("exam_id").getAsInt());
        if (is(r, "cancelled") || is(r, "expired")) {
            throw new ApiError(is(r, "expired") ? 403 : 409, is(r, "expired") ? DEADLINE : NOT_NOW, "The registration is " + status);
        }
        if (isPast(str(exam, "start_date"))) throw new ApiError(403, DEADLINE, "The exam has taken place");
        String next = switch (action) {
            case "accept" -> {
                if (!status.equals("pending") || trainee != by.equals("manager")) throw new ApiError(409, NOT_NOW, "Nothing to accept");
                if (trainee) {
                    if (!server.accounts.user(user).get("information_complete").getAsBoolean())
                        throw new ApiError(409, INFO_INCOMPLETE, "Personal information is incomplete");
                    sameWeek(exam, str(user, "id"), id);
                    r.addProperty("date_accepted_by_trainee", now());
                } else {
                    r.addProperty("date_accepted_by_manager", now());
                }
                yield "confirmed";
            }
            case "cancel" -> {
                if (status.equals("pending_cancel")) throw new ApiError(409, NOT_NOW, "A cancellation is already asked for");
                if (trainee && status.equals("confirmed")) {
                    if (isPast(str(exam, "register_expiry"))) throw new ApiError(403, DEADLINE, "The registration deadline has passed");
                    yield "pending_cancel";
                }
                r.addProperty("cancelled_by", trainee ? "trainee" : "manager");
                yield "cancelled";
            }
            default -> {
                if (trainee || !status.equals("pending_cancel")) throw new ApiError(409, NOT_NOW, "No cancellation to answer");
                if (action.equals("accept_cancel")) r.addProperty("cancelled_by", "trainee");
                yield action.equals("accept_cancel") ? "cancelled" : "confirmed";
            }
        };
        r.addProperty("status", next);
        r.addProperty("updated_at", now());
        return next;
    }

    /** ExamRegistration / ExamRegistrationMini in one: the record with its exam and the trainee's and manager's records. */
    JsonObject registrationJson(JsonObject r) {
        JsonObject out = r.deepCopy();
        out.add("exam", examJson(exam(r.get("exam_id").getAsInt()), null));
        for (String role : new String[] {"trainee", "manager"}) {
            JsonObject account = server.accounts.find("id", str(r, role + "_id"), role);
            out.add(role, account == null ? null : server.accounts.user(account).get(role));
        }
        return out;
    }

    /**
     * The Exam JSON: the exam with its remaining public quota; for a viewer, the viewer's own registrations on it
     * (newest first) and, for a manager, his admin-assigned quota on it.
     */
    JsonObject examJson(JsonObject exam, JsonObject viewer) {
        sweep();
        JsonObject out = exam.deepCopy();
        int id = exam.get("id").getAsInt(), taken = 0;
        for (JsonElement e : registrations) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("exam_id").getAsInt() == id && active(r) && isNull(r, "admin_assignment_id")) taken++;
        }
        out.addProperty("remaining_public_quota", Math.max(0, exam.get("public_quota").getAsInt() - taken));
        if (viewer == null) return out;
        String me = str(viewer, "id");
        JsonArray mine = new JsonArray();
        List<JsonObject> own = registrationsOf(me);
        own.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
        for (JsonObject r : own) {
            if (r.get("exam_id").getAsInt() != id) continue;
            JsonObject reg = r.deepCopy();
            reg.add("exam", exam.deepCopy());
            mine.add(reg);
        }
        out.add("registrations", mine);
        if ("manager".equals(str(viewer, "role"))) {
            int count = 0, remaining = 0;
            String due = null;
            for (JsonElement e : adminAssignments) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("exam_id").getAsInt() != id || !me.equals(str(x, "manager_id"))) continue;
                count += x.get("quota").getAsInt();
                remaining += adminRemaining(x);
                due = str(x, "due");
            }
            out.addProperty("my_admin_assignments_count", count);
            out.addProperty("my_remaining_admin_assignments_count", remaining);
            out.addProperty("has_pending_admin_assignments", remaining > 0 && due != null && !isPast(due) ? 1 : 0);
            out.addProperty("admin_assignment_due", due);
        }
        return out;
    }

    // ---- routes

    /**
     * GET exams: paper, register_available=1 (window open now), register_expiry_min, register_start_max,
     * has_admin_assignments_with_admin_id (the caller's admin-assigned exams of that admin), sort_by_paper; with page
     * (and per_page) a Pagination, else a list; by exam date.
     */
    private Object list(Call c) {
        String paper = c.query.get("paper"), expiryMin = c.query.get("register_expiry_min"), startMax = c.query.get("register_start_max");
        String admin = c.query.get("has_admin_assignments_with_admin_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : exams) {
            JsonObject x = e.getAsJsonObject();
            if (paper != null && !paper.equals(str(x, "paper"))) continue;
            if ("1".equals(c.query.get("register_available")) && !open(x)) continue;
            if (expiryMin != null && str(x, "register_expiry").compareTo(expiryMin) < 0) continue;
            if (startMax != null && str(x, "register_start").compareTo(startMax) > 0) continue;
            if (admin != null && adminAssignments(x, str(c.user, "id"), admin).isEmpty()) continue;
            found.add(x);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(x -> str(x, "start_date"));
        found.sort("1".equals(c.query.get("sort_by_paper")) ? Comparator.comparing((JsonObject x) -> x.get("paper").getAsInt()).thenComparing(byDate) : byDate);
        JsonArray items = new JsonArray();
        if (!c.query.containsKey("page")) {
            for (JsonObject x : found) items.add(examJson(x, c.user));
            return items;
        }
        int[] p = paging(c, 15);
        return slice(found, p[0], p[1], x -> examJson(x, c.user));
    }

    /**
     * POST exams/{id}/registrations: a trainee's own (empty body), a manager's own ({manager_self_enroll,
     * use_admin_assignment}), both answered with the registration (it has a status); or a manager's for his
     * trainees ([{trainee_id, use_admin_assignment?}]): "200" when all are taken, else none is and 422 {traineeId: code}
     * for every one (0 could be taken, 1 deadline, 2 or 5 already enrolled, 4 no quota left), 406 for an id given twice.
     */
    private Object register(Call c) {
        int examId = id(c);
        String text = new String(c.plain, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (!text.startsWith("[")) {
            JsonObject body = c.json();
            if ("manager".equals(str(c.user, "role")))
                return registrationJson(enrolManager(c.user, examId, body.has("use_admin_assignment") && body.get("use_admin_assignment").getAsBoolean()));
            return registrationJson(enrol(c.user, examId));
        }
        JsonArray list = JsonParser.parseString(text).getAsJsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : list) if (!seen.add(str(e.getAsJsonObject(), "trainee_id"))) throw new ApiError(406, 406, "A trainee is given twice");
        // All or nothing: ConfirmReferAssignFrag reads a code for every trainee it sent and asks for a new choice.
        JsonObject codes = new JsonObject();
        List<JsonObject> taken = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            try {
                taken.add(reserve(c.user, server.accounts.find("id", str(item, "trainee_id"), "trainee"), examId,
                        item.has("use_admin_assignment") && item.get("use_admin_assignment").getAsBoolean()));
                codes.addProperty(str(item, "trainee_id"), 0);
            } catch (ApiError err) {
                codes.addProperty(str(item, "trainee_id"), err.code);
            }
        }
        if (taken.size() == list.size()) return "200";
        for (JsonObject r : taken) registrations.remove(r);
        throw new ApiError(422, codes);
    }

    /**
     * GET exam_registrations, newest first, of the status asked: a trainee's own; a manager's own doing (manager_self:
     * his own enrolments and his reservations for trainees) or else his trainees'. With page an ExamRegPage, else a list.
     */
    private Object registrationList(Call c) {
        String me = str(c.user, "id"), status = c.query.get("status");
        boolean manager = "manager".equals(str(c.user, "role")), self = "true".equals(c.query.get("manager_self"));
        List<JsonObject> all = manager ? registrationsOfTrainees(me) : registrationsOf(me);
        if (manager && self) {
            all.addAll(registrationsOf(me));
            all.removeIf(r -> !"manager".equals(str(r, "initiated_by")));
        }
        all.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
        JsonArray items = new JsonArray();
        List<JsonObject> found = all.stream().filter(r -> status == null || status.equals(str(r, "status"))).toList();
        if (!c.query.containsKey("page")) {
            for (JsonObject r : found) items.add(registrationJson(r));
            return items;
        }
        int[] p = paging(c, 15);
        int from = Math.min((p[0] - 1) * p[1], found.size()), to = Math.min(from + p[1], found.size());
        for (JsonObject r : found.subList(from, to)) items.add(registrationJson(r));
        JsonObject out = new JsonObject();
        out.add("data", items);
        out.addProperty("total", found.size());
        return out;
    }

    /**
     * RegistrationCount: a manager's trainees' registrations by status, pending counting those that wait for him (the
     * trainees' own; his reservations wait for the trainees).
     */
    private JsonObject countStatuses(Call c) {
        if (!"manager".equals(str(c.user, "role"))) throw new ApiError(403, 403, "Only a manager has trainees");
        JsonObject out = new JsonObject();
        for (String s : new String[] {"pending", "confirmed", "pending_cancel", "cancelled", "expired"}) out.addProperty(s, 0);
        for (JsonObject r : registrationsOfTrainees(str(c.user, "id")))
            if (!is(r, "pending") || "trainee".equals(str(r, "initiated_by"))) out.addProperty(str(r, "status"), out.get(str(r, "status")).getAsInt() + 1);
        return out;
    }

    /** The caller's registrations by exam date; ?filter=upcomming: those ahead, not cancelled or expired. */
    private JsonArray currentExams(Call c) {
        boolean upcoming = "upcomming".equals(c.query.get("filter"));
        JsonArray out = new JsonArray();
        for (JsonObject r : registrationsOf(str(c.user, "id")))
            if (!upcoming || (!isPast(str(exam(r.get("exam_id").getAsInt()), "start_date")) && !is(r, "cancelled") && !is(r, "expired")))
                out.add(registrationJson(r));
        return out;
    }

    // ---- rules

    /**
     * The checks before a new registration of person (a trainee, or a manager on his own) for exam: the window open
     * (403, 1), no live registration of the person on it (409, 2), none on the same paper's pencil exam in the same
     * calendar week (409, 5), a place left (403, 4) in the public quota, or with useAdmin in manager's admin-assigned
     * quota (returned).
     */
    private JsonObject check(JsonObject exam, String person, boolean useAdmin, String manager) {
        if (!open(exam)) throw new ApiError(403, DEADLINE, "The registration period of this exam is over or not started");
        for (JsonObject r : registrationsOf(person))
            if (active(r) && r.get("exam_id").equals(exam.get("id"))) throw new ApiError(409, ALREADY_ENROLLED, "Already enrolled in this exam");
        sameWeek(exam, person, -1);
        if (useAdmin) {
            for (JsonObject x : adminAssignments(exam, manager, null))
                if (adminRemaining(x) > 0 && !isPast(str(x, "due"))) return x;
            throw new ApiError(403, NO_QUOTA, "No admin-assigned quota left");
        }
        if (examJson(exam, null).get("remaining_public_quota").getAsInt() <= 0) throw new ApiError(403, NO_QUOTA, "The exam is full");
        return null;
    }

    /** 409 (5) when person has another live registration on a pencil exam of the same paper in the same calendar week. */
    private void sameWeek(JsonObject exam, String person, int exceptId) {
        if (!"pencil".equals(str(exam, "mode"))) return;
        LocalDateTime day = LocalDateTime.parse(str(exam, "start_date"), DATE);
        for (JsonObject r : registrationsOf(person)) {
            JsonObject other = exam(r.get("exam_id").getAsInt());
            if (!active(r) || r.get("id").getAsInt() == exceptId || other == exam || !"pencil".equals(str(other, "mode"))
                    || !other.get("paper").equals(exam.get("paper"))) continue;
            LocalDateTime d = LocalDateTime.parse(str(other, "start_date"), DATE);
            if (d.get(WeekFields.ISO.weekBasedYear()) == day.get(WeekFields.ISO.weekBasedYear())
                    && d.get(WeekFields.ISO.weekOfWeekBasedYear()) == day.get(WeekFields.ISO.weekOfWeekBasedYear()))
                throw new ApiError(409, SAME_PAPER_WEEK, "The same paper's pencil exam in the same calendar week is taken");
        }
    }

    private JsonObject create(JsonObject exam, String trainee, String manager, String status, String by, JsonObject assignment) {
        int id = 0;
        for (JsonElement e : registrations) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        String now = now();
        JsonObject r = new JsonObject();
        r.addProperty("id", id + 1);
        r.add("exam_id", exam.get("id"));
        r.addProperty("trainee_id", trainee == null ? null : Long.valueOf(trainee));
        r.addProperty("manager_id", manager == null ? null : Long.valueOf(manager));
        r.addProperty("status", status);
        r.addProperty("initiated_by", by);
        r.add("cancelled_by", null);
        r.addProperty("date_accepted_by_trainee", by.equals("trainee") ? now : null);
        r.addProperty("date_accepted_by_manager", by.equals("manager") ? now : null);
        r.addProperty("admin_assignment_or_exam_enrollment_due_date", status.equals("pending") ? str(exam, "register_expiry") : null);
        r.add("admin_assignment_id", assignment == null ? null : assignment.get("id"));
        r.add("result", null);
        r.addProperty("created_at", now);
        r.addProperty("updated_at", now);
        registrations.add(r);
        return r;
    }

    /** Pending registrations past their due date become expired. */
    private void sweep() {
        for (JsonElement e : registrations) {
            JsonObject r = e.getAsJsonObject();
            if (is(r, "pending") && isPast(str(r, "admin_assignment_or_exam_enrollment_due_date"))) {
                r.addProperty("status", "expired");
                r.addProperty("updated_at", now());
            }
        }
    }

    /** The registration if user is its trainee or its manager; 404 otherwise. */
    private JsonObject mine(JsonObject user, int id) {
        JsonObject r = registration(id);
        String me = str(user, "id");
        if (me.equals(str(r, "trainee_id")) || ("manager".equals(str(user, "role")) && me.equals(str(r, "manager_id")))) return r;
        throw new ApiError(404, 404, "No such registration");
    }

    /** The admin assignments on exam for manager (of admin, when given). */
    private List<JsonObject> adminAssignments(JsonObject exam, String manager, String admin) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : adminAssignments) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("exam_id").equals(exam.get("id")) && String.valueOf(manager).equals(str(x, "manager_id")) && (admin == null || admin.equals(str(x, "admin_id"))))
                out.add(x);
        }
        return out;
    }

    private int adminRemaining(JsonObject assignment) {
        int used = 0;
        for (JsonElement e : registrations)
            if (active(e.getAsJsonObject()) && assignment.get("id").equals(e.getAsJsonObject().get("admin_assignment_id"))) used++;
        return assignment.get("quota").getAsInt() - used;
    }

    /** The registration window is open now. */
    private static boolean open(JsonObject exam) {
        return isPast(str(exam, "register_start")) && !isPast(str(exam, "register_expiry"));
    }

    private static boolean active(JsonObject r) { return is(r, "pending") || is(r, "confirmed") || is(r, "pending_cancel"); }

    private static boolean is(JsonObject r, String status) { return status.equals(str(r, "status")); }

    private static boolean isNull(JsonObject o, String name) { return !o.has(name) || o.get(name).isJsonNull(); }

    private static boolean isPast(String date) { return date != null && LocalDateTime.parse(date, DATE).isBefore(LocalDateTime.now(StubServer.ZONE)); }

    private static String now() { return LocalDateTime.now(StubServer.ZONE).format(DATE); }

    private static int id(Call c) {
        try {
            return Integer.parseInt(c.param("id"));
        } catch (NumberFormatException e) {
            throw new ApiError(404, 404, "Not found");
        }
    }
}
