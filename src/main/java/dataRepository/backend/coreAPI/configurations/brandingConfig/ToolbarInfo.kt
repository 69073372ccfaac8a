/*
 * Toolbar styling settings: colours, gradient, back-arrow colour, elevation, and lists of menu
 * items keyed by string. A derived property turns the gravity text into an Android Gravity
 * constant.
 */
package dataRepository.backend.coreAPI.configurations.brandingConfig

import android.view.Gravity
import app.helpers.AndroidHelpers
import java.util.Locale

data class ToolbarInfo @JvmOverloads constructor(
    val color: String? = null,
    val textColor: String? = null,
    val textGravity: String? = null,
    val gradientColor: List<String>? = null,
    val backNavigationColor: String? = null,
    val elevation: Boolean = false,
    val menuItems: HashMap<String, List<MenuItemParam>>? = HashMap()
) {
    /**
     * Text is upper-cased with Locale.ROOT, so "center" gives Gravity.CENTER. Blank text, "START"
     * and any unmatched value all fall to Gravity.LEFT.
     */
    val toolbarTextGravity: Int
        get() = when (if (AndroidHelpers.isNullOrBlankString(textGravity)) "START" else textGravity?.uppercase(
            Locale.ROOT
        )) {
            "TOP" -> Gravity.TOP
            "END" -> Gravity.END
            "BOTTOM" -> Gravity.BOTTOM
            "CENTER" -> Gravity.CENTER
            "CENTER_HORIZONTAL" -> Gravity.CENTER_HORIZONTAL
            "CENTER_VERTICAL" -> Gravity.CENTER_VERTICAL
            else -> Gravity.LEFT
        }
}
