package dataRepository.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.TemplateDetailTable;

import java.util.List;

/**
 * Room access to TBL_TEMPLATE_DETAIL.
 */
@Dao
public interface ITemplateDetailDao extends IBaseDao<TemplateDetailTable> {

    @Query("SELECT * FROM TBL_TEMPLATE_DETAIL WHERE templateId = :templateId")
    TemplateDetailTable getDataTemplateId(Long templateId);

    @Query("SELECT * FROM TBL_TEMPLATE_DETAIL")
    List<TemplateDetailTable> getAllData();

    @Query("SELECT * FROM TBL_TEMPLATE_DETAIL")
    LiveData<List<TemplateDetailTable>> getAllLiveData();

    @Query("DELETE FROM TBL_TEMPLATE_DETAIL WHERE templateId = :templateId")
    int deleteByTemplateId(Long templateId);

    @Query("DELETE FROM TBL_TEMPLATE_DETAIL")
    void clear();

    @Query("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_TEMPLATE_DETAIL")
    int getCount();
}
