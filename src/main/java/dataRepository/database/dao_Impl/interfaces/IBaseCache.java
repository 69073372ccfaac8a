/*
 * Declares the shared contract of the table caches, typed by their DAO, entity and primary key.
 * Reads and writes come back as Observables, the full list is also offered as LiveData, and
 * getType exposes the DAO that helper classes use to run the queries.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.IBaseDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface describing methods for accessing the database.
 */
public interface IBaseCache<DAO extends IBaseDao<ENTITY>, ENTITY, PK> {


    DAO getType();

    Observable<Boolean> clear();

    Observable<Boolean> insert(ENTITY entity);

    Observable<Boolean> insert(List<ENTITY> entity);


    Observable<ENTITY> getRecordByPrimaryKey(PK primaryKey);

    Observable<List<ENTITY>> getList();

    LiveData<List<ENTITY>> getLiveList();

    Observable<Integer> getCount();

    Observable<Boolean> update(ENTITY entity);

    Observable<Boolean> delete(ENTITY entity);

    Observable<Integer> deleteRecordByPrimaryKey(PK primaryKey);


}
