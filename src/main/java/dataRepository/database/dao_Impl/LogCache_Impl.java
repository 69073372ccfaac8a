/*
 * Holds one shared instance around an ILogDao for logger rows. Inserts, updates and deletes of
 * LoggerTable records go to BaseCacheRx, while clear and the list read go to LogCacheRx. Both
 * helpers receive this instance, whose getType returns the dao.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.ILogDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.ILogCache;
import dataRepository.database.dao_Impl.interfaces.LogCacheRx;
import dataRepository.database.models.LoggerTable;

import io.reactivex.Observable;

import java.util.List;

public class LogCache_Impl implements ILogCache {

    private final ILogDao mILogDao;

    private static LogCache_Impl mLogCache_Impl;

    /**
     * Only the first call creates the instance, so the dao given then is the one every later call
     * uses.
     */
    public static ILogCache getInstance(ILogDao ILogDao) {
        if (mLogCache_Impl == null) {
            mLogCache_Impl = new LogCache_Impl(ILogDao);
        }

        return mLogCache_Impl;
    }

    @Override
    public ILogDao getType() {
        return this.mILogDao;
    }

    private LogCache_Impl(ILogDao logDao) {
        this.mILogDao = logDao;
    }

    @Override
    public Observable<Integer> deleteRecordByPrimaryKey(Long primaryKeyId) {
        return null;
    }

    @Override
    public Observable<Integer> getCount() {
        return null;
    }

    /**
     * The single-record writes are typed to LoggerTable, but the list insert takes a raw List, so
     * its element type is not checked at compile time.
     */
    @Override
    public Observable insert(LoggerTable type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable update(LoggerTable type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(LoggerTable type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable<LoggerTable> getRecordByPrimaryKey(Long primaryKeyId) {
        return null;
    }

    /**
     * Clearing and listing are the two operations handled by LogCacheRx; both return its
     * Observable as is.
     */
    @Override
    public Observable clear() {
        return LogCacheRx.clearLogs(this);
    }

    @Override
    public Observable getList() {
        return LogCacheRx.getLogs(this);
    }

    @Override
    public LiveData<List<LoggerTable>> getLiveList() {
        return null;
    }
}
