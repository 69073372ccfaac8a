package dataRepository.backend.locationAPI;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class LocationAPI {
	private static final String TAG = "LocationAPI";
	
	private final ILocationAPI mLocationAPI;
	private final Callback     mCallback;
	
	/**
	 * Constructor for LocationAPI
	 *
	 * @param locationAPI associated with this LocationAPI
	 * @param callback for API
	 */
	public LocationAPI(ILocationAPI locationAPI, Callback callback) {
		mLocationAPI = locationAPI;
		mCallback    = callback;
	}
	
	/**
	 * Logs the request as JSON, then sends it asynchronously; results arrive only through the
	 * callback given at construction.
	 */
	public void geoLocationRequests(GeoLocationRequest request) {
		// keep the service token out of the log
		String token = request != null ? request.getToken() : null;
		// The token is cleared only for the serialization and put back straight after, so the
		// logged JSON leaves it out. If serialization throws, the token is never restored.
		if (token != null) request.setToken(null);
		String json = AppConstants.gson.toJson(request);
		if (token != null) request.setToken(token);
		AnalyticsLogger.logVerboseLocal(TAG, json);
		// Called with a null request, Retrofit rejects the null body, so the call fails even
		// though the token guard above accepts null.
		mLocationAPI.geoLocationRequests(request).enqueue(mCallback);
	}
}
