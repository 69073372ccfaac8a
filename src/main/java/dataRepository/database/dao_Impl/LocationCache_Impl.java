/*
 * Keeps one shared instance around an ILocationDao and serves location records through it. Keyed
 * reads and deletes, the count, clear and the list reads call static helpers declared on
 * ILocationCache. Inserts, updates and deletes of whole records call BaseCacheRx. Each helper gets
 * this instance, whose getType returns the dao.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.ILocationDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.ILocationCache;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class LocationCache_Impl implements ILocationCache {

    private static LocationCache_Impl mLocationCache_Impl;
    private final ILocationDao ILocationDao;

    @Override
    public ILocationDao getType() {
        return this.ILocationDao;
    }

    private LocationCache_Impl(ILocationDao mILocationDao) {
        this.ILocationDao = mILocationDao;
    }

    /**
     * The dao from the first call is kept; nothing here resets the instance, so later arguments
     * are ignored.
     */
    public static ILocationCache getInstance(ILocationDao locationDao) {
        if (mLocationCache_Impl == null) {
            mLocationCache_Impl = new LocationCache_Impl(locationDao);
        }

        return mLocationCache_Impl;
    }

    /**
     * Object-keyed delete and read use the ByKey helpers, and Date-keyed calls use the ByDate
     * helpers. A Date held in an Object variable still takes the Object path, because overloads
     * are chosen at compile time.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKeyId) {
        return ILocationCache.deleteLocationByKey(this, primaryKeyId);
    }

    @Override
    public Observable getCount() {
        return ILocationCache.fetchLocationCount(this);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Date primaryKeyId) {
        return ILocationCache.deleteLocationByDate(this, primaryKeyId);
    }

    @Override
    public Observable getRecordByPrimaryKey(Date primaryKeyId) {
        return ILocationCache.findLocationByDate(this, primaryKeyId);
    }

    @Override
    public Observable insert(Object type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable update(Object type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(Object type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKeyId) {
        return ILocationCache.getLocationByKey(this, primaryKeyId);
    }

    @Override
    public Observable clear() {
        return ILocationCache.clearLocations(this);
    }

    /**
     * getList returns an Observable and getLiveList below returns LiveData; they call separate
     * helpers.
     */
    @Override
    public Observable getList() {
        return ILocationCache.fetchLocationList(this);
    }

    @Override
    public LiveData getLiveList() {
        return ILocationCache.observeLocationList(this);
    }


}
