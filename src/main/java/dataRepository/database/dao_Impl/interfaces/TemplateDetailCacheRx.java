/*
 * Helpers over the template-detail cache, parallel to the template helpers. Lookups by template
 * ID, full reads, counts and deletes run inside fromCallable on subscription. The live getter
 * returns the DAO's LiveData unchanged. Primary-key helpers cast the key to Long before calling
 * the cache's own record methods.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

public final class TemplateDetailCacheRx {
    public static Observable getTemplateDetailsByTemplateId(ITemplateDetailCache cache, final Long templateId){
        return Observable.fromCallable(() -> cache.getType().getDataTemplateId(templateId));
    }

    public static Observable getAllTemplateDetails(ITemplateDetailCache cache){
        return Observable.fromCallable(() -> cache.getType().getAllData());
    }

    public static LiveData getAllLiveTemplateDetails(ITemplateDetailCache cache){
        return cache.getType().getAllLiveData();
    }

    public static Observable getTemplateDetailCount(ITemplateDetailCache cache){
        return Observable.fromCallable(() -> cache.getType().getCount());
    }

    public static Observable deleteTemplateDetailsByTemplateId(ITemplateDetailCache cache, final Long templateId){
        return Observable.fromCallable(() -> cache.getType().deleteByTemplateId(templateId));
    }

    public static Observable deleteTemplateDetailByPrimaryKey(ITemplateDetailCache cache, Object primaryKey) {
        // Casting at call time means a non-Long key throws ClassCastException before any
        // Observable is built.
        return cache.deleteRecordByPrimaryKey((Long) primaryKey);
    }

    public static Observable getTemplateDetailByPrimaryKey(ITemplateDetailCache cache, Object primaryKey) {
        return cache.getRecordByPrimaryKey((Long) primaryKey);
    }

    public static Observable clearTemplateDetails(ITemplateDetailCache cache){
        return Observable.fromCallable(() -> {
            // Emits true whenever clear() returns normally; a failure is delivered as an error,
            // not as false.
            cache.getType().clear();
            return true;
        });
    }
}
