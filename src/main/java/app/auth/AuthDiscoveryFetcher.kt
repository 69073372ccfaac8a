package app.auth

import android.net.Uri
import net.openid.appauth.h_2
import kotlin.coroutines.suspendCoroutine

class AuthDiscoveryFetcher {

  /**
   * Suspends until DiscoveryCallback resumes with the configuration or the error.
   */
  suspend fun fetchDiscovery(issuer: String): h_2 =
      suspendCoroutine { continuation ->
        h_2.b(
            Uri.parse(issuer), DiscoveryCallback(continuation)
        )
      }


}
