/*
 * Exposes employee records through one shared instance that wraps a single IEmployeeDao. Insert,
 * update, delete and list replacement are handed to the BaseCacheRx and EmployeeCacheRx helpers.
 * Each helper is given this instance, whose getType returns the wrapped dao, and the helper's
 * Observable is returned unchanged.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.IEmployeeDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.EmployeeCacheRx;
import dataRepository.database.dao_Impl.interfaces.IEmployeeCache;
import dataRepository.database.models.EmployeeTable;

import io.reactivex.Observable;

import java.util.List;

public class EmployeeCache_Impl implements IEmployeeCache {

    /**
     * Created on the first getInstance call and reused after that; nothing in this class resets
     * it.
     */
    private static EmployeeCache_Impl mEmployeeCache_Impl;
    private final IEmployeeDao mIEmployeeDao;

    @Override
    public IEmployeeDao getType() {
        return this.mIEmployeeDao;
    }

    private EmployeeCache_Impl(IEmployeeDao employeeDao) {
        this.mIEmployeeDao = employeeDao;
    }

    /**
     * The dao is used only on the first call. Later calls return the existing instance and ignore
     * their argument, so passing a different dao later has no effect.
     */
    public static IEmployeeCache getInstance(IEmployeeDao employeeDao) {
        if (mEmployeeCache_Impl == null) {
            mEmployeeCache_Impl = new EmployeeCache_Impl(employeeDao);
        }

        return mEmployeeCache_Impl;
    }

    @Override
    public Observable insert(EmployeeTable type) {
        return BaseCacheRx.insertRecord(this,type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable<Integer> getCount() {
        return null;
    }

    @Override
    public Observable update(EmployeeTable type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(EmployeeTable type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable<EmployeeTable> getRecordByPrimaryKey(Integer key) {
        return null;
    }

    @Override
    public Observable<Boolean> clear() {
        return null;
    }

    @Override
    public Observable<List<EmployeeTable>> getList() {
        return null;
    }

    @Override
    public LiveData<List<EmployeeTable>> getLiveList() {
        return null;
    }

    /**
     * Replacing the whole list goes to EmployeeCacheRx.replaceEmployees rather than to the
     * BaseCacheRx helpers used by the insert overloads.
     */
    @Override
    public Observable clearAndInsert(List typeList) {
        return EmployeeCacheRx.replaceEmployees(this, typeList);
    }

    @Override
    public Observable<Integer> deleteRecordByPrimaryKey(Integer key) {
        return null;
    }
}
