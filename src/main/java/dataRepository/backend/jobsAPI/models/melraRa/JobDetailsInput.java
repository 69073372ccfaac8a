/*
 * Pairs an asset id with a Coordinate; both start null and the setters store the given references
 * unchanged.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import dataRepository.backend.assetAPI.models.Coordinate;

public class JobDetailsInput {

  private Long assetId;
  private Coordinate location;

  //region Getters
  public Long getAssetId() {
    return assetId;
  }

  public Coordinate getLocation() {
    return location;
  }

  //endregion

  //region Setters


  public void setAssetId(Long assetId) {
    this.assetId = assetId;
  }

  public void setLocation(Coordinate location) {
    this.location = location;
  }
  //endregion
}
