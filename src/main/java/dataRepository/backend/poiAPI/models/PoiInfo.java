/*
 * Holds a point of interest linked to an asset and a client, with its template, location, and
 * deleted and active flags. All fields are mutable through setters that make no checks.
 */
package dataRepository.backend.poiAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;

public class PoiInfo {
  private Long assetId;
  private Long poiId;
  /**
   * Primitive booleans named with an is prefix, so they read false until set. Their accessors are
   * isDeleted, isActive, setDeleted and setActive.
   */
  private boolean     isDeleted;
  private boolean     isActive;
  private Long        clientId;
  private Long        templateId;
  private Coordinate geoPoint;
  
  public Long getAssetId() {
    return assetId;
  }
  
  public Long getClientId() {
    return clientId;
  }
  
  public Coordinate getGeoPoint() {
    return geoPoint;
  }
  
  public Long getPoiId() {
    return poiId;
  }
  
  public Long getTemplateId() {
    return templateId;
  }
  
  public boolean isActive() {
    return isActive;
  }
  
  public boolean isDeleted() {
    return isDeleted;
  }
  
  public void setActive(boolean active) {
    isActive = active;
  }
  
  public void setAssetId(Long assetId) {
    this.assetId = assetId;
  }
  
  public void setClientId(Long clientId) {
    this.clientId = clientId;
  }
  
  public void setDeleted(boolean deleted) {
    isDeleted = deleted;
  }
  
  public void setGeoPoint(Coordinate geoPoint) {
    this.geoPoint = geoPoint;
  }
  
  public void setPoiId(Long poiId) {
    this.poiId = poiId;
  }
  
  public void setTemplateId(Long templateId) {
    this.templateId = templateId;
  }
}
