/*
 * Shows the locally stored survey records of one template and lets the user open, create or delete
 * them. start serialises the TemplateInfo to JSON under the TEMPLATE extra, and onCreate parses it
 * back into the view model before anything reads it. onCreate then wires the list, the add button
 * and the refresh indicator, and loads the forms. showSurveyForm opens a record for editing
 * through DynamicFormFragment's launcher, the add button opens a new form for the template, and
 * deletion goes through a confirmation dialog into the view model. Status updates for single forms
 * arrive on a separate LiveData that is observed only between resume and stop.
 */
package ma.dista.activities.poi.surveyForms;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.SurveyFormTable;

import java.util.Collections;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.poi.enums.LaunchType;

import app.BR;
import app.survey.SurveyFormsAdapter;
import app.survey.SurveyFormListener;

import app.databinding.SurveyFormsListBinding;

import app.forms2.JobLaunchBuilder;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

import analytics.CollectionUtils;
import analytics.SnackbarHelper;

/**
 * It manages the survey forms view
 * It provides the action of creating and retrieving offline records.
 */
public class SurveyFormsActivity extends NavigationActivity<SurveyFormsListBinding, SurveyFormsViewModel> implements SurveyFormListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    public static void start(AppCompatActivity activity, TemplateInfo template) {
        Intent starter = new Intent(activity, SurveyFormsActivity.class);
        starter.putExtra("TEMPLATE", AppConstants.JsonUtils.toJson(template));
        activity.startActivity(starter);
    }

    @Override
    public void onSurveyFormClicked(final SurveyFormTable surveyForm) {
        new StringBuilder().append("** onSurveyFormDelete surveyForm: ").append(surveyForm);
        // The record is deleted only when the user presses OK. Cancel just closes the dialog and
        // leaves the record alone.
        new AlertDialog.Builder(SurveyFormsActivity.this)
                .setTitle("Confirmation")
                .setMessage("Do you really want to delete the Record ?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> deleteSurveyForm(surveyForm, dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }


    private void deleteSurveyForm(SurveyFormTable surveyForm, DialogInterface dialog, int which) {
        viewModel.deleteSurveyForm(surveyForm);
        // The snackbar appears as soon as the delete has been handed to the view model. The view
        // model deletes asynchronously, so this does not wait for the cache to finish.
        SnackbarHelper.make(SurveyFormsActivity.this, "Record deleted successfully.", Snackbar.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private SurveyFormsViewModel viewModel;
    private SurveyFormsListBinding binding;
    private SurveyFormsAdapter adapter;


    @Override
    protected String getScreenName() {
        return "SURVEY_ACTIVITY_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.surveyFormsViewModel;
    }

    @Override
    public void showSurveyForm(SurveyFormTable surveyForm) {
        // A form that is currently syncing is not opened, so it cannot be edited while its sync is
        // in progress.
        if (surveyForm.getStatus().equals(SurveyStatus.SYNCING)) {
            SnackbarHelper.make(SurveyFormsActivity.this, "Please wait while survey is getting synced.", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Event eventConfigObject = surveyForm.getEventConfigObject();

        // The form's creation time is passed as its timestamp. The view model also uses createdAt
        // as the primary key when it deletes records.
        JobLaunchBuilder jobLaunchBuilder =
                JobLaunchBuilder.createWithContext(this)
                        .setLaunchType(LaunchType.EDIT)
                        .setEvent(eventConfigObject)
                        .setTimestampFromDate(surveyForm.getCreatedAt());
        DynamicFormFragment.Launcher.start(this, jobLaunchBuilder.buildIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_forms_list;
    }

    @Override
    public void onPermissionsSetupComplete() {
        // Every list the returned LiveData emits goes through showSurveyForms, which is where this
        // loader is hidden again.
        viewModel.showLoading("fetchingPoiInfo");
        viewModel.loadSurveyForms()
                .observe(SurveyFormsActivity.this, this::showSurveyForms);

    }


    @Override
    protected SurveyFormsViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(SurveyFormsViewModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_create) {
            // ViewModelProvider returns the instance already scoped to this activity, so this
            // reads the template that onCreate set.
            TemplateInfo template = createViewModel().getTemplateInfo();
            Intent intent = JobLaunchBuilder.createWithContext(this)
                    .setLaunchType(LaunchType.CREATE)
                    .setEvent(template.getEventConfig())
                    .setTemplate(template)
                    .buildIntent();
            DynamicFormFragment.Launcher.start(this, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackNavigation();
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);

        binding.refreshLayout.setOnRefreshListener(this);

        final Intent intent = getIntent();
        String templateJson = intent.getStringExtra("TEMPLATE");

        // The template has to be set here, before onPermissionsSetupComplete runs at the end of
        // onCreate, because loadSurveyForms reads the template's query params and id.
        TemplateInfo templateInfo = AppConstants.JsonUtils.fromJson(templateJson, TemplateInfo.class);
        viewModel.setTemplateInfo(templateInfo);

        setTitle("Survey Activity");

        binding.surveyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyFormsAdapter(this).withListener(this);
        binding.surveyList.setAdapter(adapter);
        binding.addButton.setOnClickListener(this);


        // The view model's loader status drives the swipe-refresh spinner. It shows while loading
        // and hides when the first list arrives.
        viewModel.getLoaderStatus()
                .observe(SurveyFormsActivity.this, this::showRefreshing);
        // The forms are loaded directly from onCreate.
        onPermissionsSetupComplete();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, and no action is taken.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop removes this observer, so each resume adds it again. The check prevents a
        // duplicate if one is still active.
        if (!viewModel.getSurveyFormsLiveData().hasActiveObservers()) {
            viewModel.getSurveyFormsLiveData().observe(this, surveyForm -> {
                updateSurveyFormStatus(surveyForm);
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.getSurveyFormsLiveData().removeObservers(this);
    }

    private void updateSurveyFormStatus(SurveyFormTable surveyForm) {
        adapter.updateSurveyFormStatus(surveyForm);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onRefresh() {
    }

    private void showRefreshing(Boolean refresh) {
        binding.refreshLayout.setRefreshing(refresh);
    }

    private void showSurveyForms(List<SurveyFormTable> surveys) {
        viewModel.hideLoading();
        if (AndroidHelpers.isNotEmptyList(surveys)) {
            // Sorting happens only on a non-empty list; with an empty list the adapter is cleared
            // and the empty text is shown.
            surveys = viewModel.sortSurveyForms(surveys);
            adapter.setSurveyForms(surveys);
        } else {
            adapter.setSurveyForms(Collections.emptyList());
        }
        // A null or empty list shows the empty text; any other list hides it.
        binding.emptyText.setVisibility(CollectionUtils.isNotEmpty(surveys) ? View.GONE : View.VISIBLE);


    }

}
