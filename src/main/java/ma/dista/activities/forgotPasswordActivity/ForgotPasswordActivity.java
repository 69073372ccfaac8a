/*
 * Lets the user request a new password by entering a username. The submit callback validates the
 * required field and hands the trimmed text to the view model, which reports success back through
 * onPasswordGenerated. On success an analytics event is logged and a confirmation dialog is shown,
 * with back navigation as its action.
 */
package ma.dista.activities.forgotPasswordActivity;

import forgotpassword.ForgotPasswordView;
import forgotpassword.ForgotPasswordViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.FormBinding2;

import app.storage.StorageProvider;

import eventtypes.AppEvent;
import eventtypes.EventCategory;
import eventtypes.LogLevel;

import event.logging.EventLogger;

import app.helpers.AndroidHelpers;

public class ForgotPasswordActivity extends NavigationActivity<FormBinding2, ForgotPasswordViewModel> implements ForgotPasswordView {
    private FormBinding2 binding;
    private ForgotPasswordViewModel viewModel;

    // ---------------- INTENT ----------------
    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, ForgotPasswordActivity.class, null);
    }

    /**
     * Builds the event at the analytics log level and sends it through the storage config's
     * logger; it is called from the success callback, not from onCreate.
     */
    private void trackScreenLoad() {
        StorageProvider.INSTANCE.getStorageConfig().logEvent(new EventLogger.EventLogBuilder(AppEvent.FORGOT_PASSWORD_SCREEN_LOAD.getValue(), EventCategory.SCREEN_LOAD.getValue(), LogLevel.ANALYTICS).build());
    }

    @Override
    public void onSubmitClicked() {

        // Nothing is sent unless the required-field check passes, and surrounding spaces are
        // stripped, so " user1 " is sent as "user1".
        if (AndroidHelpers.validateRequiredFields(binding.inputField)) {
            String username = binding.inputField.getText().toString().trim();
            viewModel.requestPassword(username);
        }
    }

    // ✅ SUCCESS CALLBACK
    @Override
    public void onPasswordGenerated() {
        trackScreenLoad();
        showConfirmDialog(
                "Success",
                "passwordGeneratedSuccessfully",
                this::onBackPressed
        );
    }

    // ✅ SCREEN NAME
    @Override
    protected String getScreenName() {
        return "FORGOT_PASSWORD_SCREEN";
    }

    // ✅ VIEWMODEL ID
    @Override
    protected int getViewModelVariableId() {
        return BR.forgotPasswordViewModel;
    }

    // ✅ LAYOUT
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected ForgotPasswordViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(ForgotPasswordViewModel.class);
    }

    // ---------------- LIFECYCLE ----------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = getBinding();
        viewModel = createViewModel();
        // Set before any submit can happen, because requestPassword reports back through this
        // navigator.
        viewModel.setNavigator(this);

        setTitle(getLanguageValue("forgotPassword"));
        setupBackNavigation();

        // The layout's text variable receives the theme's accent color.
        binding.setText(themeColors.getColorAccent());
    }


    @Override
    public void onError(String message) {
        super.onError(message);

    }
}
