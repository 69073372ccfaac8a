package dataRepository.backend

/**
 * HTTP client timeouts from the app configuration, in seconds as strings; null keeps the client
 * defaults.
 */
class OkHttpClientBuilderConstant {
    var readTimeout: String? = null
    var connectionTimeout: String? = null
}
