/*
 * Stores a form template's details for one client as a row: module and template ids, plus the
 * section list and template configs held as strings. One constructor pulls these values out of a
 * FormOutput and serializes the section list to JSON. The other takes the values already in stored
 * form.
 */
package dataRepository.database.models;

import com.google.gson.Gson;

import dataRepository.backend.templateAPI.models.FormOutput;

public class TemplateDetailTable {

    private Long clientId;
    private Long moduleId;
    /**
     * JSON of the template's section list.
     */
    private String sectionList;
    private String templateConfigs;
    private Long templateId;

    public TemplateDetailTable() {

    }

    /**
     * Uses a new Gson instance rather than the shared one, and copies templateConfigs as given; a
     * null templateDetail throws NullPointerException before any field is set.
     */
    public TemplateDetailTable(Long clientId, FormOutput templateDetail) {
        this(
                clientId,
                templateDetail.getModuleId(),
                templateDetail.getTemplateId(),
                new Gson().toJson(templateDetail.getSectionList()),
                templateDetail.getTemplateConfigs()
        );
    }

    public TemplateDetailTable(Long clientId, Long moduleId, Long templateId, String sectionList, String templateConfigs) {
        this.clientId = clientId;
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.sectionList = sectionList;
        this.templateConfigs = templateConfigs;
    }

    public Long getClientId() {
        return clientId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getSectionList() {
        return sectionList;
    }

    public String getTemplateConfigs() {
        return templateConfigs;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setSectionList(String sectionList) {
        this.sectionList = sectionList;
    }

    public void setTemplateConfigs(String templateConfigs) {
        this.templateConfigs = templateConfigs;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
