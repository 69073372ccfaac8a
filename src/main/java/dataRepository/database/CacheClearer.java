/*
 * Clears the app's local caches in one call: eight caches are each cleared through their own
 * RxJava chain, and the report tables are cleared on a separate executor. Each clear runs
 * independently and in no set order. The method returns before any of them finishes. The employee,
 * ride and log caches are not touched.
 */
package dataRepository.database;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.helpers.ExecutorProvider;

import analytics.AnalyticsLogger;

public final class CacheClearer {

    /**
     * Each chain subscribes on its own, so a failure in one cache's clear is only printed and does
     * not stop the others. The returned Disposables are not kept, so nothing here can cancel or
     * await the clears.
     */
    public static void clearAllCaches(IDatabaseDao databaseDao) {
        // The work runs on the io scheduler and the log call on the Android main thread, because
        // observeOn switches threads before the result reaches the callbacks.
        databaseDao.getJobCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getJobCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getJobTransactionCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getJobTransactionCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getJobStatusCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getJobStatusCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getTaskStatusCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getTaskStatusCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getLocationCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getLocationCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getSurveyCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getSurveyCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getTemplateCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getTemplateCache : clear " + response);
                }, Throwable::printStackTrace);
        databaseDao.getTemplateDetailCache()
                .clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnalyticsLogger.logVerboseLocal("IDatabaseDao", "getTemplateDetailCache : clear " + response);
                }, Throwable::printStackTrace);
        // Report tables are cleared outside RxJava, on the executor that ExecutorProvider
        // supplies, so when this finishes is unrelated to the eight cache clears above.
        new ExecutorProvider().getExecutor().execute(() -> databaseDao.getReportQuestionDao().clearReportTables());
    }
}
