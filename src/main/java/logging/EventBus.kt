package logging

import android.util.Log

/**
 * Untagged log output: every entry goes to logcat under one app tag and to the trees planted in
 * Logger.
 */
object EventBus {

    private const val TAG = "EventBus"

    @JvmStatic
    fun verbose(message: String?) {
        Log.v(TAG, message.toString())
        Logger.dispatch(Log.VERBOSE, null, message)
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
        Logger.dispatch(Log.DEBUG, null, message)
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
        Logger.dispatch(Log.INFO, null, message)
    }

    @JvmStatic
    fun warning(message: String?) {
        Log.w(TAG, message.toString())
        Logger.dispatch(Log.WARN, null, message)
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
        Logger.dispatch(Log.ERROR, null, message)
    }
}
