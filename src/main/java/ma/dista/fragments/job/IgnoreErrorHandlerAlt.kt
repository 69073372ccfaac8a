/*
 * Second error handler that also discards every throwable silently.
 */
package ma.dista.fragments.job

internal object IgnoreErrorHandlerAlt : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
