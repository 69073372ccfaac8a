/*
 * View model typed to ItemNavigator, adding nothing to its base.
 */
package ui.items

import android.app.Application
import mvp.base.BaseViewModel

class NavigatorViewModel(application: Application) :
    BaseViewModel<ItemNavigator>(application) {

}
