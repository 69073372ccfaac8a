/*
 * Drives a cash or cheque deposit reconciliation form. When notified, it fetches open jobs for the
 * form's customer job type and resource, lists each job and its documents in a two-column grid,
 * and tracks what the user picks against the deposit. Job taps arrive through onJobDetailSelected,
 * which adds job amounts to selectedCount while excessAmount tracks the deposit still uncovered.
 * Document taps arrive through onChildSelected, where selectedCount instead counts chosen cheques
 * against the declared number. Both write results into form elements and the amountCollection
 * banner, and validateOnSubmit reads those elements back; selection state exists only after a
 * successful fetch in notifyEvent.
 */
package ma.dista.activities.poi.formListeners

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.jobsAPI.models.CustomItemList
import dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean
import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails
import dataRepository.backend.jobsAPI.models.ReconciliationJobsInputs
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SectionButton
import dataRepository.repository.DataStatus
import app.forms.CustomItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.dista.R
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import listeners.ActivityAttacher
import app.json.AppConstants
import utils.BaseApplication
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import analytics.SnackbarHelper
import java.util.Locale
import kotlin.math.abs

/**
 * Extends BaseAPIResponse so notifyEvent can wrap the jobs call with safeBackendAPIResponse. The
 * job grid's adapter reports taps to the object held in the companion's instance field, not
 * necessarily to the object that built the grid.
 */
class CMSFormListener(application: Application) : BaseAPIResponse(), FormListener {
    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    private var formController: FormController? = null
    private var activity: DynamicFormActivity? = null
    /**
     * Shared counter with two meanings. In the cash flow it is the sum of checked job amounts; in
     * the cheque flow it is the number of selected cheques. Every successful fetch resets it to 0.
     */
    private var selectedCount = 0
    private var stateLiveData: MutableLiveData<Boolean?>? = null
    /**
     * Null until the first successful fetch creates it. onJobDetailSelected dereferences it with
     * !!, so job taps must come after that fetch.
     */
    private var selectedJobIds: MutableList<Long>? = null
    /**
     * Same lifetime as selectedJobIds: created on a successful fetch and dereferenced with !! in
     * onChildSelected.
     */
    private var selectedChildren: MutableList<ReconciliationJobChildBean>? = null
    /**
     * Deposit amount not yet covered by checked jobs. Each fetch seeds it from depositAmount, and
     * the selection code only ever sets it to 0 or a positive difference. It is mirrored into
     * remainingAmount, which validateOnSubmit requires to read 0.
     */
    private var excessAmount: kotlin.Int = 0

    /**
     * Stores the activity used for loading calls, UI-thread posting, error reporting and static
     * values, and returns this so the call can be chained.
     */
    fun withActivity(activity: DynamicFormActivity): CMSFormListener {
        this.activity = activity

        return this
    }

    private fun findElement(elementName: String): FormElementController? {
        return getController()?.getElement(elementName)
    }

    private fun findElementInSection(sectionName: String, elementName: String): FormElementController? {
        return getController()?.getElement(sectionName, elementName)
    }

    /**
     * Returns null when no controller is set, or when the section or element is absent.
     */
    private fun getFieldInfo(sectionName: String, elementName: String): FieldInfo? {
        return findElementInSection(sectionName, elementName)?.fieldConfig
    }

    /**
     * Reads a numeric element value as a Float. It falls back to 0 when no controller is set, the
     * element is missing, its value is null or empty, or the text does not parse (for example "12"
     * gives 12f, while "abc" logs and gives 0f). validateOnSubmit relies on this so absent
     * denomination fields count as zero.
     */
    private fun getFloatValue(elementName: String): Float {
        val mFormController = getController() ?: return 0f
        val element = mFormController.getElement(elementName)
        element?.let {
            val value = element.fieldConfig.inputValue
            if (!value.isNullOrEmpty()) {
                try {
                    return value.toFloat()
                } catch (e: Exception) {
                    AnalyticsLogger.logVerboseWithTag(TAG, "getFieldValueByElementName : ${e.message}")
                    return 0f
                }
            }
        }
        return 0f
    }

