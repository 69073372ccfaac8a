package dataRepository.repository.report.remote

import com.google.android.gms.tasks.Tasks
import dataRepository.backend.firebaseAPI.FirebaseAPI
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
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
        val sharedPref = BaseApplication.getBaseApplication().dataRepository.sharedPref
        val task = firebaseAPI.getCollectionReference(sharedPref, REPORT_COLLECTION).document(questionId).get()
        val snapshot = try {
            Tasks.await(task)
        } catch (e: ExecutionException) {
            throw IOException("report $questionId: ${e.cause?.message}", e.cause)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw IOException("report $questionId: interrupted", e)
        }
        return if (snapshot.exists()) snapshot.toObject(BigQueryResponseData::class.java) else null
    }

    companion object {
        private const val REPORT_COLLECTION = "reportQuestions"
    }
}
