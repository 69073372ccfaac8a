package dataRepository.repository

import dataRepository.enums.DataSources
import dataRepository.repository.report.DefaultReportRepository
import dataRepository.repository.report.ReportRepository

object RepositoryProvider : DataSourceCreator() {

    /**
     * Holds the single cached repository until reset clears it.
     */
    private var reportRepository: ReportRepository? = null

    private fun createReportRepository(dataSource: DataSources): ReportRepository {
        val repository: ReportRepository =
                DefaultReportRepository(
                        remoteDataSource =
                        createReportRemoteDataSource(dataSource),
                        localDataSource = createReportLocalDataSource())
        reportRepository = repository
        return repository
    }

    /**
     * Returns the DefaultReportRepository object and caches it. If reportRepository is not null, returns reportRepository
     * object. Else creates a new reportRepository object and assigns it to reportRepository, and later returns the newly created
     * reportRepository object. If the existing instance of [DefaultReportRepository] is used and any override parameter has been
     * passed in the consecutive function call, it has technically no effect. ie: The existing object is returned without any changes.
     *
     * @param dataSource the remote data source used when a new repository is created
     *
     * @return The [DefaultReportRepository] object.
     */
    fun provideReportRepository(dataSource: DataSources = DataSources.BQ): ReportRepository =
            synchronized(this) {
                // The lock keeps two first callers from each building a repository; later calls
                // ignore dataSource and get the cached one.
                reportRepository ?: createReportRepository(dataSource)
            }

    /**
     * Resets the repository
     */
    fun reset() {
        // Not under the lock, so a concurrent provide call may still return the old instance; the
        // next provide call rebuilds with its own dataSource.
        reportRepository = null
    }
}
