/*
 * Hosts a single DynamicFormFragment in fragment_container and forwards form-navigation calls to
 * it: adding and removing repeatable sections, applying static values, refreshing, and loading
 * sections once permissions are set up. Drawer, event and result handling come from
 * NavigationActivity. The view model is a ViewModelProvider-scoped DynamicFormViewModel.
 */
package ma.dista.activities.poi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsLogger;

import app.BR;
import app.databinding.ButtonContainerBinding;
import app.form.DynamicFormViewModel;
import app.helpers.AndroidHelpers;

import dataRepository.backend.templateAPI.models.FieldStaticValue;

import intentFactory.IntentFactory;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.poi.controllers.IFormControllerNavigator;

public class DynamicFormActivity extends NavigationActivity<ButtonContainerBinding, DynamicFormViewModel> implements IFormControllerNavigator, DynamicFormFragment.IEventHandler {

    private DynamicFormFragment formFragment;
    private ButtonContainerBinding binding;

    @Override
    public void addRepeatableSectionView(String sectionId) {
        // formFragment must be set, so this is only valid after onCreate.
        formFragment.addRepeatableSectionView(sectionId);
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected DynamicFormViewModel createViewModel() {
        // ViewModelProvider returns one instance per activity for this class. The parent's
        // presenter, the drawer's CHECKOUT and logout handling and this activity's viewModel
        // therefore share the same object.
        return new ViewModelProvider(this, viewModelFactory).get(DynamicFormViewModel.class);
    }

    @Override
    protected String getScreenName() {
        return "DYNAMIC_FORM_SCREEN";
    }

    public static Intent createIntent(Context context) {
        // Builds a plain launch intent with no extras.
        return IntentFactory.INSTANCE.getIntent(context, DynamicFormActivity.class, null);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
    }

    /**
     * Set in onCreate, and it is the same instance the parent keeps as presenter.
     */
    public DynamicFormViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate builds the binding and the drawer, so getBinding is only ready
        // after it.
        super.onCreate(savedInstanceState);
        binding = getBinding();
        viewModel = createViewModel();

        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is only added when the container is empty.
        formFragment = (DynamicFormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (formFragment == null) {
            formFragment = new DynamicFormFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, formFragment);
            ft.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_form_main;
    }

    @Override
    public void onPermissionsSetupComplete() {
        // Sections load only after permission setup completes. Before the fragment is set this
        // does nothing.
        if (AndroidHelpers.isNotNull(formFragment)) {
            formFragment.loadSections();
        }
    }

    public void refreshForm() {
        formFragment.refresh();
    }

    public DynamicFormFragment getFormFragment() {
        // Falls back to the fragment manager when the field is null. That lookup can still return
        // null if nothing was ever added.
        if (AndroidHelpers.isNotNull(formFragment)) {
            return formFragment;
        }
        return (DynamicFormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public boolean applyStaticValues(Boolean isRepeatable, String sectionId, List<FieldStaticValue> staticValues) {
        // Returns whatever the fragment's navigateToRequiredSection reports for this section and
        // its static values.
        return getFormFragment().navigateToRequiredSection(isRepeatable, sectionId, staticValues);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onEventReceived(String action, Object extra) {
        AnalyticsLogger.logVerboseWithTag("DynamicFormActivity", " onEventReceived : EventName : " + action + " : Data : " + extra);
        super.onEventReceived(action, extra);
    }

    @Override
    public void removeRepeatableSectionView(String sectionId) {
        // Like adding a section, this needs formFragment to have been set in onCreate.
        formFragment.removeRepeatableSectionView(sectionId);
    }
}
