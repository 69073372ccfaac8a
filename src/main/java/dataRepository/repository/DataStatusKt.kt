@file:JvmName("DataStatusKt")

package dataRepository.repository

/**
 * `true` if [DataStatus] of type [DataStatus.Success] and holds non-null [DataStatus.Success.data].
 */
val DataStatus<*>.succeeded
    get() = this is DataStatus.Success && data != null
