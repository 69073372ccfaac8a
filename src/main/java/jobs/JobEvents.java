/*
 * Static logging hooks that take the job list view together with event, job, status, survey or
 * processor data. As written, every method returns without touching its arguments, so calls have
 * no effect and need no particular order.
 */
package jobs;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;

import processors.coreProcessors.ProcessorResponse;

public final class JobEvents {
    public static void logEvent(JobListView jobListView, Event event) {
    }

    public static void logJobInfo(JobListView jobListView, Event event, JobInfo jobInfo, JobStatusInfo jobStatusInfo) {
    }

    public static void logJobStatus(JobListView jobListView, JobStatusInfo jobStatusInfo) {
    }

    /**
     * Takes the widest set of inputs: event, survey form, job row, status and an untyped map.
     */
    public static void logSurveyJob(JobListView jobListView, Event event, SurveyFormTable surveyFormTable, JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap hashMap) {
    }

    public static void logSurveyResponse(JobListView jobListView, SurveyFormTable surveyFormTable, ProcessorResponse processorResponse) {
    }
}
