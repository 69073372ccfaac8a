/*
 * Error handler used by StatusResultHandler that drops every throwable.
 */
package ma.dista.fragments.job

internal object IgnoreErrorHandlerSecond : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
