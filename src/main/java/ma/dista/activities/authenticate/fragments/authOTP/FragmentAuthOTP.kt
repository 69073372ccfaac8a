/*
 * Runs a one-time-code step: it collects a contact value, asks for a code to be sent to it, checks
 * the code the user types, and then returns the outcome to the hosting activity. The host calls
 * initialize once the view exists. That reads the arguments into fields, connects the
 * activity-scoped OtpScreenActions view model with this fragment as its navigator, and observes
 * the job so that its fields replace the input map. applyAuthenticationMechanism moves the single
 * layout between a contact-entry state and a code-entry state, and the submit label it sets later
 * decides whether submitting requests a code or verifies one. The view model reports back through
 * onOtpSent and onError, and success closes the activity with RESULT_OK and an action type.
 */
package ma.dista.activities.authenticate.fragments.authOTP

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import authotp.OtpActions
import com.google.android.material.snackbar.Snackbar
import otp.OtpScreenActions
import app.databinding.PasswordBinding
import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.baseAPI.models.GenerateOTPEvents
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import app.helpers.AndroidHelpers
import java.util.Objects
import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment
import processors.coreProcessors.ProcessorResponse
import vo.AgeCalculator
import analytics.SnackbarHelper
import app.json.AppConstants
import android.os.CountDownTimer

/**
 * This class is used to show authenticate screen for OTP
 */
class FragmentAuthOTP : EventDialogFragment<PasswordBinding, OtpScreenActions>(), OtpActions {
    companion object

    /**
     * Assigned in onCreateView and read by nearly every method, so no method that touches the
     * views may run before the view is created.
     */
    private lateinit var binding: PasswordBinding
    /**
     * Assigned in setupViewModel. It is scoped to the activity, so other fragments of the same
     * activity get the same instance.
     */
    lateinit var authOTPViewModel: OtpScreenActions

    private var listener: OtpListener? = null
    private var jobStatusInfo: JobStatusInfo? = null
    private var assetInfo: AssetInfo? = null
    private var otpEvents: GenerateOTPEvents? = null
    private var buttonSkipDisabled: Boolean = false
    /**
     * Resend countdown length, replaced by the resendOtpCountDownTimer argument when one is given;
     * a zero value skips the countdown in onOtpSent.
     */
    private var resendTimeoutMillis: Int = 120000
    /**
     * Key passed to the view model as the field the code is generated against; it also decides
     * whether the contact field counts as editable.
     */
    private var otpAgainstKey: String = "mobileNo"
    private var fetchValueKey: String = "mobileNo"
    private var authenticationMechanism: String? = null
    private var authenticateInput: HashMap<String, Any>? = null
    /**
     * Computed in loadJobAndSetup; when true, the code-entry state keeps the resend hint hidden.
     */
    private var resendDisabled: Boolean = false
    private var resendTimer: CountDownTimer? = null


    /**
     * Called after a code has been sent: it shows the message, starts the resend countdown on the
     * label and hint views if a timeout is set, and then switches the screen to code entry.
     */
    override fun onOtpSent(message: String) {
        SnackbarHelper.primarySnackbarOnContent(requireContext(), message, Snackbar.LENGTH_LONG).show()
        if (AndroidHelpers.isNonZero(resendTimeoutMillis.toLong())) {
            resendTimer = AgeCalculator.startResendTimer(
                true,
                null,
                binding.currentPasswordLabel,
                binding.hintText,
                resendTimeoutMillis
            )
        }
        applyAuthenticationMechanism("SubmitDetailsForVerification")
    }

