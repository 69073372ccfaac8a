/*
 * View callback that a presenter calls to send the user to login.
 */
package app.login3

import app.config.ReportingViewCallback

interface LoginNavigator : ReportingViewCallback {
    fun navigateToLogin()
}
