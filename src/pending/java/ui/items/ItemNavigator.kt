package ui.items

import base.BaseJobListener
import options.CameraOption
import w2.ActivityMessageView

/**
 * Receives the tapped option and also carries the message and job callbacks the row bindings may
 * use.
 */
interface ItemNavigator : ActivityMessageView, BaseJobListener {
    fun onItemSelected(cameraOption : CameraOption)
}
