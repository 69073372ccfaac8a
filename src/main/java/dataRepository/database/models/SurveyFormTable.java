/*
 * Holds one survey form as a flat record whose nested objects (the form, its event configuration
 * and the job status inputs) are kept as JSON strings, so the record can be stored as a row and
 * passed around as Serializable. The constructors take typed objects and serialize them through
 * the shared Gson instance. The *Object getters parse the JSON again on each call, so edits to a
 * returned object are lost unless written back through a setter. The status field drives the sync
 * and completion checks. The parent entity name copied out of the event configuration drives the
 * entity-type checks.
 */
package dataRepository.database.models;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.TemplateParams;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.backend.templateAPI.models.WallDetails;
import dataRepository.beans.SurveyStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

public class SurveyFormTable implements Serializable {

    private Long id; // row ID
    private Long tempId; // temporary ID
    private String entityName;
    private String surveyTitle;
    private Long moduleId;
    private Long templateId;
    /**
     * Name of the event's parent entity enum constant; isAssetMasterEntity and isJobMasterEntity
     * match it without regard to case.
     */
    private String parentEntityName;
    /**
     * JSON of the Event given to the constructor, or null when none was given;
     * getEventConfigObject and isCachingDisabled parse it again.
     */
    private String eventConfig;
    /**
     * JSON of the FormOutput; getFormOutput turns a null or empty value into a null form.
     */
    private String formData;
    private Date createdAt;
    /**
     * Stays null after the FormOutput-only constructor; isCompleted and isSyncedOrSyncing check
     * for null before comparing.
     */
    private SurveyStatus status;
    private String location;
    private boolean isRelatedEntityData;
    private String locationFilteringInfo;
    private String jobStatus;
    private Long jobStatusId;
    /**
     * JSON of UpdateJobStatusInputs, written by setJobStatusInputsObject or as raw text by
     * setJobStatusInputs.
     */
    private String jobStatusInputs;
    private Long referenceEntityId;
    private String referenceEntityName;

    /**
     * Blank record to be filled through setters; it starts in CREATED status.
     */
    public SurveyFormTable() {
        this.status = SurveyStatus.CREATED;
    }

    /**
     * Only the form data is set; every other field, status included, stays null.
     */
    public SurveyFormTable(FormOutput formOutput) {
        this(null, null, null, null, null, null, formOutput, null, null, null, null, null);
    }

    /**
     * Builds a record from a WallDetails entry: it takes the entry's id, name and creation date
     * and marks it SYNCED, with no form data or event configuration.
     */
    public SurveyFormTable(WallDetails wallDetail, Long tempId) {
        this.id = wallDetail.getId();
        this.tempId = tempId;
        this.surveyTitle = wallDetail.getName();
        this.status = SurveyStatus.SYNCED;
        this.createdAt = wallDetail.getCreatedAt();
    }

    public SurveyFormTable(Long id, String surveyTitle, String entityName, Long moduleId, Long templateId, Long tempId, FormOutput formOutput, Event eventConfig, Date createdAt, SurveyStatus status, String location, String locationFilteringInfo) {
        this.id = id;
        this.surveyTitle = surveyTitle;
        this.entityName = entityName;
        this.moduleId = moduleId;
        this.templateId = templateId;
        // Without an event, both eventConfig and parentEntityName stay null; with an event whose
        // parent name is null, only parentEntityName does.
        if (eventConfig != null) {
            this.eventConfig = AppConstants.gson.toJson(eventConfig);
            EAVEntityNames parentEntityName = eventConfig.getParentEntityName();
            this.parentEntityName = (parentEntityName == null) ? null : parentEntityName.name();
        }
        this.tempId = tempId;
        this.formData = (formOutput != null) ? AppConstants.gson.toJson(formOutput) : null;
        this.createdAt = createdAt;
        this.status = status;
        // Location strings pass through Gson, so the stored value is a JSON string literal: abc is
        // kept as "abc", quotes included. locationFilteringInfo below is handled the same way.
        this.location = (location != null) ? AppConstants.gson.toJson(location) : null;
        this.locationFilteringInfo = (locationFilteringInfo != null) ? AppConstants.gson.toJson(locationFilteringInfo) : null;
    }

