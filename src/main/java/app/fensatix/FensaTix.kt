package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
  private var enabled = false
  /**
   * Weak keys, so recorded objects drop out once they are garbage-collected.
   */
  private val crashedObjects: MutableSet<Any?> =
      Collections.newSetFromMap(WeakHashMap())

  /**
   * Instructs [FensaTix] to start recording crashes.
   */
  @JvmStatic
  fun enable() {
    enabled = true
  }


  @JvmStatic
  fun handleCrash(e: Throwable?, o: Any) {
    // Before enable() is called, crashes are neither recorded nor reported.
    if (!enabled) {
      return
    }
    // The object is recorded even when reporting is skipped, so isCrashed still sees it.
    crashedObjects.add(o)
    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
      ExceptionAnalyzer.execute(e)
      InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
    }
    rethrowOnMainThread(e)
  }

  // Always false, so nothing is re-thrown on the main thread
  @JvmStatic
  val isEnabled: Boolean
    get() = false

  /**
   * Checks if the given object has earlier crashed or not.
   */
  @JvmStatic
  fun isCrashed(o: Any): Boolean {
    return crashedObjects.contains(o)
  }

  /**
   * Re-throws the exception on the main thread when [isEnabled] is true.
   *
   * @param e Throwable to re-throw
   */
  @JvmStatic
  fun rethrowOnMainThread(e: Throwable?) {
    if (isEnabled) {
      val handler = Handler(Looper.getMainLooper())
      handler.post { throw RuntimeException(e) }
    }
  }
}
