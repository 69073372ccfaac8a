/*
 * Loads designation hierarchy data for the current user and publishes backend results through
 * LiveData. fetchDesignationHierarchy builds a request from the stored user info, shows progress
 * and sends it under tag 9058. The returned LiveData is later filled in onBackendAPICallback. That
 * callback hides progress, routes tagged responses into hierarchyLiveData or jobLiveData, and
 * passes the rest to JobEventViewModel. Both hierarchy tags write to the same hierarchyLiveData,
 * so its observer receives whichever response came last.
 */
package app.designation;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.search.SearchFilterDataHolder;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.assetDetailsList.AssetDetailsList;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQOutput;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyInput;
import dataRepository.backend.coreAPI.models.ClientHierarchyOutput;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.SurveyFormTable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.config.JobEventViewModel;

import retrofit2.Call;

import static app.helpers.AndroidHelpers.isNull;

public class DesignationViewModel extends JobEventViewModel<Object> {
    private MutableLiveData<SearchFilterDataHolder> hierarchyLiveData;
    private MutableLiveData<JobDetails> jobLiveData;

    public DesignationViewModel(Application application) {
        super(application);
    }

    /**
     * Handles every response from calls registered with this view model. Progress is hidden first,
     * so it also clears on failure.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse backendAPIResponse, Call call, int tag) {
        hideProgress();
        // Failed responses skip the handlers below and go to the base class with the original tag
        int responseTag = backendAPIResponse.isFailure() ? -1 : tag;
        // Successful responses match on their tag. For example, tag 9066 with success stays 9066
        // and fills the asset list, but the same tag on failure becomes -1, matches no case and
        // only reaches super.
        switch (responseTag) {
            case 9058:
                // Tag 9058 parses an array of hierarchy rows, wraps the list in a
                // SearchFilterDataHolder and returns without calling super.
                List clientHierarchyList = Arrays.asList((ClientDesignationHierarchyBQOutput[]) backendAPIResponse.getData(ClientDesignationHierarchyBQOutput[].class));
                SearchFilterDataHolder searchfilter = new SearchFilterDataHolder();
                searchfilter.setSearchFilterData(clientHierarchyList);
                hierarchyLiveData.setValue(searchfilter);
                return;

            case 9066:
                // Tag 9066 handles asset details the same way and publishes to the same
                // hierarchyLiveData, replacing any hierarchy list posted before.
                List assetInfoList = Arrays.asList((AssetDetailsList[]) backendAPIResponse.getData(AssetDetailsList[].class));
                SearchFilterDataHolder assetfilter = new SearchFilterDataHolder();
                assetfilter.setSearchFilterData(assetInfoList);
                hierarchyLiveData.setValue(assetfilter);
                return;

            // Unlike the hierarchy tags, this case breaks rather than returns, so the job details
            // reach jobLiveData and the base class also sees the response.
            case 9012:
                JobDetails jobDetails = (JobDetails) backendAPIResponse.getData(JobDetails.class);
                jobLiveData.setValue(jobDetails);
                break;

        }
        super.onBackendAPICallback(backendAPIResponse, call, tag);
    }

    /**
     * Returns the LiveData at once; its value arrives asynchronously when tag 9058 comes back.
     * Repeated calls reuse the same LiveData instance.
     */
    public MutableLiveData<SearchFilterDataHolder> fetchDesignationHierarchy(String emailId) {
        if (isNull(hierarchyLiveData)) hierarchyLiveData = new MutableLiveData<>();
        ClientDesignationHierarchyInput clientHierarchyInput = new ClientDesignationHierarchyInput();
        AssetInfo assetInfo = getUserInfo().getAssetInfo();
        List<ClientHierarchyOutput> clientHierarchyOutputs = getUserInfo().getClientHierarchyRoles();
        // Only the first role is read, so a non-null role list must hold at least one entry.
        if (clientHierarchyOutputs != null) {
            clientHierarchyInput.setDesignation(String.valueOf((clientHierarchyOutputs.get(0).getId())));
            clientHierarchyInput.setDesignationLevel(String.valueOf((clientHierarchyOutputs.get(0).getLevel())));
        }
        // Unlike the role list, the asset info is not null-checked here.
        clientHierarchyInput.setClientId(String.valueOf(assetInfo.getClientId()));
        clientHierarchyInput.setEmailId(emailId);
        showProgress();
        // Registering tag 9058 is what routes the response to the hierarchy case in
        // onBackendAPICallback.
        getBackendApi()
                .setBackendAPICallback(this, 9058)
                .getIClientDesignationHierarchyApi()
                .getClientDesignationHierarchy(clientHierarchyInput);
        return hierarchyLiveData;
    }

    /**
     * Delegates unchanged to JobEventViewModel.
     */
    @Override
    public void proceedWithoutEvent(SurveyFormTable lastExecutedForm, JobInfo jobInfo, JobStatusInfo newStatusInfo, Date execTime, String moduleTrackId, Long jobStatusTrackId) {
        super.proceedWithoutEvent(lastExecutedForm, jobInfo, newStatusInfo, execTime, moduleTrackId, jobStatusTrackId);
    }
}
