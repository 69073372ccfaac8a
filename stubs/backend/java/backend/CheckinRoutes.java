// Part of the stand-in for the app's backend server: the asset's check-in, check-out and status updates.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * checkinV3 / checkinV4, checkoutV3, status/update and assetLogout of the asset API. Each changes the signed-in
 * user's asset status (the seed's "asset"."assetStatus") and answers the user's data
 * (ClientUserDataOutput) as it now stands. A change needs the user's client, a location, and a
 * status it may follow: check-in from checked out, the others while checked in.
 */
final class CheckinRoutes implements Routes {

    private static final String PREFIX = "assetApi/v1/asset/";

    private final BackendState state;

    CheckinRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        String target;
        switch (path.substring(PREFIX.length())) {
            case "checkinV3":
            case "checkinV4":
                target = "CHECKIN";
                break;
            case "checkoutV3":
                target = "CHECKOUT";
                break;
            case "status/update":
                target = BackendState.string(params, "assetStatus");
                break;
            case "assetLogout":
                target = "LOGOUT";
                break;
            default:
                return null;
        }
        if (!"POST".equals(method)) {
            return BackendState.failure(405, "methodNotAllowed", null);
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        synchronized (state) {
            return change(session, params, target);
        }
    }

    private BackendState.Answer change(BackendState.Session session, JsonObject params, String target) {
        JsonObject asset = session.user.seed.getAsJsonObject("asset");
        JsonObject locationInfo = params.has("assetLocationInfo") && params.get("assetLocationInfo").isJsonObject()
                ? params.getAsJsonObject("assetLocationInfo") : null;
        String clientId = locationInfo == null ? null : BackendState.string(locationInfo, "clientId");
        JsonElement location = locationInfo == null ? null : locationInfo.get("location");
        if (asset == null) {
            return failure(session, "assetNotFound");
        }
        if (clientId != null && !clientId.equals(String.valueOf(session.user.clientId()))) {
            return failure(session, "invalidClientId");
        }
        if (location == null || !location.isJsonObject() || !location.getAsJsonObject().has("latitude")
                || !location.getAsJsonObject().has("longitude")) {
            return failure(session, "locationRequired");
        }
        if ("LOGOUT".equals(target)) {
            // The user signs out: the asset stays checked out (a new login starts from check-in)
            // and the session's tokens end.
            asset.addProperty("assetStatus", "CHECKOUT");
            state.closeSession(session);
            return BackendState.success(new JsonObject());
        }
        String current = BackendState.string(asset, "assetStatus");
        boolean checkedIn = "CHECKIN".equals(current) || "AVAILABLE".equals(current) || "UNAVAILABLE".equals(current);
        if ("CHECKIN".equals(target) && checkedIn) {
            return failure(session, "assetAlreadyCheckedIn");
        }
        if (("CHECKOUT".equals(target) || "AVAILABLE".equals(target) || "UNAVAILABLE".equals(target)) && !checkedIn) {
            return failure(session, "assetNotCheckedIn");
        }
        if (!"CHECKIN".equals(target) && !"CHECKOUT".equals(target) && !"AVAILABLE".equals(target)
                && !"UNAVAILABLE".equals(target)) {
            return failure(session, "invalidAssetStatus");
        }
        asset.addProperty("assetStatus", target);
        return state.loggedInUserData(session, new JsonObject(), state.baseUrl);
    }

    private static BackendState.Answer failure(BackendState.Session session, String message) {
        return BackendState.withSession(BackendState.failure(200, message, null), session);
    }
}
