@file:JvmName("SafeCall")

package app.fallback

/**
 * Catches Exception only, so Errors like OutOfMemoryError still propagate.
 */
fun <T> runOrDefault(code: () -> T, defaultValue: T): T {
    var result = defaultValue

    try {
        // If code() throws, result keeps defaultValue.
        result = code()
    } catch (e: Exception) {
        // any failure falls back to defaultValue
    }

    return result
}
