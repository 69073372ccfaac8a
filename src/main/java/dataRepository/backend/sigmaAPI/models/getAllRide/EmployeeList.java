package dataRepository.backend.sigmaAPI.models.getAllRide;

/**
 * An employee at a pickup point, sent by employee code only.
 */
public class EmployeeList {
    private String EmpCode;

    public EmployeeList(String empCode) {
        this.EmpCode = empCode;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    @Override
    public String toString() {
        return "ClassPojo [EmpCode = " + EmpCode + "]";
    }
}
