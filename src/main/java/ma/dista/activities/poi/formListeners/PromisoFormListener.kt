/*
 * Reacts to value changes in a form held by a shared FormController. When a sample type field has
 * no value, it fills that field's options from the lines of the subspecimenList element. Any
 * non-null sample type value is copied into the matching sample type text field of the model. A
 * change to the payment mode shows or hides a QR image and a receipt upload. On submit, validate
 * requires a receipt for UPI or "Payment Link by LGP", then removes mapped fields from mapped
 * sections. setController must be called before onFieldChanged, which dereferences the controller
 * with !!.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import ma.dista.R
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import utils.BaseApplication
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import analytics.SnackbarHelper
import java.util.ArrayList

class PromisoFormListener : FormListener {

    /**
     * Holds whatever setController last passed. It is null until then, and validate treats null as
     * valid.
     */
    private var formController: FormController? = null

    override fun getController(): FormController? = formController

    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    /**
     * Null-safe lookup, used here for an element whose absence is handled with a message instead
     * of a !! dereference.
     */
    private fun findElement(elementName: String): FormElementController? {
        return formController?.getElement(elementName)
    }


    companion object {
        private val logTag = PromisoFormListener::class.java.simpleName

        /**
         * Lazily created, with no synchronization; both getInstance and createInstance write it.
         */
        private var instance: PromisoFormListener? = null

        @JvmStatic
        fun getInstance(): PromisoFormListener =
            if (instance == null) {
                createInstance()
            } else {
                instance!!
            }


        /**
         * Replaces any existing instance, so a controller set on the earlier instance is no longer
         * reachable through getInstance.
         */
        fun createInstance(): PromisoFormListener {
            instance = PromisoFormListener()
            return instance!!
        }
    }


    /**
     * Three checks run in turn on every event. A `?: return` inside the first two ends the whole
     * method, so a missing element there also skips the sampleType copy at the end.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val value = fieldInfo.inputValue


        // contains matches every name holding the text, e.g. "sampleType2" and also
        // "sampleTypeText2".
        if (eventName.contains("sampleType") && AndroidHelpers.isNull(value)) {
            val element = formController!!.getElement("subspecimenList") ?: return
            val defaultValue = element.fieldConfig.inputValue
            if (AndroidHelpers.isNotEmptyString(defaultValue))
                // Each line of the default text becomes one option built from the same string
                // twice; e.g. "Blood\nUrine" gives two options.
                fieldInfo.values = ArrayList<SelectFieldInfo>().apply {

                    defaultValue!!.split("\n".toRegex()).toTypedArray().forEach {
                        this.add(SelectFieldInfo(it, it))
                    }
                }
            // Refreshes even when no default text was found, redrawing the element with its
            // current values.
            formController!!.getElement(eventName).refresh()
        }

        if (value != null) {
            if (eventName.equals("modeOfPayment", true)) {
                val element = formController!!.getElement("qrCodeScanner") ?: return

                val upiQrCode = findElement("upiQrCode")

                if (upiQrCode == null) {
                    SnackbarHelper.make(
                        element.context,
                        BaseApplication.getLanguageValueFromKey("qrCodeNotAvailable"),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return
                }

                // The QR image location is read from the upiQrCode element's hidden default value.
                val qrCodeImageUrl: String? = upiQrCode.fieldConfig.hiddenFieldDefaultValue

                val imageView = element.view.findViewById<ImageView>(R.id.iv_custom_view)
                AndroidHelpers.loadImage(imageView, qrCodeImageUrl)
                // The image is shown only for UPI, compared ignoring case.
                imageView.visibility = if (value.equals("UPI", true)) View.VISIBLE else View.GONE

                val paymentReceiptUpload =
                    formController!!.getElement("paymentConfirmationImage") ?: return




                // For UPI the upload copies the image's visibility, which is VISIBLE at this
                // point. Modes not listed keep their current upload visibility.
                if (value.equals("UPI", true)) {
                    paymentReceiptUpload.view.visibility = imageView.visibility
                } else if (value.equals("Payment Link by LGP", true)) {
                    paymentReceiptUpload.view.visibility = View.VISIBLE
                } else if (value.equals("Cash", true)) {
                    paymentReceiptUpload.view.visibility = View.GONE
                }


                // Follows the QR image, not the upload view. For "Payment Link by LGP" the upload
                // is therefore shown but marked inactive.
                paymentReceiptUpload.fieldConfig.isInactive =
                    imageView.visibility != View.VISIBLE


            }

        }

        if (value != null) {
            if (eventName.contains("sampleType")) {
                // Maps e.g. "sampleType1" to "sampleTypeText1". An event named "sampleTypeText1"
                // maps to "sampleTypeTextText1".
                var element =
                    formController!!.getElement(eventName.replace("sampleType", "sampleTypeText"))
                        ?: return
                val config = element.fieldConfig
                // Stores the value under the text field's configured name, not under eventName.
                formController!!.model.setValue(config.name, value)
            }
        }
    }


    /**
     * Returns true with no checks when no controller is set.
     */
    override fun validate(): Boolean {
        if (formController == null) {
            AnalyticsLogger.logVerboseWithTag(
                logTag,
                "validateOnSubmit : mFormController : $formController"
            )
            return true
        }
        var isValid = true
        val key = "modeOfPayment"
        val modeOfPayment = formController!!.getElement(key)
        modeOfPayment?.apply {
            val value = this.fieldConfig.inputValue
            if ((value != null && value.equals("UPI", true)) || (value != null && value.equals(
                    "Payment Link by LGP",
                    true
                ))
            ) {
                val paymentConfirmationImage =
                    formController!!.getElement("paymentConfirmationImage")
                paymentConfirmationImage?.apply {
                    val config = this.fieldConfig
                    config?.apply {
                        val path = this.inputValue
                        // A receipt counts as missing when the path is null, blank after trimming,
                        // or equal to "[]" ignoring case.
                        isValid = path?.trim { it <= ' ' }?.isNotEmpty() ?: false && !path.equals("[]", true)
                        if (!isValid) {
                            paymentConfirmationImage.setError("Please Submit Payment Receipt")
                            // Returns at once, so the section cleanup below does not run for a
                            // failed receipt check.
                            return isValid
                        }

                    }
                }

            }


            // Runs for any non-empty payment mode, including Cash. It edits the section configs in
            // place, so removed fields stay removed.
            if (AndroidHelpers.isNotEmptyString(value)) {
                formController!!.sections.forEach {
                    val sectionConfig = it.sectionConfig
                    sectionConfig?.apply {
                        val sectionNameList =
                            BaseApplication.getMappingValueByKey("sectionNameList")
                        if (sectionNameList.contains(sectionConfig.name)) {
                            val fields = this.fields
                            // Collected first and removed after the loop, because removing while
                            // iterating fields would throw a ConcurrentModificationException.
                            val removeFields = ArrayList<FieldInfo>()
                            for (field in fields) {
                                // The removal list is looked up again for every field. A field
                                // whose name is in it is dropped from each section named in
                                // sectionNameList.
                                val removeElements =
                                    BaseApplication.getMappingValueByKey("removeElementList")
                                if (removeElements.contains(field!!.name)) {
                                    removeFields.add(field)
                                }
                            }
                            if (AndroidHelpers.isNotEmptyList(removeFields)) {
                                fields.removeAll(removeFields)
                            }
                        }
                    }
                }
            }
        }
        AnalyticsLogger.logVerboseWithTag(logTag, "isValid : $isValid")
        return isValid
    }


    override fun onAdapterAttached(adapter: RecyclerView.Adapter<*>?) {}


}
