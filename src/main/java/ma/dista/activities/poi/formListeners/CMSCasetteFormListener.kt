/*
 * Checks cassette barcodes scanned into a dynamic form's numbered scanBarcode fields against a
 * job's expected cassettes. A non-empty jobId change loads the form's hidden values: flags,
 * expected ids, denominations, counts and seals. Each later scan is either matched locally against
 * the expected id list or, for a cassette pickup, sent to the backend, with confirmed details
 * stored under the field's name. On submit, validate checks for missing and duplicate scans and
 * writes the scanned details and mismatch messages into hidden fields, then
 * validateOnSubmitObserver posts the scanned cassettes and reports the result through LiveData.
 * The controller and activity must be attached first, because every lookup and UI step goes
 * through them.
 */
package ma.dista.activities.poi.formListeners

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import analytics.SnackbarHelper
import app.helpers.AndroidHelpers
import app.json.AppConstants
import com.google.android.material.snackbar.Snackbar
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.baseAPI.models.CMSValidateCasetteInputs
import dataRepository.backend.baseAPI.models.CasetteDetails
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.repository.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.dista.R
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import listeners.ActivityAttacher
import utils.BaseApplication

/**
 * One shared instance, from the companion, keeps the per-job state between the form callbacks.
 */
class CMSCasetteFormListener : BaseAPIResponse(), FormListener {

    private var activity: DynamicFormActivity? = null
    private var formController: FormController? = null

    var repository: IDataRepository = DataRepository.getInstance(BaseApplication.getApplication())
    /**
     * Raw comma-separated strings read from hidden fields by loadFormValues; parseCassetteDetails
     * pairs their entries by position.
     */
    private var denomination: String? = null
    private var count: String? = null
    private var sealNumber: String? = null
    private var questionId: String? = null
    /**
     * Number of scanBarcode fields in play; when it is empty, 7 is used instead, and a non-numeric
     * value makes toInt throw.
     */
    private var currentDenominationCount: String? = null
    /**
     * Expected ids as a bracketed comma list, such as "[C1, C2]", taken from cassetteId or else
     * oldCassetteIdList; while it is set, scans are checked locally instead of through the
     * backend.
     */
    private var cassetteId: String? = null
    private var mismatchCassetteIdsController: FormElementController? = null
    /**
     * Each flag is true only when its hidden field holds "true" in any letter case.
     */
    private var isCassettePickup = false
    private var isCassetteDrop = false
    private var isOldCassettePickup = false
    private  var isOldCassetteDrop = false
    private  var purgeBin = false
    /**
     * Replaced by a fresh LiveData on every validateOnSubmitObserver call.
     */
    private  var validateObserver: MutableLiveData<Boolean>? = null

    /**
     * Expected details keyed by the trimmed cassette id, filled by parseCassetteDetails and read
     * when a scan matches locally.
     */
    private var cassetteDetailsMap: HashMap<String?, CasetteDetails> =
        HashMap<String?, CasetteDetails>()
    /**
     * Backend-confirmed details keyed by field name, such as "scanBarcode2"; showFieldMessage
     * removes a field's entry when it clears that field.
     */
    private var scannedCassetteDetailsMap: HashMap<String?, CasetteDetails> =
        HashMap<String?, CasetteDetails>()
    /**
     * Mismatch messages from old-cassette pickups, joined into the mismatchCasstteIds field by
     * validate.
     */
    private var errorBarcodes: ArrayList<String> = ArrayList<String>()
    /**
     * Holds the field names of non-empty, non-duplicate scans, not the barcodes themselves.
     */
    private var scannedBarcodeList: ArrayList<String?> = ArrayList<String?>()

