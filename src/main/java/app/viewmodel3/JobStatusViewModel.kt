/*
 * View model typed to the job status listener, adding no members beyond its base.
 */
package app.viewmodel3

import android.app.Application
import mvp.base.BaseViewModel
import ma.dista.fragments.JobStatusButton.JobStatusListener

class JobStatusViewModel(application: Application): BaseViewModel<JobStatusListener>(application)
