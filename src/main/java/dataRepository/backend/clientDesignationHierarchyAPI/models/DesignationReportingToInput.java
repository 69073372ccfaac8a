/*
 * Describes one entry in a reporting chain: person details, designation name, label and code,
 * level data, and a flag for whether the entry is also a user. It is built only through its
 * default constructor and setters. It is the element type of the reportingTo list in the hierarchy
 * output class, which is Serializable as well, and toString lists every field including the flag.
 */
package dataRepository.backend.clientDesignationHierarchyAPI.models;

import java.io.Serializable;

/**
 * Has no explicit constructor, so the implicit no-argument one leaves every String null and the
 * flag false.
 */
public class DesignationReportingToInput implements Serializable {

    private String id;
    private String clientId;
    private String name;
    private String emailId;
    private String mobileNumber;
    /**
     * Stored separately from designation and designationLabel; the three are set independently and
     * nothing here keeps them consistent.
     */
    private String designationName;
    private String designationLabel;
    private String designation;
    private String levelIdList;
    private String designationLevel;
    /**
     * A primitive, so it reads false rather than null when never set.
     */
    private boolean isAlsoUser;

    public String getClientId() {
        return clientId;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDesignationLabel() {
        return designationLabel;
    }

    public String getDesignationLevel() {
        return designationLevel;
    }

    public String getDesignationName() {
        return designationName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getId() {
        return id;
    }

    public String getLevelIdList() {
        return levelIdList;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * With accessors named isAlsoUser and setAlsoUser, JavaBeans-style introspection sees a
     * boolean property called alsoUser, while the field itself is named isAlsoUser.
     */
    public boolean isAlsoUser() {
        return isAlsoUser;
    }

    public void setAlsoUser(boolean alsoUser) {
        isAlsoUser = alsoUser;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignationLabel(String designationLabel) {
        this.designationLabel = designationLabel;
    }

    public void setDesignationLevel(String designationLevel) {
        this.designationLevel = designationLevel;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelIdList(String levelIdList) {
        this.levelIdList = levelIdList;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DesignationReportingToInput [" +
                "id=" + id + ", " +
                "clientId=" + clientId + ", " +
                "name=" + name + ", " +
                "emailId=" + emailId + ", " +
                "mobileNumber=" + mobileNumber + ", " +
                "designationName=" + designationName + ", " +
                "designationLabel=" + designationLabel + ", " +
                "designation=" + designation + ", " +
                "levelIdList=" + levelIdList + ", " +
                "designationLevel=" + designationLevel + ", " +
                "isAlsoUser=" + isAlsoUser + "]";
    }
}
