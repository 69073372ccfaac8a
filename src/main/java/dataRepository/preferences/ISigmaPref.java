/*
 * Declares two keys and getter and setter pairs for an EmployeeDetails object and a role string.
 */
package dataRepository.preferences;

import dataRepository.backend.sigmaAPI.models.authenticate.EmployeeDetails;

public interface ISigmaPref {
    String KEY_EMP_DETAILS = "KEY_EMP_DETAILS";
    String KEY_EMP_ROLE = "KEY_EMP_ROLE";

    EmployeeDetails getEmployeeDetails();

    void setEmployeeDetails(EmployeeDetails employeeDetails);

    String getEmployeeRole();

    void setEmployeeRole(String employeeRole);


}
