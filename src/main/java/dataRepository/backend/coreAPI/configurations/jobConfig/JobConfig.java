/*
 * Gathers the job module's settings in one mutable holder: status transitions, per-state enabled
 * actions, named local query setups, close events and feature flags. The class does no work of its
 * own. Each getter hands back the stored reference, so lists, the map and the array are shared
 * with whoever set them, and a caller's changes show up in this object. Fields left unset stay
 * null, and flags stay false.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;

import java.util.List;
import java.util.Map;

public class JobConfig {
    private List<StatusUpdateEventParams>    statusUpdateEventParams;
    private List<EnabledActions>             enabledActionsByState;
    private Map<String, SqliteQueryParams>   queryJobsByListingType;
    /**
     * Marked deprecated, so uses of allowedEvents draw compiler warnings, but the field and its
     * accessors still read and write normally.
     */
    @Deprecated
    private List<EventParams>                allowedEvents;
    private String[]                         singleJobActions;
    /**
     * Reached through getStatusApiType and setStatusApiType, so bean-style property access names
     * it statusApiType, while field-based mapping uses jobStatusAPI.
     */
    private String                           jobStatusAPI;
    private List<EventParams>                closeJobDetailEvents;
    /**
     * Primitive flags default to false, so an unset config reports the module and search as not
     * disabled and the overlay, filtering and map view as off.
     */
    private boolean                          jobModuleDisabled;
    private boolean                          assignNotificationOverlay;
    private boolean                          filterEnabled;
    private boolean                          searchDisabled;
    private boolean                          mapViewEnabled;


    public List<EventParams> getAllowedEvents() {
        return allowedEvents;
    }

    public List<EventParams> getCloseJobDetailEvents() {
        return closeJobDetailEvents;
    }

    public List<EnabledActions> getEnabledActionsByState() {
        return enabledActionsByState;
    }

    /**
     * Keys are matched as plain strings, so spelling and case must agree exactly. A missing key
     * yields null from the map, and the map itself is null until set.
     */
    public Map<String, SqliteQueryParams> getQueryJobsByListingType() {
        return queryJobsByListingType;
    }

    public String[] getSingleJobActions() {
        return singleJobActions;
    }

    public String getStatusApiType() {
        return jobStatusAPI;
    }

    public List<StatusUpdateEventParams> getStatusUpdateEventParams() {
        return statusUpdateEventParams;
    }

    public boolean isAssignNotificationOverlay() {
        return assignNotificationOverlay;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isJobModuleDisabled() {
        return jobModuleDisabled;
    }

    public boolean isMapViewEnabled() {
        return mapViewEnabled;
    }

    public boolean isSearchDisabled() {
        return searchDisabled;
    }

    public void setAllowedEvents(List<EventParams> allowedEvents) {
        this.allowedEvents = allowedEvents;
    }

    public void setAssignNotificationOverlay(boolean assignNotificationOverlay) {
        this.assignNotificationOverlay = assignNotificationOverlay;
    }

    public void setCloseJobDetailEvents(List<EventParams> closeJobDetailEvents) {
        this.closeJobDetailEvents = closeJobDetailEvents;
    }

    public void setEnabledActionsByState(List<EnabledActions> enabledActionsByState) {
        this.enabledActionsByState = enabledActionsByState;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setJobModuleDisabled(boolean jobModuleDisabled) {
        this.jobModuleDisabled = jobModuleDisabled;
    }

    public void setMapViewEnabled(boolean mapViewEnabled) {
        this.mapViewEnabled = mapViewEnabled;
    }

    public void setQueryJobsByListingType(Map<String, SqliteQueryParams> queryJobsByListingType) {
        this.queryJobsByListingType = queryJobsByListingType;
    }

    public void setSearchDisabled(boolean searchDisabled) {
        this.searchDisabled = searchDisabled;
    }

    public void setSingleJobActions(String[] singleJobActions) {
        this.singleJobActions = singleJobActions;
    }

    public void setStatusApiType(String jobStatusAPI) {
        this.jobStatusAPI = jobStatusAPI;
    }

    public void setStatusUpdateEventParams(List<StatusUpdateEventParams> statusUpdateEventParams) {
        this.statusUpdateEventParams = statusUpdateEventParams;
    }
}
