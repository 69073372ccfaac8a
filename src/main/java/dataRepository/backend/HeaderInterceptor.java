/*
 * OkHttp interceptor that rebuilds each outgoing request's headers from the builder, stored
 * preferences and app config. intercept first merges the builder's headers with mandatory
 * defaults. Only for URLs containing the server base URL does it then overlay session headers
 * chosen by the client's auth engine and add the stored cookies. Header names are set with replace
 * semantics, and underscores turn into hyphens when stored client details report legacy APIs as
 * unsupported.
 */
package dataRepository.backend;

import static app.helpers.AndroidHelpers.isNotEmptySet;
import static app.helpers.AndroidHelpers.isNotEmptyString;
import static app.helpers.AndroidHelpers.isNotNull;
import static app.helpers.AndroidHelpers.isNull;

import android.content.Context;

import config.AuthConfig;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "HeaderInterceptor";

    private final BackendAPI.Builder mBuilder;
    private final Context mContext;
    private final ISharedPref mSharedPref;
    private final IEncryptedSharedPref mEncryptedSharedPref;

    public HeaderInterceptor(BackendAPI.Builder builder) {
        mBuilder = builder;
        mContext = builder.getContext();
        mSharedPref = SharedPref.getInstance(mContext);
        mEncryptedSharedPref = SharedPref.getEncryptedInstance(mContext);
    }

    /**
     * Adds one Cookie header per stored cookie string; addHeader appends, so several Cookie
     * headers can sit on one request. Nothing is added unless isNotEmptySet passes.
     */
    private void addCookies(Request.Builder builder) {
        Set<String> cookies = mEncryptedSharedPref.getCookies();
        if (isNotEmptySet(cookies)) {
            for (String cookie: cookies) {
                builder.addHeader("Cookie", cookie);
            }
        }
    }

    /**
     * Appends dst, dusi and ulst cookies when each is present. The dusi value is cleared from
     * encrypted storage right after it is added, so a stored dusi goes out on at most one request.
     */
    private void addExtendedCookies(Request.Builder builder){

        if(isNotNull(mEncryptedSharedPref.getDST())){
            builder.addHeader("Cookie", "dst=" + mEncryptedSharedPref.getDST() + ";");
        }

        if(isNotNull(mEncryptedSharedPref.getDUSI())){
            builder.addHeader("Cookie", "dusi=" + mEncryptedSharedPref.getDUSI() + ";");
            mEncryptedSharedPref.setDUSI(null);
        }

        if(isNotNull(mEncryptedSharedPref.getULST())){
            builder.addHeader("Cookie", "ulst=" + mEncryptedSharedPref.getULST()+ ";");
        }
    }

    /**
     * Starts from the builder's header map, or a new map if that is null. A given CLIENT_ID is
     * normalized through Long.valueOf (e.g. "0042" becomes "42"; a non-numeric value throws
     * NumberFormatException); without one, the stored client id is used. Mandatory headers fill
     * only keys whose current value is empty, so builder values take precedence.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headers = mBuilder.getHeaders();
        if (isNull(headers)) {
            headers = new HashMap<>();
        }
        final String CLIENT_ID = "CLIENT_ID";
        headers.put(CLIENT_ID, String.valueOf(headers.containsKey(CLIENT_ID)
                    ? Long.valueOf(headers.get(CLIENT_ID))
                    : mSharedPref.getClientId()));

        Map<String, String> mandatoryHeaders = getMandatoryHeaders();
        for (String key: mandatoryHeaders.keySet()) {
            if (isNotEmptyString(headers.get(key))) {
                continue;
            }
            headers.put(key, mandatoryHeaders.get(key));
        }

        return headers;
    }

    /**
     * Returns an empty map when no AssetInfo is stored, so no auth headers are added. Auth engine
     * "2" sends the stored DST as bearer token, fixed identity headers, the optional dst, dusi,
     * ulst and udi values and the client user id. Any other engine uses the asset's session token
     * and sends the asset id as USER_ID.
     */
    private Map<String, String> getLoggedInHeaders(Long clientId) {
        Map<String, String> headers = new HashMap<>();
        final AssetInfo assetInfo = mSharedPref.getAssetInfo();

        if (assetInfo == null) {
            return headers;
        }

        headers.put("CLIENT_ID", String.valueOf(clientId == null ? assetInfo.getClientId() : clientId));
        headers.put("ASSET_ID", String.valueOf(assetInfo.getAssetId()));

        if(isNotNull(mSharedPref.getClientDetails()) && isNotNull(mSharedPref.getClientDetails().getAuthEngine()) && mSharedPref.getClientDetails().getAuthEngine().equals("2")){
            headers.put("Authorization", "Bearer "+ mEncryptedSharedPref.getDST());
            headers.put("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName());
            headers.put("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7");
            if(isNotNull(mEncryptedSharedPref.getDST()))
                headers.put("dst", mEncryptedSharedPref.getDST());
            if(isNotNull(mEncryptedSharedPref.getDUSI()))
                headers.put("dusi", mEncryptedSharedPref.getDUSI());
            if(isNotNull(mEncryptedSharedPref.getULST()))
                headers.put("ulst", mEncryptedSharedPref.getULST());
            if(isNotNull(mEncryptedSharedPref.getUDI()))
                headers.put("udi", mEncryptedSharedPref.getUDI());
            if(isNotNull(mSharedPref.getClientUserOutput())){
                headers.put("USER_ID", String.valueOf(mSharedPref.getClientUserOutput().getId()));
            }
        }else {
            headers.put("Authorization", "Bearer "+ assetInfo.getSessionToken());
            headers.put("USER_ID", String.valueOf(assetInfo.getAssetId()));

        }


        return headers;
    }

    /**
     * Defaults placed under every request's headers; a null value here, such as a missing
     * referral, is later skipped in intercept.
     */
    private Map<String, String> getMandatoryHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("device-type", "android");
        headers.put("Content-Type", mBuilder.getContentType());
        headers.put("app-name", mBuilder.getContext().getPackageName());
        headers.put("Referer", mSharedPref.getReferral());
        headers.put("client-app-auth-info", AuthConfig.sessionToken);
        if(isNotNull(mSharedPref.getClientDetails()) && isNotNull(mSharedPref.getClientDetails().getAuthEngine()))
            headers.put("login_auth_api_version", mSharedPref.getClientDetails().getAuthEngine());

        return headers;
    }

    /**
     * Prefers the stored client server URL. Otherwise it keeps the part of the endpoint URL before
     * "_ah/api/", so "host/_ah/api/v1" gives "host/". If the marker is absent, the whole endpoint
     * is returned.
     */
    private String getServerBaseUrl() {
        if (isNotEmptyString(mSharedPref.getClientServerBaseUrl())) {
            return mSharedPref.getClientServerBaseUrl();
        } else {
            return mSharedPref.getEndpointUrl().split("_ah/api/")[0];
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        Map<String, String> headers = getHeaders();
        String baseUrl = getServerBaseUrl();
        // Session headers and cookies go only to requests whose URL contains the base URL, so
        // other hosts get just the general headers. putAll lets the session values override those
        // general headers.
        if (originalRequest.url().toString().contains(baseUrl)) {
            headers.putAll(getLoggedInHeaders(headers.containsKey("CLIENT_ID")
                    ? Long.valueOf(headers.get("CLIENT_ID"))
                    : mSharedPref.getClientId()));
            // udi is added here even when the logged-in headers came back empty because no
            // AssetInfo was stored.
            if (mEncryptedSharedPref.getUDI() != null) {
                headers.put("udi", mEncryptedSharedPref.getUDI());
            }
        }

        // Entries with a null key or value are dropped. header() replaces any header of the same
        // name already on the original request.
        for (Map.Entry<String, String> header: headers.entrySet()) {
            if (isNull(header.getKey()) || isNull(header.getValue())) {
                continue;
            }

            // Header keys keep their underscores unless the client has left the legacy APIs.
            boolean enableUnderScore = isNull(mSharedPref.getClientDetails())
                    || mSharedPref.getClientDetails().getLegacyAPISupported();

            // With legacy support off, "CLIENT_ID" is sent as "CLIENT-ID".
            requestBuilder.header(enableUnderScore ? header.getKey() : replaceUnderscore(header.getKey()), header.getValue());
        }

        // Cookies are added after the header loop; addHeader appends, so earlier headers are not
        // replaced.
        if (originalRequest.url().toString().contains(baseUrl)) {
            addCookies(requestBuilder);
        }

        return chain.proceed(requestBuilder.build());
    }
    /**
     * Returns a key without underscores unchanged; otherwise every underscore becomes a hyphen.
     */
    public String replaceUnderscore(String key) {
        if (key.contains("_")) {
            return key.replace("_", "-");
        }
        return key;
    }
}
