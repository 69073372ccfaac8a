/*
 * Runs a dialog-sized screen that either reschedules a job to a chosen future time or reassigns it
 * to an asset. The job id, job and target status arrive as intent extras; onCreate needs
 * readIntentExtras to have filled jobStatusInfo, because it is used to decide the mode. Any state
 * other than RESCHEDULE is the assignable mode: it immediately opens SearchFilterActivity (request
 * 100), and the chosen asset id lands in titleText. Rescheduling instead chains a date dialog into
 * a time dialog that sets selectedDateTime. The submit click sends the job, status, time and asset
 * id to the view model, and a successful status response closes the screen.
 */
package ma.dista.activities.jobReschedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsLogger;
import analytics.ScreenUtils;

import app.BR;
import app.databinding.ReminderFormBindingBase;
import app.designation.DesignationViewModel;
import app.helpers.AndroidHelpers;
import app.json.AppConstants;
import app.processors.UpdateFormReferenceProcessor;
import app.search.SearchFilterDataHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dataRepository.backend.assetAPI.models.assetDetailsList.AssetDetailsRequestInput;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.preferences.ISharedPref;

import intentFactory.IntentFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.activities.reports.ReportsActivity;
import ma.dista.activities.searchFilters.SearchFilterActivity;
import ma.dista.dynamicViews.EventActivity;

import org.json.JSONException;
import org.json.JSONObject;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor;

import utils.BaseApplication;

public class JobRescheduleActivity extends EventActivity<ReminderFormBindingBase, DesignationViewModel> implements View.OnClickListener {
    private JobStatusInfo jobStatusInfo;
    private Long jobId;
    private ReminderFormBindingBase binding;
    private DesignationViewModel viewModel;
    private JobInfo jobInfo;
    /**
     * Null until a future date and time is picked; reset to null when a past time is chosen, and
     * defaulted to now at submit when still null.
     */
    private Date selectedDateTime;
    private ISharedPref sharedPref;
    private IUpdateFormReferenceProcessor processor;
    private AssetDetailsRequestInput assetRequest;
    /**
     * True when the target state is not RESCHEDULE, i.e. the screen assigns an asset instead of
     * asking for a time.
     */
    private boolean isAssignable;
    /**
     * Filter choices returned by the search screen, sent back on the next launch so earlier
     * choices reappear.
     */
    private HashMap<String, Object> selectedFilters = new HashMap<>();
    /**
     * Designation hierarchy cached after the first fetch so later asset searches skip the network
     * call.
     */
    private SearchFilterDataHolder searchFilterData;
    private SearchFilterViewInfo searchFilterViewInfo;
    private String emailId;

    /**
     * Reads the stored search filter config registered under ReportsActivity's name;
     * launchSearchFilter uses it for the open and close animations.
     */
    private SearchFilterViewInfo loadSearchFilterInfo() {
        searchFilterViewInfo = viewModel.getSharedPref().getSearchFilterInfoByName(ReportsActivity.class.getSimpleName());
        return searchFilterViewInfo;
    }

    public static Intent createIntent(Context context, JobInfo jobInfo, JobStatusInfo jobStatusInfo) {
        return JobRescheduleActivity.createIntentWithBase(context, jobInfo, jobStatusInfo, null);
    }

    /**
     * baseIntent may be null, as createIntent passes. The job id goes in as a long and the job and
     * status as Gson JSON, under the keys readIntentExtras reads back.
     */
    public static Intent createIntentWithBase(Context context, JobInfo jobInfo, JobStatusInfo jobStatusInfo, Intent baseIntent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(
                context,
                JobRescheduleActivity.class,
                baseIntent
        );
        intent.putExtra("job_id", jobInfo.getJobId());
        intent.putExtra("extra_job_info", AppConstants.gson.toJson(jobInfo));
        intent.putExtra(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey(), AppConstants.gson.toJson(jobStatusInfo));
        return intent;
    }

