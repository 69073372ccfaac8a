package dataRepository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.LocationInfoTable;

/**
 * Room access to TBL_LOCATION, keyed by fromDate.
 */
@Dao
public interface ILocationDao extends IBaseDao<LocationInfoTable> {

    @Query("DELETE FROM TBL_LOCATION")
    void clear();

    /** The most recently captured location, or null when none is stored. */
    @Query("SELECT * FROM TBL_LOCATION ORDER BY fromDate DESC LIMIT 1")
    LocationInfoTable getLastLocationInfo();
}
