// Part of the stand-in for the app's backend server: form templates, their fields and the upload of filled forms.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates of seed key "forms" (each with its sections and fields, the app's FormOutput shape)
 * and the records uploaded from filled forms: a shop (templateApi shop/create) or a DistaEntity
 * (distaEntityApi distaEntity/create) keeps the template, the user and every field's value sent.
 */
final class FormRoutes implements Routes {

    private final JsonArray templates = new JsonArray();
    private final List<JsonObject> records = new ArrayList<>();
    private long nextId;

    FormRoutes(BackendState state) {
        JsonObject forms = state.seed.has("forms") ? state.seed.getAsJsonObject("forms") : new JsonObject();
        if (forms.has("templates")) {
            templates.addAll(forms.getAsJsonArray("templates").deepCopy());
        }
        nextId = forms.has("firstRecordId") ? forms.get("firstRecordId").getAsLong() : 1;
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        switch (path) {
            case "templateApi/v1/template/field/list":
            case "templateApi/v1/template/distaFields/list":
                if (!"GET".equals(method)) return null;
                return session == null ? unauthorized() : templateFields(session, params);
            case "templateApi/v1/template/list":
                if (!"GET".equals(method)) return null;
                return session == null ? unauthorized() : templateList(session, params);
            case "templateApi/v1/shop/create":
            case "distaEntityApi/v1/distaEntity/create":
                if (!"POST".equals(method)) return null;
                return session == null ? unauthorized() : createRecord(session, path, params);
            default:
                return null;
        }
    }

    /** The templates of the user's client (TemplateInfo each), of the entity asked for when one is. */
    private synchronized BackendState.Answer templateList(BackendState.Session session, JsonObject params) {
        String entityName = BackendState.string(params, "entityName");
        JsonArray list = new JsonArray();
        for (JsonElement element : templates) {
            JsonObject template = element.getAsJsonObject();
            if (entityName == null || entityName.equals(BackendState.string(template, "entityName"))) {
                JsonObject info = new JsonObject();
                info.add("templateId", template.get("templateId"));
                info.addProperty("clientId", session.user.clientId());
                if (params.has("moduleId")) info.add("moduleId", params.get("moduleId"));
                info.add("entityName", template.get("entityName"));
                info.add("templateName", template.get("templateName"));
                list.add(info);
            }
        }
        return BackendState.success(list);
    }

    /** The template's sections and fields, for the user's client. */
    private synchronized BackendState.Answer templateFields(BackendState.Session session, JsonObject params) {
        JsonObject template = template(BackendState.string(params, "templateId"));
        String entityName = BackendState.string(params, "entityName");
        if (template == null || entityName != null && !entityName.equals(BackendState.string(template, "entityName"))) {
            return BackendState.failure(200, "templateNotFound", null);
        }
        JsonObject output = new JsonObject();
        output.addProperty("templateId", template.get("templateId").getAsLong());
        output.addProperty("clientId", session.user.clientId());
        if (params.has("moduleId") && !"null".equals(BackendState.string(params, "moduleId"))) {
            output.add("moduleId", params.get("moduleId"));
        }
        output.add("sectionList", template.getAsJsonArray("sectionList").deepCopy());
        return BackendState.success(output);
    }

    /**
     * Stores the filled form: each mandatory field of the template must carry a value. Answers the
     * new record with its id.
     */
    private synchronized BackendState.Answer createRecord(BackendState.Session session, String path, JsonObject params) {
        JsonObject template = template(BackendState.string(params, "templateId"));
        if (template == null) {
            return BackendState.failure(200, "templateNotFound", null);
        }
        JsonObject values = new JsonObject();
        if (params.has("fields") && params.get("fields").isJsonArray()) {
            for (JsonElement element : params.getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                String name = BackendState.string(field, "name");
                if (name != null && field.has("inputValue") && !field.get("inputValue").isJsonNull()) {
                    values.add(name, field.get("inputValue").deepCopy());
                }
            }
        }
        for (JsonElement section : template.getAsJsonArray("sectionList")) {
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                boolean mandatory = field.has("mandatoryField") && field.get("mandatoryField").getAsBoolean();
                if (mandatory && (!values.has(BackendState.string(field, "name"))
                        || values.get(BackendState.string(field, "name")).getAsString().isEmpty())) {
                    return BackendState.failure(200, "mandatoryFieldMissing", null);
                }
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.addProperty("templateId", template.get("templateId").getAsLong());
        record.addProperty("entityName", path.startsWith("templateApi") ? "ShopMaster" : "DistaEntity");
        record.addProperty("createdBy", session.user.userId());
        record.add("values", values);
        records.add(record);
        // The app reads the answer as its ShopDetails, whose createdBy is the creator's asset id.
        JsonObject answer = record.deepCopy();
        answer.addProperty("createdBy", session.user.seed.getAsJsonObject("asset").get("assetId").getAsLong());
        return BackendState.success(answer);
    }

    private JsonObject template(String templateId) {
        for (JsonElement element : templates) {
            JsonObject template = element.getAsJsonObject();
            if (template.get("templateId").getAsString().equals(templateId)) {
                return template;
            }
        }
        return null;
    }

    /** The records uploaded so far, as stored. */
    synchronized List<JsonObject> records() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : records) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    private static BackendState.Answer unauthorized() {
        return BackendState.failure(401, "accessUnauthorizedError", null);
    }
}
