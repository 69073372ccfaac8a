/*
 * BaseViewModel<Any> built from the Application that adds no members.
 */
package viewmodel.base

import android.app.Application
import mvp.base.BaseViewModel

class SectionsViewModel(application: Application) : BaseViewModel<Any>(application)
