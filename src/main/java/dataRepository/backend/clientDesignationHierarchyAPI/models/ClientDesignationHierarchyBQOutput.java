/*
 * Carries one person's place in a designation hierarchy: identity and contact fields, designation
 * name, label and level, a level-id string, and a list of entries this person reports to. It is
 * filled either through the nine-argument constructor or field by field through the setters. Being
 * Serializable, it can be written out with Java serialization together with its reporting entries,
 * which are Serializable too, as long as the list implementation in use is serializable.
 */
package dataRepository.backend.clientDesignationHierarchyAPI.models;

import java.io.Serializable;
import java.util.List;

public class ClientDesignationHierarchyBQOutput implements Serializable {

    /**
     * Stays null after either constructor, since only setReportingTo fills it, so readers of
     * getReportingTo must handle null.
     */
    private  List<DesignationReportingToInput> reportingTo;
    private  String id;
    private  String clientId;
    private  String name;
    private  String uniqueId;
    private  String mobileNumber;
    private  String designationLabel;
    private  String designation;
    /**
     * Held as one String exactly as given; nothing here splits or checks it.
     */
    private  String levelIdList;
    private  String designationLevel;

    /**
     * Leaves every field null, so the object can be built empty and then filled through the
     * setters.
     */
    public ClientDesignationHierarchyBQOutput() {
    }

    /**
     * Argument order matters because all nine parameters are Strings. Swapping two of them, such
     * as name and uniqueId, still compiles and silently stores the values in the wrong fields. The
     * reporting list is not a parameter.
     */
    public ClientDesignationHierarchyBQOutput(String id, String clientId, String name, String uniqueId,  String mobileNumber, String designationLabel , String designation, String levelIdList, String designationLevel) {
        this.id = id;
        this.clientId = clientId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.mobileNumber = mobileNumber;
        this.designationLabel = designationLabel;
        this.designation = designation;
        this.levelIdList = levelIdList;
        this.designationLevel = designationLevel;
    }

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

    public List<DesignationReportingToInput> getReportingTo() {
        return reportingTo;
    }

    public String getUniqueId() {
        return uniqueId;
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

    /**
     * Stores the given list itself, so later changes to that list show through getReportingTo.
     */
    public void setReportingTo(List<DesignationReportingToInput> reportingTo) {
        this.reportingTo = reportingTo;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        return "ClientDesignationHierarchyBQOutput [" +
                "id=" + id + ", " +
                "clientId=" + clientId + ", " +
                "name=" + name + ", " +
                "emailId=" + uniqueId + ", " +
                "mobileNumber=" + mobileNumber + ", " +
                "designationLabel=" + designationLabel + ", " +
                "designation=" + designation + ", " +
                "levelIdList=" + levelIdList + ", " +
                "designationLevel=" + designationLevel + ", " +
                "reportingTo=]";
    }
}
