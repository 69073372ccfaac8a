/*
 * Mutable data holder for one entity record: ids linking it to a template, a parent and up to two
 * referenced entities, field values keyed by string, repeatable section rows, a level, a client
 * id, two flags and audit stamps. Every accessor reads or writes its field directly with no checks
 * or copying, so maps handed in or returned stay shared with the caller. The four audit fields are
 * public and can also be changed without the setters. Object fields stay null and both flags false
 * until set.
 */
package dataRepository.backend.templateAPI.models;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DistaEntityInfo {

    /**
     * Stored and exposed independently of distaEntitiesId; nothing here ties the two values
     * together.
     */
    private Long id;

    private Long distaEntitiesId;

    private Long templateId;

    private Long parentEntityId;

    private String parentEntityName;

    /**
     * Unlike the other identifiers this one is a String, so it can hold non-numeric values.
     */
    private String secondaryId;
    
    /**
     * Matched to referenceEntityName1 only by its numeric suffix; setting one never updates the
     * other, so callers must keep the id and name consistent.
     */
    private Long referenceEntityId1;

    private Long referenceEntityId2;

    private String referenceEntityName1;

    private String referenceEntityName2;

    /**
     * Values are plain strings, so any numbers or dates must be converted by the caller.
     */
    private Map<String, String> fieldsInfo;
    /**
     * Each key maps to a list of rows and each row is a map of column to any Object, e.g.
     * "contacts" to [{"name": "A", "phone": 12}] holds one row with two cells.
     */
    private Map<String, List<Map<String, Object>>> repeatableSectionData;

    /**
     * Boxed Long, so an unset level reads as null rather than zero; unboxing it unchecked would
     * throw.
     */
    private Long level;

    private Long clientId;

    /**
     * Reached through isDeleted and setDeleted, so bean-style tools see the property as "deleted",
     * not "isDeleted"; the same holds for isActive.
     */
    private boolean isDeleted;

    private boolean isActive;

    /**
     * Public and also reachable through accessors, so writes can bypass setCreatedAt.
     */
    public Date createdAt;

    public Long createdBy;

    public Date updatedAt;

    public Long updatedBy;

    public Long getClientId() {
        return clientId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public Long getDistaEntitiesId() {
        return distaEntitiesId;
    }

    public Map<String, String> getFieldsInfo() {
        return fieldsInfo;
    }

    public Long getId() {
        return id;
    }

    public Long getLevel() {
        return level;
    }

    public Long getParentEntityId() {
        return parentEntityId;
    }

    public String getParentEntityName() {
        return parentEntityName;
    }

     public Long getReferenceEntityId1() {
        return referenceEntityId1;
    }

    public Long getReferenceEntityId2() {
        return referenceEntityId2;
    }

    public String getReferenceEntityName1() {
        return referenceEntityName1;
    }

    public String getReferenceEntityName2() {
        return referenceEntityName2;
    }

    /**
     * Returns the live map, so changes to its lists or rows alter this record.
     */
    public Map<String, List<Map<String, Object>>> getRepeatableSectionData() {
        return repeatableSectionData;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
    }

    public void setFieldsInfo(Map<String, String> fieldsInfo) {
        this.fieldsInfo = fieldsInfo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setParentEntityId(Long parentEntityId) {
        this.parentEntityId = parentEntityId;
    }

    public void setParentEntityName(String parentEntityName) {
        this.parentEntityName = parentEntityName;
    }

    public void setReferenceEntityId1(Long referenceEntityId1) {
        this.referenceEntityId1 = referenceEntityId1;
    }

    public void setReferenceEntityId2(Long referenceEntityId2) {
        this.referenceEntityId2 = referenceEntityId2;
    }

    public void setReferenceEntityName1(String referenceEntityName1) {
        this.referenceEntityName1 = referenceEntityName1;
    }

    public void setReferenceEntityName2(String referenceEntityName2) {
        this.referenceEntityName2 = referenceEntityName2;
    }

    public void setRepeatableSectionData(Map<String, List<Map<String, Object>>> repeatableSectionData) {
        this.repeatableSectionData = repeatableSectionData;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

   
}
