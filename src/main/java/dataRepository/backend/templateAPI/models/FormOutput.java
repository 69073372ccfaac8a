/*
 * Holds a form template as client, module and template ids, its section list and its raw template
 * configuration text. It can be built empty, from explicit values, from job details, or from a
 * stored database row. The database constructor rebuilds the sections from JSON with Gson. The job
 * constructor copies only the template id and sections, leaving client, module and configs null.
 */
package dataRepository.backend.templateAPI.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.database.models.TemplateDetailTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Object wraps jobs details response.
 */
public class FormOutput {
    private Long templateId;
    private List<SectionInfo> sectionList;
    private Long clientId;
    private Long moduleId;
    private String templateConfigs;

    public FormOutput() {

    }
    /**
     * Arguments come in the order client, module, template, then sections, which differs from the
     * field order. The list is stored by reference.
     */
    public FormOutput(Long clientId, Long moduleId, Long templateId, List<SectionInfo> sectionList) {
        this.clientId = clientId;
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.sectionList = sectionList;
    }

    public FormOutput(JobDetails details) {
        templateId = details.getTemplateId();
        sectionList = details.getSectionList();
    }

    public FormOutput(TemplateDetailTable templateDetailTable) {
        this.clientId = templateDetailTable.getClientId();
        this.moduleId = templateDetailTable.getModuleId();
        this.templateId = templateDetailTable.getTemplateId();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SectionInfo objects rather than generic maps. A null section JSON string yields a null
        // list.
        Type listType = new TypeToken<ArrayList<SectionInfo>>() {
        }.getType();
        this.sectionList = gson.fromJson(templateDetailTable.getSectionList(), listType);
        // The configuration stays as raw text and is not parsed here.
        this.templateConfigs = templateDetailTable.getTemplateConfigs();
    }

    public Long getClientId() {
        return clientId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public List<SectionInfo> getSectionList() {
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

    public void setSectionList(List<SectionInfo> sectionList) {
        this.sectionList = sectionList;
    }

    public void setTemplateConfigs(String templateConfigs) {
        this.templateConfigs = templateConfigs;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        // Includes each section through the list's own toString, so the output grows with the
        // number of sections.
        return "FormOutput{" +
                "clientId=" + clientId +
                ", moduleId=" + moduleId +
                ", templateId=" + templateId +
                ", sectionList=" + sectionList +
                ", templateConfigs" + templateConfigs +
                '}';
    }
}
