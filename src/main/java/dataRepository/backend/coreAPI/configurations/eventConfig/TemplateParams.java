/*
 * Holds the settings for opening a form template: its name and id, entity names and ids, the
 * hidden field list, field values to inject from an asset, a job or per entity name, a form
 * listener name, and flags for geofence check on launch, caching, reverse geocoding, synchronous
 * submit and adding form data to event logging. The single constructor sets all of these except
 * addFormDataToEventLogging and surveyFormQueryParams, which stay false and null until their
 * setters run. Most setters return this for chaining; five return void.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.templateAPI.models.SurveyFormQueryParams;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TemplateParams implements Serializable {

    private Long distaEntitiesId;
    private String distaEntityName;
    /**
     * Read through EventAction.getTemplateEntityName and compared by reference in Event.isEntity.
     */
    private EAVEntityNames entityName;
    /**
     * Surfaced to callers through Event.getParentEntityName.
     */
    private EAVEntityNames parentEntityName;
    private List<String> hiddenFields;
    private Map<String, String> injectedFieldsFromAsset;
    private Map<String, String> injectedFieldsFromJob;
    private String formListener;
    /**
     * The outer key is a string entity name and the inner map goes from field key to value; it is
     * stored as given, without a copy.
     */
    private Map<String, Map<String, String>> injectedFieldsByEntityName;
    private boolean geoFenceCheckOnLaunch;
    private boolean cachingDisbaled;
    /**
     * Returned by EventAction.getTemplateName and so becomes Event.getTitle.
     */
    private String templateName;
    private Long templateId;
    private boolean reverseGeoCodingEnabled;
    private boolean submitSynchronously;
    /**
     * Not a constructor argument, so only setAddFormDataToEventLogging can turn it on.
     */
    private boolean addFormDataToEventLogging = false;



    /**
     * Not set by the constructor; it is null until setSurveyFormQueryParams runs.
     */
    private SurveyFormQueryParams surveyFormQueryParams;

    /**
     * No no-argument constructor is declared, so all fifteen values must be given up front. Each
     * argument is assigned to its field by reference, with no null checks and no copies of the
     * list or maps, so later changes the caller makes to those collections show through the
     * getters.
     */
    public TemplateParams(boolean geoFenceCheckOnLaunch, boolean cachingDisbaled, String templateName, Long templateId, Long distaEntitiesId, String distaEntityName, EAVEntityNames entityName, EAVEntityNames parentEntityName, boolean reverseGeoCodingEnabled, boolean submitSynchronously, List<String> hiddenFields, Map<String, String> injectedFieldsFromAsset, Map<String, String> injectedFieldsFromJob, String formListener, Map<String, Map<String, String>> injectedFieldsByEntityName) {
        this.geoFenceCheckOnLaunch = geoFenceCheckOnLaunch;
        this.cachingDisbaled = cachingDisbaled;
        this.templateName = templateName;
        this.templateId = templateId;
        this.distaEntitiesId = distaEntitiesId;
        this.distaEntityName = distaEntityName;
        this.entityName = entityName;
        this.parentEntityName = parentEntityName;
        this.reverseGeoCodingEnabled = reverseGeoCodingEnabled;
        this.submitSynchronously = submitSynchronously;
        this.hiddenFields = hiddenFields;
        this.injectedFieldsFromAsset = injectedFieldsFromAsset;
        this.injectedFieldsFromJob = injectedFieldsFromJob;
        this.formListener = formListener;
        this.injectedFieldsByEntityName = injectedFieldsByEntityName;
    }

    /**
     * Uses a get prefix where the other boolean accessors here use is.
     */
    public boolean getAddFormDataToEventLogging() {
        return this.addFormDataToEventLogging;
    }

    public Long getDistaEntitiesId() {
        return distaEntitiesId;
    }

    public String getDistaEntityName() {
        return distaEntityName;
    }

    public EAVEntityNames getEntityName() {
        return entityName;
    }

    public String getFormListener() {
        return formListener;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object.
     */
    public List<String> getHiddenFields() {
        return hiddenFields;
    }

    public Map<String, Map<String, String>> getInjectedFieldsByEntityName() {
        return injectedFieldsByEntityName;
    }

    public Map<String, String> getInjectedFieldsFromAsset() {
        return injectedFieldsFromAsset;
    }

    public Map<String, String> getInjectedFieldsFromJob() {
        return injectedFieldsFromJob;
    }

    public EAVEntityNames getParentEntityName() {
        return parentEntityName;
    }

    public SurveyFormQueryParams getSurveyFormQueryParams() {
        return this.surveyFormQueryParams;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isCachingDisbaled() {
        return cachingDisbaled;
    }

    public boolean isGeoFenceCheckOnLaunch() {
        return geoFenceCheckOnLaunch;
    }

    public boolean isReverseGeoCodingEnabled() {
        return reverseGeoCodingEnabled;
    }

    public boolean isSubmitSynchronously() {
        return submitSynchronously;
    }

    public void setAddFormDataToEventLogging(boolean addFormDataToEventLogging) {
        this.addFormDataToEventLogging = addFormDataToEventLogging;
    }

    /**
     * Returns this, so a chain such as setTemplateName(n).setTemplateId(id).setEntityName(e)
     * updates all three on one instance.
     */
    public TemplateParams setCachingDisbaled(boolean cachingDisbaled) {
        this.cachingDisbaled = cachingDisbaled;
        return this;
    }

    public TemplateParams setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
        return this;
    }

    public TemplateParams setDistaEntityName(String distaEntityName) {
        this.distaEntityName = distaEntityName;
        return this;
    }

    public TemplateParams setEntityName(EAVEntityNames entityName) {
        this.entityName = entityName;
        return this;
    }

    /**
     * Returns void, unlike the entity and template setters, so it cannot sit in the middle of a
     * chain.
     */
    public void setFormListener(String formListener) {
        this.formListener = formListener;
    }

    public TemplateParams setHiddenFields(List<String> hiddenFields) {
        this.hiddenFields = hiddenFields;
        return this;
    }

    public TemplateParams setInjectedFieldsByEntityName(Map<String, Map<String, String>> injectedFieldsByEntityName) {
        this.injectedFieldsByEntityName = injectedFieldsByEntityName;
        return this;
    }

    public TemplateParams setInjectedFieldsFromAsset(Map<String, String> injectedFieldsFromAsset) {
        this.injectedFieldsFromAsset = injectedFieldsFromAsset;
        return this;
    }

    public TemplateParams setInjectedFieldsFromJob(Map<String, String> injectedFieldsFromJob) {
        this.injectedFieldsFromJob = injectedFieldsFromJob;
        return this;
    }

    public TemplateParams setParentEntityName(EAVEntityNames parentEntityName) {
        this.parentEntityName = parentEntityName;
        return this;
    }

    /**
     * Also returns void, like setSubmitSynchronously, setSurveyFormQueryParams and
     * setAddFormDataToEventLogging.
     */
    public void setReverseGeoCodingEnabled(boolean reverseGeoCodingEnabled) {
        this.reverseGeoCodingEnabled = reverseGeoCodingEnabled;
    }

    public void setSubmitSynchronously(boolean submitSynchronously) {
        this.submitSynchronously = submitSynchronously;
    }

    public void setSurveyFormQueryParams(SurveyFormQueryParams surveyFormQueryParams) {
        this.surveyFormQueryParams = surveyFormQueryParams;
    }

    public TemplateParams setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public TemplateParams setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out reverseGeoCodingEnabled, submitSynchronously, addFormDataToEventLogging and
        // surveyFormQueryParams, and prints geoFenceCheckOnLaunch under the label
        // checkGeoFenceOnLaunch.
        return "TemplateParams{" +
                "checkGeoFenceOnLaunch=" + geoFenceCheckOnLaunch +
                "cachingDisbaled=" + cachingDisbaled +
                ", templateName='" + templateName + '\'' +
                ", templateId=" + templateId +
                ", distaEntitiesId=" + distaEntitiesId +
                ", distaEntityName='" + distaEntityName + '\'' +
                ", entityName=" + entityName +
                ", parentEntityName=" + parentEntityName +
                ", hiddenFields=" + hiddenFields +
                ", injectedFieldsFromAsset=" + injectedFieldsFromAsset +
                ", injectedFieldsFromJob=" + injectedFieldsFromJob +
                ", formListener='" + formListener + '\'' +
                ", injectedFieldsByEntityName=" + injectedFieldsByEntityName +
                '}';
    }
}
