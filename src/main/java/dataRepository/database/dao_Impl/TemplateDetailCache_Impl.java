/*
 * Wraps one ITemplateDetailDao in a process-wide instance and answers the template detail cache
 * calls by passing itself to static helpers, which get the DAO back through getType.
 * TemplateDetailCacheRx handles clearing, counting, listing and key lookups, and BaseCacheRx
 * handles the generic insert, update and delete of records. The DAO reference and the shared
 * instance are the only state.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.ITemplateDetailDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.ITemplateDetailCache;
import dataRepository.database.dao_Impl.interfaces.TemplateDetailCacheRx;

import io.reactivex.Observable;

import java.util.List;

/**
 * Repository for any templateDetailTable related data operations
 */
public class TemplateDetailCache_Impl implements ITemplateDetailCache {

    private static TemplateDetailCache_Impl mTemplateDetailCache_Impl;
    private final ITemplateDetailDao mITemplateDetailDao;

    private TemplateDetailCache_Impl(ITemplateDetailDao iTemplateDetailDao) {
        mITemplateDetailDao = iTemplateDetailDao;
    }

    /**
     * Creation is lazy: the first caller's DAO is kept for the life of the process, and any
     * argument passed later is ignored.
     */
    public static TemplateDetailCache_Impl getInstance(ITemplateDetailDao iTemplateDetailDao) {
        if (mTemplateDetailCache_Impl == null) {
            mTemplateDetailCache_Impl = new TemplateDetailCache_Impl(iTemplateDetailDao);
        }
        return mTemplateDetailCache_Impl;
    }

    @Override
    public ITemplateDetailDao getType() {
        return mITemplateDetailDao;
    }

    @Override
    public Observable clear() {
        return TemplateDetailCacheRx.clearTemplateDetails(this);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKey) {
        return TemplateDetailCacheRx.deleteTemplateDetailByPrimaryKey(this, primaryKey);
    }

    /**
     * The Long overload calls deleteTemplateDetailsByTemplateId, while the Object overload calls
     * deleteTemplateDetailByPrimaryKey. Java binds this one only when the argument's static type
     * is Long.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Long templateId) {
        return TemplateDetailCacheRx.deleteTemplateDetailsByTemplateId(this, templateId);
    }


    @Override
    public Observable getCount() {
        return TemplateDetailCacheRx.getTemplateDetailCount(this);
    }

    @Override
    public Observable getList() {
        return TemplateDetailCacheRx.getAllTemplateDetails(this);
    }

    @Override
    public LiveData getLiveList() {
        return TemplateDetailCacheRx.getAllLiveTemplateDetails(this);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKey) {
        return TemplateDetailCacheRx.getTemplateDetailByPrimaryKey(this, primaryKey);
    }

    /**
     * The Long overload is routed to getTemplateDetailsByTemplateId, so the key given here is
     * passed on as a template id, not as a row key.
     */
    @Override
    public Observable getRecordByPrimaryKey(Long primaryKey) {
        return TemplateDetailCacheRx.getTemplateDetailsByTemplateId(this, primaryKey);
    }

    @Override
    public Observable insert(Object record) {
        return BaseCacheRx.insertRecord(this, record);
    }

    @Override
    public Observable insert(List record) {
        return BaseCacheRx.insertRecords(this, record);
    }

    @Override
    public Observable update(Object record) {
        return BaseCacheRx.updateRecord(this, record);
    }

    @Override
    public Observable delete(Object record) {
        return BaseCacheRx.deleteRecord(this, record);
    }
}
