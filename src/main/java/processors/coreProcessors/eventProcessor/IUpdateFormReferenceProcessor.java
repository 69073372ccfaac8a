/*
 * Declares how a survey form row is saved with a new SurveyStatus: as a Boolean result, as an
 * Observable of that result, or combined with a service start that returns nothing.
 */
package processors.coreProcessors.eventProcessor;

import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;

public interface IUpdateFormReferenceProcessor {

    /**
     * Updates the database and starts the relevant service.
     */
    void updateDbAndStartService(SurveyFormTable surveyFormTable, SurveyStatus surveyStatus);

    /**
     * Updates the database.
     */
    Boolean updateDatabase(SurveyFormTable surveyFormTable, SurveyStatus surveyStatus);

    Observable<Boolean> updateDatabaseObservable(SurveyFormTable surveyFormTable, SurveyStatus surveyStatus);
}
