/*
 * Holds the fields a caller sends to identify a designation hierarchy entry: record id, client id,
 * email id, designation, level-id string and designation level. It has no behaviour beyond storing
 * values. The empty constructor with setters and the six-argument constructor are two ways to fill
 * the same fields, and toString prints all six.
 */
package dataRepository.backend.clientDesignationHierarchyAPI.models;

public class ClientDesignationHierarchyInput {

    private String id;
    private String clientId;
    private String emailId;
    private String designation;
    /**
     * Kept as a single String; any splitting into separate ids happens wherever the value is read.
     */
    private String levelIdList;
    private String designationLevel;

    public ClientDesignationHierarchyInput() {
    }

    /**
     * All six parameters are Strings in the order id, clientId, emailId, designation, levelIdList,
     * designationLevel, so the compiler cannot catch a swapped pair.
     */
    public ClientDesignationHierarchyInput(String id, String clientId, String emailId, String designation, String levelIdList, String designationLevel) {
        this.id = id;
        this.clientId = clientId;
        this.emailId = emailId;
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

    public String getDesignationLevel() {
        return designationLevel;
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

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignationLevel(String designationLevel) {
        this.designationLevel = designationLevel;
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

    @Override
    public String toString() {
        return "ClientDesignationHierarchyInput [" +
                "id=" + id + ", " +
                "clientId=" + clientId + ", " +
                "emailId=" + emailId + ", " +
                "designation=" + designation + ", " +
                "levelIdList=" + levelIdList + ", " +
                "designationLevel=" + designationLevel + "]";
    }
}
