// Part of the stand-in for the app's backend server: the storage API that keeps uploaded images.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * storageApi imageUploadWithPath: the file arrives base64-encoded, with its name and MIME type,
 * either as the body (path in the query) or inside the body's "file" (path beside it). The bytes
 * are stored under path/fileName; the answer names the stored object (the app's ImageUploadResponse).
 * GET storageApi/v1/files/<name> answers a stored file's bytes (the documents the app opens by URL);
 * the seed's media.files are stored from the start.
 */
final class MediaRoutes implements Routes {

    private static final String FILES = "storageApi/v1/files/";
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    MediaRoutes(BackendState state) {
        JsonObject media = state.seed.getAsJsonObject("media");
        for (String name : media.getAsJsonObject("files").keySet()) {
            files.put(name, media.getAsJsonObject("files").get(name).getAsString().getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (path.startsWith(FILES) && "GET".equals(method)) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring(FILES.length()));
            }
            if (file == null) return BackendState.failure(404, "fileNotFound", null);
            return BackendState.Answer.file(file, path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        }
        if (!"storageApi/v1/imageUploadWithPath".equals(path) || !"POST".equals(method)) return null;
        if (session == null) return BackendState.failure(401, "accessUnauthorizedError", null);
        JsonObject file = params.has("file") && params.get("file").isJsonObject() ? params.getAsJsonObject("file") : params;
        String content = BackendState.string(file, "file");
        String fileName = BackendState.string(file, "fileName");
        if (content == null || fileName == null) return BackendState.failure(400, "fileMissing", null);
        String folder = BackendState.string(params, "path");
        String name = folder == null || folder.isEmpty() ? fileName : folder + "/" + fileName;
        synchronized (this) {
            files.put(name, Base64.getMimeDecoder().decode(content));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("imageName", fileName);
        answer.addProperty("imgaeCloudStorageName", name);
        return BackendState.success(answer);
    }

    /** The stored files, by object name. */
    synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }
}
