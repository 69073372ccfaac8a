/*
 * Declares the ride table cache, typed by IRideDao, RideTable and Integer keys. It adds a LiveData
 * list from getOngoingJobs, a delete filtered by request status that emits an Integer, and a bulk
 * load from backend RideList items.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.backend.sigmaAPI.models.getAllRide.RideList;
import dataRepository.database.dao.IRideDao;
import dataRepository.database.models.RideTable;

import io.reactivex.Observable;

import java.util.List;

public interface IRideCache extends IBaseCache<IRideDao, RideTable, Integer> {
    LiveData<List<RideTable>> getOngoingJobs();

    Observable<Integer> deleteByRideRequestStatus(String rideRequestStatus);

    Observable<Boolean> clearAndInsert(List<RideList> rideList);

    Observable<Boolean> clear();
}