    /**
     * Walks scanBarcode1 to scanBarcode N and reports false if any required field is empty or
     * repeats the value of an earlier field; each failure also clears the offending field through
     * showFieldMessage.
     */
    private fun validateBarcodes(
        isSubmitClick: Boolean,
        element: FormElementController?
    ): Boolean {
        // Every scan path shows progress before calling this method, so the spinner is hidden here
        // first.
        activity?.let {
            it.viewModel?.hideProgress()
        }

        var isValid = true
        val scannedBarcode: HashMap<String?, String?> = HashMap<String?, String?>()
        val cassetteDetailsMap: HashMap<String?, CasetteDetails?> = HashMap<String?, CasetteDetails?>()
        var field: FormElementController? = null

        // Determine loop end based on `currentDenominationCount`
        val endCount = if (AndroidHelpers.isNotEmptyString(currentDenominationCount)) {
            // Limit barcode scan to 1 for CassettePickup and submit click
            if (isCassettePickup && isSubmitClick) {
                1
            } else {
                currentDenominationCount!!.toInt()
            }
        } else {
            7
        }

        (1..endCount).forEach { index ->
            field = findElement("scanBarcode$index") ?: return@forEach
            val fieldConfig = field!!.fieldConfig

            // Check if a mandatory barcode field is empty
            if (isSubmitClick && (fieldConfig.inputValue.isNullOrBlank()) && AndroidHelpers.isNotEmptyString(currentDenominationCount)) {
                showFieldMessage(field, false, "${fieldConfig.label} is required field")
                isValid = false
            } else if (!containsBarcode(scannedBarcode, fieldConfig.inputValue)) {
                // Add valid barcode to collections
                val fieldName = field!!.name
                if (AndroidHelpers.isNotEmptyString(fieldConfig.inputValue)) {
                    fieldConfig.inputValue?.let {
                        scannedBarcode[fieldName] = it
                    }
                }
                cassetteDetailsMap[fieldName] = this.scannedCassetteDetailsMap[fieldName]
            } else {
                // Duplicate barcode found
                showFieldMessage(element ?: field, false, "${fieldConfig.label} is duplicate barcode")
                isValid = false
            }
        }

        // Update the scanned barcode list after validation
        scannedBarcodeList = ArrayList(scannedBarcode.keys)

        return isValid
    }


    /**
     * Returns null until setController has been called.
     */
    private fun findElement(elementName: String): FormElementController? {
        return  formController?.getElement(elementName);
    }

    private fun containsBarcode(
        scannedBarcode: HashMap<String?, String?>,
        inputValue: String?
    ): Boolean {
       // Only non-empty values are ever stored, so an empty input is never counted as a duplicate.
       return scannedBarcode.any { it.value == inputValue }
    }

