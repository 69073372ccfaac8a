package logging

import android.util.Log

/**
 * Tagged logging to logcat.
 */
object Logger {

    @JvmStatic
    fun verbose(tag: String?, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    /**
     * A destination for log entries, given the android.util.Log priority of each.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }
}
