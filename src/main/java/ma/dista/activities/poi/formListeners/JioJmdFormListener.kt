/*
 * Shows hidden form fields when a "comments" event arrives. The ids of those fields come from the
 * "listOfFieldNames" entry of the map returned by getValues(). Fields are looked up through the
 * controller given to setController, and without a controller nothing is found and nothing
 * changes. Validation always passes and bindAdapter ignores its adapter. One shared instance is
 * kept in the companion object.
 */
package ma.dista.activities.poi.formListeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo

import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener

import listeners.ActivityAttacher

class JioJmdFormListener : FormListener {

    companion object {
        private val TAG = JioJmdFormListener::class.java.simpleName
        private var instance: JioJmdFormListener? = null

        @JvmStatic
        fun getInstance(): JioJmdFormListener? {
            // The instance is created on the first call and reused after that; createInstance
            // replaces it.
            return if (instance == null) createInstance() else instance
        }

        fun createInstance(): JioJmdFormListener? {
            instance = JioJmdFormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>?) {}

    private fun findElement(elementName: String?): FormElementController? {
        // Returns null when no controller is set, so callers skip the element.
        return if (getController() == null) null else getController()!!.getElement(elementName)
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val inputValueList = getValues()?.get("listOfFieldNames")
        // Only the list itself is type-checked, and its items are assumed to be SelectFieldInfo. A
        // missing entry or one of another type gives null, and then nothing is shown.
        val fieldList = if (inputValueList is ArrayList<*>) inputValueList as ArrayList<SelectFieldInfo> else null
        // The event name is compared without regard to case, so "Comments" also triggers it.
        if (eventName.equals("comments", ignoreCase = true) && fieldList != null) {
            for (field in fieldList) {
                val formElementController = findElement(field.id)
                // Ids with no controller or no view are skipped and the rest are still shown.
                // Fields are never hidden again here.
                val view = formElementController?.view ?: continue
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun setController(formController: FormController?) {
        this.formController = formController
    }

    override fun validate(): Boolean {
        return true
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, activity)
    }
}
