package dataRepository.repository.report.remote

import com.google.android.gms.tasks.Tasks
import dataRepository.backend.firebaseAPI.FirebaseAPI
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.backend.reportingAPI.models.ReportingDashboardData
import utils.BaseApplication
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * Question results kept in Firestore: one document per question id, holding the same fields as a
 * reporting API result, in the report collection of the signed-in user's client and level.
 */
class ReportFirestoreDataSource(private val firebaseAPI: FirebaseAPI) : RemoteDataSource {

    @Throws(IOException::class)
    override fun fetchQuestion(inputs: MobileDeviceReportInputs): BigQueryResponseData? {
        val questionId = inputs.questionId ?: return null
        return read(REPORT_COLLECTION, questionId, BigQueryResponseData::class.java)
    }

    @Throws(IOException::class)
    override fun fetchDashboard(dashboardId: String): ReportingDashboardData? =
        read(DASHBOARD_COLLECTION, dashboardId, ReportingDashboardData::class.java)

    private fun <T> read(collection: String, id: String, type: Class<T>): T? {
        val sharedPref = BaseApplication.getBaseApplication().dataRepository.sharedPref
        val task = firebaseAPI.getCollectionReference(sharedPref, collection).document(id).get()
        val snapshot = try {
            Tasks.await(task)
        } catch (e: ExecutionException) {
            throw IOException("report $id: ${e.cause?.message}", e.cause)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw IOException("report $id: interrupted", e)
        }
        return if (snapshot.exists()) snapshot.toObject(type) else null
    }

    companion object {
        private const val REPORT_COLLECTION = "reportQuestions"
        private const val DASHBOARD_COLLECTION = "reportDashboards"
    }
}
