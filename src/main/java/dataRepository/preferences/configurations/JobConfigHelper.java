/*
 * Static helpers that read job configuration through an IJobConfigPref and answer narrower
 * questions about it. Most methods either return one field of the stored JobConfig, giving null or
 * false when no config is stored, or wrap loose arguments into an EventParams and pass it to the
 * preference. The filter and job-state methods gather values from the per-listing filters into a
 * HashSet, so duplicates collapse and array order is not fixed. Most of them fall back to
 * BroadcastSender defaults when nothing was found. The status-update methods scan the stored
 * state-update list and match its entries on their from or to EventParams.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.JobConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobStatusInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analytics.BroadcastSender;

import processors.coreProcessors.ActionType;

import app.helpers.AndroidHelpers;

public final class JobConfigHelper {

    /**
     * Scans the configured close events in order using EventParams.equals and returns true on the
     * first equal entry. It returns false when the list is null or empty. eventParams must be
     * non-null, because equals is called on it.
     */
    public static boolean hasCloseJobDetailEvent(IJobConfigPref jobConfigPref, EventParams eventParams) {
        boolean found = false;
        List closeJobDetailEvents = jobConfigPref.getCloseJobDetailEvents();
        if (closeJobDetailEvents != null) {
            Iterator it = closeJobDetailEvents.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (eventParams.equals((EventParams) it.next())) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public static boolean hasCloseJobDetailEventForState(IJobConfigPref jobConfigPref, JobState state) {
        // Only the state is set here; job type, customer job type and status go in as null, and
        // how those nulls are matched is decided by closeJobDetailsEventsContains.
        return jobConfigPref.closeJobDetailsEventsContains(null, null, state, null);
    }

    public static boolean hasCloseJobDetailEventForParams(IJobConfigPref jobConfigPref, JobType jobType, String customerJobType, JobState state, String jobStatus) {
        // Builds an EventParams from all four fields, so the preference is asked about that exact
        // combination.
        return jobConfigPref.closeJobDetailsEventsContains(new EventParams(jobType, customerJobType, state, jobStatus));
    }

    public static boolean hasCloseJobDetailEventForName(IJobConfigPref jobConfigPref, String customerJobType, JobState state, String jobStatus) {
        // Job type is passed as null here, unlike the params variant, so the lookup is by customer
        // job type, state and status alone.
        return jobConfigPref.closeJobDetailsEventsContains(new EventParams(null, customerJobType, state, jobStatus));
    }

    /**
     * Returns null, not an empty list, when no job config is stored; the other plain getters in
     * this class follow the same rule.
     */
    public static List getAllowedEvents(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getAllowedEvents();
    }

    public static List getCloseJobDetailEvents(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getCloseJobDetailEvents();
    }

    /**
     * The keys of the listing type's filter map become the result. When the map is null or has no
     * keys, the role list that BroadcastSender gives for the listing type is used instead, so the
     * result is empty only when that fallback is empty too.
     */
    public static String[] getFilterKeys(IJobConfigPref jobConfigPref, String listingType) {
        Set hashSet = new HashSet();
        Map<String, Set<JobStatusInput>> filters = jobConfigPref.getFilters(listingType);
        if (filters != null) {
            for (Map.Entry<String, Set<JobStatusInput>> entry : filters.entrySet()) {
                if (entry == null) {
                    continue;
                } else {
                    hashSet.add(entry.getKey());
                }
            }
        }
        if (hashSet.isEmpty()) {
            hashSet.addAll(Arrays.asList(BroadcastSender.getRolesForType(listingType)));
        }
        // Built from a HashSet, so duplicates are gone and element order is not defined; callers
        // must not rely on position.
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    public static List getEnabledActionsByState(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getEnabledActionsByState();
    }

    public static Map getQueryFilters(IJobConfigPref jobConfigPref, String listingType) {
        SqliteQueryParams queryJobsByListingType = jobConfigPref.getQueryJobsByListingType(listingType);
        return queryJobsByListingType == null ? null : queryJobsByListingType.getFilters();
    }

    /**
     * Unions the job states of every listing type that has query params, calling getJobStates once
     * per key, so a state shared by several listing types appears once.
     */
    public static HashSet getAllJobStates(IJobConfigPref jobConfigPref) {
        Map<String, SqliteQueryParams> queryJobsByListingType = jobConfigPref.getQueryJobsByListingType();
        HashSet hashSet = new HashSet();
        if (queryJobsByListingType != null) {
            for (Map.Entry<String, SqliteQueryParams> entry : queryJobsByListingType.entrySet()) {
                hashSet.addAll(Arrays.asList(jobConfigPref.getJobStates(entry.getKey())));
            }
        }
        // With no query params, or no states found, the result is the union of two fixed
        // BroadcastSender groups, so callers get a non-empty default whenever those groups are
        // non-empty.
        if (hashSet.isEmpty()) {
            hashSet.addAll(Arrays.asList(BroadcastSender.getJobStatesForGroup("11")));
            hashSet.addAll(Arrays.asList(BroadcastSender.getJobStatesForGroup("12")));
        }
        return hashSet;
    }

    /**
     * Flattens every JobStatusInput across all filters of the listing type and keeps the enum name
     * of each non-null job state. For example, inputs with states A, A and null give the single
     * name A.
     */
    public static String[] getFilterJobStateNames(IJobConfigPref jobConfigPref, String listingType) {
        Set hashSet = new HashSet();
        Map<String, Set<JobStatusInput>> filters = jobConfigPref.getFilters(listingType);
        if (filters != null) {
            for (Map.Entry<String, Set<JobStatusInput>> entry : filters.entrySet()) {
                if (entry == null) {
                    continue;
                } else {
                    Set<JobStatusInput> set = entry.getValue();
                    if (set == null) {
                        continue;
                    } else {
                        for (JobStatusInput jobStatusInput : set) {
                            if (AndroidHelpers.isNotNull(jobStatusInput.getJobState())) {
                                hashSet.add(jobStatusInput.getJobState().name());
                            }
                        }
                    }
                }
            }
        }
        // Unlike getAllJobStates, the fallback here is the BroadcastSender group named by the
        // listing type itself.
        if (hashSet.isEmpty()) {
            hashSet.addAll(Arrays.asList(BroadcastSender.getJobStatesForGroup(listingType)));
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Uses the same traversal as getFilterJobStateNames, but collects non-empty job status strings
     * instead of state names.
     */
    public static String[] getFilterJobStatuses(IJobConfigPref jobConfigPref, String listingType) {
        Set hashSet = new HashSet();
        Map<String, Set<JobStatusInput>> filters = jobConfigPref.getFilters(listingType);
        if (filters != null) {
            for (Map.Entry<String, Set<JobStatusInput>> entry : filters.entrySet()) {
                if (entry == null) {
                    continue;
                } else {
                    Set<JobStatusInput> set = entry.getValue();
                    if (set == null) {
                        continue;
                    } else {
                        for (JobStatusInput jobStatusInput : set) {
                            if (AndroidHelpers.isNotEmptyString(jobStatusInput.getJobStatus())) {
                                hashSet.add(jobStatusInput.getJobStatus());
                            }
                        }
                    }
                }
            }
        }
        // There is no fallback here: when no input carries a non-empty status, the result is null
        // rather than an empty array, so callers must check for null.
        return (AndroidHelpers.isNull(hashSet) || hashSet.isEmpty()) ? null : (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Looks the listing type up directly in the map; the result is null when the map is missing or
     * has no entry for that type.
     */
    public static SqliteQueryParams getQueryParamsByListingType(IJobConfigPref jobConfigPref, String listingType) {
        Map queryJobsByListingType = jobConfigPref.getQueryJobsByListingType();
        return queryJobsByListingType == null ? null : (SqliteQueryParams) queryJobsByListingType.get(listingType);
    }

    public static Map getQueryParamsMap(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getQueryJobsByListingType();
    }

    public static String[] getSingleJobActions(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getSingleJobActions();
    }

    /**
     * Returns the update params of the first entry, in list order, whose to-state equals
     * eventParams, skipping entries with a null to-state. The result is null when nothing matches
     * or no list is stored.
     */
    public static StatusUpdateParams getUpdateParamsForToState(IJobConfigPref jobConfigPref, EventParams eventParams) {
        List<StatusUpdateEventParams> stateUpdateParams = jobConfigPref.getStateUpdateParams();
        if (stateUpdateParams != null) {
            for (StatusUpdateEventParams statusUpdateEventParams : stateUpdateParams) {
                EventParams toState = statusUpdateEventParams.getToState();
                if (toState != null && eventParams.equals(toState)) {
                    return statusUpdateEventParams.getUpdateParams();
                }
            }
        }
        return null;
    }

    public static StatusUpdateParams getStateUpdateParamsFor(IJobConfigPref jobConfigPref, JobType jobType, String customerJobType, JobState state, String jobStatus) {
        return jobConfigPref.getStateUpdateParams(new EventParams(jobType, customerJobType, state, jobStatus));
    }

    public static List getStatusUpdateEventParams(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig == null ? null : jobConfig.getStatusUpdateEventParams();
    }

    /**
     * Unlike getUpdateParamsForToState, this collects every matching entry: its from-state must
     * equal eventParams and its action type must equal actionType. A null actionType never
     * matches, because equals is called on the entry's non-null action type. The result is an
     * empty list, never null, when nothing matches.
     */
    public static List getStateUpdateParamsFromState(IJobConfigPref jobConfigPref, EventParams eventParams, ActionType actionType) {
        List arrayList = new ArrayList();
        List<StatusUpdateEventParams> stateUpdateParams = jobConfigPref.getStateUpdateParams();
        if (stateUpdateParams != null) {
            for (StatusUpdateEventParams statusUpdateEventParams : stateUpdateParams) {
                EventParams fromState = statusUpdateEventParams.getFromState();
                if (fromState != null && eventParams.equals(fromState) && statusUpdateEventParams.getActionType() != null && statusUpdateEventParams.getActionType().equals(actionType)) {
                    arrayList.add(statusUpdateEventParams);
                }
            }
        }
        return arrayList;
    }

    public static List getStatusUpdateParamsForAction(IJobConfigPref jobConfigPref, JobType jobType, String customerJobType, JobState state, String jobStatus, ActionType actionType) {
        // Passes the from-state and action match to the preference, using an EventParams built
        // from the four fields.
        return jobConfigPref.getStatusUpdateEventParams(new EventParams(jobType, customerJobType, state, jobStatus), actionType);
    }

    /**
     * Returns false when no job config is stored, as every flag below does. For
     * isJobModuleDisabled and isSearchDisabled, a missing config therefore reads as not disabled.
     */
    public static boolean isAssignNotificationOverlayEnabled(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig != null && jobConfig.isAssignNotificationOverlay();
    }

    public static boolean isFilterEnabled(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig != null && jobConfig.isFilterEnabled();
    }

    public static boolean isJobModuleDisabled(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig != null && jobConfig.isJobModuleDisabled();
    }

    public static boolean isMapViewEnabled(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig != null && jobConfig.isMapViewEnabled();
    }

    public static boolean isSearchDisabled(IJobConfigPref jobConfigPref) {
        JobConfig jobConfig = jobConfigPref.getJobConfig();
        return jobConfig != null && jobConfig.isSearchDisabled();
    }
}
