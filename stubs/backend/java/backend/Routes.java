// Part of the stand-in for the app's backend server: one part's endpoints.
package backend;

import com.google.gson.JsonObject;

/** The endpoints of one part of the backend; answers null for a path it does not serve. */
interface Routes {
    /** session is null when the request carries no signed-in user's tokens. */
    BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session);
}
