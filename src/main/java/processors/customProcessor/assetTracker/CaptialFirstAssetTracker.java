/*
 * Each filtered location first goes through the base tracker's handling and then always goes to
 * sendStaticJobActions. That method subscribes on IO threads and reports outcomes through the two
 * static log helpers. Unlike the base tracker's own pass, this one depends on neither the geofence
 * setting nor check-in.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logVerbose;

import android.location.Location;

import app.jobs.AutoFinishJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

/**
 * Tracker that also runs AutoFinishJobProcessor static actions on every filtered location.
 */
public class CaptialFirstAssetTracker extends DistaAssetTracker {

	/**
	 * Initialised after the super constructor returns, from baseApplication rather than the
	 * parentApplication the base class's String constructor uses.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = AutoFinishJobProcessor.getInstance(baseApplication);

	public CaptialFirstAssetTracker() {
		// The name goes to the base class, which uses it for its own push logs.
		super("CaptialFirstAssetTracker");
	}

	/**
	 * The catch covers only synchronous failures while building the chain; async errors reach
	 * logStaticJobError.
	 */
	private void sendStaticJobActions(final Location location) {
        try {
            jobStatusProcessor.performStaticJobActions(location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            processorResponse -> logStaticJobResponse(processorResponse),
                            throwable -> logStaticJobError(throwable)
                    );
        }catch (Exception e){
            logError("**** CaptialFirstAssetTracker : performStaticJobActions : " + e.getMessage());
        }
    }

	/**
	 * These lines carry only the "**** " prefix and the message, with no tracker name.
	 */
	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		logVerbose("**** "+processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logError("**** "+throwable.getMessage());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		// locationInfo must be non-null; the super call has already read it, and the base tracker
		// may have run its own static-action pass before this one.
		sendStaticJobActions(locationInfo.getLocationObject());
	}
}
