package logging

import android.util.Log

/**
 * Debug log lines, with or without a tag of their own.
 */
object AppLogger {

    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }
}
