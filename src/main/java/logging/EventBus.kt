package logging

import android.util.Log

/**
 * Untagged log output: every entry goes to logcat under one app tag.
 */
object EventBus {

    private const val TAG = "EventBus"

    @JvmStatic
    fun verbose(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun warning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}
