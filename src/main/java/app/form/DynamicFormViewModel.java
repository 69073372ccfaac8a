/*
 * Drives a paged dynamic form: it loads a form definition from the local survey cache, from cached
 * template details or from the backend, and publishes it through formOutputLiveData. It also keeps
 * the page index and bottom navigation state in step with the page list the view supplies. Backend
 * requests register this object with an integer tag, and onBackendAPICallback uses that tag to
 * decide what to do with each reply. The survey record in surveyForm is shared state: it is built
 * or loaded when the form starts, rewritten from formOutput on page moves and status changes, and
 * handed to RequestExecutor for a read-only sync. setPageList must run before navigation, because
 * updateNavigation reads pageList and pageCount.
 */
package app.form;

import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.distaEntityAPI.models.DistaEntityDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.reportingAPI.models.VariableInfo;
import dataRepository.backend.templateAPI.TemplateAPI;
import dataRepository.backend.templateAPI.models.DistaEntityCreateInputs;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FilterDashBoardInputs;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.backend.templateAPI.models.SectionButton;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.beans.BottomNavigationBean;
import dataRepository.beans.LastLocation;
import dataRepository.beans.PageBean;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.dao_Impl.interfaces.SurveyFormCacheRx;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.database.models.TemplateDetailTable;

import mvp.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.poi.enums.LaunchType;

import org.json.JSONException;
import org.json.JSONObject;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.LocationHandler;

import retrofit2.Call;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.CollectionUtils;
import analytics.AnalyticsLogger;

import app.json.AppConstants;

import templateupload.RequestExecutor;

/**
 * <p>
 * ViewModel backing the dynamic form screen.
 */

public class DynamicFormViewModel extends BaseViewModel<FormView> {

    /**
     * Survey record for the form on screen; null until saveSurveyForm, a survey cache lookup, a
     * 9077 reply or loadSurveyForm sets it. updateSurveyStatus and refreshSurveyStatus check it
     * for null, but a direct updateSurveyRecord call needs it already set.
     */
    public SurveyFormTable surveyForm = null;

    /**
     * Filter variables built by buildFilterInputs; entries are appended and never cleared here, so
     * each fetchPseudoTemplateInfo call adds to earlier ones, and savePseudoTemplateFields sends
     * the whole accumulated list.
     */
    List<VariableInfo> variableInfos = new ArrayList<>();
    /**
     * Passed to LocationHandler in savePseudoTemplateFields.
     */
    IDataRepository dataRepository = DataRepository.getInstance(getApplication());

    /**
     * One shared stream for the loaded form; startForm, loadFormForTemplate and the fetch methods
     * return this same instance, and its value arrives later from cache or backend callbacks.
     */
    private final MutableLiveData<FormOutput> formOutputLiveData = new MutableLiveData<>();
    /**
     * Posted by setPageIndex so observers can switch the visible page.
     */
    private final MutableLiveData<Integer> pageIndexLiveData = new MutableLiveData<>();

    /**
     * Seeded with an empty bean in the constructor, so updateNavigation can read getValue()
     * without a null check.
     */
    private final MutableLiveData<BottomNavigationBean> bottomNavLiveData = new MutableLiveData<>();
    private List<PageBean> pageList;
    /**
     * Zero means no pages; updateNavigation then disables every action instead of indexing
     * pageList.
     */
    private Integer pageCount = 0;
    private Integer pageIndex = pageCount;
    private String jobStatusName;
    /**
     * When set, its name and id go onto the survey record and refreshSurveyStatus marks the record
     * PENDING instead of COMPLETED; when null, the name falls back to jobStatusName and the id to
     * null.
     */
    private JobStatusInfo jobStatusInfo;
    private FormOutput formOutput;
    private Long surveyId;
    private Long parentId;
    private Long assetId;
    private Long moduleId;
    private Long templateId;
    private String entityName;
    /**
     * When true, template details are not written to the cache and loadSurveyForm syncs the record
     * instead of completing it.
     */
    private boolean isReadOnly;
    private boolean isGeoTagged;
    private LaunchType launchType;
    private Event event;
    /**
     * JSON text of template settings, taken from the latest form output; getLocationFlags parses
     * it.
     */
    private String templateConfigs;

