package dataRepository.enums

/**
 * Keys looked up in the client's mapping constants (the app config's mappingConstants).
 */
object MappingConstants {
    val ACKO_CALL_API_KEY = "ACKO_CALL_API_KEY"
    val ACKO_CALL_API_USER_NAME = "ACKO_CALL_API_USER_NAME"
    val ACKO_CALL_API_DID = "ACKO_CALL_API_DID"
    val ACKO_CALL_API_UUI = "ACKO_CALL_API_UUI"
    val ACKO_MEDIA_API_AUTH_TOKEN = "ACKO_MEDIA_API_AUTH_TOKEN"
    val ACKO_MEDIA_UPLOAD_API = "ACKO_MEDIA_UPLOAD_API"
}
