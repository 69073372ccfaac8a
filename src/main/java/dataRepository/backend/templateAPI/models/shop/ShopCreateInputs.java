/*
 * Request body for creating a shop: the template to build it from, a level value and the list of
 * filled field entries. The getters and setters only read and write the fields, with no checks, so
 * any of them may be null.
 */
package dataRepository.backend.templateAPI.models.shop;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class ShopCreateInputs {
    private List<FieldInfo> fields;
    private Long level;
    private Long templateId;

    public List<FieldInfo> getFields() {
        return fields;
    }

    public Long getLevel() {
        return level;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