    private fun getSectionButtons(sectionName: String): List<SectionButton>? {
        // Needs a controller (!!). Returns null when no section has that title or the section has
        // no button list.
        val section = getController()!!.getSectionByTitle(sectionName)
        return section?.sectionConfig?.sectionButtonList
    }

    /**
     * Gives true only when the text is true in any letter case. A null field, an empty value or
     * any other text gives false.
     */
    private fun parseBooleanField(fieldInfo: FieldInfo?): Boolean {
        var isHidden = false
        if (fieldInfo != null) {
            val value = fieldInfo.inputValue
            if (!value.isNullOrEmpty()) {
                try {
                    isHidden = value.lowercase(Locale.getDefault()).toBoolean()
                } catch (e: Exception) {
                    AnalyticsLogger.logErrorWithTag(TAG, "getFieldValueByElementName : ${e.message}")
                }
            }
        }

        return isHidden
    }

    private fun showSectionButtons(fieldInfo: FieldInfo) {
        val isReconciliationFirstSectionHidden = parseBooleanField(fieldInfo)
        AnalyticsLogger.logError("##showSectionButtons : isReconciliationFirstSectionHidden : ${fieldInfo.inputValue}")
        // Only a true value acts. Each CashDeposit1 button's static values are then applied
        // through the activity with false and the button's navigation section name; a false value
        // does nothing.
        if (isReconciliationFirstSectionHidden) {
            val sectionButtons = getSectionButtons("CashDeposit1")
            sectionButtons?.let {
                AnalyticsLogger.logError("**** showSectionButtons : sectionButtons : " + AppConstants.JsonUtils.toJson(it))
                it.forEach { button ->
                    activity?.applyStaticValues(false, button.navigationSectionName, button.fieldStaticValues)
                }

            }
        }
    }

    override fun onFieldChanged(pEventName: String, pFieldInfo: FieldInfo) {
        AnalyticsLogger.logError("##eventName : eventName : $pEventName")
        // Every other event name is ignored; the match ignores case.
        if ("isReconciliationFirstSectionHidden".equals(pEventName, ignoreCase = true)) {
            showSectionButtons(pFieldInfo)
        }
    }