    /**
     * Sets up the shared layout for one mechanism name. The three contact states label the submit
     * button "getOTP", and every other name, including "SubmitDetailsForVerification", leads to
     * code entry with a "verifyOTP" label.
     */
    private fun applyAuthenticationMechanism(mechanism: String) {
        when (mechanism) {
            "EnterContactInformation" -> {
                // Stops any running resend countdown, so it no longer updates labels once the user
                // is back to editing the contact.
                if (AndroidHelpers.isNotNull(resendTimer)) resendTimer!!.cancel()
                binding.currentPasswordInput.setEnabled(true)
                binding.currentPasswordInput.setFocusable(true)
                binding.currentPasswordInput.requestFocus()
                // Moves the cursor to the end of the existing contact text. This relies on the
                // field's text being non-null.
                binding.currentPasswordInput.setSelection(binding.currentPasswordInput.text!!.length)
                binding.confirmPasswordLabel.setVisibility(View.VISIBLE)
                binding.confirmPasswordInput.setVisibility(View.GONE)
                binding.newPasswordInput.setVisibility(View.GONE)
                binding.hintText.setVisibility(View.GONE)
                binding.currentPasswordLabel.setVisibility(View.GONE)
                binding.errorText.setVisibility(View.GONE)
                // validateAndSubmit compares this exact localized label to decide that the next
                // tap should request a code.
                binding.submitButton.setText(getLocalizedString("getOTP"))
                binding.executePendingBindings()
            }

            "PrefilledNonEditableContactInformationWithGetOTP" -> {
                binding.confirmPasswordLabel.setVisibility(View.VISIBLE)
                binding.currentPasswordInput.setEnabled(false)
                binding.errorText.setVisibility(View.GONE)
                binding.newPasswordInput.setVisibility(View.GONE)
                binding.hintText.setVisibility(View.GONE)
                binding.currentPasswordLabel.setVisibility(View.GONE)
                binding.submitButton.setText(getLocalizedString("getOTP"))
                binding.executePendingBindings()
            }

            "PrefilledNonEditableContactInformationWithoutGetOTP" -> {
                binding.confirmPasswordLabel.setVisibility(View.VISIBLE)
                binding.currentPasswordInput.setEnabled(false)
                binding.errorText.setVisibility(View.VISIBLE)
                binding.newPasswordInput.setVisibility(View.VISIBLE)
                var visibility: Int = View.GONE
                // The resend hint appears only when resend is allowed and the event is not
                // SIGMA_FIRST_PICKUP. That event is checked against the job's own code rather than
                // a sent one.
                if (!resendDisabled && otpEvents !== GenerateOTPEvents.SIGMA_FIRST_PICKUP) visibility =
                    View.VISIBLE
                binding.hintText.setVisibility(visibility)
                binding.currentPasswordLabel.setVisibility(View.GONE)
                binding.submitButton.setText(getLocalizedString("verifyOTP"))
                binding.executePendingBindings()
            }

            "PrefilledEditableContactInformation" -> {
                binding.currentPasswordInput.setEnabled(false)
                binding.confirmPasswordLabel.setVisibility(View.VISIBLE)
                // The edit-contact control shows when editing is both enabled and allowed, or when
                // the field named by otpAgainstKey is editable.
                binding.confirmPasswordInput.setVisibility(
                    if ((authOTPViewModel.isEditContactEnabled() && authOTPViewModel.isEditContactAllowed()) || authOTPViewModel.isEditableField(otpAgainstKey)) View.VISIBLE
                    else View.GONE
                )
                binding.newPasswordInput.setVisibility(View.GONE)
                binding.hintText.setVisibility(View.GONE)
                binding.currentPasswordLabel.setVisibility(View.GONE)
                binding.errorText.setVisibility(View.GONE)
                binding.submitButton.setText(getLocalizedString("getOTP"))
                binding.executePendingBindings()
            }

            // Any other mechanism, e.g. "SubmitDetailsForVerification", shows the OTP verification step
            else -> {
                binding.confirmPasswordLabel.setVisibility(View.VISIBLE)
                // Unlike the PrefilledEditable state, this state ignores whether the otpAgainstKey
                // field is editable and depends only on the two edit-contact flags.
                binding.confirmPasswordInput.setVisibility(
                    if (authOTPViewModel.isEditContactEnabled() && authOTPViewModel.isEditContactAllowed()) View.VISIBLE
                    else View.GONE
                )
                binding.currentPasswordInput.setEnabled(false)
                binding.errorText.setVisibility(View.VISIBLE)
                binding.newPasswordInput.setVisibility(View.VISIBLE)
                var visibility: Int = View.GONE
                if (!resendDisabled && otpEvents !== GenerateOTPEvents.SIGMA_FIRST_PICKUP) visibility =
                    View.VISIBLE
                binding.hintText.setVisibility(visibility)
                binding.currentPasswordLabel.setVisibility(View.GONE)
                binding.submitButton.setText(getLocalizedString("verifyOTP"))
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Clears the typed code after the base error handling, so a retry starts from an empty field.
     */
    override fun onError(message: String?) {
        super.onError(message)
        clearOtpInput()
    }

    override fun showContactInformationEntry() {
        applyAuthenticationMechanism("EnterContactInformation")
    }

    private fun clearOtpInput() {
        // Resets the field only when it holds text.
        if (AndroidHelpers.isNotEmptyString(binding.newPasswordInput.text.toString())) {
            binding.newPasswordInput.setText("")
        }
    }

    override fun getLayoutId(): Int = R.layout.auth_otp_fragment

    override fun createViewModel(): OtpScreenActions {
        // Because the owner is the activity, this instance persists across fragment recreation
        // within that activity.
        return ViewModelProvider(requireActivity()).get(OtpScreenActions::class.java)
    }

    /**
     * Copies the launch arguments into fields. The BUTTON_SKIP_DISABLE argument must be present as
     * a Boolean, because the non-null cast fails otherwise.
     */
    private fun readArguments() {
        val args = requireArguments()
        jobStatusInfo =
            AppConstants.gson.fromJson(
                args.getString("extra_status_info"),
                JobStatusInfo::class.java
            )
        otpEvents = args.getSerializable("extra_otp_events") as GenerateOTPEvents?
        buttonSkipDisabled = args.getSerializable("BUTTON_SKIP_DISABLE") as Boolean
        // The timeout arrives as a string. For example, "90000" becomes 90000, and a value that is
        // not numeric throws when converted.
        resendTimeoutMillis = if (AndroidHelpers.isNotNull(args.getString("resendOtpCountDownTimer"))) {
            args.getString("resendOtpCountDownTimer")!!
                .toInt()
        } else {
            120000
        }
        this.authenticateInput =
            args.getSerializable("authenticateHashMapInput") as HashMap<String, Any>?
        this.otpAgainstKey =
            args.getString("extra_authenticate_otp_against", "mobileNo")
        this.fetchValueKey =
            args.getString("extra_authenticate_fetch_value_key", "mobileNo")
        this.authenticationMechanism =
            args.getString("authenticationMechanism", "EnterContactInformation")
    }

    /**
     * Loads shared preferences, decides resend and skip visibility, starts observing the job, and
     * applies the first screen state. It expects setupViewModel to have run already.
     */
    private fun loadJobAndSetup() {
        val sharedPref: ISharedPref = SharedPref.getInstance(requireActivity())
        this.assetInfo = sharedPref.getAssetInfo()
        // Resend is turned off when the disabled-views list contains RESEND_OTP or when the asset
        // requires a job delivery code.
        this.resendDisabled = (sharedPref.disabledViewsContains("RESEND_OTP")
                || assetInfo?.isJobDeliveryOTPRequired!!)
        // Without an input map there is no job id, so the activity closes before any observation
        // starts.
        if (this.authenticateInput == null) {
            Toast.makeText(
                requireActivity(),
                getLocalizedString("authenticateHashMapInputGettingNull"),
                Toast.LENGTH_LONG
            ).show()
            requireActivity().supportFinishAfterTransition()
            return
        }
        // The job id is read as text and parsed, so 42 or "42" both give 42L. Observing with the
        // fragment as owner ties updates to its lifecycle.
        authOTPViewModel.observeJob(Objects.requireNonNull(authenticateInput!!["jobId"]).toString().toLong())
            .observe(this) { value: JobTable? ->
                if (value == null) {
                    // A job that has disappeared closes the activity.
                    requireActivity().supportFinishAfterTransition()
                    return@observe
                }
                // Replaces the fragment's map with the latest job fields, which later jobCode and
                // customerId checks read. The map given to the view model in setupViewModel is not
                // reassigned here.
                this.authenticateInput = AndroidHelpers.getFieldsAsMap(value.jobInfoObject) as HashMap<String, Any>?
            }

        if (authenticationMechanism != null) applyAuthenticationMechanism(
            authenticationMechanism!!
        )
        // The skip button hides if either the shared disabled-views list or the launch argument
        // disables it.
        binding.cancelButton.setVisibility(
            if ((sharedPref.disabledViewsContains("BUTTON_SKIP") || this.buttonSkipDisabled)
            ) View.GONE
            else View.VISIBLE
        )
        // Builds whose package name contains these substrings request a code by job id right away,
        // without waiting for a tap.
        if (AndroidHelpers.packageNameContains("yum")
            || AndroidHelpers.packageNameContains("delhidoorstep")
        ) authOTPViewModel.requestOtp(
            Objects.requireNonNull(authenticateInput!!["jobId"]).toString().toLong()
        )
    }

    /**
     * Needs the binding from onCreateView and the fields from readArguments, because it copies
     * them into the view model and binds it to the layout.
     */
    private fun setupViewModel() {
        authOTPViewModel = createViewModel()
        authOTPViewModel.setNavigator(this)
        authOTPViewModel.entityData = this.authenticateInput
        authOTPViewModel.setOtpAgainst(otpAgainstKey)
        authOTPViewModel.contactMode = authenticationMechanism
        authOTPViewModel.entityKey = fetchValueKey
        binding.setViewModel(authOTPViewModel)
        authOTPViewModel.bindAuthOtpFragment(binding)
    }

    /**
     * The order is required: arguments feed the view model setup, and loadJobAndSetup uses both
     * the view model and the fields.
     */
    fun initialize() {
        readArguments()
        setupViewModel()
        loadJobAndSetup()
    }

    /**
     * Chooses how to request a code by package name: a job-id request, a transient resend, or a
     * transient generate for the trimmed contact.
     */
    override fun requestOtp() {
        if (authenticateInput == null) {
            onError("jobInfoCannotBeNull")
            return
        }
        val contact = binding.currentPasswordInput.text.toString().trim()
        // Refreshes the edit-contact control before the request, because the contact may have just
        // been entered.
        binding.confirmPasswordInput.setVisibility(
            if ((authOTPViewModel.isEditContactEnabled() && authOTPViewModel.isEditContactAllowed())) View.VISIBLE
            else View.GONE
        )
        binding.executePendingBindings()
        if (AndroidHelpers.packageNameContains("yum") || AndroidHelpers.packageNameContains("delhidoorstep")) {
            authOTPViewModel.requestOtp(
                Objects.requireNonNull(authenticateInput!!["jobId"]).toString().toLong()
            )
        } else if (AndroidHelpers.packageNameContains("bajajfinance")) {
            authOTPViewModel.resendTransientOtp(contact, otpEvents, otpAgainstKey)
        } else {
            authOTPViewModel.generateTransientOtp(contact, otpEvents, otpAgainstKey)
        }
    }

    /**
     * Goes back without setting a result, so the caller receives no extra_action_type.
     */
    override fun onCancel() {
        requireActivity().onBackPressed()
    }

    override fun onSubmit() {
        finishWithResult("SUBMIT")
    }

    override fun onSkip() {
        finishWithResult("SKIP")
    }

    /**
     * Returns the action type together with the status info passed in at launch (which may be
     * null) as RESULT_OK, then closes the activity.
     */
    private fun finishWithResult(actionType: String) {
        val bundle = Bundle()
        bundle.putString("extra_action_type", actionType)
        bundle.putSerializable("extra_status_info", jobStatusInfo)
        val intent = Intent()
        intent.putExtras(bundle)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().supportFinishAfterTransition()
    }

    /**
     * When the button reads "getOTP", a code is requested. Otherwise the typed code goes through
     * the checks in order: a missing job map, an empty code, a SIGMA_FIRST_PICKUP local match, a
     * delivery-code local match, server validation by job id for some package names, and finally
     * transient verification.
     */
    override fun validateAndSubmit() {
        val otpCode = binding.newPasswordInput.text.toString().trim()
        // The label comparison ignores case.
        if (binding.submitButton.text.toString().equals(getLocalizedString("getOTP"), true)) {
            requestOtp()
        } else {
            val contact = binding.currentPasswordInput.text.toString().trim()
            if (authenticateInput == null) {
                onError("jobInfoCannotBeNull")
            } else if (otpCode.isEmpty()) {
                binding.newPasswordInput.setError(getLocalizedString("invalidOTP"))
                binding.executePendingBindings()
            } else if (otpEvents === GenerateOTPEvents.SIGMA_FIRST_PICKUP) {
                // For SIGMA_FIRST_PICKUP the code is matched locally against the job's jobCode,
                // with no network call. For example, a jobCode of 1234 accepts only "1234".
                if (otpCode == Objects.requireNonNull(authenticateInput!!["jobCode"])
                        .toString()
                ) {
                    finishWithResult("SUBMIT")
                } else {
                    binding.newPasswordInput.setError(getLocalizedString("invalidOTP"))
                    binding.executePendingBindings()
                }
            } else if (assetInfo?.isJobDeliveryOTPRequired!!) {
                // When the asset requires a delivery code, the typed value must equal the job's
                // customerId as text.
                if (otpCode == Objects.requireNonNull(authenticateInput!!["customerId"])
                        .toString()
                ) {
                    finishWithResult("SUBMIT")
                } else {
                    onError(getLocalizedString("otpNotMatched"))
                }
            } else if (AndroidHelpers.packageNameContains("yum")
                || AndroidHelpers.packageNameContains("delhidoorstep")
                || AndroidHelpers.packageNameContains("wellness")
            ) {
                // Server-side validation by job id for the listed package-name substrings.
                authOTPViewModel.validateOtp(
                    Objects.requireNonNull(authenticateInput!!["jobId"]).toString().toLong(),
                    otpCode
                )
            } else {
                // Default path, which verifies against the contact, event and key used when the
                // code was requested.
                authOTPViewModel.verifyTransientOtp(contact, otpCode, otpEvents, otpAgainstKey)
            }
        }
    }

    protected override fun getScreenName(): String {
        return "AUTH_OTP_FRAGMENT"
    }

    override fun getOtpLength(): Int {
        return 8
    }

    /**
     * Inflates through DataBindingUtil before calling super, so binding is ready for anything the
     * base class does. The listener is notified each time a view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<PasswordBinding>(
            inflater,
            this.layoutId,
            container, false
        )
        listener?.onFinished()
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.getRoot()
    }

    /**
     * Returns this so it can be chained when the fragment is built. The listener must be set
     * before the view is created for onFinished to reach it.
     */
    fun setListener(listener: OtpListener): FragmentAuthOTP {
        this.listener = listener
        return this
    }

    override fun onJobStarted(
        event: Event?,
        surveyTable: SurveyFormTable?,
        jobInfo: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        formFields: HashMap<String, Any>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatus: JobStatusInfo?) {
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onEvent(event: Event?) {
        TODO("Not yet implemented")
    }

    /**
     * Callback that onCreateView fires before the base view setup.
     */
    interface OtpListener {
        fun onFinished()
    }
}
