/*
 * Declares the survey form cache, with lookups by Date key, template, job, status and creation
 * date in Observable, LiveData and plain-list forms, plus bulk loads built from POI or shop
 * details together with a template. It extends the raw IBaseCache, narrows getType to
 * ISurveyFormDao, and redeclares inherited members with SurveyFormTable types. Date and Object
 * overloads exist for key lookups and deletes, and Java picks the Date one only for arguments
 * whose static type is Date.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.ISurveyFormDao;

import androidx.lifecycle.LiveData;

import dataRepository.backend.poiAPI.models.PoiDetails;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.backend.templateAPI.models.shop.ShopDetails;
import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public interface ISurveyCache extends IBaseCache {

    /** The DAO, with its own type. */
    @Override
    ISurveyFormDao getType();

    /** The form saved for a template under the given temporary id. */
    Observable getByTemplateIdAndTempId(Long templateId, Long tempId);


    /**
     * As an interface field, this constant is implicitly public static final.
     */
    String TAG = "ISurveyCache";



    @Override
    Observable<Integer> getCount();

    @Override
    Observable deleteRecordByPrimaryKey(Object primaryKey);

    @Override
    Observable<Boolean> clear();

    Observable<Integer> deleteRecordByPrimaryKey(Date surveyFormId);

    @Override
    Observable getRecordByPrimaryKey(Object recordId);


    Observable<SurveyFormTable> getRecordByPrimaryKey(Date surveyFormId);

    @Override
    Observable<List<SurveyFormTable>> getList();

    @Override
    LiveData<List<SurveyFormTable>> getLiveList();

    LiveData<List<SurveyFormTable>> getLiveSurveyFormsByTemplateId(Long templateId);

    LiveData<List<SurveyFormTable>> getSurveyFormByJobId(Long jobId);


    LiveData<List<SurveyFormTable>> getLiveDataSurveyFormsByStatus(String formStatus);

    Observable<SurveyFormTable> getSurveyFormByCreatedAt(String dateFormCreated);

    Observable<SurveyFormTable> getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(
            Long templateId, Long poiIdOrJobId,
            String jobStatus,
            String formStatus);

    /**
     * Takes a String array of statuses, so one call covers all of them.
     */
    Observable<Integer> getCountByStatus(String[] formStatuses);

    void deleteByStatus(String formStatus);

    LiveData<List<SurveyFormTable>> getSurveyFormsByStatuses(String[] formStatuses);


    /**
     * These list-returning methods give their results directly, with no Observable or LiveData
     * wrapper.
     */
    List<String> getSurveyFormCreatedAtDatesByStatus(String formStatus);

    List<Long> getSurveyFormIdsByStatus(String formStatus);

    /**
     * Varargs, so callers can pass statuses one by one or as an array.
     */
    List<Long> getSurveyFormIdsByStatuses(String... formStatuses);

    Observable<Boolean> deleteSyncedAndInsert(List<PoiDetails> poiList, TemplateInfo templateInfo,
                                              String formSyncStatus,
                                              Long jobId);

    Observable<Object> deleteSyncedAndInsertShops
            (List<ShopDetails> poiList, TemplateInfo templateInfo,
             String formSyncStatus,
             Long jobId);

    Observable<SurveyFormTable> getTemplateByTemplateIdAndFormStatus(Long templateId,
                                                                     String formStatus);

    Observable<SurveyFormTable> getSurveyFormById(Long formId);

    Observable<Object> deleteSurveyFormById(Long formId);

    Observable<Integer> deleteRecordByJobId(Long localJobId);

    List<SurveyFormTable> getSurveyFormByStatus(String formStatus);
}
