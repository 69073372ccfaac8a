/*
 * Input for creating a job: template id, level, field values, and the captured location with its
 * accuracy and timestamp.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JobCreateInputs {

  private List<FieldInfo> fields;
  private Long level;
  /**
   * Lombok accessors are turned off here, so the hand-written methods below expose this field as
   * getLiveLocation and setLiveLocation.
   */
  @Getter(AccessLevel.NONE)
  @Setter(AccessLevel.NONE)
  private Boolean isLiveLocation;
  private Coordinate location;
  private String locationAccuracy;
  private String locationCapturedTimeStamp;
  /**
   * When the caller never sets it, the schedule flag stays true.
   */
  private Boolean scheduleFlag = true;
  private Long templateId;

  public Boolean getLiveLocation() {
    return isLiveLocation;
  }

  public void setLiveLocation(Boolean isLiveLocation) {
    this.isLiveLocation = isLiveLocation;
  }

}
