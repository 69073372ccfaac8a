/*
 * Turns AppAuth's callback-based issuer discovery into a suspend call. fetchDiscovery parses the
 * issuer URI and suspends until DiscoveryCallback resumes the continuation.
 */
package app.auth

import android.net.Uri
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.suspendCoroutine

class AuthDiscoveryFetcher {

  suspend fun fetchDiscovery(issuer: String): AuthorizationServiceConfiguration =
      suspendCoroutine { continuation ->
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(issuer), DiscoveryCallback(continuation)
        )
      }


}
