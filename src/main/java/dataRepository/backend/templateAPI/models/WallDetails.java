/*
 * Holds the full record of one wall: client and owner details, project and village levels,
 * dimensions, rate, coordinates, type, media, tags, section layout and a custom script path. It
 * also records who created and last updated the wall, and when. Each property is a boxed type or a
 * reference with a plain getter and setter, so any of them can be null and nothing checks them
 * against each other.
 */
package dataRepository.backend.templateAPI.models;

import dataRepository.backend.templateAPI.enums.WallType;

import java.util.Date;
import java.util.List;

public class WallDetails {

	private Long id;
	private Long clientId;
	private Long projectLevel;
	private Long villageLevel;
	private Long templateId;
	private String name;
	private String projectName;
	private String ownerName;
	/**
	 * Held as a Long, so only digits are kept and a leading zero cannot be stored.
	 */
	private Long ownerMobileNo;
	/**
	 * Dimensions are whole numbers; fractional values cannot be stored.
	 */
	private Long length;
	private Long height;
	private Long width;
	/**
	 * Kept as text, so it is not parsed or checked as a number here.
	 */
	private String rate;
	/**
	 * Float keeps about seven significant digits, so a latitude of 12.3456789 is stored as roughly
	 * 12.345679.
	 */
	private Float latitude;
	private Float longitude;
	private WallType wallType;
	private String media;
	/**
	 * Each flag may be null; unboxing a null one in a condition throws NullPointerException.
	 */
	private Boolean isDeleted;
	private Boolean isActive;
	private List<String> tagList;
	/**
	 * Sorting this list with Collections.sort uses SectionInfo.compareTo, which orders by position
	 * and throws if any position is null.
	 */
	private List<SectionInfo> sectionList;
	private String customJavascriptFilePath;

	// Audit fields
    private Long createdBy;
    public Date createdAt;
    private Long updatedBy;
    private Date updatedAt;

	/**
	 * All fields start null.
	 */
	public WallDetails() {
		super();
	}

	public Long getClientId() {
		return clientId;
	}

	/**
	 * The Date is returned by reference and is mutable, so calling setTime on the result changes
	 * this record.
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public String getCustomJavascriptFilePath() {
		return customJavascriptFilePath;
	}

	public Long getHeight() {
		return height;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public Float getLatitude() {
		return latitude;
	}

	public Long getLength() {
		return length;
	}

	public Float getLongitude() {
		return longitude;
	}

	public String getMedia() {
		return media;
	}

	public String getName() {
		return name;
	}

	public Long getOwnerMobileNo() {
		return ownerMobileNo;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public Long getProjectLevel() {
		return projectLevel;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRate() {
		return rate;
	}

	public List<SectionInfo> getSectionList() {
		return sectionList;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public Long getUpdatedBy() {
		return updatedBy;
	}

	public Long getVillageLevel() {
		return villageLevel;
	}
	public WallType getWallType() {
		return wallType;
	}
	public Long getWidth() {
		return width;
	}
	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	public void setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
	}

	public void setCustomJavascriptFilePath(String customJavascriptFilePath) {
		this.customJavascriptFilePath = customJavascriptFilePath;
	}

	public void setHeight(Long height) {
		this.height = height;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLength(Long length) {
		this.length = length;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerMobileNo(Long ownerMobileNo) {
		this.ownerMobileNo = ownerMobileNo;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setProjectLevel(Long projectLevel) {
		this.projectLevel = projectLevel;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setSectionList(List<SectionInfo> sectionList) {
		this.sectionList = sectionList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
	}

	public void setVillageLevel(Long villageLevel) {
		this.villageLevel = villageLevel;
	}
	public void setWallType(WallType wallType) {
		this.wallType = wallType;
	}
	public void setWidth(Long width) {
		this.width = width;
	}



}
