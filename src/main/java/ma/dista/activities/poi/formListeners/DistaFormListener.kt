/*
 * Provides a form listener that ignores field changes and never fails validation, keeping only the
 * controller handed to it. Since it is an object, every form using it shares that one controller
 * field.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import listeners.ActivityAttacher

object DistaFormListener : FormListener {

    private var formController: FormController? = null

    override fun getController(): FormController? {
        return this.formController;
    }

    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
    }

    override fun validate(): Boolean {
        // No fields are checked, so this listener never blocks submission.
        return true;
    }

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this,activity)
    }
}
