/*
 * Gives access to stored job transactions through one shared instance holding an
 * IJobTransactionDao. Record writes go to BaseCacheRx; reads, deletes and clear go to
 * JobTransactionCacheRx. getCount alone queries the dao directly. The helpers receive this
 * instance, whose getType returns the dao. Records can be addressed by a Date or by an Object key,
 * and Java picks the overload from the argument's declared type.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.IJobTransactionCache;
import dataRepository.database.dao_Impl.interfaces.JobTransactionCacheRx;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class JobTransactionCache_Impl implements IJobTransactionCache {

    private final IJobTransactionDao mIJobTransactionCacheDao;

    private static JobTransactionCache_Impl mJobTransactionCache_Impl;

    /**
     * Built once with the first dao supplied; later calls return it unchanged whatever they pass.
     */
    public static IJobTransactionCache getInstance(IJobTransactionDao jobTransactionCacheDao) {
        if (mJobTransactionCache_Impl == null) {
            mJobTransactionCache_Impl = new JobTransactionCache_Impl(jobTransactionCacheDao);
        }

        return mJobTransactionCache_Impl;
    }

    @Override
    public IJobTransactionDao getType() {
        return this.mIJobTransactionCacheDao;
    }

    private JobTransactionCache_Impl(IJobTransactionDao jobTransactionDao) {
        this.mIJobTransactionCacheDao = jobTransactionDao;
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKeyId) {
        return JobTransactionCacheRx.deleteJobTransactionByPrimaryKey(this, primaryKeyId);
    }

    @Override
    public Observable<Integer> getCount() {
        // fromCallable defers the dao's getCount until subscription, so nothing is queried when
        // this method returns. Each new subscriber triggers a fresh query and receives the count
        // as one emission.
        return Observable.fromCallable(() -> mIJobTransactionCacheDao.getCount());
    }

    /**
     * A key declared as Date lands here and in the Date read below. The same Date passed as an
     * Object selects the Object overloads, which call different helpers.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Date primaryKeyId) {
        return JobTransactionCacheRx.deleteJobTransactionByDate(this, primaryKeyId);
    }

    @Override
    public Observable getRecordByPrimaryKey(Date primaryKeyId) {
        return JobTransactionCacheRx.getJobTransactionByDate(this, primaryKeyId);
    }

    @Override
    public Observable insert(Object type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable update(Object type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(Object type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKeyId) {
        return JobTransactionCacheRx.getJobTransactionByPrimaryKey(this, primaryKeyId);
    }

    @Override
    public Observable clear() {
        return JobTransactionCacheRx.clearJobTransactions(this);
    }

    @Override
    public Observable getList() {
        return JobTransactionCacheRx.getJobTransactions(this);
    }

    @Override
    public LiveData getLiveList() {
        return JobTransactionCacheRx.getLiveJobTransactions(this);
    }

}
