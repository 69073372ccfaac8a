/*
 * Shows and hides parts of a capture form based on two choices. When the classification changes,
 * the tentative date is shown for the hot or warm options and hidden for cold or a blank value.
 * When the outlet type changes, each of three groups (consumer durables, SDA, electricals) shows
 * its revenue and competition-brand fields if that option is among the selected values, and hides
 * them otherwise. Hiding through setElementVisibility also clears the stored value of each field.
 * validate then requires exactly three brands in each competition-brand field that has a
 * selection. Every lookup goes through the controller given to setController, and without one
 * nothing changes.
 */
package ma.dista.activities.poi.formListeners

import android.view.View

import dataRepository.backend.templateAPI.models.FieldInfo

import app.helpers.AndroidHelpers

import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener

import listeners.ActivityAttacher

class JiopbgCapturePUDCFormListener : FormListener {
    private val classificationElementName = "pudcClassification"
    /**
     * These option strings are compared with == against the stored input values, so they must
     * match them exactly, including the letter prefix and the text in parentheses.
     */
    private val hotOption = "a. Hot (Interested to start business in 10 days)"
    private val warmOption = "b. Warm (Interested to start business in 30 days)"
    private val coldOption = "c. Cold (Not interested)"
    private val tentativeDateElementName = "tentativedate"
    private val outletTypeElementName = "outletType"
    private val consumerDurablesOption = "a. Consumer Durables"
    private val sdaOption = "b. SDA"
    private val electricalsOption = "c. Electricals"
    private val cdWashingMachineElementName = "cdWashingMachine"
    private val cdTvRevenueElementName = "cdtvRevenue"
    private val cdCompetitionBrandElementName = "cdCompetitionBrand"
    private val cdAcRevenueElementName = "cdAcRevenue"
    private val cdRefrigeratorRevenueElementName = "cdRefrigeratorRevenue"
    private val cdOthersRevenueElementName = "cdOthersRevenue"
    private val sdaCompetitionBrandElementName = "sdaCompetitionBrand"
    private val sdaKitchenRevenueElementName = "sdaKitchenRevenue"
    private val sdaHomeCareRevenueElementName = "sdaHomeCareRevenue"
    private val sdaPersonalCareRevenueElementName = "sdaPersonalcareRevenue"
    private val electricalsCompetitionBrandElementName = "electricalsCompetitionBrand"
    private val electricalsAccessoriesRevenueElementName = "electricalsAccessoriesRevenue"
    private val electricalsLightingRevenueElementName = "electricalsLightingRevenue"
    private val electricalsFansRevenueElementName = "electricalsFansRevenue"

    companion object {
        private val TAG = JiopbgCapturePUDCFormListener::class.java.simpleName
        private var instance: JiopbgCapturePUDCFormListener? = null

        @JvmStatic
        fun getInstance(): JiopbgCapturePUDCFormListener? {
            // The instance is created on the first call and reused after that; createInstance
            // replaces it.
            return if (instance == null) createInstance() else instance
        }
        fun createInstance(): JiopbgCapturePUDCFormListener? {
            instance = JiopbgCapturePUDCFormListener()
            return instance
        }
    }

    private var formController: FormController? = null
    /**
     * Acts only on elements whose view has been created, and writes an empty string into the model
     * under the element's own name.
     */
    private fun clearValue(elementName: String) {
        val formElementController = getController()?.getElement(elementName)
        formElementController?.takeIf { it.isViewCreated }?.apply {
            model.setValue(name, "")
        }
    }

    /**
     * Elements whose view is not created yet are left untouched. Hiding with GONE also clears the
     * value, so a hidden field does not keep earlier input. VISIBLE and INVISIBLE keep the value.
     */
    private fun setElementVisibility(elementName: String, visibility: Int) {
        val controller = getController()?.getElement(elementName)
        controller?.takeIf { it.isViewCreated }?.apply {
            if (View.GONE == visibility) {
                clearValue(elementName)
            }
            view.visibility = visibility
        }
    }

    private fun findElement(elementName: String): FormElementController? {
        return if (getController() == null) null else getController()!!.getElement(elementName)
    }

    private fun getElementValue(formElementController: FormElementController?): String? {
        return formElementController?.run { fieldConfig.inputValue }
    }

    /**
     * Unlike setElementVisibility, this neither checks isViewCreated nor clears a value. The
     * tentative date is set through this path, so hiding it keeps whatever date was entered.
     */
    private fun setViewVisibility(formElementController: FormElementController?, visibility: Int) {
        formElementController?.run {
            view.visibility = visibility
        }
    }

    private fun setVisibilityByName(elementName: String, visibility: Int) {
        val element = findElement(elementName)
        setViewVisibility(element, visibility)
    }

