/*
 * Callbacks to the screen: JobDetailViewModel reports an inserted job and a received status,
 * JobEventDispatcher passes an event to act on, and one more delivers loaded job details with
 * their survey form.
 */
package app.jobs2;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import mvp.base.BaseJobListener;

import java.util.HashMap;

public interface JobDetailListener extends BaseJobListener {
    void onJobInserted(JobTable jobTable);

    void onJobDetailsLoaded(JobDetails jobDetails, SurveyFormTable surveyFormTable);

    void onJobStatusReceived(JobStatusInfo jobStatusInfo);

    void onEventAction(Event event, SurveyFormTable surveyFormTable, JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap<String, Object> inputParams);
}
