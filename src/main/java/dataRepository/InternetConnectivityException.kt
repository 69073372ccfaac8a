/*
 * Exception carrying a message, returned when the device reports no network connection.
 */
package dataRepository

class InternetConnectivityException(private var exceptionMessage: String?) : Exception(exceptionMessage)
