/*
 * Holds the inputs for creating an entity record: template, parent and level, the field values,
 * the captured location, and optional reference, related-data and status-change details. The
 * constructor fills only the core and location fields. The remaining reference, status and job
 * inputs stay null or false until their setters are called. Three setters return the instance so
 * they can be chained after construction. `toString` prints every field for logging.
 */
package dataRepository.backend.distaEntityAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class DistaEntityCreateInputs {
    /**
     * Set only through `setJobStatusChangeInputs`; the constructor never touches it, so it is null
     * unless set later, as are `toStateId` and the two reference fields.
     */
    private UpdateJobStatusInputs jobStatusChangeInputs;
    private Long referenceEntityId1;
    private String referenceEntityName1;
    /**
     * Primitive flags default to false when not set, so an unset value cannot be told apart from
     * an explicit false. The boxed `isLiveLocation`, by contrast, can be null.
     */
    private boolean relatedEntityData;
    private boolean statusChange;
    private Long toStateId;

    public DistaEntityCreateInputs() {
    }

    /**
     * Assigns ten fields from the arguments in the same order as the parameter list. Any argument
     * may be null, since nothing is checked here.
     */
    public DistaEntityCreateInputs(Long templateId, Long distaEntitiesId, Long parentEntityId, String parentEntityName, Long level, List<FieldInfo> fields, Coordinate location, String locationAccuracy, Boolean isLiveLocation, String locationCapturedTimeStamp) {
        this.templateId = templateId;
        this.distaEntitiesId = distaEntitiesId;
        this.parentEntityId = parentEntityId;
        this.parentEntityName = parentEntityName;
        this.level = level;
        // Stores the caller's list reference, not a copy, so later changes the caller makes to
        // that list show up in this object.
        this.fields = (fields);
        this.location = location;
        this.locationAccuracy = locationAccuracy;
        this.isLiveLocation = isLiveLocation;
        this.locationCapturedTimeStamp = locationCapturedTimeStamp;
    }

    private Long templateId;
    private Long distaEntitiesId;
    private Long parentEntityId;
    private String parentEntityName;
    private Long level;
    private List<FieldInfo> fields;
    private Coordinate location;
    private String locationAccuracy;
    /**
     * Boxed `Boolean`, so it can be null. A caller that unboxes the result of `getLiveLocation`
     * into a `boolean` gets a `NullPointerException` in that case.
     */
    private Boolean isLiveLocation;
    private String locationCapturedTimeStamp;

    public Long getDistaEntitiesId() {
        return this.distaEntitiesId;
    }

    public List<FieldInfo> getFields() {
        return this.fields;
    }

    public UpdateJobStatusInputs getJobStatusChangeInputs() {
        return this.jobStatusChangeInputs;
    }

    public Long getLevel() {
        return this.level;
    }

    /**
     * The accessor pair is named `getLiveLocation` / `setLiveLocation`, without the `is` prefix of
     * the field.
     */
    public Boolean getLiveLocation() {
        return this.isLiveLocation;
    }

    public Coordinate getLocation() {
        return this.location;
    }

    public String getLocationAccuracy() {
        return this.locationAccuracy;
    }

    public String getLocationCapturedTimeStamp() {
        return this.locationCapturedTimeStamp;
    }

    public Long getParentEntityId() {
        return this.parentEntityId;
    }

    public String getParentEntityName() {
        return this.parentEntityName;
    }

    public Long getReferenceEntityId1() {
        return this.referenceEntityId1;
    }

    public String getReferenceEntityName1() {
        return this.referenceEntityName1;
    }

    public Long getTemplateId() {
        return this.templateId;
    }

    public Long getToStateId() {
        return this.toStateId;
    }

    public boolean isRelatedEntityData() {
        return this.relatedEntityData;
    }

    public boolean isStatusChange() {
        return this.statusChange;
    }

    public void setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public void setJobStatusChangeInputs(UpdateJobStatusInputs jobStatusChangeInputs) {
        this.jobStatusChangeInputs = jobStatusChangeInputs;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLiveLocation(Boolean isLiveLocation) {
        this.isLiveLocation = isLiveLocation;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationCapturedTimeStamp(String locationCapturedTimeStamp) {
        this.locationCapturedTimeStamp = locationCapturedTimeStamp;
    }

    public void setParentEntityId(Long parentEntityId) {
        this.parentEntityId = parentEntityId;
    }

    public void setParentEntityName(String parentEntityName) {
        this.parentEntityName = parentEntityName;
    }

    /**
     * Returns `this`, so it chains, e.g. `new
     * DistaEntityCreateInputs(...).setReferenceEntityId1(5L).setReferenceEntityName1("x").setRelatedEntityData(true)`.
     * The `void` setters cannot sit in such a chain.
     */
    public DistaEntityCreateInputs setReferenceEntityId1(Long referenceEntityId1) {
        this.referenceEntityId1 = referenceEntityId1;
        return this;
    }

    public DistaEntityCreateInputs setReferenceEntityName1(String referenceEntityName1) {
        this.referenceEntityName1 = referenceEntityName1;
        return this;
    }

    public DistaEntityCreateInputs setRelatedEntityData(boolean relatedEntityData) {
        this.relatedEntityData = relatedEntityData;
        return this;
    }

    /**
     * Returns `void`, unlike the reference and related-data setters, so it must be called as a
     * separate statement.
     */
    public void setStatusChange(boolean statusChange) {
        this.statusChange = statusChange;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setToStateId(Long toStateId) {
        this.toStateId = toStateId;
    }

    @Override
    public String toString() {
        // Builds a text like `DistaEntityCreateInputs{templateId=3, ..., parentEntityName='A',
        // ...}`. String fields are wrapped in single quotes. Nulls appear as the text `null`, so a
        // missing name prints as `'null'`. The `fields` list and nested objects use their own
        // `toString`.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DistaEntityCreateInputs{templateId=");
        stringBuilder.append(this.templateId);
        stringBuilder.append(", distaEntitiesId=");
        stringBuilder.append(this.distaEntitiesId);
        stringBuilder.append(", parentEntityId=");
        stringBuilder.append(this.parentEntityId);
        stringBuilder.append(", parentEntityName='");
        stringBuilder.append(this.parentEntityName);
        stringBuilder.append('\'');
        stringBuilder.append(", level=");
        stringBuilder.append(this.level);
        stringBuilder.append(", fields=");
        stringBuilder.append(this.fields);
        stringBuilder.append(", referenceEntityId1=");
        stringBuilder.append(this.referenceEntityId1);
        stringBuilder.append(", referenceEntityName1='");
        stringBuilder.append(this.referenceEntityName1);
        stringBuilder.append('\'');
        stringBuilder.append(", relatedEntityData=");
        stringBuilder.append(this.relatedEntityData);
        stringBuilder.append(", statusChange=");
        stringBuilder.append(this.statusChange);
        stringBuilder.append(", location=");
        stringBuilder.append(this.location);
        stringBuilder.append(", locationAccuracy='");
        stringBuilder.append(this.locationAccuracy);
        stringBuilder.append('\'');
        stringBuilder.append(", isLiveLocation=");
        stringBuilder.append(this.isLiveLocation);
        stringBuilder.append(", locationCapturedTimeStamp='");
        stringBuilder.append(this.locationCapturedTimeStamp);
        stringBuilder.append('\'');
        stringBuilder.append(", jobStatusChangeInputs=");
        stringBuilder.append(this.jobStatusChangeInputs);
        stringBuilder.append(", toStateId=");
        stringBuilder.append(this.toStateId);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
