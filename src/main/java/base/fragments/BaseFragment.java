package base.fragments;

import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.ActivityMessageView;

import app.config.ReportingViewCallback;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.util.ArrayList;
import java.util.List;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import app.helpers.DialogHelper;

import processors.coreProcessors.eventReceivers.IEventObserver;

import utils.BaseApplication;

import views.CustomMapView;

/**
 * Base of the screen fragments: inflates the layout as a data binding, sets the view model on it
 * under the binding variable id, and gives the preferences, branding and localized texts. A
 * subclass names its layout (getLayoutId, getLayoutResId or getLayoutRes), its view model
 * (createViewModel or getViewModel) and the view model's variable id (getBindingVariable,
 * getBindingVariableId, getRequestCode or getNavigationItemId). The map and action-list callbacks
 * of a reporting view go to the host activity when the host is one.
 */
public abstract class BaseFragment<VB extends ViewDataBinding, VM> extends Fragment implements IEventObserver<Object> {

    protected ISharedPref sharedPref;

    protected ISharedPref appConfig;

    protected BrandingConfig brandingConfig;

    protected VB binding;

    /** The screen name the fragment's filter settings are kept under; subclasses set it. */
    protected String activityName;

    protected String detailsActivityTitle;

    protected VM viewModel;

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

    protected int getNavigationItemId() {
        return 0;
    }




    /**
     * A fragment without a view model keeps null.
     */
    protected VM createViewModel() {
        return null;
    }

    protected VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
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
        int[] ids = {getBindingVariable(), getBindingVariableId(), getRequestCode(), getNavigationItemId()};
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
        appConfig = sharedPref;
        brandingConfig = sharedPref.getBrandingConfig();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(getArguments());
    }

    /** Subclasses read their arguments here. */
    protected void loadArguments(@Nullable Bundle bundle) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = layoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Kept in the field too: subclasses that override getViewModel read the field.
        VM model = viewModel = getViewModel();
        int variableId = variableId();
        if (model != null && variableId != 0) {
            binding.setVariable(variableId, model);
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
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

    // ---- map and action-list callbacks: the host screen takes them ----

    private ReportingViewCallback hostCallback() {
        FragmentActivity activity = getActivity();
        return activity instanceof ReportingViewCallback ? (ReportingViewCallback) activity : null;
    }

    public List<EnabledActions> getEnabledActions() {
        ReportingViewCallback host = hostCallback();
        return host != null ? host.getEnabledActions() : new ArrayList<>();
    }

    public boolean hasPendingActions() {
        ReportingViewCallback host = hostCallback();
        return host != null && host.hasPendingActions();
    }

    public void showMapLocation(CustomMapView map, AppCompatImageView image, Coordinate coordinates) {
        ReportingViewCallback host = hostCallback();
        if (host != null) {
            host.showMapLocation(map, image, coordinates);
        }
    }

    public void onJobStatusChanged(JobStatusInfo jobStatusInfo) {
        ReportingViewCallback host = hostCallback();
        if (host != null) {
            host.onJobStatusChanged(jobStatusInfo);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    /** Subclasses restore what they saved; called once the views' own state is back. */
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
    }
}
