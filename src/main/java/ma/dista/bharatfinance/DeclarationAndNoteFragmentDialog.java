/*
 * Modal dialog with a declaration checkbox and two buttons that reports the checkbox state to a
 * listener when the submit button is pressed. Callers chain newInstance, setListener and show. The
 * listener is held only in a field set by setListener.
 */
package ma.dista.bharatfinance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import dataRepository.preferences.SharedPref;

import ma.dista.R;

import app.databinding.ButtonsCheckBinding;

import analytics.ScreenUtils;

public class DeclarationAndNoteFragmentDialog extends DialogFragment implements View.OnClickListener {

    public interface OnSubmitListener {
        void onConfirm(boolean declarationChecked);
    }

    private OnSubmitListener listener;

    private ButtonsCheckBinding binding;

    public DeclarationAndNoteFragmentDialog() {

    }

    public static DeclarationAndNoteFragmentDialog newInstance() {
        return new DeclarationAndNoteFragmentDialog();
    }

    public DeclarationAndNoteFragmentDialog setListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only a view with id btn_submit reaches the listener; any click closes the dialog.
        if (v.getId() == R.id.btn_submit && listener != null) {
            listener.onConfirm(binding.checkBox.isChecked());
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_declaration_and_note, container, false);
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
        dataRepository.preferences.ISharedPref sharedPref = SharedPref.getInstance(getContext());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored branding colour must be in a format it accepts.
        String colorCode = sharedPref.getConfigurations().getBrandingConfig().getColorPrimary();
        binding.negativeButton.setBackgroundColor(Color.parseColor(colorCode));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the screen width minus 100 pixels, height wraps the content.
        requireDialog().getWindow()
                .setLayout(ScreenUtils.getScreenWidth(getActivity()) - 100,
                        WindowManager.LayoutParams.WRAP_CONTENT);

        requireDialog()
                .getWindow()
                .setGravity(Gravity.CENTER);

        // Back and outside taps cannot close the dialog, so it closes only through onClick.
        requireDialog()
                .setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
    }
}
