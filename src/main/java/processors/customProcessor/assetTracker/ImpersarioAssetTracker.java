/*
 * Runs PickupJobProcessor's static job actions on each filtered location, after the base tracker's
 * handling. The chain subscribes and observes on IO threads and logs the response message or error
 * under this class's tag.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logErrorWithTag;
import static analytics.AnalyticsLogger.logVerboseWithTag;

import android.location.Location;

import app.jobs.PickupJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class ImpersarioAssetTracker extends DistaAssetTracker {

    /**
     * Obtained from baseApplication after the super constructor returns, and separate from the
     * base class's private processor.
     */
    private final IBaseJobStatusProcessor jobStatusProcessor = PickupJobProcessor.obtainInstance(baseApplication);

    public ImpersarioAssetTracker() {
        super("ImpersarioAssetTracker");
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
            logErrorWithTag("ImpersarioAssetTracker", "performStaticJobActions : " + e.getMessage());
        }
    }

    /**
     * Tagged logs keep this tracker's output apart from the base tracker's tagged lines.
     */
    private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
        logVerboseWithTag("ImpersarioAssetTracker", "performStaticJobActions : " + processorResponse.getMessage());
    }

    private static void logStaticJobError(Throwable throwable) throws Exception {
        logErrorWithTag("ImpersarioAssetTracker", "performStaticJobActions : " + throwable.getMessage());
    }

    @Override
    public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
        super.onLocationFiltered(providerName, locationInfo, filterResult);
        // Not gated by geofence or check-in, so this runs for every filtered location, even when
        // the base pass is off.
        sendStaticJobActions(locationInfo.getLocationObject());
    }
}
