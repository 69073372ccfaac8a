/*
 * Shows points of interest on a map fragment, using either points passed in through the intent or
 * a data provider named in the view config. readIntentExtras gathers the preloaded points, raw
 * data, provider input, config key, extended parameters and title into fields that onCreate uses.
 * onCreate picks one of three paths: preloaded points go straight to showFragment; a live-tracking
 * config subscribes the PoiMapsViewModel and observes its status in handleLiveData; otherwise a
 * location listener is installed so that a location result starts a one-off fetch ending in
 * handleFetchResult. The provider input can fall back to a value in preferences, which onDestroy
 * clears when the screen is really finishing.
 */
package ma.dista.activities.poimapsview;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import dataRepository.backend.coreAPI.configurations.viewConfig.MapViewInfo;
import dataRepository.repository.DataStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.fragments.nearbymapsview.NearbyMapsViewFragment;

import app.BR;
import app.databinding.PoiMapBinding;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

import app.map.MapViewDataHolder;

public class POIMapViewActivity extends NavigationActivity<PoiMapBinding, PoiMapsViewModel> {

    private PoiMapBinding binding;
    private PoiMapsViewModel viewModel;
    private NearbyMapsViewFragment fragment;
    private HashMap<String, Object> extendedParams;
    private List<Object> mapViewData;
    private List<Object> rawData;
    private String dataProviderInput;
    private String infoKey;

    /**
     * Uses infoKey only when it is non-empty and the config has a view info under it; otherwise it
     * uses the entry named after this class. For example, an infoKey of "" or an unknown key both
     * resolve to "POIMapViewActivity".
     */
    private MapViewInfo getMapViewInfo() {
        String viewInfoName = AndroidHelpers.isNotEmptyString(infoKey)
                && AndroidHelpers.isNotNull(viewModel.getViewConfigPref().getNearbyPointsViewInfoByName(infoKey)) ?
                infoKey
                : POIMapViewActivity.class.getSimpleName();
        return viewModel.getViewConfigPref().getNearbyPointsViewInfoByName(viewInfoName).getMapViewInfo();
    }

    /**
     * The first Success adds the fragment, and later ones update the existing fragment; an Error
     * shows its message.
     */
    private void handleLiveData(DataStatus<MapViewDataHolder> dataStatus) {
        if (dataStatus instanceof DataStatus.Error) {
            Exception error = ((DataStatus.Error) dataStatus).getException();
            onError(error.getMessage());
            return;
        }
        MapViewDataHolder mapViewDataHolder = ((DataStatus.Success<MapViewDataHolder>) dataStatus).getData();
        if (AndroidHelpers.isNull(fragment)) {
            showFragment(mapViewDataHolder);
            return;
        }
        fragment.updateMapViewData(mapViewDataHolder.getData(), mapViewDataHolder.getDataIndex(), mapViewDataHolder.getData());
    }

    private void handleFetchResult(DataStatus<MapViewDataHolder> dataStatus) {
        // Progress is hidden before the status is checked, so it disappears on both success and
        // error.
        viewModel.hideProgress();
        if (dataStatus instanceof DataStatus.Error) {
            Exception error = ((DataStatus.Error) dataStatus).getException();
            onError(error.getMessage());
            return;
        }
        MapViewDataHolder mapViewDataHolder = ((DataStatus.Success<MapViewDataHolder>) dataStatus).getData();
        showFragment(mapViewDataHolder);
    }

    /**
     * The fetch runs on the view model's executor and its result is observed on this activity. The
     * location helper is stopped once the request has been started.
     */
    private void fetchNearbyPoints(String dataProvider, String dataProviderInput, List<Object> rawData, Location lastLocation, String error) throws IOException {
        viewModel.fetchNearbyPointsAsync(dataProvider, dataProviderInput, rawData, extendedParams, lastLocation)
                .observe(this, this::handleFetchResult);
        contextHelper.stop();
    }

    @Override
    protected String getScreenName() {
        return "POI_MAP_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Both lists arrive as Serializable ArrayLists; if an extra is absent, the field stays
        // null.
        mapViewData = (ArrayList<Object>) getIntent().getSerializableExtra("MapViewDataHolder");
        rawData = (ArrayList<Object>) getIntent().getSerializableExtra("MapViewRawData");
        dataProviderInput = getIntent().getStringExtra("dataProviderInput");
        infoKey = getIntent().getStringExtra("POIMapviewInfoKey");
        extendedParams = (HashMap<String, Object>) getIntent().getSerializableExtra("extendedParamsV2");
        // When the intent carries no non-empty input, the value stored in preferences is used
        // instead. For example, a null extra together with a stored value gives the stored value.
        dataProviderInput = !AndroidHelpers.isNotEmptyString(dataProviderInput) ? preferences.getPoiMapViewDataProviderInput() : dataProviderInput;
        // title is kept in a field because onCreate passes it to setTitle.
        title = getIntent().getStringExtra("activityTitle");
    }

