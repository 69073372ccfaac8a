/*
 * Moves an ARRIVING job to the configured OTHER status named "Out For Delivery" once the device
 * has moved beyond a configured radius from that job's pickup location. obtainInstance caches and
 * reuses a single instance. The Observable entry defers the work until subscription. The scan then
 * checks that a job config exists, reads the jobs in sequence order and measures each ARRIVING
 * job's distance from its pickup point. For a job past its radius, it passes the target status row
 * from the job-status table to the inherited updateJobStatusByState. The inherited busy flag is
 * set for the whole scan and cleared in a finally block.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;
import android.os.NetworkOnMainThreadException;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;

import io.reactivex.Observable;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import analytics.AnalyticsLogger;
import app.helpers.AndroidHelpers;

public class PickupJobProcessor extends StaticJobProcessor {

    /**
     * Initialized after the superclass constructor has run, so mDatabaseDao is expected to be
     * ready by then.
     */
    private final IJobCache jobCache = mDatabaseDao.getJobCache();
    private static PickupJobProcessor instance;

    /**
     * The DAO returned by getType is cast once at construction; if it does not implement
     * IJobStatusDao, construction fails with ClassCastException.
     */
    private final IJobStatusDao jobStatusDao = (IJobStatusDao) mDatabaseDao.getJobStatusCache().getType();

    private PickupJobProcessor(Application context) {
        super(context);
    }

    /**
     * Lazily creates the single cached instance; later calls return it and ignore the context
     * passed in.
     */
    public static IBaseJobStatusProcessor obtainInstance(Application context) {

        if (instance == null) {
            instance = new PickupJobProcessor(context);
        }
        return instance;
    }

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(final Location location)
            throws NullPointerException, NetworkOnMainThreadException {

        return Observable.fromCallable(() ->
                performPickupJobs(location)
        );
    }

    private ProcessorResponse performPickupJobs(Location location) throws Exception {

        // Default response message; each failure branch overwrites it before returning.
        var errorMsg = "No Static Job Action Performed";

        var jobStatusDetails = new ProcessorResponse<JobStatusDetails>()
                .setErrorMessage(errorMsg);

        if (isExecutingStaticJobsActions) {
            errorMsg = "ImpresarioJobProcessor performStaticJobActions : Already Executing Static Job Actions.";
            return jobStatusDetails.setErrorMessage(errorMsg);

        }
        isExecutingStaticJobsActions = true;

        try {

            var jobConfig = mSharedPref.getJobConfig();

            // The config value itself is not used below; a missing config only stops the scan.
            if (jobConfig == null) {
                errorMsg = "ImpresarioJobProcessor performJobOperation : JobConfig Cannot be Null.";
                return jobStatusDetails.setErrorMessage(errorMsg);
            }

            var allJobs = ((IJobCacheDao) jobCache.getType())
                    .getJobsSortedByJobSequence();

            if (allJobs == null || allJobs.isEmpty()) {
                errorMsg = "ImpresarioJobProcessor performJobOperation : No Job available for operation.";
                return jobStatusDetails.setErrorMessage(errorMsg);
            }

            // The first ARRIVING job that fails a check or qualifies ends the scan through a
            // return.
            for (var job : allJobs) {

                var jobInfo = job.getJobInfoObject();

                switch (jobInfo.getJobState()) {

                    case ARRIVING -> {

                        // The update parameters are keyed by the target state OTHER and the fixed
                        // status text, not by the job's current status.
                        var updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(),jobInfo.getCustomerJobType(), JobState.OTHER,  "Out For Delivery");

                        var pickupLocation = jobInfo.getPickupLocation();
                        if (pickupLocation == null) {
                            errorMsg = "ImpresarioJobProcessor performJobOperation : OTHER : Pickup Location is Null";
                            return jobStatusDetails.setErrorMessage(errorMsg);
                        }
                        if (updateParams == null) {
                            errorMsg = "ImpresarioJobProcessor performJobOperation : OTHER : Update Params Null is Null";
                            return jobStatusDetails.setErrorMessage(errorMsg);
                        }

                        var pickupRadius = updateParams.getAuto();
                        if (pickupRadius == null) {
                            errorMsg = "ImpresarioJobProcessor performJobOperation : OTHER : Pickup Radius is Null";
                            return jobStatusDetails.setErrorMessage(errorMsg);
                        }

                        var pickupPoint = AndroidHelpers.coordinateToLocation(pickupLocation);

                        var distanceInMeters = location.distanceTo(pickupPoint);

                        AnalyticsLogger.logVerboseWithTag("ImpresarioJobProcessor", "UpdateJobStatus : Starting Job : "
                                + "distanceInMeters :" + distanceInMeters + " pickUpRadius : " + pickupRadius);

                        // Resolves the target status row for this customer job type. If the lookup
                        // returns null, the call to getJobStatusInfoObject throws, and the
                        // exception reaches the subscriber as an error.
                        var newJobStatus = jobStatusDao.getStatusTableByState(jobInfo.getCustomerJobType(), JobState.OTHER.name(),  "Out For Delivery")
                                .getJobStatusInfoObject();

                        // Triggers only when the device is strictly outside the radius. With a
                        // radius of 100, a distance of 130 updates the job, while 100 or less
                        // leaves it ARRIVING.
                        if (distanceInMeters > pickupRadius) {
                            return updateJobStatusByState(
                                    newJobStatus,
                                    jobInfo,
                                    location,
                                    mSharedPref.getAssetId()
                            );
                        }
                    }
                }
            }
        } finally {
            isExecutingStaticJobsActions = false;
        }

        // Reached when no ARRIVING job was outside its radius; the default message is kept and the
        // status is set to false.
        return jobStatusDetails.setStatus(false);
    }

}
