/*
 * Implements IDatabaseDao as an app-wide singleton on top of the single Room LocalDatabase. Each
 * getter fetches the matching DAO from that database and hands it to the corresponding cache
 * class's getInstance factory, so callers work through cache interfaces rather than raw DAOs. The
 * report DAO is the exception and is returned directly. clearAllTable delegates to CacheClearer,
 * which uses these same getters.
 */
package dataRepository.database;

import android.content.Context;

import dataRepository.database.dao.IReportDao;
import dataRepository.database.dao_Impl.EmployeeCache_Impl;
import dataRepository.database.dao_Impl.JobCache_Impl;
import dataRepository.database.dao_Impl.JobStatusCache_Impl;
import dataRepository.database.dao_Impl.JobTransactionCache_Impl;
import dataRepository.database.dao_Impl.LocationCache_Impl;
import dataRepository.database.dao_Impl.LogCache_Impl;
import dataRepository.database.dao_Impl.RideCache_Impl;
import dataRepository.database.dao_Impl.SurveyFormCache_Impl;
import dataRepository.database.dao_Impl.TaskStatusCache_Impl;
import dataRepository.database.dao_Impl.TemplateCache_Impl;
import dataRepository.database.dao_Impl.TemplateDetailCache_Impl;
import dataRepository.database.dao_Impl.interfaces.IEmployeeCache;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.dao_Impl.interfaces.IJobStatusCache;
import dataRepository.database.dao_Impl.interfaces.IJobTransactionCache;
import dataRepository.database.dao_Impl.interfaces.ILocationCache;
import dataRepository.database.dao_Impl.interfaces.ILogCache;
import dataRepository.database.dao_Impl.interfaces.IRideCache;
import dataRepository.database.dao_Impl.interfaces.ISurveyCache;
import dataRepository.database.dao_Impl.interfaces.ITaskStatusCache;
import dataRepository.database.dao_Impl.interfaces.ITemplateCache;
import dataRepository.database.dao_Impl.interfaces.ITemplateDetailCache;

public class DatabaseDao_Impl implements IDatabaseDao {

    /**
     * Static holder for the single instance, so every caller of getInstance shares one object for
     * the life of the process.
     */
    private static IDatabaseDao mDatabase_Impl;
    private final LocalDatabase mLocalDatabase;

    private final Context application;

    /**
     * Protected so instances come from getInstance. LocalDatabase.getInstance returns its shared
     * Room database, so every DatabaseDao_Impl sits on the same database.
     */
    protected DatabaseDao_Impl(final Context application) {
        this.application = application;
        mLocalDatabase = LocalDatabase.getInstance(application);
    }

    /**
     * Only the first call's context is used to build the instance. Later calls return the same
     * object whatever context they pass.
     */
    public static IDatabaseDao getInstance(Context application) {
        if (mDatabase_Impl == null) {
            mDatabase_Impl = new DatabaseDao_Impl(application);
        }
        return mDatabase_Impl;
    }

    /**
     * Asynchronous: it returns as soon as CacheClearer has started its clears, not when the tables
     * are empty.
     */
    @Override
    public void clearAllTable() {
        CacheClearer.clearAllCaches(this);
    }

    /**
     * Each getter works the same way: it takes the DAO from the shared database and passes it to
     * that cache class's static getInstance, which returns the cache wrapper.
     */
    @Override
    public IEmployeeCache getEmployeeCache() {
        return EmployeeCache_Impl.getInstance(mLocalDatabase.getEmployeeDao());
    }

    @Override
    public IJobCache getJobCache() {
        return JobCache_Impl.getInstance(mLocalDatabase.getJobCacheDao());
    }

    @Override
    public IJobStatusCache getJobStatusCache() {
        return JobStatusCache_Impl.getInstance(mLocalDatabase.getJobStatusDao());
    }

    @Override
    public IJobTransactionCache getJobTransactionCache() {
        return JobTransactionCache_Impl.getInstance(mLocalDatabase.getJobTransactionCacheDao());
    }

    @Override
    public ILocationCache getLocationCache() {
        return LocationCache_Impl.getInstance(mLocalDatabase.getLocationDao());
    }

    @Override
    public ILogCache getLogCache() {
        return LogCache_Impl.getInstance(mLocalDatabase.getLogDao());
    }

    /**
     * Unlike the other getters, this returns the Room DAO itself with no cache wrapper around it.
     */
    @Override
    public IReportDao getReportQuestionDao() {
        return mLocalDatabase.getReportQuestionDao();
    }

    @Override
    public IRideCache getRideCache() {
        return RideCache_Impl.getInstance(mLocalDatabase.getRideDao());
    }

    @Override
    public ISurveyCache getSurveyCache() {
        return SurveyFormCache_Impl.getInstance(mLocalDatabase.getSurveyFormDao());
    }

    @Override
    public ITaskStatusCache getTaskStatusCache() {
        // TaskStatusCache_Impl exposes its factory through a Kotlin companion object, so Java code
        // reaches it through Companion.
        return TaskStatusCache_Impl.Companion.getInstance(mLocalDatabase.getTaskStatusDao());
    }

    @Override
    public ITemplateCache getTemplateCache() {
        return TemplateCache_Impl.getInstance(mLocalDatabase.getTemplateDao());
    }

    @Override
    public ITemplateDetailCache getTemplateDetailCache() {
        return TemplateDetailCache_Impl.getInstance(mLocalDatabase.getTemplateDetailDao());
    }
}
