/*
 * Declares the template detail cache that TemplateDetailCache_Impl implements. It narrows getType
 * to ITemplateDetailDao and pairs each Long-key lookup and delete with an Object overload.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.ITemplateDetailDao;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.TemplateDetailTable;

import io.reactivex.Observable;

import java.util.List;

public interface ITemplateDetailCache extends IBaseCache {

    /** The DAO, with its own type. */
    @Override
    ITemplateDetailDao getType();


    /**
     * TemplateDetailCache_Impl passes this Long to getTemplateDetailsByTemplateId.
     */
    Observable<TemplateDetailTable> getRecordByPrimaryKey(Long templateId);

    Observable getRecordByPrimaryKey(Object primaryKey);

    Observable<List<TemplateDetailTable>> getList();

    LiveData<List<TemplateDetailTable>> getLiveList();

    Observable<Integer> getCount();

    Observable<Integer> deleteRecordByPrimaryKey(Long primaryKey);

    Observable deleteRecordByPrimaryKey(Object primaryKey);

    Observable<Boolean> clear();


}
