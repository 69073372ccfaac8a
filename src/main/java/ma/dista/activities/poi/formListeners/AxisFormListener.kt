/*
 * Reacts to the form in three ways. It sets how strictly the lead fields are required during
 * validation, and it responds to the product choice. On a Calculate event it posts the
 * ProductSection, DOPSection and PricingCalculatorRequest inputs to the backend pricingCalculator
 * and writes the returned offer back into the form. It changes elements only through the
 * controller stored by setController, and it changes the screen only through the
 * DynamicFormActivity stored by onActivityAttached, so both must be attached before events arrive.
 * elementValues is the payload shared between notifyEvent and collectElementValues. The other
 * overrides delegate to IFormListener.FormListenerDefaults.
 */
package ma.dista.activities.poi.formListeners

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import listeners.ActivityAttacher
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.repository.DataStatus
import app.helpers.AndroidHelpers
import app.json.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.controllers.FormSectionController
import ma.poi.controllers.LabeledFieldController
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener
import ma.poi.views.SpinnerController
import utils.BaseApplication

class AxisFormListener: BaseAPIResponse(), FormListener {

    private var formController: FormController? = null

    /**
     * Resolved once, at construction, from the application. Its backend API supplies the
     * pricingCalculator call made in notifyEvent.
     */
    private val repository: IDataRepository = DataRepository.getInstance(BaseApplication.getApplication())
    /**
     * Set only by onActivityAttached. While it is null, every activity call here is skipped
     * through safe calls, so warnings, static values, errors and the pricing request are all
     * dropped.
     */
    private var activity : DynamicFormActivity? = null
    /**
     * Maps field name to input value and is sent as the pricingCalculator payload. The same map is
     * reused across calculations rather than created anew each time.
     */
    private val elementValues = HashMap<String, String>()

    /**
     * getInstance creates the shared listener lazily. create always replaces it, which drops the
     * controller and activity stored on the previous instance.
     */
    companion object InstanceHolder {
        private var instance: AxisFormListener? = null

        @JvmStatic
        fun getInstance(): AxisFormListener? {
            if (instance == null)
                create()
            return instance
        }

        fun create(): AxisFormListener? {
            instance = AxisFormListener()
            return instance
        }
    }

    /**
     * Every event is logged. Only a non-null value on an event named product (case ignored) does
     * anything more: Android POS applies static values to DOPSection, and any other product shows
     * the inProgressMessage warning.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val inputValue = fieldInfo.inputValue
        AnalyticsLogger.logError("*** eventChange : $eventName")
        if (inputValue != null) {
            if (eventName.equals("product", true))
            {
                if (inputValue.equals("Android POS", true))
                {
                    activity?.applyStaticValues(false, "DOPSection", null)
                } else {
                    activity?.showWarning("inProgressMessage")
                }
            }

        }
    }

    override fun getInjectedValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getInjectedValues(this)
    }

    override fun setController(controller: FormController?) {
        formController= controller
    }

    override fun getEnabledState(): LiveData<Boolean> {
        return IFormListener.FormListenerDefaults.getEnabledState(this)
    }

    /**
     * Walks every section and treats each one as a FormSectionController. It adjusts two dependent
     * fields from the leadStatus found in that same section. It returns true in every case, so its
     * only effect is the mandatory, read-only, required and error changes it makes.
     */
    override fun validate(): Boolean {
        if (getController() != null)
        {
            val controller = getController()
            val sections = controller!!.sections
            val totalSectionCount = sections.size

            for (i in 0 until totalSectionCount) {
                val leadStatus = (sections[i] as FormSectionController).getElement("leadStatus") as SpinnerController?
                val leadnotinterested = (sections[i] as FormSectionController).getElement("leadnotinterested") as SpinnerController?
                val applicationBarcode = (sections[i] as FormSectionController).getElement("applicationBarcode") as LabeledFieldController?

                if (AndroidHelpers.isNotNull(leadStatus) && AndroidHelpers.isNotNull(leadnotinterested)) {

                    // A reason is demanded only while the status is Not Interested (case ignored)
                    // and the reason is still blank. In every other case, including a reason
                    // already chosen, the field is made optional and read-only, and its error is
                    // cleared.
                    if (AndroidHelpers.isNotEmptyString(leadStatus?.fieldConfig?.inputValue) && leadStatus?.fieldConfig?.inputValue.equals("Not Interested", true)
                        && AndroidHelpers.isNullOrBlankString(leadnotinterested?.fieldConfig?.inputValue)) {
                        leadnotinterested?.fieldConfig?.setMandatoryField(true)
                        leadnotinterested?.fieldConfig?.isReadOnlyField = false
                        leadnotinterested?.setIsRequired(true)
                    } else {
                        leadnotinterested?.fieldConfig?.setMandatoryField(false)
                        leadnotinterested?.fieldConfig?.isReadOnlyField = true
                        leadnotinterested?.setError(null)
                        leadnotinterested?.setIsRequired(false)

                    }
                }

                if (AndroidHelpers.isNotNull(leadStatus) && AndroidHelpers.isNotNull(applicationBarcode)) {

                    // The barcode becomes mandatory and editable only when the status equals
                    // Application Submitted to SG (case ignored). For example, a status of Not
                    // Interested makes it optional and read-only and clears its error.
                    if (AndroidHelpers.isNotEmptyString(leadStatus?.fieldConfig?.inputValue) && leadStatus?.fieldConfig?.inputValue.equals("Application Submitted to SG", true)){
                        applicationBarcode?.fieldConfig?.setMandatoryField(true)
                        applicationBarcode?.fieldConfig?.isReadOnlyField = false
                        applicationBarcode?.setIsRequired(true)
                    } else {
                        applicationBarcode?.fieldConfig?.setMandatoryField(false)
                        applicationBarcode?.fieldConfig?.isReadOnlyField = true
                        applicationBarcode?.setIsRequired(false)
                        applicationBarcode?.setError(null)
                    }
                }
            }

        }
        return true
    }

