/*
 * Every handler keeps its state as documents read and saved through the server under auth/,
 * re-reading users.json and the properties files on each call, so edits between requests take
 * effect at once. The HMAC key is made on the first signing and kept at auth/signing-key. tokens()
 * records each refresh token's jti as a session under auth/sessions and lists it per user under
 * auth/user-sessions, the sid of its access token pointing back to that session. refresh, logout
 * and changePassword then end sessions by marking those records revoked rather than deleting them.
 * Daily-style limits are plain counters per account that only grow.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the sign-in service (com.cysanix.fs.auth.data.network.AuthService,
 * com.cysanix.fs2.auth.AuthService and the SSO token call of com.cysanix.fs2.sso.core.data.SSOService):
 * accounts of stubs/data/auth/users.json (passwords kept as SHA-256), client ids of
 * stubs/data/auth/clients.properties, lifetimes and limits of stubs/data/auth/config.properties.
 * It registers accounts, checks passwords and issues tokens as HS256 JWTs signed with a key made
 * when the server starts; their "authorities" carry the roles the app reads (ROLE_ANONYMOUS_*,
 * ROLE_VERIFIED_*, ROLE_PROFILECOMPLETE_* and ROLE_OVER18_*, the last two from the profile that
 * ProfileStubs keeps). Refresh tokens are JWTs too: each is used once, and a password change
 * revokes the account's other sessions. Errors come as {"error":{"code"},"message"} with the codes
 * and statuses the app maps to its exceptions.
 * POST /oauth/authorize stands in for the SSO web log-in page: it takes the form the page would
 * post and answers the redirect, with the code, that the page would send the browser to; the
 * browser keeps the web session as a cookie. GET /sso/logout, the SSO log-out page, ends that web
 * session: the refresh tokens issued through it are no longer accepted.
 */
