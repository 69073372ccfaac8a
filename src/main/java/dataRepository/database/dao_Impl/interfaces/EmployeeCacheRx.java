/*
 * Replaces the whole employee cache inside a deferred Observable: each EmployeeInfo is converted
 * to an EmployeeTable, then the table is cleared and the new rows are inserted.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.backend.sigmaAPI.models.getAllEmployee.EmployeeInfo;
import dataRepository.database.models.EmployeeTable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class EmployeeCacheRx {
    public static Observable replaceEmployees(IEmployeeCache cache, List<EmployeeInfo> employees){
        return Observable.fromCallable(() -> {
            if (employees == null){
                return false;
            }
            List<EmployeeTable> employeeTableList = new ArrayList<>();
            for (EmployeeInfo employee : employees){
                EmployeeTable table = new EmployeeTable(employee);
                employeeTableList.add(table);
            }
            // Clearing comes only after every row is converted, so a failing conversion leaves the
            // old rows in place; a null list emits false and clears nothing.
            cache.getType().clear();
            return cache.getType().insert(employeeTableList) != null;
        });
    }
}
