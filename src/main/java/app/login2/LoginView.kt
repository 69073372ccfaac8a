/*
 * Login screen contract: loading control plus receiving the client details found by discovery.
 */
package app.login2

import callbacks.ActivityMessageView
import dataRepository.backend.authAPI.ClientDetails

interface LoginView : ActivityMessageView {
    fun hideLoading()
    fun showProgress()
    fun onClientDetailsLoaded(clientDetails: ClientDetails)
}
