/*
 * Describes an interlocking grid: its boundary coordinates, center and city points, activation,
 * deactivation, start and end dates, and its owning client, city, store and level. It also holds
 * the grid's distance, ETA, type, processing status and custom fields.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;

import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InterLockingGridDetails {

  private Date activationDate;
  private Boolean active;
  private String area;
  private Coordinate centerCoordinates;
  private Coordinate cityCoordinates;
  private Long cityId;
  private Long clientId;
  private List<Coordinate> coordinateList;
  private Date createdForDate;
  private Boolean currentlyActiveForJobAllocation;
  private Date deactivationDate;
  /**
   * Primitive float, so an unset distance reads as 0 rather than null.
   */
  private float distance;
  /**
   * Lombok names these accessors getETA and setETA after the upper-case field name.
   */
  private float ETA;
  private Date endDate;
  private List<GridCustomFieldDetails> gridCustomFieldDetails;
  private GridType gridType;
  private Long id;
  /**
   * Only a getter is generated, so code outside the class has no setter for this field.
   */
  @Setter(AccessLevel.NONE)
  private InterlockingGridType interlockingGridType;
  private Long levelId;
  private Long masterGridId;
  private String name;
  private ProcessingStatus processingStatus;
  private Date startDate;
  private Long storeId;

}
