package dataRepository.database.dao_Impl.interfaces;

import dataRepository.backend.sigmaAPI.models.getAllEmployee.EmployeeInfo;
import dataRepository.database.dao.IEmployeeDao;
import dataRepository.database.models.EmployeeTable;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface for any employee related data operations
 */
public interface IEmployeeCache extends IBaseCache<IEmployeeDao, EmployeeTable, Integer> {

    // Clears the table and then adds the provided entries.
    Observable<Boolean> clearAndInsert(List<EmployeeInfo> employeeInfo);

}
