package dataRepository.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.RideTable;

import java.util.List;

/**
 * Room access to TBL_RIDE.
 */
@Dao
public interface IRideDao extends IBaseDao<RideTable> {

    @Query("DELETE FROM TBL_RIDE")
    void clear();

    @Query("DELETE FROM TBL_RIDE WHERE VR_ID =:rideId")
    int deleteByRideId(int rideId);

    @Query("DELETE FROM TBL_RIDE WHERE VR_RequestStatus =:rideRequestStatus")
    int deleteByRideRequestStatus(String rideRequestStatus);

    @Query("DELETE FROM TBL_RIDE WHERE VR_RequestStatus IN(:status)")
    void deleteByRideStatus(String[] status);

    @Query("SELECT * FROM TBL_RIDE WHERE VR_ID =:rideId LIMIT 1")
    RideTable getRideByRideId(int rideId);

    @Query("SELECT * FROM  TBL_RIDE  WHERE VR_ID =:id LIMIT 1")
    LiveData<RideTable> getLiveRideById(String id);

    @Query("SELECT * FROM TBL_RIDE")
    LiveData<List<RideTable>> getLiveRides();

    @Query("SELECT * FROM TBL_RIDE")
    List<RideTable> getRides();

    @Query("SELECT * FROM  TBL_RIDE  WHERE VR_RequestStatus IN(:status)")
    LiveData<List<RideTable>> getLiveRideByStatus(String[] status);
}
