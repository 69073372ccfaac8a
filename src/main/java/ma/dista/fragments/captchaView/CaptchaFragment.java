/*
 * Dialog fragment that shows a captcha image above a text input and exposes the typed answer.
 * newInstance stores the captcha string and a blocked flag in the arguments. onCreateView turns
 * the string into a file with BitmapLoader, loads a scaled bitmap from it into iconView and
 * applies the flag to the binding. The host reads the answer with getCaptchaText and can change
 * the flag with setLoginBlocked, and both need the view to exist first.
 */
package ma.dista.fragments.captchaView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import base.fragments.BaseDialogFragment;

import java.io.File;
import java.io.IOException;

import ma.dista.R;

import app.viewmodel4.ApplicationViewModel;

import app.BR;
import app.databinding.InputBinding;

import app.helpers.AndroidHelpers;
import app.helpers.BitmapLoader;

public class CaptchaFragment extends BaseDialogFragment<InputBinding, ApplicationViewModel> {

    private InputBinding binding;
    private ApplicationViewModel viewModel;
    private String captchaString;

    /**
     * Arguments survive fragment re-creation, which is why the inputs go in a Bundle rather than
     * fields.
     */
    public static CaptchaFragment newInstance(String captchaImageString, Boolean isCaptchaLoginBlocked) {

        CaptchaFragment captchaFragment= new CaptchaFragment();
        Bundle args = new Bundle();
        args.putString("captchaString",captchaImageString);
        args.putBoolean("isCaptchaLoginBlocked",isCaptchaLoginBlocked);
        captchaFragment.setArguments(args);
        return captchaFragment;
    }
    @Override
    public int getBindingVariableId() {
        return BR.captchaFragmentViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.captcha_fragment;
    }

    /**
     * Returns an empty string when the input fails required-field validation, and the trimmed text
     * otherwise.
     */
    public String getCaptchaText()
    {
        String inputText = "";
        if (AndroidHelpers.validateRequiredFields(binding.searchInput)) {
            inputText = binding.searchInput.getText().toString().trim();
        }
        return inputText;
    }

    @Override
    public ApplicationViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ApplicationViewModel.class);
    }

    /**
     * Uses binding, so it must only be called after onCreateView has run.
     */
    public void setLoginBlocked(Boolean loginBlocked)
    {
        binding.setEnabledFlag(loginBlocked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        binding=getViewDataBinding();
        viewModel =createViewModel();
        viewModel.setNavigator(this);
        binding.setHint(viewModel.getSharedPref().getBrandingConfig().getColorAccent());
        if(AndroidHelpers.isNotNull(getArguments()))
        {

            // A missing or empty argument becomes "", so the check below covers both cases.
            captchaString = AndroidHelpers.isNotEmptyString(getArguments().getString("captchaString")) ? getArguments().getString("captchaString") : "";
            // With no captcha the fragment reports "invalidCaptcha" and returns a null view. The
            // image and the enabled flag are then never set.
            if (captchaString.isEmpty()) {
                onError("invalidCaptcha");
                return null;
            }
            // An IOException is only printed. The image stays empty, but the enabled flag below is
            // still applied.
            try {
                File captchaImage = BitmapLoader.createCaptchaFile(captchaString);
                Bitmap bitmap = BitmapLoader.loadScaledBitmap(captchaImage.getAbsolutePath());
                binding.iconView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Defaults to false when the key is absent.
        Boolean isCaptchaLoginBlocked=getArguments().getBoolean("isCaptchaLoginBlocked",false);
        binding.setEnabledFlag(isCaptchaLoginBlocked);

        return view;
    }
}
