/*
 * Wraps a job requirement check as a suspendable function that takes no arguments. Each invoke
 * sends the fixed, non-null inputs through the listener's repository to validateJobRequirement and
 * returns the Retrofit response.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.baseAPI.models.CMSValidateCasetteInputs
import dataRepository.backend.baseAPI.models.CasetteDetails
import retrofit2.Response

internal class ValidateJobRequirementCall(
    private val listener: CMSCasetteFormListener,
    private val inputs: CMSValidateCasetteInputs,
) : suspend () -> Response<BackendAPIResponse<CasetteDetails>> {

    override suspend fun invoke(): Response<BackendAPIResponse<CasetteDetails>> {
        return listener.repository.backendAPI.baseAPI.validateJobRequirement(inputs)
    }
}
