package listeners

import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Shared body of FormListener.onActivityAttached: remembers, per listener, the form activity it
 * was last attached to. Both are held weakly, so a finished activity or a dropped listener is not
 * kept alive; attaching null forgets the listener's activity.
 */
object ActivityAttacher {

    private val attached = WeakHashMap<Any, WeakReference<DynamicFormActivity>>()

    @JvmStatic
    fun attach(formListener: FormListener, activity: DynamicFormActivity?) = remember(formListener, activity)

    @JvmStatic
    fun attach(formListener: IFormListener, activity: DynamicFormActivity?) = remember(formListener, activity)

    private fun remember(formListener: Any, activity: DynamicFormActivity?) {
        synchronized(attached) {
            if (activity == null) {
                attached.remove(formListener)
            } else {
                attached[formListener] = WeakReference(activity)
            }
        }
    }

    @JvmStatic
    fun onActivityAttached(formListener: FormListener, activity: DynamicFormActivity) = attach(formListener, activity)

    @JvmStatic
    fun onActivityAttached(formListener: IFormListener, activity: DynamicFormActivity) = attach(formListener, activity)
}
