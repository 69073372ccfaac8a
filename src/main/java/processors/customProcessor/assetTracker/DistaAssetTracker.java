/*
 * Base location tracker for the custom trackers. Each filtered location is stored locally when
 * accepted, pushed to FireStore once the upload interval has passed, and then given to
 * StaticJobProcessor's static job actions if the geofence processor is enabled. Storing and
 * pushing happen only while the user is checked in, but the static-action pass does not depend on
 * check-in. submitLocationOnBackend separately hands stored locations to pushLocationsToDataStore.
 * All Rx chains subscribe and observe on IO threads, and outcomes are only logged.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logErrorWithTag;
import static analytics.AnalyticsLogger.logVerboseLocal;
import static analytics.AnalyticsLogger.logVerboseWithTag;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.json.AppConstants;
import app.jobs.StaticJobProcessor;

import base.activities.PermissionBaseHelperActivity;

import com.google.android.gms.location.LocationRequest;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.BaseTrackerProcessor;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class DistaAssetTracker extends BaseTrackerProcessor {

	/**
	 * Set by each constructor and used as the prefix of push log lines; subclasses read it for
	 * their own logs.
	 */
	protected String trackerName;
	/**
	 * Private, so a subclass field with the same name is a separate processor; only this class's
	 * sendStaticJobActions uses this one.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor;
	/**
	 * Read once at construction, so a later change to the enabled processors takes effect only in
	 * a new tracker instance.
	 */
	private final boolean geofenceEnabled;
	/**
	 * Null until setApplicationContext is called; getApplicationContext returns it as is.
	 */
	private Context applicationContext;

	public DistaAssetTracker() {
		// Delegating means the default tracker gets its processor from parentApplication.
		this("DistaAssetTracker");
	}

	public DistaAssetTracker(Context baseApplication) {
		super("DistaAssetTracker");
		this.trackerName = "DistaAssetTracker";
		// Unlike the String constructor, this one builds the processor from the supplied context.
		this.jobStatusProcessor = StaticJobProcessor.getInstance(baseApplication);
		this.geofenceEnabled = mSharedPref.enabledProcessorContains("GEOFENCE_JOBSTATE_CHANGE_PROCESSOR");
	}

	public DistaAssetTracker(String trackerName) {
		super(trackerName);
		this.trackerName = trackerName;
		// The service has no context of its own yet, so the application the base class holds is used.
		this.jobStatusProcessor = StaticJobProcessor.getInstance(parentApplication);
		this.geofenceEnabled = mSharedPref.enabledProcessorContains("GEOFENCE_JOBSTATE_CHANGE_PROCESSOR");
	}

	private static void logInsertedLocation(String providerName, Long rowId) throws Exception {
		logVerboseLocal("DistaAssetTracker", rowId +" = "+providerName);
	}

	private static void logInsertError(String providerName, Throwable throwable) throws Exception {
		logError(providerName+" - "+throwable.getMessage());
	}

	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		logVerboseWithTag("DistaAssetTracker", "performStaticJobActions : " + processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logErrorWithTag("DistaAssetTracker", "performStaticJobActions : " + throwable.getMessage());
	}

	@Override
	protected LocationRequest getLocationRequest() {
		// Priority comes from the current tracker params on each call.
		return buildLocationRequest(mTrackerParams.getPriority());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		// When not checked in, storing and pushing are skipped entirely, but the static-action
		// call at the end still runs.
		if (mSharedPref.isCheckIn()) {
			//store location into local database
			if (filterResult) {
				// The insert is asynchronous and only logs the row id or error, so this method
				// returns before the row exists.
				getLocationHandler().insertLocationIntoDatabase(locationInfo)
						.subscribeOn(Schedulers.io())
						.observeOn(Schedulers.io())
						.subscribe(rowId -> logInsertedLocation(providerName, rowId),
								throwable -> logInsertError(providerName, throwable));
			} else {
				//location rejected by the filter
				logErrorWithTag("DistaAssetTracker", providerName);
			}

			//push a single location only after the tracker params' upload interval to FireStore (1 min by default)
			long diff = System.currentTimeMillis() - mSharedPref.getLastLocationCaptureTime();
			// A configured value is compared as milliseconds. Example: with a null interval and
			// the last capture 45000 ms ago, 45000 < 60000, so no push; at 90000 ms it pushes.
			final long timeIntervalToPushSingle = mSharedPref.getTrackerParams().getUploadIntervalToFireStore() == null ? (1000 * 60) : mSharedPref.getTrackerParams().getUploadIntervalToFireStore();
			// The push does not depend on filterResult, so a location rejected by the filter can
			// still be pushed.
			if (diff >= timeIntervalToPushSingle) {
				getLocationHandler().pushLocationToFireStore(locationInfo);
			}
		}
		// Runs whether or not the user is checked in; sendStaticJobActions returns at once when
		// geofence is off.
		sendStaticJobActions(locationInfo.getLocationObject());
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void submitLocationOnBackend() {
		// Does nothing when not checked in; each item emitted by pushLocationsToDataStore is
		// logged as JSON.
		if (mSharedPref.isCheckIn()) {
			getLocationHandler()
				.pushLocationsToDataStore()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
					pushedLocation -> logPushedLocations(pushedLocation),
					throwable -> logPushError(throwable)
				);
		}
	}

	private void logPushedLocations(LocationInfoTable pushedLocation) throws Exception {
		logVerboseLocal("DistaAssetTracker", trackerName+" : "+ AppConstants.gson.toJson(pushedLocation));
	}

	private void logPushError(Throwable throwable) throws Exception {
		logErrorWithTag("DistaAssetTracker", trackerName+" : "+throwable.getMessage());
	}

	private void sendStaticJobActions(final Location location) {
		// Uses the flag cached at construction, so subclasses that call the super method get no
		// base run when it is false.
		if(!geofenceEnabled){
			return;
		}
		// Only synchronous exceptions from building or subscribing the chain are caught;
		// Observable errors go to logStaticJobError.
		try {
			jobStatusProcessor.performStaticJobActions(location)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(
							processorResponse -> logStaticJobResponse(processorResponse),
							throwable -> logStaticJobError(throwable)
					);
		}catch (Exception e){
			logErrorWithTag("DistaAssetTracker", "performStaticJobActions : " + e.getMessage());
		}
	}

	@Override
	public void onGPSStateChanged(boolean enabled) {
        if(!enabled){
            // Only the disabled case acts. It passes the GPS-only flag from the tracker params and
            // falls back to the tracker itself as the Context when no application context has been
            // set.
            PermissionBaseHelperActivity.startLocationPermission(getApplicationContext() != null ? getApplicationContext() : this, mTrackerParams.isGpsOnly());
        }
	}

	@Override
	public Context getApplicationContext() {
		// Overrides the Context method, so callers get null, not the platform application context,
		// until setApplicationContext runs.
		return applicationContext;
	}

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}
}
