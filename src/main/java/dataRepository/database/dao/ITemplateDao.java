package dataRepository.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.TemplateTable;

import java.util.List;

/**
 * Room access to TBL_TEMPLATE.
 */
@Dao
public interface ITemplateDao extends IBaseDao<TemplateTable> {

    @Query("SELECT * FROM TBL_TEMPLATE WHERE templateId = :templateId")
    TemplateTable getDataTemplateId(Long templateId);

    @Query("SELECT * FROM TBL_TEMPLATE WHERE templateId = :templateId")
    LiveData<TemplateTable> getLiveTemplateById(Long templateId);

    @Query("SELECT * FROM TBL_TEMPLATE")
    List<TemplateTable> getAllData();

    @Query("SELECT * FROM TBL_TEMPLATE")
    LiveData<List<TemplateTable>> getAllLiveData();

    @Query("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_TEMPLATE")
    int getCount();

    @Query("DELETE FROM TBL_TEMPLATE WHERE templateId = :templateId")
    int deleteByTemplateId(Long templateId);

    @Query("DELETE FROM TBL_TEMPLATE")
    void clear();
}
