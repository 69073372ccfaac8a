/*
 * View model bound to SamlLoginCallbacks views, adding nothing beyond JobEventViewModel.
 */
package app.welnotor

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.fragments.samllogin.SamlLoginCallbacks

class InfoModel(application: Application) : JobEventViewModel<SamlLoginCallbacks>(application) {

}
