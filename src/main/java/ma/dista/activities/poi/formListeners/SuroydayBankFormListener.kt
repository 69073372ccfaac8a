/*
 * Looks up a customer by id on a dynamic form and fills in the customer-name field from the
 * backend's answer. A single shared instance is handed out by the companion object, and it needs
 * onActivityAttached and setController to run first. Until then, every call through the nullable
 * activity and controller does nothing. When the customer-id field changes, onFieldChanged checks
 * its value and calls validateCustomer. That method runs the request on the IO dispatcher and
 * writes the result to the form on the Main dispatcher.
 */
package ma.dista.activities.poi.formListeners

import androidx.lifecycle.viewModelScope
import app.helpers.AndroidHelpers
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.externalAPI.models.ValidateCustomerIdResponce
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.repository.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import utils.BaseApplication

class SuroydayBankFormListener : BaseAPIResponse(), FormListener  {
    private var activity: DynamicFormActivity? = null
    private var controller: FormController? =null
    private var validated=false
    private val repository: IDataRepository = DataRepository.getInstance(BaseApplication.getApplication())
    /**
     * One map is reused for every request, so a key written by an earlier change stays in it for
     * later calls.
     */
    private var params = HashMap<String,String>();
    private val KEY_CUSTOMER_ID = "customerId"
    private val KEY_CUSTOMER_NO = "customerNo"
    private val KEY_CUSTOMER_NAME = "customerName"

    companion object {
        /**
         * Creating a new instance drops the activity and controller attached to the old one, so
         * they must be attached again.
         */
        private var INSTANCE: SuroydayBankFormListener? = null

        @JvmStatic
        fun getInstance(): SuroydayBankFormListener? {
            if (INSTANCE == null) {
                createInstance()
            }
            return INSTANCE
        }

        /**
         * Replaces any existing instance without checking, unlike getInstance, which creates one
         * only when none exists.
         */
        fun createInstance(): SuroydayBankFormListener? {
            INSTANCE = SuroydayBankFormListener()
            return INSTANCE
        }
    }
    /**
     * Sets the progress message before launching, then shows progress from inside the IO block and
     * hides it in the Success or Error branch.
     */
    private fun validateCustomer(params:HashMap<String, String>){
        activity?.viewModel?.setProgressMessage(BaseApplication.getLanguageValueFromKey("requestInProcessPleaseWait"));
        activity?.viewModel?.viewModelScope?.launch {
            // Assigned inside the IO block and read only after withContext returns, so the Main
            // block always sees the result.
            var responseStatus: DataStatus<ValidateCustomerIdResponce?>
            withContext(Dispatchers.IO) {
                activity?.viewModel?.showProgress();
                responseStatus = safeBackendAPIResponse {
                    repository.getBackendAPI().getExternalAPI().validateCustomerId(params)
                }
            }
            withContext(Dispatchers.Main) {
                when (responseStatus) {
                    is DataStatus.Success -> {
                       validated = true
                        activity?.viewModel?.hideProgress()
                        var responseDataValue = (responseStatus as DataStatus.Success<ValidateCustomerIdResponce?>).data
                        // A null list, whether from a null response, null Data or a null field,
                        // counts as an invalid id, shows a warning and blanks the name.
                        val names = responseDataValue?.Data?.CRMCustDataResponse
                        if (names != null) {
                            // Each entry writes the name field in turn. For example, first "A",
                            // empty middle and last "C" produce "A C". A null first name becomes
                            // "". A first name with no last name is left as it is.
                            for (model in names) {
                                var FIRSTNAME = model.FIRSTNAME
                                val MIDDLENAME = model.MIDDLENAME
                                val LASTNAME = model.LASTNAME
                                if (AndroidHelpers.isNotEmptyString(FIRSTNAME) && AndroidHelpers.isNotEmptyString(MIDDLENAME) &&
                                    AndroidHelpers.isNotEmptyString(LASTNAME)
                                ) {
                                    FIRSTNAME = "$FIRSTNAME $MIDDLENAME $LASTNAME"

                                } else if (AndroidHelpers.isNotEmptyString(FIRSTNAME) && AndroidHelpers.isNotEmptyString(LASTNAME)) {
                                    FIRSTNAME = "$FIRSTNAME $LASTNAME"

                                }else if (FIRSTNAME == null) FIRSTNAME = ""
                                controller?.getElement(KEY_CUSTOMER_NAME)?.let { customerNameElement->

                                    customerNameElement.model?.setValue( customerNameElement?.name,FIRSTNAME )
                                }

                            }
                        }else {
                            activity?.showWarning(BaseApplication.getLanguageValueFromKey("Invalidcustomerid"))
                            controller?.getElement(KEY_CUSTOMER_NAME)?.let { customerNameElement->

                                customerNameElement.model?.setValue( customerNameElement?.name," ")

                            }

                        }

                    }
                    is DataStatus.Error -> {
                        val exception =
                            (responseStatus as DataStatus.Error).exception
                        activity?.viewModel?.hideProgress()
                        activity?.onError(exception.message.toString())
                        // A failed request blanks the name with a single space, the same as the
                        // invalid-id and badly formatted cases.
                        controller?.getElement(KEY_CUSTOMER_NAME)?.let {
                            it.model?.setValue(it.name,  " ")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    override fun setController(controller: FormController?) {
        this.controller = controller
    }

    override fun getController(): FormController? {
        return controller
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // Events whose name is not the customer-id key are ignored.
        if(eventName == KEY_CUSTOMER_ID){
            var customerId = controller?.getElement(KEY_CUSTOMER_ID)?.fieldConfig?.inputValue
            if(AndroidHelpers.isNotEmptyString(customerId)){
                // Regex.matches needs the whole string to match, so "123456789" is sent but
                // "12345678" or "12345678a" only blanks the name.
                if (Regex("\\d{9}").matches(customerId!!)) {
                    // Only a customer id of exactly nine digits is sent for validation.
                    params.put(KEY_CUSTOMER_NO,fieldInfo.inputValue);
                    validateCustomer(params)
                } else {

                    getController()?.getElement(KEY_CUSTOMER_NAME)?.let {customerNameElement->

                        customerNameElement.model?.setValue(customerNameElement.name," ")

                    }
                }
            }
        }
    }

    /**
     * Always reports the form as valid, whatever the lookup result.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun onActivityAttached(activity: DynamicFormActivity) {
        this.activity = activity
    }
}
