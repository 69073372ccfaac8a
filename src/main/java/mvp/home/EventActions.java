/*
 * Static handlers through which a HomeView responds to events, job status and info, survey forms,
 * template responses and view clicks, each taking the view as its first argument.
 */
package mvp.home;

import android.view.View;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;

import processors.coreProcessors.ProcessorResponse;

import app.config.MapActionHelper;

// Default handlers: only the job status one does any work, the rest are no-ops.
public final class EventActions {

    public static void handleEvent(HomeView view, Event mainEvent) {
    }

    public static void handleJobStatus(HomeView view, JobStatusInfo jobStatusInfo) {
        // Passes the view and status unchanged to MapActionHelper, which does the actual handling.
        MapActionHelper.handleJobStatus(view, jobStatusInfo);
    }

    /**
     * params is a raw HashMap, so nothing here checks its key or value types.
     */
    public static void handleSurveyForm(HomeView view, Event mainEvent, SurveyFormTable surveyForm,
            JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap params) {
    }

    /**
     * Receives the processor's response for the given survey form, which is also the kind of
     * result a template upload produces.
     */
    public static void handleTemplateResponse(HomeView view, SurveyFormTable surveyForm,
            ProcessorResponse response) {
    }

    public static void handleJobInfo(HomeView view, Event mainEvent, JobInfo jobInfo,
            JobStatusInfo jobStatusInfo) {
    }

    /**
     * viewClick is the Android view that was clicked; payload is untyped.
     */
    public static void handleViewAction(HomeView view, View viewClick, ActionParams actionParams,
            Object payload) {
    }


}
