/*
 * Helpers over the survey-form cache. They turn DAO queries and deletes into deferred Observables,
 * pass LiveData and plain lists straight through, and merge server data into local forms. The two
 * deleteSyncedAndInsert variants reconcile a server list of POIs or shops against local forms.
 * SYNCED rows are dropped. Forms in UPDATED, COMPLETED or SYNCING status are kept unless the
 * server marks them deleted or leaves them out. Every other live entry is stored as a new SYNCED
 * SurveyFormTable titled by getFormTitle.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.backend.poiAPI.models.PoiDetails;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.backend.templateAPI.models.shop.ShopDetails;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.converters.DateConverter;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.enums.DateWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public final class SurveyFormCacheRx {
    /**
     * The four filters go to the DAO unchanged, and the query runs only on subscription.
     */
    public static Observable getSurveyTableByIdsAndStatuses(ISurveyCache cache,
                                                     final Long templateId, final Long jobId,
                                                     final String jobStatus, final String formStatus) {
        return Observable.fromCallable(() -> cache.getType().getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(templateId, jobId, jobStatus, formStatus));
    }

    public static Observable fetchTemplateByIdAndStatus(ISurveyCache cache, final Long templateId, final String status) {
        return Observable.fromCallable(() -> cache.getType().getTemplateByTemplateIdAndFormStatus(templateId, status));
    }

    /**
     * Scans sections in order for the first one that has a field named "title" and returns that
     * field's input value. For example, with sections [A without a title field, B with title "Shop
     * 1"] the result is "Shop 1".
     */
    public static String getFormTitle(FormOutput formOutput) {
        StringBuilder output = new StringBuilder();
        if (formOutput != null) {
            List<SectionInfo> sections = formOutput.getSectionList();
            if (sections != null && !sections.isEmpty()) {
                for (SectionInfo section : sections) {
                    FieldInfo titleField = section.getFieldInfoByName("title");  //Form Title
                    if (titleField == null) {
                        continue;
                    }
                    String inputValue = titleField.getInputValue();
                    if (!AndroidHelpers.isNullOrBlankString(inputValue)) {
                        // Replaces rather than appends, so the result is exactly this one value.
                        output = new StringBuilder(inputValue);
                    }
                    // Stops at the first section that owns a title field, even when its value was
                    // blank, so a blank title in B makes the result an empty string and later
                    // sections are never read.
                    break;
                }
                // Returned for any non-empty section list, so a list with no title field anywhere
                // also yields an empty string rather than the "Form" fallback.
                return output.toString();
            }
        }
        // Reached only when formOutput is null or its section list is null or empty; the builder
        // is still empty here, so the result is exactly "Form".
        return output.append("Form").toString();
    }

    public static Observable clearSurveyForms(ISurveyCache cache){
        return Observable.fromCallable(() -> {
            // Emits true whenever clear() returns normally; a failure is delivered as an error.
            cache.getType().clear();
            return true;
        });
    }


    /**
     * Unlike the other helpers, this one subscribes itself. The delete runs on the io scheduler,
     * and the outcome (true when at least one row was removed) is logged on the main thread.
     * Errors are logged, not thrown. The caller gets nothing back and cannot wait for the delete
     * to finish.
     */
    public static void deleteSurveyFormsByStatus(ISurveyCache cache, String status) {
        Observable<Boolean> observable = Observable.fromCallable(() -> cache.getType().deleteByStatus(status) >= 1);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> AnalyticsLogger.logVerbose("**** ISurveyCache : deleteByStatus : " + data),
                        throwable -> AnalyticsLogger.logVerbose("**** ISurveyCache : deleteByStatus : " + throwable.getMessage()));
    }

    public static Observable deleteSurveyFormsByJobId(ISurveyCache cache, Long jobId) {
        return Observable.fromCallable(() -> cache.getType().deleteSurveyFormByJobId(jobId));
    }

    public static Observable deleteSurveyFormByPrimaryKey(ISurveyCache cache, Object primaryKey) {
        // A key that is not a Date throws ClassCastException at call time, before any Observable
        // is built.
        return cache.deleteRecordByPrimaryKey((Date) primaryKey);
    }

    public static Observable deleteSurveyFormsByCreatedAt(ISurveyCache cache, Date createdAt) {
        // The Date is converted to its stored timestamp form inside the callable, so the
        // conversion happens on subscription.
        return Observable.fromCallable(() -> cache.getType().deleteSurveyFormByCreateAt(DateConverter.dateToTimestamp(createdAt)));
    }

    public static Observable deleteSurveyFormById(ISurveyCache cache, Long formId) {
        return Observable.fromCallable(() -> cache.getType().deleteSurveyFormById(formId));
    }
    /**
     * poiList must not be null: its size is read at call time, so a null list throws before any
     * Observable exists.
     */
    public static Observable deleteSyncedAndInsert(ISurveyCache cache, List<PoiDetails> poiList, TemplateInfo templateInfo, String clientId, Long jobId) {
        new StringBuilder().append("**deleteSyncedAndInsert poiDetailsList Size: ").append(poiList.size());
        return Observable.fromCallable(() -> {
            // Every SYNCED form is removed first, so any SYNCED rows left afterwards come only
            // from this response.
            cache.getType().deleteByStatus(SurveyStatus.SYNCED.getValue());
            // IDs of forms in UPDATED, COMPLETED or SYNCING status. The list acts as a to-do set:
            // each ID that the response matches is removed from it, and whatever remains is
            // deleted after the loop.
            List<Long> updatedSurveys = cache.getSurveyFormIdsByStatuses(SurveyStatus.UPDATED.getValue(), SurveyStatus.COMPLETED.getValue(), SurveyStatus.SYNCING.getValue());
            new StringBuilder().append("**deleteSyncedAndInsert updatedSurveys: ").append(updatedSurveys);
            // For example, with pending IDs [5, 7] and response entries 5, 8 and 9 (9 marked
            // deleted): 5 is kept and taken off the list, 8 is inserted as SYNCED, 9 is deleted by
            // ID, and afterwards 7 is deleted as absent from the response.
            for (PoiDetails poiDetails : poiList) {
                // contains and remove compare the POI ID by value as a Long object, so remove
                // drops the matching element rather than treating the ID as an index.
                if (updatedSurveys.contains(poiDetails.getPoiId())) {
                    // A pending form that the server reports deleted is removed from the table;
                    // either way its ID leaves the to-do list, so the final cleanup loop does not
                    // touch it again.
                    if (poiDetails.isDeleted()) {
                        AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Deleting record : " + poiDetails.getPoiId());
                        cache.getType().deleteSurveyFormById(poiDetails.getPoiId());
                    }

                    AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Removing records : " + poiDetails.getPoiId());
                    updatedSurveys.remove(poiDetails.getPoiId());
                    // Skips insertion, so no SYNCED copy is written for a form that is still in a
                    // pending status.
                    continue;
                }
                // A server-deleted entry with no pending local form is deleted by ID and never
                // inserted.
                if (poiDetails.isDeleted()) {
                    AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Deleting record : " + poiDetails.getPoiId());
                    cache.getType().deleteSurveyFormById(poiDetails.getPoiId());
                    continue;
                }
                AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Inserting records : " + poiDetails.getPoiId());
                // The FormOutput takes the POI's own template ID, while the module ID comes from
                // templateInfo; getFormTitle then reads its title field.
                FormOutput formOutput = new FormOutput(poiDetails.getPoiId(), templateInfo.getModuleId(), poiDetails.getTemplateId(), poiDetails.getSectionList());
                // Stored as SYNCED, linked to the given jobId and carrying the template's event
                // config.
                SurveyFormTable surveyFormTable = new SurveyFormTable(poiDetails.getPoiId(),
                        getFormTitle(formOutput), templateInfo.getEntityName(), templateInfo.getModuleId(),
                        poiDetails.getTemplateId(), jobId, formOutput, templateInfo.getEventConfig(),
                        poiDetails.getCreatedAt(), SurveyStatus.SYNCED, null, null);
                cache.getType().insert(surveyFormTable);
            }
            // IDs still here were in a pending status but missing from the response, so their
            // local forms are deleted.
            for (Long surveyFormId : updatedSurveys) {
                AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Delete records not present in response : " + surveyFormId);
                cache.getType().deleteSurveyFormById(surveyFormId);
            }
            return true;
        });
    }

    /**
     * Same reconciliation as deleteSyncedAndInsert, keyed by shop ID. shopList must not be null,
     * because its size is read at call time.
     */
    public static Observable deleteSyncedAndInsertShop(ISurveyCache cache, List<ShopDetails> shopList, TemplateInfo templateInfo, String clientId, Long jobId) {
        new StringBuilder().append("**deleteSyncedAndInsertShop shopDetailsList Size: ").append(shopList.size());
        return Observable.fromCallable(() -> {
            cache.getType().deleteByStatus(SurveyStatus.SYNCED.getValue());
            List<Long> updatedSurveys = cache.getSurveyFormIdsByStatuses(SurveyStatus.UPDATED.getValue(), SurveyStatus.COMPLETED.getValue(), SurveyStatus.SYNCING.getValue());
            new StringBuilder().append("**deleteSyncedAndInsertShop updatedSurveys: ").append(updatedSurveys);
            for (ShopDetails shopDetails : shopList) {
                if (updatedSurveys.contains(shopDetails.getId())) {
                    if (shopDetails.isDeleted()) {
                        AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Deleting record : " + shopDetails.getId());
                        cache.getType().deleteSurveyFormById(shopDetails.getId());
                    }
                    AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Removing records : " + shopDetails.getId());
                    updatedSurveys.remove(shopDetails.getId());
                    continue;
                }
                if (shopDetails.isDeleted()) {
                    AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Deleting record : " + shopDetails.getId());
                    cache.getType().deleteSurveyFormById(shopDetails.getId());
                    continue;
                }
                AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Inserting records : " + shopDetails.getId());
                // Unlike the POI variant, the template ID comes from templateInfo rather than from
                // the entry.
                FormOutput formOutput = new FormOutput(shopDetails.getId(), templateInfo.getModuleId(), templateInfo.getTemplateId(), shopDetails.getSectionList());
                // Module and template IDs are read back from formOutput, so they equal the
                // templateInfo values passed to it just above. No event config is stored for
                // shops.
                SurveyFormTable surveyFormTable = new SurveyFormTable(shopDetails.getId(), getFormTitle(formOutput),
                        templateInfo.getEntityName(), formOutput.getModuleId(), formOutput.getTemplateId(),
                        jobId, formOutput, null, shopDetails.getCreatedAt(), SurveyStatus.SYNCED, null, null);
                cache.getType().insert(surveyFormTable);
            }
            for (Long surveyFormId : updatedSurveys) {
                AnalyticsLogger.logVerboseLocal("ISurveyCache", "**** Delete records not present in response : " + surveyFormId);
                cache.getType().deleteSurveyFormById(surveyFormId);
            }
            return true;
        });
    }

    public static Observable getSurveyFormByTemplateAndTempId(ISurveyCache cache, Long templateId, Long tempId) {
        return Observable.fromCallable(() -> cache.getType().getByTemplateIdAndTempId(templateId, tempId));
    }

    public static Observable getNullSurveyForms(ISurveyCache cache) {
        return null;
    }

    public static Observable getCountByStatuses(ISurveyCache cache, String[] status) {
        return Observable.fromCallable(() -> cache.getType().getCountByStatus(status));
    }

    public static Observable getAllSurveyForms(ISurveyCache cache){
        return Observable.fromCallable(() -> cache.getType().getAllSurveyForms());
    }

    /**
     * The LiveData getters return the DAO's LiveData as given, without an Observable around it.
     */
    public static LiveData getLiveSurveyFormsByStatus(ISurveyCache cache, String status) {
        return cache.getType().getLiveDataSurveyFormsByStatus(status);
    }

    public static LiveData getAllLiveSurveyForms(ISurveyCache cache){
        return cache.getType().getAllData();
    }

    public static LiveData getLiveSurveyFormsByTemplateId(ISurveyCache cache, Long templateId) {
        return cache.getType().getLiveSurveyFormsByTemplateId(templateId);
    }

    public static Observable getSurveyFormByPrimaryKey(ISurveyCache cache, Object primaryKey) {
        // A key that is not a Date throws ClassCastException at call time.
        return cache.getRecordByPrimaryKey((Date) primaryKey);
    }

    /**
     * Formats the Date with the same pattern as the job-transaction lookups, then queries by that
     * created-at string through the cache's own method. Formatting and logging happen at call
     * time, not on subscription.
     */
    public static Observable getSurveyFormByCreatedDate(ISurveyCache cache, Date createdAt) {
        String stringFromFormat = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, createdAt);
        AnalyticsLogger.logVerbose("**** getRecordByPrimaryKey : stringFromFormat : " + stringFromFormat);
        return cache.getSurveyFormByCreatedAt(stringFromFormat);
    }

    public static Observable getSurveyFormByCreatedAt(ISurveyCache cache, String createdAt){
        return Observable.fromCallable(() -> cache.getType().getSurveyFormByCreatedAt(createdAt));
    }

    public static Observable getSurveyFormById(ISurveyCache cache, final Long id) {
        return Observable.fromCallable(() -> cache.getType().getSurveyFormById(id));
    }

    public static LiveData getLiveSurveyFormByJobId(ISurveyCache cache, Long jobId) {
        return cache.getType().getSurveyFormByJobId(jobId);
    }

    /**
     * Unlike most helpers here, these list getters call the DAO synchronously on the calling
     * thread and return its result directly.
     */
    public static List<SurveyFormTable> getSurveyFormsByStatus(ISurveyCache cache, String status) {
        return cache.getType().getSurveyFormsByStatus(status);
    }

    public static List<String> getSurveyFormCreatedAtDatesByStatus(ISurveyCache cache, String status) {
        return cache.getType().getSurveyFormCreatedAtDatesByStatus(status);
    }

    public static List<Long> getSurveyFormIdsByStatus(ISurveyCache cache, String status) {
        return cache.getType().getSurveyFormIdsByStatus(status);
    }

    public static List<Long> getSurveyFormIdsByStatuses(ISurveyCache cache, String... statuses) {
        return cache.getType().getSurveyFormIdsByStatuses(statuses);
    }

    public static LiveData getLiveSurveyFormsByStatuses(ISurveyCache cache, String... statuses) {
        return cache.getType().getSurveyFormsByStatuses(statuses);
    }

}
