/*
 * Stores a new status on a survey form row and can then start the survey upload worker.
 * updateDatabase writes through the survey DAO, the observable wraps it lazily, and
 * updateDbAndStartService runs it on the IO scheduler.
 */
package app.processors;

import android.content.Context;

import analytics.AnalyticsLogger;

import dataRepository.DataRepository;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor;

import utils.BaseApplication;

public class UpdateFormReferenceProcessor implements IUpdateFormReferenceProcessor {

    private final IDatabaseDao database;

    private UpdateFormReferenceProcessor(Context context) {
        this.database = DataRepository.getInstance(context).getDatabase();
    }

    /**
     * Each call returns a new instance.
     */
    public static IUpdateFormReferenceProcessor create(Context context) {
        return new UpdateFormReferenceProcessor(context);
    }

    @Override
    public Boolean updateDatabase(SurveyFormTable formTable, SurveyStatus status) {
        // A null row is reported as not updated, without touching the database.
        if (formTable == null) return false;
        formTable.setStatus(status);
        ISurveyFormDao dao = database.getSurveyCache().getType();
        // True only if the DAO reports at least one changed row.
        return dao.update(formTable) >= 1;
    }

    @Override
    public Observable<Boolean> updateDatabaseObservable(SurveyFormTable formTable, SurveyStatus status) {
        return Observable.fromCallable(() -> updateDatabase(formTable, status));
    }

    @Override
    public void updateDbAndStartService(SurveyFormTable formTable, SurveyStatus status) {
        // The row is written off the main thread; the upload worker starts once it is stored.
        updateDatabaseObservable(formTable, status)
                .subscribeOn(Schedulers.io())
                .subscribe(updated -> {
                    // Nothing is started when no row changed; errors are logged instead of
                    // reaching the caller.
                    if (updated) {
                        BaseApplication.getBaseApplication().initializeSurveyUploaderWorker(true);
                    }
                }, throwable -> AnalyticsLogger.logError("UpdateFormReferenceProcessor : " + throwable.getMessage()));
    }
}
