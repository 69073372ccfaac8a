/*
 * View model built from the Application, adding nothing to BaseViewModel<Any>.
 */
package app.factory

import android.app.Application

import mvp.base.BaseViewModel

class BarcodeGeneratorViewModel(
    application: Application
) : BaseViewModel<Any>(application)
