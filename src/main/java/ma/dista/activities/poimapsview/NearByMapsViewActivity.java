/*
 * Gets the device location once, then loads the points near it and shows them in a
 * NearbyMapsViewFragment added to the layout container. onCreate reads the view config entry named
 * after this class to pick the data provider and asks for fine location permission; a grant leads
 * to fetchCurrentLocation. Depending on the map view info, the location result either subscribes
 * the PoiMapsController to a live provider, whose updates reach handleLiveData, or starts a
 * one-off fetch whose result reaches handleFetchResult. Both paths can end in showFragment, which
 * keeps the fragment so that later live updates refresh it instead of adding another.
 */
package ma.dista.activities.poimapsview;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.repository.DataStatus;

import ma.dista.R;
import ma.dista.dynamicViews.EventActivity;
import ma.dista.fragments.nearbymapsview.NearbyMapsViewFragment;

import app.BR;
import app.databinding.ImageOverlayBinding;

import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;

import analytics.NetworkUtils;

import app.map.MapViewDataHolder;

public class NearByMapsViewActivity extends EventActivity<ImageOverlayBinding, PoiMapsController> {

    private ImageOverlayBinding binding;
    private PoiMapsController controller;
    private ViewInfo viewInfo;
    private String dataProvider;
    private String dataProviderInput;
    private Location lastLocation;
    private NearbyMapsViewFragment fragment;
    private ContextHelper contextHelper;

    /**
     * Live updates can arrive many times. The first Success adds the fragment, and later ones
     * update that fragment in place. An Error shows the exception message and leaves the map as it
     * was.
     */
    private void handleLiveData(DataStatus<MapViewDataHolder> dataStatus) {
        if (dataStatus instanceof DataStatus.Error) {
            Exception error = ((DataStatus.Error) dataStatus).getException();
            onError(error.getMessage());
            return;
        }
        // Any status that is not an Error is treated as a Success here.
        MapViewDataHolder mapViewDataHolder = ((DataStatus.Success<MapViewDataHolder>) dataStatus).getData();
        if (AndroidHelpers.isNull(fragment)) {
            showFragment(mapViewDataHolder);
            return;
        }
        fragment.updateMapViewData(mapViewDataHolder.getData(), mapViewDataHolder.getDataIndex(), mapViewDataHolder.getData());
    }

    /**
     * On success the one-off fetch goes straight to showFragment and does not take the in-place
     * update path.
     */
    private void handleFetchResult(DataStatus<MapViewDataHolder> dataStatus) {
        if (dataStatus instanceof DataStatus.Error) {
            Exception error = ((DataStatus.Error) dataStatus).getException();
            onError(error.getMessage());
            return;
        }
        MapViewDataHolder mapViewDataHolder = ((DataStatus.Success<MapViewDataHolder>) dataStatus).getData();
        showFragment(mapViewDataHolder);
    }

    private void subscribeToLiveData() {
        // The provider is subscribed before the observer is attached. A value set during
        // subscribing is still delivered, because LiveData hands its latest value to a new active
        // observer.
        controller.subscribeToLiveData(dataProvider);
        controller.getDataStatus().observe(this, this::handleLiveData);
    }

    private void showFragment(MapViewDataHolder mapViewDataHolder) {
        View viewContainer = binding.container;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // lastLocation is passed to the fragment as a Coordinate, so it must be set first;
        // fetchCurrentLocation stores it before either path can reach here.
        fragment = NearbyMapsViewFragment.newInstance(mapViewDataHolder, new Coordinate(lastLocation));
        transaction.add(viewContainer.getId(), fragment, NearByMapsViewActivity.class.getSimpleName());
        transaction.commit();
        // Hides the progress that fetchCurrentLocation showed, once the fragment has been added.
        controller.hideProgress();
    }

    private void fetchNearbyPoints() {
        // The LiveData returned here is the controller's shared dataStatus, the same object that
        // subscribeToLiveData observes.
        controller.fetchNearbyPointsAsync(lastLocation, dataProvider, dataProviderInput).observe(this, this::handleFetchResult);
    }

    @Override
    protected String getScreenName() {
        return "NEARBY_MAPS_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_by_maps_view;
    }

    @Override
    protected PoiMapsController createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(PoiMapsController.class);
    }

    public void fetchCurrentLocation() {
        // The listener stops the helper on its first callback, so each lookup uses a single
        // location.
        contextHelper.setListener((location, error) -> {
                            contextHelper.stop();
                            if (validateLocation(location, error)) return;
                            lastLocation = location;
                            controller.showProgress("fetchingNearbyPoints");
                            // The live-tracking flag from the view config read in onCreate chooses
                            // between the subscription and the single fetch.
                            boolean liveTrackingRequired = viewInfo.getMapViewInfo().isLiveTrackingRequired();
                            if (liveTrackingRequired) {
                                subscribeToLiveData();
                            } else {
                                fetchNearbyPoints();
                            }
                        }
        ).start();
    }

    /**
     * Returns true when there is no location, which tells the caller to stop; the error string
     * from the helper is shown to the user.
     */
    private boolean validateLocation(Location location, String error) {
        if (location == null) {
            onError(error);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = createViewModel();
        binding = getViewBinding();
        // The view info is looked up by this class's simple name, so the config must hold an entry
        // under that name; its data provider is used on both fetch paths.
        viewInfo = controller.getViewConfigPref().getNearbyPointsViewInfoByName(NearByMapsViewActivity.class.getSimpleName());
        dataProvider = viewInfo.getMapViewInfo().getNearByPointDataProvider();
        dataProviderInput = getIntent().getStringExtra("dataProviderInput");
        contextHelper = ContextHelper.getInstance(this);
        // Nothing is fetched until the permission result reaches onPermissionGranted.
        requestMissingPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // Only the missing-permission request starts the location lookup; other grants are ignored.
        if (requestCode == MISSING_PERMISSION_REQUEST) {
            if (!NetworkUtils.isLocationEnabled(this)) {
                onError("deviceGpsIsSwitchedOff");
                finish();
            }
            fetchCurrentLocation();
        }
    }
}
