/*
 * Runs a login dialog with two steps: a user id or mobile number step, then a password or OTP
 * step, and posts the matching request to LoginPresenter. Input goes from the two text fields into
 * a UserLoginInput or ValidateOTPInput built here, and then to the presenter. The presenter
 * answers through the LoginView callbacks (showOtpScreen, showInvalidLogin, showUserBlockedUntil
 * and others), which switch flags on the binding. The binding's checked flag records the mode
 * (true for password, false for OTP), and its enabled flag decides whether a captcha answer is
 * required. The host activity must implement three callback interfaces before any of this runs,
 * and onCreateView must set up the binding and presenter before the callbacks can arrive.
 */
package ma.dista.fragments.loginViewV3

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import base.fragments.BaseDialogFragment

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.assetAPI.enums.LoginType
import dataRepository.backend.assetAPI.models.AssetLoginInputs
import dataRepository.backend.authAPIV2.enums.DistaSupportedLoginTypes
import dataRepository.backend.authAPIV2.models.UserLoginInput
import dataRepository.backend.authAPIV2.models.UserLoginOutput
import dataRepository.backend.authAPIV2.models.ValidateOTPInput
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref

import app.login.SimpleCallback
import app.login.LoginHandler

import java.text.MessageFormat

import app.view.FragmentView

import ma.dista.R
import ma.dista.activities.fileRederActivity.FileReaderActivity
import ma.dista.activities.forgotPasswordActivity.ForgotPasswordActivity
import ma.dista.activities.resetPassword.ResetPasswordByPolicyActivity
import ma.dista.fragments.captchaView.CaptchaFragment

import app.databinding.FormBinding3

import processors.coreProcessors.eventReceivers.AbstractEventObserver
import processors.coreProcessors.eventReceivers.EventBroadcast

import utils.BaseApplication

import login.LoginView
import login.LoginPresenter

import analytics.AnalyticsLogger

import app.helpers.AndroidHelpers
import app.json.AppSignatureHasher
import network.NetworkDelayEventHandler
import vo.AgeCalculator

class LoginViewV3Fragment : BaseDialogFragment<FormBinding3, LoginPresenter>(), LoginView, FragmentView {

    /**
     * Keys for the arguments bundle that newInstance writes and onCreateView reads.
     */
    companion object {
        val clientIdKey = "clientId"
        val loginTypeKey = "loginType"

        /**
         * A null clientId throws at the !! here. A null loginType is stored as is, and
         * onCreateView then skips the password-screen setup.
         */
        fun newInstance(clientId: Long?, loginType: String?): FragmentView {
            val fragment = LoginViewV3Fragment()
            val args = Bundle()

            args.putString(loginTypeKey, loginType)
            args.putLong(clientIdKey, clientId!!)

            fragment.setArguments(args)

            return fragment
        }
    }

    /**
     * Set in onCreateView. Every use of it is null-safe or forced with !!, so a forced use before
     * the view exists throws.
     */
    private var binding: FormBinding3? = null
    private var viewModel: LoginPresenter? = null
    private var fragmentListener: LoginHandler? = null
    private var networkDelayHandler: NetworkDelayEventHandler? = null
    private var loginEventLogger: SimpleCallback? = null
    private var smsRetrieverClient: SmsRetrieverClient? = null
    private var captchaFragment: CaptchaFragment? = null
    private lateinit var prefs: ISharedPref
    private var clientId: Long? = null
    /**
     * Mirrors the terms checkbox and is sent with the OTP validation in AssetLoginInputs.
     */
    private var termsChecked = false
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. All delayed resets (attempt text, captcha unblock, login block) go
     * through it.
     */
    private val handler = Handler()

    /**
     * Sets the row id to the count, writes the localized remaining-attempts pattern with the count
     * into detailText, and posts a clear after 7 seconds. Earlier posted clears are not removed,
     * so each call adds its own 7-second timer.
     */
    private fun showRemainingAttempts(remainingAttempts: Long?) {
        binding?.setRowId(remainingAttempts)
        val text = MessageFormat.format(
            BaseApplication.getLanguageValueFromKey("remainingAttempts"),
            remainingAttempts
        )

        binding?.detailText?.text = text

        handler.postDelayed({ clearRemainingAttempts() }, 7_000)
    }

    private fun clearRemainingAttempts() {
        binding?.setRowId(null)
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_view_v3_fragment
    }

