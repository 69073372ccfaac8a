/*
 * Dialog fragment that runs a two-step login form and hands the results to the host. onAttach
 * requires the host to implement LoginHandler and SimpleCallback. The form starts with only the
 * login id in secondInput. hideLoading either sends that id to viewModel.checkLogin while the
 * button reads "next", or refreshes stored configurations and resets the login handler.
 * onLoginCheckResult shows optional terms and switches firstInput to password or OTP mode from the
 * returned LoginType. OTP mode starts SMS retrieval and listens for SMS events, which fill in the
 * code and call hideLoading again. showLoading builds AssetLoginInputs and logs in by password or
 * OTP. onAssetInfoReceived registers the device token and fetches the status master.
 */
package ma.dista.fragments.loginView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.fragments.BaseDialogFragment;

import dataRepository.backend.assetAPI.enums.LoginType;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.AssetLoginCheck;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.appConfig.TermsAndConditionsOnLogin;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.preferences.ISharedPref;

import app.login.LoginHandler;
import app.login.SimpleCallback;

import app.view.FragmentView;

import ma.dista.R;
import ma.dista.activities.fileRederActivity.FileReaderActivity;

import app.BR;
import app.databinding.EditFormBinding;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.IEventObserver;

import loginview.LoginViewModel;
import loginview.LoginView;

import utils.BaseApplication;

import event.logging.EventLogger;

import app.helpers.AndroidHelpers;
import app.helpers.NetworkTypeHelper;

import vo.AgeCalculator;

import analytics.AnalyticsLogger;

import eventtypes.LogLevel;

import app.storage.StorageProvider;

import app.json.AppSignatureHasher;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;

public class LoginViewFragment extends BaseDialogFragment<EditFormBinding, LoginViewModel> implements LoginView, FragmentView {

    private EditFormBinding binding;
    private LoginViewModel viewModel;
    private LoginHandler loginProcessHandler;
    private SimpleCallback loginEventLoggingHandler;
    private ISharedPref sharedPref;
    /**
     * Sent with every login attempt and kept in step with the terms checkbox. It stays false when
     * terms are never shown.
     */
    private boolean termsAccepted = false;
    /**
     * Static, so one SMS retriever client is created lazily and shared by all instances.
     */
    private static SmsRetrieverClient smsClient;

    /**
     * The UDI, app config and asset config are read before the data repository is cleared. They
     * are written back afterwards, so these values carry across the clearing.
     */
    private void refreshConfigurations() {
        String udi = viewModel.getAuthSession().getUDI();

        AppConfig appConfig = sharedPref.getAppConfig();
        AssetConfig assetConfig = sharedPref.getAssetConfig();
        viewModel.getDataRepository().clearAll();

        Configurations configurations = sharedPref.getConfigurations();
        configurations.setAppConfig(appConfig);
        configurations.setAssetConfig(assetConfig);

        sharedPref.setConfigurations(configurations);
        viewModel.getAuthSession().setUDI(udi);
    }

    /**
     * Hides the terms header, checkbox and footer, re-enables the action button and restores the
     * accent colour.
     */
    private void resetLoginForm() {
        binding.headerText.setVisibility(View.GONE);
        binding.checkBox.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.actionButton.setEnabled(true);
        binding.setSubtitle(viewModel.getSharedPref().getBrandingConfig().getColorAccent());
    }


    @Override
    public void showLoading() {

        // The login id comes from secondInput, and the password or OTP from firstInput.
        String provider = NetworkTypeHelper.getInstance(getContext()).getNetworkType();
        String loginId = binding.secondInput.getText().toString().trim();
        String passOrOtp = binding.firstInput.getText().toString().trim();
        Long clientId = sharedPref.getClientId();
        String fcmToken = sharedPref.getFcmToken();

        // The logging callback is notified before any login request is sent.
        loginEventLoggingHandler.onDone();
        AssetLoginInputs loginInputs = new AssetLoginInputs(clientId, loginId, fcmToken, provider, termsAccepted);

        // The binding's enabled flag selects OTP login. ViewModelProvider returns the cached
        // instance for this owner, so createViewModel() reaches the same view model as the
        // password path.
        if (Boolean.TRUE.equals(binding.getEnabled())) {
            loginInputs.setOtpCode(passOrOtp);
            createViewModel().loginWithOtp(loginInputs);
        } else {
            loginInputs.setPassword(passOrOtp);
            viewModel.loginWithPassword(loginInputs);
        }
    }

    @Override
    public int getBindingVariableId() {
        return BR.loginViewFragmentViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_view_fragment;
    }

    private static void logFailure(Exception error) {
        AnalyticsLogger.logErrorWithTag("LoginViewFragment",
                "onFailure : " + error.getMessage());
    }

