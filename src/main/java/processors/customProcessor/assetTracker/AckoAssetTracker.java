/*
 * Adds GarageDropJobProcessor static job actions on two triggers: each filtered location, after
 * the base tracker's handling, and each job status update broadcast, using the last saved
 * location. Both triggers go through sendStaticJobActions, which subscribes and observes on IO
 * threads and only logs the response message or error.
 */
package processors.customProcessor.assetTracker;

import static analytics.AnalyticsLogger.logErrorWithTag;
import static analytics.AnalyticsLogger.logVerboseWithTag;
import static processors.coreProcessors.eventReceivers.AbstractEventObserver.registerJobStatusUpdateObserver;

import android.location.Location;

import app.jobs.GarageDropJobProcessor;

import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.LocationInfoTable;

import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class AckoAssetTracker extends DistaAssetTracker {

	/**
	 * Field initialisers run after the superclass constructor returns, so this field is separate
	 * from the base class's private StaticJobProcessor and is not yet set while the super
	 * constructor runs.
	 */
	private final IBaseJobStatusProcessor jobStatusProcessor = GarageDropJobProcessor.getInstance(parentApplication);

	public AckoAssetTracker() {
		super(AckoAssetTracker.class.getSimpleName());
		// Registered in the constructor, so updates are observed from creation onward; the lambda
		// passes the action and details straight to onJobStatusUpdate.
		registerJobStatusUpdateObserver(parentApplication, (action, jobStatusDetails) -> onJobStatusUpdate(action, jobStatusDetails));
	}

	private void sendStaticJobActions(final Location location) {
        // The catch only sees exceptions thrown synchronously while building or subscribing the
        // chain; failures inside the Observable go to logStaticJobError.
        try {
            jobStatusProcessor.performStaticJobActions(location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            processorResponse -> logStaticJobResponse(processorResponse),
                            throwable -> logStaticJobError(throwable)
                    );

        }catch (Exception e){
            logErrorWithTag("AckoAssetTracker", "performStaticJobActions : " + e.getMessage());
        }
    }

	private void onJobStatusUpdate(String action, JobStatusDetails jobStatusDetails){
		// Matching ignores case, and any other action is ignored; action must be non-null, or
		// equalsIgnoreCase throws.
		if(action.equalsIgnoreCase("ma.dista.action.JOB_STATUS_UPDATE")){
			LastLocation lastLocationToday = mSharedPref.getLastLocation();
			// When no last location is stored, null is passed on as the location.
			sendStaticJobActions(lastLocationToday == null ? null : lastLocationToday.getLocation());
		}
	}

	private static void logStaticJobResponse(ProcessorResponse processorResponse) throws Exception {
		logVerboseWithTag("AckoAssetTracker", "performStaticJobActions : " + processorResponse.getMessage());
	}

	private static void logStaticJobError(Throwable throwable) throws Exception {
		logErrorWithTag("AckoAssetTracker", "performStaticJobActions : " + throwable.getMessage());
	}

	@Override
	public void onLocationFiltered(String providerName, LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
		// The super call has already run the base tracker's geofence-gated static actions, so one
		// filtered location can trigger two runs, this one against GarageDropJobProcessor.
		sendStaticJobActions(locationInfo.getLocationObject());
	}
}