    /**
     * The height of the dialog, as a percentage, reported to the base dialog class.
     */
    override fun getDialogHeightPercent(): Int {
        return 75
    }

    protected fun getFragmentTag(): String {
        throw AbstractMethodError()
    }

    /**
     * The host is checked against the three interfaces in order. The first one it lacks throws
     * ClassCastException and stops the attach, so all three listener fields are non-null once
     * onAttach returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginHandler) {
            fragmentListener = context
        } else {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }

        if (context is NetworkDelayEventHandler) {
            networkDelayHandler = context
        } else {
            throw ClassCastException("$context must implement NetworkDelayEventHandler")
        }

        if (context is SimpleCallback) {
            loginEventLogger = context
        } else {
            throw ClassCastException("$context must implement LoginEventLoggingHandler")
        }
    }

    /**
     * Scoped to this fragment through the application-level AndroidViewModelFactory. Repeat calls
     * with the same owner return the same presenter instance. This throws at activity!! if the
     * fragment is not attached.
     */
    override fun createViewModel(): LoginPresenter = ViewModelProvider(
        this,
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            activity!!.getApplication()
        )
    ).get<LoginPresenter>(
        LoginPresenter::class.java
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout here, so getBinding is only valid after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding = getBinding()
        viewModel = createViewModel()
        // Attaching this fragment routes the presenter's results back into the LoginView methods
        // below.
        viewModel!!.attach(this)
        binding?.setVariable(app.BR.loginViewV3FragmentViewModel, viewModel)
        prefs = viewModel!!.getSharedPref()

        // Visible-password text with suggestions off, for the user id or mobile number field.
        binding?.secondInput?.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

        binding?.checkBox?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            termsChecked = isChecked
            // hideLoading and showLoading read this same enabled flag to decide whether a captcha
            // answer is required.
            binding?.setEnabled(isChecked)
            setNextButtonEnabled(isChecked)
        }

        // The autofill setting exists only from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.secondInput?.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
        }

        val config = prefs.brandingConfig
        binding?.setTitle(config.colorAccent)

        // Used here as the initial reset: password mode, not loading, terms views hidden and the
        // block overlay off.
        showConnectionError()
        val args = requireArguments()

        // getLong returns 0 when the key is absent.
        clientId = args.getLong(clientIdKey)

        val loginType = args.getString(loginTypeKey)

        // The login type is compared with PASSWORD ignoring case. Any other type leaves the screen
        // as showConnectionError set it.
        if (AndroidHelpers.isNotEmptyString(loginType) && loginType.equals(LoginType.PASSWORD.name, true)) {
            val captchaBlockTime = prefs.captchaBlockTime

            // A block time still in the future shows the block error and returns before the
            // password screen is set up. For example, a block ending one hour from now means no
            // password input is configured.
            if (AndroidHelpers.isNotNull(captchaBlockTime) && (System.currentTimeMillis() < captchaBlockTime!!.time)) {
                onError(
                    "loginIdBlocked" +
                            DateWrapper.getServerInputDateFormat(
                                DateWrapper.dd_MMM_yyyy,
                                captchaBlockTime
                            )
                )
                return view
            }
            setupPasswordScreen(true)
        }

        return view
    }

    /**
     * Captcha state is handled first. A positive remaining count shows only the attempts text and
     * returns. A null or zero count falls through to the plain error message.
     */
    override fun showInvalidLogin(
        errorMessage: String?,
        captcha: String?, isCaptchaLoginBlocked: Boolean?,
        captchaBlockTime: Long?,
        remainingAttempts: Long?
    ) {
        handleCaptchaState(captcha, isCaptchaLoginBlocked, captchaBlockTime)

        if (AndroidHelpers.isNotNull(remainingAttempts) && remainingAttempts!! > 0) {
            showRemainingAttempts(remainingAttempts)
            return
        }

        onError(errorMessage)
    }

    /**
     * Both the expired and the weak password cases open the policy reset screen. Only the expired
     * case shows a toast first.
     */
    override fun showPasswordExpired() {
        Toast.makeText(
            activity,
            BaseApplication.getLanguageValueFromKey("passwordExpired"),
            Toast.LENGTH_LONG
        ).show()
        startActivity(ResetPasswordByPolicyActivity.createIntent(context))
    }

    override fun showPasswordWeak() {
        startActivity(ResetPasswordByPolicyActivity.createIntent(context))
    }

    /**
     * An empty captcha sends handleCaptchaState to its collapse branch. The count is cleared, the
     * error is shown, and a session-expired broadcast goes out.
     */
    override fun showUserBlocked(errorMessage: String?) {
        showRemainingAttempts(null)
        handleCaptchaState(null, false, 0L)
        onError(errorMessage)
        EventBroadcast.sendSessionExpiredBroadcast(activity)
    }

    override fun showForgotPassword() {
        Toast.makeText(
            requireContext(),
            "microsoftGraphAPIModuleNotFound",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showSignupPrompt() {
        startActivity(ForgotPasswordActivity.createIntent(context))
    }

    /**
     * The same sequence as showUserBlocked.
     */
    override fun showUserDisabled(errorMessage: String?) {
        showRemainingAttempts(null)
        handleCaptchaState(null, false, 0L)
        onError(errorMessage)
        EventBroadcast.sendSessionExpiredBroadcast(activity)
    }

    /**
     * Returns the screen to password mode (checked true) with loading off, terms hidden and the
     * block overlay off. The pending bindings are then applied at once.
     */
    override fun showConnectionError() {
        binding?.setChecked(true)
        binding?.setSelected(false)
        binding?.setLoading(false)
        hideTermsViews()
        binding?.setVisible(false)
        binding?.executePendingBindings()
    }

    /**
     * nextTime is in milliseconds. The block overlay stays on for that long, and the message shows
     * it in whole seconds, so 30000 shows 30.
     */
    override fun showUserBlockedUntil(blockMessage: String?, nextTime: Long) {
        showRemainingAttempts(null)
        binding?.setVisible(true)
        handler.postDelayed({ resetLoginBlock() }, nextTime)
        onError(
            MessageFormat.format(
                BaseApplication.getLanguageValueFromKey(blockMessage),
                nextTime / 1000
            )
        )
        EventBroadcast.sendSessionExpiredBroadcast(activity)
    }

    override fun showProgress() {
        networkDelayHandler?.showProgress()
    }

    override fun showOtpExpired(message: String?) {
        onError(message)
        showConnectionError()
    }

    /**
     * Acts as the first-step submit. It stops if the second input fails validation. When the
     * submit button's tag matches the localized "next" text, ignoring case, it sends an OTP-type
     * login. Otherwise, if the first input validates, it asks the host to reset.
     */
    override fun hideLoading() {
        if (!AndroidHelpers.validateRequiredFields(binding!!.secondInput))
            return

        val submitButton = binding!!.submitButton

        if (submitButton.tag.toString().equals(
                BaseApplication.getLanguageValueFromKey("next"),
                true
            )
        ) {
            val userInput = binding!!.secondInput.text.toString().trim()
            var userLoginInput: UserLoginInput =
                UserLoginInput(clientId)

            userLoginInput.setHiddenLoginType(DistaSupportedLoginTypes.OTP_LOGIN.value)

            // Only an exact TRUE from the presenter routes the input as a mobile number. False or
            // null treats it as a user id.
            if (viewModel!!.isLoginByMobileNumber() == java.lang.Boolean.TRUE)
                userLoginInput.setHiddenMobileNumber(userInput)
            else
                userLoginInput.setHiddenUserId(
                    userInput
                )


            if (AndroidHelpers.isNotNull(binding!!.getEnabled())
                && binding!!.getEnabled() == java.lang.Boolean.TRUE
            ) {
                // A captcha is required here but has no answer yet, so the method returns without
                // any request or error.
                val recaptchaResponse = captchaFragment!!.getCaptchaText()

                if (AndroidHelpers.isNullOrBlankString(recaptchaResponse))
                    return
                userLoginInput.setHiddenRecaptcha(recaptchaResponse)

            }

            // Starts the host's network delay handling with 15000 ms for both arguments before the
            // request goes out.
            networkDelayHandler?.startDelay(15000L, 15000L)

            viewModel!!.login(userLoginInput)

        } else if (AndroidHelpers.validateRequiredFields(binding!!.firstInput)) {
            fragmentListener!!.reset()
        }
    }

    /**
     * Creates the retriever client once and reuses it. On success it shows a waiting toast, and
     * appends the app signature hashes only when the APP_SIGNATURE_TOAST view is enabled.
     */
    private fun startSmsRetriever() {
        if (smsRetrieverClient == null) {
            smsRetrieverClient = SmsRetriever.getClient(requireContext())
        }
        smsRetrieverClient!!.startSmsRetriever()
            .addOnSuccessListener { void: Void? ->
                Toast.makeText(
                    getContext(),
                    BaseApplication.getLanguageValueFromKey("waitingForOTP") + if (prefs.enabledViewsContains(
                            "APP_SIGNATURE_TOAST"
                        )
                    ) AppSignatureHasher(
                        getContext()
                    ).getSignatureHashes() else "",
                    Toast.LENGTH_LONG
                ).show()
            }
            .addOnFailureListener { e: Exception -> logSmsFailure(e) }
    }

    private fun logSmsFailure(e: Exception) {
        AnalyticsLogger.logErrorWithTag("LoginViewV2Fragment", "onFailure : " + e.message)
    }

    /**
     * Inflates the next-button vector drawable with a theme wrapped in either the Clickable or the
     * Disable style, so the drawable's colors follow that style. Clickability is set to match.
     */
    private fun setNextButtonEnabled(enabled: Boolean) {
        val style = if (enabled) R.style.Clickable else R.style.Disable
        var themedContext: ContextThemeWrapper =
            ContextThemeWrapper(requireContext(), style)

        var button = binding?.submitButton

        if (button != null) {
            button.background = VectorDrawableCompat.create(
                button.resources,
                R.drawable.ic_button_next,
                themedContext.theme
            )
            button.isClickable = enabled
        }
    }

    /**
     * When the stored terms config asks for terms on login, clearSession shows the terms views,
     * and the next button then follows the checkbox. Otherwise the button is enabled.
     */
    private fun checkTermsAndConditions() {
        val termsAndConditionsOnLogin =
            prefs.termsAndConditionsOnLogin
        if (AndroidHelpers.isNotNull(termsAndConditionsOnLogin)
            && termsAndConditionsOnLogin!!.showTermsAndConditions == java.lang.Boolean.TRUE
        ) {
            clearSession()
        } else setNextButtonEnabled(true)
    }

    private fun resetLoginBlock() {
        binding?.setVisible(false)
    }

    override fun showResponseError(response: BackendAPIResponse<*>?) {
        fragmentListener?.handleResponse(response)
    }

    override fun showOtpScreen(userLoginOutput: UserLoginOutput?) {
        if (userLoginOutput == null) return
        // The length from the server is used only when present and positive. For example, 6 gives
        // 6, while a null or 0 gives the default of 4.
        val otpLength = if (AndroidHelpers.isNotNull(userLoginOutput.otpLength)
            && userLoginOutput.otpLength.toInt() > 0
        ) userLoginOutput.otpLength.toInt() else 4

        setupOtpScreen(otpLength)
    }

    private fun hideLoadingState() {
        binding?.setExpanded(false)
    }

    /**
     * The captcha is shown only when a captcha string is present and the binding's captchaEnabled
     * flag is TRUE. Otherwise the captcha frame collapses. When the login is blocked, an unblock
     * is posted after captchaBlockTime ms, which throws at !! if that value is null.
     */
    private fun handleCaptchaState(
        captcha: String?,
        isCaptchaLoginBlocked: Boolean?,
        captchaBlockTime: Long?
    ) {
        if (AndroidHelpers.isNotEmptyString(captcha)
            && (binding?.getCaptchaEnabled() == java.lang.Boolean.TRUE)
        ) {
            showCaptchaFragment(captcha!!, isCaptchaLoginBlocked)
            binding?.setVisible(isCaptchaLoginBlocked)

            if (isCaptchaLoginBlocked != null && isCaptchaLoginBlocked) {
                handler.postDelayed({ unblockCaptcha() }, captchaBlockTime!!)
            }
        } else hideLoadingState()
    }

    /**
     * Clears the overlay and tells the captcha fragment it may accept input again. Run through the
     * handler after the captcha block time.
     */
    private fun unblockCaptcha() {
        binding?.setVisible(false)
        captchaFragment!!.setLoginBlocked(false)
    }

    private fun showCaptchaFragment(
        captcha: String,
        isCaptchaLoginBlocked: Boolean?
    ) {
        //Start of the Recaptcha
        binding!!.setExpanded(true)
        // Applies the expanded flag now rather than on the next frame, before the captcha fragment
        // is placed into the frame.
        binding!!.executePendingBindings()
        val captchaFrame: View = binding!!.frame
        val fm: FragmentManager = parentFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        captchaFragment = CaptchaFragment.newInstance(captcha, isCaptchaLoginBlocked)
        // The captcha is placed through the parent manager into captchaFrame, replacing any
        // earlier captcha fragment there.
        ft.replace(captchaFrame.id, captchaFragment!!)
        ft.commit()
    }

    /**
     * Acts as the second-step submit. secondInput holds the user id or mobile number, and
     * firstInput holds the password or OTP.
     */
    override fun showLoading() {
        val mobileNumberOrId: String = binding!!.secondInput.text.toString().trim()
        val password: String = binding!!.firstInput.text.toString().trim()

        loginEventLogger?.onDone()

        // A FALSE checked flag means the OTP screen is showing, so the two inputs go to OTP
        // validation with the terms state; otherwise they go to a username/password login.
        if (java.lang.Boolean.FALSE == binding!!.getChecked()) {
            val validateOTPInput: ValidateOTPInput =
                buildValidateOtpInput(mobileNumberOrId, password, clientId)

            // Because of the ViewModelProvider scoping, this reaches the same presenter held in
            // viewModel.
            createViewModel().validateOtp(validateOTPInput)
        } else {
            val userLoginInput: UserLoginInput =
                buildUserLoginInput(mobileNumberOrId, password, clientId)
            if (AndroidHelpers.isNotNull(binding!!.getEnabled())
                && binding!!.getEnabled() == java.lang.Boolean.TRUE
            ) {
                // As in hideLoading, a required but blank captcha ends the submit without a
                // request.
                val recaptchaResponse = captchaFragment!!.getCaptchaText()

                if (AndroidHelpers.isNullOrBlankString(recaptchaResponse))
                    return

                userLoginInput.setHiddenRecaptcha(recaptchaResponse)
            }

            networkDelayHandler?.startDelay(15000L, 15000L)
            viewModel!!.login(userLoginInput)
        }
    }

    /**
     * The client id is passed both to the constructor and as a string. For a null id, Kotlin's
     * toString gives the text "null".
     */
    private fun buildUserLoginInput(
        userId: String?,
        password: String?, clientId: Long?
    ): UserLoginInput {
        val userLoginInput: UserLoginInput =
            UserLoginInput(clientId)

        userLoginInput.setHiddenClientId(clientId.toString())
        userLoginInput.setHiddenLoginType(DistaSupportedLoginTypes.USERNAME_PASSWORD_LOGIN.value)

        userLoginInput.setHiddenPassword(password)

        if (viewModel?.isLoginByMobileNumber() == java.lang.Boolean.TRUE)
            userLoginInput.setHiddenMobileNumber(userId)
        else
            userLoginInput.setHiddenUserId(
                userId
            )
        return userLoginInput
    }

    /**
     * The typed OTP goes into the password field. The id and the current terms state go into
     * AssetLoginInputs, and the id is also set as either the mobile number or the user id.
     */
    private fun buildValidateOtpInput(
        userId: String?,
        password: String?, clientId: Long?
    ): ValidateOTPInput {
        val validateOTPInput =
            ValidateOTPInput()

        validateOTPInput.setClientId(clientId.toString())
        validateOTPInput.setPassword(password)

        val assetLoginInput = AssetLoginInputs(clientId, userId, termsChecked)

        validateOTPInput.setAssetLoginInputs(assetLoginInput)

        if (viewModel!!.isLoginByMobileNumber() == java.lang.Boolean.TRUE)
            validateOTPInput.setMobileNumber(userId)
        else
            validateOTPInput.setUserId(
                userId
            )

        return validateOTPInput
    }

    override fun onError(errorMessage: String?) {
        super.onError(errorMessage)
    }

    /**
     * Shows the terms label, checkbox and underlined link. The link opens the terms PDF, and the
     * next button stays disabled until the box is checked.
     */
    override fun clearSession() {
        binding?.label?.setVisibility(View.VISIBLE)
        binding?.checkBox?.setVisibility(View.VISIBLE)
        binding?.errorText?.setVisibility(View.VISIBLE)

        binding?.errorText?.setText(BaseApplication.getLanguageValueFromKey("termsAndConditions"))
        binding?.errorText?.let { it.setPaintFlags(it.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG) }
        binding?.errorText?.setOnClickListener { view ->
            openTermsPdf(
                view
            )
        }

        setNextButtonEnabled(java.lang.Boolean.TRUE == binding?.checkBox?.isChecked)
    }

    /**
     * Hides the terms views and re-enables the next button without regard to the checkbox.
     */
    private fun hideTermsViews() {
        binding?.label?.setVisibility(View.GONE)
        binding?.checkBox?.setVisibility(View.GONE)
        binding?.errorText?.setVisibility(View.GONE)

        setNextButtonEnabled(true)
    }

    /**
     * Throws at !! if no terms config is stored. The extras carry the URL, the PDF mode, sharing
     * disabled, a title and the secure flag to the file reader activity.
     */
    private fun openTermsPdf(view: View) {
        val termsAndConditionsOnLogin =
            prefs.termsAndConditionsOnLogin
        val intent = Intent(
            this@LoginViewV3Fragment.activity,
            FileReaderActivity::class.java
        )
        intent.putExtra(
            "entityIdFieldName",
            termsAndConditionsOnLogin!!.termsAndConditionsURL
        )
        intent.putExtra("viewEventType", "PDF")
        intent.putExtra("disableShareButton", "true")
        intent.putExtra("activityTitle", "Terms and Conditions")
        intent.putExtra("activityUpEnabled", true)
        intent.putExtra(
            "isPdfSecure",
            termsAndConditionsOnLogin.isSecureURL
        )
        requireActivity().startActivity(intent)
    }

    /**
     * Starts SMS listening and registers this fragment for SMS events, then switches to OTP mode
     * (checked false, loading true). The first input is cleared and becomes a numeric password
     * limited to otpLength digits. Each call adds another text watcher.
     */
    private fun setupOtpScreen(otpLength: Int) {
        startSmsRetriever()
        AbstractEventObserver.registerSMSReceivedObserver(context, this)

        if (prefs.enabledViewsContains("RESEND_OTP_TIMER")) {
            // The countdown comes from the mapping value when it is non-empty, and parseInt throws
            // on non-numeric text. Otherwise it is 120000.
            val resendOtpCountdown =
                if (AndroidHelpers.isNotEmptyString(
                        BaseApplication.getMappingValueByKey("RESEND_OTP_COUNTDOWN_TIMER")
                    )
                ) Integer.parseInt(
                    BaseApplication.getMappingValueByKey("RESEND_OTP_COUNTDOWN_TIMER")
                ) else 120000
            AgeCalculator.startResendTimer(
                java.lang.Boolean.TRUE,
                binding?.statusText,
                binding?.valueText,
                binding?.countText,
                resendOtpCountdown
            )
        }

        binding?.setChecked(false)
        binding?.setSelected(false)
        binding?.setLoading(true)

        binding?.firstInput?.text?.clear()
        binding?.setVisible(false)
        binding?.executePendingBindings()

        binding?.firstInput?.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        binding?.firstInput?.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    otpLength
                )
            )
        binding?.firstInput?.addTextChangedListener(LoginTextWatcher(otpLength, this))

        // check T&C
        checkTermsAndConditions()
    }

    /**
     * Sets password mode (checked true) with the selected flag from the argument, clears the
     * field, and caps the input at 20 characters.
     */
    private fun setupPasswordScreen(resetPassword: Boolean) {
        binding?.setChecked(true)
        binding?.setSelected(resetPassword)
        binding?.firstInput?.text?.clear()
        binding?.setLoading(false)
        binding?.executePendingBindings()
        binding?.firstInput?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding?.firstInput?.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    20
                )
            )

        // check T&C
        checkTermsAndConditions()
    }

    override fun onClientIdReceived(clientId: Long) {
        fragmentListener?.onTimeout(clientId)
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * On an SMS event, every non-digit is stripped. If at least 4 digits remain, the first 4 go
     * into the OTP field, so "code 1234-56" becomes "123456" and then "1234". hideLoading runs for
     * every SMS event, whether or not any digits were found.
     */
    override fun onEventReceived(eventName: String?, data: Any) {
        when (eventName) {
            "ma.dista.action.SMS_RECEIVED" -> {
                val result = "" + data
                val otp: String = Regex("\\D+").replace(result, "")
                if (otp.length >= 4) {
                    binding?.firstInput?.setText(otp.substring(0, 4))
                    binding?.executePendingBindings()
                }
                hideLoading()
            }
        }
    }
}
