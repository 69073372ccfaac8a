/*
 * Unchecked exception for an expired session; the no-argument form uses the class's simple name as
 * message.
 */
package dataRepository

class SessionExpiredException : RuntimeException {
    private var exceptionMessage: String?

    constructor() : this(SessionExpiredException::class.simpleName)

    constructor(exceptionMessage: String?) : super(exceptionMessage) {
        this.exceptionMessage = exceptionMessage
    }
}