    private void subscribeToLiveData(String dataProvider, String dataProviderInput, List<Object> rawData, MapViewInfo mapViewInfo) {
        AnalyticsLogger.logVerboseWithTag(getScreenName(), "updateMapViewFragment : mapViewDataProvider " + dataProvider + " : dataProviderInput : " + dataProviderInput);
        // Subscribes before observing, and passes this activity to the provider as its context.
        viewModel.subscribeToLiveData(this, dataProvider, dataProviderInput, rawData, mapViewInfo);
        viewModel.getDataStatus().observe(this, this::handleLiveData);
    }

    private void showFragment(MapViewDataHolder mapViewDataHolder) {
        AnalyticsLogger.logVerboseWithTag(getScreenName(), "updateMapViewFragment : mapViewDataHolder " + mapViewDataHolder);
        View viewContainer = binding.mapContainer;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike the nearby screen, this passes no location. The fragment tag is the same key that
        // getMapViewInfo settles on, so it names the view info in use.
        fragment = NearbyMapsViewFragment.newInstance(mapViewDataHolder, null);
        String poiMapViewInfoKey = AndroidHelpers.isNotEmptyString(infoKey) ? infoKey : POIMapViewActivity.class.getSimpleName();
        transaction.add(viewContainer.getId(), fragment, poiMapViewInfoKey);
        transaction.commit();
        viewModel.hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_map_view;
    }

    /**
     * Stops any earlier location lookup and shows progress before installing the listener; every
     * location result the listener receives starts fetchNearbyPoints.
     */
    private void fetchWithCurrentLocation(String dataProvider, String dataProviderInput, List<Object> rawData) {
        contextHelper.stop();
        viewModel.showProgress("fetchingNearbyPoints");
        contextHelper.setListener((lastLocation, error) -> fetchNearbyPoints(dataProvider, dataProviderInput, rawData, lastLocation, error));
    }

    /**
     * Throws only when both the provider name and the data holder are null; either one alone
     * passes.
     */
    private void validateInput(String mapViewDataProvider, MapViewDataHolder mapViewDataHolder) {
        if (AndroidHelpers.isNull(mapViewDataProvider) && AndroidHelpers.isNull(mapViewDataHolder)) {
            AnalyticsLogger.logErrorWithTag(
                    getScreenName(),
                    "validateMapViewInput : Both MapView data provider & MapView data is missing. " +
                            "Please make sure that, you are calling newInstance method of this fragment to create a new instance."
            );
            throw new RuntimeException("Both MapView data provider & MapView data is missing. " +
                    "Please make sure that, you are calling newInstance method of this fragment to create a new instance.");
        }
    }

    @Override
    protected PoiMapsViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(PoiMapsViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackNavigation();
        setTitle(title);
        viewModel = createViewModel();
        binding = getViewBinding();
        // With no asset id stored, an error is shown and no map is set up.
        if (preferences.getAssetId() == null) {
            onError("User not logged in, Please login and try again.");
            return;
        }
        MapViewInfo mapViewInfo = getMapViewInfo();
        String mapViewDataProvider = mapViewInfo.getNearByPointDataProvider();
        // The holder wraps whatever list came from the intent, which may be null.
        MapViewDataHolder mapViewDataHolder = new MapViewDataHolder().setData(mapViewData);
        validateInput(mapViewDataProvider, mapViewDataHolder);
        // Non-empty preloaded data takes priority over the provider, even when live tracking is
        // configured.
        if (AndroidHelpers.isNotNull(mapViewDataHolder) && AndroidHelpers.isNotEmptyList(mapViewDataHolder.getData())) {
            showFragment(mapViewDataHolder);
        } else if (mapViewInfo.isLiveTrackingRequired()) {
            subscribeToLiveData(mapViewDataProvider, dataProviderInput, rawData, mapViewInfo);
        } else {
            fetchWithCurrentLocation(mapViewDataProvider, dataProviderInput, rawData);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the stored fallback input so a later launch does not reuse it; a configuration
        // change keeps it for the recreated screen.
        if (!isChangingConfigurations())
            preferences.setPoiMapViewDataProviderInput(null);
        super.onDestroy();
    }

    /**
     * The calling activity is finished after its transition, so it leaves the back stack.
     */
    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, POIMapViewActivity.class);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }
}
