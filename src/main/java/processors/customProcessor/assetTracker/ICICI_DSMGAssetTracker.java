/*
 * Runs ArrivingJobProcessor's static job actions on each filtered location, after the base
 * tracker's handling, with work and callbacks on IO threads. Its log helpers include the inherited
 * trackerName.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logVerbose;

import android.location.Location;

import app.jobs.ArrivingJobProcessor;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class ICICI_DSMGAssetTracker extends DistaAssetTracker {

    /**
     * The processor comes from createInstance on baseApplication and is assigned after the super
     * constructor returns.
     */
    private final IBaseJobStatusProcessor jobStatusProcessor = ArrivingJobProcessor.createInstance(baseApplication);

    public ICICI_DSMGAssetTracker() {
        super("ICICI_DSMGAssetTracker");
    }


    /**
     * The chain has no try/catch, so a synchronous exception here propagates out of
     * onLocationFiltered; Observable errors reach logStaticJobError.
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


    /**
     * Instance methods, not static, because they read the inherited trackerName.
     */
    private void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
        logVerbose("**** "+trackerName+" : performStaticJobActions : " + processorResponse.getMessage());
    }

    private void logStaticJobError(Throwable throwable)throws Exception {
        logError("**** "+trackerName+" : performStaticJobActions : " + throwable.getMessage());
    }

    @Override
    public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
        super.onLocationFiltered(providerName, locationInfo, filterResult);
        // Runs after the base pass, which may already have run StaticJobProcessor's static actions
        // for the same location.
        sendStaticJobActions(locationInfo.getLocationObject());
    }
}