    /**
     * Same as the full constructor, with no id, location or location filtering info.
     */
    public SurveyFormTable(String surveyTitle, String entityName, Long moduleId, Long templateId, Long tempId, FormOutput formOutput, Event eventConfig, Date createdAt, SurveyStatus status) {
        this(null, surveyTitle, entityName, moduleId, templateId, tempId, formOutput, eventConfig, createdAt, status, null, null);
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getEventConfig() {
        return eventConfig;
    }

    public Event getEventConfigObject() {
        // Parses on every call, so each call returns a new Event; null or empty text gives null.
        return (eventConfig != null && !eventConfig.isEmpty()) ? (AppConstants.gson.fromJson(eventConfig, Event.class)) : null;
    }

    /**
     * Flattens the fields of every section of the given form into a new list, in section order; it
     * reads the argument, not this record's formData. Example: sections holding 2, 0 and 3 fields
     * give a list of 5. A null form, a null or empty section list, or a section with no fields
     * adds nothing, so the result is never null.
     */
    public List<FieldInfo> getFieldInfoList(FormOutput formOutput) {
        List<FieldInfo> fieldInfoList = new ArrayList<>();
        if (AndroidHelpers.isNotNull(formOutput)) {
            List<SectionInfo> sectionList = formOutput.getSectionList();
            if (AndroidHelpers.isNotEmptyList(sectionList)) {
                for (SectionInfo sectionInfo : sectionList) {
                    List<FieldInfo> sectionFieldInfoList = sectionInfo.getFields();
                    if (AndroidHelpers.isNotEmptyList(sectionFieldInfoList)) {
                        fieldInfoList.addAll(sectionFieldInfoList);
                    }
                }
            }
        }
        return fieldInfoList;
    }

    public String getFormData() {
        return formData;
    }

    public FormOutput getFormOutput() {
        return (formData != null && !formData.isEmpty()) ? (AppConstants.gson.fromJson(formData, FormOutput.class)) : null;
    }

    public Long getId() {
        return id;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public Long getJobStatusId() {
        return jobStatusId;
    }

    public String getJobStatusInputs() {
        return jobStatusInputs;
    }

    public UpdateJobStatusInputs getJobStatusInputsObject() {
        // There is no empty-text check here; Gson returns null when jobStatusInputs is null.
        return AppConstants.gson.fromJson(jobStatusInputs, UpdateJobStatusInputs.class);
    }

    public String getLocation() {
        return location;
    }

    public String getLocationFilteringInfo() {
        return locationFilteringInfo;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getParentEntityName() {
        return parentEntityName;
    }

    public Long getReferenceEntityId() {
        return referenceEntityId;
    }

    public String getReferenceEntityName() {
        return referenceEntityName;
    }

    public SurveyStatus getStatus() {
        return status;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public Long getTempId() {
        return tempId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public boolean isAssetMasterEntity() {
        // Case-insensitive match on the parent entity name; a null name gives false.
        return EAVEntityNames.AssetMaster.name().equalsIgnoreCase(parentEntityName);
    }

    public boolean isCachingDisabled() {
        // Defaults to false when there is no event configuration or it has no template params;
        // otherwise the template params flag decides. The configuration is parsed from JSON on
        // each call.
        boolean isCachingDisabled = false;
        Event eventConfigObject = getEventConfigObject();
        if (AndroidHelpers.isNotNull(eventConfigObject)) {
            TemplateParams templateParams = eventConfigObject.getTemplateParams();
            isCachingDisabled = (!AndroidHelpers.isNull(templateParams)) && templateParams.isCachingDisbaled();
        }
        return isCachingDisabled;
    }

    public boolean isCompleted() {
        // Null-safe: a record with no status counts as not completed.
        return (status != null) && status.equals(SurveyStatus.COMPLETED);
    }

    public boolean isJobMasterEntity() {
        return (parentEntityName != null) && parentEntityName.equalsIgnoreCase(EAVEntityNames.JobMaster.name());
    }

    public boolean isRelatedEntityData() {
        return isRelatedEntityData;
    }

    public boolean isSynced() {
        // Calls equals on status directly, so status must be non-null here; isSyncedOrSyncing
        // checks that first.
        return status.equals(SurveyStatus.SYNCED);
    }

    public boolean isSyncedOrSyncing() {
        // The null check comes first because isSynced and isSyncing both call equals on status.
        return (status != null) && (isSynced() || isSyncing());
    }

    public boolean isSyncing() {
        return status.equals(SurveyStatus.SYNCING);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Takes raw JSON; parentEntityName is not derived from it again, so the two can differ after
     * this call.
     */
    public void setEventConfig(String eventConfig) {
        this.eventConfig = eventConfig;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setJobStatusInputs(String jobStatusInputs) {
        this.jobStatusInputs = jobStatusInputs;
    }

    public void setJobStatusInputsObject(UpdateJobStatusInputs jobStatusInputs) {
        // Stores the inputs as JSON; Gson writes a null argument as the text null.
        this.jobStatusInputs = AppConstants.gson.toJson(jobStatusInputs);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationFilteringInfo(String locationFilteringInfo) {
        this.locationFilteringInfo = locationFilteringInfo;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setParentEntityName(String parentEntityName) {
        this.parentEntityName = parentEntityName;
    }

    public void setReferenceEntityId(Long referenceEntityId) {
        this.referenceEntityId = referenceEntityId;
    }

    public void setReferenceEntityName(String referenceEntityName) {
        this.referenceEntityName = referenceEntityName;
    }

    public void setRelatedEntityData(boolean relatedEntityData) {
        isRelatedEntityData = relatedEntityData;
    }

    public void setStatus(SurveyStatus status) {
        this.status = status;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public void setTempId(Long tempId) {
        this.tempId = tempId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
