/*
 * Declares how an asset's status is changed from a last known Location, optionally tied to a
 * SurveyFormTable. Updates and auto operations each come as a blocking call returning
 * ProcessorResponse<AssetInfo> and as an Observable of that response, so callers choose where the
 * work runs. Only the blocking status updates declare IOException. The eligibility check exists
 * only in Observable form, and a geofence query by time-slot id plus two logout hooks complete the
 * contract.
 */
package processors.coreProcessors.eventProcessor;

import android.location.Location;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;

import java.io.IOException;

import processors.coreProcessors.ProcessorResponse;

public interface IAssetStatusUpdateProcessor {

    public ProcessorResponse<AssetInfo> updateAssetStatus(Location lastUpdatedLocation, AssetStatus assetStatus) throws IOException;

    public ProcessorResponse<AssetInfo> updateAssetStatus(Location lastUpdatedLocation, AssetStatus assetStatus, SurveyFormTable surveyFormTable) throws IOException;

    public Observable<ProcessorResponse<AssetInfo>> updateAssetStatusObservale(Location lastUpdatedLocation, AssetStatus assetStatus, SurveyFormTable surveyFormTable);

    public Observable<ProcessorResponse<AssetInfo>> updateAssetStatusObservale(Location lastUpdatedLocation, AssetStatus assetStatus);

    public Observable<ProcessorResponse<AssetInfo>> checkAssetStatusChangeEligility(AssetStatus assetStatus, Location lastUpdatedLocation);

    public ProcessorResponse<AssetInfo> executeAutoOperations(Location lastUpdatedLocation);

    public Observable<ProcessorResponse<AssetInfo>> executeAutoOperationsObservable(Location lastUpdatedLocation);

    public boolean isAvailableGeoFence(String currentUserStaticTimeSlotId);

    public void invokeMicrosfLogoutOperation();

    public void invokeGoogleLogoutOperation();
}