    private fun setVisibilityForAll(elementNames: List<String>, visibility: Int) {
        elementNames.forEach { setElementVisibility(it, visibility) }
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // The classification is read on every event, but it is only used when the event is the
        // classification field itself.
        val classificationValue = getElementValue(findElement(classificationElementName))
        if (eventName == classificationElementName) {
            if ((classificationValue == hotOption || classificationValue == warmOption)) {
                setVisibilityByName(tentativeDateElementName, View.VISIBLE)
            } else if (classificationValue == coldOption || AndroidHelpers.isNullOrBlankString(classificationValue)) {
                setVisibilityByName(tentativeDateElementName, View.GONE)
            }
        }

        // If the form has no outlet type element, none of the outlet groups are touched.
        findElement(outletTypeElementName)?.let { element ->
            val selectedList = element.fieldConfig.inputValueList
            selectedList?.let {
                // The three blocks check the event separately, so one change updates every group.
                // For example, selecting "a. Consumer Durables" and "c. Electricals" shows those
                // two groups and hides the SDA group.
                if (eventName == outletTypeElementName) {
                    // consumer Durables
                    if (it.any { value -> value == consumerDurablesOption }) {
                        setVisibilityForAll(listOf(
                                cdWashingMachineElementName,
                                cdTvRevenueElementName,
                                cdCompetitionBrandElementName,
                                cdAcRevenueElementName,
                                cdRefrigeratorRevenueElementName,
                                cdOthersRevenueElementName
                        ), View.VISIBLE)
                    } else {
                        setVisibilityForAll(listOf(
                                cdWashingMachineElementName,
                                cdTvRevenueElementName,
                                cdCompetitionBrandElementName,
                                cdAcRevenueElementName,
                                cdRefrigeratorRevenueElementName,
                                cdOthersRevenueElementName
                        ), View.GONE)
                    }
                }
                if (eventName == outletTypeElementName) {
                    // SDA
                    if (it.any { value -> value == sdaOption }) {
                        setVisibilityForAll(listOf(
                                sdaCompetitionBrandElementName,
                                sdaKitchenRevenueElementName,
                                sdaHomeCareRevenueElementName,
                                sdaPersonalCareRevenueElementName
                        ), View.VISIBLE)
                    } else {
                        setVisibilityForAll(listOf(
                                sdaCompetitionBrandElementName,
                                sdaKitchenRevenueElementName,
                                sdaHomeCareRevenueElementName,
                                sdaPersonalCareRevenueElementName
                        ), View.GONE)
                    }
                }
                if (eventName == outletTypeElementName) {
                    // Electricals
                    if (it.any { value -> value == electricalsOption }) {
                        setVisibilityForAll(listOf(
                                electricalsCompetitionBrandElementName,
                                electricalsFansRevenueElementName,
                                electricalsAccessoriesRevenueElementName,
                                electricalsLightingRevenueElementName
                        ), View.VISIBLE)
                    } else {
                        setVisibilityForAll(listOf(
                                electricalsCompetitionBrandElementName,
                                electricalsFansRevenueElementName,
                                electricalsAccessoriesRevenueElementName,
                                electricalsLightingRevenueElementName
                        ), View.GONE)
                    }
                }
            } ?: run {
                //Hiding elements if outletType has no selected values
                val hideControls = listOf(
                        consumerDurablesOption,
                        sdaOption,
                        electricalsOption,
                        cdWashingMachineElementName,
                        cdTvRevenueElementName,
                        cdCompetitionBrandElementName,
                        cdAcRevenueElementName,
                        cdRefrigeratorRevenueElementName,
                        cdOthersRevenueElementName,
                        sdaCompetitionBrandElementName,
                        sdaKitchenRevenueElementName,
                        sdaHomeCareRevenueElementName,
                        sdaPersonalCareRevenueElementName,
                        electricalsCompetitionBrandElementName,
                        electricalsFansRevenueElementName,
                        electricalsAccessoriesRevenueElementName,
                        electricalsLightingRevenueElementName
                )
                // This branch runs whenever the outlet type's input list is null, whatever the
                // event is, so a classification change can also hide and clear every group. The
                // three option strings are in this list too and are looked up as element names
                // like the others.
                setVisibilityForAll(hideControls, View.GONE)
            }
        }
    }

    override fun setController(formController: FormController?) {
        this.formController = formController
    }

    override fun validate(): Boolean {
        // All three checks always run, so each failing field gets its own error, and any single
        // failure makes the result false.
        var isValid = true
        // Validate Top Three
        findElement(cdCompetitionBrandElementName)?.takeIf { it.fieldConfig.inputValueList != null }?.apply {
            // A field with a null list is skipped entirely. Two or four selected brands set the
            // error, while exactly three clear it by setting an empty error.
            if (fieldConfig.inputValueList.size != 3) {
                setError("select minimum 3 value and Maximum 3 value only")
                isValid = false
            } else setError("")
        }

        findElement(sdaCompetitionBrandElementName)?.takeIf {
            it.fieldConfig.inputValueList != null
        }?.apply {
            // Same rule for the SDA brands: exactly three, otherwise an error.
            if (fieldConfig.inputValueList.size != 3) {
                setError("select minimum 3 value and Maximum 3 value")
                isValid = false
            } else setError("")
        }

        findElement(electricalsCompetitionBrandElementName)?.takeIf {
            it.fieldConfig.inputValueList != null
        }?.apply {
            // Same rule for the electricals brands.
            if (fieldConfig.inputValueList.size != 3) {
                setError("select minimum 3 value and Maximum 3 value")
                isValid = false
            } else setError("")
        }
        // True only if none of the checked brand lists had a size other than three.
        return isValid
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, activity)
    }
}
