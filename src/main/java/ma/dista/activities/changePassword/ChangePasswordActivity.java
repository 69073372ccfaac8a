package ma.dista.activities.changePassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.BR;
import app.databinding.ChangePasswordBinding;

import base.activities.PermissionBaseActivity;

import intentFactory.IntentFactory;

import ma.dista.R;

/**
 * Lets a logged-in user replace the password: current, new and confirmed new password. The
 * presenter checks and sends them; a success closes the screen.
 */
public class ChangePasswordActivity extends PermissionBaseActivity {

    private ChangePasswordBinding binding;

    private ChangePasswordViewModel viewModel;

    public static Intent getStartIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, ChangePasswordActivity.class, null);
    }

    public static void start(AppCompatActivity activity) {
        activity.startActivity(getStartIntent(activity));
    }

    @Override
    protected String getScreenName() {
        return "CHANGE_PASSWORD_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getLocalizedString("changePassword"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ChangePasswordViewModel.class);
        viewModel.setNavigator(this);
        binding.setVariable(BR.changePasswordViewModel, viewModel);
        // The submit button stays off while the request runs, so it is sent once.
        viewModel.getLoaderStatus().observe(this, loading -> binding.submitButton.setEnabled(!Boolean.TRUE.equals(loading)));
    }

    String getCurrentPassword() {
        return String.valueOf(binding.oldPasswordInput.getText());
    }

    String getNewPassword() {
        return String.valueOf(binding.newPasswordInput.getText());
    }

    String getConfirmPassword() {
        return String.valueOf(binding.confirmPasswordInput.getText());
    }

    /**
     * messageOrKey is a language key or a message from the server; a key without a translation is
     * shown as it is.
     */
    void showError(String messageOrKey) {
        Toast.makeText(this, getLocalizedString(messageOrKey), Toast.LENGTH_LONG).show();
    }

    void onPasswordChanged() {
        Toast.makeText(this, getLocalizedString("passwordUpdatedSuccessfully"), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }
}
