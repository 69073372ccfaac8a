/*
 * Keeps each section's line amount and a running order total up to date as quantity or
 * return-quantity fields change, and checks those fields before submission. Fields of one section
 * share a numeric suffix, so onFieldChanged derives it with splitSectionName and reads the
 * matching quantity, sellingPrice, returnQuantity and calculateamt elements. Whether a
 * returnQuantity element exists picks the return or the sales path. The running total lives in
 * totalAmount on the shared instance, is zeroed by each getInstance call and is written to the
 * totalOrderValue model entry.
 */
package ma.dista.activities.poi.formListeners

import com.google.android.material.snackbar.Snackbar
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SectionInfo

import java.util.regex.Pattern

import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener

import app.helpers.isNonZero
import app.helpers.isNotEmptyString
import app.helpers.isNotNull
import app.helpers.isNullOrBlankString
import app.helpers.isZero

import analytics.SnackbarHelper

class PeelWorkSalesFormListener : FormListener {

    private var controller: FormController? = null

    override fun getController(): FormController? = controller

    override fun setController(controller: FormController?) {
        this.controller = controller
    }
    /**
     * Sum of the line amounts this instance has added. Each change subtracts the section's
     * previous amount before adding the new one, so the total reflects only the changes seen since
     * the last getInstance.
     */
    private var totalAmount: Double = 0.0

    companion object {

        private var instance: PeelWorkSalesFormListener? = null
        private val TAG = PeelWorkSalesFormListener::class.java.simpleName

        @JvmStatic
        fun getInstance(): PeelWorkSalesFormListener? {
            if (instance == null) {
                createInstance()
            }
            // Every lookup zeroes the running total, so a caller that fetches the instance partway
            // through a form loses the amounts added so far.
            instance!!.totalAmount = 0.0
            return instance
        }

        fun createInstance(): PeelWorkSalesFormListener? {
            instance = PeelWorkSalesFormListener()
            return instance
        }
    }

    /**
     * Counts sections whose name contains the text anywhere, not only as a prefix; validate treats
     * this count as the number of indexed field sets to check.
     */
    private fun countMatchingSections(sectionList: List<SectionInfo>, sectionName: String): Int {
        var index = 0
        for (sectionInfo in sectionList) {
            if (sectionInfo.name.contains(sectionName)) index++
        }
        return index
    }

    /**
     * Digits only, so "1,000", "2.5" and "-1" are rejected while an empty string passes; a null
     * input throws.
     */
    private fun isNumeric(inputValue: String?) : Boolean {
        return Regex("^[0-9]*$").matches(inputValue!!)
    }

