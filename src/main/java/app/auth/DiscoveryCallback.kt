/*
 * Connects AppAuth's discovery callback to a coroutine Continuation. It resumes the continuation
 * with the fetched configuration, or fails it with the reported AuthorizationException.
 */
package app.auth

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DiscoveryCallback(private val continuation: Continuation<AuthorizationServiceConfiguration>) :
    AuthorizationServiceConfiguration.RetrieveConfigurationCallback {


  override fun onFetchConfigurationCompleted(configuration: AuthorizationServiceConfiguration?, exception: AuthorizationException?) {
    // The exception is checked first, so the suspended caller of fetchDiscovery sees it thrown.
    if (exception != null)
      continuation.resumeWithException(exception)
    if (configuration != null)
      continuation.resume(configuration)
  }

}
