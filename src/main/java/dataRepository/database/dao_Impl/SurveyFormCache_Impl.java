/*
 * Serves survey forms from one ISurveyFormDao through a lazily created shared instance. The
 * queries and deletes go to SurveyFormCacheRx, and only the single-record and list writes use
 * BaseCacheRx. Each helper receives this instance, whose getType returns the dao. Results come in
 * four shapes: an Observable for most reads and writes, LiveData for forms observed by job,
 * template or status, a List returned directly for the status lookups, and no result from
 * deleteByStatus. Forms can be reached by id, creation date, job, template or an Object primary
 * key.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.ISurveyCache;
import dataRepository.database.dao_Impl.interfaces.SurveyFormCacheRx;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class SurveyFormCache_Impl implements ISurveyCache {

    private static SurveyFormCache_Impl mSurveyFormCache_Impl;
    private final ISurveyFormDao ISurveyFormDao;

    @Override
    public ISurveyFormDao getType() {
        return this.ISurveyFormDao;
    }

    private SurveyFormCache_Impl(ISurveyFormDao mISurveyFormDao) {
        this.ISurveyFormDao = mISurveyFormDao;
    }

    /**
     * Only the first dao passed is kept; later calls ignore their argument and get the same
     * instance.
     */
    public static ISurveyCache getInstance(ISurveyFormDao surveyFormDao) {
        if (mSurveyFormCache_Impl == null) {
            mSurveyFormCache_Impl = new SurveyFormCache_Impl(surveyFormDao);
        }

        return mSurveyFormCache_Impl;
    }

    @Override
    public Observable getSurveyFormById(Long surveyFormId) {
        return SurveyFormCacheRx.getSurveyFormById(this, surveyFormId);
    }

    @Override
    public LiveData getSurveyFormByJobId(Long jobId) {
        return SurveyFormCacheRx.getLiveSurveyFormByJobId(this, jobId);
    }

    /**
     * Takes several sync statuses at once and returns the helper's count for them as an
     * Observable.
     */
    @Override
    public Observable getCountByStatus(String[] syncStatus) {
        return SurveyFormCacheRx.getCountByStatuses(this, syncStatus);
    }

    @Override
    public Observable getTemplateByTemplateIdAndFormStatus(Long templateId, String surveyStatus) {
        return SurveyFormCacheRx.fetchTemplateByIdAndStatus(this, templateId, surveyStatus);
    }

    @Override
    public Observable getByTemplateIdAndTempId(Long templateId, Long tempId) {
        return SurveyFormCacheRx.getSurveyFormByTemplateAndTempId(this, templateId, tempId);
    }

    @Override
    public Observable deleteSurveyFormById(Long surveyId) {
        return SurveyFormCacheRx.deleteSurveyFormById(this, surveyId);
    }

    /**
     * All four values go to getSurveyTableByIdsAndStatuses in this order: template id, entity id,
     * entity status, then survey status.
     */
    @Override
    public Observable getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(Long templateId, Long entityId, String entityStatus, String surveyStatus) {
        return SurveyFormCacheRx.getSurveyTableByIdsAndStatuses(this, templateId, entityId, entityStatus, surveyStatus);
    }

    /**
     * Both deleteSynced variants pass a form list and a TemplateInfo. This one adds a form sync
     * status and surveyAnswerId, and the shop variant below adds a syncSubmitted string and
     * shopId. Each passes its arguments unchanged to its own helper.
     */
    @Override
    public Observable deleteSyncedAndInsert(List surveyFormTables, TemplateInfo templateInfo, String formSyncStatus, Long surveyAnswerId) {
        return SurveyFormCacheRx.deleteSyncedAndInsert(this, surveyFormTables, templateInfo, formSyncStatus, surveyAnswerId);
    }

    @Override
    public Observable deleteSyncedAndInsertShops(List surveyFormTables, TemplateInfo templateInfo, String syncSubmitted, Long shopId) {
        return SurveyFormCacheRx.deleteSyncedAndInsertShop(this, surveyFormTables, templateInfo, syncSubmitted, shopId);
    }

    /**
     * The count here is produced by getNullSurveyForms, a helper that no other method in this
     * class calls.
     */
    @Override
    public Observable getCount() {
        return SurveyFormCacheRx.getNullSurveyForms(this);
    }

    /**
     * The creation time arrives here as a String, unlike the Date-keyed getRecordByPrimaryKey, and
     * goes to a separate helper.
     */
    @Override
    public Observable getSurveyFormByCreatedAt(String createdAt) {
        return SurveyFormCacheRx.getSurveyFormByCreatedAt(this, createdAt);
    }

    /**
     * These four status lookups return a List directly instead of an Observable, so the result is
     * in hand when the call returns.
     */
    @Override
    public List getSurveyFormIdsByStatus(String status) {
        return SurveyFormCacheRx.getSurveyFormIdsByStatus(this, status);
    }

    @Override
    public List getSurveyFormIdsByStatuses(String[] statuses) {
        return SurveyFormCacheRx.getSurveyFormIdsByStatuses(this, statuses);
    }

    @Override
    public List getSurveyFormCreatedAtDatesByStatus(String status) {
        return SurveyFormCacheRx.getSurveyFormCreatedAtDatesByStatus(this, status);
    }

    @Override
    public List getSurveyFormByStatus(String status) {
        return SurveyFormCacheRx.getSurveyFormsByStatus(this, status);
    }

    /**
     * Several statuses are served as LiveData by one helper, and a single status by another just
     * below.
     */
    @Override
    public LiveData getSurveyFormsByStatuses(String[] statuses) {
        return SurveyFormCacheRx.getLiveSurveyFormsByStatuses(this, statuses);
    }

    @Override
    public LiveData getLiveDataSurveyFormsByStatus(String status) {
        return SurveyFormCacheRx.getLiveSurveyFormsByStatus(this, status);
    }

    /**
     * This is the only void method here: the helper is called, and the caller gets back no result
     * to observe.
     */
    @Override
    public void deleteByStatus(String status) {
        SurveyFormCacheRx.deleteSurveyFormsByStatus(this, status);
    }

    @Override
    public LiveData getLiveSurveyFormsByTemplateId(Long templateId) {
        return SurveyFormCacheRx.getLiveSurveyFormsByTemplateId(this, templateId);
    }

    /**
     * Removes the forms tied to one job id through deleteSurveyFormsByJobId.
     */
    @Override
    public Observable deleteRecordByJobId(Long jobId) {
        return SurveyFormCacheRx.deleteSurveyFormsByJobId(this, jobId);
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

    /**
     * Creation date is the Date key here. The read uses getSurveyFormByCreatedDate and the delete
     * below uses deleteSurveyFormsByCreatedAt. Object-typed keys take the PrimaryKey helpers
     * further down, even when they hold a Date.
     */
    @Override
    public Observable getRecordByPrimaryKey(Date primaryKeyId) {
        return SurveyFormCacheRx.getSurveyFormByCreatedDate(this, primaryKeyId);
    }

    @Override
    public Observable clear() {
        return SurveyFormCacheRx.clearSurveyForms(this);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Date primaryKeyId) {
        return SurveyFormCacheRx.deleteSurveyFormsByCreatedAt(this, primaryKeyId);
    }

    @Override
    public LiveData getLiveList() {
        return SurveyFormCacheRx.getAllLiveSurveyForms(this);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKeyId) {
        return SurveyFormCacheRx.deleteSurveyFormByPrimaryKey(this, primaryKeyId);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKeyId) {
        return SurveyFormCacheRx.getSurveyFormByPrimaryKey(this, primaryKeyId);
    }

    /**
     * The full list comes back as an Observable from getAllSurveyForms, while getLiveList above
     * uses getAllLiveSurveyForms for observers.
     */
    @Override
    public Observable getList() {
        return SurveyFormCacheRx.getAllSurveyForms(this);
    }
}
