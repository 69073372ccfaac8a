package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Access to the app's default settings store (the "<package>_preferences" file that preference
 * screens write to).
 */
object PrefsHelper {

    @JvmStatic
    fun getSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