    /**
     * Runs when jobId gets a value; it resets the per-job collections so details from a previous
     * job are not reused.
     */
    private fun loadFormValues() {
        scannedCassetteDetailsMap = HashMap<String?, CasetteDetails>()
        cassetteDetailsMap = HashMap<String?, CasetteDetails>()
        errorBarcodes = ArrayList<String>()
        denomination = findElement("denomination")?.fieldConfig?.inputValue
        count = findElement("count")?.fieldConfig?.inputValue
        sealNumber = findElement("sealNumber")?.fieldConfig?.inputValue
        questionId = findElement("questionId")?.fieldConfig?.inputValue

        mismatchCassetteIdsController = findElement("mismatchCasstteIds");

        val cassettePickup = findElement("isCassettePickup")?.fieldConfig?.inputValue
        val cassetteDrop = findElement("isCassetteDrop")?.fieldConfig?.inputValue

        val oldCassettePickup = findElement("isOldCassettePickup")?.fieldConfig?.inputValue
        val oldCassetteDrop = findElement("isOldCassetteDrop")?.fieldConfig?.inputValue

        val purgeBinRef = findElement("purgeBin")?.fieldConfig?.inputValue
        // Example: "TRUE" gives true, while "yes" or an empty value gives false.
        purgeBin = AndroidHelpers.isNotEmptyString(purgeBinRef) && purgeBinRef?.lowercase().toBoolean()
        isCassettePickup = AndroidHelpers.isNotEmptyString(cassettePickup) && cassettePickup?.lowercase()
            .toBoolean()
        isCassetteDrop =
            AndroidHelpers.isNotEmptyString(cassetteDrop) && cassetteDrop?.lowercase().toBoolean()
        isOldCassettePickup =
            AndroidHelpers.isNotEmptyString(oldCassettePickup) && oldCassettePickup?.lowercase()
                .toBoolean()
        isOldCassetteDrop =
            AndroidHelpers.isNotEmptyString(oldCassetteDrop) && oldCassetteDrop?.lowercase()
                .toBoolean()


        currentDenominationCount = findElement("currentDenominationCount")?.fieldConfig?.inputValue
        val cassetteIdRef = findElement("cassetteId")?.fieldConfig?.inputValue


        cassetteId = if (AndroidHelpers.isNotEmptyString(cassetteIdRef))
            findElement("cassetteId")?.fieldConfig?.inputValue
        else
            findElement("oldCassetteIdList")?.fieldConfig?.inputValue
        // A seal string containing the text "null" counts as absent, so no expected details are
        // parsed.
        if (AndroidHelpers.isNotEmptyString(sealNumber) && !sealNumber.toString().contains("null")) {
            parseCassetteDetails()
        }

         // Unlocks the first N scan fields; with a count of "0" none are touched.
         val denominationCount =
            if (AndroidHelpers.isNotEmptyString(currentDenominationCount)) currentDenominationCount!!.toInt() else 7

        if (denominationCount != 0) {
            (1..denominationCount).forEach { index ->
                findElement("scanBarcode$index")?.fieldConfig?.isInactive = false
            }
        }
    }

/**
 * Pairs entries by index: ids "[C1, C2]", denominations "100,200", counts "50,60" and seals
 * "S1,S2" map C1 to (100, 50, C1, S1). Each list needs at least as many entries as there are ids,
 * otherwise get throws.
 */
private fun parseCassetteDetails() {
    val denominations = denomination?.split(",")?.toTypedArray()
    val counts = count?.split(",")?.toTypedArray()
    val sealNumbers = sealNumber?.split(",")?.toTypedArray()
    val cassetteIds = cassetteId?.replace("[", "")?.replace("]", "")?.split(",")?.toTypedArray()

    cassetteIds?.forEachIndexed { index, cassetteId ->
        val denominationValue = denominations?.get(index)?.trim()
        val countValue = counts?.get(index)?.trim()
        val cassetteIdValue = cassetteId.trim()
        val sealNumberValue = sealNumbers?.get(index)?.trim()

        val cassetteDetails = CasetteDetails(
            denominationValue,
            countValue,
            cassetteIdValue,
            sealNumberValue
        )

        // The key is the trimmed id, so an id after a ", " separator is stored without its leading
        // space.
        cassetteDetailsMap[cassetteIdValue] = cassetteDetails
    }
}

/**
 * Shows a green or red message under the field; for failures it also decides whether the scanned
 * value is kept.
 */
private fun showFieldMessage(
    controller: FormElementController?,
    valid: Boolean,
    message: String
) {
    // The controller must be non-null and its view must contain field_error.
    val textView = controller!!.view.findViewById<TextView>(R.id.field_error)
    val colorId = if (valid) R.color.colorGreen else R.color.colorRed
    textView.setTextColor(ContextCompat.getColor(textView.context, colorId))

    if (!valid) {
        val fieldInfo = controller.fieldConfig
        // For an old-cassette pickup, a mismatch of a filled field other than a duplicate is kept
        // as a mismatch record and the scanned value stays in the field. Every other failure
        // clears the field and drops its confirmed details.
        if (isOldCassettePickup && !message.contains("duplicate") && !fieldInfo.inputValue.isNullOrBlank()) {
            errorBarcodes.add(message)
        } else {
            fieldInfo.inputValue = null
            if (scannedCassetteDetailsMap.containsKey(controller.getName())) {
                scannedCassetteDetailsMap.remove(controller.getName())
            }
            // The model value is reset as well as the field config, so the view shows the field as
            // empty.
            controller.model.setValue(fieldInfo.name, "")
        }
    }

    // Failure text gets the localized invalidQrCode prefix, for example "<prefix> - Barcode 2 is
    // duplicate barcode".
    controller.setError(if (valid) message else "${BaseApplication.getLanguageValueFromKey("invalidQrCode")} - $message")
}

/**
 * Checks a scan locally against the expected id list, with no backend call.
 */
private fun checkOldCassetteBarcode(
    controller: FormElementController?,
    oldBarcode: String?,
    scannedBarcode: String
) {
    val cassetteIds = oldBarcode?.replace("[", "")?.replace("]", "")?.split(",")?.toTypedArray()
    // Ids are trimmed before comparing, so "C2" matches "[C1, C2]"; oldBarcode must be non-null,
    // which the caller ensures by checking cassetteId first.
    val isValid = cassetteIds!!.any { scannedBarcode == it.trim() }

    if (isValid) {
        val denomination = cassetteDetailsMap[scannedBarcode]?.denomination
        // The count is left out for old-cassette pickups and drops.
        val countSuffix = if (!isOldCassettePickup && !isOldCassetteDrop) {
            "* C : ${cassetteDetailsMap[scannedBarcode]?.count}"
        } else ""

        showFieldMessage(
            controller,
            true,
            "D : $denomination $countSuffix ~ S : ${cassetteDetailsMap[scannedBarcode]?.sealNumber}"
        )
        // Runs after a match so a barcode already scanned into another field is reported and
        // cleared.
        validateBarcodes(false, controller)
    } else {
        // For an old pickup the raw barcode becomes the message, so showFieldMessage records it in
        // errorBarcodes.
        val message = if (!isOldCassettePickup) {
            BaseApplication.getLanguageValueFromKey("scannedBarcodeIsNotValid")
        } else {
            scannedBarcode
        }
        showFieldMessage(controller, false, message)
    }
}

/**
 * Routes form events: a filled jobId loads the job, and a filled scanBarcode field is treated as a
 * scan.
 */
override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
    if ("jobId".equals(eventName, ignoreCase = true) && AndroidHelpers.isNotEmptyString(fieldInfo.inputValue)) {
        this.loadFormValues()
    } else if (eventName.contains("scanBarcode") && AndroidHelpers.isNotEmptyString(fieldInfo.inputValue)) {
        onEventChange(eventName, fieldInfo.inputValue)
    }
}


     /**
      * The result depends only on validateBarcodes; the later steps just fill hidden fields for
      * submission.
      */
     override fun validate(): Boolean {
        var isValid: Boolean = validateBarcodes(true, null)

        if (isCassettePickup && AndroidHelpers.isNotEmptyMap(scannedCassetteDetailsMap)) {
            // Prepare barcode data with seal number
            val barcodeWithSealNumberList = ArrayList<String>()
            val element = findElement("barcodeWithSealNumber")
            if (element != null) {
                scannedCassetteDetailsMap.entries.forEach { entry ->
                    val details = entry.value
                    // Each entry has the form "id:seal:denomination:count".
                    barcodeWithSealNumberList.add("${details.cassetteId}:${details.sealNumber}:${details.denomination}:${details.count}")
                }
                element.fieldConfig.inputValueList = barcodeWithSealNumberList
                AnalyticsLogger.logError("**** prepareBarcodeWithSealNumber : $barcodeWithSealNumberList")
            }
        }
        if (AndroidHelpers.isNotEmptyList(errorBarcodes)){
            // Example: two mismatches, "X1" and "X2", become "X1,X2".
            mismatchCassetteIdsController?.fieldConfig?.inputValue = AndroidHelpers.joinStrings(
                errorBarcodes,
                ","
            )
        }
         AnalyticsLogger.logError("**** out side : isValid : $isValid");
         return isValid;
    }

    /**
     * The local check takes priority whenever expected ids are known; otherwise only a cassette
     * pickup with data goes to the backend, and any other scan is ignored here.
     */
    override fun onEventChange(eventName: String, data: String) {
        val scannedBarcodeController = getController()?.getElement(eventName)
        val jobIdController = findElement("jobId")
        if (AndroidHelpers.isNotEmptyString(cassetteId) && !cassetteId.toString().contains("null")) {
            checkOldCassetteBarcode(
                scannedBarcodeController,
                cassetteId,
                data
            )
        } else if (isCassettePickup && AndroidHelpers.isNotEmptyString(data)) {
            activity?.viewModel?.showProgress()
            // Example: denomination "100" with purgeBin becomes "100,Purge Bin".
            val cassetteType = if (purgeBin) denomination + ",Purge Bin" else denomination
            // Inputs stay null when jobId has no value; a non-numeric jobId makes toLong throw.
            val validateInputs = jobIdController?.fieldConfig?.inputValue?.let {
                CMSValidateCasetteInputs(
                    null,
                    data,  // scannedBarcode
                    cassetteType,
                    count,
                    it.toLong(),
                    questionId
                )
            }

            // Duplicates are rejected before any request is sent.
            if (validateBarcodes(false, scannedBarcodeController)) {
                activity?.viewModel?.let {
                    it.showProgress()
                }

                activity?.let {
                    it.viewModel?.viewModelScope?.launch(Dispatchers.IO) {
                        activity?.viewModel?.let {
                            it.showProgress()
                        }
                        val response = safeBackendAPIResponse(
                            ValidateCasetteCall(
                                this@CMSCasetteFormListener,
                                validateInputs
                            )
                        )

                        // The request runs on the IO dispatcher, so all view updates are moved
                        // back to the UI thread.
                        activity?.runOnUiThread {
                            when (response) {
                                is DataStatus.Success<CasetteDetails> -> {
                                    activity?.viewModel?.hideProgress()
                                    val casetteDetails = response.data
                                    if (casetteDetails.isCassetteExist != null && casetteDetails.isCassetteExist!!) {
                                        showFieldMessage(
                                            scannedBarcodeController,
                                            true,
                                            "D : ${casetteDetails.denomination} * C :${casetteDetails.count} ~ S :${casetteDetails.sealNumber}"
                                        )
                                       // Checked again after the response, because another field
                                       // may have received the same barcode while the request was
                                       // running.
                                       if( validateBarcodes(false, scannedBarcodeController))
                                            scannedCassetteDetailsMap[eventName] = casetteDetails
                                    } else {
                                        showFieldMessage(
                                            scannedBarcodeController,
                                            false,
                                            casetteDetails.message.toString()
                                        )
                                    }
                                }

                                is DataStatus.Error -> {
                                    activity?.viewModel?.hideProgress()
                                    showFieldMessage(
                                        scannedBarcodeController,
                                        false,
                                        response.exception.message.toString()
                                    )
                                }

                                else -> {
                                    // Any other status shows only a generic error, and progress is
                                    // left as it is.
                                    activity?.onError("somethingWentWrong")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns new LiveData each time; when there is nothing to send it is set to true at once,
     * otherwise the backend answer sets it later.
     */
    override fun validateOnSubmitObserver(): MutableLiveData<Boolean> {
        validateObserver = MutableLiveData()
        if(isCassettePickup  &&  AndroidHelpers.isNotEmptyMap(scannedCassetteDetailsMap)){
            var barcodeWithSealNumber =  ArrayList<CasetteDetails>()
            scannedCassetteDetailsMap.forEach{
                    entry ->
                barcodeWithSealNumber.add(entry.value)

            }
            // Every confirmed cassette is sent as one JSON array in the oldCassetteId field.
            val scannedCassettesJson=  AppConstants.gson.toJson(barcodeWithSealNumber)
            AnalyticsLogger.logError("**** validateOnSubmitObserver : $scannedCassettesJson");
            val validateOnSubmit =  CMSValidateCasetteInputs()
            validateOnSubmit.jobId = findElement("jobId")?.fieldConfig?.inputValue?.toLong()
            validateOnSubmit.oldCassetteId = scannedCassettesJson

            activity?.viewModel?.viewModelScope?.launch(Dispatchers.IO) {
                activity?.viewModel?.showProgress()
                val response =
                    safeBackendAPIResponse(ValidateJobRequirementCall(this@CMSCasetteFormListener,validateOnSubmit))
                activity?.runOnUiThread {
                    // Statuses other than Error and SuccessWithoutData leave the observer without
                    // a value.
                    when (response) {
                        is DataStatus.Error -> {
                            activity?.viewModel?.hideProgress()
                            SnackbarHelper.make(
                                    activity, response.exception.message.toString(),
                                    Snackbar.LENGTH_LONG
                            ).show();
                            validateObserver?.setValue(false)
                            AnalyticsLogger.logError("**** Failure : inside side : isValid : false");
                        }

                        is DataStatus.SuccessWithoutData -> {
                            activity?.viewModel?.hideProgress()
                            // Handle success response
                            validateObserver?.setValue(true)
                            AnalyticsLogger.logError("**** success : inside side : isValid :true");
                        }

                        else -> {}
                    }
                }
            }
        }else{
            validateObserver?.setValue(true)
        }
        return validateObserver as MutableLiveData<Boolean>
    }

    /**
     * Must be called before any event arrives, since every field lookup depends on it.
     */
    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, activity);
    }

  /**
   * The instance is created lazily; createInstance replaces it, which drops all job state held by
   * the old one.
   */
  companion object CMSCasetteFormListenerFactory {

        private var instance: CMSCasetteFormListener? = null

        @JvmStatic
        fun getInstance(): CMSCasetteFormListener {
            if (instance == null) {
                createInstance()
            }
            return instance!!
        }

        fun createInstance(): CMSCasetteFormListener {
            instance = CMSCasetteFormListener()
            return instance as CMSCasetteFormListener
        }
    }

    /**
     * Stores the activity used for progress, UI-thread posting and snackbars; it returns this so
     * calls can be chained after getInstance.
     */
    fun withActivity(dynamicFormActivity: DynamicFormActivity): CMSCasetteFormListener {
        this.activity = dynamicFormActivity
        return this
    }
}
