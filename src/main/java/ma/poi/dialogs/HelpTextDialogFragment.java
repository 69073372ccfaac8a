/*
 * A small dialog that inflates the help-text layout through data binding and dismisses itself on
 * any click sent to onClick; back or a tap outside also cancels it. onStart sets the window width
 * to the screen width minus 100 pixels, with content height, and pins it to the end side.
 */
package ma.poi.dialogs;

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

import ma.dista.R;

import app.databinding.TwoTextBinding;

import analytics.ScreenUtils;

public class HelpTextDialogFragment extends DialogFragment implements View.OnClickListener {

    private TwoTextBinding binding;


    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_help_text, container, false);

        requireDialog().setCancelable(true);
        requireDialog().setCanceledOnTouchOutside(true);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 100 is raw pixels, not dp: on a 1080-pixel-wide screen the window is 980 pixels
        // wide, and the margin looks smaller on denser screens.
        requireDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) - 100, WindowManager.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setGravity(Gravity.END);
        requireDialog().setCancelable(true);
        requireDialog().setCanceledOnTouchOutside(true);

    }
}
