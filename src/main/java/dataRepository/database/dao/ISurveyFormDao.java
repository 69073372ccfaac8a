package dataRepository.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.SurveyFormTable;

import java.util.List;

/**
 * Room access to TBL_SURVEY_FORM. tempId holds the job (or entity) id a form belongs to.
 */
@Dao
public interface ISurveyFormDao extends IBaseDao<SurveyFormTable> {

    @Query("DELETE FROM TBL_SURVEY_FORM WHERE status = :status")
    int deleteByStatus(String status);

    @Query("DELETE FROM TBL_SURVEY_FORM WHERE id = :id")
    int deleteSurveyFormById(Long id);

    @Query("DELETE FROM TBL_SURVEY_FORM WHERE createdAt = :createdAt")
    int deleteSurveyFormByCreateAt(String createdAt);

    @Query("DELETE FROM TBL_SURVEY_FORM WHERE tempId = :tempId")
    int deleteSurveyFormByJobId(Long tempId);

    @Query("DELETE FROM TBL_SURVEY_FORM")
    void clear();

    @Query("SELECT * FROM TBL_SURVEY_FORM")
    List<SurveyFormTable> getAllSurveyForms();

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE id = :id")
    SurveyFormTable getSurveyFormById(Long id);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE createdAt = :createdAt")
    SurveyFormTable getSurveyFormByCreatedAt(String createdAt);

    @Query("SELECT * FROM TBL_SURVEY_FORM")
    LiveData<List<SurveyFormTable>> getAllData();

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE tempId = :jobId GROUP BY id ORDER BY createdAt ASC")
    LiveData<List<SurveyFormTable>> getSurveyFormByJobId(Long jobId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId ORDER BY createdAt DESC")
    LiveData<List<SurveyFormTable>> getLiveSurveyFormsByTemplateId(Long templateId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE status =:status")
    LiveData<List<SurveyFormTable>> getLiveDataSurveyFormsByStatus(String status);

    @Query("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_SURVEY_FORM WHERE status IN(:status)")
    int getCountByStatus(String[] status);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE status =:status LIMIT 1")
    SurveyFormTable getSurveyFormByStatus(String status);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId AND tempId = :entityId AND jobStatus = :jobStatus AND status = :formStatus  LIMIT 1")
    SurveyFormTable getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(Long templateId, Long entityId, String jobStatus, String formStatus);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId AND status = :formStatus  LIMIT 1")
    SurveyFormTable getTemplateByTemplateIdAndFormStatus(Long templateId, String formStatus);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId")
    SurveyFormTable getByTemplateFromTemplateId(Long templateId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId AND tempId = :tempId")
    SurveyFormTable getByTemplateIdAndTempId(Long templateId, Long tempId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE tempId = :jobId AND jobStatusId=:jobStatusId")
    SurveyFormTable getSurveyFormByTempIdAndJobStatusId(Long jobId, Long jobStatusId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE tempId = :jobId AND jobStatusId=:jobStatusId AND status =:status")
    SurveyFormTable getSurveyFormByTempIdAndJobStatusIdAndSurveyStatus(Long jobId, Long jobStatusId, String status);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE templateId = :templateId")
    List<SurveyFormTable> getSurveyFormByTemplateId(Long templateId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE moduleId = :moduleId AND templateId = :templateId")
    List<SurveyFormTable> getSurveyFormByModuleIdAndTemplateId(Long moduleId, Long templateId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE moduleId = :moduleId")
    List<SurveyFormTable> getSurveyFormsByModuleId(Long moduleId);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE status =:status")
    List<SurveyFormTable> getSurveyFormsByStatus(String status);

    @Query("SELECT createdAt FROM TBL_SURVEY_FORM WHERE status =:status")
    List<String> getSurveyFormCreatedAtDatesByStatus(String status);

    @Query("SELECT id FROM TBL_SURVEY_FORM WHERE status =:status")
    List<Long> getSurveyFormIdsByStatus(String status);

    @Query("SELECT id FROM TBL_SURVEY_FORM WHERE status IN(:status)")
    List<Long> getSurveyFormIdsByStatuses(String[] status);

    @Query("SELECT * FROM TBL_SURVEY_FORM WHERE status IN(:status)")
    LiveData<List<SurveyFormTable>> getSurveyFormsByStatuses(String[] status);
}
