/*
 * Backs the survey forms screen: it serves the activity's load, sort and delete calls against the
 * survey cache and turns backend responses into cache writes. The template set by setTemplateInfo
 * is shared state, read by loading, by entity conversion and by every cache write, so it must be
 * set before any of these run. Backend results arrive in onBackendAPICallback, which dispatches on
 * the API code to save PoiDetails, convert entity lists into PoiDetails, or store shop records.
 * Cache writes run on the RxJava io scheduler, and their errors are only printed. A separate
 * MutableLiveData carries single-form updates that the activity observes.
 */
package ma.dista.activities.poi.surveyForms;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.distaEntityAPI.DistaEntityListOutput;
import dataRepository.backend.jobsAPI.models.FieldType;
import dataRepository.backend.poiAPI.models.PoiDetails;
import dataRepository.backend.templateAPI.models.DistaEntityInfo;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.backend.templateAPI.models.SurveyFormQueryParams;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.backend.templateAPI.models.shop.ShopDetails;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.enums.DateWrapper;

import mvp.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.survey.SurveyFormListener;

import retrofit2.Call;

import app.json.AppConstants;

import analytics.AnalyticsLogger;
import analytics.CollectionUtils;

/**
 * ViewModel of the survey forms screen. It loads, sorts and deletes the
 * survey forms kept in the local survey cache and stores the records
 * received from the backend there.
 *
 * @see BaseViewModel
 *
 */
public class SurveyFormsViewModel extends BaseViewModel<SurveyFormListener> {

    private TemplateInfo templateInfo;
    /**
     * The activity observes this between resume and stop to update one form's status in the
     * adapter.
     */
    private MutableLiveData<SurveyFormTable> surveyFormsLiveData = new MutableLiveData<>();

    public SurveyFormsViewModel(Application application) {
        super(application);
    }

    // This Method is used to add poi and survey records

