/*
 * A stateless static helper that hands a configured event, with its survey form, job, status and
 * arrival parameters, straight to a JobDetailListener's onEventAction.
 */
package app.jobs2;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;

public final class JobEventDispatcher {
    public static void dispatchEvent(JobDetailListener listener, Event event, SurveyFormTable surveyFormTable, JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap<String, Object> arrivalParams) {
        listener.onEventAction(event, surveyFormTable, jobTable, jobStatusInfo, arrivalParams);
    }
}
