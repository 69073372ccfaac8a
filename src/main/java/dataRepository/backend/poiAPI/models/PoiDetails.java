/*
 * Holds one point of interest as returned by the lookup by asset: ids, location, title, sections,
 * flags and audit fields. The single constructor takes every field in a fixed order, so a caller
 * building one by hand must match it, passing the two booleans between sectionList and updatedBy.
 * toString prints every field, with the title in quotes and the section list last.
 */
package dataRepository.backend.poiAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.templateAPI.models.SectionInfo;

import java.util.Date;
import java.util.List;

public class PoiDetails {
  private Long          poiId;
  private Long          templateId;
  private Coordinate geoPoint;
  private String title;
  private List<SectionInfo> sectionList;
  /**
   * The flags and audit fields are protected rather than private, so subclasses can reach them
   * directly without going through the setters.
   */
  protected boolean deleted;
  protected boolean active;
  protected Long    updatedBy;
  protected Date    updatedAt;
  protected Long    createdBy;
  protected Date    createdAt;
  
  /**
   * Each argument is stored as given, including null lists and dates. No no-argument constructor
   * is declared here.
   */
  public PoiDetails( Long poiId, Long templateId, Coordinate geoPoint, String title,
                    List<SectionInfo> sectionList, boolean deleted, boolean active, Long updatedBy, Date updatedAt, Long createdBy, Date createdAt) {
    this.poiId = poiId;
    this.templateId = templateId;
    this.geoPoint = geoPoint;
    this.title = title;
    this.sectionList = sectionList;
    this.deleted = deleted;
    this.active = active;
    this.updatedBy = updatedBy;
    this.updatedAt = updatedAt;
    this.createdBy = createdBy;
    this.createdAt = createdAt;
  }
  
  public Date getCreatedAt() {
    return createdAt;
  }
  
  public Long getCreatedBy() {
    return createdBy;
  }
  
  public Coordinate getGeoPoint() {
    return geoPoint;
  }
  
  public Long getPoiId() {
    return poiId;
  }
  
  
  public List<SectionInfo> getSectionList() {
    return sectionList;
  }
  
  public Long getTemplateId() {
    return templateId;
  }
  
  public String getTitle() {
    return title;
  }
  
  public Date getUpdatedAt() {
    return updatedAt;
  }
  
  public Long getUpdatedBy() {
    return updatedBy;
  }
  
  
  /**
   * Getters for the two primitive booleans use the is prefix and never return null.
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
  
  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }
  
  public void setCreatedBy(Long createdBy) {
    this.createdBy = createdBy;
  }
  
  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }
  
  public void setGeoPoint(Coordinate geoPoint) {
    this.geoPoint = geoPoint;
  }
  
  public void setPoiId(Long poiId) {
    this.poiId = poiId;
  }
  
  
  public void setSectionList(List<SectionInfo> sectionList) {
    this.sectionList = sectionList;
  }
  
  public void setTemplateId(Long templateId) {
    this.templateId = templateId;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }
  
  public void setUpdatedBy(Long updatedBy) {
    this.updatedBy = updatedBy;
  }
  
  
  @Override
  public String toString() {
    // Relies on the toString of Coordinate, of Date and of each SectionInfo in the list, and
    // prints null for any unset reference.
    return "PoiDetails{" + "poiId=" + poiId + ", templateId=" + templateId + ", deleted=" + deleted + ", active=" + active + ", geoPoint=" + geoPoint + ", title='" + title + '\'' + ", updatedBy=" + updatedBy + ", updatedAt=" + updatedAt + ", createdBy=" + createdBy + ", createdAt=" + createdAt +
        ", sectionList=" + sectionList + '}';
  }
}
