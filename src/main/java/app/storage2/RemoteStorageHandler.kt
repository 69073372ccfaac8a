/*
 * Fetches data remotely on the IO dispatcher. The holder must be a RemoteStorageDataHolder, since
 * anything else, null included, throws on the cast. It supplies endpoint configs, parameters and a
 * view model to a fresh DynamicApiService call, whose response is returned.
 */
package app.storage2

import dataHolders.RemoteStorageDataHolder
import dataHolders.StorageDataHolder
import dataRepository.backend.BackendAPIResponse
import dynamicapi.DynamicApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStorageHandler {
    suspend fun retrieve(storageDataHolder: StorageDataHolder?): BackendAPIResponse<String> {
        return withContext(Dispatchers.IO) {
            val data = storageDataHolder as RemoteStorageDataHolder
            val service = DynamicApiService()

            service.doNetworkCall(
                endPointConfig = data.endPointConfigs, data = data.parameters,
                eventViewModel = data.viewModel
            )
        }
    }
}
