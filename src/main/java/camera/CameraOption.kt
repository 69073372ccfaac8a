package camera

import androidx.annotation.DrawableRes

/**
 * One camera the user can pick for captures ("System Camera", the in-app camera): its name, shown
 * as the row's label and title and saved as the chosen value, its icon, and whether it is the
 * selected row in a list of options.
 */
class CameraOption(var name: String, @DrawableRes var icon: Int) {

    var isSelected: Boolean = false

    @get:DrawableRes
    val iconRes: Int
        get() = icon

    val label: String
        get() = name

    val title: String
        get() = name

    val value: String
        get() = name
}
