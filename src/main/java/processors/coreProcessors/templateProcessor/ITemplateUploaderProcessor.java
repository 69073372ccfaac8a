/*
 * Declares an uploader contract generic in its result type: run with or without a SurveyFormTable,
 * synchronously or as an Observable, plus reset.
 */
package processors.coreProcessors.templateProcessor;

import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;

import processors.coreProcessors.ProcessorResponse;

public interface ITemplateUploaderProcessor<T> {
    ProcessorResponse<T> execute();
    ProcessorResponse<T> execute(SurveyFormTable surveyFormTable);
    Observable<ProcessorResponse<T>> executeObservable(SurveyFormTable surveyFormTable);
    void reset();
}
