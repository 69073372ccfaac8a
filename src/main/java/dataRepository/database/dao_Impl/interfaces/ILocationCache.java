/*
 * Declares the location cache, whose typed lookups and deletes take a Date, and offers static
 * helpers for implementations to delegate to. The key helpers cast an Object key to Date and call
 * back into the instance. clearLocations runs the DAO clear inside Observable.fromCallable, so it
 * does nothing until subscribed.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.LocationInfoTable;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import dataRepository.database.dao.ILocationDao;

public interface ILocationCache extends IBaseCache {

    /** The DAO, with its own type. */
    @Override
    ILocationDao getType();



    static LiveData observeLocationList(ILocationCache iLocationCache) {
        return null;
    }

    static Observable fetchLocationList(ILocationCache iLocationCache) {
        return null;
    }

    static Observable fetchLocationCount(ILocationCache iLocationCache) {
        return null;
    }

    static Observable deleteLocationByDate(ILocationCache iLocationCache, Date date) {

        return null;
    }


    /**
     * A key that is not a Date throws ClassCastException here, synchronously, not as an Observable
     * error.
     */
    static Observable getLocationByKey(ILocationCache iLocationCache, Object primaryKey) {

        return iLocationCache.getRecordByPrimaryKey((Date) primaryKey);
    }

    /**
     * Emits true after the clear completes; an exception from the DAO arrives as onError.
     */
    static Observable clearLocations(ILocationCache iLocationCache) {

        return Observable.fromCallable(() -> {
            ((ILocationDao) iLocationCache.getType()).clear();
            return true;
        });
    }


    static Observable findLocationByDate(ILocationCache iLocationCache,
                                         Date date) {

        return null;
    }


    static Observable deleteLocationByKey(ILocationCache iLocationCache,
                                          Object primaryKey) {

        return iLocationCache.deleteRecordByPrimaryKey((Date) primaryKey);
    }

    @Override
    Observable<Boolean> clear();

    @Override
    Observable<Integer> getCount();

    /**
     * The Date overloads are picked only when the argument's static type is Date.
     */
    Observable<Integer> deleteRecordByPrimaryKey(Date fromDate);

    Observable<LocationInfoTable> getRecordByPrimaryKey(Date fromDate);

    @Override
    Observable getRecordByPrimaryKey(Object primaryKey);

    @Override
    Observable<List<LocationInfoTable>> getList();

    @Override
    LiveData<List<LocationInfoTable>> getLiveList();

    Observable deleteRecordByPrimaryKey(Object primaryKey);
}
