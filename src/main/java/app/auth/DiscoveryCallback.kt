package app.auth

import net.openid.appauth.d_2
import net.openid.appauth.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DiscoveryCallback(private val continuation: Continuation<h_2>) :
    h_2.b_2 {


  /**
   * If both arguments are null the coroutine is never resumed. A continuation may resume only
   * once.
   */
  override fun a(configuration: h_2?, exception: d_2?) {
    if (exception != null)
      continuation.resumeWithException(exception)
    if (configuration != null)
      continuation.resume(configuration)
  }

}
