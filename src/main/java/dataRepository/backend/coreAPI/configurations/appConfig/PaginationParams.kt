/*
 * Carries an optional batch size, null until set, for EnabledAppFeatures.paginationParams.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class PaginationParams {
    var batchSize: Int? = null
}
