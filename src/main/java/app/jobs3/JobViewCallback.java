/*
 * Navigator contract for the job list screens. JobListViewModel calls its loading, error and
 * empty-state methods, and ActionDispatcher calls the job callbacks it redeclares from
 * ReportingViewCallback with unchanged signatures.
 */
package app.jobs3;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;

import processors.coreProcessors.ProcessorResponse;

import callbacks.ActivityMessageView;

import mvp.base.BaseJobListener;

import app.config.ReportingViewCallback;

public interface JobViewCallback extends ActivityMessageView, ReportingViewCallback, BaseJobListener {
    void showLoading();
    void hideLoading();
    /**
     * JobListViewModel passes the job status string here when a cache write fails.
     */
    void showError(String message);
    /**
     * True when the fetched job list is empty.
     */
    void setEmptyState(boolean empty);

    @Override
    void onJobStarted(Event event, SurveyFormTable surveyForm, JobTable jobTable, JobStatusInfo statusInfo,
                      HashMap<String, Object> data);

    @Override
    void onJobInfoUpdated(Event event, JobInfo jobDetails, JobStatusInfo statusInfo);

    @Override
    void onJobStatusDetails(SurveyFormTable surveyFormTable,
                            ProcessorResponse<JobStatusDetails> jobInfoResponse);

    @Override
    void onEvent(Event event);
}
