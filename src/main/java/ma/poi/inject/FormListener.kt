package ma.poi.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import analytics.AnalyticsLogger.logError
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController

/**
 * Class to inject custom behaviour.
 * FormListener is able to listen to events on the template layout and has access to the raw values entered
 */

interface FormListener : IFormListener {

    /**
     * State shared by all listeners.
     */
    object FormListenerState {
        // One map shared by every listener, so a value put by one listener is seen by all.
        var values: MutableMap<String, Any?> = HashMap()
        var injectedValues: MutableMap<String, Any?> = HashMap()
        var templateRules : TemplateRules? = null
    }

    object FormListenerDefaults {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun putValue(formListener: FormListener, key: String, value : Any) {
            logError("*** key : $key Values : $value")
            // Writes into the shared state, whichever listener is passed in.
            INSTANCE.values[key] = value
        }
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic fun setValues(formListener: FormListener, value : Map<String, Any?>?) {
            // A null map resets the values to an empty map.
            // A read-only map passes the cast, and a later putValue on it throws.
            INSTANCE.values = (value ?: HashMap<String, Any?>()) as MutableMap<String, Any?>
        }
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun getValues(formListener: FormListener) : MutableMap<String, Any?> = INSTANCE.values

        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic fun setInjectedValues(formListener: FormListener, value : Map<String, Any?>?) {
            // Same cast as setValues: a null map resets to an empty map.
            INSTANCE.injectedValues = (value ?: HashMap<String, Any?>()) as MutableMap<String, Any?>
        }
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun getInjectedValues(formListener: FormListener) : MutableMap<String, Any?>? = INSTANCE.injectedValues

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun getLoadingState(formListener: FormListener) : LiveData<Boolean> = MutableLiveData<Boolean>()

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun setTemplateRules(formListener: FormListener, templateRules : TemplateRules?) {
            INSTANCE?.templateRules = templateRules
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun getTemplateRules(formListener: FormListener) = INSTANCE?.templateRules

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun getEnabledState(formListener: FormListener) : LiveData<Boolean> = MutableLiveData<Boolean>(true)

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun notifyEvent(formListener: FormListener, eventName: String, data: String) {
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun bindAdapter(formListener: FormListener, adapter: RecyclerView.Adapter<*>?) {
        }

    }

    // controller, values, injectedValues, enabledState, loadingState, putValue, setTemplateRules,
    // notifyEvent, onFieldChanged, validate, onActivityAttached and bindAdapter come from
    // IFormListener.


    companion object {
        // Points at the process-wide state object; the null-safe calls on it never see null.
        val INSTANCE = FormListenerState
    }

}
