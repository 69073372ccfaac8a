/*
 * A confirmation dialog for clearing app data, with a checkbox that decides whether media is
 * included. The host registers a listener. Submit reports the checkbox state to it, and every
 * click closes the dialog.
 */
package ma.dista.activities.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import ma.dista.R;

import app.databinding.ButtonBarBindingBase;

import analytics.ScreenUtils;

public class AppDataClearDialogFragment extends DialogFragment implements View.OnClickListener {

    private ButtonBarBindingBase binding;
    private ISharedPref sharedPref;

    /**
     * May stay null. In that case submit only dismisses the dialog.
     */
    private OnClearListener clearListener;

    public interface OnClearListener {
        void onClearConfirmed(boolean clearData);
    }

    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only a view whose id is btn_submit reaches the listener. Any other click just falls
        // through to dismiss.
        if (view.getId() == R.id.btn_submit) {
            if (clearListener != null) {
                clearListener.onClearConfirmed(binding.checkBox.isChecked());
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_app_data_clear, container, false);
        sharedPref = SharedPref.getInstance(getContext());

        // The button row is hidden when "CLEAR_IMG_AND_VED" is among the disabled views.
        binding.buttonContainer.setVisibility(sharedPref.disabledViewsContains("CLEAR_IMG_AND_VED") ? View.GONE : View.VISIBLE);

        // Both buttons close the dialog; only submit notifies the listener.
        binding.primaryButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog's window exists by then. A 1080 px wide screen gives a
        // dialog 980 px wide, with its height wrapping its content.
        requireDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) -100, WindowManager.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps are both blocked, so the buttons are the only way to close
        // the dialog.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
    }
}
