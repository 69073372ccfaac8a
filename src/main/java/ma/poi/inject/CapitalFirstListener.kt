/*
 * Form listener that ties the visibility and validation of the "remarks" and "loginId" fields to
 * the value of "disposition". onFieldChanged shows remarks for "Other" or "Others", shows loginId
 * only for "Login Done" and marks loginId inactive while it is hidden. validate requires non-blank
 * text in whichever of those fields the current disposition calls for. Both look fields up through
 * the FormController held here, and they dereference it with !!, so setController must be called
 * first. The companion keeps one shared instance, and the other overrides forward to
 * FormListenerDefaults.
 */
package ma.poi.inject

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import listeners.ActivityAttacher
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController

/**
 * The private constructor means instances come only from getInstance or newInstance.
 */
class CapitalFirstListener private constructor() : FormListener {
    private var formController : FormController? = null
    override fun getController(): FormController? = formController
    override fun setController(controller: FormController?) { formController = controller }

    companion object {
        private var instance: CapitalFirstListener? = null
        @JvmStatic
        fun getInstance(): CapitalFirstListener{
            // The first call creates the instance, and later calls return that same object until
            // newInstance replaces it.
            if (instance == null) {
                instance = CapitalFirstListener()
            }
            return instance as CapitalFirstListener
        }

        @JvmStatic
        fun newInstance(): CapitalFirstListener  {
            // Always replaces the shared instance, so callers holding the old one keep it along
            // with its own controller.
            instance =  CapitalFirstListener()
            return instance as CapitalFirstListener
        }
    }

    override fun onFieldChanged(name: String, fieldInfo: FieldInfo) {
        // A null input value changes nothing.
        fieldInfo.inputValue?.let { value ->
            when {
                // The field name is matched ignoring case, and changes to any other field are
                // ignored.
                name.equals("disposition", true) -> {

                    // A missing remarks field returns early, so loginId is not updated either. For
                    // example, "other" shows remarks and hides loginId.
                    val remarksFieldController = controller!!.getElement("remarks") ?: return
                    remarksFieldController.view.isVisible = value.equals("Others", true) || value.equals("Other", true)

                    val loginIdFieldController = controller!!.getElement("loginId") ?: return
                    loginIdFieldController.view.isVisible = value.equals("Login Done", true)
                    // A hidden loginId is set inactive: for "Others", loginId is hidden and
                    // setInactive(true) is called.
                    loginIdFieldController.fieldConfig.setInactive(loginIdFieldController.view.isVisible.not())
                }
            }
        }
    }

    override fun validate(): Boolean {
        // Throws NullPointerException if no controller has been set.
        val disposition =  controller!!.getElement("disposition")
        var isValid = true

        // If the disposition field or its value is missing, no check runs and the form is valid.
        disposition?.fieldConfig?.inputValue?.let { dispositionValue ->
            when {
                dispositionValue.equals("Others", true) || dispositionValue.equals("Other", true) -> {
                    val remarksFieldController = controller!!.getElement("remarks")
                    // A missing remarks field is not validated
                    val remarksFieldConfig = remarksFieldController?.fieldConfig
                    if (remarksFieldConfig != null) {
                        // Text is trimmed before the test, so "   " and a null input both count as
                        // empty.
                        val remarksIsNotEmpty = remarksFieldConfig.inputValue?.trim()?.isNotEmpty() ?: false
                        if (remarksIsNotEmpty.not()) {
                            isValid = false
                            // The error goes on the remarks field and validation continues, so the
                            // result is false.
                            remarksFieldController?.setError("Please enter remarks")
                        }
                    }
                }
            }

            when {
                dispositionValue.equals("Login Done", true) -> {
                    val loginIdFieldController = controller!!.getElement("loginId")
                    // A missing loginId field is not validated
                    val loginIdFieldConfig = loginIdFieldController?.fieldConfig
                    if (loginIdFieldConfig != null) {
                        val loginIdIsNotEmpty = loginIdFieldConfig.inputValue?.trim()?.isNotEmpty() ?: false
                        if (loginIdIsNotEmpty.not()) {
                            isValid = false
                            loginIdFieldController?.setError("Please enter loginId")
                        }
                    }
                }
            }
        }

        // true unless the field required by the current disposition was found blank.
        return isValid
    }

    override fun putValue(key: String, value: Any) =
        FormListener.FormListenerDefaults.putValue(this, key, value)

    override fun setTemplateRules(value: TemplateRules?) =
        FormListener.FormListenerDefaults.setTemplateRules(this, value)

    override fun notifyEvent(eventName: String, data: String) =
        FormListener.FormListenerDefaults.notifyEvent(this, eventName, data)

    override fun onActivityAttached(formActivity : DynamicFormActivity?) {
        ActivityAttacher.attach(this, formActivity)
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>?) =
        FormListener.FormListenerDefaults.bindAdapter(this, adapter)
}
