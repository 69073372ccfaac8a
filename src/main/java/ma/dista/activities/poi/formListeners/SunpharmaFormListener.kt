/*
 * Shows the nameOfEPharmacy element only when b2bEpharmacies is "Yes" and hides it for "No" or a
 * blank value. Both methods go through a singleton whose controller must be set first. validate
 * always returns true, so this listener never blocks submission.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import app.helpers.AndroidHelpers

class SunpharmaFormListener : FormListener {

    private var formController: FormController? = null

    override fun getController(): FormController? = formController

    override fun setController(controller: FormController?) {
        this.formController = controller
    }


    companion object {
        private val logTag = SunpharmaFormListener::class.java.simpleName

        private var instance: SunpharmaFormListener? = null

        @JvmStatic
        fun getInstance(): SunpharmaFormListener =
            if (instance == null) {
                createInstance()
            } else {
                instance!!
            }


        fun createInstance(): SunpharmaFormListener {
            instance = SunpharmaFormListener()
            return instance!!
        }
    }


    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // Read on every event, before the event name is checked, so any change needs the
        // controller to be set.
        val value = formController!!.getElement("b2bEpharmacies").fieldConfig.inputValue
        if(eventName == "b2bEpharmacies"){
            // The comparison is exact and case-sensitive. Any other non-blank value leaves
            // visibility as it was.
            if(value == "Yes"){
                formController!!.getElement("nameOfEPharmacy").view.visibility = View.VISIBLE
            }
            // A null or blank value hides the field, the same as "No".
            if(value == "No" || AndroidHelpers.isNullOrBlankString(value)){
                formController!!.getElement("nameOfEPharmacy").view.visibility = View.GONE
            }
        }

    }


    override fun validate(): Boolean {
        return true
    }


    override fun onAdapterAttached(adapter: RecyclerView.Adapter<*>?) {}


}
