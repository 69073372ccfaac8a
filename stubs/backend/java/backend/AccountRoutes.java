// Part of the stand-in for the app's backend server: password change, the language files and the entity search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The account part: a signed-in user changes their password (the one the login then checks); the
 * app downloads the language list and each language's map from app/shared/lang-translate/; the
 * entity search filters the seed's entities ("account" key of the seed) by the fields sent.
 */
final class AccountRoutes implements Routes {

    private static final String LANGUAGE_FILES = "shared/lang-translate/";

    private final BackendState state;
    private final JsonObject languageFiles;
    private final List<JsonObject> entities = new ArrayList<>();

    AccountRoutes(BackendState state) {
        this.state = state;
        JsonObject account = state.seed.has("account") ? state.seed.getAsJsonObject("account") : new JsonObject();
        languageFiles = account.has("languageFiles") ? account.getAsJsonObject("languageFiles").deepCopy() : new JsonObject();
        if (account.has("entities")) {
            for (JsonElement entity : account.getAsJsonArray("entities")) {
                entities.add(entity.getAsJsonObject().deepCopy());
            }
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        // The app asks for base URL + "/app/shared/lang-translate/<file>" (a doubled slash after
        // the base URL, or after the API prefix that its base URL may keep), so only the part from
        // "shared/" on is matched.
        int at = path.indexOf(LANGUAGE_FILES);
        if (at >= 0 && (at == 0 || path.charAt(at - 1) == '/')) {
            if (!"GET".equals(method)) return BackendState.failure(405, "methodNotAllowed", null);
            return languageFile(path.substring(at + LANGUAGE_FILES.length()));
        }
        switch (path) {
            case "distaAuthApi/v1/auth/resetPassword":
                if (!"POST".equals(method)) return BackendState.failure(405, "methodNotAllowed", null);
                return session == null ? BackendState.failure(401, "accessUnauthorizedError", null) : changePassword(session, params);
            case "templateApi/v1/entity/search":
            case "templateApi/v1/entity/searchBQ":
                if (!"POST".equals(method)) return BackendState.failure(405, "methodNotAllowed", null);
                return session == null ? BackendState.failure(401, "accessUnauthorizedError", null) : search(params);
            default:
                return null;
        }
    }

    private synchronized BackendState.Answer languageFile(String fileName) {
        if (!languageFiles.has(fileName)) {
            return BackendState.failure(404, "fileNotFound", null);
        }
        return new BackendState.Answer(200, languageFiles.getAsJsonObject(fileName).deepCopy());
    }

    /** The current password must be the user's; the new one, typed twice alike, replaces it. */
    private BackendState.Answer changePassword(BackendState.Session session, JsonObject params) {
        String current = BackendState.string(params, "currentPassword");
        String newPassword = BackendState.string(params, "newPassword");
        String confirm = BackendState.string(params, "confirmPassword");
        synchronized (state) {
            JsonObject user = session.user.seed;
            if (current == null || !current.equals(BackendState.string(user, "password"))) {
                return BackendState.failure(200, "invalidCurrentPassword", null);
            }
            if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(confirm)) {
                return BackendState.failure(200, "passwordsDoNotMatch", null);
            }
            user.addProperty("password", newPassword);
        }
        return BackendState.success(new JsonPrimitive(true));
    }

    /** Entities of the named entity whose fields match every field sent with a value. */
    private synchronized BackendState.Answer search(JsonObject params) {
        String entityName = BackendState.string(params, "entityName");
        JsonArray fields = params.has("fields") && params.get("fields").isJsonArray() ? params.getAsJsonArray("fields") : new JsonArray();
        int offset = params.has("offset") && !params.get("offset").isJsonNull() ? params.get("offset").getAsInt() : 0;
        int limit = params.has("limit") && !params.get("limit").isJsonNull() ? params.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray items = new JsonArray();
        int matched = 0;
        for (JsonObject record : entities) {
            if (entityName != null && !entityName.equalsIgnoreCase(BackendState.string(record, "entityName"))) continue;
            if (!matches(record.getAsJsonObject("entity"), fields)) continue;
            if (matched++ < offset || items.size() >= limit) continue;
            JsonObject item = new JsonObject();
            item.add("id", record.get("id"));
            item.add("entity", record.getAsJsonObject("entity").deepCopy());
            items.add(item);
        }
        JsonObject page = new JsonObject();
        // As the server's endpoints framework writes it, an empty list is left out of the answer.
        if (items.size() > 0) page.add("items", items);
        page.addProperty("itemsInThisPage", items.size());
        return BackendState.success(page);
    }

    private static boolean matches(JsonObject entity, JsonArray fields) {
        for (JsonElement element : fields) {
            JsonObject field = element.getAsJsonObject();
            String name = BackendState.string(field, "name");
            String wanted = BackendState.string(field, "inputValue");
            if (name == null || wanted == null || wanted.isEmpty() || "null".equals(wanted)) continue;
            String value = BackendState.string(entity, name);
            if (value == null) return false;
            String operator = BackendState.string(field, "filterOperator");
            boolean like = operator != null && (operator.equalsIgnoreCase("LIKE") || operator.equalsIgnoreCase("CONTAINS"));
            String left = value.toLowerCase(Locale.ROOT);
            String right = wanted.toLowerCase(Locale.ROOT);
            if (like ? !left.contains(right) : !left.equals(right)) return false;
        }
        return true;
    }
}
