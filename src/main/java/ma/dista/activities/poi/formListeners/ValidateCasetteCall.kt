/*
 * Wraps a cassette validation request as a suspendable function that takes no arguments. The
 * backend is reached through the listener's repository only when invoke runs. The inputs, which
 * may be null, are passed to validateCassette as given.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.baseAPI.models.CMSValidateCasetteInputs
import dataRepository.backend.baseAPI.models.CasetteDetails
import retrofit2.Response

internal class ValidateCasetteCall(
    private val listener: CMSCasetteFormListener,
    private val cmsValidateCasetteInputs: CMSValidateCasetteInputs?,
) : suspend () -> Response<BackendAPIResponse<CasetteDetails>> {

    override suspend fun invoke(): Response<BackendAPIResponse<CasetteDetails>> {
        return listener.repository.backendAPI.baseAPI.validateCassette(cmsValidateCasetteInputs)
    }
}
