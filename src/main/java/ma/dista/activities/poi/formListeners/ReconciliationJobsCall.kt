/*
 * Wraps one reconciliation-jobs request as a suspendable function that takes no arguments, so a
 * caller can hold it and run it later. Each invoke sends the request again with the same inputs
 * through the jobs API and returns the Retrofit response as received.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.IBackendAPI
import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails
import dataRepository.backend.jobsAPI.models.ReconciliationJobsInputs
import retrofit2.Response

internal class ReconciliationJobsCall(
    private val backendAPI: IBackendAPI,
    private val reconciliationJobsInputs: ReconciliationJobsInputs,
) : suspend () -> Response<BackendAPIResponse<List<ReconciliationJobDetails>>> {

    override suspend fun invoke(): Response<BackendAPIResponse<List<ReconciliationJobDetails>>> {
        return backendAPI.jobsAPI.getReconciliationJobs(reconciliationJobsInputs)
    }
}
