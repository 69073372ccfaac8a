/*
 * Moves a PICK_DROP pickup job whose photoshoot is done on to the IntermediateVehiclePickup status
 * when the job carries an isGarageDropRequired entry set to true. Subscribing to
 * performStaticJobActions runs runStaticJobActions, which loads cached jobs filtered by the states
 * and customer job types configured under one key and scans each job's EAV list for the flag. For
 * the first OTHER-state job that passes the checks, it resolves the target status from the status
 * cache and passes it to updateJobStatusByState. One shared instance is kept, and the inherited
 * isExecutingStaticJobsActions flag blocks overlapping runs.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;
import android.os.NetworkOnMainThreadException;

import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.models.JobTable;

import io.reactivex.Observable;

import java.util.List;

import app.helpers.AndroidHelpers;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

@SuppressWarnings("ConstantConditions")
public class GarageDropJobProcessor extends StaticJobProcessor {

    /**
     * Both DAOs are resolved once in the constructor and reused for every run of the shared
     * instance.
     */
    private final IJobCacheDao jobCacheDao;
    private final IJobStatusDao jobStatusDao;

    /**
     * Lazily created shared instance; later getInstance calls return it and ignore their
     * application argument.
     */
    private static GarageDropJobProcessor sGarageDropJobProcessor;

    private GarageDropJobProcessor(Application application) {
        super(application);

        // Initialise Local Dao's
        jobCacheDao = (IJobCacheDao) mDatabaseDao.getJobCache().getType();
        jobStatusDao = (IJobStatusDao) mDatabaseDao.getJobStatusCache().getType();
    }

    /**
     * To Get the singleton Instance of this Job Processor
     */
    public static IBaseJobStatusProcessor getInstance(Application application) {

        // Creating A Singleton Instance of this Job Processor
        if (sGarageDropJobProcessor == null)
            sGarageDropJobProcessor = new GarageDropJobProcessor(application);

        return sGarageDropJobProcessor;
    }

    /*
     *******************************************************************************************************************
     Job Operation Methods
     *******************************************************************************************************************
     */

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location)
            throws NullPointerException, NetworkOnMainThreadException {
        // The declared exceptions are unchecked; fromCallable defers the work until subscription,
        // and exceptions raised there arrive through onError.
        return Observable.fromCallable(() -> runStaticJobActions(location));
    }

    /*** ** ** ** ** ** ** ** **
     *   Executing Statics     *
     ** ** ** ** ** ** ** ** ***/
    private ProcessorResponse runStaticJobActions(Location location) throws Exception {

        ProcessorResponse<JobStatusDetails> response = new ProcessorResponse<>();
        response.setErrorMessage("No Static Job Action Performed");

        // Job Operation should not be parallely
        if (isExecutingStaticJobsActions) {
            return response.setErrorMessage("AckoJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
        }

        // Rejected before the flag is claimed, so a null location never blocks another run.
        if(location == null) {
            return response.setErrorMessage("AckoJobProcessor : performStaticJobActions : location null");
        }

        // Configuration key of the job states and customer job types handled here
        String stateId = "11";
        isExecutingStaticJobsActions = true;

        try {
            // Get the configured Job States and Customer Job Types
            String[] allowedStates = mSharedPref.getJobStates(stateId);
            String[] allowedCJTs = mSharedPref.getCustomerJobTypes(stateId);
            // Only jobs matching the configured state and customer job type arrays are loaded
            // here.
            List<JobTable> jobTableList = jobCacheDao.getJobsBySequenceAndCustomerJobType(allowedStates, allowedCJTs);

            // Guarding against Null and Empty List
            if (jobTableList == null || jobTableList.isEmpty()) {
                return response.setErrorMessage("AckoJobProcessor performJobOperation : No Job available for operation.");
            }

            for (JobTable jobTable : jobTableList) {

                JobInfo info = jobTable.getJobInfoObject();

                List<EntityEAV> eavList = info.getEntityEAVList();

                // Jobs without EAV data cannot carry the flag and are skipped.
                if (eavList == null) continue;

                boolean isGarageDropRequired = false;

                for (EntityEAV eav : eavList) {
                    String key = eav.getFieldName();
                    String value = eav.getValue();
                    // Case-insensitive match: a value of "True" counts, while a value the helper
                    // deems null or blank is false without equalsIgnoreCase being called on it.
                    boolean isTrue = AndroidHelpers.isNullOrBlankString(value) ? false : value.equalsIgnoreCase("true");
                    // The field name also matches ignoring case; a "false" entry does not stop the
                    // scan, so any true entry later in the list still sets the flag, and the first
                    // true entry ends the scan.
                    if ("isGarageDropRequired".equalsIgnoreCase(key) && isTrue) {
                        isGarageDropRequired = true;
                        break;
                    }
                }

                if (isGarageDropRequired) {
                    // If the isGarageDropRequired flag of the JobInfo is true and the photoshoot of a
                    // PICK_DROP pickup job is completed, the job status is automatically updated to
                    // IntermediateVehiclePickup.

                    JobState state = info.getJobState();
                    // Only OTHER is handled; jobs in any other state pass through untouched.
                    switch (state) {
                        case OTHER: {
                            JobType jobType = info.getJobType();
                            String cjt = info.getCustomerJobType();
                            // All three checks must hold: customer job type PICK_DROP and status
                            // "Photoshoot Completed", both ignoring case, and job type PICKUP.
                            if (
                                    "PICK_DROP".equalsIgnoreCase(cjt)
                                            &&
                                            JobType.PICKUP == jobType
                                            &&
                                            "Photoshoot Completed".equalsIgnoreCase(info.getJobStatus())) {
                                // The target is a status record looked up by customer job type,
                                // current state name and the IntermediateVehiclePickup status, so
                                // this calls the overload taking status info rather than a
                                // JobState; the first matching job ends the run.
                                return updateJobStatusByState(jobStatusDao.getStatusTableByState(cjt, state.name(), "IntermediateVehiclePickup").getJobStatusInfoObject(), info, location, mSharedPref.getAssetId());
                            }
                        }
                    }

                }
            }

        } finally {
            isExecutingStaticJobsActions = false;
        }

        // Reached when no job qualified; the response keeps its default message with status false.
        return response.setStatus(false);
    }
}
