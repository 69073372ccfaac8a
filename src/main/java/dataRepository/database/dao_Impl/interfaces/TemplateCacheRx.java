/*
 * Helpers over the template cache. DAO reads, counts and deletes are deferred with fromCallable,
 * and LiveData getters pass the DAO's LiveData through. Primary-key helpers cast the key to Long
 * and delegate to the cache's own record methods. replaceTemplates chains the cache's clear and
 * insert Observables into one operation.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import java.util.List;

public final class TemplateCacheRx {

    public static Observable getTemplateDataByTemplateId(ITemplateCache cache, final Long templateId){
        return Observable.fromCallable(() -> cache.getType().getDataTemplateId(templateId));
    }

    public static Observable getAllTemplates(ITemplateCache cache){
        return Observable.fromCallable(() -> cache.getType().getAllData());
    }

    public static LiveData getAllLiveTemplates(ITemplateCache cache){
        return cache.getType().getAllLiveData();
    }

    public static Observable getTemplateCount(ITemplateCache cache){
        return Observable.fromCallable(() -> cache.getType().getCount());
    }

    public static Observable deleteTemplateByTemplateId(ITemplateCache cache, final Long templateId){
        return Observable.fromCallable(() -> cache.getType().deleteByTemplateId(templateId));
    }

    public static Observable deleteTemplateByPrimaryKey(ITemplateCache cache, Object primaryKey) {
        // A key that is not a Long throws ClassCastException at call time, before any Observable
        // is built.
        return cache.deleteRecordByPrimaryKey((Long) primaryKey);
    }

    public static Observable getTemplateByPrimaryKey(ITemplateCache cache, Object primaryKey) {
        return cache.getRecordByPrimaryKey((Long) primaryKey);
    }

    public static Observable clearTemplates(ITemplateCache cache){
        return Observable.fromCallable(() -> {
            // Emits true whenever clear() returns normally; a failure is delivered as an error,
            // not as false.
            cache.getType().clear();
            return true;
        });
    }

    public static LiveData getLiveTemplateById(ITemplateCache cache, final Long templateId) {
        return cache.getType().getLiveTemplateById(templateId);
    }

    /**
     * Blocks on the cache's clear() and then its insert() inside one callable, so the insert never
     * starts before the clear has emitted. The subscribing thread waits for both. blockingFirst
     * rethrows a failure from either step, which this Observable then delivers as an error. If the
     * insert fails, the cleared rows are not restored.
     */
    public static Observable replaceTemplates(ITemplateCache cache, List templates){
        return Observable.fromCallable(() -> {
            cache.clear().blockingFirst();
            cache.insert(templates).blockingFirst();
            return true;
        });
    }

}