final class AuthStubs {
    private AuthStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("POST", null, "/oauth/token", AuthStubs::token),
        new Route("POST", null, "/oauth/authorize", AuthStubs::authorize),
        new Route("GET", null, "/sso/logout", AuthStubs::logout),
        new Route("POST", null, "/users/me/resendVerification", AuthStubs::resendVerification),
        new Route("GET", null, "/users/verify/{code}", AuthStubs::verify),
        new Route("GET", null, "/users/public/{ids}", AuthStubs::publicUsers),
        new Route("POST", null, "/users/forgotPassword", AuthStubs::forgotPassword),
        new Route("POST", null, "/users/me/changePassword", AuthStubs::changePassword),
        new Route("POST", null, "/users/me/changeEmail", AuthStubs::changeEmail)
    );

    private static final String USERS = "auth/users.json";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- token endpoint ----

    static Response token(StubServer server, Request request) throws IOException {
        Map<String, String> form = StubServer.form(request.body());
        String grantType = form.get("grant_type");
        if (grantType == null || grantType.isEmpty()) {
            return StubServer.error(401, "grant_type_missing", "grant_type is required");
        }
        if (grantType.equals("authorization_code")) {
            return exchangeCode(server, form);
        }
        String clientId = form.get("client_id");
        if (clientId == null || clientId.isEmpty()) {
            return StubServer.error(401, "client_id_missing", "client_id is required");
        }
        if (!knownClient(server, clientId)) {
            return StubServer.error(401, "invalid_client", "Unknown client " + clientId);
        }
        if (!grantType.equals("refresh_token") && isBlank(form.get("deviceId"))) {
            return StubServer.error(400, "device_id_missing", "deviceId is required");
        }
        switch (grantType) {
            case "password": {
                JsonObject account = accountByEmail(server, form.get("username"));
                if (account == null || !passwordMatches(account, form.get("password"))) {
                    return StubServer.error(400, "bad_credentials", "Bad credentials");
                }
                return tokens(server, account.get("id").getAsString(), clientId, false, null);
            }
            case "anonymous":
                return tokens(server, "anonymous-" + UUID.randomUUID(), clientId, true, null);
            case "register":
                return register(server, form, clientId);
            case "refresh_token":
                return refresh(server, form.get("refresh_token"), clientId);
            default:
                return StubServer.error(400, "grant_type_unsupported", "Unsupported grant type " + grantType);
        }
    }

    private static Response register(StubServer server, Map<String, String> form, String clientId) throws IOException {
        String email = form.get("username");
        String password = form.get("password");
        String language = form.get("language");
        if (!validEmail(email)) {
            return StubServer.error(400, "email_invalid", "Invalid e-mail address");
        }
        if (!validPassword(server, password)) {
            return StubServer.error(400, "password_invalid", "Password too weak");
        }
        if (language != null && !language.matches("[a-z]{2}")) {
            return StubServer.error(400, "language_invalid", "Unknown language " + language);
        }
        JsonObject users = users(server);
        if (accountByEmail(server, email) != null) {
            return StubServer.error(400, "account_exists", "An account with this e-mail already exists");
        }
        int number = 0;
        for (JsonElement user : users.getAsJsonArray("users")) {
            number = Math.max(number, user.getAsJsonObject().get("number").getAsInt());
        }
        number++;
        JsonObject account = new JsonObject();
        account.addProperty("id", "user-" + number);
        account.addProperty("number", number);
        account.addProperty("email", email);
        account.addProperty("passwordSha256", sha256(password));
        account.addProperty("verified", false);
        account.addProperty("language", language);
        account.addProperty("registerSource", form.get("register_source"));
        account.addProperty("registerType", form.get("register_type"));
        account.addProperty("registerPlatform", form.get("register_platform"));
        users.getAsJsonArray("users").add(account);
        server.save(USERS, users.toString());
        return tokens(server, account.get("id").getAsString(), clientId, false, null);
    }

    private static Response refresh(StubServer server, String refreshToken, String clientId) throws IOException {
        if (isBlank(refreshToken)) {
            return StubServer.error(400, "refresh_token_invalid", "refresh_token is required");
        }
        JsonObject claims;
        try {
            claims = claims(server, refreshToken);
        } catch (IllegalArgumentException e) {
            return StubServer.error(400, "refresh_token_malformed", "Malformed refresh token");
        }
        String session = claims == null || !"refresh".equals(string(claims, "token_use")) ? null : string(claims, "jti");
        String record = session == null ? null : server.read("auth/sessions/" + session + ".json");
        if (record == null || JsonParser.parseString(record).getAsJsonObject().get("revoked").getAsBoolean()) {
            return StubServer.error(400, "refresh_token_invalid", "Invalid refresh token");
        }
        if (claims.get("exp").getAsLong() <= now()) {
            return StubServer.error(400, "refresh_token_expired", "Refresh token expired");
        }
        if (!clientId.equals(string(claims, "client_id"))) {
            return StubServer.error(400, "refresh_token_wrong_client", "Refresh token of another client");
        }
        revoke(server, session);
        return tokens(server, string(claims, "sub"), clientId, string(claims, "sub").startsWith("anonymous-"),
            string(JsonParser.parseString(record).getAsJsonObject(), "web_session"));
    }

    private static Response exchangeCode(StubServer server, Map<String, String> form) throws IOException {
        String code = form.get("code");
        if (isBlank(code)) {
            return StubServer.error(400, "code_required", "code is required");
        }
        String json = server.read("auth/codes/" + code + ".json");
        JsonObject grant = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        if (grant == null || grant.get("used").getAsBoolean() || grant.get("expires").getAsLong() <= now()) {
            return StubServer.error(400, "invalid_authorization_code", "Unknown or used authorisation code");
        }
        grant.addProperty("used", true);
        server.save("auth/codes/" + code + ".json", grant.toString());
        if (!string(grant, "redirect_uri").equals(form.get("redirect_uri"))) {
            return StubServer.error(400, "invalid_redirect_uri", "redirect_uri differs from the authorisation request");
        }
        String challenge = string(grant, "code_challenge");
        if (challenge != null && !challenge.equals(base64Url(digest(form.getOrDefault("code_verifier", ""))))) {
            return StubServer.error(400, "invalid_grant", "code_verifier does not match");
        }
        return tokens(server, string(grant, "user"), string(grant, "client_id"), false, string(grant, "web_session"));
    }

    /** The SSO pages' refusal of an unknown client or a missing redirect, or null when both are good. */
    private static Response refusedPage(StubServer server, String clientId, String redirect) throws IOException {
        if (clientId == null || !knownClient(server, clientId)) {
            return StubServer.error(401, "invalid_client", "Unknown client " + clientId);
        }
        return isBlank(redirect) ? StubServer.error(400, "invalid_redirect_uri", "redirect_uri is required") : null;
    }

    /** The SSO log-in form: checks the credentials and answers the redirect that carries the code. */
    static Response authorize(StubServer server, Request request) throws IOException {
        Map<String, String> form = StubServer.form(request.body());
        String clientId = form.get("client_id");
        String redirect = form.get("redirect_uri");
        Response refused = refusedPage(server, clientId, redirect);
        if (refused != null) {
            return refused;
        }
        JsonObject account = accountByEmail(server, form.get("username"));
        if (account == null || !passwordMatches(account, form.get("password"))) {
            return StubServer.error(400, "bad_credentials", "Bad credentials");
        }
        String code = token();
        String web = token();
        server.save("auth/web-sessions/" + web + ".json", "\"" + account.get("id").getAsString() + "\"");
        JsonObject grant = new JsonObject();
        grant.addProperty("user", account.get("id").getAsString());
        grant.addProperty("web_session", web);
        grant.addProperty("client_id", clientId);
        grant.addProperty("redirect_uri", redirect);
        grant.addProperty("code_challenge", form.get("code_challenge"));
        grant.addProperty("expires", now() + setting(server, "code_seconds"));
        grant.addProperty("used", false);
        server.save("auth/codes/" + code + ".json", grant.toString());
        String state = form.get("state");
        JsonObject body = new JsonObject();
        body.addProperty("redirect", redirect + "?code=" + code + (state == null ? "" : "&state=" + state));
        return new Response(200, body.toString(), null, "sso_session=" + web + "; Path=/; HttpOnly");
    }

    /** The SSO log-out page: revokes the refresh tokens of the browser's web session, then answers the redirect back. */
    static Response logout(StubServer server, Request request) throws IOException {
        String clientId = request.query("client_id");
        String redirect = request.query("redirect_uri");
        Response refused = refusedPage(server, clientId, redirect);
        if (refused != null) {
            return refused;
        }
        java.util.regex.Matcher cookie = java.util.regex.Pattern.compile("(?:^|;\\s*)sso_session=([^;]+)")
            .matcher(String.valueOf(request.header("Cookie")));
        String web = cookie.find() ? cookie.group(1) : null;
        String user = web == null ? null : server.read("auth/web-sessions/" + web + ".json");
        if (user != null) {
            for (String session : sessions(server, JsonParser.parseString(user).getAsString()).keySet()) {
                String record = server.read("auth/sessions/" + session + ".json");
                if (record != null && web.equals(string(JsonParser.parseString(record).getAsJsonObject(), "web_session"))) {
                    revoke(server, session);
                }
            }
        }
        String state = request.query("state");
        JsonObject body = new JsonObject();
        body.addProperty("redirect", redirect + (state == null ? "" : "?state=" + state));
        return new Response(200, body.toString(), null, "sso_session=; Path=/; Max-Age=0");
    }

    // ---- account endpoints ----

    static Response resendVerification(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonObject account = (JsonObject) caller;
        if (account.get("verified").getAsBoolean()) {
            return StubServer.error(400, "account_verified", "The account is already verified");
        }
        if (!count(server, "auth/verification-mails/" + account.get("id").getAsString(), "max_verification_emails")) {
            return StubServer.error(403, "max_verification_email", "Too many verification e-mails");
        }
        server.save("auth/verifications/" + token() + ".json", "\"" + account.get("id").getAsString() + "\"");
        return success(null);
    }

    /** The link of the verification e-mail. */
    static Response verify(StubServer server, Request request) throws IOException {
        String user = server.read("auth/verifications/" + request.params().get("code") + ".json");
        if (user == null) {
            return StubServer.error(400, "code_invalid", "Unknown verification code");
        }
        JsonObject users = users(server);
        account(users, JsonParser.parseString(user).getAsString()).addProperty("verified", true);
        server.save(USERS, users.toString());
        return success(null);
    }

    static Response publicUsers(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonArray found = new JsonArray();
        for (String id : request.params().get("ids").split(",")) {
            if (!id.matches("\\d+")) {
                return StubServer.error(400, "user_id_invalid", "Invalid user id " + id);
            }
            for (JsonElement user : users(server).getAsJsonArray("users")) {
                JsonObject account = user.getAsJsonObject();
                if (account.get("number").getAsInt() == Integer.parseInt(id)) {
                    JsonObject profile = ProfileStubs.profile(server, account);
                    JsonObject shown = new JsonObject();
                    shown.add("id", profile.get("id"));
                    for (String field : new String[] {"firstName", "lastName", "screenName", "profilePicture"}) {
                        if (profile.has(field)) {
                            shown.add(field, profile.get(field));
                        }
                    }
                    found.add(shown);
                }
            }
        }
        return success(found);
    }

    static Response forgotPassword(StubServer server, Request request) throws IOException {
        String clientId = request.query("clientId");
        if (clientId == null || !knownClient(server, clientId)) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        String email = string(JsonParser.parseString(request.body()).getAsJsonObject(), "email");
        if (!validEmail(email)) {
            return StubServer.error(400, "email_invalid", "Invalid e-mail address");
        }
        JsonObject account = accountByEmail(server, email);
        if (account == null) {
            return StubServer.error(404, "user_not_found", "No account for " + email);
        }
        if (!count(server, "auth/reset-mails/" + account.get("id").getAsString(), "max_reset_emails")) {
            return StubServer.error(403, "max_reset_email", "Too many password reset e-mails");
        }
        server.save("auth/resets/" + token() + ".json", "\"" + account.get("id").getAsString() + "\"");
        return success(null);
    }

    static Response changePassword(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject users = users(server);
        JsonObject account = account(users, ((JsonObject) caller).get("id").getAsString());
        if (!passwordMatches(account, string(body, "oldPassword"))) {
            return StubServer.error(401, "password_incorrect", "The current password is wrong");
        }
        String password = string(body, "newPassword");
        if (!validPassword(server, password)) {
            return StubServer.error(400, "password_invalid", "Password too weak");
        }
        account.addProperty("passwordSha256", sha256(password));
        server.save(USERS, users.toString());
        // every other session of the account ends; the caller's stays
        String session;
        try {
            session = string(claims(server, bearer(request)), "sid");
        } catch (IllegalArgumentException e) {
            session = null;
        }
        JsonObject sessions = sessions(server, account.get("id").getAsString());
        for (String other : sessions.keySet()) {
            if (!other.equals(session)) {
                revoke(server, other);
            }
        }
        return success(new com.google.gson.JsonPrimitive("Password changed"));
    }

    static Response changeEmail(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject users = users(server);
        JsonObject account = account(users, ((JsonObject) caller).get("id").getAsString());
        String email = string(body, "email");
        if (!passwordMatches(account, string(body, "password"))) {
            return StubServer.error(401, "password_incorrect", "The password is wrong");
        }
        if (!validEmail(email)) {
            return StubServer.error(400, "email_invalid", "Invalid e-mail address");
        }
        if (email.equalsIgnoreCase(account.get("email").getAsString())) {
            return StubServer.error(400, "email_same", "This is the current e-mail address");
        }
        if (accountByEmail(server, email) != null) {
            return StubServer.error(400, "email_used", "The e-mail address is used by another account");
        }
        account.addProperty("email", email);
        account.addProperty("verified", false);
        server.save(USERS, users.toString());
        return success(new com.google.gson.JsonPrimitive(email));
    }

    // ---- tokens ----

    /** The subject of a valid access token this server issued; null for any other token. */
    static String subject(StubServer server, String token) throws IOException {
        try {
            JsonObject claims = claims(server, token);
            return claims != null && "access".equals(string(claims, "token_use")) && claims.get("exp").getAsLong() > now()
                ? string(claims, "sub") : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The signed-in account of a bearer request, or the error response to answer with. */
    private static Object caller(StubServer server, Request request) throws IOException {
        String token = bearer(request);
        if (token == null) {
            return StubServer.error(400, "access_token_invalid", "No access token");
        }
        String user = server.user(request);
        if (user == null) {
            JsonObject claims;
            try {
                claims = claims(server, token);
            } catch (IllegalArgumentException e) {
                return StubServer.error(400, "access_token_malformed", "Malformed access token");
            }
            return claims != null && claims.get("exp").getAsLong() <= now()
                ? StubServer.error(400, "access_token_expired", "Access token expired")
                : StubServer.error(400, "access_token_invalid", "Invalid access token");
        }
        JsonObject account = account(users(server), user);
        return account != null ? account : StubServer.error(404, "user_not_found", "No account for this token");
    }

    private static Response tokens(StubServer server, String user, String clientId, boolean anonymous, String webSession) throws IOException {
        long now = now();
        String session = UUID.randomUUID().toString();
        long accessSeconds = setting(server, "access_token_seconds");

        JsonObject refresh = new JsonObject();
        refresh.addProperty("sub", user);
        refresh.addProperty("client_id", clientId);
        refresh.addProperty("token_use", "refresh");
        refresh.addProperty("jti", session);
        refresh.addProperty("iat", now);
        refresh.addProperty("exp", now + setting(server, "refresh_token_seconds"));
        JsonObject record = new JsonObject();
        record.addProperty("user", user);
        record.addProperty("revoked", false);
        record.addProperty("web_session", webSession);
        server.save("auth/sessions/" + session + ".json", record.toString());
        JsonObject userSessions = sessions(server, user);
        userSessions.addProperty(session, now);
        server.save("auth/user-sessions/" + user + ".json", userSessions.toString());

        JsonObject access = new JsonObject();
        String jti = UUID.randomUUID().toString();
        access.addProperty("sub", user);
        access.addProperty("client_id", clientId);
        access.addProperty("token_use", "access");
        access.addProperty("sid", session);
        access.addProperty("jti", jti);
        access.addProperty("iat", now);
        access.addProperty("exp", now + accessSeconds);
        JsonArray roles = new JsonArray();
        if (anonymous) {
            roles.add("ROLE_ANONYMOUS_*");
        } else {
            JsonObject account = account(users(server), user);
            access.addProperty("email", account.get("email").getAsString());
            if (account.get("verified").getAsBoolean()) {
                roles.add("ROLE_VERIFIED_*");
            }
            JsonObject profile = ProfileStubs.profile(server, account);
            if (!isBlank(string(profile, "firstName")) && !isBlank(string(profile, "lastName"))
                && !isBlank(string(profile, "screenName"))) {
                roles.add("ROLE_PROFILECOMPLETE_*");
            }
            String birthDate = string(profile, "birthDate");
            if (birthDate != null && birthDate.length() >= 10
                && !LocalDate.parse(birthDate.substring(0, 10)).plusYears(18).isAfter(LocalDate.now())) {
                roles.add("ROLE_OVER18_*");
            }
        }
        access.add("authorities", roles);

        JsonObject body = new JsonObject();
        body.addProperty("access_token", sign(server, access));
        body.addProperty("token_type", "bearer");
        body.addProperty("refresh_token", sign(server, refresh));
        body.addProperty("expires_in", accessSeconds);
        body.addProperty("scope", "openid profile email");
        body.addProperty("jti", jti);
        return new Response(200, body.toString());
    }

    private static void revoke(StubServer server, String session) throws IOException {
        String json = server.read("auth/sessions/" + session + ".json");
        if (json != null) {
            JsonObject record = JsonParser.parseString(json).getAsJsonObject();
            record.addProperty("revoked", true);
            server.save("auth/sessions/" + session + ".json", record.toString());
        }
    }

    private static JsonObject sessions(StubServer server, String user) throws IOException {
        String json = server.read("auth/user-sessions/" + user + ".json");
        return json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    private static String sign(StubServer server, JsonObject claims) throws IOException {
        String header = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String content = header + "." + base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        return content + "." + base64Url(hmac(server, content));
    }

    /**
     * The claims of a JWT this server signed, or null when the signature is not its own; throws
     * IllegalArgumentException when the token is no JWT at all.
     */
    private static JsonObject claims(StubServer server, String token) throws IOException {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JWT");
        }
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a JWT", e);
        }
        byte[] expected = hmac(server, parts[0] + "." + parts[1]);
        return MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2])) ? claims : null;
    }

    private static byte[] hmac(StubServer server, String content) throws IOException {
        String key = server.read("auth/signing-key");
        if (key == null) {
            synchronized (server) {
                key = server.read("auth/signing-key");
                if (key == null) {
                    key = token();
                    server.save("auth/signing-key", key);
                }
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and settings ----

    static JsonObject users(StubServer server) throws IOException {
        String json = server.read(USERS);
        return json == null ? JsonParser.parseString("{\"users\":[]}").getAsJsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    /** The account of a user id (or null) in the given users document. */
    static JsonObject account(JsonObject users, String id) {
        for (JsonElement user : users.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject accountByEmail(StubServer server, String email) throws IOException {
        for (JsonElement user : users(server).getAsJsonArray("users")) {
            if (email != null && user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean passwordMatches(JsonObject account, String password) {
        return password != null && account.get("passwordSha256").getAsString().equals(sha256(password));
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean validPassword(StubServer server, String password) throws IOException {
        return password != null && password.length() >= setting(server, "min_password_length");
    }

    private static boolean knownClient(StubServer server, String clientId) throws IOException {
        return properties(server, "auth/clients.properties").containsKey(clientId);
    }

    /** Counts one more use under the given path; false once the limit of the setting is reached. */
    private static boolean count(StubServer server, String path, String limit) throws IOException {
        String json = server.read(path);
        int used = json == null ? 0 : Integer.parseInt(json);
        if (used >= setting(server, limit)) {
            return false;
        }
        server.save(path, String.valueOf(used + 1));
        return true;
    }

    private static long setting(StubServer server, String name) throws IOException {
        return Long.parseLong(properties(server, "auth/config.properties").getProperty(name).trim());
    }

    private static Properties properties(StubServer server, String path) throws IOException {
        Properties properties = new Properties();
        String text = server.read(path);
        if (text != null) {
            properties.load(new StringReader(text));
        }
        return properties;
    }

    // ---- helpers ----

    static Response success(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        if (data != null) {
            body.add("data", data);
        }
        return new Response(200, body.toString());
    }

    private static String bearer(Request request) {
        String authorization = request.header("Authorization");
        return authorization == null || !authorization.startsWith("Bearer ") ? null : authorization.substring("Bearer ".length());
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String token() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return base64Url(bytes);
    }

    private static String sha256(String text) {
        return HexFormat.of().formatHex(digest(text));
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
