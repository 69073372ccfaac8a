/*
 * Holds the body of an update call: the id of the point to change and the list of FieldInfo values
 * to send.
 */
package dataRepository.backend.poiAPI.models;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class PoiUpdateInputs {
  private List<FieldInfo> fields;
  private Long          poiId;
  
  public List<FieldInfo> getFields() {
    return fields;
  }
  
  public Long getPoiId() {
    return poiId;
  }
  
  public void setFields(List<FieldInfo> fields) {
    this.fields = fields;
  }
  
  public void setPoiId(Long poiId) {
    this.poiId = poiId;
  }
}
