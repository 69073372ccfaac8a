/*
 * Fills the form's bfilNonCenterLocation field with the device's current location once a
 * purpose-of-travel value is chosen. onFieldChanged only acts on events whose name begins with
 * "purposeOfTravel" and whose field value is not null. It then requests a location from the
 * ContextHelper obtained for the application. The callback either writes the formatted location
 * into that field's model and refreshes it, or shows the error text as a toast. The controller
 * must be set before such an event arrives, because the callback requires it.
 */
package ma.dista.activities.poi.formListeners

import analytics.AnalyticsLogger
import analytics.CollectionUtils
import android.app.Application
import android.location.Location
import android.widget.Toast
import dataRepository.backend.templateAPI.models.FieldInfo
import app.helpers.ContextHelper
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import utils.BaseApplication

class BharatFinanceFormListener(
    private val application: Application
) : FormListener {

    private var controller: FormController? = null

    private val locationProvider: ContextHelper = ContextHelper.getInstance(application)

    override fun setController(controller: FormController?) {
        this.controller = controller
    }

    override fun getController(): FormController? = controller

    override fun validate(): Boolean = true

    override fun onFieldChanged(name: String, fieldInfo: FieldInfo) {
        AnalyticsLogger.logVerboseWithTag("BharatFinanceFormListener", "eventChange :  Selected : $name **** Field : ${fieldInfo.inputValue}")
        if (fieldInfo.inputValue != null && name.startsWith("purposeOfTravel", true)) {
            locationProvider.apply {
                // Tracking is stopped before the request and again as soon as the callback runs,
                // whether it brings a location or an error.
                stopTracking()
                requestLocation { location: Location?, error: String? ->
                    locationProvider.stopTracking()
                    if (location != null) {
                        // The element is looked up by name when the callback runs, and its value
                        // is built with CollectionUtils.formatLocation. refresh is then called on
                        // whatever setModel returns.
                        controller!!
                            .getElement("bfilNonCenterLocation")
                            .run { setModel(model.setValue("bfilNonCenterLocation", CollectionUtils.formatLocation(location))) }
                            .refresh()
                    } else {
                        Toast.makeText(application, error, Toast.LENGTH_LONG).show()
                    }
                }.execute()
            }
        }
    }

    companion object {

        private var instance: BharatFinanceFormListener? = null

        @JvmStatic
        fun getInstance() : BharatFinanceFormListener? = instance ?: createInstance(BaseApplication.getApplication())

        fun createInstance(application: Application): BharatFinanceFormListener? = BharatFinanceFormListener(application).also {
            instance = it
        }
    }
}
