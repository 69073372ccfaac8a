package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.coreAPI.configurations.jobConfig.JobConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobStatusInput;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import processors.coreProcessors.ActionType;

/**
 * Read access to the job section of the stored configuration, held under KEY_JOB_CONFIGURATION.
 */
public interface IJobConfigPref {

    public static final String KEY_JOB_CONFIGURATION = "KEY_JOB_CONFIGURATION";

    public JobConfig getJobConfig();

    /**
     * Several overloads identify the close-details transition by params, state alone, or job type,
     * customer job type, state and status.
     */
    public boolean closeJobDetailsEventsContains(EventParams eventParams);

    public List<EventParams> getCloseJobDetailEvents();

    public HashSet<String> getJobStates();

    public StatusUpdateParams getStateUpdateParams(EventParams eventParams);

    public List<StatusUpdateEventParams> getStateUpdateParams();

    public List<EventParams> getAllowedEvents();

    public Map<String, SqliteQueryParams> getQueryJobsByListingType();

    public SqliteQueryParams getQueryJobsByListingType(String key);

    public List<StatusUpdateEventParams> getStatusUpdateEventParams(EventParams fromState, ActionType action);

    public List<EnabledActions> getEnabledActionsByState();

    /**
     * Overloads by listing type; the no-argument version returns a HashSet instead.
     */
    public String[] getJobStates(String listingType);

    /**
     * Matches on job type, customer job type, from-state, job status and action together.
     */
    public List<StatusUpdateEventParams> getStatusUpdateEventParams(JobType jobType, String customerJobType, JobState fromState, String jobStatus, ActionType action);

    public StatusUpdateParams getStateUpdateParams(JobType jobType, String customerJobType, JobState jobState, String jobStatus);

    public boolean closeJobDetailsEventsContains(JobState jobState);

    public boolean closeJobDetailsEventsContains(JobType jobType, String customerJobType, JobState jobState, String jobStatus);

    public boolean closeJobDetailsEventsContains(String customerJobType, JobState jobState, String jobStatus);

    /**
     * Filters are grouped by name for the given listing type; each set holds the allowed status
     * inputs.
     */
    public Map<String, Set<JobStatusInput>> getFilters(String listingType);

    public String[] getJobStatuses(String listingType);

    public String[] getCustomerJobTypes(String listingType);

    public String[] getSingleJobActions();

    public boolean isJobModuleDisabled();

    public boolean isAssignNotificationOverlay();

    public boolean isMapViewEnabled();

    public boolean isSearchDisabled();

    public boolean isFilterEnabled();

}