    private fun isGreaterThan(returnQuantity: String, quantity: String): Boolean {
        return returnQuantity.toDouble() > quantity.toDouble()
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val fieldName = fieldInfo.name
        // Example: "quantity2" splits to "quantity 2" and gives "2", while "quantity" splits to
        // "quantity " and gives the empty suffix, which addresses the unnumbered first section.
        val sectionName = splitSectionName(fieldName).split(" ".toRegex()).toTypedArray()[1]

        val quantityValue: String? = controller?.getElement("quantity$sectionName")?.fieldConfig?.inputValue
        val sellingPriceValue: String? = controller?.getElement("sellingPrice$sectionName")?.fieldConfig?.inputValue
        val returnQuantityElement: FormElementController? = controller?.getElement("returnQuantity$sectionName")
        // The previous line amount is read here, before any model write below, so the later
        // subtractions remove the old value rather than the new one.
        val calculatedAmountValue: String? = controller?.getElement("calculateamt$sectionName")?.fieldConfig?.inputValue
        val returnQuantityElementValue = returnQuantityElement?.fieldConfig?.inputValue

        // When the whole part of the running total is zero, the stored order total is cleared to
        // null before the new amount is worked out.
        if (controller?.getElement("totalOrderValue") != null){
            if (totalAmount.toLong().isZero()){
                controller?.model?.setValue("totalOrderValue", null)
            }
        }

        if (returnQuantityElement != null) {

            if (eventName.contains("returnQuantity$sectionName") && returnQuantityElementValue.isNotEmptyString() && quantityValue.isNotEmptyString()
                && sellingPriceValue.isNotEmptyString()
            ) {
                if (!isNumeric(returnQuantityElementValue!!)) {
                    controller?.getElement("returnQuantity$sectionName")!!.setError("Please enter Integer no only")
                    return
                }
                val quantity = quantityValue?.replace(",", "")?.trim()?.toDouble() ?: return
                val remainingQuantity =
                    quantity - (returnQuantityElementValue.replace(",", "")?.trim()?.toDouble() ?: return)
                // Example: booked 10, returned 3 and price 2.5 give remaining 7 and a line amount
                // of 17.5. A return of 12 gives -2 and stops here with the total unchanged.
                if (remainingQuantity < 0) {
                    returnQuantityElement.setError("Return quantity Should not be greater than booked quantity")
                    return
                }
                // Only the whole part of totalAmount is tested, so a total such as 0.6 counts as
                // zero and the old amount is not subtracted.
                if (totalAmount.isNotNull() && totalAmount.toLong().isNonZero() && calculatedAmountValue.isNotEmptyString()) {
                    totalAmount -= calculatedAmountValue!!.toDouble()
                }
                val calculateamt = remainingQuantity * (sellingPriceValue?.replace(",", "")?.trim()?.toDouble() ?: return)
                controller?.model?.setValue("calculateamt$sectionName",
                    if (calculateamt.isNotNull()) calculateamt else 0
                )
                totalAmount += calculateamt
            } else if (returnQuantityElementValue.isNullOrBlankString() && sellingPriceValue.isNotEmptyString()
                && calculatedAmountValue.isNotEmptyString() && totalAmount.toLong().isNonZero()
            ) {
                // A cleared return quantity takes this section's old amount out of the total and
                // blanks its line amount.
                totalAmount -= calculatedAmountValue!!.toDouble()
                controller?.model?.setValue("calculateamt$sectionName", "")
            } else {
                // Any other change in a return section, such as editing the price, writes nothing
                // to the model.
                return
            }
            controller?.model?.setValue("totalOrderValue", totalAmount)
        } else {
            // Sales path: the line amount is quantity times price, e.g. 4 × 12.5 = 50.0, and it is
            // written before the old amount is swapped out of the total.
            if (eventName.contains("quantity$sectionName") && quantityValue.isNotEmptyString() && sellingPriceValue.isNotEmptyString()) {
                if (!isNumeric(quantityValue!!)) {
                    controller?.getElement("quantity$sectionName")!!.setError("Please enter Integer no only")
                    return
                }
                val quantity = quantityValue.replace(",", "")?.trim()?.toDouble() ?: return
                val calculateamt = quantity * (sellingPriceValue?.replace(",", "")?.trim()?.toDouble() ?: return)
                controller?.model?.setValue("calculateamt$sectionName", calculateamt)
                if (totalAmount.isNotNull() && totalAmount.toLong().isNonZero() && calculatedAmountValue.isNotEmptyString()) {
                    totalAmount -= calculatedAmountValue!!.toDouble()
                }
                val totalOrderValueElement: FormElementController? = controller?.getElement("totalOrderValue")
                totalAmount += calculateamt
                // The total is stored under the totalOrderValue element's own name, whereas the
                // other writes use the literal key.
                controller?.model?.setValue(totalOrderValueElement?.name, totalAmount)
            } else if (quantityValue.isNullOrBlankString() && sellingPriceValue.isNotEmptyString()
                && calculatedAmountValue.isNotEmptyString() && totalAmount.toLong().isNonZero()
            ) {
                totalAmount -= calculatedAmountValue!!.toDouble()
                controller?.model?.setValue("calculateamt$sectionName", "")
                controller?.model?.setValue("totalOrderValue", totalAmount)
            }
        }
    }

    // Splits a field name such as "quantity2" into its letter part and its numeric suffix, separated by a space
    fun splitSectionName(string: String?): String {
        // Only the first run of letters and the digits right after it are kept, so "price2a3"
        // gives "price 2".
        val pattern = Pattern.compile("(?<Alpha>[a-zA-Z_@./#&+-]*)(?<Numeric>[0-9]*)")
        val matcher = pattern.matcher(string)
        return if (matcher.find()) matcher.group(1) + " " + matcher.group(2) else ""
    }

