/*
 * Declares an empty model type with no fields or methods.
 */
package dataRepository.backend.taskAPI.models

class StatusChainData {
}
