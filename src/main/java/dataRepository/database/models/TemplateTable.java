/*
 * Keeps a template's summary as a row. The ids, entity name, template name and description are
 * copied into their own fields, and the full TemplateInfo is also kept as JSON so that
 * getTemplateInfoObject can rebuild it. The copied fields and the JSON are separate, so a setter
 * changes one without the other.
 */
package dataRepository.database.models;

import dataRepository.backend.templateAPI.models.TemplateInfo;

import java.util.Date;

import app.json.AppConstants;

public class TemplateTable {

    private Long templateId,
            clientId,
            moduleId;
    /**
     * Not filled by the TemplateInfo constructor; only setCreateAt sets it.
     */
    private Date createAt;
    private String entityName,
            templateName,
            templateDescription,
            templateInfo;

    public TemplateTable() {}

    /**
     * Copies the summary fields and serializes the whole object with the shared Gson instance;
     * createAt stays null.
     */
    public TemplateTable(TemplateInfo templateInfo) {
        this.templateId = templateInfo.getTemplateId();
        this.clientId = templateInfo.getClientId();
        this.moduleId = templateInfo.getModuleId();
        this.entityName = templateInfo.getEntityName();
        this.templateName = templateInfo.getTemplateName();
        this.templateDescription = templateInfo.getTemplateDescription();
        this.templateInfo = AppConstants.gson.toJson(templateInfo);
    }

    public Long getClientId() {
        return clientId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getEntityName() {
        return entityName;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getTemplateInfo() {
        return templateInfo;
    }

    public TemplateInfo getTemplateInfoObject() {
        // Parses a fresh TemplateInfo on each call; null or empty text gives null.
        return (templateInfo != null && !templateInfo.isEmpty()) ? (AppConstants.gson.fromJson(templateInfo, TemplateInfo.class)) : null;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTemplateInfo(String templateInfo) {
        this.templateInfo = templateInfo;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
