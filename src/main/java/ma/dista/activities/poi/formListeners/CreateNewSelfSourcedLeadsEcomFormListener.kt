/*
 * Shows the free-text others field only when the business category is "Other". Validation fails
 * when that field is visible but left empty. onFieldChanged sets the field's view visibility, and
 * validate later reads that same visibility, so both depend on the element named by othersField.
 * Both methods need the controller to be set first.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import dataRepository.backend.templateAPI.models.FieldInfo
import app.helpers.AndroidHelpers
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class CreateNewSelfSourcedLeadsEcomFormListener : FormListener {

    private var controller: FormController? = null

    /**
     * This string is both the event name the listener reacts to and the element name the category
     * value is read from.
     */
    private val businessCategoryEvent = "businessCategoryUpdated"
    private val othersField = "others"

    override fun setController(controller: FormController?) {
        this.controller = controller
    }

    override fun getController(): FormController? = controller

    override fun validate(): Boolean {
        val othersFieldController = controller!!.getElement(othersField)
        val othersFieldValue = othersFieldController.fieldConfig.inputValue

        // A hidden field is never required. For example, category "Other" with nothing typed shows
        // the error, and validate returns false.
        return if (othersFieldController.isVisible() && AndroidHelpers.isNullOrBlankString(othersFieldValue)) {
            othersFieldController.setError("Enter the text field data")
            false
        } else {
            true
        }
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // The category is read on every event, before the event name is checked. The comparison
        // with "Other" is exact and case-sensitive, so "other" hides the field.
        val businessCategory = controller!!.getElement(businessCategoryEvent).fieldConfig.inputValue

        if (eventName == businessCategoryEvent) {
            if (businessCategory == "Other") {
                controller!!.getElement(othersField).view.visibility = View.VISIBLE
            } else {
                controller!!.getElement(othersField).view.visibility = View.GONE
            }
        }
    }

    companion object {

        private var instance: CreateNewSelfSourcedLeadsEcomFormListener? = null

        @JvmStatic
        fun getInstance(): CreateNewSelfSourcedLeadsEcomFormListener? =
            instance ?: createInstance()

        fun createInstance(): CreateNewSelfSourcedLeadsEcomFormListener =
            CreateNewSelfSourcedLeadsEcomFormListener().also {
                instance = it
            }
    }
}
