/*
 * Room database for the app, kept as a process-wide singleton and built on first request. Its
 * abstract getters expose one DAO per table group, and DatabaseDao_Impl wraps these in cache
 * classes.
 */
package dataRepository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dataRepository.database.dao.IEmployeeDao;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.dao.ILocationDao;
import dataRepository.database.dao.ILogDao;
import dataRepository.database.dao.IReportDao;
import dataRepository.database.dao.IRideDao;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.dao.ITaskStatusDao;
import dataRepository.database.dao.ITemplateDao;
import dataRepository.database.dao.ITemplateDetailDao;

public abstract class LocalDatabase extends RoomDatabase {

    /**
     * Shared by every caller once built. It holds the application context, not the caller's
     * context.
     */
    private static LocalDatabase mLocalDatabase;

    /**
     * Synchronized, so two threads making the first call at the same time cannot build two
     * databases over the same file.
     */
    public static synchronized LocalDatabase getInstance(Context context) {
        if (mLocalDatabase == null) {
            // The file name is the package name plus a fixed suffix, for example "com.example.app"
            // gives "com.example.app.databasev20". Changing the suffix makes Room open a different
            // file and leaves the old data unread.
            String dbName=context.getPackageName() + ".databasev20";
            // Uses the application context so the static field cannot hold on to an Activity. The
            // builder sets no migration or fallback options, so Room's default behaviour on a
            // schema version change applies.
            mLocalDatabase =  Room.databaseBuilder(context.getApplicationContext(), LocalDatabase.class,dbName).build();
        }
        return mLocalDatabase;
    }


    /**
     * Room supplies the implementations of these abstract getters.
     */
    public abstract IJobCacheDao getJobCacheDao();

    public abstract IJobTransactionDao getJobTransactionCacheDao();

    public abstract IJobStatusDao getJobStatusDao();

    public abstract ITaskStatusDao getTaskStatusDao();

    public abstract ILocationDao getLocationDao();

    public abstract ISurveyFormDao getSurveyFormDao();

    public abstract ITemplateDao getTemplateDao();

    public abstract ITemplateDetailDao getTemplateDetailDao();

    public abstract IReportDao getReportQuestionDao();

    public abstract IEmployeeDao getEmployeeDao();

    public abstract IRideDao getRideDao();

    public abstract ILogDao getLogDao();
}
