// The project's stand-in for the app's server: accounts, logins, tokens and the current user
// (auth/*, users/current), and the trainee register form's submit.
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

/**
 * Holds the accounts from server.data and this run's sessions, and registers the auth and
 * users/current routes when built. Handlers of routes registered with true read c.user and
 * c.session, which authenticate fills. Account objects are changed in place, so later lookups see
 * a changed password, a patched profile or a new registration.
 */
final class Accounts {
    /** User fields the app may change with PATCH users/current (ExamRegFrag). */
    private static final String[] PROFILE = {"last_name", "first_name", "name_zh", "document_type", "nid", "gender", "birthday", "phone", "address"};
    /** Account fields copied into the User JSON as they are. */
    private static final String[] USER = {"id", "external_id", "title", "email", "first_name", "last_name", "name_zh", "phone", "gender",
            "birthday", "document_type", "nid", "address", "icon_url", "cover_url", "extend_count", "password_changed_at"};

    private final StubServer server;
    /**
     * This is the same array object as in server.data, since Gson returns the stored element, so
     * accounts that register adds land there too.
     */
    private final JsonArray accounts;
    /** HS256 key of this run's tokens. */
    private final byte[] secret = Wire.random(32);
    /** Live sessions: token id (jti) to account id; logout removes its own, refresh its own after a grace time. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Grace ends of tokens replaced by auth/refresh: 30 s more for requests already sent with them. */
    private final Map<String, Long> refreshed = new HashMap<>();

    Accounts(StubServer server) {
        this.server = server;
        accounts = server.data.getAsJsonArray("accounts");
        // Trainees log in by e-mail and managers by staff ID (external_id); passing the role to
        // find keeps each kind from logging in on the other route.
        server.route("POST", "auth/simple_login", false, c -> login(c, "email", "trainee"));
        server.route("POST", "auth/manager_login", false, c -> login(c, "external_id", "manager"));
        server.route("POST", "auth/login", false, c -> {
            // auth/login serves only dry runs: any call without dry_run=1 gets 404 before its body
            // is read.
            if (!"1".equals(c.query.get("dry_run"))) throw new ApiError(404, 404, "Not found");
            return login(c, "email", "trainee");
        });
        server.route("POST", "auth/refresh", true, c -> {
            // putIfAbsent keeps the first deadline, so refreshing the same token again does not
            // stretch its grace. The old session stays in place: a token refreshed at t still
            // works until t+30 s, and authenticate drops its session on its first use after that.
            refreshed.putIfAbsent(c.session, System.currentTimeMillis() + 30_000);
            return token(c.user, c.clientId);
        });
        server.route("POST", "auth/logout", true, c -> {
            sessions.remove(c.session);
            return null;
        });
        server.route("POST", "auth/change_password", true, this::changePassword);
        server.route("POST", "auth/forget_password", false, this::forgetPassword);
        server.route("GET", "users/current", true, c -> user(c.user));
        server.route("PATCH", "users/current", true, this::patchUser);
    }

    /** Sets c.user and c.session from a valid, live bearer token: 401 otherwise, 403 for a locked or expired account. */
    void authenticate(Call c) {
        // exp is in seconds, hence the * 1000 before comparing with the clock in milliseconds: exp
        // 1600 fails from 1,600,000 ms on.
        JsonObject claims = c.bearer == null ? null : Wire.verify(c.bearer, secret);
        if (claims == null || claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis())
            throw new ApiError(401, 401, "Unauthenticated or token expired");
        Long until = refreshed.get(str(claims, "jti"));
        // A replaced token past its grace end loses its session here, so the lookup below finds
        // nothing and the call answers 401.
        if (until != null && until <= System.currentTimeMillis()) sessions.remove(str(claims, "jti"));
        String id = sessions.get(str(claims, "jti"));
        c.user = id == null ? null : find("id", id, null);
        if (c.user == null) throw new ApiError(401, 401, "Session ended");
        c.session = str(claims, "jti");
        // Locked is checked before expiry, so an account that is both locked and expired reports
        // code 6.
        if (c.user.get("locked").getAsBoolean()) throw new ApiError(403, 6, "The account is locked");
        if (StubServer.isPast(str(c.user, "expiry"))) throw new ApiError(403, 2, "The account has expired");
    }

