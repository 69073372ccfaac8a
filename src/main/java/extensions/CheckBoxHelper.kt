package extensions

import android.view.View

/**
 * Visibility checks for check boxes and other views.
 */
object CheckBoxHelper {

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE
}