    /**
     * Returns true without checks when no controller is set. Otherwise checks run in order, and
     * each selection failure shows a snackbar and returns false: remaining amount must be 0 when
     * present, else the cheque count must equal selectedCount, then the selection value must be
     * non-empty. The note total check runs last, even without a selection element, and reports by
     * toast.
     */
    override fun validateOnSubmit(): Boolean {
        var isValid = true
        if (getController() == null) {
            AnalyticsLogger.logVerboseWithTag(TAG, "validateOnSubmit : mFormController : " + getController())
        } else {
            // The presence of chequesSelection picks the cheque flow; otherwise the
            // reconciledJobIds element is checked.
            val selectionElementName =
                if (AndroidHelpers.isNotNull(findElement("chequesSelection"))) "chequesSelection" else "reconciledJobIds"
            val selectionController = findElement(selectionElementName)
            val remainingAmount = findElement("remainingAmount")
            val noOfCheques = getFieldInfo("No.Of Cheques", "noOfCheques")
            if (AndroidHelpers.isNotNull(selectionController)) {
                // When remainingAmount exists, the cheque count check is skipped even if
                // noOfCheques is also present.
                if (AndroidHelpers.isNotNull(remainingAmount)) {
                    val inputValue = remainingAmount!!.fieldConfig.inputValue
                    // Cash deposit is complete only when nothing remains
                    if (!(AndroidHelpers.isNotEmptyString(inputValue) && Integer.valueOf(inputValue) == 0)) {
                        // The snackbar context comes from reconciledJobIds, so that element must
                        // exist whenever remainingAmount fails this check.
                        SnackbarHelper.make(findElement("reconciledJobIds")!!.context,
                            BaseApplication.getLanguageValueFromKey("submitErrorMessageForCash"),
                            Snackbar.LENGTH_LONG).show()
                        return false
                    }
                } else if (AndroidHelpers.isNotNull(noOfCheques)) {
                    // Compared with selectedCount, which onChildSelected keeps as the number of
                    // ticked cheques. For example, noOfCheques "3" with two ticked fails.
                    val inputValue = noOfCheques!!.inputValue
                    // Cheque deposit is complete only when every declared cheque is selected
                    if (!(AndroidHelpers.isNotEmptyString(inputValue) && Integer.valueOf(inputValue) == selectedCount)) {
                        SnackbarHelper.make(findElement("chequesSelection")!!.context,
                            BaseApplication.getLanguageValueFromKey("submitErrorMessageForCheque"),
                            Snackbar.LENGTH_LONG).show()
                        return false
                    }
                }
                // The value checked is either the comma list of job ids or the cheque JSON, both
                // written by the selection handlers.
                if (!AndroidHelpers.isNotEmptyString(selectionController!!.fieldConfig.inputValue)) {
                    SnackbarHelper.make(findElement(selectionElementName)!!.context,
                        BaseApplication.getLanguageValueFromKey("submitErrorMessage"),
                        Snackbar.LENGTH_LONG).show()
                    return false
                }
                // Removes configured fields from configured sections by changing the section field
                // lists in place. The removal stays in effect even when the amount check below
                // then fails.
                for (section in getController()!!.sections) {
                    val sectionConfig = section.sectionConfig
                    if (sectionConfig != null) {
                        if (BaseApplication.getMappingValueByKey("sectionNameList").contains(sectionConfig.name)) {
                            val fields = sectionConfig.fields
                            val removableFields = ArrayList<FieldInfo>()
                            for (fieldInfo in fields) {
                                if (BaseApplication.getMappingValueByKey("removeElementList").contains(fieldInfo!!.name)) {
                                    removableFields.add(fieldInfo)
                                }
                            }
                            if (AndroidHelpers.isNotEmptyList(removableFields)) {
                                fields.removeAll(removableFields)
                            }
                        }
                    }
                }
            }
            // Worn-out and good notes counted per denomination
            val submittedAmount = (getFloatValue("wornOutNotes") + getFloatValue("goodNotes")) * 2000 +
                    (getFloatValue("wornOutNotes500") + getFloatValue("goodNotesFor500")) * 500 +
                    (getFloatValue("wornOutNotes200") + getFloatValue("goodNotesFor200")) * 200 +
                    (getFloatValue("wornOutNotes100") + getFloatValue("goodNotesFor100")) * 100 +
                    (getFloatValue("wornOutNotes50") + getFloatValue("goodNotesFor50")) * 50 +
                    (getFloatValue("wornOutNotes20") + getFloatValue("goodNotesFor20")) * 20 +
                    (getFloatValue("wornOutNotes10") + getFloatValue("goodNotesFor10")) * 10 +
                    (getFloatValue("wornOutNotes5") + getFloatValue("goodNotesFor5")) * 5 +
                    (getFloatValue("wornOutNotes1") + getFloatValue("goodNotesFor1")) * 1
            // Compared as a Float with the denomination sum above. For example, 2 good 2000 notes
            // plus 1 worn 500 note give 4500.0, which passes only when actualAmount reads 4500.
            val actualAmount = getFloatValue("actualAmount")
            // The computed total is stored as Float text such as "4500.0", whether or not the
            // check below passes.
            val submittedAmountElement = getController()!!.getElement("submittedAmount")
            if (submittedAmountElement != null) {
                submittedAmountElement.setModel(submittedAmountElement.model.setValue("submittedAmount",
                    "$submittedAmount")).refresh()
            }
            // Uses exact Float equality. A missing actualAmount reads as 0, so it fails against
            // any non-zero sum.
            if (submittedAmount != actualAmount) {
                Toast.makeText(BaseApplication.getApplication(),
                    "Submitted amount must be equal to $actualAmount",
                    Toast.LENGTH_LONG).show()
                isValid = false
            }
            AnalyticsLogger.logVerboseWithTag(TAG, "isValid : $isValid")
        }
        return isValid
    }

    //region FormListener helper methods
    override fun setController(pController: FormController?) {
        // All element lookups go through this controller. Until it is set, the find helpers return
        // null and code using !! on it throws.
        this.formController = pController
    }

    override fun getController(): FormController? {
        return formController
    }

