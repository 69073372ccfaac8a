package ma.dista.activities.cashInHand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import actions.ActionData;

import app.databinding.TextBindingBase;

import base.activities.PermissionBaseActivity;

import dataRepository.DataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import ma.dista.R;

import retrofit2.Call;

/**
 * Shows the cash the user currently holds, as the wellness cash-in-hand service reports it for
 * the stored asset. Tapping the amount asks for it again.
 */
public class CashInHandActivity extends PermissionBaseActivity implements ActionData, IBackendAPICallback<BackendAPIResponse> {

    private TextBindingBase binding;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, CashInHandActivity.class, null);
    }

    public static void start(AppCompatActivity activity) {
        activity.startActivity(createIntent(activity));
    }

    @Override
    protected String getScreenName() {
        return "CASH_IN_HAND_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getLocalizedString("cashInHand"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_in_hand);
        binding.setVariable(app.BR.cashInHandViewModel, this);
        fetchCashInHand();
    }

    @Override
    public void onCashInHandClick() {
        fetchCashInHand();
    }

    private void fetchCashInHand() {
        Long assetId = SharedPref.getInstance(this).getAssetId();
        if (assetId == null) return;
        binding.textView.setText(getLocalizedString("pleaseWait"));
        DataRepository.getInstance(getApplication()).getBackendAPI()
                .setBackendAPICallback(this)
                .getCSquareAPI()
                .getCashInHand(assetId);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call<?> call, int responseCode) {
        if (isFinishing()) return;
        if (response == null || response.isFailure()) {
            binding.textView.setText(null);
            Toast.makeText(this, response == null ? getLocalizedString("somethingWentWrong") : response.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        binding.textView.setText(String.valueOf(response.getData()));
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }
}
