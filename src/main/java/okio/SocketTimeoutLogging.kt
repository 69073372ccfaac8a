package okio

import java.util.logging.Logger

/** Logger for socket timeouts (okio's own is private to its file). */
internal val logger: Logger = Logger.getLogger("okio.Okio")

/**
 * True when [e] is the AssertionError some Android versions throw from Socket.close() when
 * getsockname() fails; such an error is only logged.
 */
internal fun isAndroidGetsocknameError(e: AssertionError): Boolean =
  e.cause != null && e.message?.contains("getsockname failed") ?: false
