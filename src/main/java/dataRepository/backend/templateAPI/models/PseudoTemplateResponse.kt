/*
 * Immutable wrapper around a single non-null status string.
 */
package dataRepository.backend.templateAPI.models

data class PseudoTemplateResponse(val bqResponseStatus: String)
