package ma.dista.activities.poi.formListeners

import android.view.View
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import listeners.ActivityAttacher

/**
 * Form listener that shows the "others" field only when the business category is "Others", and
 * requires it to be filled while it is shown.
 */
class CreateNewSelfSourcedLeadsFormListener : FormListener {

    private var formController: FormController? = null
    private val businessCategoryEventName = "businessCategoryUpdated"
    private val othersFieldName = "others"

    companion object {
        private var instance: CreateNewSelfSourcedLeadsFormListener? = null

        @JvmStatic
        fun getInstance(): CreateNewSelfSourcedLeadsFormListener? {
            // The instance is created lazily and is not synchronized, so the first calls should
            // come from one thread.
            if(instance == null) {
                createInstance()
            }
            return instance
        }

        /**
         * Calling this replaces the shared instance, and any controller set on the old one is
         * lost.
         */
        fun createInstance(): CreateNewSelfSourcedLeadsFormListener? {
            instance = CreateNewSelfSourcedLeadsFormListener()
            return instance
        }

    }

    override fun getController(): FormController? {
        return this.formController;
    }

    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {

        // if the business category is selected then check if the input value is "Others"
        // if it is then set others field visibility to Visible, otherwise to Gone

        val businessCategory:String = this.formController!!.getElement(businessCategoryEventName).fieldConfig.inputValue

        if(eventName == businessCategoryEventName){
            // The match is exact and case-sensitive, so "others" or "Others " leaves the field
            // hidden.
            if(businessCategory == "Others"){
                this.formController!!.getElement(othersFieldName).view.visibility = View.VISIBLE
            }else{
                this.formController!!.getElement(othersFieldName).view.visibility = View.GONE
            }
        }
    }

    override fun validate(): Boolean {
        // if the others text field is visible then check it is filled or not
        // if filled return true
        // if not filled call setError and return false
        // Note:
        // if visibility is false then return true as no validation necessary for invisible elements

        val othersFieldElement = this.formController!!.getElement(othersFieldName)
        val fieldTextData = othersFieldElement.fieldConfig.inputValue
        // A hidden field always passes, so text left in it after the category changes does not
        // block submission.
        return if(othersFieldElement.isVisible){
            if(fieldTextData.isBlank()){
                othersFieldElement.setError("Enter the text field data")
                false
            }else{
                true
            }
        }else{
          true
        }

    }

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this,activity)
    }
}
