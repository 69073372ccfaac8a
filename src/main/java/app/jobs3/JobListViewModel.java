/*
 * Loads job lists from the jobs backend into one shared ResponseLiveData, caches them, and builds
 * driving-route polylines for the map. Every fetch method calls startJobsRequest, which creates
 * the LiveData on first use, shows progress and registers this object as the callback under a
 * request code. onBackendAPICallback then parses, sorts and publishes the list for the codes it
 * owns. Route drawing is a chain of direction requests, one per pair of consecutive points, driven
 * by the static routeIndex and collected in polylinePoints until routePolylines is set once.
 */
package app.jobs3;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.directionAPI.models.DirectionAPIResponse;
import dataRepository.backend.directionAPI.models.OverviewPolyline;
import dataRepository.backend.directionAPI.models.Routes;
import dataRepository.backend.jobsAPI.JobsAPI;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.models.JobTable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ma.dista.R;

import retrofit2.Call;

import app.helpers.AndroidHelpers;
import helpers.ResponseLiveData;
import analytics.AnalyticsLogger;

import mvp.base.BaseViewModel;

public class JobListViewModel extends BaseViewModel<JobViewCallback> {
    /**
     * Read from string resources at construction and sent with every direction request.
     */
    private final String googleMapsKey;
    /**
     * One instance is returned by every fetch method, so an observer sees whichever job request
     * answered last.
     */
    private ResponseLiveData<List<JobInfo>> jobList;
    private MutableLiveData<List<List<LatLng>>> routePolylines;
    private List<List<LatLng>> polylinePoints;
    /**
     * Static, so all instances share it; it returns to 1 when a route chain finishes or a leg
     * fails.
     */
    private static int routeIndex = 1;
    public JobListViewModel(Application application) {
        super(application);
        googleMapsKey = application.getString(R.string.google_maps_key);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestCode) {
        dismissProgress();
        // A failure becomes -1, which no case matches, so every failure goes to the base handler,
        // as does any success with another code.
        int code = response.isFailure() ? -1 : requestCode;
        switch (code) {
            default:
                super.onBackendAPICallback(response, call, requestCode);
                return;

            // Successful job list responses are handled here
            case 9008:
            case 9009:
            case 9010:
            case 9017:
                break;
        }
        List<JobInfo> ongoingJobList = Arrays.asList((JobInfo[]) response.getData(JobInfo[].class));
        // Set before sorting, from the unsorted list. Arrays.asList never gives null, so only the
        // isEmpty check can be true.
        getNavigator().setEmptyState(ongoingJobList == null || ongoingJobList.isEmpty());
        try {
            // Sorts ascending by expected time. If the comparison throws, the error is logged and
            // the list is published in whatever order the sort left it.
            Collections.sort(ongoingJobList, (left, right) -> compareByExpectedTime(left, right));
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("JobViewModel", e.getMessage());
        }
        jobList.setValue(ongoingJobList);
    }

    public ResponseLiveData<List<JobInfo>> fetchOpenAlerts(Long level) {
        JobsAPI api = startJobsRequest(9017, "fetchingOpenAlerts");
        api.assetOpenAlerts(level);
        return jobList;
    }

    public ResponseLiveData<List<JobInfo>> fetchOngoingJobs(Long level) {
        JobsAPI api = startJobsRequest(9008, "fetchingOngoingJobs");
        api.assetOpenJobs(level);
        return jobList;
    }

    public ResponseLiveData<List<JobInfo>> fetchCompletedJobs(Long level) {
        JobsAPI api = startJobsRequest(9009, "fetchingCompletedJobs");
        // Completed jobs are requested only for a check-in session or a package name containing
        // "sampleclient". Otherwise progress is dismissed and jobList is returned without a new
        // value.
        if(getSession().isCheckIn() || AndroidHelpers.packageNameContains("sampleclient")) {
            api.completedJobsList(level);
        }
        else {
            dismissProgress();
        }
        return jobList;
    }

    public LiveData<List<JobTable>> getCachedJobs(String column, String[] names, String jobStatus) {
        return getRepository().getJobCache().queryJobsByListingTypeFilteredList(column, names, jobStatus);
    }

    public ResponseLiveData<List<JobInfo>> fetchNearbyJobs(Location location) {
        return requestNearbyJobs(location, 500);
    }

    public ResponseLiveData<List<JobInfo>> fetchOngoingAndAssetJobs(Location location) {
        Long level = getSession().getAssetInfo().getLevel();
        // Uses 9008 like fetchOngoingJobs, so onBackendAPICallback treats both the same way.
        JobsAPI jobsAPI = startJobsRequest(9008, "fetchingOngoingJobs");
        jobsAPI.nearByJobsAndAssetOpenJobs(getSession().getAssetId(),level, location, 500, JobType.PICKUP.toString());
        return jobList;
    }