    override fun putValue(key: String?, value: Any?) {
        IFormListener.FormListenerDefaults.putValue(this, key, value)
    }

    override fun setTemplateRules(rules: TemplateRules?) {
        IFormListener.FormListenerDefaults.setTemplateRules(this, rules)
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun getLoadingState(): LiveData<Boolean> {
        return IFormListener.FormListenerDefaults.getLoadingState(this)
    }

    /**
     * Returns null when no controller is set.
     */
    private fun findElement(elementName: String): FormElementController? {
        return if (getController() != null)
            getController()?.getElement(elementName)
        else
            null
    }

    /**
     * Keeps the first value seen for each name. When sections share a field name, the section
     * collected first wins: a field present in both ProductSection and DOPSection keeps the
     * ProductSection value.
     */
    private fun collectElementValues(elementList: List<FormElementController>?) {
        if (elementList != null) {
            for (element in elementList) {
                if (elementValues.containsKey(element.fieldConfig.name).not()) {
                    elementValues[element.fieldConfig.name] = element.fieldConfig.inputValue
                }
            }
        }
    }

    /**
     * Handles two events, and both the name and the data are matched with case ignored. Calculate
     * on OfferSection requests a price, and Submit Negotiation on NegotiationSection refreshes the
     * form. Any other event is only logged and is not passed on to FormListenerDefaults.
     */
    override fun notifyEvent(eventName: String, data: String) {
        AnalyticsLogger.logError("*** eventChange : $eventName data :$data")
        if (eventName.equals("Calculate", true) && data.equals("OfferSection", true))
        {

            val productSection = getController()?.getSectionByTitle("ProductSection")
            val dopSection = getController()?.getSectionByTitle("DOPSection")
            val loanSection = getController()?.getSectionByTitle("PricingCalculatorRequest")

            // These two fields are looked up before the coroutine starts, so the response handler
            // can write the offer into them. If either is null, the write to it is skipped.
            val selectedOfferView = findElement("selectedOffer")
            val selectedOfferSavingView = findElement("selectedOfferSaving")

            // The payload is rebuilt only when all three sections exist and have elements. If any
            // of them is missing or empty, elementValues keeps the contents left by the previous
            // calculation.
            if (AndroidHelpers.isNotNull(productSection) && AndroidHelpers.isNotEmptyList(productSection?.elements)
                && AndroidHelpers.isNotNull(dopSection) && AndroidHelpers.isNotEmptyList(dopSection?.elements)
                && AndroidHelpers.isNotNull(loanSection) && AndroidHelpers.isNotEmptyList(loanSection?.elements)){
                elementValues.clear()
                collectElementValues(productSection?.elements)
                collectElementValues(dopSection?.elements)
                collectElementValues(loanSection?.elements)

            }

            AnalyticsLogger.logError("*** elementControllerHashMap : ${AppConstants.JsonUtils.toJson(elementValues)}")
            activity?.viewModel?.isGeoTagged()
            // Runs in the view model's scope on the main dispatcher. Nothing is launched when the
            // activity or its view model is absent, and the coroutine is cancelled along with the
            // view model.
            activity?.viewModel?.viewModelScope?.launch(Dispatchers.Main) {

                activity?.viewModel?.isGeoTagged()
                when (val response =
                    safeBackendAPIResponse { repository.getBackendAPI().externalAPI.pricingCalculator(elementValues) }) {

                    is DataStatus.Success -> {
                        activity?.viewModel?.hideLoading()
                        // The body is read as a string map. A null or empty map is reported as
                        // somethingWentWrong; otherwise selectedOffer and selectedOfferSaving are
                        // copied into the matching fields by their element names.
                        val body = response.data as HashMap<String, String>?
                        AnalyticsLogger.logError("**** body : ${AppConstants.JsonUtils.toJson(body)}")
                        if (AndroidHelpers.isNotEmptyMap(body)){
                            selectedOfferView?.model?.setValue(selectedOfferView.name,body?.get("selectedOffer"))
                            selectedOfferSavingView?.model?.setValue(selectedOfferSavingView.name, body?.get("selectedOfferSaving"))
                        } else {
                            activity?.onError("somethingWentWrong")
                        }

                    }
                    is DataStatus.Error -> {
                        activity?.viewModel?.hideLoading()
                        activity?.onError(response.exception.message.toString())

                    }
                    else -> {
                        // Any other DataStatus is reported with the generic somethingWentWrong
                        // message.
                        activity?.onError("somethingWentWrong")
                    }
                }
            }
        } else if (eventName.equals("Submit Negotiation", true) && data.equals("NegotiationSection", true)) {
            activity?.refreshForm()
        }

    }

    override fun getValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getValues(this)
    }

    override fun onActivityAttached(attachedActivity: DynamicFormActivity?) {
        // The activity is stored before it is attached, because onFieldChanged and notifyEvent
        // reach the screen only through this field.
        activity = attachedActivity
        ActivityAttacher.attach(this, attachedActivity)
    }

    override fun setValues(values: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setValues(this,values)
    }

    override fun setInjectedValues(injectedValues: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setInjectedValues(this,injectedValues)
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        return IFormListener.FormListenerDefaults.bindAdapter(this,adapter)
    }
}
