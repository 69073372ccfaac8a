/*
 * Immutable snapshot of four network flags, compared field by field through data-class equality.
 */
package work.constraints

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
