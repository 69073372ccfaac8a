/*
 * Keeps sample types and barcodes in step. When a sample type field has no value, its spinner
 * options are rebuilt from the lines of subspecimenList. Every sampleType event copies the input
 * into the matching sampleTypeText model field. validate walks the sections by index and pairs
 * scanBarCodeN with sampleTypeN. If only one field of a pair is filled, the empty one becomes
 * mandatory; otherwise both are reset. Both methods dereference the controller with !!, so
 * setController must come first.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import ma.poi.controllers.FormController
import ma.poi.controllers.LabeledFieldController
import ma.poi.inject.FormListener
import ma.poi.views.BaseFieldController
import ma.poi.views.SpinnerController
import app.helpers.AndroidHelpers
import java.util.ArrayList

/**
 * A [FormListener] singleton that keeps the sample type and barcode fields of a sample collection form in step
 */
class SampleCollectionFormListener : FormListener {

    private var formController: FormController? = null

    override fun getController(): FormController? = formController

    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    /**
     * Never changes, so validate always returns true and never blocks submission by itself.
     */
    private val mEnabled: Boolean = true

    companion object {
        /**
         * Link to the singleton
         */
        private var instance: SampleCollectionFormListener? = null


        /**
         * Returns the singleton, creating it on first use
         */
        @JvmStatic
        fun getInstance(): SampleCollectionFormListener {
            return if (instance == null) createInstance() else instance!!
        }

        /**
         * Creates the singleton
         */
        fun createInstance() : SampleCollectionFormListener {
            instance = SampleCollectionFormListener()
            return instance!!
        }
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // Text mirror fields are kept out of the option rebuild. They still reach the copy step
        // below.
        if(!eventName.contains("sampleTypeText")) {
            if (eventName.contains("sampleType")) {
                if (AndroidHelpers.isNull(fieldInfo.inputValue)) {
                    val element = formController!!.getElement("subspecimenList") ?: return
                    val defaultValue = element.fieldConfig.inputValue
                    if (AndroidHelpers.isNotEmptyString(defaultValue)) {
                        fieldInfo.values =
                            ArrayList<SelectFieldInfo>().apply {

                                defaultValue!!.split("\n".toRegex()).toTypedArray().forEach {
                                    this.add(SelectFieldInfo(it, it))
                                }
                            }

                        // Converts the new values with the spinner's toOptionBeans, then replaces
                        // the contents of its optionList in place.
                        val filteredNewOptions = ((formController!!.run {
                            val dropDown = getElement(eventName) as SpinnerController
                            dropDown.toOptionBeans(fieldInfo.values)
                        }))

                        (formController!!.getElement(eventName) as SpinnerController).optionList.clear()

                        (formController!!.getElement(eventName) as SpinnerController).optionList
                            .addAll(filteredNewOptions)
                    }
                    // Runs even when subspecimenList had no text, so the spinner redraws with
                    // whatever options it holds.
                    formController!!.getElement(eventName).refresh()

                }
            }
        }


        if (eventName.contains("sampleType")) {
            // e.g. "sampleType2" becomes "sampleTypeText2". If that element is missing, the method
            // returns.
            var element = formController!!.getElement(eventName.replace("sampleType", "sampleTypeText"))
              ?: return
            val config = element.fieldConfig

            // Copies the raw input, including null when the sample type was cleared.
            formController!!.model.setValue(
                config.name,
                fieldInfo.inputValue
            )
        }
    }



    override fun validate(): Boolean {
        // Throws if no controller is set.
        val sections = formController!!.sections
        var rowSize = sections.size
        // Row index 0 maps to ids ending in 1. So the third section (row 2) is checked for
        // scanBarCode3 and sampleType3.
        for(row in 0 until rowSize){
            var scanBCodeViewId = "scanBarCode${row+1}"
            var sampleTypeViewId = "sampleType${row+1}"
            // The safe casts give null when an element is absent or of another type. The check
            // below then skips that row.
            var scanBCodeView: LabeledFieldController? =
                sections[row].getElement(
                    scanBCodeViewId
                ) as? LabeledFieldController
            val sampleTypeView: BaseFieldController? =
                sections[row].getElement(
                    sampleTypeViewId
                ) as? BaseFieldController

            if(AndroidHelpers.isNotNull(scanBCodeView) && AndroidHelpers.isNotNull(sampleTypeView)){
                if(AndroidHelpers.isNullOrBlankString(sampleTypeView?.fieldConfig?.inputValue)){
                    if(AndroidHelpers.isNotEmptyString(scanBCodeView?.fieldConfig?.inputValue)){
                        sampleTypeView?.fieldConfig?.setMandatoryField(true)
                        sampleTypeView?.fieldConfig?.isReadOnlyField = false
                        sampleTypeView?.setIsRequired(true)
                        // Skips the reset below, so the requirement stays in force for this row.
                        continue
                    }
                }
                if(AndroidHelpers.isNullOrBlankString(scanBCodeView?.fieldConfig?.inputValue)){
                    if(AndroidHelpers.isNotEmptyString(sampleTypeView?.fieldConfig?.inputValue)){
                        scanBCodeView?.fieldConfig?.setMandatoryField(true)
                        scanBCodeView?.fieldConfig?.isReadOnlyField = false
                        scanBCodeView?.setIsRequired(true)
                        continue
                    }
                }
                // Reached when both fields are empty or both are filled. Both then become
                // optional, read-only and free of errors.
                sampleTypeView?.fieldConfig?.setMandatoryField(false)
                sampleTypeView?.fieldConfig?.isReadOnlyField = true
                sampleTypeView?.setIsRequired(false)
                sampleTypeView?.setError(null)
                scanBCodeView?.fieldConfig?.setMandatoryField(false)
                scanBCodeView?.fieldConfig?.isReadOnlyField = true
                scanBCodeView?.setIsRequired(false)
                scanBCodeView?.setError(null)
            }
        }
        return mEnabled
    }

}