    public DynamicFormViewModel(Application application) {
        super(application);
        // Must run before any updateNavigation call, which mutates this bean in place.
        bottomNavLiveData.setValue(new BottomNavigationBean());
    }

    /**
     * Navigation is refreshed before the index is posted, so the bottom bar matches the new page;
     * with pageCount above zero the index must be a valid position in pageList, or the get in
     * updateNavigation throws.
     */
    private void setPageIndex(int index) {
        pageIndex = index;
        updateNavigation();
        pageIndexLiveData.postValue(pageIndex);
    }

    /**
     * A new count always returns to the first page.
     */
    private void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
        setPageIndex(0);
    }

    @SuppressLint("CheckResult")
    private void saveSurveyForm(FormOutput formOutput) {
        Date currentDate = new Date();
        // Builds a fresh CREATED record titled from the form output, dated now, carrying the
        // current entity, module, template and parent ids.
        surveyForm = new SurveyFormTable(SurveyFormCacheRx.getFormTitle(formOutput), entityName, moduleId, templateId, parentId, formOutput, event, currentDate, SurveyStatus.CREATED);
        surveyForm.setJobStatus(jobStatusInfo != null ? jobStatusInfo.getName() : getJobStatusName());
        surveyForm.setJobStatusId(jobStatusInfo != null ? jobStatusInfo.getId() : null);

        // A known surveyId becomes the record's id.
        if (AndroidHelpers.isNotNull(surveyId))
            surveyForm.setId(surveyId);
        // an edited job form keeps the id of the job it belongs to
        if (AndroidHelpers.packageNameContains("dish") && event.isEntity(EAVEntityNames.JobMaster) && event.isCustomEvent("EDIT_JOB_FORM")) {
            // Runs after the surveyId step, so parentId wins when both apply.
            surveyForm.setId(parentId);
        }

        // The insert runs on the io scheduler and its result is handled on the main thread; an
        // insert error is only printed and the caller is not told.
        getLocalCache().getSurveyCache().insert(surveyForm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    logSurveyInserted((Boolean) aBoolean);
                }, throwable -> ((Throwable) throwable).printStackTrace());
    }

    /**
     * Logs the same message whatever the insert result was.
     */
    private static void logSurveyInserted(Boolean aBoolean) throws Exception {
        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "storeNewForm : Survey Inserted");
    }

    @SuppressLint("CheckResult")
    private void saveTemplateDetail(FormOutput formOutput) {
        if (isReadOnly)
            return;
        TemplateDetailTable templateDetail = new TemplateDetailTable(getSession().getClientId(), formOutput);
        getLocalCache().getTemplateDetailCache().insert(templateDetail).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    logTemplateDetailStored((Boolean) aBoolean);
                }, throwable -> ((Throwable) throwable).printStackTrace());
    }

    private static void logTemplateDetailStored(Boolean aBoolean) throws Exception {
        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "storeTemplateDetail : Template details " + (aBoolean ? "Stored" : "not Stored"));
    }

    /**
     * Derives the bottom bar from the current page. With pageCount 3 and submit not allowed: index
     * 0 disables previous and enables next titled "next"; index 2 disables next and titles it
     * "submit". If the page allows submit, next stays enabled on any page and is titled "submit".
     */
    private void updateNavigation() {
        BottomNavigationBean navigationBean = bottomNavLiveData.getValue();
        // setValue here, unlike postValue below, must be called on the main thread, as LiveData
        // requires.
        if (pageCount == 0) {
            navigationBean.setActionLayoutEnabled(false);
            navigationBean.setNextActionEnabled(false);
            navigationBean.setPreviousActionEnabled(false);
            bottomNavLiveData.setValue(navigationBean);
            return;
        }
        // pageIndex must lie within pageList here; setPageIndex is the only way it changes after
        // setPageList.
        PageBean pageBean = getPageList().get(pageIndex);
        boolean isSubmitAllowed = pageBean.isSubmitBtnAllowed();
        // The action area is hidden in VIEW launches, and when the page allows neither submit nor
        // back.
        navigationBean.setActionLayoutEnabled(launchType != LaunchType.VIEW &&
                (isSubmitAllowed || pageBean.isBackBtnAllowed()));
        // Back is never offered on the first page, even if the page allows it.
        navigationBean.setPreviousActionEnabled(pageIndex != 0 && pageBean.isBackBtnAllowed());


        navigationBean.setNextActionEnabled(isSubmitAllowed || pageIndex != (pageCount - 1));
        navigationBean.setNextActionTitle(BaseApplication.getLanguageValueFromKey(
                (pageIndex != (pageCount - 1) && !isSubmitAllowed) ? "next" : "submit"));
        // postValue lets this run off the main thread; observers get the update later on the main
        // thread.
        bottomNavLiveData.postValue(navigationBean);
    }

    /**
     * Tag 9015 sends the reply to the branch that calls loadFormOutput. DistaEntity templates use
     * their own endpoint, which takes no module id.
     */
    private void fetchTemplateFields(String entityName, Long templateId, Long moduleId) {
        showProgress("fetchingtemplateInfo");
        TemplateAPI templateAPI = getBackend()
                .setBackendAPICallback(this, 9015)
                .getTemplateAPI();
        if (EAVEntityNames.DistaEntity.toString().equals(entityName)) {
            templateAPI.getTemplateDistaFields(entityName, templateId);
        } else {
            templateAPI.getTemplateFields(moduleId, templateId, entityName);
        }
    }

    /**
     * Each value is turned into text with String.valueOf, so a null value is sent as the text
     * "null". The returned inputs share the variableInfos list, including entries from earlier
     * calls.
     */
    private FilterDashBoardInputs buildFilterInputs(long moduleId, HashMap<String, Object> filterValues) {
        for (HashMap.Entry<String, Object> entry : filterValues.entrySet()) {
            VariableInfo variableInfo = new VariableInfo();
            variableInfo.setKey(entry.getKey());
            variableInfo.setValue(String.valueOf(entry.getValue()));
            variableInfos.add(variableInfo);
        }
        return new FilterDashBoardInputs(moduleId, variableInfos);
    }

    private void handleProcessorResponse(ProcessorResponse processorResponse) throws Exception {
        // A failed processor result shows its message; a successful one reports the form as
        // submitted.
        if (!processorResponse.isStatus()) {

            getView().onError(processorResponse.getMessage());
            return;
        }
        getView().onFormSubmitted();
    }

    private static void logSurveyError(Object throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("DynamicFormViewModel", ((Throwable) throwable).getMessage());
    }

    /**
     * A cached record that has form output is reused: it is marked UPDATED, takes the current job
     * status, and supplies the entity, module and template ids and the form. A missing record or
     * one without output falls back to a backend fetch under tag 9077.
     */
    private void onSurveyLoaded(Event event, SurveyFormTable surveyFormTable) throws Exception {
        if (surveyFormTable != null && surveyFormTable.getFormOutput() != null) {
            this.surveyForm = surveyFormTable;
            this.surveyForm.setStatus(SurveyStatus.UPDATED);
            this.surveyForm.setJobStatus(this.jobStatusInfo != null ? this.jobStatusInfo.getName() : this.getJobStatusName());
            this.surveyForm.setJobStatusId(this.jobStatusInfo != null ? this.jobStatusInfo.getId() : null);
            entityName = surveyFormTable.getEntityName();
            moduleId = surveyFormTable.getModuleId();
            templateId = surveyFormTable.getTemplateId();
            formOutputLiveData.setValue(surveyFormTable.getFormOutput());
            templateConfigs = surveyFormTable.getFormOutput().getTemplateConfigs();
        } else {
            fetchDistaEntityInfo(surveyId, event.getTemplateParams().getDistaEntitiesId(), event.getTemplateParams().getDistaEntityName());
        }
    }

    /**
     * A failed cache read also falls back to the backend, so an edit can still load when the local
     * record cannot be read.
     */
    private void onSurveyLoadError(Event event, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        hideProgress();
        AnalyticsLogger.logErrorWithTag("DynamicFormViewModel", "getFormByCreatedAt : " + throwable.getMessage());
        fetchDistaEntityInfo(surveyId, event.getTemplateParams().getDistaEntitiesId(), event.getTemplateParams().getDistaEntityName());
    }

    /**
     * A null result leaves all state as it was and publishes nothing; otherwise formOutput is set
     * too, so later updateSurveyRecord calls serialize this form.
     */
    private void onSurveyByDateLoaded(SurveyFormTable surveyFormTable) throws Exception {
        if (surveyFormTable != null) {
            this.surveyForm = surveyFormTable;
            this.surveyForm.setStatus(SurveyStatus.UPDATED);
            entityName = surveyFormTable.getEntityName();
            moduleId = surveyFormTable.getModuleId();
            templateId = surveyFormTable.getTemplateId();
            formOutput = surveyFormTable.getFormOutput();
            templateConfigs = surveyFormTable.getFormOutput().getTemplateConfigs();
            formOutputLiveData.setValue(formOutput);
        }
    }

    private void onSurveyByDateError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        hideProgress();
        AnalyticsLogger.logErrorWithTag("DynamicFormViewModel", "getFormByCreatedAt : " + throwable.getMessage());
    }

    /**
     * Runs inside the cache chain's map step, on the computation scheduler.
     */
    private static FormOutput toFormOutput(TemplateDetailTable templateDetailTable) throws Exception {
        return templateDetailTable != null ? new FormOutput(templateDetailTable) : null;
    }

    /**
     * A cached definition is loaded through loadFormOutput, which also saves the survey record and
     * re-saves the template detail; without one the fields come from the backend.
     */
    private void onTemplateDetailLoaded(String entityName, Long templateId, Long moduleId, FormOutput formOutput) throws Exception {
        hideProgress();
        if (formOutput != null) {
            loadFormOutput(formOutput);
            return;
        }
        fetchTemplateFields(entityName, templateId, moduleId);
    }

    /**
     * A cache error takes the same backend path as a cache miss, so the form still loads; the
     * error is only logged.
     */
    private void onTemplateDetailError(String entityName, Long templateId, Long moduleId, Throwable throwable) throws Exception {
        fetchTemplateFields(entityName, templateId, moduleId);
        AnalyticsLogger.logErrorWithTag("DynamicFormViewModel", "getTemplateFields : " + throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int tag) {
        hideProgress();
        int requestCode = tag;
        if (response.isFailure()) {
            requestCode = 0;
        }
        switch (requestCode) {
            case 9077:
                if (response.isFailure()) {
                    getView().onError(response.getMessage());
                    return;
                }
                Gson gson = AppConstants.gson;
                // Parses the dista entity details from the raw response JSON; the module id comes
                // from the session's asset info, not from the reply.
                DistaEntityDetails distaDetail = gson.fromJson(response.getDataJSON(), DistaEntityDetails.class);
                templateConfigs = distaDetail.getTemplateConfigs();
                formOutput = new FormOutput(distaDetail.getClientId(), getSession().getAssetInfo().getModuleId(), distaDetail.getTemplateId(), distaDetail.getSectionList());
                // An existing record only gets its form data replaced; otherwise a new UPDATED
                // record is built from the entity's id, template and creation time, with assetId
                // and the event's entity name.
                if (surveyForm != null)
                    surveyForm.setFormData(gson.toJson(formOutput));
                if (surveyForm == null)
                    surveyForm = new SurveyFormTable(distaDetail.getId(), SurveyFormCacheRx.getFormTitle(formOutput), event.getTemplateParams().getEntityName().name(), getSession().getAssetInfo().getModuleId(), distaDetail.getTemplateId(), assetId, formOutput, event, distaDetail.getCreatedAt(), SurveyStatus.UPDATED, null, null);

                surveyForm.setJobStatus(this.jobStatusInfo != null ? this.jobStatusInfo.getName() : getJobStatusName());
                surveyForm.setJobStatusId(jobStatusInfo != null ? this.jobStatusInfo.getId() : null);

                getLocalCache().getSurveyCache().insert(surveyForm).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                            logSurveyStored((Boolean) aBoolean);
                        }, throwable -> ((Throwable) throwable).printStackTrace());
                // Published right after the insert is scheduled, so observers may see the form
                // before the record is stored.
                formOutputLiveData.setValue(formOutput);
                break;
            case 9080:
                if (response.isFailure()) {
                    getView().onError(response.getMessage());
                    return;
                }
                // The local variable hides the field, so the field formOutput keeps its earlier
                // value, and this reply is not saved to either cache.
                FormOutput formOutput = (FormOutput) response.getData(FormOutput.class);
                formOutputLiveData.setValue(formOutput);
                templateConfigs = formOutput.getTemplateConfigs();
                break;
            case 9081:
                if (response.isFailure()) {
                    getView().onError(response.getMessage());
                    return;
                }
                // Reply to savePseudoTemplateFields; a success means the entity was saved.
                getView().onFormSubmitted();
                break;
            default:
                super.onBackendAPICallback(response, call, tag);
                // falls through: after the base handling the response is treated as form info
            case 9015:
                // A template fields reply is stored, cached and published through loadFormOutput.
                if (!response.isFailure()) {
                    loadFormOutput((FormOutput) response.getData(FormOutput.class));
                    return;
                }
                getView().onError(response.getMessage());
        }
    }

    private static void logSurveyStored(Boolean aBoolean) throws Exception {
        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "storeNewForm : Survey Inserted");
    }

    /**
     * PENDING marks a record tied to a job status; others become COMPLETED.
     */
    void refreshSurveyStatus() {
        if (surveyForm != null)
            updateSurveyRecord(surveyForm.getId(), jobStatusInfo != null ? SurveyStatus.PENDING : SurveyStatus.COMPLETED);
    }

    /** Re-saves the survey record with its current form data, after a field change outside the page flow. */
    public void refreshFormState() {
        updateSurveyStatus();
    }

    /**
     * A direction of 0 moves one page forward and any other value one page back. The index stays
     * within 0 to pageCount - 1, so with pageCount 3 a forward move from index 2, or a back move
     * from index 0, does nothing.
     */
    public void movePage(int direction) {
        int toIndex;
        if (direction == 0) {
            if (pageIndex >= pageCount - 1)
                return;
            toIndex = pageIndex + 1;
        } else {
            if (pageIndex <= 0)
                return;
            toIndex = pageIndex - 1;
        }
        pageIndex = toIndex;
        setPageIndex(pageIndex);
    }

    public void onSectionButtonClick(SectionButton sectionBtn) {
        getView().onSectionButtonClicked(sectionBtn);
    }

    public void notifyFormCancel() {
        getView().onFormCancelled();
    }

    public void onNextClicked() {
        // On the last page movePage does nothing, but the record is still saved with UPDATED
        // status.
        showLoader();
        movePage(0);
        updateSurveyStatus();
        hideProgress();
    }

    public void loadFormOutput(FormOutput formOutput) {
        // The field is set first because saveSurveyForm and later updateSurveyRecord calls read
        // it; a null form output throws at getTemplateConfigs.
        this.formOutput = formOutput;
        templateConfigs = formOutput.getTemplateConfigs();
        // Saving reads surveyId, parentId, event and jobStatusInfo, so these must be set before a
        // form is loaded.
        saveSurveyForm(this.formOutput);
        saveTemplateDetail(this.formOutput);
        formOutputLiveData.setValue(this.formOutput);
    }

    public void setParentId(Long parentId) {
        // The value goes to assetId, which the 9077 branch passes into a new survey record; the
        // parentId field is set only by loadFormForTemplate.
        this.assetId = parentId;
    }

    public void setJobStatusName(String jobStatusName) {
        this.jobStatusName = jobStatusName;
    }

    public void setSurveyId(Long surveyId) {
        // Used by startForm's EDIT lookup, by saveSurveyForm as the record id, and by the dista
        // entity fallback fetch, so it is set before startForm.
        this.surveyId = surveyId;
    }

    public void setLaunchType(LaunchType launchType) {
        this.launchType = launchType;
    }

    /**
     * Matching ignores case and the first page holding a matching section wins. With pages [A] and
     * [B, c], the name "C" selects index 1. Blank section names are skipped, and no match leaves
     * the page unchanged.
     */
    public void setPageIndexFromSection(String navigationSectionName) {
        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "setPageIndexFromSectionName() navigationSectionName: " + navigationSectionName);

        if (navigationSectionName == null || navigationSectionName.isEmpty()) {
            AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "setPageIndexFromSectionName() sectionName is NULL/EMPTY");
            return;
        }

        final List<PageBean> pageBeanList = getPageList();

        if (AndroidHelpers.isNullOrEmptyList(pageBeanList)) {

            AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", " setPageIndexFromSectionName() pageBeanList is NULL/EMPTY");
            return;
        }

        for (int i = 0; i < pageBeanList.size(); i++) {

            final PageBean pageBean = pageBeanList.get(i);

            final List<SectionInfo> sectionList = pageBean.getSectionList();

            if (AndroidHelpers.isNullOrEmptyList(sectionList)) {

                AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "setPageIndexFromSectionName() sectionList is NULL/EMPTY");
                continue;
            }

            for (SectionInfo sectionInfo : sectionList) {

                if (!CollectionUtils.isNonEmptyString(sectionInfo.getName())) {

                    continue;

                }

                if (navigationSectionName.equalsIgnoreCase(sectionInfo.getName())) {

                    AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "setPageIndexFromSectionName() navigationSectionName MATCHED.");

                    setPageIndex(i);

                    return;
                }
            }

        }

        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "setPageIndexFromSectionName() navigationSectionName NOT-MATCHED");
    }

    /**
     * A null or empty list is stored and resets the count to zero. A
     * non-empty list resets to the first page.
     */
    public void setPageList(List<PageBean> pageList) {
        this.pageList = pageList;
        if (pageList == null || pageList.isEmpty()) {
            // The index is not published, as the page observers would read an empty list.
            pageCount = 0;
            pageIndex = 0;
            return;
        }
        // Goes through setPageCount, which moves to page 0, refreshes navigation and posts index
        // 0.
        setPageCount(pageList.size());
    }

    /**
     * Missing config keys count as true here. When geotagging is on and a last location exists, a
     * null result from location processing ends the call without saving. Any exception is printed
     * and reported to the view as an error.
     */
    public void savePseudoTemplateFields(FormOutput formOutput, String dynamicEntityName, String pseudoEntityAlias) {
        try {
            SurveyFormTable surveyForm = new SurveyFormTable(formOutput);
            // Gson returns null for a null location string, which leaves both the Location and the
            // coordinate unset.
            LastLocation lastLocation = new Gson().fromJson(surveyForm.getLocation(), LastLocation.class);

            Location location = null;
            if (AndroidHelpers.isNotNull(lastLocation)) {
                location = new Location(lastLocation.getProvider());
                location.setLatitude(lastLocation.getLatitude());
                location.setLongitude(lastLocation.getLongitude());
                location.setAccuracy(lastLocation.getAccuracy());
                location.setTime(lastLocation.getTime());
                location.setSpeed(lastLocation.getSpeed());
            }

            LocationFilteringInfo info = null;
            String templateConfigs = formOutput.getTemplateConfigs();
            if (AndroidHelpers.isNotNull(templateConfigs)) {
                JsonObject jsonObject = JsonParser.parseString(templateConfigs).getAsJsonObject();
                // With configs {"geoTaggingEnabled":false}, location processing is skipped and
                // info stays null, so the save sends null accuracy, live flag and timestamp,
                // though the coordinate is still sent if a last location exists.
                boolean isGeoTagged = jsonObject.has("geoTaggingEnabled") ? jsonObject.get("geoTaggingEnabled").getAsBoolean() : true;
                boolean isLiveLocationRequired = jsonObject.has("isLiveLocationRequired") ? jsonObject.get("isLiveLocationRequired").getAsBoolean() : true;

                if (isGeoTagged && AndroidHelpers.isNotNull(location)) {

                    LocationHandler locationHandler = new LocationHandler(getApplication().getApplicationContext(), dataRepository);
                    info = locationHandler.processLocationInfo(isLiveLocationRequired, location, getApplication().getApplicationContext());

                    // nothing is saved when the location could not be processed (its toast says why)
                    if (AndroidHelpers.isNull(info)) {
                        hideProgress();
                        return;
                    }
                }
            }

            List<FieldInfo> fieldInfoList = surveyForm.getFieldInfoList(formOutput);

            Coordinate locationCoordinate = null;
            if (AndroidHelpers.isNotNull(lastLocation))
                locationCoordinate = new Coordinate(lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getProvider() != null ? lastLocation.getProvider() : "");


            DistaEntityCreateInputs createInputs;
            if (AndroidHelpers.isNotNull(info)) {
                // The accuracy, live-location flag and capture time come from the processed
                // location; variableInfos holds the filters from earlier fetchPseudoTemplateInfo
                // calls.
                createInputs = new DistaEntityCreateInputs(fieldInfoList, dynamicEntityName, pseudoEntityAlias, variableInfos, locationCoordinate, info.getLocationAccuracy(), info.isLiveLocation(), info.getLocationCapturedTimeStamp());
            } else {
                createInputs = new DistaEntityCreateInputs(fieldInfoList, dynamicEntityName, pseudoEntityAlias, variableInfos, locationCoordinate, null, null, null);
            }

            // Tag 9081 sends the reply to the branch that reports submission; progress is hidden
            // right after the request is sent, before the reply arrives.
            getBackend().setBackendAPICallback(this, 9081).getTemplateAPI().savePseUdoTemplateFields(createInputs);
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            // The form submits off the main thread; the view shows the error on it.
            AndroidSchedulers.mainThread().scheduleDirect(() -> getView().onError("somethingWentWrong"));
        }
    }

    public void updateSurveyStatus() {
        // A no-op until a survey record exists.
        if (surveyForm != null)
            updateSurveyRecord(surveyForm.getId(), SurveyStatus.UPDATED);
    }

    @SuppressLint("CheckResult")
    public void updateSurveyRecord(Long id, SurveyStatus status) {
        surveyForm.setId(id);
        surveyForm.setSurveyTitle(SurveyFormCacheRx.getFormTitle(formOutput));
        surveyForm.setFormData(AppConstants.gson.toJson(formOutput));
        surveyForm.setStatus(status);
        getLocalCache().getSurveyCache().insert(surveyForm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    logSurveyUpdated((Boolean) aBoolean);
                }, throwable -> logSurveyUpdateError((Throwable) throwable));
    }

    private static void logSurveyUpdated(Boolean aBoolean) throws Exception {
        AnalyticsLogger.logVerboseWithTag("DynamicFormViewModel", "updateForm :  Survey Updated aBoolean : " + aBoolean);
    }

    private static void logSurveyUpdateError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("DynamicFormViewModel", "updateForm : " + throwable.getMessage());
    }

    public void setFormOutputOnly(FormOutput formOutput) {
        // Replaces the form without publishing or saving it; the next updateSurveyRecord call
        // stores it.
        this.formOutput = formOutput;
    }

    @SuppressLint("CheckResult")
    public void syncSurveyRecord() {
        // The result is handled on the main thread; an error is only logged, so the view gets no
        // callback on failure.
        RequestExecutor.getInstance(getApplication()).executeObservable(surveyForm).observeOn(AndroidSchedulers.mainThread())
                .subscribe(processorResponse -> {
                    handleProcessorResponse((ProcessorResponse) processorResponse);
                }, throwable -> logSurveyError((Throwable) throwable));
    }

    public MutableLiveData<FormOutput> fetchDistaEntityInfo(Long surveyId, Long distaEntitiesId, String distaEntityName) {
        // Tag 9077 sends the reply to the branch that builds or updates surveyForm and publishes
        // the form.
        showProgress("fettingDistaEntityInfo");
        getBackend()
                .setBackendAPICallback(this, 9077)
                .getDistaEntityAPI()
                .distaEntityInfo(surveyId, distaEntitiesId, distaEntityName);
        return formOutputLiveData;
    }

    public boolean loadSurveyForm(SurveyFormTable surveyFormTable) {
        // Read-only forms are synced to the server; others are saved with PENDING or COMPLETED
        // status and reported complete. The return value tells the caller which path ran.
        this.surveyForm = surveyFormTable;
        if (isReadOnly)
            syncSurveyRecord();
        else {
            refreshSurveyStatus();
            getView().onFormCompleted();
        }
        return isReadOnly;
    }

    public MutableLiveData<Integer> getPageIndexLiveData() {
        return pageIndexLiveData;
    }

    public BottomNavigationBean getBottomNavigationBean() {
        return bottomNavLiveData.getValue();
    }

    public MutableLiveData<BottomNavigationBean> getBottomNavigationLiveData() {
        return bottomNavLiveData;
    }

    public MutableLiveData<FormOutput> startForm(String createdAt, LaunchType launchType, Event event, Map<String,
            Object> filterInfos, JobStatusInfo jobStatusInfo) {
        this.jobStatusInfo = jobStatusInfo;
        this.event = event;
        if (createdAt == null) {
            if (launchType == LaunchType.EDIT) {
                // Results come back on the main thread, where onSurveyLoaded may publish the
                // cached form or start the backend fallback.
                getLocalCache().getSurveyCache().getSurveyFormById(surveyId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(surveyFormTable -> onSurveyLoaded(event, surveyFormTable), throwable -> onSurveyLoadError(event, throwable));
            } else {
                getView().onError("invalidDateWhileGettingFormInfo");
                return formOutputLiveData;
            }
        } else {
            getLocalCache().getSurveyCache().getSurveyFormByCreatedAt(createdAt).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(surveyFormTable -> onSurveyByDateLoaded(surveyFormTable), throwable -> onSurveyByDateError(throwable));
        }
        return formOutputLiveData;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public List<PageBean> getPageList() {
        return pageList;
    }

    public MutableLiveData<FormOutput> fetchPseudoTemplateInfo(Long id,
                                                   HashMap<String, Object> filterValues) {
        // Tag 9080 sends the reply to the branch that publishes the pseudo template form.
        showProgress("fetchingtemplateInfo");
        TemplateAPI templateAPI = getBackend()
                .setBackendAPICallback(this, 9080)
                .getTemplateAPI();
        templateAPI.getPseUdoTemplateFields(buildFilterInputs(id, filterValues));
        return formOutputLiveData;
    }

    public SurveyFormTable getSurveyForm() {
        return surveyForm;
    }

    public Map<String, Boolean> getLocationFlags() {
        // Returns an empty map when no configs are set or they are not valid JSON. Defaults differ
        // from savePseudoTemplateFields: a missing live-location key reads as false here. For
        // example, {"geoTaggingEnabled":false} gives geoTaggingEnabled false and
        // isLiveLocationRequired false.
        Map<String, Boolean> locationFlags = new HashMap<>();
        try {
            if (AndroidHelpers.isNotEmptyString(templateConfigs)) {
                JSONObject jsonObject = new JSONObject(templateConfigs);
                boolean geoTaggingEnabled = jsonObject.optBoolean("geoTaggingEnabled", true);
                boolean isLiveLocationRequired = jsonObject.optBoolean("isLiveLocationRequired", false);
                locationFlags.put("geoTaggingEnabled", geoTaggingEnabled);
                locationFlags.put("isLiveLocationRequired", isLiveLocationRequired);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return locationFlags;
    }

    /**
     * Loads the form of a template, from the cached template details when present
     * and from the backend otherwise.
     *
     * @param entityName - name of the entity
     * @param moduleId   - id of the module
     */
    /** Whether the form being filled stores its location (set when its template loads). */
    public boolean isGeoTagged() {
        return isGeoTagged;
    }

    public MutableLiveData<FormOutput> loadFormForTemplate(Boolean isGeoTagged, String entityName,
                                               Long moduleId, Long templateId, Event event, Long parentId,
                                               boolean isReadOnly, JobStatusInfo jobStatusInfo) {
        // All settings are stored before the lookup, since the save and navigation steps that
        // follow read them; isGeoTagged must not be null, because it is unboxed into the field.
        this.entityName = entityName;
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.event = event;
        this.parentId = parentId;
        this.isReadOnly = isReadOnly;
        this.jobStatusInfo = jobStatusInfo;
        this.isGeoTagged = isGeoTagged;

        showProgress("fetchingtemplateInfo");
        // The cache read runs on io, the conversion on the computation scheduler, and the outcome
        // on the main thread; a hit loads the cached form, while a miss or error fetches the
        // fields from the backend.
        getLocalCache().getTemplateDetailCache().getRecordByPrimaryKey(this.templateId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()).map(DynamicFormViewModel::toFormOutput).observeOn(AndroidSchedulers.mainThread())
                .subscribe(formOutput -> onTemplateDetailLoaded(entityName, templateId, moduleId, formOutput), throwable -> onTemplateDetailError(entityName, templateId, moduleId, throwable));
        return formOutputLiveData;
    }
}
