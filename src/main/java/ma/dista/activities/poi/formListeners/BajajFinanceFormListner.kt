/*
 * Sets a fixed group of proof, image and others fields inactive or active whenever a field whose
 * event name begins with "bypass" changes. Every element lookup goes through the FormController
 * passed to setController. Until it is set, each lookup yields null and the handler returns before
 * touching any field. One shared instance is kept in the companion object and returned by
 * getInstance.
 */
package ma.dista.activities.poi.formListeners

import analytics.AnalyticsLogger
import dataRepository.backend.templateAPI.models.FieldInfo
import app.helpers.AndroidHelpers
import app.json.AppConstants
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import java.util.Locale

class BajajFinanceFormListner private constructor() : FormListener {

    private var controller: FormController? = null

    override fun setController(controller: FormController?) {
        this.controller = controller
    }

    override fun getController(): FormController? = controller

    override fun validate(): Boolean = true

    /**
     * Every event is logged with the field serialized to JSON before any filtering, so events that
     * change nothing still appear in the log.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        AnalyticsLogger.logErrorWithTag(
            "*** eventName : $eventName",
            "FieldInfo : " + AppConstants.gsonWithDefaultFields.toJson(fieldInfo)
        )
        if (eventName.startsWith("bypass", true)) {
            // The event name doubles as the element name, so the toggle's own stored value is read
            // back from the form. A value such as "True" sets all six fields inactive. Any other
            // value, or a missing element, sets them active.
            val bypass = getBooleanFieldValue(null, eventName)

            val proofOfAddress = findFieldInfo("proofofaddress")
            val proofOfAddressImage = findFieldInfo("proofofaddressimage")
            val proofOfIdentity = findFieldInfo("proofofidentity")
            val proofOfIdentityImage = findFieldInfo("proofofidentityimage")
            val customerImage = findFieldInfo("customerImage")
            val others = findFieldInfo("others")

            // Stops at the first missing field; the fields before it are already updated
            if (proofOfAddress == null) return
            proofOfAddress.isInactive = bypass
            if (proofOfAddressImage == null) return
            proofOfAddressImage.isInactive = bypass
            if (proofOfIdentity == null) return
            proofOfIdentity.isInactive = bypass
            if (proofOfIdentityImage == null) return
            proofOfIdentityImage.isInactive = bypass
            if (customerImage == null) return
            customerImage.isInactive = bypass
            if (others == null) return
            others.isInactive = bypass
        }
    }

    private fun findElement(elementName: String?): FormElementController? {
        return controller?.getElement(elementName)
    }

    private fun findElementInSection(
        sectionName: String?,
        elementName: String?,
    ): FormElementController? {
        return controller?.getElement(sectionName, elementName)
    }

    private fun findFieldInfo(elementName: String?): FieldInfo? {
        return this.findElement(elementName)?.getFieldConfig()
    }

    private fun findFieldInfoInSection(sectionName: String?, elementName: String?): FieldInfo? {
        return this.findElementInSection(sectionName, elementName)?.getFieldConfig()
    }

    /**
     * The plain lookup is used when AndroidHelpers.isNullOrBlankString accepts sectionName, and
     * the section lookup otherwise. Only "true" in any letter case yields true: "TRUE" is lowered
     * to "true" and parses as true, while "yes", "1", empty or null all give false.
     */
    private fun getBooleanFieldValue(sectionName: String?, elementName: String?): Boolean {
        val fieldInfo =
            if (AndroidHelpers.isNullOrBlankString(sectionName)) this.findFieldInfo(elementName) else this.findFieldInfoInSection(
                sectionName,
                elementName
            )
        fieldInfo?.let {
            val value = it.inputValue
            if (!value.isNullOrEmpty()) {
                // An exception raised while converting is logged under logTag and treated as
                // false.
                try {
                    val flag = value.lowercase(Locale.getDefault())
                    return java.lang.Boolean.parseBoolean(flag)
                } catch (e: Exception) {
                    AnalyticsLogger.logErrorWithTag(
                        logTag,
                        "getFieldValueByElementName : " + e.message
                    )
                    return false
                }
            }
        }

        return false
    }

    companion object {

        private val logTag = BajajFinanceFormListner::class.java.simpleName

        /**
         * This is filled on the first getInstance call. createInstance always builds a new
         * listener and replaces the stored one.
         */
        private var instance: BajajFinanceFormListner? = null

        @JvmStatic
        fun getInstance(): FormListener? =
            instance ?: createInstance()

        fun createInstance(): FormListener? =
            BajajFinanceFormListner().also {
                instance = it
            }
    }
}
