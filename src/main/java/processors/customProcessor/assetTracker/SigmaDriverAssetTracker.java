/*
 * Runs AutoCompletionJobProcessor's static job actions on each filtered location, after the base
 * tracker's handling, with work and callbacks on IO threads. Response and error logs carry only
 * the "**** " prefix and the message.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logVerbose;

import android.location.Location;

import app.jobs.AutoCompletionJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class SigmaDriverAssetTracker extends DistaAssetTracker {

	/**
	 * Assigned after the super constructor returns, from baseApplication.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = AutoCompletionJobProcessor.getInstance(baseApplication);

	public SigmaDriverAssetTracker() {
		super("SigmaDriverAssetTracker");
	}

	/**
	 * Only exceptions thrown while building the chain are caught here; async errors reach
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
            logError("**** SigmaDriverAssetTracker : performStaticJobActions : " + e.getMessage());
        }
    }

	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		// No tracker name in these lines, unlike the catch block's message.
		logVerbose("**** "+processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logError("**** "+throwable.getMessage());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		// Not gated by geofence or check-in; the base pass may already have run StaticJobProcessor
		// for this location.
		sendStaticJobActions(locationInfo.getLocationObject());
	}
}