    /**
     * Callback after a backend API call.
     *
     * @param response THe Backend Response object.
     * @param call The Call<> object that initiated this call.
     * @param code THe internal api code that identify this call.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int code) {

        AnalyticsLogger.logVerboseWithTag("SurveyFormsViewModel", "onBackendAPICallback response: " + response);
        // The loader is hidden before the dispatch, whatever the outcome of the call.
        hideLoading();
        int apiCode = code;
        // A failed response is routed as code 0, which matches no case and so reaches the default
        // branch. The super call there still receives the original code.
        if (response.isFailure()) {
            apiCode = 0;
        }
        switch (apiCode) {

            case 9077:
                // Code 9077 is accepted and ignored.
                break;

            case 9018:
                // The response data is read as a PoiDetails array and saved the same way as
                // converted entity records.
                saveSyncedPois(Arrays.asList(((PoiDetails[]) response.getData(PoiDetails[].class))));
                break;
            case 9078:
            case 9079:
                getDistaEntities(response);
                break;
            case 9028:
                List<ShopDetails> shopObjectList = Arrays.asList((ShopDetails[]) response.getData(ShopDetails[].class));
                // Stored through deleteSyncedAndInsertShops with the current template. The call
                // runs on the io scheduler, completion is logged on the main thread, and failures
                // are only printed.
                getDataManager().getSurveyCache().deleteSyncedAndInsertShops(shopObjectList, templateInfo, null, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result ->
                                        logSyncCompleteObject(result),
                                Throwable::printStackTrace
                        );

                break;

            default:
                super.onBackendAPICallback(response, call, code);

        }

    }

    private void getDistaEntities(BackendAPIResponse response) {
        try {
            // Any exception from parsing here or from the conversion below stops the whole
            // conversion and is sent to the navigator's onError, so no record from this response
            // is saved.
            List<DistaEntityInfo> distaEntityInfoList = AppConstants.JsonUtils.fromJson(response.getDataJSON(), DistaEntityListOutput.class)
                    .getDistaEntityList().getItems();
            List<PoiDetails> poiDetailsList = new ArrayList<>();
            if (distaEntityInfoList != null) {
                for (int i = 0; i < distaEntityInfoList.size(); i++) {
                    DistaEntityInfo distaEntityInfo = distaEntityInfoList.get(i);
                    // Each entity becomes one PoiDetails with a single section, whose position is
                    // the entity's index in the list. For example, the third entity gets section
                    // position 2.
                    List<SectionInfo> sectionInfoList = new ArrayList<>();
                    List<FieldInfo> fieldInfoList = new ArrayList<>();
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setPosition(i);
                    int index = 0;
                    // Every map entry becomes a TEXT field, named by the key and holding the value
                    // as input, positioned in iteration order. An entity with entries a and b gets
                    // fields at positions 0 and 1. Keys and values are cast to String.
                    for (Map.Entry anEntry : distaEntityInfo.getFieldsInfo().entrySet()) {
                        FieldInfo fieldInfo = new FieldInfo();
                        fieldInfo.setName(((String) (anEntry.getKey())));
                        fieldInfo.setInputValue(((String) (anEntry.getValue())));
                        fieldInfo.setPosition(index);
                        fieldInfo.setFieldType(FieldType.TEXT.name());
                        fieldInfoList.add(fieldInfo);
                        index++;
                    }
                    sectionInfo.setFields(fieldInfoList);
                    sectionInfoList.add(sectionInfo);
                    // The template name is taken from the screen's template, not from the entity.
                    // Both dates are parsed from strings using the yyyy_MM_dd_T_HH_mm_ss_SSS_Z
                    // pattern.
                    PoiDetails poiDetails = new PoiDetails(distaEntityInfo.getId(), distaEntityInfo.getTemplateId(), null,
                            templateInfo.getTemplateName(),sectionInfoList, false, true, distaEntityInfo.getUpdatedBy(),
                            DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.getValue(), distaEntityInfo.getUpdatedAt()), distaEntityInfo.getCreatedBy(),
                            DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.getValue(), distaEntityInfo.getCreatedAt()));

                    poiDetailsList.add(poiDetails);
                }
                // Runs once after the loop, saving the full list of records in one call.
                if (!poiDetailsList.isEmpty()) {
                    saveSyncedPois(poiDetailsList);
                }

            }
        } catch (Exception e) {
            getNavigator().onError(e.getMessage());
        }

    }

    private static void logSyncComplete(Boolean result) throws Exception {
        AnalyticsLogger.logVerboseWithTag("SurveyFormsViewModel", "onBackendAPICallback : DeleteSynced and Insert Completed...");
    }

    private static void logSyncCompleteObject(Object result) throws Exception {
        AnalyticsLogger.logVerboseWithTag("SurveyFormsViewModel", "onBackendAPICallback : DeleteSynced and Insert Completed...");
    }

    public void saveSyncedPois(List<PoiDetails> poiDetails) {
        // Passes the list together with the current template. The cache call runs on the io
        // scheduler, its result is logged on the main thread, and failures are only printed.
        getDataManager().getSurveyCache().deleteSyncedAndInsert(poiDetails, templateInfo, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result ->
                               logSyncComplete(result),
                        Throwable::printStackTrace
                );

    }

    public void deleteSurveyForm(final SurveyFormTable surveyForm) {

        // Deletes by createdAt used as the primary key. With no observeOn, the result and error
        // callbacks run off the main thread.
        getDataManager().getSurveyCache().deleteRecordByPrimaryKey(surveyForm.getCreatedAt())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> logDeleteResult(result),
                        throwable ->
                                logDeleteError(throwable)
                );

    }

    private static void logDeleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private static void logDeleteResult(Integer result) throws Exception {
        AnalyticsLogger.logVerboseWithTag("SurveyFormsViewModel", "deleteSurveyForm : " + result);
    }

    public LiveData<List<SurveyFormTable>> loadSurveyForms() {
        // When the template's query params list survey statuses, forms are selected by those
        // statuses alone and the template id is not used. Otherwise they are selected by template
        // id. In both cases the LiveData comes straight from the cache.
        SurveyFormQueryParams queryParams = templateInfo.getSurveyFormQueryParams();
        if (queryParams != null && queryParams.getSurveyStatus() != null) {
            List<String> surveyStatuses = queryParams.getSurveyStatus();
            // The status list is copied into an array of the same length for the cache query; two
            // listed statuses give a two-element array.
            String[] statuses = surveyStatuses.toArray(new String[surveyStatuses.size()]);
            return getDataManager().getSurveyCache().getSurveyFormsByStatuses(statuses);
        } else {
            return getDataManager().getSurveyCache().getLiveSurveyFormsByTemplateId(templateInfo.getTemplateId());
        }
    }

    /**
     * Forms kept on the device that still wait to be synced: pending, completed and syncing ones.
     */
    public LiveData<List<SurveyFormTable>> getSurveyFormsToSync() {
        String[] statuses = {SurveyStatus.PENDING.getValue(), SurveyStatus.COMPLETED.getValue(), SurveyStatus.SYNCING.getValue()};
        return getDataManager().getSurveyCache().getSurveyFormsByStatuses(statuses);
    }

    List<SurveyFormTable> sortSurveyForms(List<SurveyFormTable> surveyFormList) {

        if(CollectionUtils.isNotEmpty(surveyFormList)) {
            // Sorts the given list in place and returns that same list, so the caller's list is
            // reordered too. A null or empty list comes back unchanged.
            Collections.sort(surveyFormList,
                    (s1, s2) -> compareByCreatedAt(s1, s2));
        }
        return surveyFormList;
    }

    // Newest first; forms without a creation date are treated as equal
    private static int compareByCreatedAt(SurveyFormTable s1, SurveyFormTable s2) {
        Date date1 = s1.getCreatedAt();
        Date date2 = s2.getCreatedAt();
        if(date1 != null && date2 != null) {
            // Comparing date2 against date1 gives a negative result when s1 is the later form, so
            // s1 sorts ahead of s2.
            return date2.compareTo(date1);
        }
        return 0;
    }

    public MutableLiveData<SurveyFormTable> getSurveyFormsLiveData() {
        return surveyFormsLiveData;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }
}
