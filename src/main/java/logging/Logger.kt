package logging

import android.util.Log

/**
 * Tagged logging to logcat.
 */
object Logger {

    /** Trees planted with [plant]; each logged entry is handed to all of them. */
    private val trees = java.util.concurrent.CopyOnWriteArrayList<Tree>()

    @JvmStatic
    fun plant(tree: Tree) {
        trees.add(tree)
    }

    @JvmStatic
    fun uprootAll() {
        trees.clear()
    }

    /** Set while trees run on this thread, so what a tree itself logs is not handed back to it. */
    private val dispatching = ThreadLocal<Boolean>()

    /**
     * Hands one entry to every planted tree; writing to logcat is left to the caller.
     */
    @JvmStatic
    fun dispatch(priority: Int, tag: String?, message: String?) {
        if (trees.isEmpty() || dispatching.get() == true) return
        dispatching.set(true)
        try {
            for (tree in trees) tree.log(priority, tag, message.toString(), null)
        } finally {
            dispatching.set(false)
        }
    }

    @JvmStatic
    fun verbose(tag: String?, message: String?) {
        Log.v(tag, message.toString())
        dispatch(Log.VERBOSE, tag, message)
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
        dispatch(Log.DEBUG, tag, message)
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
        dispatch(Log.INFO, tag, message)
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag, message.toString())
        dispatch(Log.WARN, tag, message)
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
        dispatch(Log.ERROR, tag, message)
    }

    /**
     * A destination for log entries, given the android.util.Log priority of each.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }
}
