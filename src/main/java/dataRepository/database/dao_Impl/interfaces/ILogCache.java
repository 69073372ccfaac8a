/*
 * Declares the log table cache with full generics (ILogDao, LoggerTable entities and Long keys)
 * and redeclares clear and getList from the base contract.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.ILogDao;
import dataRepository.database.models.LoggerTable;

import io.reactivex.Observable;

import java.util.List;

public interface ILogCache extends IBaseCache<ILogDao, LoggerTable, Long> {

    @Override
    Observable<Boolean> clear();

    @Override
    Observable<List<LoggerTable>> getList();
}
