/*
 * Holds one employee's display name and employee code as plain text, read and written only through
 * getters and setters.
 */
package dataRepository.backend.sigmaAPI.models.getAllEmployee;

public class EmployeeInfo {
    private String DisplayName;

    private String EmpCode;

    public String getDisplayName ()
    {
        return DisplayName;
    }

    public String getEmpCode ()
    {
        return EmpCode;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }
}
