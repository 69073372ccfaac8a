/*
 * Item selection callback that also acts as a message view and job listener.
 */
package ui.items

import mvp.base.BaseJobListener
import camera.CameraOption
import callbacks.ActivityMessageView

interface ItemNavigator : ActivityMessageView, BaseJobListener {
    fun onItemSelected(cameraOption : CameraOption)
}
