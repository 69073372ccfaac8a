package dataRepository.database.models;

import dataRepository.backend.sigmaAPI.models.getAllEmployee.EmployeeInfo;

/**
 * Row of TBL_EMPLOYEE: a local copy of an employee's display name and code; id is given by the
 * database.
 */
public class EmployeeTable {

    private Integer id;

    private String name;

    private String empCode;

    public EmployeeTable() {
    }

    public EmployeeTable(EmployeeInfo employeeInfo) {
        this.name = employeeInfo.getDisplayName();
        this.empCode = employeeInfo.getEmpCode();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }
}
