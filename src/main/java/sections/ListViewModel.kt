package sections

import android.app.Application
import mvp.base.BaseViewModel

/**
 * View model bound to the section list layout; like viewmodel.base.SectionsViewModel it adds no
 * members and only binds BaseViewModel's type argument to Any.
 */
class ListViewModel(application: Application) : BaseViewModel<Any>(application)
