// Stands in for the app's backend server: the client discovery, login and post-login start calls, served over local HTTP.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 at a free port. The app reaches it through the client server
 * URL that discovery answers (ClientDetails.clientServerUrl = {@link #baseUrl()}); the endpoint URL
 * the app builds from it is baseUrl + "_ah/api/" (or "fieldforce/api/" / "dista/api/" when the
 * client has left the legacy APIs), so every route is served both at the base URL and under those
 * prefixes. The base URL has a path of its own ({@link #ROOT}): the app adds paths that start with
 * a slash to it ("/app/shared/...", "/blob/..."), and the JDK's server refuses a request target
 * that starts with "//".
 */
public final class StandInBackend {

    public static final String DEFAULT_SEED = "backend/seed.json";

    private static final String ROOT = "backend/";

    private static final String[] API_PREFIXES = {"_ah/api/", "fieldforce/api/", "dista/api/"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final String baseUrl;
    /** The routes of the later parts (check-in, jobs, ...), each over the same state. */
    private final List<Routes> parts;
    /** What the server keeps in the organisations' Firebase projects, written again after every request. */
    private final FirestoreCopy firestore;

    private StandInBackend(String seedJson) throws IOException {
        state = new BackendState(seedJson);
        parts = List.of(new CheckinRoutes(state), new TripRoutes(state), new JobRoutes(state),
                new JobDetailRoutes(state), new FormRoutes(state), new MessageRoutes(state), new AccountRoutes(state),
                new ReportRoutes(state), new TrackingRoutes(state), new MediaRoutes(state), new EventLogRoutes(state), new PaymentRoutes(state));
        firestore = new FirestoreCopy(state);
        firestore.sync();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + ROOT;
        state.baseUrl = baseUrl;
        server.start();
    }

    /** Starts a server seeded from the given JSON file. */
    public static StandInBackend start(Path seed) throws IOException {
        return new StandInBackend(Files.readString(seed, StandardCharsets.UTF_8));
    }

    /** Starts a server seeded from a class path resource, e.g. {@link #DEFAULT_SEED}. */
    public static StandInBackend start(String seedResource) throws IOException {
        ClassLoader loader = StandInBackend.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(seedResource)) {
            if (in == null) {
                throw new IOException("Seed resource not found on the class path: " + seedResource);
            }
            return new StandInBackend(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static StandInBackend start() throws IOException {
        return start(DEFAULT_SEED);
    }

    /** The client server URL, ending in "/"; the app's endpoint URL is this + "_ah/api/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgot-password requests received so far (userId, requestedAt). */
    public List<JsonObject> forgotPasswordRequests() {
        return state.forgotPasswordRequests();
    }

    /** The device token last registered for the user, or null. */
    public String deviceToken(String userId) {
        return state.deviceToken(userId);
    }

    /** The part's routes of the given type (to read the state they changed), or null. */
    public <T> T part(Class<T> type) {
        for (Routes part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    /** The asset status the server holds for the user (check-in, check-out and status updates change it). */
    public String assetStatus(String userId) {
        return state.assetStatus(userId);
    }

    /** The records uploaded from filled forms (id, templateId, entityName, createdBy, values). */
    public List<JsonObject> formRecords() {
        return part(FormRoutes.class).records();
    }

    /** The files uploaded to the storage API, by object name (path/fileName). */
    public java.util.Map<String, byte[]> storedFiles() {
        return part(MediaRoutes.class).files();
    }

    /** The rows the BigQuery table of the data set holds (the app's heartbeat pushes them), oldest first. */
    public List<JsonObject> bigQueryRows(String dataSetId, String tableId) {
        return part(TrackingRoutes.class).rows(dataSetId, tableId);
    }

    /** The OTP sent to the user and not used yet, or null. */
    public String pendingOtp(String userId) {
        return state.pendingOtp(userId);
    }

    /** The stored job record itself (changing it changes what the job lists answer), or null. */
    public JsonObject job(long jobId) {
        synchronized (state) {
            for (JsonElement job : state.seed.getAsJsonArray("jobs")) {
                if (job.getAsJsonObject().get("jobId").getAsLong() == jobId) {
                    return job.getAsJsonObject();
                }
            }
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInBackend backend = args.length > 0 ? start(Paths.get(args[0])) : start();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            backend.stop();
            stopped.countDown();
        }));
        System.out.println(backend.baseUrl());
        System.out.flush();
        stopped.await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            BackendState.Answer answer = route(exchange);
            firestore.sync();
            reply(exchange, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, BackendState.failure(500, "internalServerError", null));
        } finally {
            exchange.close();
        }
    }

    private BackendState.Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith("/") ? path.substring(1) : path;
        path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path;
        for (String prefix : API_PREFIXES) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        JsonObject params = params(exchange);
        Headers headers = exchange.getRequestHeaders();

        switch (path) {
            case "distaAuthApi/v1/auth/discoveryClient":
                if (!"POST".equals(method)) return notAllowed();
                return state.discoverClient(BackendState.string(params, "orgId"), baseUrl);
            case "userLoginV2":
                if (!"POST".equals(method)) return notAllowed();
                return state.userLogin(params, headers.getFirst("udi"));
            case "distaAuthApi/v1/auth/otp/validate":
                if (!"POST".equals(method)) return notAllowed();
                return state.validateOtp(params, headers.getFirst("udi"), baseUrl);
            case "distaAuthApi/v1/auth/forgotUserPassword":
                if (!"POST".equals(method)) return notAllowed();
                return state.forgotPassword(params);
            case "distaAuthApi/v1/auth/getLoggedInUserData": {
                if (!"POST".equals(method)) return notAllowed();
                BackendState.Session session = session(headers);
                return session == null ? unauthorized() : state.loggedInUserData(session, params, baseUrl);
            }
            case "assetApi/v1/asset/updateAssetToken": {
                if (!"POST".equals(method)) return notAllowed();
                BackendState.Session session = session(headers);
                return session == null ? unauthorized() : state.updateAssetToken(session, params);
            }
            case "assetApi/v1/asset/loginCheckV2":
                if (!"POST".equals(method)) return notAllowed();
                return state.assetLoginCheck(params);
            case "assetApi/v1/asset/loginWithKey":
                if (!"POST".equals(method)) return notAllowed();
                return state.assetLogin(params, "password", headers.getFirst("udi"), baseUrl);
            case "assetApi/v1/asset/validateOTPV2":
                if (!"POST".equals(method)) return notAllowed();
                return state.assetLogin(params, "otpCode", headers.getFirst("udi"), baseUrl);
            case "jobsApi/v1/jobStatusMapping/list": {
                // GET with ?clientId=; clients off the legacy APIs send it as a POST JSON body.
                if (!"GET".equals(method) && !"POST".equals(method)) return notAllowed();
                BackendState.Session session = session(headers);
                return session == null ? unauthorized() : state.jobStatusMapping(session, params);
            }
            default:
                for (Routes part : parts) {
                    BackendState.Answer answer = part.answer(method, path, params, session(headers));
                    if (answer != null) return answer;
                }
                return BackendState.failure(404, "apiNotFoundError", null);
        }
    }

    private BackendState.Session session(Headers headers) {
        String authorization = headers.getFirst("Authorization");
        String bearer = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()).trim() : null;
        List<String> cookies = headers.get("Cookie");
        return state.session(bearer, headers.getFirst("dst"), cookies == null ? null : String.join(";", cookies));
    }

    private static BackendState.Answer unauthorized() {
        return BackendState.failure(401, "accessUnauthorizedError", null);
    }

    private static BackendState.Answer notAllowed() {
        return BackendState.failure(405, "methodNotAllowed", null);
    }

    /** Query parameters, then the body's fields (form-encoded or a JSON object) over them. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        addFormFields(params, exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (body.isBlank()) {
            return params;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            addFormFields(params, body);
        } else {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            } catch (RuntimeException notJson) {
                addFormFields(params, body);
            }
        }
        return params;
    }

    private static void addFormFields(JsonObject params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
    }

    private static void reply(HttpExchange exchange, BackendState.Answer answer) throws IOException {
        byte[] bytes = answer.file != null ? answer.file : answer.body.toString().getBytes(StandardCharsets.UTF_8);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", answer.file != null ? answer.contentType : "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            headers.set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(answer.httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
