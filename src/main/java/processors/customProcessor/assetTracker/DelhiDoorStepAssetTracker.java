/*
 * Sends each filtered location, after the base tracker's handling, to ArrivalJobProcessor's static
 * job actions, with work and callbacks on IO threads. The chain has no try/catch, so a synchronous
 * exception from performStaticJobActions propagates out of onLocationFiltered to its caller.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logVerbose;

import android.location.Location;

import app.jobs.ArrivalJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

/**
 * Tracker that also runs ArrivalJobProcessor static actions on every filtered location.
 */
public class DelhiDoorStepAssetTracker extends DistaAssetTracker {

	/**
	 * Set after the super constructor returns and kept apart from the base class's private
	 * StaticJobProcessor.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = ArrivalJobProcessor.getInstance(baseApplication);

	public DelhiDoorStepAssetTracker() {
		super("DelhiDoorStepAssetTracker");
	}

	/**
	 * Not gated by geofence or check-in, unlike the base tracker's own pass; errors emitted by the
	 * Observable go to logStaticJobError.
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

	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		logVerbose("**** DelhiDoorStepAssetTracker" +
				" : performStaticJobActions : " + processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logError("**** DelhiDoorStepAssetTracker" +
				" : performStaticJobActions : " + throwable.getMessage());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		// One filtered location can yield two static-action runs: the base one when geofence is
		// on, then this one.
		sendStaticJobActions(locationInfo.getLocationObject());
	}
}
