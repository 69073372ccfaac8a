/*
 * Describes a grid area for a client: its outline as a list of coordinates, its city and center
 * points, a grid type, processing status, activation window and attached custom-field and
 * interlocking-grid lists. Most members are plain accessors over nullable wrapper and Date fields;
 * the one computed member, getPolygon, turns the stored coordinate list into map-library LatLng
 * points. The only constructor takes the interlocking-grid list, so every instance starts with
 * that list set (possibly null) and every other field empty until its setter runs.
 */
package dataRepository.backend.jobsAPI.models;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.backend.assetAPI.models.Coordinate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MasterGridDetails {
	private Long id;

	private String name;

	/**
	 * Outline points read by getPolygon; null entries are tolerated there and skipped.
	 */
	private List<Coordinate> coordinateList;

	private GridType gridType;

	private Long clientId;

	private Long levelId;

	/**
	 * Boxed Boolean, so it has three states: true, false and null when never set.
	 */
	private Boolean active;

	private Long cityId;

	private String area;

	private Long masterGridId;

	private Coordinate cityCoordinates;

	private Coordinate centerCoordinates;

	/**
	 * Primitive floats, so ETA and distance read 0 when never set rather than null.
	 */
	private float ETA;

	private float distance;

	private Long storeId;

	private Date startDate;

	private Date endDate;

	private Date createdForDate;

	private ProcessingStatus processingStatus;

	private Date activationDate;

	private Date deactivationDate;

	private List<GridCustomFieldDetails> gridCustomFieldDetails;

	private List<InterLockingGridDetails> interLockingGridDetails;

	/**
	 * Sole constructor; there is no no-argument form, so code that builds this object must supply
	 * the interlocking-grid list, which is stored as given.
	 */
	public MasterGridDetails(List<InterLockingGridDetails> interLockingGridDetails) {
		this.interLockingGridDetails = interLockingGridDetails;
	}

	public Date getActivationDate() {
		return activationDate;
	}

	public Boolean getActive() {
		return active;
	}

	public String getArea() {
		return area;
	}

	public Coordinate getCenterCoordinates() {
		return centerCoordinates;
	}

	public Coordinate getCityCoordinates() {
		return cityCoordinates;
	}

	public Long getCityId() {
		return cityId;
	}

	public Long getClientId() {
		return clientId;
	}

	public List<Coordinate> getCoordinateList() {
		return coordinateList;
	}

	public Date getCreatedForDate() {
		return createdForDate;
	}

	public Boolean getCurrentlyActiveForJobAllocation() {
		return currentlyActiveForJobAllocation;
	}

	public Date getDeactivationDate() {
		return deactivationDate;
	}

	public float getDistance() {
		return distance;
	}

	public float getETA() {
		return ETA;
	}

	public Date getEndDate() {
		return endDate;
	}

	public List<GridCustomFieldDetails> getGridCustomFieldDetails() {
		return gridCustomFieldDetails;
	}

	public GridType getGridType() {
		return gridType;
	}

	public Long getId() {
		return id;
	}

	public List<InterLockingGridDetails> getInterLockingGridDetails() {
		return interLockingGridDetails;
	}

	public Long getLevelId() {
		return levelId;
	}

	public Long getMasterGridId() {
		return masterGridId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds a new list on each call: returns null when coordinateList is null, an empty list when
	 * it is empty, and otherwise one LatLng per non-null coordinate in the same order. For
	 * example, [(12.9, 77.6), null, (13.0, 77.7)] yields two points. Every non-null coordinate
	 * must have non-null latitude and longitude, since doubleValue is called on both; the returned
	 * list is separate from coordinateList, so editing it leaves the stored outline unchanged.
	 */
	public List<LatLng> getPolygon() {
		if (coordinateList == null)
			return null;

		List<LatLng> polygon = new ArrayList<>();
		for (Coordinate coordinate : coordinateList) {
			if (coordinate == null)
				continue;

			polygon.add(new LatLng(coordinate.getLatitude().doubleValue(), coordinate.getLongitude().doubleValue()));
		}
		return polygon;
	}

	public ProcessingStatus getProcessingStatus() {
		return processingStatus;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setActivationDate(Date activationDate) {
		this.activationDate = activationDate;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCenterCoordinates(Coordinate centerCoordinates) {
		this.centerCoordinates = centerCoordinates;
	}

	public void setCityCoordinates(Coordinate cityCoordinates) {
		this.cityCoordinates = cityCoordinates;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setCoordinateList(List<Coordinate> coordinateList) {
		this.coordinateList = coordinateList;
	}

	public void setCreatedForDate(Date createdForDate) {
		this.createdForDate = createdForDate;
	}

	public void setCurrentlyActiveForJobAllocation(Boolean currentlyActiveForJobAllocation) {
		this.currentlyActiveForJobAllocation = currentlyActiveForJobAllocation;
	}

	public void setDeactivationDate(Date deactivationDate) {
		this.deactivationDate = deactivationDate;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * The field is spelled ETA and the parameter eTA, so the names differ and no this qualifier is
	 * needed.
	 */
	public void setETA(float eTA) {
		ETA = eTA;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setGridCustomFieldDetails(List<GridCustomFieldDetails> gridCustomFieldDetails) {
		this.gridCustomFieldDetails = gridCustomFieldDetails;
	}

	public void setGridType(GridType gridType) {
		this.gridType = gridType;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInterLockingGridDetails(List<InterLockingGridDetails> interLockingGridDetails) {
		this.interLockingGridDetails = interLockingGridDetails;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public void setMasterGridId(Long masterGridId) {
		this.masterGridId = masterGridId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProcessingStatus(ProcessingStatus processingStatus) {
		this.processingStatus = processingStatus;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * Declared after the accessors that use it; Java field order does not affect them, and it is
	 * null until set.
	 */
	private Boolean currentlyActiveForJobAllocation;

	@Override
	public String toString() {
		// Prints all twenty-four fields, including the raw coordinate list rather than the LatLng
		// polygon.
		return "MasterGridDetails [id=" + id + ", name=" + name + ", coordinateList=" + coordinateList + ", gridType="
				+ gridType + ", clientId=" + clientId + ", levelId=" + levelId + ", active=" + active + ", cityId="
				+ cityId + ", area=" + area + ", masterGridId=" + masterGridId + ", cityCoordinates=" + cityCoordinates
				+ ", centerCoordinates=" + centerCoordinates + ", ETA=" + ETA + ", distance=" + distance + ", storeId="
				+ storeId + ", startDate=" + startDate + ", endDate=" + endDate + ", createdForDate=" + createdForDate
				+ ", processingStatus=" + processingStatus + ", activationDate=" + activationDate
				+ ", deactivationDate=" + deactivationDate + ", gridCustomFieldDetails=" + gridCustomFieldDetails
				+ ", interLockingGridDetails=" + interLockingGridDetails + ", currentlyActiveForJobAllocation="
				+ currentlyActiveForJobAllocation + "]";
	}

}
