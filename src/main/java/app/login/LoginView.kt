/*
 * Callbacks through which the login view model reports a loaded asset, a finished login or fetched
 * job statuses, on top of the reporting callbacks.
 */
package app.login

import app.config.ReportingViewCallback
import dataRepository.backend.assetAPI.models.AssetInfo

interface LoginView : ReportingViewCallback {
    fun onAssetLoaded(assetInfo: AssetInfo)
    fun onLoginComplete(clientId: Long?, assetId: Long?)
    fun onJobStatusFetched(assetId: Long, clientId: Long)
}
