package nearbymaps;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;
import java.util.List;

import app.config.MapActionHelper;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;
import mapdata.MapViewState;
import processors.coreProcessors.ProcessorResponse;
import views.CustomMapView;

/**
 * View side of the nearby map screens (the map view model's navigator). The map screens run no
 * job flow, so the job callbacks are ignored by default, and the map actions follow
 * MapActionHelper as in EventDialogFragment.
 */
public interface CalendarFragmentListener extends MapViewState {

    @Override
    default List<EnabledActions> getEnabledActions() {
        return MapActionHelper.getActionList(this);
    }

    @Override
    default boolean hasPendingActions() {
        return MapActionHelper.isMapEnabled(this);
    }

    @Override
    default void showMapLocation(CustomMapView map, AppCompatImageView image, Coordinate coordinates) {
        MapActionHelper.showLocationOnMap(this, map, image, coordinates);
    }

    @Override
    default void onJobStatusChanged(JobStatusInfo jobStatusInfo) {
        MapActionHelper.handleJobStatus(this, jobStatusInfo);
    }

    @Override
    default void onEvent(Event event) {
    }

    @Override
    default void onJobStarted(Event event, SurveyFormTable surveyForm, JobTable jobTable, JobStatusInfo statusInfo,
                              HashMap<String, Object> data) {
    }

    @Override
    default void onJobInfoUpdated(Event event, JobInfo jobDetails, JobStatusInfo statusInfo) {
    }

    @Override
    default void onJobStatusDetails(SurveyFormTable surveyFormTable,
                                    ProcessorResponse<JobStatusDetails> jobInfoResponse) {
    }
}
