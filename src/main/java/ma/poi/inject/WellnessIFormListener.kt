/*
 * Form listener whose validate requires the number typed into the "collectedAmount" field to equal
 * the amount kept in values under that field's name. A missing controller or field counts as
 * valid, and a parse failure or a mismatch puts an error on the field and returns false. The
 * companion holds the instance made by the latest newInstance, and getInstance returns null until
 * newInstance has run. Field changes are ignored, and the other overrides forward to
 * FormListenerDefaults.
 */
package ma.poi.inject

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import listeners.ActivityAttacher
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.controllers.LabeledFieldController

class WellnessIFormListener : FormListener {

    private var formController : FormController? = null
    override fun getController(): FormController? = formController
    override fun setController(controller: FormController?) { formController = controller }

    companion object {
        /**
         * Null until newInstance is first called.
         */
        private var instance: FormListener? = null
        @JvmStatic
        fun getInstance(): FormListener?  = instance
        @JvmStatic
        fun newInstance(): FormListener  {
            instance =  WellnessIFormListener()
            return instance as FormListener
        }
    }

    /**
     * Validate the fields.
     * @return false, if a field is invalid.
     */
    override fun validate():Boolean {
        if (controller == null) {
            return true
        }
        // The cast sits outside the try, so a field that is not a LabeledFieldController throws
        // ClassCastException to the caller.
        val collectableAmountFieldController = (controller!!.getElement("collectedAmount") ?: return true) as LabeledFieldController
        try {
            val pendingDueAmountFieldset = collectableAmountFieldController.fieldConfig
            // The stored amount is looked up by the field config's name, and values!! throws if
            // values is null.
            val storeFieldValue = values!![pendingDueAmountFieldset.name]
            // A missing entry counts as 0. Other values go through their string form: an Int 150
            // becomes "150" and then 150.0f, while a non-numeric value throws and is caught below.
            val pendingDueAmountFromStore: Float = if (storeFieldValue == null) 0.0f else java.lang.Float.valueOf("$storeFieldValue")

            val inputValue = pendingDueAmountFieldset.inputValue
            // A null input counts as 0, so with nothing stored and nothing typed the check passes
            // (0.0 == 0.0).
            val collectedAmount: Float = if (inputValue == null) 0.0f else java.lang.Float.valueOf(inputValue)

            // Floats are compared exactly: "150.00" against a stored 150 passes, but "149.99" sets
            // "Collectable Amount must be equal to 150.0".
            if (collectedAmount == pendingDueAmountFromStore)
                return true
            collectableAmountFieldController.setError("Collectable Amount must be equal to $pendingDueAmountFromStore")
        }catch (e:Exception)
        {
            // Catches parse failures such as NumberFormatException and shows the exception message
            // on the field.
            collectableAmountFieldController.setError("Invalid Input ${e.message}")
            e.printStackTrace()
        }

        return false

    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) { }
    override fun putValue(key: String, value: Any) = FormListener.FormListenerDefaults.putValue(this, key, value)
    override fun setTemplateRules(value: TemplateRules?) = FormListener.FormListenerDefaults.setTemplateRules(this, value)
    override fun notifyEvent(eventName: String, data: String) = FormListener.FormListenerDefaults.notifyEvent(this, eventName, data)
    override fun onActivityAttached(formActivity : DynamicFormActivity?) {
        ActivityAttacher.attach(this, formActivity)
    }
    override fun bindAdapter(adapter: RecyclerView.Adapter<*>?) = FormListener.FormListenerDefaults.bindAdapter(this, adapter)
}