    /**
     * This and the neighbouring overrides only forward to the inherited implementations and add no
     * behaviour.
     */
    override fun setValues(pValues: MutableMap<String?, out Any?>) {
        super.setValues(pValues)
    }

    override fun getValues(): MutableMap<String?, Any?> {
        return super.getValues()
    }

    override fun setInjectedValues(pValues: MutableMap<String?, out Any>) {
        super.setInjectedValues(pValues)
    }

    override fun getInjectedValues(): MutableMap<String?, Any?> {
        return super.getInjectedValues()
    }

    override fun putValue(pName: String?, pValue: Any?) {
        super.putValue(pName, pValue)
    }

    override fun getEnabledState(): LiveData<Boolean> {
        return super.getEnabledState()
    }

    override fun setTemplateRules(pTemplateRules: TemplateRules) {
        super.setTemplateRules(pTemplateRules)
    }

    //endregion

    //region Listener Chain methods

    override fun onActivityAttached(pActivity: DynamicFormActivity) {
        ActivityAttacher.attach(this, pActivity)
    }

    override fun bindAdapter(pAdapter: RecyclerView.Adapter<*>?) {
    }

    /**
     * Acts only on event Deposit Data with data ReconciliationData, both matched ignoring case. It
     * needs a controller and a CashDeposit1 or ChequeDeposit section holding customerJobType and
     * resource elements. Nothing is fetched when the activity or its view model is absent.
     */
    override fun notifyEvent(pEventName: String, data: String) {
        val mSharedPref = dataRepository.sharedPref
        val mBackendAPI = dataRepository.backendAPI
        if (pEventName.equals("Deposit Data", ignoreCase = true) && data.equals("ReconciliationData",
                ignoreCase = true)) {
            var mSection = getController()!!.getSectionByTitle("CashDeposit1")
            // The cash section is preferred; the cheque section is used only when CashDeposit1 is
            // not found.
            if (!AndroidHelpers.isNotNull(mSection)) mSection = getController()!!.getSectionByTitle("ChequeDeposit")
            val customerJobTypeField = mSection.getElement("customerJobType").fieldConfig
            val mInputElement = mSection.getElement("resource")
            val mContext = mInputElement.context
            if (AndroidHelpers.isNotNull(customerJobTypeField)) {
                // The request combines stored asset and client ids, the form's customer job type
                // and resource values, and two mapping values.
                val mJobsRequest = ReconciliationJobsInputs(mSharedPref.assetInfo.assetId,
                    mSharedPref.clientId, customerJobTypeField.stringValue,
                    BaseApplication.getMappingValueByKey("jobStatusName"),
                    mSection.getElement("resource").getFieldConfig().stringValue,
                    BaseApplication.getMappingValueByKey("jobStateAndCustomerJobTypeConfig"))
                (activity?.viewModel)?.let { viewModel ->
                    viewModel.viewModelScope?.let { viewModelScope ->
                        viewModelScope.launch(
                            Dispatchers.IO) {
                            // This runs on the IO dispatcher. The call suspends this coroutine,
                            // and the result is handled through runOnUiThread because the views
                            // below belong to the UI thread.
                            activity?.viewModel?.showLoading()
                            // safeBackendAPIResponse turns the call's outcome into a DataStatus,
                            // which is handled below as Success, Error or any other status.
                            val mResponse = safeBackendAPIResponse(ReconciliationJobsCall(mBackendAPI, mJobsRequest))

                            activity?.runOnUiThread {
                                if (mResponse is DataStatus.Success) {
                                    activity?.viewModel?.hideLoading()
                                    val reconciliationJobsOutput = mResponse.data as List<ReconciliationJobDetails>

                                    // A fresh fetch discards earlier picks. The counter and both
                                    // lists start empty and the job id element is cleared, so the
                                    // new grid starts with nothing selected.
                                    selectedCount = 0
                                    selectedJobIds = ArrayList()
                                    selectedChildren = ArrayList()
                                    val reconciledJobIds = findElement("reconciledJobIds")
                                    val remainingAmount = findElement("remainingAmount")
                                    reconciledJobIds?.model?.setValue(reconciledJobIds.getName(), "")

                                    remainingAmount?.let { element ->
                                        val fieldInfo = getFieldInfo("DepositSlipImage", "depositAmount")
                                        // excessAmount restarts at the full deposit; for example,
                                        // depositAmount "1000" shows 1000 remaining.
                                        // Integer.valueOf throws on text that is not an integer.
                                        excessAmount = Integer.valueOf(fieldInfo!!.inputValue)
                                        element.model.setValue(element.getName(), excessAmount)
                                    }
                                    val element = findElement("customView")
                                    if (AndroidHelpers.isNotNull(element)) {
                                        // Taps go to getInstance(), which is this object only if
                                        // it is the one currently stored in the companion.
                                        val mCustomItemAdapter =
                                            CustomItemAdapter(element!!.view.context).setListener(
                                                getInstance())

                                        // Use the grid layout manager
                                        val mGridLayoutManager =
                                            GridLayoutManager(element.view.context, 2, RecyclerView.VERTICAL, false)

                                        mGridLayoutManager.setSpanSizeLookup(ViewTypeSpanSizeLookup(mCustomItemAdapter))
                                        val recyclerView =
                                            element.view.findViewById<RecyclerView>(R.id.rv_custom_view)
                                        recyclerView.layoutManager = mGridLayoutManager

                                        // One row per job, followed by one row per document of that job
                                        val items: MutableList<CustomItemList> = ArrayList()
                                        reconciliationJobsOutput.forEach {
                                            // Each job is added tagged 208, followed by one entry
                                            // tagged 209 per document id. Each document entry
                                            // carries its job's id so a tapped document can be
                                            // grouped by job.
                                            items.add(CustomItemList(208, it))

                                            it.documentIdList?.forEach { documentID ->
                                                val mRItem = ReconciliationJobChildBean(documentID, it.jobId)
                                                items.add(CustomItemList(209, mRItem))
                                            }
                                        }

                                        mCustomItemAdapter.setItems(items)
                                        recyclerView.adapter = mCustomItemAdapter
                                    }
                                } else if (mResponse is DataStatus.Error) {
                                    activity?.viewModel?.hideLoading()
                                    // The exception message is used as a language key, so the
                                    // snackbar shows the text mapped to that key.
                                    SnackbarHelper.make(mContext,
                                        BaseApplication.getLanguageValueFromKey("${mResponse.exception.message}"),
                                        Snackbar.LENGTH_LONG).show()
                                } else {
                                    // Any status other than Success or Error is reported through
                                    // the activity with the somethingWentWrong key.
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
     * Created lazily on the first call; later calls return the same object.
     */
    override fun getLoadingState(): MutableLiveData<Boolean?> {
        if (stateLiveData == null) {
            stateLiveData = MutableLiveData()
        }
        return stateLiveData!!
    }

    /**
     * Treats isChecked as the row's new state. It keeps selectedCount as the sum of checked
     * amounts and excessAmount as the deposit still uncovered, and rejects new checks once nothing
     * is uncovered. It then writes remainingAmount, the job id list and the banner. When
     * depositAmount is missing, only the id list and banner are updated.
     */
    fun onJobDetailSelected(reconciliationJobDetails: ReconciliationJobDetails) {
        val fieldInfo = getFieldInfo("DepositSlipImage", "depositAmount")
        val reconciliationControllerJobIds = findElement("reconciledJobIds")
        val reconciliationController = findElement("remainingAmount")
        val amountCollection = findElement("amountCollection")

        val actualAmount: Int
        if (AndroidHelpers.isNotNull(fieldInfo)) {
            actualAmount = Integer.valueOf(fieldInfo!!.inputValue)

            // Captured before any change, so the branches and the final remainingAmount write all
            // see the excess as it was when the tap arrived.
            val noExcess = excessAmount <= 0

            // A checked job is added to the total before the excess is checked
            if (reconciliationJobDetails.isChecked && Integer.valueOf(reconciliationJobDetails.amount).let {
                    selectedCount += it
                    selectedCount > 0
                } && !noExcess) {
                // With a deposit of 1000, checking a 600 job gives selectedCount 600,
                // calculatedAmount -400, excess 400 and remainingVolume "0". Then checking a 700
                // job gives 1300, calculatedAmount 300, excess 0 and remainingVolume "300", the
                // part of that job left over.
                val calculatedAmount = selectedCount - actualAmount
                excessAmount = if (calculatedAmount >= 0) 0 else abs(calculatedAmount)
                if (calculatedAmount <= 0) reconciliationJobDetails.remainingVolume =
                    "0" else reconciliationJobDetails.remainingVolume = calculatedAmount.toString()
                selectedJobIds!!.add(reconciliationJobDetails.jobId)
            } else if (reconciliationJobDetails.isChecked && noExcess) {
                // Reached when a job is checked with no excess left. The amount was already added
                // inside the first condition, so it is subtracted again, the row is unchecked and
                // nothing is written. For example, with 1300 selected, checking a 200 job adds and
                // then removes 200.
                selectedCount -= Integer.valueOf(reconciliationJobDetails.amount)
                SnackbarHelper.make(reconciliationControllerJobIds!!.context,
                    BaseApplication.getLanguageValueFromKey("calculatedAmountErrorMessage"),
                    Snackbar.LENGTH_SHORT).show()
                reconciliationJobDetails.isChecked = !reconciliationJobDetails.isChecked
                return
            } else if (!reconciliationJobDetails.isChecked) {
                // Unchecking restores the job's full amount as remainingVolume and recomputes the
                // excess. For example, unchecking the 700 job from 1300 with a deposit of 1000
                // leaves 600 selected and an excess of 400.
                selectedCount -= Integer.valueOf(reconciliationJobDetails.amount)
                selectedJobIds!!.remove(reconciliationJobDetails.jobId)
                val calculatedAmount = selectedCount - actualAmount
                reconciliationJobDetails.remainingVolume = "" + reconciliationJobDetails.amount
                excessAmount = if (calculatedAmount < 0) abs(calculatedAmount) else 0
            }

            // remainingAmount receives the new excess, which validateOnSubmit later requires to be
            // 0.
            reconciliationController?.model?.setValue(reconciliationController.getName(),
                if (noExcess) abs(excessAmount) else excessAmount)
        } else {
            actualAmount = 0
        }

        // Stored as the JSON text of the id list with the square brackets removed, so [12,15]
        // becomes 12,15. An empty list gives an empty string, which the submit check rejects.
        reconciliationControllerJobIds!!.model.setValue(reconciliationControllerJobIds.getName(),
            if (AndroidHelpers.isNotEmptyList(selectedJobIds)) AppConstants.JsonUtils.toJson(
                selectedJobIds).replace("[", "").replace("]", "") else "")

        // The banner shows selectedCount capped at the deposit; for example, 1300 selected against
        // 1000 shows 1000. When actualAmount is 0, the raw sum is shown.
        if (AndroidHelpers.isNotNull(amountCollection)) {
            amountCollection?.let { element ->

                val lin_lay_customView_horizontal =
                    element.view.findViewById<View>(R.id.lin_lay_customView_horizontal)
                lin_lay_customView_horizontal.visibility = View.VISIBLE

                val textView_custom = lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_view)
                textView_custom.text = "Amount Collection"
                textView_custom.setTextColor(Color.GREEN)

                val currencyTextView =
                    lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_currency)
                currencyTextView.text = "\u20B9"
                currencyTextView.setTextColor(Color.GREEN)

                val amounCollectionTextView =
                    lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_amount_collection)

                amounCollectionTextView.text =
                    (if (actualAmount == 0 || selectedCount <= actualAmount) selectedCount else actualAmount).toString()
                amounCollectionTextView.setTextColor(Color.GREEN)
            }
        }
    }

    /**
     * Treats isSelected as the row's new state. Here selectedCount counts selected cheques against
     * noOfCheques, and selectedChildren holds the chosen rows. The result goes to chequesSelection
     * as a map from job id to cheque numbers. When noOfCheques is missing, the counter and list
     * stay unchanged but the map and banner are still rebuilt.
     */
    fun onChildSelected(reconciliationJobChildBean: ReconciliationJobChildBean) {
        val chequeSelectionController = findElement("chequesSelection")
        val amountCollection = findElement("amountCollection")
        val fieldInfo = getFieldInfo("No.Of Cheques", "noOfCheques")
        if (AndroidHelpers.isNotNull(fieldInfo)) {
            val chequeCount = Integer.valueOf(fieldInfo!!.inputValue)
            // The pre-increment runs whenever the row is selected, so a rejected pick must undo
            // it. With noOfCheques 2, the first two picks raise the count to 1 and 2 and are kept.
            // A third raises it to 3, fails 2 >= 3, is decremented back to 2 in the next branch,
            // shows an error and is unselected.
            if (reconciliationJobChildBean.isSelected && chequeCount >= ++selectedCount) selectedChildren?.add(
                reconciliationJobChildBean) else if (reconciliationJobChildBean.isSelected && chequeCount < selectedCount) {
                selectedCount--
                SnackbarHelper.make(chequeSelectionController!!.context,
                    BaseApplication.getLanguageValueFromKey("noOfChequeErrorMessage"),
                    Snackbar.LENGTH_SHORT).show()
                reconciliationJobChildBean.isSelected = !reconciliationJobChildBean.isSelected
                return
            } else if (!reconciliationJobChildBean.isSelected) {
                selectedCount--
                selectedChildren!!.remove(reconciliationJobChildBean)
            }
        }
        // Rebuilt from the whole list on every call, grouping cheque numbers by job id. For
        // example, cheques A and B of job 7 plus C of job 9 give 7 to [A, B] and 9 to [C].
        val selectedChildJobIds = HashMap<kotlin.Long, MutableList<kotlin.String>?>()
        selectedChildren!!.forEach {
            val chequeNumbers = ArrayList<kotlin.String>()
            if (selectedChildJobIds.containsKey(it.jobId)) {
                val previousIds = selectedChildJobIds[it.jobId]
                previousIds?.add(it.chequeNo)
                selectedChildJobIds[it.jobId!!] = previousIds
            } else {
                selectedChildJobIds[it.jobId!!] = chequeNumbers
                chequeNumbers.add(it.chequeNo)
            }
        }
        // The same banner as for jobs, but titled Cheque Collection, with no currency sign and
        // showing the cheque count.
        if (AndroidHelpers.isNotNull(amountCollection)) {
            amountCollection?.let { element ->

                val lin_lay_customView_horizontal =
                    element.view.findViewById<View>(R.id.lin_lay_customView_horizontal)
                lin_lay_customView_horizontal.visibility = View.VISIBLE

                val textView_custom = lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_view)
                textView_custom.text = "Cheque Collection"
                textView_custom.setTextColor(Color.GREEN)

                val currencyTextView =
                    lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_currency)
                currencyTextView.text = ""
                currencyTextView.setTextColor(Color.GREEN)

                val amounCollectionTextView =
                    lin_lay_customView_horizontal.findViewById<TextView>(R.id.tv_custom_amount_collection)

                amounCollectionTextView.text = selectedCount.toString()
                amounCollectionTextView.setTextColor(Color.GREEN)
            }
        }
        // Serialised with AppConstants.JsonUtils.toJson; validateOnSubmit reads this value back
        // when chequesSelection is present.
        chequeSelectionController!!.model.setValue(chequeSelectionController.getName(),
            if (AndroidHelpers.isNotNull(selectedChildJobIds)) AppConstants.JsonUtils.toJson(selectedChildJobIds) else "{}")
    }

    /**
     * Holds one shared listener. getInstance creates one from BaseApplication's application on
     * first use, while newInstance always creates a new one and replaces the stored reference.
     * Adapters built afterwards report to the new object, and earlier objects keep their own
     * selection state.
     */
    companion object {
        private var instance: CMSFormListener? = null
        private val TAG = CMSFormListener::class.java.getSimpleName()

        @JvmStatic
        fun getInstance(): CMSFormListener? {
            if (instance == null) {
                newInstance(BaseApplication.getApplication())
            }

            return instance
        }

        @JvmStatic
        fun newInstance(application: Application): CMSFormListener {
            val mFormListener = CMSFormListener(application)
            instance = mFormListener

            return mFormListener
        }
    }
}
