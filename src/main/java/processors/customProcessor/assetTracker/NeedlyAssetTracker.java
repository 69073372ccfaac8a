/*
 * Runs ProximityJobProcessor's static job actions on each filtered location, after the base
 * tracker's handling, with work and callbacks on IO threads. Outcomes are logged under this
 * class's tag.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logErrorWithTag;
import static analytics.AnalyticsLogger.logVerboseWithTag;

import android.location.Location;

import app.jobs.ProximityJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class NeedlyAssetTracker extends DistaAssetTracker {

	/**
	 * Assigned after the super constructor returns, from baseApplication.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = ProximityJobProcessor.getInstance(baseApplication);

	public NeedlyAssetTracker() {
		super("NeedlyAssetTracker");
	}

	/**
	 * Only exceptions thrown while building the chain are caught here; async failures reach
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
            logErrorWithTag("NeedlyAssetTracker", "performStaticJobActions : " + e.getMessage());
        }
    }

	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		// Logs only the message of each emitted response.
		logVerboseWithTag("NeedlyAssetTracker", "performStaticJobActions : " + processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logErrorWithTag("NeedlyAssetTracker", "performStaticJobActions : " + throwable.getMessage());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		// Not gated by geofence or check-in; one location can lead to both a base run and this
		// one.
		sendStaticJobActions(locationInfo.getLocationObject());
	}
}
