/*
 * Carries the inputs for updating an existing entity: its id, the entity-collection id and the new
 * field values, plus optional reference and related-data details. The constructor fills the first
 * three. The reference fields are added afterwards through chainable setters.
 */
package dataRepository.backend.distaEntityAPI.models;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class DistaEntityUpdateInputs {
    private Long referenceEntityId1;
    private String referenceEntityName1;
    private boolean relatedEntityData;
    public DistaEntityUpdateInputs() {
    }

    /**
     * Sets only the id, collection id and fields. Both reference fields stay null and
     * `relatedEntityData` stays false until their setters run. The list reference is stored as
     * given, not copied.
     */
    public DistaEntityUpdateInputs(Long id, Long distaEntitiesId, List<FieldInfo> fields) {
        this.id = id;
        this.distaEntitiesId = distaEntitiesId;
        this.fields = fields;
    }

    private Long id;
    private List<FieldInfo> fields;
    private Long distaEntitiesId;

    public Long getDistaEntitiesId() {
        return this.distaEntitiesId;
    }


    public List<FieldInfo> getFields() {
        return this.fields;
    }

    public Long getId() {
        return this.id;
    }

    public Long getReferenceEntityId1() {
        return this.referenceEntityId1;
    }

    public String getReferenceEntityName1() {
        return this.referenceEntityName1;
    }

    public boolean isRelatedEntityData() {
        return this.relatedEntityData;
    }

    public void setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This setter and the next two return `this`, allowing `new DistaEntityUpdateInputs(id, cid,
     * f).setReferenceEntityId1(r).setRelatedEntityData(true)`.
     */
    public DistaEntityUpdateInputs setReferenceEntityId1(Long referenceEntityId1) {
        this.referenceEntityId1 = referenceEntityId1;
        return this;
    }

    public DistaEntityUpdateInputs setReferenceEntityName1(String referenceEntityName1) {
        this.referenceEntityName1 = referenceEntityName1;
        return this;
    }

    public DistaEntityUpdateInputs setRelatedEntityData(boolean relatedEntityData) {
        this.relatedEntityData = relatedEntityData;
        return this;
    }
}
