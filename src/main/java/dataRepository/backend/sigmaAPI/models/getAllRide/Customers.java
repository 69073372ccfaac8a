package dataRepository.backend.sigmaAPI.models.getAllRide;

/**
 * A customer picked up at a point of a ride: display name and employee code.
 */
public class Customers {
    private String DisplayName;

    private String EmpCode;

    public String getDisplayName() {
        return DisplayName;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    @Override
    public String toString() {
        return "ClassPojo [DisplayName = " + DisplayName + ", EmpCode = " + EmpCode + "]";
    }
}
