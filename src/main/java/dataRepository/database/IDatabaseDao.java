/*
 * Contract for reaching each local cache and the report DAO, plus a single call that clears the
 * stored data. Callers get typed cache interfaces, and the implementation decides how these map to
 * database tables.
 */
package dataRepository.database;

import dataRepository.database.dao.IReportDao;
import dataRepository.database.dao_Impl.interfaces.IEmployeeCache;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.dao_Impl.interfaces.IJobStatusCache;
import dataRepository.database.dao_Impl.interfaces.IJobTransactionCache;
import dataRepository.database.dao_Impl.interfaces.ILocationCache;
import dataRepository.database.dao_Impl.interfaces.ILogCache;
import dataRepository.database.dao_Impl.interfaces.IRideCache;
import dataRepository.database.dao_Impl.interfaces.ISurveyCache;
import dataRepository.database.dao_Impl.interfaces.ITaskStatusCache;
import dataRepository.database.dao_Impl.interfaces.ITemplateCache;
import dataRepository.database.dao_Impl.interfaces.ITemplateDetailCache;

public interface IDatabaseDao {
    /**
     * In DatabaseDao_Impl this starts asynchronous clears and returns before they finish. It does
     * not clear every cache listed below.
     */
    void clearAllTable();

    IEmployeeCache getEmployeeCache();

    IJobCache getJobCache();

    IJobStatusCache getJobStatusCache();

    IJobTransactionCache getJobTransactionCache();

    ILocationCache getLocationCache();

    ILogCache getLogCache();

    /**
     * Returns the report DAO type directly, not a cache interface like the other getters.
     */
    IReportDao getReportQuestionDao();

    IRideCache getRideCache();

    ISurveyCache getSurveyCache();

    ITaskStatusCache getTaskStatusCache();

    ITemplateCache getTemplateCache();

    ITemplateDetailCache getTemplateDetailCache();
}
