/*
 * Holds one menu entry's name, icon and action, and turns its text display property into an
 * Android MenuItem show-as-action flag.
 */
package dataRepository.backend.coreAPI.configurations.brandingConfig

import android.view.MenuItem
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import app.helpers.AndroidHelpers
import java.util.Locale

class MenuItemParam {
    var menuName: String? = null
    var menuProperty: String? = null
    var menuIcon: String? = null
    var actionParams: ActionParams? = null


    /**
     * A property that AndroidHelpers.isNullOrBlankString reports as blank counts as
     * SHOW_AS_ACTION_ALWAYS. Otherwise it is upper-cased with Locale.ROOT and matched against the
     * MenuProperty names, so "if_room" gives SHOW_AS_ACTION_IF_ROOM. Any unknown text falls back
     * to SHOW_AS_ACTION_NEVER.
     */
    val menuItemProperty: Int
        get() {
            return when (if (AndroidHelpers.isNullOrBlankString(menuProperty)) MenuProperty.SHOW_AS_ACTION_ALWAYS.toString() else menuProperty?.uppercase(
                Locale.ROOT
            )) {
                MenuProperty.SHOW_AS_ACTION_IF_ROOM.toString() -> MenuItem.SHOW_AS_ACTION_IF_ROOM
                MenuProperty.SHOW_AS_ACTION_ALWAYS.toString() -> MenuItem.SHOW_AS_ACTION_ALWAYS
                MenuProperty.SHOW_AS_ACTION_NEVER.toString() -> MenuItem.SHOW_AS_ACTION_NEVER
                MenuProperty.SHOW_AS_ACTION_WITH_TEXT.toString() -> MenuItem.SHOW_AS_ACTION_WITH_TEXT
                MenuProperty.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW.toString() -> MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
                else -> MenuItem.SHOW_AS_ACTION_NEVER
            }
        }
}
