/*
 * Makes an async timeout close its socket when it fires, which unblocks reads and writes waiting
 * on it. Expiry is reported as a SocketTimeoutException that carries any cause.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {

  override fun newTimeoutException(cause: IOException?): IOException {
    val ioException = SocketTimeoutException("timeout")
    if (cause != null) {
      ioException.initCause(cause)
    }
    return ioException
  }

  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      if (isAndroidGetsocknameError(e)) {
        // A getsockname() failure on Android is only logged.
        logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
      } else {
        // Any other AssertionError propagates out of timedOut.
        throw e
      }
    }
  }
}
