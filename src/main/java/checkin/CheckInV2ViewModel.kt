/*
 * Declares a check-in view model on BaseViewModel that adds no behaviour.
 */
package checkin

import android.app.Application
import mvp.base.BaseViewModel

class CheckInV2ViewModel(application: Application) : BaseViewModel<Any>(application) {
    private val TAG = "CheckInV2ViewModel"
}
