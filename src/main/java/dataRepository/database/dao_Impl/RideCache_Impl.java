/*
 * Wraps one IRideDao in a lazily created shared instance for ride rows. Single-record writes go to
 * BaseCacheRx. Deleting by request status, replacing the list and the live ride list go to
 * RideCacheRx. Each helper receives this instance, whose getType returns the dao.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.database.dao.IRideDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.IRideCache;
import dataRepository.database.dao_Impl.interfaces.RideCacheRx;
import dataRepository.database.models.RideTable;

import io.reactivex.Observable;

import java.util.List;

public class RideCache_Impl implements IRideCache {


    private final IRideDao mIRideDao;

    private static RideCache_Impl mRideCache_Impl;

    /**
     * The first dao supplied is kept; later calls return the same instance whatever they pass.
     */
    public static IRideCache getInstance(IRideDao rideDao) {
        if (mRideCache_Impl == null) {
            mRideCache_Impl = new RideCache_Impl(rideDao);
        }

        return mRideCache_Impl;
    }

    @Override
    public IRideDao getType() {
        return this.mIRideDao;
    }

    private RideCache_Impl(IRideDao rideDao) {
        this.mIRideDao = rideDao;
    }

    @Override
    public Observable<Integer> deleteRecordByPrimaryKey(Integer primaryKeyId) {
        return null;
    }

    @Override
    public Observable<Integer> getCount() {
        return null;
    }

    /**
     * Removes rides selected by a request-status string rather than by primary key; the string
     * goes to RideCacheRx unchanged.
     */
    @Override
    public Observable deleteByRideRequestStatus(String requestStatus) {
        return RideCacheRx.deleteRidesByRequestStatus(this, requestStatus);
    }

    @Override
    public Observable insert(RideTable type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable update(RideTable type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(RideTable type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable<RideTable> getRecordByPrimaryKey(Integer primaryKeyId) {
        return null;
    }

    @Override
    public Observable<Boolean> clear() {
        return null;
    }

    @Override
    public Observable<List<RideTable>> getList() {
        return null;
    }

    @Override
    public LiveData<List<RideTable>> getLiveList() {
        return null;
    }

    /**
     * Replacing the list goes through RideCacheRx.replaceRides, separate from the insert(List)
     * path above.
     */
    @Override
    public Observable clearAndInsert(List typeList) {
        return RideCacheRx.replaceRides(this, typeList);
    }

    /**
     * The LiveData returned here comes from RideCacheRx.getLiveRides, the same ride helper class
     * used for deleting and replacing.
     */
    @Override
    public LiveData getOngoingJobs() {
        return RideCacheRx.getLiveRides(this);
    }
}
