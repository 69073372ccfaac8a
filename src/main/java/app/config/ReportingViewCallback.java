/*
 * Callbacks a reporting screen implements so that configured actions, map display and job
 * lifecycle results can be pushed back to it. They add to the ActivityMessageView messaging
 * contract, and JobViewCallback extends this interface for the job list screens.
 */
package app.config;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;
import java.util.List;

import processors.coreProcessors.ProcessorResponse;

import views.CustomMapView;

import callbacks.ActivityMessageView;

public interface ReportingViewCallback extends ActivityMessageView {
    List<EnabledActions> getEnabledActions();

    void onEvent(Event event);

    void onActionClicked(View view, ActionParams actionParams, Object action);

    boolean hasPendingActions();

    void showMapLocation(CustomMapView map, AppCompatImageView image, Coordinate coordinates);

    /**
     * ActionDispatcher.dispatchFormEvent forwards its arguments here unchanged, so data may arrive
     * from a raw HashMap whose key types were never checked.
     */
    void onJobStarted(Event event, SurveyFormTable surveyForm, JobTable jobTable, JobStatusInfo statusInfo,
                      HashMap<String, Object> data);

    void onJobStatusChanged(JobStatusInfo jobStatusInfo);

    void onJobInfoUpdated(Event event, JobInfo jobDetails, JobStatusInfo statusInfo);

    /**
     * ActionDispatcher.dispatchFormResponse passes a raw ProcessorResponse, so the
     * JobStatusDetails type is not checked at that call.
     */
    void onJobStatusDetails(SurveyFormTable surveyFormTable,
                            ProcessorResponse<JobStatusDetails> jobInfoResponse);
}