    private void logOtpButtonClick() {
        StorageProvider.INSTANCE.getStorageConfig().logEvent(new EventLogger.EventLogBuilder("OTP_BUTTON_CLICKED", null,
                LogLevel.ANALYTICS).build());
    }

    private void openTermsAndConditions(View view) {
        TermsAndConditionsOnLogin termsAndConditionsOnLogin = sharedPref.getTermsAndConditionsOnLogin();
        Intent intent = new Intent(getActivity(), FileReaderActivity.class);
        intent.putExtra("entityIdFieldName", termsAndConditionsOnLogin.getTermsAndConditionsURL());
        intent.putExtra("viewEventType", "PDF");
        intent.putExtra("disableShareButton", "true");
        intent.putExtra("activityTitle", "Terms and Conditions");
        intent.putExtra("activityUpEnabled", true);
        intent.putExtra("isPdfSecure", termsAndConditionsOnLogin.isSecureURL());
        getActivity().startActivity(intent);
    }

    /**
     * Unchecking the box disables the action button and greys the subtitle (#BDBDBD). Checking it
     * restores the button and the accent colour.
     */
    private void onTermsCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        termsAccepted = isChecked;
        binding.setActive(isChecked);
        if (termsAccepted) {
            binding.actionButton.setEnabled(true);
            binding.setSubtitle(viewModel.getSharedPref().getBrandingConfig().getColorAccent());
        } else {
            binding.setSubtitle("#BDBDBD");
            binding.actionButton.setEnabled(false);

        }
    }

    private void showWaitingToast(Void result) {
        // The app signature hashes are appended to the toast only when "APP_SIGNATURE_TOAST" is an
        // enabled view.
        Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("waitingForOTP") + (sharedPref.enabledViewsContains("APP_SIGNATURE_TOAST") ?
                new AppSignatureHasher(getContext()).
                        getSignatureHashes() : ""), Toast.LENGTH_LONG).show();
    }

    public static FragmentView newInstance() {
        return new LoginViewFragment();
    }

    /**
     * Logs the OTP click, starts SMS retrieval and subscribes to SMS events. An optional resend
     * timer runs, and then firstInput is reset as a masked numeric field.
     */
    private void setupOtpMode() {
        logOtpButtonClick();
        registerSmsClient();
        AbstractEventObserver.registerSMSReceivedObserver(getContext(), this);
        if (sharedPref.enabledViewsContains("RESEND_OTP_TIMER")) {

            // A configured value that is not numeric would make parseInt throw
            // NumberFormatException. With no value, the default is 2 * 60000 = 120000.
            int resendOtpCountdown = AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("RESEND_OTP_COUNTDOWN_TIMER")) ?
                    Integer.parseInt(BaseApplication.getMappingValueByKey("RESEND_OTP_COUNTDOWN_TIMER")) : 2 * 60000;
            AgeCalculator.startResendTimer(true, binding.statusText, binding.titleText, binding.detailText, resendOtpCountdown);   //OTP Delay timer
        }
        binding.setVisible(false);
        binding.setRequired(false);
        // The editable flag is true here, while password mode sets it to false.
        binding.setEditable(true);
        binding.firstInput.getText().clear();
        binding.executePendingBindings();
        binding.firstInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);   //OTP input type should be number and bit masked
        // The limit of 6 digits and the numeric password input type replace any filters set by an
        // earlier mode.
        binding.firstInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});    //set OTP size limit

    }

    /**
     * Switches firstInput to a required masked text field capped at 20 characters, clearing any
     * earlier entry.
     */
    private void setupPasswordMode() {
        binding.setVisible(false);
        binding.setRequired(true);
        binding.firstInput.getText().clear();
        binding.setEditable(false);
        binding.executePendingBindings();
        binding.firstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.firstInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

    }

    private void registerSmsClient() {
        if (smsClient == null) {
            smsClient = SmsRetriever.getClient(getContext());
        }
        // Each call starts a new retrieval on the shared client. Success shows the waiting toast,
        // and failure only logs the error message.
        Task<Void> task = smsClient.startSmsRetriever();
        task.addOnSuccessListener(result -> showWaitingToast(result));
        task.addOnFailureListener(error -> logFailure(error));
    }

    @Override
    public void hideLoading() {
        // Nothing happens until the login id passes validation.
        if (!AndroidHelpers.validateRequiredFields(binding.secondInput)) {
            return;

        }

        // The button label, compared case-insensitively with the localized "next", tells the id
        // step apart from the credential step.
        if (binding.actionButton.getText().toString().equalsIgnoreCase(getLanguageValue("next"))) {

            viewModel.checkLogin(binding.secondInput.getText().toString().trim());

        } else {
            if (!AndroidHelpers.validateRequiredFields(binding.firstInput)) {
                return;

            }
            // Configurations are refreshed before the handler is reset.
            refreshConfigurations();
            loginProcessHandler.reset();

        }
    }

    @Override
    public LoginViewModel createViewModel() {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(LoginViewModel.class);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onAssetInfoReceived(AssetInfo assetInfo) {
        // Token registration happens only when Play services report SUCCESS. The status master
        // fetch below runs whenever assetInfo is non-null, even without Play services.
        if (AndroidHelpers.getPlayServicesStatus() == ConnectionResult.SUCCESS) {
            viewModel.getApiClient().registerDeviceToken();
        } else {
            Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("pleaseInstalledGooglePlayServices"), Toast.LENGTH_LONG).show();
        }

        if (assetInfo != null) {
            loginProcessHandler.fetchStatusMaster(assetInfo.getClientId(),
                    assetInfo.getAssetId(), assetInfo.getSessionToken());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each missing host interface fails immediately with ClassCastException, so later calls on
        // the handlers need no null checks.
        if (context instanceof LoginHandler)
            loginProcessHandler = (LoginHandler) context;
        else {
            throw new ClassCastException(context.toString() + " must implement LoginHandler");
        }



        if (context instanceof SimpleCallback)
            loginEventLoggingHandler = (SimpleCallback) context;
        else {
            throw new ClassCastException(context.toString() + " must implement SimpleCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        binding = getViewDataBinding();
        viewModel = createViewModel();
        sharedPref = viewModel.getSharedPref();
        viewModel.setNavigator(this);
        // The id field uses the visible-password variation with suggestions turned off.
        binding.secondInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        );

        // setImportantForAutofill only exists from API 26 (O), so older devices skip the autofill
        // opt-out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.secondInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        binding.setTitle(viewModel.getSharedPref().getBrandingConfig().getColorAccent());
        showInitialState();
        return view;
    }

    @Override
    public void onEventReceived(String eventName, Object data) {
        switch (eventName) {
            case "ma.dista.action.SMS_RECEIVED": {
                // Non-digits are stripped and the first 4 digits are kept. For example, "Code
                // 1234-56" becomes "123456" and then "1234". With fewer than 4 digits the input is
                // left unchanged, but hideLoading still runs.
                String code = data + "";       //convert object to string
                code = code.replaceAll("\\D+", "");        //replace all non-digit characters with empty string
                if (code.length() >= 4) {
                    code = code.substring(0, 4);
                    binding.firstInput.setText(code);
                    binding.executePendingBindings();
                }
                hideLoading();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration made in setupOtpMode, so no SMS events reach this fragment
        // after it stops.
        AbstractEventObserver.unregisterSMSReceivedObserver(getContext(), (IEventObserver) this);
        super.onStop();
    }

    @Override
    public void setupListeners() {
        // Underlines the terms footer so that it reads as a link. It opens the terms document in
        // FileReaderActivity.
        binding.footerText.setPaintFlags(binding.footerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.footerText.setOnClickListener(this::openTermsAndConditions);
        binding.checkBox.setOnCheckedChangeListener(this::onTermsCheckedChanged);
    }

    @Override
    public void showInitialState() {
        // The initial state shows the id step with firstInput optional and not editable, and the
        // terms UI hidden.
        binding.setVisible(Boolean.TRUE);
        binding.setRequired(false);
        resetLoginForm();
        binding.setEditable(false);
        binding.executePendingBindings();
    }

    @Override
    public void onLoginCheckResult(AssetLoginCheck assetLoginCheck) {
        // The terms UI is set up before the null checks, so it applies even when the check result
        // or its login type is null.
        final TermsAndConditionsOnLogin termsAndConditionsOnLogin = sharedPref.getTermsAndConditionsOnLogin();

        if (AndroidHelpers.isNotNull(termsAndConditionsOnLogin)) {
            if (termsAndConditionsOnLogin.getShowTermsAndConditions()) {
                setupListeners();
                binding.headerText.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.VISIBLE);
                binding.footerText.setText(BaseApplication.getLanguageValueFromKey("termsAndConditions"));
                // The button and colour follow the checkbox's current state, so a box already
                // ticked keeps the button enabled.
                if (binding.checkBox.isChecked()) {
                    binding.actionButton.setEnabled(true);
                    binding.setSubtitle(viewModel.getSharedPref().getBrandingConfig().getColorAccent());
                } else {
                    binding.setSubtitle("#BDBDBD");
                    binding.actionButton.setEnabled(false);

                }
            } else {
                resetLoginForm();
            }
        }

        // A null result or null login type leaves firstInput in its current mode.
        if (assetLoginCheck == null) {
            return;
        }

        final LoginType loginType = assetLoginCheck.getLoginType();
        if (loginType == null) {
            return;
        }

        switch (loginType) {
            case PASSWORD:
                setupPasswordMode();
                break;

            case OTP:
                setupOtpMode();
                break;

            // Login types other than PASSWORD and OTP leave the form unchanged.
            default:
                break;
        }
    }
}
