/*
 * Full shop record held as plain data: identity, owner and business text, location, audit stamps,
 * visit data, the template it came from and its section list. The getters and setters only read
 * and write fields, with no validation or copying, so callers share the stored list and Date
 * objects with the record. toString reports only a subset of the fields.
 */
package dataRepository.backend.templateAPI.models.shop;

import dataRepository.backend.templateAPI.models.SectionInfo;

import java.util.Date;
import java.util.List;

public class ShopDetails {
    /**
     * Primitive flag, so an unset record reads as false rather than null; deleted behaves the same
     * way.
     */
    private boolean active;
    private String address;
    private String businessName;
    /**
     * The createdAt/createdBy and updatedAt/updatedBy pairs are set independently, and nothing
     * here keeps them in step.
     */
    private Date createdAt;
    private Long createdBy;
    private boolean deleted;
    private String description;
    private Date establishDate;
    private Long id;
    private Date lastVisitedDate;

    /**
     * Coordinates are Float wrappers, so a record without a location returns null from both
     * getters; Float keeps only about seven significant digits.
     */
    private Float latitude;
    /**
     * Long wrappers, so level and templateId stay null until set.
     */
    private Long level;

    private Float longitude;
    private String mobileNo;
    private String ownerName;
    /**
     * Holds whatever list reference setSectionList received, so changes made through
     * getSectionList also change this record.
     */
    private List<SectionInfo> sectionList;
    private String size;
    private Long templateId;
    private String type;
    private Date updatedAt;
    private Long updatedBy;
    /**
     * Like size and type, visitFrequency is free text; no set of allowed values is enforced here.
     */
    private String visitFrequency;

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    public Date getEstablishDate() {
        return establishDate;
    }

    public Long getId() {
        return id;
    }

    public Date getLastVisitedDate() {
        return lastVisitedDate;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Long getLevel() {
        return level;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public List<SectionInfo> getSectionList() {
        return sectionList;
    }

    public String getSize() {
        return size;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public String getVisitFrequency() {
        return visitFrequency;
    }

    /**
     * The two boolean getters use the is prefix; every other property uses get.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstablishDate(Date establishDate) {
        this.establishDate = establishDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastVisitedDate(Date lastVisitedDate) {
        this.lastVisitedDate = lastVisitedDate;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Stores the reference as given, without a copy, and accepts null.
     */
    public void setSectionList(List<SectionInfo> sectionList) {
        this.sectionList = sectionList;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setVisitFrequency(String visitFrequency) {
        this.visitFrequency = visitFrequency;
    }

    @Override
    public String toString() {
        // Leaves out active, address, deleted, the audit fields, lastVisitedDate, level,
        // sectionList and visitFrequency; null values print as "null".
        return "ShopDetails [id=" + id + ", businessName=" + businessName + ", ownerName=" + ownerName + ", size="
                + size + ", type=" + type + ", mobileNo=" + mobileNo + ", latitude=" + latitude + ", longitude="
                + longitude + ", description=" + description + ", establishDate=" + establishDate + ", templateId="
                + templateId + "]";
    }
}
