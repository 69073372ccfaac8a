package observables;

import android.location.Location;

import java.io.IOException;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.database.models.SurveyFormTable;
import io.reactivex.Observable;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IAssetStatusUpdateProcessor;

/**
 * Runs the asset status operations of a processor, blocking or wrapped in an Observable that does
 * the work when subscribed (errors, e.g. an IOException, go to the subscriber).
 * The status is always updated through the form-taking call (null form when none), since the
 * processor's two-argument updateAssetStatus delegates here.
 */
public final class AssetStatusObservables {

    private AssetStatusObservables() {
    }

    public static Observable<ProcessorResponse<?>> executeAutoOperations(IAssetStatusUpdateProcessor processor, Location location) {
        return Observable.fromCallable(() -> processor.executeAutoOperations(location));
    }

    public static ProcessorResponse updateAssetStatus(IAssetStatusUpdateProcessor processor, Location location, AssetStatus assetStatus) throws IOException {
        return processor.updateAssetStatus(location, assetStatus, null);
    }

    public static Observable<ProcessorResponse<?>> updateAssetStatusObservable(IAssetStatusUpdateProcessor processor, Location location, AssetStatus assetStatus) {
        return Observable.fromCallable(() -> processor.updateAssetStatus(location, assetStatus, null));
    }

    public static Observable<ProcessorResponse<?>> updateAssetStatusWithForm(IAssetStatusUpdateProcessor processor, Location location, AssetStatus assetStatus, SurveyFormTable surveyFormTable) {
        return Observable.fromCallable(() -> processor.updateAssetStatus(location, assetStatus, surveyFormTable));
    }
}