    public MutableLiveData<List<List<LatLng>>> fetchRoutePolylines(List<LatLng> coordinates) {
        if (routePolylines == null) {
            routePolylines = new MutableLiveData<>();
            polylinePoints = new ArrayList<>();
        }
        // The published value is this same list object, so clearing it also empties the list
        // observers already hold, without a change notification.
        polylinePoints.clear();

        // With fewer than two points there is no leg, so no request is made and nothing is
        // published.
        if (coordinates.size() < 2) return routePolylines;
        IBackendAPI api = getBackendAPI();
        // The lambda keeps coordinates and api so each leg's answer can request the next leg. The
        // first leg runs from index routeIndex-1 to routeIndex under request code 8999.
        api.setBackendAPICallback((apiResponse, call, requestCode) ->
                        onRouteReceived(coordinates, api, apiResponse, call, requestCode), 8999)
                .getDirectionAPI().getDirection(coordinates.get(routeIndex - 1),
                coordinates.get(routeIndex), googleMapsKey);

        return routePolylines;
    }

    public void saveJobsToCache(List<JobInfo> jobList, String jobStatus) {
        if(jobList == null) return;
        getRepository().getJobCache().clearAndInsert(jobList, jobStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> showCacheResult(jobStatus, success), JobListViewModel::logError);
    }

    /**
     * Called before the screen reloads its jobs: the reload about to run answers any pending
     * "refresh when back in front" request.
     */
    public void prepareRefresh() {
        getScreenState().setRefreshUI(false);
    }

    public void showLoadingIndicator() {
        getNavigator().showLoading();
    }


    public void hideLoadingIndicator() {
        getNavigator().hideLoading();
    }

    private JobsAPI startJobsRequest(int id, String message) {
        if (this.jobList == null) {
            this.jobList = new ResponseLiveData<>();
        }
        showProgress(message);
        // The id chosen here is the request code that onBackendAPICallback switches on.
        return getBackendAPI().setBackendAPICallback(this, id).getJobsAPI();
    }

    private ResponseLiveData<List<JobInfo>> requestNearbyJobs(Location location, int radius){
        Long level = getSession().getAssetInfo().getLevel();
        JobsAPI api = startJobsRequest(9010, "fetchingOngoingJobs");
        api.nearByJobs(level, location, radius, JobType.PICKUP.toString());
        return jobList;
    }

    // Collects one route per pair of consecutive coordinates, then publishes all of them
    private void onRouteReceived(List<LatLng> coordinates, IBackendAPI api, Object result, Call call, int requestCode) {
        ResponseData response = (BackendAPIResponse) result;
        // A failed leg stops the chain and resets routeIndex, so the next call starts from the
        // first leg.
        if (response.isFailure()) {
            routeIndex = 1;
            return;
        }
        DirectionAPIResponse directionResponse = (DirectionAPIResponse) response.getData(DirectionAPIResponse.class);
        List<Routes> routesList = directionResponse.getRoutes();
        // Only the first route of a leg is used. A leg with no route or no polyline adds nothing,
        // so the list can hold fewer entries than there are legs.
        if (routesList != null && !routesList.isEmpty()) {
            Routes route = routesList.get(0);
            OverviewPolyline overviewPolyline = route.getOverview_polyline();
            if (overviewPolyline != null) {
                polylinePoints.add(AndroidHelpers.decodePolyline(overviewPolyline.getPoints()));
            }
        }
        routeIndex++;
        // Example with three points: leg 0-1 answers, routeIndex becomes 2 and leg 1-2 is
        // requested. That answer makes it 3, equal to the size, so it resets to 1 and the
        // collected polylines are published.
        if(coordinates.size() == routeIndex) {
            routeIndex = 1;
            routePolylines.setValue(polylinePoints);
        }
        else {
            api.getDirectionAPI().getDirection(coordinates.get(routeIndex - 1), coordinates.get(routeIndex), googleMapsKey);
        }
    }

    private void showCacheResult(String jobStatus, Boolean success) throws Exception {
        // Called on each cache write; only a failed write passes the status string to showError.
        if (!success) getNavigator().showError(jobStatus);
    }

    private static void logError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("JobViewModel", throwable.getMessage());
    }


    private static int compareByExpectedTime(JobInfo left, JobInfo right) {
        // Ascending order. A null expected time on the left job throws a NullPointerException,
        // which the sort's catch logs.
        return left.getExpectedTime().compareTo(right.getExpectedTime());
    }
}
