package base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.ActivityMessageView;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.preferences.ISharedPref;
import dataRepository.DataRepository;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.SharedPref;

import app.helpers.DialogHelper;

import processors.coreProcessors.eventReceivers.IEventObserver;

import utils.BaseApplication;

/**
 * Base of the dialog fragments: inflates the layout as a data binding, sets the view model on it
 * under the binding variable id, and gives the preferences, branding and localized texts. A
 * subclass names its layout (getLayoutId, getLayoutResId or getLayoutRes), its view model
 * (createViewModel or getViewModel) and the view model's variable id (getBindingVariable,
 * getBindingVariableId, getRequestCode, getDialogId, getDialogRequestCode or getViewMapId).
 */
public abstract class BaseDialogFragment<VB extends ViewDataBinding, VM> extends DialogFragment implements IEventObserver<Object> {

    protected ISharedPref sharedPref;

    protected ISharedPref appConfig;

    /**
     * The same preferences as sharedPref, as SharedPref for the members ISharedPref lacks.
     */
    protected SharedPref mSharedPref;

    protected BrandingConfig brandingConfig;

    /**
     * The same preferences as sharedPref, under the name the form screens use.
     */
    protected SharedPref dataManager;

    /**
     * The same branding as brandingConfig, under the name the form screens use.
     */
    protected BrandingConfig themeConfig;

    /**
     * The preferences the screen reads its view settings from.
     */
    protected ISharedPref viewInfo;

    protected BrandingConfig themeColors;

    /** The app's database, for the cached job states. */
    protected IDatabaseDao databaseDao;

    protected VB binding;

    /** Private: Kotlin subclasses reading "viewModel" get getViewModel(), which creates it. */
    private VM createdViewModel;

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected int getBindingVariable() {
        return 0;
    }

    protected int getBindingVariableId() {
        return 0;
    }

    protected int getRequestCode() {
        return 0;
    }

    protected int getDialogId() {
        return 0;
    }

    protected int getDialogRequestCode() {
        return 0;
    }

    protected int getViewMapId() {
        return 0;
    }

    /**
     * A fragment without a view model keeps null.
     */
    protected VM createViewModel() {
        return null;
    }

    /** Creates the view model on first use; dialogs that build theirs otherwise override it. */
    protected VM initViewModel() {
        return createViewModel();
    }

    protected VM getViewModel() {
        if (createdViewModel == null) {
            createdViewModel = initViewModel();
        }
        return createdViewModel;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Title of the screen; the screen name unless a dialog gives its own.
     */
    protected String getScreenTitle() {
        return getScreenName();
    }

    /**
     * Share of the screen height the dialog takes; 0 keeps the dialog's own size.
     */
    protected int getDialogHeightPercent() {
        return 0;
    }

    private int layoutId() {
        int[] ids = {getLayoutId(), getLayoutResId(), getLayoutRes()};
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    private int variableId() {
        int[] ids = {getBindingVariable(), getBindingVariableId(), getRequestCode(), getDialogId(), getDialogRequestCode(), getViewMapId()};
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        sharedPref = SharedPref.getInstance(context);
        mSharedPref = (SharedPref) sharedPref;
        appConfig = sharedPref;
        viewInfo = sharedPref;
        brandingConfig = sharedPref.getBrandingConfig();
        dataManager = mSharedPref;
        themeConfig = brandingConfig;
        themeColors = brandingConfig;
        databaseDao = DataRepository.getInstance(context).getDatabase();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = layoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        VM model = getViewModel();
        int variableId = variableId();
        if (model != null && variableId != 0) {
            binding.setVariable(variableId, model);
        }
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        int percent = getDialogHeightPercent();
        if (percent > 0 && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                int height = getResources().getDisplayMetrics().heightPixels * percent / 100;
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
        }
    }

    public VB getViewDataBinding() {
        return binding;
    }

    public VB getViewBinding() {
        return binding;
    }

    public VB getBinding() {
        return binding;
    }

    public VB createBinding() {
        return binding;
    }

    /** The preferences of the signed-in session (the same instance as sharedPref). */
    public ISharedPref getSession() {
        return sharedPref;
    }

    // ---- localized texts ----

    public String getLanguageValue(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    public String getLocalizedString(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    public String getLocalizedText(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    public String translate(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    public String getLangData(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    // ---- messages: the host screen shows them, else a toast ----

    private ActivityMessageView hostView() {
        FragmentActivity activity = getActivity();
        return activity instanceof ActivityMessageView ? (ActivityMessageView) activity : null;
    }

    private void toast(String key) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, getLocalizedText(key), Toast.LENGTH_LONG).show();
        }
    }

    public void onError(String message) {
        ActivityMessageView host = hostView();
        if (host != null) {
            host.onError(message);
        } else {
            toast(message);
        }
    }

    public void showMessage(String tag, String message) {
        ActivityMessageView host = hostView();
        if (host != null) {
            host.showMessage(tag, message);
        } else {
            toast(message);
        }
    }

    public void showSnackbarMessage(String message) {
        ActivityMessageView host = hostView();
        if (host != null) {
            host.showSnackbarMessage(message);
        } else {
            toast(message);
        }
    }

    public void showToast(String message) {
        toast(message);
    }

    public void showConfirmDialog(String message, String tag, DialogHelper.DialogListener listener) {
        ActivityMessageView host = hostView();
        if (host != null) {
            host.showConfirmDialog(message, tag, listener);
        } else {
            toast(message);
        }
    }

    /**
     * Events sent to this screen; subclasses handle the ones they need.
     */
    @Override
    public void onEventReceived(String eventName, Object eventData) {
    }
}
