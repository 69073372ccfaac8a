/*
 * Contract for driving the login sequence: processing backend replies, requesting status data, and
 * recovering from timeouts.
 */
package app.login

import dataRepository.backend.BackendAPIResponse

interface LoginHandler {
    fun handleResponse(response: BackendAPIResponse<*>?)
    fun fetchStatusMaster(clientId: Long?, assetId: Long?, sessionToken: String)
    fun onTimeout(entity: Long)
    fun reset()
}