    /**
     * month is zero-based as the date picker delivers it, hence month + 1 in the label; hour 9 and
     * minute 7 show as "09:07". A time earlier than now is rejected with a toast and clears the
     * label.
     */
    private void onTimeSet(int year, int month, int day, TimePicker view, int hour, int minute) {
        String hourString = String.format("%02d", hour);
        String minString = String.format("%02d", minute);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute);
        selectedDateTime = calendar.getTime();
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            Toast.makeText(JobRescheduleActivity.this, BaseApplication.getLanguageValueFromKey("invalidRescheduleTime"), Toast.LENGTH_LONG).show();
            selectedDateTime = null;
            binding.hintText.setText("");
        } else {
            String text = (day) + "/" + (month + 1) + "/" + (year) + " " +
                    hourString + ":" + minString;
            binding.hintText.setText(text);
        }
    }

    /**
     * The time dialog opens in 12-hour mode with its minute preset five past the current one; the
     * picked date is carried into onTimeSet.
     */
    private void showTimePicker(int initialHour, int initialMinute, DatePicker view, int year, int month, int day) {
        TimePickerDialog mTimePicker = new TimePickerDialog(JobRescheduleActivity.this,
                (timePicker, selectedHour, selectedMinute) -> onTimeSet(year, month, day, timePicker, selectedHour, selectedMinute), initialHour, initialMinute + 5, false);
        mTimePicker.show();
    }

    @Override
    protected String getScreenName() {
        return "JOB_RESCHEDULE_SCREEN";
    }

    @Override
    public int getViewModelVariableId() {
        return BR.jobRescheduleViewModel;
    }

    @Override
    public void onJobStatusDetails(SurveyFormTable formTable, ProcessorResponse<JobStatusDetails> response) {
        // A failed response goes to onError, whose dialog finishes the screen; success runs the
        // base handling first and then closes unless already closing.
        if (!response.isStatus()) {
            onError(response.getMessage());
        } else {
            JobStatusDetails statusDetails = response.getData();
            AnalyticsLogger.logVerboseWithTag("JobRescheduleDialogFragment", "onJobStatusUpdated statusDetails : " + AppConstants.gson.toJson(statusDetails));
            AnalyticsLogger.logVerboseWithTag("JobRescheduleDialogFragment", "onJobStatusUpdated onJobStatusUpdated : surveyFormTable : " + formTable);
            super.onJobStatusDetails(formTable, response);
            if (!isFinishing() && !isDestroyed()) {
                onBackPressed();
            }
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getLong yields 0 for a missing key, so jobId is null, and the toast shown, only
        // when the intent has no extras at all.
        jobId = bundle == null ? null : bundle.getLong("job_id");
        if (jobId == null) {
            Toast.makeText(JobRescheduleActivity.this, "Invalid Job Id", Toast.LENGTH_LONG).show();
            onBackPressed();
        }
        jobStatusInfo = bundle == null ? null : AppConstants.gson.fromJson(bundle.getString(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey()), JobStatusInfo.class);
        jobInfo = bundle == null ? null : AppConstants.gson.fromJson(bundle.getString("extra_job_info"), JobInfo.class);
        // May be null; onCreate then falls back to the email saved in shared preferences.
        emailId = bundle.getString("emailId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_reschedule;
    }

    @Override
    public DesignationViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(DesignationViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the asset search; a cancelled search fails this test and matches no later
        // branch, so it falls through to onBackPressed.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (AndroidHelpers.isNotNull(data)) {
                if (data.hasExtra("FilteredList")) {
                    // Only the first entry of the returned list is used, via applyFilteredAssets.
                    List<Object> dynamicFilteredList = (List<Object>) data.getSerializableExtra("FilteredList");
                    if (AndroidHelpers.isNotEmptyList(dynamicFilteredList))
                        applyFilteredAssets(dynamicFilteredList);
                }
            }
            // The returned filter map replaces the saved one only when non-empty, so an empty
            // result keeps the earlier choices.
            HashMap<String, Object> dataList = (HashMap<String, Object>) data.getSerializableExtra("FilteredHashMap");
            if (AndroidHelpers.isNotEmptyMap(dataList)) {
                this.selectedFilters = dataList;
            }

        } else if (requestCode == 10) {
            if (data == null) return;
            Bundle bundleExtras = data.getExtras();
            String jobStatusInfoString = data.getStringExtra(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey());
            if (jobStatusInfoString == null || jobStatusInfoString.isEmpty())
                return;
            JobStatusInfo jobStatusInfo = AppConstants.gson.fromJson(jobStatusInfoString, JobStatusInfo.class);
            SurveyFormTable surveyFormTable = (bundleExtras != null) ? (SurveyFormTable) bundleExtras.getSerializable(DynamicFormFragment.Launcher.getSurveyFormTableExtraKey()) : null;
            if (surveyFormTable != null && (surveyFormTable.getStatus() != null && (surveyFormTable.getStatus().equals(SurveyStatus.COMPLETED) || surveyFormTable.getStatus().equals(SurveyStatus.PENDING)))) {
                // Sends the time picked earlier, which may still be null, and the job's current
                // assignee.
                viewModel.proceedWithoutEvent(surveyFormTable, jobInfo, jobStatusInfo, selectedDateTime, null, jobInfo.getAssignedToId());
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close)
            onBackPressed();
        else if (id == R.id.et_asset_Id) {
            openAssetSearch(assetRequest, emailId);
        } else if (id == R.id.cb_assign_me_only) {
            // Label and asset field are hidden when the checkbox is ticked or the screen is not
            // assignable.
            binding.labelView.setVisibility((binding.checkBox.isChecked() || !isAssignable) ? View.GONE : View.VISIBLE);
            binding.titleText.setVisibility((binding.checkBox.isChecked() || !isAssignable) ? View.GONE : View.VISIBLE);
        } else if (id == R.id.et_time) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int initialHour = c.get(Calendar.HOUR_OF_DAY);
            int initialMinute = c.get(Calendar.MINUTE);

            DatePickerDialog dialog = new DatePickerDialog(JobRescheduleActivity.this, (datePicker, mYear, monthOfYear, dayOfMonth)
                    -> showTimePicker(initialHour, initialMinute, datePicker, mYear, monthOfYear, dayOfMonth), year, month, day);
            // Using now minus one second as the minimum keeps today selectable while blocking
            // earlier days.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dialog.show();
        } else if (id == R.id.tv_submit) {
            // Unless assigning with the checkbox clear, the asset field is overwritten with the
            // saved asset id; the resulting text must parse as a long at submit.
            binding.titleText.setText((isAssignable && !binding.checkBox.isChecked()) ? binding.titleText.getText().toString() : sharedPref.getAssetId().toString());
            if (binding.titleText.getText().toString().trim().isEmpty())
                Toast.makeText(JobRescheduleActivity.this, BaseApplication.getLanguageValueFromKey("Please Select Asset From AssetList \nOr click on 'Assign again to me only' checkbox"), Toast.LENGTH_LONG).show();
            else if (!isAssignable && selectedDateTime == null) {
                Toast.makeText(JobRescheduleActivity.this, BaseApplication.getLanguageValueFromKey("pleaseSelectTimeOrInterval"), Toast.LENGTH_SHORT).show();
            } else {
                // Assignment may skip the time picker, so a missing time becomes the current
                // moment.
                if (selectedDateTime == null) {
                    selectedDateTime = new Date();
                }
                AnalyticsLogger.logVerboseWithTag("JobRescheduleDialogFragment", "onClick : mSelectedDateTime : " + selectedDateTime);
                viewModel.onJobEventClick(new JobTable(jobInfo), jobStatusInfo, selectedDateTime, null, true, Long.parseLong(binding.titleText.getText().toString()), null);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before super.onCreate sets the content view.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.attachView(this);
        searchFilterViewInfo = loadSearchFilterInfo();
        sharedPref = viewModel.getSharedPref();
        processor = UpdateFormReferenceProcessor.create(getApplication());
        // jobStatusInfo must be non-null here, which in practice means the status extra was
        // present.
        isAssignable = !JobState.RESCHEDULE.equals(jobStatusInfo.getJobState());
        if (isAssignable) {
            List<Long> assetTypeList = new ArrayList<>();
            List<String> statusList = new ArrayList<>();

            // The config value is a JSON array of asset status names; without it the search asks
            // for "allActiveAssets".
            String statusValue = getConfigValue("assetListByStatus");
            if (AndroidHelpers.isNotEmptyString(statusValue)) {
                statusList = AppConstants.gson.fromJson(statusValue, new TypeToken<List<String>>() {
                }.getType());
            } else {
                statusList.add("allActiveAssets");
            }
            // The search is limited to the asset type at the current user's asset level, scoped to
            // this job.
            assetTypeList.add(sharedPref.getAssetInfo().getLevel());
            assetRequest = new AssetDetailsRequestInput(assetTypeList, statusList, jobId);
            emailId = AndroidHelpers.isNullOrBlankString(emailId) ? sharedPref.getEmailId() : emailId;
            openAssetSearch(assetRequest, emailId);
        }
        // binding.container is shown only in reschedule mode.
        binding.container.setVisibility(isAssignable ? View.GONE : View.VISIBLE);
        binding.setChecked(isAssignable);
        binding.setText(sharedPref.getBrandingConfig().getColorAccent());
        binding.iconImage.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.checkBox.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
        // Replaces the intent's copy of jobInfo with the cached record once loaded; on error the
        // intent copy stays.
        if (AndroidHelpers.isNotNull(jobId))
            viewModel.getRepository().getJobCache().getJobByJobId(jobId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::setJobInfo, JobRescheduleActivity::handleError);
    }

    private void setJobInfo(JobTable jobTable) throws Exception {
        jobInfo = jobTable.getJobInfoObject();
    }

    private static void handleError(Throwable e) throws Exception {
        e.getMessage();
    }

    @Override
    public void onError(String errorMessage) {
        // Dismissing the error dialog finishes the screen.
        showErrorDialog(errorMessage, this::closeActivity);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog width is the screen width less 100 pixels, height wraps its content.
        int width = ScreenUtils.getScreenWidth(this) - 100;
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // do not close screen on click outside
        setFinishOnTouchOutside(false);
    }


    /**
     * The first item is serialised with Gson and re-read as JSON so its "id" can be taken whatever
     * its type; optString gives "" when absent. The click on subtitleView is then replayed to
     * refresh the views.
     */
    private void applyFilteredAssets(List<Object> filterList) {
        Object dataView;
        if (filterList.size() >= 1) {
            dataView = filterList.get(0);
        } else {
            dataView = new Object();
        }
        try {
            Gson gSon = new Gson();
            JSONObject jsonObject = new JSONObject(gSon.toJson(dataView));
            String assetId = jsonObject.optString("id");
            binding.titleText.setText(assetId);
            onClick(binding.subtitleView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call fetches the hierarchy for emailId through a lifecycle-bound observer; later
     * calls reuse the cached holder.
     */
    private void openAssetSearch(AssetDetailsRequestInput assetRequest, String emailId) {
        if (AndroidHelpers.isNull(searchFilterData)) {
            viewModel.fetchDesignationHierarchy(emailId).observe(this, this::launchSearchFilter);
        } else {
            launchSearchFilter(searchFilterData);
        }
    }

    /**
     * Request code 100 ties this launch to the branch in onActivityResult; earlier selections go
     * along so the search screen can restore them.
     */
    private void launchSearchFilter(SearchFilterDataHolder filterDataHolder) {
        searchFilterData = filterDataHolder;
        Intent intent = new Intent(JobRescheduleActivity.this, SearchFilterActivity.class);
        intent.putExtra("SearchFilterDataHolder", searchFilterData);
        intent.putExtra("searchFilterInfoName", JobRescheduleActivity.class.getSimpleName());
        intent.putExtra("activityEnterAnimation", searchFilterViewInfo.getHowToOpen());
        intent.putExtra("activityExitAnimation", searchFilterViewInfo.getHowToClose());
        intent.putExtra("SelectedHashMap", selectedFilters);
        startActivityForResult(intent, 100);
    }
}
