/*
 * Builds the local and remote report data sources that subclasses hand to repositories. It pulls
 * the backend API and the database lazily from the application's data repository, so nothing is
 * resolved until a factory method first runs.
 */
package dataRepository.repository

import dataRepository.IDataRepository
import dataRepository.backend.IBackendAPI
import dataRepository.database.IDatabaseDao
import dataRepository.enums.DataSources
import dataRepository.backend.firebaseAPI.FirebaseAPI
import dataRepository.repository.report.local.LocalDataSource
import dataRepository.repository.report.local.ReportLocalDataSource
import dataRepository.repository.report.remote.RemoteDataSource
import dataRepository.repository.report.remote.ReportBQDataSource
import dataRepository.repository.report.remote.ReportDSDataSource
import dataRepository.repository.report.remote.ReportFirestoreDataSource
import utils.BaseApplication

abstract class DataSourceCreator {
    /**
     * This is resolved on first use, so the application must be set up before any create method is
     * called.
     */
    private val dataRepository: IDataRepository by lazy { BaseApplication.getBaseApplication().dataRepository }
    private val backendAPI: IBackendAPI by lazy { dataRepository.backendAPI }
    private val database: IDatabaseDao by lazy { dataRepository.database }

    protected fun createReportLocalDataSource(dataSource: DataSources = DataSources.ROOM): LocalDataSource =
            ReportLocalDataSource(database.reportQuestionDao)

    /**
     * Maps the requested source to a remote implementation; any value not listed, such as ROOM,
     * gets the BQ implementation.
     */
    protected fun createReportRemoteDataSource(dataSource: DataSources): RemoteDataSource =
            when (dataSource) {
                DataSources.BQ -> ReportBQDataSource(
                        reportingAPI = backendAPI.reportingAPI)
                DataSources.DATASTORE -> ReportDSDataSource(
                        reportingAPI = backendAPI.reportingAPI)
                DataSources.FIRESTORE -> ReportFirestoreDataSource(firebaseAPI = FirebaseAPI.getInstance())
                else -> ReportBQDataSource(reportingAPI = backendAPI.reportingAPI)
            }
}
