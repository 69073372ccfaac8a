/*
 * Declares the template cache that TemplateCache_Impl implements: typed Long-key lookups and
 * deletes alongside Object overloads, list and count queries, LiveData for one template, and
 * clearAndInsertAll for a list of TemplateTable.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.ITemplateDao;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.TemplateTable;

import io.reactivex.Observable;

import java.util.List;

public interface ITemplateCache extends IBaseCache {

    /** The DAO, with its own type. */
    @Override
    ITemplateDao getType();

    LiveData<TemplateTable> getLiveTemplateById(Long templateId);

    /**
     * Bound when the key's static type is Long; otherwise the Object overload is used.
     */
    Observable<TemplateTable> getRecordByPrimaryKey(Long templateId);

    Observable getRecordByPrimaryKey(Object primaryKey);

    Observable<List<TemplateTable>> getList();

    LiveData<List<TemplateTable>> getLiveList();

    Observable<Integer> getCount();

    Observable<Boolean> clearAndInsertAll(List<TemplateTable> templates);

    Observable<Integer> deleteRecordByPrimaryKey(Long templateId);

    Observable deleteRecordByPrimaryKey(Object primaryKey);

    Observable<Boolean> clear();

}
