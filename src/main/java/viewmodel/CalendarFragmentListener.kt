package viewmodel

import android.app.Application
import ma.dista.fragments.sharingButtonView.ShareButtonCallbacks
import mvp.base.BaseViewModel

/**
 * View model of the share button screen: gives it the branding values its icons are tinted with.
 */
class CalendarFragmentListener(application: Application) : BaseViewModel<ShareButtonCallbacks>(application) {

    /**
     * The branding value under key, converted as theme.ThemeResolver.resolve does ("int" gives the colour
     * or null).
     */
    fun getConfigValue(key: String, type: String): Any? {
        return resolve(key, type)
    }
}
