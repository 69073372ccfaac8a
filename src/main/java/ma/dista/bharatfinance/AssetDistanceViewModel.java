/*
 * Loads asset distance records from the asset API into a single LiveData and submits travel
 * records, routing each backend reply by the process code registered with its call. Both loading
 * methods create distanceData lazily and return that same instance, so observers see whichever
 * query replied last. Each request shows progress and each callback hides it before looking at the
 * code.
 */
package ma.dista.bharatfinance;

import android.app.Application;

import androidx.lifecycle.LiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetDistance;
import dataRepository.backend.assetAPI.models.AssetDistanceTravelSave;
import dataRepository.backend.assetAPI.models.AssetTravelSaveInput;

import mvp.base.BaseViewModel;

import java.util.Arrays;
import java.util.List;

import asset.AssetDistanceNavigator;

import retrofit2.Call;

import app.helpers.AndroidHelpers;
import helpers.ResponseLiveData;

public class AssetDistanceViewModel extends BaseViewModel<AssetDistanceNavigator> {

    private ResponseLiveData<List<AssetDistance>> distanceData;

    public AssetDistanceViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int processCode) {
        // Progress is hidden for every reply, including codes not handled below.
        hideProgress();

        switch (processCode) {
            // 9044 and 9045 are the codes registered by getDistancesByDays and
            // getDistancesTravelled; a reply with null data returns early and leaves the previous
            // list in place.
            case 9044:
            case 9045:
                if (AndroidHelpers.isNull(response.getData())) {
                    return;
                }

                List<AssetDistance> assetDistances = Arrays.asList((AssetDistance[]) response.getData(AssetDistance[].class));
                distanceData.setValue(assetDistances);
                break;
            case 9046:
                BackendAPIResponse result = (BackendAPIResponse) response.getData(BackendAPIResponse.class);
                // Reports the backend message on failure and "Record Submitted" otherwise; the
                // activity then reloads the list.
                getNavigator().onSuccess(response.isFailure() ? response.getMessage() : "Record Submitted");
                break;
        }
    }

    public void submitTravelRecords(List<AssetDistanceTravelSave> list) {
        if(distanceData == null) {
            distanceData = new ResponseLiveData<>();
        }

        showProgress();

        AssetTravelSaveInput input = new AssetTravelSaveInput();
        input.setAssetDistance(list);

        // The callback code 9046 set here is the one onBackendAPICallback handles for submissions.
        getBackendApi()
                .setBackendAPICallback(this, 9046)
                .getAssetAPI()
                .assetTravelSave(input);

    }

    LiveData<List<AssetDistance>> getDistancesByDays() {
        showProgress();

        if(distanceData == null) {
            distanceData = new ResponseLiveData<>();
        }

        // The asset id comes from stored preferences, not from the caller.
        Long assetId = getPreferences().getAssetId();
        getBackendApi()
                .setBackendAPICallback(this, 9044)
                .getAssetAPI()
                .getDistanceByDays(assetId, 20);

        return distanceData;
    }

    LiveData<List<AssetDistance>> getDistancesTravelled() {
        if(distanceData == null) {
            distanceData = new ResponseLiveData<>();
        }
        showProgress();

        Long assetId = getPreferences().getAssetId();
        getBackendApi()
                .setBackendAPICallback(this, 9045)
                .getAssetAPI()
                .getDistanceTravelled(assetId);
        return distanceData;
    }

    /**
     * Hands validation and the declaration step to the navigator, which for this screen is the
     * activity's submitDetails.
     */
    public void submitAll() {
        getNavigator().submitDetails();
    }
}
