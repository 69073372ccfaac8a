package barcode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.jobsAPI.models.JobDetails
import dataRepository.backend.paymentAPI.PaymentInputs
import dataRepository.backend.paymentAPI.PaymentOutputs
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.database.models.JobTable
import mvp.base.BaseViewModel
import retrofit2.Call

/**
 * The barcode generator's view model: asks the payment API for the QR string of a payment, and
 * gives the job the payment is for (its stored row or its details) so its field names can be shown.
 */
class BarcodeViewModel(application: Application) : BaseViewModel<Any>(application) {

    private val paymentLiveData = MutableLiveData<PaymentOutputs?>()
    private var jobDetailsLiveData: MutableLiveData<JobDetails>? = null
    private var fieldNameInfo: Map<String, FieldInfo>? = null

    /** The job's row in the local job cache, updated whenever the row changes. */
    fun getJobTable(jobId: Long): LiveData<JobTable>? {
        return getDatabase().getJobCache().getLiveJobById(jobId)
    }

    /** Requests the job's details for the signed-in asset. */
    fun getJobDetails(jobId: Long): LiveData<JobDetails>? {
        val liveData = jobDetailsLiveData ?: MutableLiveData<JobDetails>().also { jobDetailsLiveData = it }
        getBackendAPI().setBackendAPICallback(this, JOB_DETAILS).getJobsAPI().jobDetail(getSession().getAssetId(), jobId)
        return liveData
    }

    /** The job's fields by name, used to resolve the config of a job field. */
    @Suppress("UNCHECKED_CAST")
    fun updateFieldNames(fieldNames: Map<*, *>?) {
        fieldNameInfo = fieldNames as Map<String, FieldInfo>?
    }

    override fun getFieldInfo(entityName: Any?, fieldName: String?): FieldInfo? {
        if (entityName != null && fieldNameInfo != null && EAVEntityNames.JobMaster.name.equals(entityName.toString(), ignoreCase = true)) {
            return fieldNameInfo!![fieldName]
        }
        return super.getFieldInfo(entityName, fieldName)
    }

    /** Asks the payment API for a QR string for the payment; the answer (null when none came) follows. */
    fun requestPayment(paymentInputs: PaymentInputs): LiveData<PaymentOutputs?> {
        showLoading()
        getBackendAPI().setBackendAPICallback(this, GENERATE_QR).getPaymentAPI().generateDynamicQR(paymentInputs)
        return paymentLiveData
    }

    override fun onBackendAPICallback(response: BackendAPIResponse<*>?, call: Call<*>?, requestCode: Int) {
        when (requestCode) {
            GENERATE_QR -> {
                hideLoading()
                // A refused request still carries the provider's code and message when it has them.
                paymentLiveData.value = if (response?.data == null) null
                    else (response as BackendAPIResponse<PaymentOutputs>).getData(PaymentOutputs::class.java)
            }
            JOB_DETAILS -> if (response != null && !response.isFailure()) {
                jobDetailsLiveData?.value = (response as BackendAPIResponse<JobDetails>).getData(JobDetails::class.java)
            }
            else -> super.onBackendAPICallback(response, call, requestCode)
        }
    }

    companion object {
        private const val GENERATE_QR = 9090
        private const val JOB_DETAILS = 9012
    }
}
