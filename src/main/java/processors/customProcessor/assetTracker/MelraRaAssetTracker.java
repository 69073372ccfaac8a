/*
 * On each filtered location, after the base tracker's handling, broadcasts the location and then
 * runs RoutePointArrivalProcessor's static job actions on IO threads. The onDestroy and
 * onTaskRemoved overrides only delegate to the base tracker.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logVerbose;

import android.content.Intent;
import android.location.Location;

import app.jobs.RoutePointArrivalProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class MelraRaAssetTracker extends DistaAssetTracker {

	/**
	 * Built from baseApplication after the super constructor returns.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = RoutePointArrivalProcessor.getInstance(baseApplication);

	public MelraRaAssetTracker() {
		super("MelraRaAssetTracker");
	}

	/**
	 * Messages are labelled onLocationFiltered, the method that triggers them.
	 */
	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		logVerbose("**** MelraRaAssetTracker : onLocationFiltered : " + processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logError("**** MelraRaAssetTracker : onLocationFiltered : Exception : " + throwable.getMessage());
	}

	/**
	 * No try/catch here, so a synchronous failure propagates to onLocationFiltered's caller;
	 * Observable errors go to logStaticJobError.
	 */
	private void sendStaticJobActions(final Location location) {
		jobStatusProcessor.performStaticJobActions(location)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						processorResponse -> logStaticJobResponse(processorResponse),
						throwable -> logStaticJobError(throwable)
				);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		Location locationObject = locationInfo.getLocationObject();
		// The broadcast goes out before the static actions, and for every filtered location, even
		// one the filter rejected.
		EventBroadcast.sendLocationChangedBroadcast(baseApplication, locationObject);
		// Reuses the same Location object that was broadcast.
		sendStaticJobActions(locationObject);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
}
