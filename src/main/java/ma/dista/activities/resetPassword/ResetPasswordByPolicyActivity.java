/*
 * Screen where the signed-in user sets a new password. On creation it logs a screen-load event,
 * caches the binding, and sets a translated title and back navigation. onSubmit checks that both
 * fields are filled and passes them to the view model, which calls the backend. The view model
 * reports back through setLoaded, which shows either a success dialog or an error; onClose ends
 * the activity.
 */
package ma.dista.activities.resetPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import ma.dista.activities.resetPassword.DashboardView;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.ResetPasswordBinding;

import app.eventlog.EventLoggerRepository;

import app.storage.StorageProvider;

import event.logging.EventLogger;
import event.logging.EventLoggerMetaData;

import eventtypes.AppEvent;
import eventtypes.EventCategory;
import eventtypes.LogLevel;

import app.helpers.AndroidHelpers;

public class ResetPasswordByPolicyActivity extends NavigationActivity<ResetPasswordBinding, ResetPasswordViewModel> implements DashboardView {

    /**
     * Assigned in onCreate; onSubmit reads from it, so it relies on onCreate having run.
     */
    private ResetPasswordBinding binding;

    /**
     * Builds the launch intent through the shared factory without extras.
     */
    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, ResetPasswordByPolicyActivity.class, null);
    }

    @Override
    protected String getScreenName() {
        return "RESET_PASSWORD_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.resetPasswordViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected ResetPasswordViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModel.class);
    }


    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onSubmit() {

        // Only presence is checked here; both values are sent in the request as typed.
        if (AndroidHelpers.validateRequiredFields(new EditText[]{binding.newPasswordField, binding.confirmPasswordField})) {
            String newPassword = binding.newPasswordField.getText().toString();
            String confirmPassword = binding.confirmPasswordField.getText().toString();

            createViewModel().updatePassword(newPassword, confirmPassword);
        } else {
            onError("allFieldsRequired");
        }
    }

    @Override
    public void setLoaded(Boolean data) {
        if (data) {
            // Confirming the success dialog runs onBackPressed, which leaves the screen.
            showConfirmDialog("Success", "resetPasswordSuccessful", this::onBackPressed);
        } else {
            onError("somethingWentWrong");
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged before the binding is read, using the entityId held by the base activity as
        // metadata.
        sendScreenLoadEvent();

        binding = getBinding();
        setTitle(getTranslation("resetPassword"));
        setupBackNavigation();
    }

    /**
     * Gets the logger from the storage provider and records the reset-password screen load in the
     * screen-load category at analytics level.
     */
    private void sendScreenLoadEvent() {
        EventLoggerRepository eventLoggerRepositoryImplInterface = StorageProvider.INSTANCE.getStorageConfig();
        eventLoggerRepositoryImplInterface.logEvent(
                new EventLogger.EventLogBuilder(AppEvent.RESET_PASSWORD_SCREEN_LOAD.getValue(), EventCategory.SCREEN_LOAD.getValue(), LogLevel.ANALYTICS)
                        .setMetaData(EventLoggerMetaData.Companion.forEntity(entityId))
                        .build()
        );
    }
}
