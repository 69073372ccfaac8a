/*
 * Subclasses BaseViewModel with Any as its type argument and adds no members.
 */
package app.viewmodel6

import android.app.Application
import mvp.base.BaseViewModel

class DashBoardViewModel(application: Application) : BaseViewModel<Any>(application)
