/*
 * Holds an OkHttpClient and an AuthConfiguration as private fields, with no behavior.
 */
package app.auth

import app.authconfig.AuthConfiguration
import okhttp3.OkHttpClient

class AuthClientConfig(private val okHttpClient: OkHttpClient,
  private val configuration: AuthConfiguration)
