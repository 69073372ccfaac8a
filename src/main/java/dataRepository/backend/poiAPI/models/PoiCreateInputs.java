/*
 * Holds the body of a create call: the template id, a list of FieldInfo values and a Coordinate
 * for the point. Each is null until its setter runs and is stored as given.
 */
package dataRepository.backend.poiAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class PoiCreateInputs {
  private List<FieldInfo> fields;
  private Long          templateId;
  private Coordinate geoPoint;
  
  public List<FieldInfo> getFields() {
    return fields;
  }
  
  public Coordinate getGeoPoint() {
    return geoPoint;
  }
  
  
  public Long getTemplateId() {
    return templateId;
  }
  
  public void setFields(List<FieldInfo> fields) {
    this.fields = fields;
  }
  
  public void setGeoPoint(Coordinate geoPoint) {
    this.geoPoint = geoPoint;
  }
  
  public void setTemplateId(Long templateId) {
    this.templateId = templateId;
  }
}
