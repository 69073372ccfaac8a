/*
 * Request body for the push endpoint. It carries an entity name, Long template, module and
 * distaEntitiesId ids, the list of Field values, tableId and dataSetId strings, and two boolean
 * flags. There is no constructor, so every reference field starts null and both booleans start
 * false until a setter runs. The Long ids can therefore be null, where the booleans cannot.
 */
package dataRepository.backend.bigQueryAPI.model;

import java.util.List;

public class MaterializedEntityInput {
    /**
     * A plain String rather than the EntityName enum, so any text is accepted.
     */
    private String entityName;
    private Long templateId;
    private List<Field> fields;
    private Long moduleId;
    private Long distaEntitiesId;
    private boolean isDistaEntity;
    private boolean validateInput;
    private String tableId;
    private String dataSetId;

    public String getDataSetId() {
        return dataSetId;
    }

    public Long getDistaEntitiesId() {
        return distaEntitiesId;
    }

    public String getEntityName() {
        return entityName;
    }

    public List<Field> getFields() {
        return fields;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getTableId() {
        return tableId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public boolean isDistaEntity() {
        return isDistaEntity;
    }

    public boolean isValidateInput() {
        return validateInput;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public void setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
    }

    public void setDistaEntity(boolean distaEntity) {
        isDistaEntity = distaEntity;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }


    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setValidateInput(boolean validateInput) {
        this.validateInput = validateInput;
    }

    @Override
    public String toString() {
        // The fields list prints through List.toString. Field does not override toString, so each
        // element shows only its class name and hash code, not its key or value.
        return "MaterializedEntityInput{" + "entityName='" + entityName + '\'' + ", templateId=" + templateId + ", " + "fields=" + fields + ", moduleId=" + moduleId + ", distaEntitiesId=" + distaEntitiesId + ", isDistaEntity=" + isDistaEntity + ", validateInput=" + validateInput + ", tableId='" + tableId + '\'' + ", dataSetId='" + dataSetId + '\'' + '}';
    }
}
