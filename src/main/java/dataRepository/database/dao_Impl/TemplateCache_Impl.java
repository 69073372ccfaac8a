/*
 * Exposes template table operations through one process-wide instance that holds a single
 * ITemplateDao. Each method passes the instance itself to a static helper in TemplateCacheRx or
 * BaseCacheRx, and those helpers reach the DAO again through getType, so the DAO reference is the
 * only state besides the shared instance. BaseCacheRx takes the generic insert, update and delete
 * calls, and TemplateCacheRx takes the template-specific reads, counts, clears and list
 * replacement.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.ITemplateDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.ITemplateCache;
import dataRepository.database.dao_Impl.interfaces.TemplateCacheRx;

import io.reactivex.Observable;

import java.util.List;

/**
 * Repository for any templateTable related data operations
 */
public class TemplateCache_Impl implements ITemplateCache {

    /**
     * Shared instance, created lazily by getInstance and null until the first call.
     */
    private static TemplateCache_Impl mTemplateCache_Impl;
    private final ITemplateDao mITemplateDao;

    private TemplateCache_Impl(ITemplateDao iTemplateDao) {
        mITemplateDao = iTemplateDao;
    }

    /**
     * Only the first call's DAO is kept. Later calls return the existing instance and ignore their
     * argument, so the DAO passed first decides which database every later caller reaches.
     */
    public static TemplateCache_Impl getInstance(ITemplateDao iTemplateDao) {
        if (mTemplateCache_Impl == null) {
            mTemplateCache_Impl = new TemplateCache_Impl(iTemplateDao);
        }
        return mTemplateCache_Impl;
    }

    @Override
    public ITemplateDao getType() {
        return mITemplateDao;
    }

    @Override
    public Observable clear() {
        return TemplateCacheRx.clearTemplates(this);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKey) {
        return TemplateCacheRx.deleteTemplateByPrimaryKey(this, primaryKey);
    }

    /**
     * Java picks this overload only when the argument's static type is Long. A Long held in an
     * Object variable goes to the Object overload above, which calls a different helper.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Long primaryKey) {
        return TemplateCacheRx.deleteTemplateByTemplateId(this, primaryKey);
    }

    @Override
    public Observable getCount() {
        return TemplateCacheRx.getTemplateCount(this);
    }

    @Override
    public Observable getList() {
        return TemplateCacheRx.getAllTemplates(this);
    }

    @Override
    public LiveData getLiveList() {
        return TemplateCacheRx.getAllLiveTemplates(this);
    }

    @Override
    public LiveData getLiveTemplateById(Long templateId) {
        return TemplateCacheRx.getLiveTemplateById(this, templateId);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKey) {
        return TemplateCacheRx.getTemplateByPrimaryKey(this, primaryKey);
    }

    @Override
    public Observable getRecordByPrimaryKey(Long primaryKey) {
        return TemplateCacheRx.getTemplateDataByTemplateId(this, primaryKey);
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
    public Observable clearAndInsertAll(List records) {
        return TemplateCacheRx.replaceTemplates(this, records);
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
