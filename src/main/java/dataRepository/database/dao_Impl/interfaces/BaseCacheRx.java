/*
 * Static helpers that wrap writes on a cache's DAO, reached through getType(), in Observables
 * built with fromCallable. The write runs only on subscription and emits a Boolean success flag. A
 * null argument emits false without touching the DAO.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.IBaseDao;

import io.reactivex.Observable;

import java.util.List;

public final class BaseCacheRx<DAO extends IBaseDao<EClazz>, EClazz, PK> {
    public static Observable insertRecord(IBaseCache cache, Object baseEntity) {
        return Observable.fromCallable(() -> baseEntity != null && cache.getType().insert(baseEntity) >= 1L);
    }

    /**
     * An empty list is treated like null and emits false; success means the DAO's list insert
     * returned a non-null result.
     */
    public static Observable insertRecords(IBaseCache cache, List baseEntityList) {
        return Observable.fromCallable(() -> baseEntityList != null && !baseEntityList.isEmpty() && cache.getType().insert(baseEntityList) != null);
    }

    public static Observable updateRecord(IBaseCache cache, Object baseEntity) {
        return Observable.fromCallable(() -> baseEntity != null && cache.getType().update(baseEntity) >= 1);
    }

    public static Observable deleteRecord(IBaseCache cache, Object baseEntity) {
        return Observable.fromCallable(() -> baseEntity != null && cache.getType().delete(baseEntity) >= 1);
    }
}