    /**
     * Returns true only when the last section checked passed, no section failed and at least one
     * quantity was entered. Each failing field gets its error set along the way.
     */
    override fun validate(): Boolean {
        val returnQuantityElement: FormElementController? = controller?.getElement("returnQuantity")
        val quantityElement = controller!!.getElement("quantity")

        val sectionInfoList = controller!!.getSectionListFromFormSectionControllers()
        // A form-level returnQuantity element marks a return form, whose sections are counted by
        // "return"; sales sections are counted by "productinfo_repeated".
        val prefix = if (returnQuantityElement != null) "return" else "productinfo_repeated"
        val numberOfSections = countMatchingSections(sectionInfoList, prefix)
        var positionIndex = 0
        var allFieldsAreValid = false
        var hasInvalidSection = false
        var isOneQuantitySelected = false

        while (positionIndex < numberOfSections) {
            var returnQuantityKey = "returnQuantity"
            var quantityKey = "quantity"
            // Index 0 uses the bare keys and later indexes append the number, so three sections
            // read quantity, quantity1 and quantity2.
            if (positionIndex > 0) {
                returnQuantityKey += positionIndex
                quantityKey += positionIndex
            }
            val returnQtyElement: FormElementController? = controller!!.getElement(returnQuantityKey)
            val rqTextValue = returnQtyElement?.fieldConfig?.inputValue
            val quantityTextViewElement: FormElementController? = controller!!.getElement(quantityKey)
            val quantityTextViewElementValue = quantityTextViewElement?.fieldConfig?.inputValue

            if (quantityTextViewElementValue.isNotEmptyString() && !isOneQuantitySelected) {
                isOneQuantitySelected = true
            }
            when {
                // Each branch overwrites allFieldsAreValid with the outcome of the section checked;
                // hasInvalidSection keeps any earlier section's failure.
                returnQtyElement != null -> {
                    when {
                        rqTextValue.isNullOrBlankString() -> {
                            returnQtyElement.setError("All Fields are mandatory")
                            hasInvalidSection = true
                            allFieldsAreValid = false
                        }
                        rqTextValue.isNotEmptyString() && isNumeric(rqTextValue!!)
                                && isGreaterThan(rqTextValue, quantityTextViewElementValue!!.replace(",", "")) -> {
                            returnQtyElement.setError("Return quantity Should not be greater than booked quantity")
                            hasInvalidSection = true
                            allFieldsAreValid = false
                            // An over-large return quantity is also cleared from the model, so it
                            // has to be entered again.
                            controller!!.getModel().setValue(returnQtyElement.name, null)
                        }
                        !isNumeric(rqTextValue!!) -> {
                            returnQtyElement.setError("Please enter Integer no only")
                            hasInvalidSection = true
                            allFieldsAreValid = false
                        }
                        else -> {
                            allFieldsAreValid = true
                        }
                    }
                }
                quantityTextViewElement != null -> {
                    when {
                        quantityTextViewElementValue.isNotEmptyString() && isNumeric(quantityTextViewElementValue!!) -> {
                            allFieldsAreValid = true
                        }
                        quantityTextViewElementValue.isNotEmptyString() -> {
                            quantityTextViewElement.setError("numeric value only")
                            hasInvalidSection = true
                            allFieldsAreValid = false
                        }
                    }
                    // A blank quantity is accepted only once this or an earlier section has a
                    // quantity. Before that, allFieldsAreValid keeps its previous value.
                    if (quantityTextViewElementValue.isNullOrBlankString() && isOneQuantitySelected) {
                        allFieldsAreValid = true
                    }
                }
            }
            ++positionIndex
        }
        // With no sections counted, the loop never runs, so this message shows and validate
        // returns false.
        if (!isOneQuantitySelected) {
            SnackbarHelper.make(
                quantityElement.context,
                "Mandatory to select quantity for at least one SKU",
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return if (allFieldsAreValid && !hasInvalidSection && isOneQuantitySelected) true else false
    }
}
