/*
 * Static entry points for map events, each taking the map's error listener plus event, survey
 * form, job, status, processor-response or value-map arguments. Every method body is empty, so
 * each call returns at once without reading its arguments or calling the listener. The class is
 * final and declares only static methods, so callers use it without an instance.
 */
package app.map;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.HashMap;

import processors.coreProcessors.ProcessorResponse;

public final class MapEventHandlers
{
    public static void onSurveyFormEvent(MapErrorListener mapViewModel, Event event, SurveyFormTable surveyForm, JobTable job, JobStatusInfo jobStatusInfo, HashMap mapValues)
    {
    }

    public static void onProcessorResponse(MapErrorListener mapViewModel, SurveyFormTable surveyForm, ProcessorResponse processorResponse)
    {
    }


    public static void onEvent(MapErrorListener mapViewModel, Event event)
    {
    }

    public static void onJobEvent(MapErrorListener mapViewModel, Event event, JobInfo job, JobStatusInfo jobStatusInfo)
    {
    }
}
