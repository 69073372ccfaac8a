/*
 * Static pass-throughs that let job screens reach a JobViewCallback's methods or MapActionHelper
 * without calling them directly. The methods hold no state. Because JobViewCallback extends
 * ReportingViewCallback, the same callback can be handed to MapActionHelper.
 */
package app.jobs3;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;
import java.util.List;

import processors.coreProcessors.ProcessorResponse;

import app.config.MapActionHelper;

/**
 * Forwards calls to a JobViewCallback or to MapActionHelper
 */
public final class ActionDispatcher {

    public static void dispatchEvent(JobViewCallback callback, Event event) {
        callback.onEvent(event);
    }

    /**
     * Returns whatever MapActionHelper.getActionList gives, which is null as that helper stands.
     */
    public static List fetchEnabledActions(JobViewCallback callback) {
        return MapActionHelper.getActionList(callback);
    }

    /**
     * Answers with MapActionHelper.isMapEnabled, so the result is false for every callback.
     */
    public static boolean hasEnabledActions(JobViewCallback callback) {
        return MapActionHelper.isMapEnabled(callback);
    }

    /**
     * dispatch event to onJobStarted() callback
     */
    public static void dispatchFormEvent(JobViewCallback callback, Event event, SurveyFormTable surveyForm, JobTable jobTable,
                                         JobStatusInfo jobStatusInfo, HashMap data) {
        // The raw data map is passed on unchecked as HashMap<String, Object>.
        callback.onJobStarted(event, surveyForm, jobTable, jobStatusInfo, data);
    }

    /**
     * dispatch event to onJobInfoUpdated() callback
     */
    public static void dispatchJobInfo(JobViewCallback callback, Event event, JobInfo jobInfo,
            JobStatusInfo jobStatusInfo) {
        callback.onJobInfoUpdated(event, jobInfo, jobStatusInfo);
    }

    public static void dispatchJobStatus(JobViewCallback callback, JobStatusInfo jobStatusInfo) {
        // Goes to MapActionHelper.handleJobStatus rather than to callback.onJobStatusChanged, so
        // the callback is not told here.
        MapActionHelper.handleJobStatus(callback, jobStatusInfo);
    }


    /**
     * dispatch event to onJobStatusDetails() callback
     */
    public static void dispatchFormResponse(JobViewCallback callback, SurveyFormTable surveyForm,
            ProcessorResponse msgResponse) {
        // The raw ProcessorResponse reaches onJobStatusDetails without any check of its
        // JobStatusDetails type.
        callback.onJobStatusDetails(surveyForm, msgResponse);
    }
}
