/*
 * Checks barcode scans on a form against a comma-separated list of expected codes. When the
 * barcodeList field arrives, its value is kept in barcodeList and one scanBarcodeN field is
 * activated per entry. Each later scan-field change goes to notifyEvent, which marks the scan
 * green if it is in the list, or red and cleared if not. validate then requires every one of those
 * scan fields to be filled, with no code scanned twice. The list lives on the shared singleton, so
 * it stays in force until a new barcodeList value replaces it.
 */
package ma.dista.activities.poi.formListeners

import android.widget.TextView
import androidx.core.content.ContextCompat
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.R
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import analytics.logTag
import listeners.ActivityAttacher
import utils.BaseApplication
import app.helpers.isNotEmptyString
import analytics.AnalyticsLogger.logErrorWithTag

class NadroFormListener : FormListener {

    private var formController: FormController? = null

    override fun getController(): FormController? = formController

    override fun setController(value: FormController?) {
        formController = value
    }

    /**
     * Resolves a field by name through the injected controller, giving null when no controller is
     * set or the name is unknown.
     */
    private fun findElement(elementName: String): FormElementController?
    {
        return controller?.getElement(elementName)
    }

    // Activates one scan field for each comma-separated barcode in the list
    private fun enableScanFields(info: FieldInfo) {
        // Kept so that notifyEvent and validate can split it again.
        barcodeList = info.inputValue


        // Splitting keeps empty pieces, so "A,B,C" gives 3 and "A,B," also gives 3; a non-empty
        // string never gives 0.
        val barcodeCount = barcodeList?.split(",".toRegex())?.toTypedArray()?.size
        if (barcodeCount != null) {
            if(barcodeCount == 0) return
        }

        // Activates scanBarcode1 through scanBarcodeN, so the list "A,B,C" activates scanBarcode1
        // to scanBarcode3; a name with no matching field is skipped.
        for (i in 1..barcodeCount!!) {
            findElement("scanBarcode$i")?.fieldConfig?.isInactive = false
        }

    }
    /**
     * Last received list of expected codes; it stays null until a non-empty barcodeList value
     * arrives.
     */
    private var barcodeList : String? = null
    /**
     * The barcodeList event name is matched ignoring case, while any name containing scanBarcode
     * counts as a scan. Empty values are ignored in both branches, so clearing a field triggers
     * nothing.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
       when {
           "barcodeList".equals(eventName, true) && fieldInfo.inputValue.isNotEmptyString() -> {
                enableScanFields(fieldInfo)
           }


           eventName.contains("scanBarcode") && fieldInfo.inputValue.isNotEmptyString() -> {
               notifyEvent(eventName, fieldInfo.inputValue!!)

           }
       }
    }

    override fun notifyEvent(eventName: String, data: String) {
        // Logs the event name and scanned value at error level.
        logErrorWithTag(logTag(), "**** eventName : $eventName String : $data")
       if(data.isNotEmptyString())
        {
            val element = findElement(eventName)
            val uiElementTextView = element?.view?.findViewById<TextView>(R.id.field_error)!!
            when{
                // The scan must equal one of the comma-separated codes in the list; with no list
                // received, no scan matches.
                barcodeList?.split(",".toRegex())?.any { it.trim() == data } == true -> {
                    uiElementTextView!!.setTextColor(ContextCompat.getColor(uiElementTextView.context, R.color.colorGreen))
                    element ?: return
                    element.setError(BaseApplication.getLanguageValueFromKey("scannedBarcode"))
                }

                else -> {
                    // A rejected scan is wiped from both the field config and the model, so
                    // validate later finds the field empty and reports it as required.
                    uiElementTextView!!.setTextColor(ContextCompat.getColor(uiElementTextView.context, R.color.colorRed))
                    element?.fieldConfig?.inputValue = null
                    element?.model?.setValue(element?.fieldConfig?.name, "")
                    element ?: return
                    element.setError(BaseApplication.getLanguageValueFromKey("scannedBarcodeIsNotValid"))
                }
            }

        }
    }

    /**
     * Returns false when any active scan field is empty, or repeats a code already seen in a
     * lower-numbered field; each problem is flagged on its own field.
     */
    override fun validate(): Boolean {
        // Acts as a set of codes already scanned. Codes are compared exactly, without the trimming
        // that notifyEvent applies to list entries.
        var scannedBarcodeMap = HashMap<String, String>()
        val barcodeCount = barcodeList?.split(",".toRegex())?.toTypedArray()?.size
        var isValid = true
        if (barcodeCount != null) {
            if(barcodeCount == 0) return true
        }

        // No scan field is checked if no barcodeList value has been received, because the length is then null.
        for (i in 1..(barcodeCount ?: 0)) {
            val element = findElement("scanBarcode$i")
            element ?: continue
            if (element?.fieldConfig?.inputValue.isNullOrBlank()) {
                element?.setError("${element?.fieldConfig?.label} is required field")
                isValid = false
            }else if (!scannedBarcodeMap.containsKey(element?.fieldConfig?.inputValue)) {
                scannedBarcodeMap.put(element.fieldConfig.inputValue!!, element.fieldConfig.inputValue!!)

            }else{
                val uiElementTextView = element?.view?.findViewById<TextView>(R.id.field_error)!!
                uiElementTextView!!.setTextColor(ContextCompat.getColor(uiElementTextView.context, R.color.colorRed))
                element?.setError("${element?.fieldConfig?.label} is duplicate barocde")
                isValid = false
            }
        }

        return isValid
    }

    companion object {

        private var instance: NadroFormListener? = null

        @JvmStatic
        fun getInstance(): NadroFormListener? {
            return getOrCreate()
        }

        /**
         * Creates the shared instance on first use; later calls return that instance along with
         * its controller and stored barcodeList.
         */
        fun getOrCreate(): NadroFormListener? {
            if (instance == null) {
                createInstance()
            }

            return instance
        }

        /**
         * Always replaces the shared instance, which discards the stored barcodeList and
         * controller.
         */
        fun createInstance(): NadroFormListener? {
            instance = NadroFormListener()
            return instance
        }
    }

    /**
     * Passes the activity attachment to ActivityAttacher.
     */
    override fun onActivityAttached(activity: DynamicFormActivity) {
        ActivityAttacher.attach(this, activity)
    }

}