    /** A login (dry_run=1: a credential check only): the raw JWT, or the error codes LoginBase.loginError reads. */
    private Object login(Call c, String field, String role) throws Exception {
        JsonObject body = c.json();
        // Checks run in this order: unknown user (1), wrong password (3), locked (6, HTTP 403),
        // expired (2). A caller learns that an account is locked or expired only after giving the
        // right password.
        JsonObject account = find(field, str(body, field), role);
        if (account == null) throw new ApiError(422, 1, "The user does not exist");
        if (!Wire.checkPassword(str(body, "password"), str(account, "password"))) throw new ApiError(422, 3, "The password is wrong");
        if (account.get("locked").getAsBoolean()) throw new ApiError(403, 6, "The account is locked");
        if (StubServer.isPast(str(account, "expiry"))) throw new ApiError(422, 2, "The user is expired");
        // A dry run returns null after the checks and opens no session.
        return "1".equals(c.query.get("dry_run")) ? null : token(account, c.clientId);
    }

    private String token(JsonObject account, String device) throws Exception {
        String jti = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", str(account, "id"));
        claims.addProperty("role", str(account, "role"));
        claims.addProperty("did", device);
        claims.addProperty("jti", jti);
        claims.addProperty("iat", now);
        // The lifetime in seconds comes from the stubs.tokenTtlSeconds system property, 600 by
        // default: issued at 1000 s, the token expires at 1600 s.
        claims.addProperty("exp", now + Long.getLong("stubs.tokenTtlSeconds", 600));
        // The jti is stored as a session before the token is signed; authenticate refuses any
        // token whose jti is missing here, even one with a valid signature.
        sessions.put(jti, str(account, "id"));
        return Wire.jwt(claims, secret);
    }

    private Object changePassword(Call c) throws Exception {
        JsonObject body = c.json();
        String id = str(body, "id"), newPassword = str(body, "new_password");
        // The id in the body is optional; when it is given, it must be the caller's own.
        if (id != null && !id.equals(str(c.user, "id"))) throw new ApiError(403, 403, "Not the current user");
        // The old password is checked before the new one's length, so a wrong old password gives
        // 422 even when the new one is short. Sessions that are already open stay valid after the
        // change.
        if (!Wire.checkPassword(str(body, "password"), str(c.user, "password"))) throw new ApiError(422, 3, "The original password is wrong");
        if (newPassword == null || newPassword.length() < 8) throw new ApiError(400, 400, "The new password needs at least 8 characters");
        c.user.addProperty("password", Wire.hashPassword(newPassword));
        c.user.addProperty("password_changed_at", StubServer.now());
        return null;
    }

    /** Records a reset request for a trainee's e-mail; 403 (ForgotPasswordFrag: "user does not exist") otherwise. */
    private Object forgetPassword(Call c) {
        JsonObject account = find("email", str(c.json(), "email"), "trainee");
        if (account == null) throw new ApiError(403, 1, "The user does not exist");
        JsonObject request = new JsonObject();
        request.addProperty("user_id", str(account, "id"));
        request.addProperty("requested_at", StubServer.now());
        if (!server.data.has("password_resets")) server.data.add("password_resets", new JsonArray());
        server.data.getAsJsonArray("password_resets").add(request);
        return null;
    }

    private Object patchUser(Call c) {
        JsonObject body = c.json();
        String gender = str(body, "gender");
        // Gender is checked only when it is sent, and then it must be exactly M or F.
        if (gender != null && !gender.equals("M") && !gender.equals("F")) throw new ApiError(422, 422, "gender must be M or F");
        // Only PROFILE fields are copied, each as sent with JSON null included and no further
        // checks, and other fields are ignored; updated_at changes even when nothing else does.
        for (String field : PROFILE) if (body.has(field)) c.user.add(field, body.get(field));
        c.user.addProperty("updated_at", StubServer.now());
        return null;
    }

