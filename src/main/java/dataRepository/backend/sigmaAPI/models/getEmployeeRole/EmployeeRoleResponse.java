/*
 * Holds the status and message of the employee role reply; isSuccess reports whether the status
 * reads Success.
 */
package dataRepository.backend.sigmaAPI.models.getEmployeeRole;

public class EmployeeRoleResponse {

    private String Message;

    private String Status;

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Ignores letter case, so SUCCESS passes; a null status gives false instead of throwing.
     */
    public boolean isSuccess() {

        return (Status != null && Status.equalsIgnoreCase("Success"));
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = " + Status + ", Message = " + Message + "]";
    }
}
