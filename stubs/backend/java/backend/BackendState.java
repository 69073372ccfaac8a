// In-memory organisations, users, OTPs, sessions and requests of the stand-in backend server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows, seeded from the JSON file and changed by the requests it serves.
 * Every answer is built from this state and the request; the methods are synchronized because the
 * HTTP server answers on several threads.
 */
final class BackendState {

    static final String OTP_LOGIN = "OTP_LOGIN";

    /** One answer: HTTP status, JSON body (the app's BackendAPIResponse shape) and extra headers. */
    static final class Answer {
        final int httpStatus;
        final JsonObject body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int httpStatus, JsonObject body) {
            this.httpStatus = httpStatus;
            this.body = body;
        }

        Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** A file's bytes as the whole answer (body stays null), with their content type. */
        byte[] file;
        String contentType;

        static Answer file(byte[] bytes, String contentType) {
            Answer answer = new Answer(200, null);
            answer.file = bytes;
            answer.contentType = contentType;
            return answer;
        }
    }

    /** A signed-in user and the tokens handed to the app in the dst / dusi / ulst / udi headers. */
    static final class Session {
        final User user;
        final String dst;
        final String dusi;
        final String ulst;
        final String udi;
        final String fsToken;

        Session(User user, String dst, String dusi, String ulst, String udi, String fsToken) {
            this.user = user;
            this.dst = dst;
            this.dusi = dusi;
            this.ulst = ulst;
            this.udi = udi;
            this.fsToken = fsToken;
        }
    }

    static final class User {
        final JsonObject seed;
        final JsonObject org;
        int failedAttempts;
        boolean blocked;
        String pendingOtp;
        String otpLoginToken;
        String deviceToken;

        User(JsonObject seed, JsonObject org) {
            this.seed = seed;
            this.org = org;
        }

        String userId() {
            return string(seed, "userId");
        }

        String mobileNumber() {
            return string(seed, "mobileNumber");
        }

        long clientId() {
            return org.get("orgClientId").getAsLong();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> organisations = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<JsonObject> forgotPasswordRequests = new ArrayList<>();

    /** The whole seed, where the later parts find their data (jobs, trips, ...). */
    final JsonObject seed;
    /** The server's client URL once it listens; user data answers point the app's endpoint at it. */
    String baseUrl;

    BackendState(String seedJson) {
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (JsonElement org : seed.getAsJsonArray("organisations")) {
            organisations.add(org.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject org = findOrg(string(user, "orgId"));
            if (org == null) {
                throw new IllegalArgumentException("User " + string(user, "userId")
                        + " names an organisation the seed does not hold: " + string(user, "orgId"));
            }
            users.add(new User(user, org));
        }
    }

    // ---------------------------------------------------------------- discovery

    synchronized Answer discoverClient(String orgId, String baseUrl) {
        JsonObject org = findOrg(orgId);
        if (org == null) {
            return failure(200, "invalidOrganisation", null);
        }
        JsonObject details = new JsonObject();
        details.addProperty("appConfig", appConfigString(org, null, baseUrl));
        copy(org, details, "authEngine", "clientName", "createAssetWhileLogin", "legacyLoginSupported",
                "loginByMobileNumber", "loginType", "orgClientId", "orgId", "samlBasedLoginSupported",
                "socialMediaLoginSupported", "typeOfInstance", "legacyAPISupported");
        details.addProperty("clientServerUrl", baseUrl);
        return success(details);
    }

    // ---------------------------------------------------------------- login

    /** userLoginV2: OTP_LOGIN sends an OTP, any other type checks the user's credential. */
    synchronized Answer userLogin(JsonObject params, String requestUdi) {
        if (params.has("hiddenPayload")) {
            return failure(200, "securePayloadNotSupported", null);
        }
        String userId = string(params, "hiddenUserId");
        String mobileNumber = string(params, "hiddenMobileNumber");
        User user = findUser(userId, mobileNumber, string(params, "hiddenClientId"));
        if (OTP_LOGIN.equalsIgnoreCase(string(params, "hiddenLoginType"))) {
            return generateOtp(user);
        }
        String password = string(params, "hiddenPassword");
        Answer refused = checkCredential(user, password);
        if (refused != null) {
            return refused;
        }
        Session session = openSession(user, requestUdi);
        JsonObject output = new JsonObject();
        JsonArray clientUserOutputs = new JsonArray();
        clientUserOutputs.add(clientUserOutput(user));
        output.add("clientUserOutputs", clientUserOutputs);
        return withSession(success(output), session);
    }

    /** otp/validate: checks the credential in the password field and answers the logged-in data. */
    synchronized Answer validateOtp(JsonObject params, String requestUdi, String baseUrl) {
        String userId = string(params, "userId");
        String mobileNumber = string(params, "mobileNumber");
        JsonObject assetLoginInputs = params.has("assetLoginInputs") && params.get("assetLoginInputs").isJsonObject()
                ? params.getAsJsonObject("assetLoginInputs") : null;
        if (userId == null && mobileNumber == null && assetLoginInputs != null) {
            userId = string(assetLoginInputs, "loginId");
        }
        User user = findUser(userId, mobileNumber, string(params, "clientId"));
        Answer refused = checkCredential(user, string(params, "password"));
        if (refused != null) {
            return refused;
        }
        if (assetLoginInputs != null && string(assetLoginInputs, "deviceToken") != null) {
            user.deviceToken = string(assetLoginInputs, "deviceToken");
        }
        Session session = openSession(user, requestUdi);
        return withSession(success(clientUserDataOutput(session, baseUrl)), session);
    }

    /**
     * asset loginCheckV2: the login type of the login id (PASSWORD, or OTP, which sends the OTP);
     * an unknown login id is refused as a wrong one.
     */
    synchronized Answer assetLoginCheck(JsonObject params) {
        User user = findUser(string(params, "loginId"), null, string(params, "clientId"));
        if (user == null) {
            return checkCredential(null, null);
        }
        if (user.blocked) {
            return blockedAnswer();
        }
        boolean otp = "OTP".equals(string(user.seed, "loginType"));
        if (otp) {
            Answer sent = generateOtp(user);
            if (!"success".equals(string(sent.body, "status"))) {
                return sent;
            }
        }
        JsonObject output = new JsonObject();
        output.addProperty("loginType", otp ? "OTP" : "PASSWORD");
        return success(output);
    }

    /** asset loginWithKey and validateOTPV2: the login id's password or OTP; answers the logged-in data. */
    synchronized Answer assetLogin(JsonObject params, String credentialKey, String requestUdi, String baseUrl) {
        User user = findUser(string(params, "loginId"), null, string(params, "clientId"));
        Answer refused = checkCredential(user, string(params, credentialKey));
        if (refused != null) {
            return refused;
        }
        if (string(params, "deviceToken") != null) {
            user.deviceToken = string(params, "deviceToken");
        }
        Session session = openSession(user, requestUdi);
        return withSession(success(clientUserDataOutput(session, baseUrl)), session);
    }

    /** getLoggedInUserData: the signed-in user's data; the body's id must be the user's client. */
    synchronized Answer loggedInUserData(Session session, JsonObject params, String baseUrl) {
        String clientId = string(params, "id");
        if (clientId != null && !clientId.equals(String.valueOf(session.user.clientId()))) {
            return withSession(failure(200, "invalidClientId", null), session);
        }
        if (params.has("assetLoginInputs") && params.get("assetLoginInputs").isJsonObject()) {
            String deviceToken = string(params.getAsJsonObject("assetLoginInputs"), "deviceToken");
            if (deviceToken != null) {
                session.user.deviceToken = deviceToken;
            }
        }
        return withSession(success(clientUserDataOutput(session, baseUrl)), session);
    }

    synchronized Answer forgotPassword(JsonObject params) {
        String userId = string(params, "userId");
        String mobileNumber = string(params, "mobileNumber");
        User user = findUser(userId, mobileNumber, null);
        if (user == null) {
            return failure(200, "userNotFound", null);
        }
        JsonObject request = new JsonObject();
        request.addProperty("userId", user.userId());
        request.addProperty("requestedAt", System.currentTimeMillis());
        forgotPasswordRequests.add(request);
        return success(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- after login

    synchronized Answer updateAssetToken(Session session, JsonObject params) {
        String deviceToken = string(params, "deviceToken");
        if (deviceToken == null) {
            return withSession(failure(200, "deviceTokenMissing", null), session);
        }
        session.user.deviceToken = deviceToken;
        return withSession(success(assetOutput(session)), session);
    }

    synchronized Answer jobStatusMapping(Session session, JsonObject params) {
        String clientId = string(params, "clientId");
        if (clientId != null && !clientId.equals(String.valueOf(session.user.clientId()))) {
            return withSession(failure(200, "invalidClientId", null), session);
        }
        JsonArray items = new JsonArray();
        if (session.user.org.has("jobStatuses")) {
            for (JsonElement status : session.user.org.getAsJsonArray("jobStatuses")) {
                items.add(status.deepCopy());
            }
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("itemsInThisPage", items.size());
        return withSession(success(page), session);
    }

    // ---------------------------------------------------------------- sessions

    /** The session a request carries: "Authorization: Bearer <dst>", else a dst header or cookie. */
    synchronized Session session(String bearer, String dstHeader, String cookies) {
        if (bearer != null && sessions.containsKey(bearer)) {
            return sessions.get(bearer);
        }
        if (dstHeader != null && sessions.containsKey(dstHeader)) {
            return sessions.get(dstHeader);
        }
        if (cookies != null) {
            for (String cookie : cookies.split("[;,]")) {
                String trimmed = cookie.trim();
                if (trimmed.startsWith("dst=") && sessions.containsKey(trimmed.substring(4))) {
                    return sessions.get(trimmed.substring(4));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- read access for tests

    synchronized List<JsonObject> forgotPasswordRequests() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject request : forgotPasswordRequests) {
            copies.add(request.deepCopy());
        }
        return Collections.unmodifiableList(copies);
    }

    synchronized String deviceToken(String userId) {
        User user = findUser(userId, null, null);
        return user == null ? null : user.deviceToken;
    }

    synchronized String assetStatus(String userId) {
        User user = findUser(userId, null, null);
        return user == null || !user.seed.has("asset") ? null : string(user.seed.getAsJsonObject("asset"), "assetStatus");
    }

    synchronized String pendingOtp(String userId) {
        User user = findUser(userId, null, null);
        return user == null ? null : user.pendingOtp;
    }

    // ---------------------------------------------------------------- helpers

    private Answer generateOtp(User user) {
        if (user == null) {
            JsonObject output = new JsonObject();
            output.addProperty("invalidLogin", true);
            return failure(200, "invalidUserId", output);
        }
        if (user.blocked) {
            return blockedAnswer();
        }
        String otp = string(user.seed, "otp");
        if (otp == null) {
            return failure(200, "otpLoginNotEnabled", null);
        }
        user.pendingOtp = otp;
        user.otpLoginToken = token();
        JsonObject output = new JsonObject();
        output.addProperty("otpGenerated", true);
        output.addProperty("otpLength", otp.length());
        return success(output).header("ulst", user.otpLoginToken);
    }

    /**
     * Null when the credential is the user's password or the OTP last sent to them; otherwise the
     * failure the login presenter reads (invalidLogin with remainingAttempts, or userBlocked once
     * the organisation's maxLoginAttempts is used up).
     */
    private Answer checkCredential(User user, String credential) {
        if (user == null) {
            JsonObject output = new JsonObject();
            output.addProperty("invalidLogin", true);
            return failure(200, "invalidUserIdOrPassword", output);
        }
        if (user.blocked) {
            return blockedAnswer();
        }
        String password = string(user.seed, "password");
        boolean matches = credential != null
                && (credential.equals(password) || credential.equals(user.pendingOtp));
        if (matches) {
            user.failedAttempts = 0;
            user.pendingOtp = null;
            user.otpLoginToken = null;
            return null;
        }
        user.failedAttempts++;
        long remaining = user.org.has("maxLoginAttempts")
                ? user.org.get("maxLoginAttempts").getAsLong() - user.failedAttempts : Long.MAX_VALUE;
        if (remaining <= 0) {
            user.blocked = true;
            return blockedAnswer();
        }
        JsonObject output = new JsonObject();
        output.addProperty("invalidLogin", true);
        if (remaining != Long.MAX_VALUE) {
            output.addProperty("remainingAttempts", remaining);
        }
        return failure(200, user.pendingOtp != null ? "invalidOTP" : "invalidUserIdOrPassword", output);
    }

    private Answer blockedAnswer() {
        JsonObject output = new JsonObject();
        output.addProperty("userBlocked", true);
        return failure(200, "userBlocked", output);
    }

    private Session openSession(User user, String requestUdi) {
        Session session = new Session(user, token(), token(), token(), requestUdi != null ? requestUdi : token(), firebaseCustomToken(user));
        sessions.put(session.dst, session);
        return session;
    }

    /** Ends the session: its tokens are no longer accepted. */
    synchronized void closeSession(Session session) {
        sessions.remove(session.dst);
    }

    static Answer withSession(Answer answer, Session session) {
        return answer.header("dst", session.dst).header("dusi", session.dusi)
                .header("ulst", session.ulst).header("udi", session.udi);
    }

    private JsonObject clientUserDataOutput(Session session, String baseUrl) {
        User user = session.user;
        JsonObject clientUserOutput = clientUserOutput(user);
        JsonObject asset = assetOutput(session);
        JsonObject appVersion = appVersionOutput(user, baseUrl);

        JsonObject loginOutput = new JsonObject();
        loginOutput.add("clientAppVersionOutput", appVersion.deepCopy());
        loginOutput.add("assetOutput", asset.deepCopy());
        loginOutput.add("clientUserOutput", clientUserOutput.deepCopy());
        loginOutput.add("assetTemplateFields", assetDetails(user));

        JsonObject output = new JsonObject();
        output.add("clientUserOutput", clientUserOutput);
        output.add("clientHierarchyRoles", new JsonArray());
        output.add("userModules", new JsonArray());
        output.add("clientOutput", clientOutput(user.org));
        output.add("assetOutput", asset);
        output.add("assetTemplateFields", assetDetails(user));
        output.add("clientAppVersionOutput", appVersion);
        output.add("userObject", clientUserOutput(user));
        output.add("loginOutputObject", loginOutput);
        return output;
    }

    private static JsonObject clientUserOutput(User user) {
        JsonObject output = new JsonObject();
        copy(user.seed, output, "id", "userId", "firstName", "lastName", "emailId", "mobileNumber",
                "userType", "language");
        output.addProperty("clientId", user.clientId());
        output.addProperty("clientName", string(user.org, "clientName"));
        output.add("clientRoleIds", new JsonArray());
        output.addProperty("enabled", true);
        output.addProperty("deleted", false);
        output.addProperty("userBlocked", user.blocked);
        return output;
    }

    private static JsonObject clientOutput(JsonObject org) {
        JsonObject output = org.has("client") ? org.getAsJsonObject("client").deepCopy() : new JsonObject();
        output.addProperty("id", org.get("orgClientId").getAsLong());
        copy(org, output, "clientName", "clientCode");
        return output;
    }

    private static JsonObject assetOutput(Session session) {
        User user = session.user;
        JsonObject asset = user.seed.has("asset") ? user.seed.getAsJsonObject("asset").deepCopy() : new JsonObject();
        asset.addProperty("clientId", user.clientId());
        asset.addProperty("sessionToken", session.dst);
        asset.addProperty("fsToken", session.fsToken);
        return asset;
    }

    /**
     * The asset's detail sections (the app's AssetDetails): the first holds the supervisor, the
     * user whose seed "team.reportees" lists this user, else the organisation's contact person.
     */
    private JsonObject assetDetails(User user) {
        JsonObject details = user.seed.has("asset") ? user.seed.getAsJsonObject("asset").deepCopy() : new JsonObject();
        details.addProperty("clientId", user.clientId());
        JsonObject client = user.org.has("client") ? user.org.getAsJsonObject("client") : new JsonObject();
        String name = string(client, "contactPerson");
        String number = string(client, "contactNumber");
        JsonObject reportees = seed.has("team") ? seed.getAsJsonObject("team").getAsJsonObject("reportees") : null;
        for (User other : users) {
            if (reportees != null && reportees.has(other.userId())
                    && reportees.getAsJsonArray(other.userId()).contains(new JsonPrimitive(user.userId()))) {
                name = string(other.seed, "firstName") + " " + string(other.seed, "lastName");
                number = other.mobileNumber();
            }
        }
        JsonArray fields = new JsonArray();
        fields.add(detailField("supervisorName", "TEXT", name));
        fields.add(detailField("supervisorNumber", "NUMBER", number));
        JsonObject section = new JsonObject();
        section.addProperty("name", "supervisor");
        section.addProperty("label", "supervisor");
        section.addProperty("position", 0);
        section.add("fields", fields);
        JsonArray sections = new JsonArray();
        sections.add(section);
        details.add("sectionList", sections);
        return details;
    }

    private static JsonObject detailField(String name, String fieldType, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        field.addProperty("label", name);
        field.addProperty("fieldType", fieldType);
        field.addProperty("inputValue", value);
        return field;
    }

    private static JsonObject appVersionOutput(User user, String baseUrl) {
        JsonObject org = user.org;
        JsonObject output = org.has("appVersion") ? org.getAsJsonObject("appVersion").deepCopy() : new JsonObject();
        output.addProperty("clientId", org.get("orgClientId").getAsLong());
        output.addProperty("appConfiguration", appConfigString(org, user.seed, baseUrl));
        return output;
    }

    /**
     * The organisation's configurations as the JSON text the app parses, pointed at this server (its
     * endpoint and the stored terms document's address); a user's own "appConfig" sections (the app
     * build they run, e.g. a ride build's home screen) go over the organisation's key by key.
     */
    private static String appConfigString(JsonObject org, JsonObject user, String baseUrl) {
        JsonObject configurations = org.has("appConfig") ? org.getAsJsonObject("appConfig").deepCopy() : new JsonObject();
        if (user != null && user.has("appConfig")) {
            for (Map.Entry<String, JsonElement> section : user.getAsJsonObject("appConfig").entrySet()) {
                JsonObject into = configurations.has(section.getKey()) ? configurations.getAsJsonObject(section.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> entry : section.getValue().getAsJsonObject().entrySet()) {
                    into.add(entry.getKey(), entry.getValue().deepCopy());
                }
                configurations.add(section.getKey(), into);
            }
        }
        JsonObject appConfig = configurations.has("appConfig") ? configurations.getAsJsonObject("appConfig") : new JsonObject();
        JsonObject features = appConfig.has("enabledAppFeatures") ? appConfig.getAsJsonObject("enabledAppFeatures") : new JsonObject();
        if (features.has("termsAndConditionsOnLogin")) {
            // The terms document is one of the stored files (media.files), named by its address here.
            JsonObject terms = features.getAsJsonObject("termsAndConditionsOnLogin");
            terms.addProperty("termsAndConditionsURL", baseUrl + "storageApi/v1/files/" + string(terms, "termsAndConditionsURL"));
        }
        boolean legacyApi = !org.has("legacyAPISupported") || org.get("legacyAPISupported").getAsBoolean();
        appConfig.addProperty("endpointUrl", baseUrl + (legacyApi ? "_ah/api/" : "fieldforce/api/"));
        configurations.add("appConfig", appConfig);
        return configurations.toString();
    }

    private JsonObject findOrg(String orgId) {
        if (orgId == null) {
            return null;
        }
        for (JsonObject org : organisations) {
            if (orgId.trim().equalsIgnoreCase(string(org, "orgId"))) {
                return org;
            }
        }
        return null;
    }

    /** A user by user id or mobile number; a given client id must be the user's organisation. */
    private User findUser(String userId, String mobileNumber, String clientId) {
        for (User user : users) {
            boolean same = (userId != null && userId.trim().equalsIgnoreCase(user.userId()))
                    || (mobileNumber != null && mobileNumber.trim().equals(user.mobileNumber()));
            if (!same) {
                continue;
            }
            if (clientId != null && !"null".equals(clientId) && !clientId.equals(String.valueOf(user.clientId()))) {
                return null;
            }
            return user;
        }
        return null;
    }

    /** A Firebase custom token (an unsigned JWT whose uid is the user's asset id, valid for an hour). */
    private String firebaseCustomToken(User user) {
        java.util.Base64.Encoder encoder = java.util.Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", string(user.seed.getAsJsonObject("asset"), "assetId"));
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "." + token();
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    static Answer success(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("statusCode", 200);
        body.add("data", data);
        return new Answer(200, body);
    }

    static Answer failure(int httpStatus, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "failure");
        body.addProperty("statusCode", httpStatus);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return new Answer(httpStatus, body);
    }

    static String string(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }
}
