package dataHolders

import app.config.JobEventViewModel
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.EndPointConfigs

/**
 * A read from a configured remote endpoint: which endpoint, the parameters to send and the view
 * model whose data fills the request.
 */
data class RemoteStorageDataHolder(
    val endPointConfigs: EndPointConfigs,
    val parameters: HashMap<String, Any?>?,
    val viewModel: JobEventViewModel<*>?
) : StorageDataHolder
