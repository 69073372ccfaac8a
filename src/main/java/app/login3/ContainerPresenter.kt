/*
 * Routes a logout click to the attached view's navigateToLogin; the !! throws when getView()
 * returns null.
 */
package app.login3

import android.app.Application
import app.config.JobEventViewModel

open class ContainerPresenter(application: Application) :
    JobEventViewModel<LoginNavigator>(application) {

    fun onLogoutClicked() {
        getView()!!.navigateToLogin()
    }
}
