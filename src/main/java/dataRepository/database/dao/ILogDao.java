package dataRepository.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.LoggerTable;

import java.util.List;

/**
 * Room access to TBL_LOG.
 */
@Dao
public interface ILogDao extends IBaseDao<LoggerTable> {

    @Query("DELETE FROM TBL_LOG")
    void clear();

    @Query("SELECT * FROM TBL_LOG ORDER BY id ASC")
    List<LoggerTable> getLogs();
}
