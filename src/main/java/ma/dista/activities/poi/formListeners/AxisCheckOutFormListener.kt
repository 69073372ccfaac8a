/*
 * Adds no form behaviour of its own. It ignores field changes and passes validation in every case.
 * It hands values, injected values, rules, enabled and loading state, events and adapter binding
 * to IFormListener.FormListenerDefaults, passing itself as the listener. Its only state is the
 * FormController given through setController, which getController returns, so setController has to
 * run before any default that reads the controller. One shared instance is kept in the companion
 * object.
 */
package ma.dista.activities.poi.formListeners

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import listeners.ActivityAttacher
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener

class AxisCheckOutFormListener: FormListener {

    private var formController: FormController? = null

    /**
     * getInstance creates the shared listener on first use. create always replaces it with a new
     * object, so a later create drops the controller stored on the previous instance.
     */
    companion object InstanceHolder {
        private val TAG = AxisCheckOutFormListener::class.java.simpleName
        private var instance: AxisCheckOutFormListener? = null

        @JvmStatic
        fun getInstance(): AxisCheckOutFormListener? {
            if (instance == null) {
                create()
            }
            return instance
        }

        fun create(): AxisCheckOutFormListener? {
            instance = AxisCheckOutFormListener()
            return instance
        }
    }

    /**
     * This listener takes no action when a field changes.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
    }

    override fun getInjectedValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getInjectedValues(this)
    }

    override fun setController(controller: FormController?) {
        formController = controller
    }

    override fun getEnabledState(): LiveData<Boolean> {
        return IFormListener.FormListenerDefaults.getEnabledState(this)
    }

    /**
     * Always passes, because this listener adds no checks of its own.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun putValue(key: String?, value: Any?) {
        IFormListener.FormListenerDefaults.putValue(this, key, value)
    }

    override fun setTemplateRules(rules: TemplateRules?) {
        IFormListener.FormListenerDefaults.setTemplateRules(this, rules)
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun getLoadingState(): LiveData<Boolean>? {
       return IFormListener.FormListenerDefaults.getLoadingState(this)
    }

    override fun notifyEvent(eventName: String, data: String) {
        return IFormListener.FormListenerDefaults.notifyEvent(this, eventName, data)
    }

    override fun getValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getValues(this)
    }

    /**
     * The activity is only handed to ActivityAttacher and is not kept here, unlike the controller.
     */
    override fun onActivityAttached(attachedActivity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, attachedActivity)
    }

    override fun setValues(values: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setValues(this,values)
    }

    override fun setInjectedValues(injectedValues: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setInjectedValues(this,injectedValues)
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        return IFormListener.FormListenerDefaults.bindAdapter(this,adapter)
    }
}