    /** The User JSON (data/User.kt) of an account, with its trainee or manager record. */
    JsonObject user(JsonObject a) {
        JsonObject u = new JsonObject();
        // A field missing from the account becomes JSON null, since Gson's add stores null as
        // JsonNull.
        for (String field : USER) u.add(field, a.get(field));
        // The last name comes first, a missing part counts as empty, and the result is trimmed:
        // last name A with first name B gives "A B", and A alone gives "A".
        String fullName = (Objects.toString(str(a, "last_name"), "") + " " + Objects.toString(str(a, "first_name"), "")).trim();
        u.addProperty("name", fullName);
        u.addProperty("full_name", fullName);
        JsonObject unit = new JsonObject();
        unit.addProperty("external_id", str(a, "unit"));
        u.add("unit_model", unit);
        boolean complete = true;
        // The profile is complete only when every PROFILE field except name_zh is present and not
        // blank.
        for (String field : PROFILE) if (!field.equals("name_zh") && (str(a, field) == null || str(a, field).isBlank())) complete = false;
        u.addProperty("information_complete", complete);
        JsonObject record = new JsonObject();
        record.addProperty("id", a.get("id").getAsLong());
        record.addProperty("name", fullName);
        record.add("created_at", a.get("created_at"));
        record.add("updated_at", a.get("updated_at"));
        // Every account needs a role here; managers get a manager record and all other roles a
        // trainee record.
        if (str(a, "role").equals("manager")) {
            record.addProperty("username", str(a, "external_id"));
            record.addProperty("registered", true);
            record.add("register_expiry", a.get("expiry"));
            record.addProperty("pending_admin_assignments_count", 0);
            record.addProperty("total_admin_assignments_count", 0);
            u.add("manager", record);
        } else {
            for (String field : new String[] {"email", "phone", "first_name", "last_name", "name_zh", "gender", "birthday",
                    "document_type", "nid", "address", "manager_id", "expiry", "locked", "confirmed", "registered"})
                record.add(field, a.get(field));
            record.addProperty("user_id", str(a, "id"));
            u.add("trainee", record);
        }
        server.profile.user(a, u);
        server.exams.user(a, u);
        return u;
    }

    /** The register form's submit: a new trainee, unconfirmed until a manager accepts. */
    void register(Map<String, String> form) throws Exception {
        for (String field : new String[] {"last_name", "first_name", "email", "phone", "password"})
            if (form.getOrDefault(field, "").isBlank()) throw new ApiError(422, 422, "Please fill in " + field);
        String email = form.get("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, 422, "The e-mail is not valid");
        // An e-mail already used by any account, trainee or manager, is refused regardless of
        // case.
        if (find("email", email, null) != null) throw new ApiError(422, 422, "The e-mail is already registered");
        // The length counts the password as typed, spaces included, while the names are trimmed.
        if (form.get("password").length() < 8) throw new ApiError(422, 422, "The password needs at least 8 characters");
        String managerId = null;
        // The manager is optional; when one is given it must be a manager's staff ID, or the call
        // gets 422.
        if (!form.getOrDefault("manager", "").isBlank()) {
            JsonObject manager = find("external_id", form.get("manager").trim(), "manager");
            if (manager == null) throw new ApiError(422, 422, "Unknown manager staff ID");
            managerId = str(manager, "id");
        }
        long id = 0;
        // Ids are stored as strings but compared as numbers: with ids 3 and 7 the new account gets
        // "8", and with no accounts it gets "1".
        for (JsonElement e : accounts) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        String now = StubServer.now();
        JsonObject a = new JsonObject();
        a.addProperty("id", Long.toString(id + 1));
        a.addProperty("role", "trainee");
        a.addProperty("title", "Trainee");
        a.addProperty("email", email);
        a.addProperty("password", Wire.hashPassword(form.get("password")));
        for (String field : new String[] {"last_name", "first_name", "phone"}) a.addProperty(field, form.get(field).trim());
        a.addProperty("unit", "hk");
        a.addProperty("manager_id", managerId);
        // A registration grants one year from now in the server's time zone.
        a.addProperty("expiry", LocalDateTime.now(StubServer.ZONE).plusYears(1).format(StubServer.DATE_TIME));
        a.addProperty("locked", false);
        a.addProperty("confirmed", false);
        a.addProperty("registered", true);
        a.addProperty("extend_count", 0);
        a.addProperty("password_changed_at", now);
        a.addProperty("created_at", now);
        a.addProperty("updated_at", now);
        accounts.add(a);
    }

    /** The account whose field equals value (e-mail case-insensitively), of that role when one is given. */
    JsonObject find(String field, String value, String role) {
        // A null value matches nothing. Otherwise the value is trimmed, e-mail compares regardless
        // of case and other fields exactly, and the first match in list order wins.
        if (value == null) return null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            String v = str(a, field);
            if (v != null && (field.equals("email") ? v.equalsIgnoreCase(value.trim()) : v.equals(value.trim()))
                    && (role == null || role.equals(str(a, "role")))) return a;
        }
        return null;
    }
}
