/*
 * Adds employee lookups by a display-name pattern to the base writes, both one-shot and as
 * observable LiveData, plus a table-wide clear.
 */
package dataRepository.database.dao;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.EmployeeTable;

import java.util.List;

public interface IEmployeeDao extends IBaseDao<EmployeeTable> {
    List<EmployeeTable> getEmployees(String name);

    LiveData<List<EmployeeTable>> getLiveEmployees(String name);

    void clear();

}
