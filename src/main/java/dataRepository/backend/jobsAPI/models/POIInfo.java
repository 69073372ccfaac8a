/*
 * Holds one point of interest: its place identity and address, map position, icon, rating, type
 * lists, the village and project levels it belongs to, a client id and who created or last updated
 * it and when. The class has no constructor of its own, so the default one leaves every field
 * null, and values arrive only through the setters or the public audit fields. Nothing here checks
 * values or keeps fields consistent with each other.
 */
package dataRepository.backend.jobsAPI.models;

import java.util.Date;
import java.util.List;

public class POIInfo {
    private Long id;
    private Long templateId;
    /**
     * Boxed Booleans, so each can be true, false or null; callers testing them must handle null
     * before unboxing.
     */
    private Boolean isDeleted;
    private Boolean isActive;
    private String formattedAddress;
    private String name;
    private String placeId;
    private String icon;
    /**
     * Boxed Float coordinates, null when unset; unboxing a null one to a primitive throws
     * NullPointerException.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Kept as a string, not a number; nothing here parses it.
     */
    private String rating;
    /**
     * types and searchedTypes are two separate lists, each stored as given and never merged or
     * compared here.
     */
    private List<String> types;
    private List<String> searchedTypes;
    private Long villageLevelId;
    /**
     * Holds a list of Long ids, stored and returned by reference.
     */
    private List<Long> projectLevelId;
    private List<String> projectNameList;
    private Long clientId;
    /**
     * These four audit fields are public and also have getters and setters, so code can change
     * them directly without going through a setter.
     */
    public Long updatedBy;
    public Date updatedAt;
    public Long createdBy;
    public Date createdAt;

    public Long getClientId() {
        return clientId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    /**
     * Getter and setter names keep the is prefix, giving getIsActive and setIsActive rather than
     * isActive.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Long> getProjectLevelId() {
        return projectLevelId;
    }

    public List<String> getProjectNameList() {
        return projectNameList;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getSearchedTypes() {
        return searchedTypes;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public List<String> getTypes() {
        return types;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public Long getVillageLevelId() {
        return villageLevelId;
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

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setProjectLevelId(List<Long> projectLevelId) {
        this.projectLevelId = projectLevelId;
    }

    public void setProjectNameList(List<String> projectNameList) {
        this.projectNameList = projectNameList;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSearchedTypes(List<String> searchedTypes) {
        this.searchedTypes = searchedTypes;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setVillageLevelId(Long villageLevelId) {
        this.villageLevelId = villageLevelId;
    }

    @Override
    public String toString() {
        // Prints all twenty-one fields in declaration order, with lists and dates in their own
        // toString forms.
        return "POIInfo [id=" + id + ", templateId=" + templateId + ", isDeleted=" + isDeleted + ", isActive="
                + isActive + ", formattedAddress=" + formattedAddress + ", name=" + name + ", placeId=" + placeId
                + ", icon=" + icon + ", latitude=" + latitude + ", longitude=" + longitude + ", rating=" + rating
                + ", types=" + types + ", searchedTypes=" + searchedTypes + ", villageLevelId=" + villageLevelId
                + ", projectLevelId=" + projectLevelId + ", projectNameList=" + projectNameList + ", clientId="
                + clientId + ", updatedBy=" + updatedBy + ", updatedAt=" + updatedAt + ", createdBy=" + createdBy
                + ", createdAt=" + createdAt + "]";
    }
}
