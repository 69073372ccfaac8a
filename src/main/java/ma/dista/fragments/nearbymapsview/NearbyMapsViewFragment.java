/*
 * Shows a list of data points as numbered markers on a Google Map, with a horizontal pager of
 * cards beneath it that follows the selected marker. onCreateView reads the holder and location
 * from the arguments, starts the MapView, loads map and search config keyed by the fragment tag,
 * and keeps only points that yield coordinates. onMapReady then draws the markers and builds the
 * pager and its adapter, while live-tracking, provider or external updates re-render them later.
 * Each render clears and refills markers and nearByPointDataList together, so a marker's tagged
 * index, its data position and selectedMarkerIndex all refer to the same point. Routes can be
 * drawn as polylines, and a search/filter activity can narrow the cards and markers or jump to a
 * searched item through onActivityResult.
 */
package ma.dista.fragments.nearbymapsview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;
import analytics.ScreenUtils;

import base.fragments.BaseDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;
import com.google.gson.Gson;

import app.BR;
import app.databinding.NearbyMapBindingBase;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.MapViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.repository.DataStatus;

import app.helpers.AndroidHelpers;

import infowindow.MarkerInfoWindowAdapter;

import intentFactory.IntentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.json.AppConstants;

import ma.dista.R;
import ma.dista.activities.DistaWebViewActivity;
import ma.dista.activities.searchFilters.SearchFilterActivity;
import ma.dista.dynamicViews.EventActivity;

import nearbymaps.CalendarFragmentListener;
import app.map.MapViewDataHolder;
import app.map.NearbyCardsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.search.SearchFilterDataHolder;

import utils.BaseApplication;

import views.customMarker.IconGenerator;
import views.viewPagerRecylerView.RecyclerViewPager;

/**
 * Serves as the navigator for NearbyMapsViewModel, the receiver of the async map callback and the
 * map's info-window click listener. getLayoutId and getBindingVariable supply the layout and
 * binding variable to the base dialog fragment.
 */
public class NearbyMapsViewFragment extends BaseDialogFragment<NearbyMapBindingBase, NearbyMapsViewModel> implements CalendarFragmentListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Index of the highlighted marker, or -1 when none is highlighted. Each render resets it, and
     * selectMarker uses it both to skip re-selecting the same marker and to find the marker to
     * restore.
     */
    private int selectedMarkerIndex = -1;
    /**
     * Optional user position from the arguments; when set, drawPolylines puts it first in the list
     * sent for directions.
     */
    private Coordinate mCurrentLocation;
    /**
     * Null until setupAdapter runs. selectMarker reads its item count, so selection depends on
     * setupAdapter having been called first.
     */
    private NearbyCardsAdapter adapter;
    /**
     * Config entry found by the fragment tag in loadViewInfo; it supplies the secondary button's
     * action params and is handed to every card adapter.
     */
    private ViewInfo viewInfo;
    private NearbyMapBindingBase binding;
    /**
     * Filter selection last returned by the search screen. It is sent back to that screen on the
     * next open and is replaced only when a non-empty filtered list comes back.
     */
    private HashMap<String, Object> selectedHashMap;
    private NearbyMapsViewModel viewModel;
    /**
     * The fragment tag, used as the key for both the map config lookup and the search/filter
     * config lookup.
     */
    private String viewInfoName;
    private MapViewInfo mapViewInfo;
    /**
     * Search screen config; its open and close animations and its first section's search field are
     * used here.
     */
    private SearchFilterViewInfo searchFilterViewInfo;
    private MapView mapView;
    /**
     * Null until onMapReady; rendering and polyline drawing return early while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Data objects of the markers from the latest render, in marker-index order, so position n
     * belongs to the marker tagged with index n.
     */
    private final List<Object> nearByPointDataList = new ArrayList<>();
    /**
     * Markers on the map from the latest render, in the order they were added. That order can
     * differ from their index when some icons load asynchronously, so lookups go through
     * findMarkerByIndex.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Point data after points without coordinates are dropped; later replaced by live, provider or
     * external updates.
     */
    private MapViewDataHolder mapViewDataHolder;

    /**
     * Appended only for closed routes, in step with polylineSourceLists, so entry n of each list
     * describes the same route.
     */
    private final List<List<LatLng>> polylineSegments = new ArrayList<>();
    private final List<List<Object>> polylineSourceLists = new ArrayList<>();

    /**
     * Packs the holder and the optional current location into serializable arguments. The holder
     * must be non-null because it is logged with toString; a null location is logged as an empty
     * string.
     */
    public static NearbyMapsViewFragment newInstance(MapViewDataHolder mapViewDataHolder, Coordinate mCurrentLocation) {
        AnalyticsLogger.logInfoWithTag("NearbyMapsViewFragment", "newInstance : mapViewDataHolder : " + mapViewDataHolder.toString() + " : mCurrentLocation : " + (mCurrentLocation == null ? "" : mCurrentLocation.toString()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("MapViewDataHolder", mapViewDataHolder);
        bundle.putSerializable("mCurrentLocation", mCurrentLocation);

        NearbyMapsViewFragment fragment = new NearbyMapsViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments, sets up the map and config, filters the points, then starts either live
     * or one-time loading; the order of these steps matters as noted below.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must exist and hold a MapViewDataHolder, as newInstance arranges; the
        // holder is dereferenced below without a null check.
        Bundle args = getArguments();
        mapViewDataHolder = (MapViewDataHolder) args.getSerializable("MapViewDataHolder");
        mCurrentLocation = (Coordinate) args.getSerializable("mCurrentLocation");
        // newInstance does not set these two keys, so they are null unless the caller adds them.
        // With a null provider and live tracking off, nothing is loaded beyond the holder.
        String mapViewDataProvider = args.getString("mapViewDataProvider");
        String dataProviderInput = args.getString("dataProviderInput");
        // The base class inflates the layout here, so the binding and view model are read only
        // after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding = getViewDataBinding();
        viewModel = getViewModel();
        // The view model reports back through this fragment, so the navigator is set before
        // anything that may call it, such as the error path in prepareMapViewData.
        viewModel.setNavigator(this);

        // Needs the binding from above. The map arrives later through onMapReady, which renders
        // only if mapViewDataHolder has data by then.
        initMap(savedInstanceState);

        // Must run before loadSearchFilterInfo, which reads the viewInfoName set here, and before
        // prepareMapViewData, which reads mapViewInfo.
        mapViewInfo = loadViewInfo();
        searchFilterViewInfo = loadSearchFilterInfo();

        // With no points at all, a toast is shown and the method returns before the buttons get
        // click listeners.
        if (AndroidHelpers.isNullOrEmptyList(mapViewDataHolder.getMapViewData())) {
            Toast.makeText(getActivity(), BaseApplication.getLanguageValueFromKey("noLocationDataAvailable"), Toast.LENGTH_LONG).show();
            return view;
        }
        // Keeps only points with coordinates. The second check catches a list where every point
        // was dropped, for example three points none of which has the coordinate field.
        mapViewDataHolder = prepareMapViewData(mapViewDataProvider, mapViewDataHolder.getMapViewData());
        if (AndroidHelpers.isNullOrEmptyList(mapViewDataHolder.getMapViewData())) {
            Toast.makeText(getActivity(), BaseApplication.getLanguageValueFromKey("noLocationDataAvailable"), Toast.LENGTH_LONG).show();
            return view;
        }
        // The layout's map flag follows the config's info-button setting.
        binding.setMapVisible(mapViewInfo.isInfoButtonRequired());

        // Live tracking and one-time loading exclude each other; the one-time load runs only when
        // a provider name is non-empty.
        if (mapViewInfo.isLiveTrackingRequired()) {
            subscribeLiveTracking(mapViewDataProvider, mapViewDataHolder.getMapViewData());
        } else {
            if (AndroidHelpers.isNotEmptyString(mapViewDataProvider))
                loadMapData(mapViewDataProvider, dataProviderInput, mapViewDataHolder.getMapViewData());
        }

        // Listeners are attached only on this path, after data with coordinates was found.
        binding.secondaryFab.setOnClickListener(v -> handleActionClick(v));
        binding.primaryFab.setOnClickListener(this::onFilterClick);
        return view;
    }

    /**
     * Runs the secondary button's configured action through the view model, with no data object
     * attached.
     */
    private void handleActionClick(View v) {
        ActionParams actionParams = viewInfo.getActionParams();
        viewModel.triggerAction(v, actionParams, null);
    }

    /**
     * Opens the search/filter screen with only the searchable items and the last filter selection;
     * the answer arrives in onActivityResult under SEARCH_FILTER_REQUEST_CODE.
     */
    private void onFilterClick(View view) {
        SearchFilterDataHolder searchFilterDataHolder = new SearchFilterDataHolder();
        // Items the view model rejects for search are left out; items that are not maps are always
        // sent.
        searchFilterDataHolder.setSearchFilterData(filterSearchable(mapViewDataHolder.getMapViewData()));
        Intent intent = new Intent(getActivity(), SearchFilterActivity.class);
        intent.putExtra("SearchFilterDataHolder", searchFilterDataHolder);
        // Null on the first open, before any filter result has arrived.
        intent.putExtra("SelectedHashMap", selectedHashMap);
        intent.putExtra("searchFilterInfoName", NearbyMapsViewFragment.class.getSimpleName());
        intent.putExtra("activityEnterAnimation", searchFilterViewInfo.getHowToOpen());
        intent.putExtra("activityExitAnimation", searchFilterViewInfo.getHowToClose());
        startActivityForResult(intent, IntentFactory.SEARCH_FILTER_REQUEST_CODE);
    }

    /**
     * MapView needs onCreate with the saved state before use, and the lifecycle overrides below
     * forward resume, pause, stop and destroy to it. getMapAsync later hands the map to
     * onMapReady.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = binding.map;
        mapView.onCreate(savedInstanceState);
        MapsInitializer.initialize(getContext());
        mapView.getMapAsync(this);
    }

    /**
     * Swiping the pager selects the marker whose index equals the new page position; while the map
     * is missing, the swipe is ignored.
     */
    private void initPager() {
        RecyclerViewPager pager = binding.markerPager;
        pager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                if (googleMap != null) {
                    selectMarker(newPosition);
                }
            }
        });
    }

    /**
     * Turns each point into JSON through Gson and keeps it only when the view model extracts
     * coordinates with the configured field name and format. For example, four points where one
     * lacks that field leave three, in their original order. Points that fail to convert are
     * skipped. The field holder is updated in place and also returned.
     */
    private MapViewDataHolder prepareMapViewData(String mapViewDataProvider, List<Object> currentMapViewData) {
        // Reports through the navigator when both the provider and the holder are missing.
        if (AndroidHelpers.isNull(mapViewDataProvider) && AndroidHelpers.isNull(mapViewDataHolder)) {
            AnalyticsLogger.logVerbose("Both MapView data provider & MapView data is missing. Please make sure that, you are calling newInstance method of this fragment to create a new instance.");
            viewModel.getNavigator().onError("Both MapView data provider & MapView data is missing. Please make sure that, you are calling newInstance method of this fragment to create a new instance.");
        }
        AnalyticsLogger.logVerbose("**** mapViewInfo : " + AppConstants.gson.toJson(mapViewInfo));

        String markerCoordinatesFieldName = mapViewInfo.getMarkerCoordinatesFieldName();
        String locationFormat = mapViewInfo.getLocationFormat();
        Gson gson = new Gson();
        List<Object> markerListWithLocationData = new ArrayList<>();
        for (Object obj : currentMapViewData) {
            try {
                JSONObject nearByPointData = new JSONObject(gson.toJson(obj));
                LatLng nearByPointCoordinates = viewModel.getJsonLatLng(nearByPointData, markerCoordinatesFieldName, locationFormat);
                AnalyticsLogger.logVerbose("**** nearByPointData : " + AppConstants.gson.toJson(obj));
                if (AndroidHelpers.isNotNull(nearByPointCoordinates)) markerListWithLocationData.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AnalyticsLogger.logVerbose("**** markerListWithLocationData : " + AppConstants.gson.toJson(markerListWithLocationData));
        mapViewDataHolder.setMapViewData(markerListWithLocationData);
        return mapViewDataHolder;
    }

    /**
     * The observer is tied to the fragment's lifecycle and captures currentMapViewData, so each
     * update reads the changed point from that same list by position.
     */
    private void subscribeLiveTracking(String mapViewDataProvider, List<Object> currentMapViewData) {
        AnalyticsLogger.logInfoWithTag("NearbyMapsViewFragment", "updateLiveTrackingMapView : mapViewDataHolder : " + mapViewDataProvider);
        viewModel.subscribeToLiveDataProvider(mapViewDataProvider);
        viewModel.getDataStatus().observe(this, listDataStatus -> onLiveDataUpdated(currentMapViewData, listDataStatus));
    }

    /**
     * On success, the updated position indexes into the captured list. If that point has
     * coordinates, the holder takes the whole list, the adapter is created on the first update or
     * has just that card refreshed afterwards, and all markers are re-rendered. Errors go to
     * onError with the exception message.
     */
    private void onLiveDataUpdated(List<Object> currentMapViewData, DataStatus<MapViewDataHolder> listDataStatus) {
        if (listDataStatus instanceof DataStatus.Error) {
            onError(((DataStatus.Error) listDataStatus).getException().getMessage());
        } else {
            // Any status that is not an Error is treated as a Success.
            MapViewDataHolder updatedDataHolder = ((DataStatus.Success<MapViewDataHolder>) listDataStatus).getData();
            try {
                mapViewDataHolder = AndroidHelpers.isNull(mapViewDataHolder) ? new MapViewDataHolder() : mapViewDataHolder;
                Object currentDataObject = currentMapViewData.get(updatedDataHolder.getUpdatedPosition());
                String markerCoordinatesFieldName = mapViewInfo.getMarkerCoordinatesFieldName();
                String locationFormat = mapViewInfo.getLocationFormat();
                JSONObject currentMapViewDataObj = new JSONObject(new Gson().toJson(currentDataObject));
                LatLng currentCoordinates = viewModel.getJsonLatLng(currentMapViewDataObj, markerCoordinatesFieldName, locationFormat);
                if (AndroidHelpers.isNotNull(currentCoordinates)) {
                    mapViewDataHolder.setMapViewData(currentMapViewData);
                    if (AndroidHelpers.isNull(adapter)) {
                        setupAdapter(currentMapViewData);
                    } else {
                        adapter.notifyItemChanged(updatedDataHolder.getUpdatedPosition());
                    }
                    AnalyticsLogger.logInfoWithTag("NearbyMapsViewFragment", "updateLiveTrackingMapView mapViewData : " + currentMapViewData);
                    renderMarkers(currentMapViewData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Observes the provider result with the fragment as lifecycle owner.
     */
    private void loadMapData(@NonNull String mapViewDataProvider, String dataProviderInput, List<Object> currentMapViewData) {
        viewModel.loadMapViewData(mapViewDataProvider, dataProviderInput).observe(this, listDataStatus -> onMapViewDataLoaded(currentMapViewData, listDataStatus));
    }

    /**
     * Progress is hidden before either outcome is handled.
     */
    private void onMapViewDataLoaded(List<Object> currentMapViewData, DataStatus<MapViewDataHolder> listDataStatus) {
        viewModel.hideProgress();
        if (listDataStatus instanceof DataStatus.Error) {
            onError(((DataStatus.Error) listDataStatus).getException().getMessage());
        } else {
            // A local holder that shadows the field: cards are built from the list passed in,
            // markers from the loaded data, and the field keeps its old value.
            MapViewDataHolder mapViewDataHolder = ((DataStatus.Success<MapViewDataHolder>) listDataStatus).getData();
            setupAdapter(currentMapViewData);
            renderMarkers(mapViewDataHolder.getMapViewData());
        }
    }

    /**
     * Each call creates a fresh adapter and replaces the pager's, holding only the items
     * filterBottomCards keeps.
     */
    private void setupAdapter(List<Object> currentMapViewData) {
        adapter = new NearbyCardsAdapter(getContext(), viewModel, viewInfo, filterBottomCards(currentMapViewData));
        binding.markerPager.setAdapter(adapter);
    }

    /**
     * Map items pass only when their isBottomCardShowForMarker entry is true; other items always
     * pass. For example, [map with true, map with false, map without the key, plain object] gives
     * [map with true, plain object]. Map items must be HashMaps and the flag a non-null Boolean,
     * or the casts throw.
     */
    private List<Object> filterBottomCards(List<Object> currentMapViewData) {
        List<Object> filtered = new ArrayList<>();
        for (Object data : currentMapViewData) {
            if (data instanceof Map) {
                Map markData = (HashMap) data;
                if (markData.containsKey("isBottomCardShowForMarker") && (Boolean) markData.get("isBottomCardShowForMarker")) {
                    filtered.add(data);
                }
            } else {
                filtered.add(data);
            }
        }
        return filtered;
    }

    /**
     * Keeps non-map items, and map items the view model accepts for search, in their original
     * order; map items must be HashMaps for the cast.
     */
    private List<Object> filterSearchable(List<Object> currentMapViewData) {
        List<Object> filtered = new ArrayList<>();
        for (Object data : currentMapViewData) {
            if (data instanceof Map) {
                HashMap markData = (HashMap) data;
                if (!viewModel.isSearchFilterApplicable(markData)) {
                    continue;
                }
            }
            filtered.add(data);
        }
        return filtered;
    }

    /**
     * Rebuilds every marker from the given list. It returns without touching the current markers
     * when the list is empty or the map is not ready.
     */
    private void renderMarkers(List<Object> nearByPointList) {
        if (AndroidHelpers.isNullOrEmptyList(nearByPointList) || googleMap == null) {
            AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "renderMapViewData nearByPointList : " + nearByPointList);
            return;
        }

        String markerIconFieldName = mapViewInfo.getMarkerIconFieldName();
        String markerCoordinatesFieldName = mapViewInfo.getMarkerCoordinatesFieldName();
        String locationFormat = mapViewInfo.getLocationFormat();
        String markerTextFieldName = mapViewInfo.getMarkerTextFieldName();
        String markerText;
        // Default pin background and unselected text colour, used for points without an icon URL.
        Drawable markerBackground = ContextCompat.getDrawable(getContext(), R.drawable.ic_location_pin_solid_red);
        String markerTextColor = getMarkerTextColor(false);
        Gson gson = new Gson();
        JSONObject nearByPointData;
        LatLng nearByPointCoordinates;
        String markerIcon;

        // Old markers are removed from the map and dropped along with their data, and the
        // selection is reset, so indexes restart at 0 for this render.
        for (Marker oldMarker : markers) {
            oldMarker.remove();
        }
        markers.clear();
        nearByPointDataList.clear();
        selectedMarkerIndex = -1;

        List<LatLng> nearByPointCoordinatesList = new ArrayList<>();
        // Counts only rendered points. It is both the marker index and, when no label field is
        // set, the label minus one: with points 1 and 3 visible and point 2 hidden, the labels are
        // 1 and 2.
        int i = 0;
        for (Object obj : nearByPointList) {
            try {
                nearByPointData = new JSONObject(gson.toJson(obj));
                nearByPointCoordinates = viewModel.getJsonLatLng(nearByPointData, markerCoordinatesFieldName, locationFormat);
                // A point needs both coordinates and the view model's visibility check to get a
                // marker.
                if (AndroidHelpers.isNotNull(nearByPointCoordinates) && viewModel.isMarkerVisible(nearByPointData)) {
                    markerIcon = viewModel.getJsonString(nearByPointData, markerIconFieldName);
                    // The per-point icon URL comes first, then the config's default icon; an empty
                    // result falls back to the local pin below.
                    markerIcon = AndroidHelpers.isNotEmptyString(markerIcon) ? markerIcon : mapViewInfo.getMarkerIcon();

                    markerText = viewModel.getJsonStringValue(nearByPointData, markerTextFieldName);
                    markerText = AndroidHelpers.isNotNull(markerText) ? markerText : String.valueOf(i + 1);

                    // With an icon URL, the marker is added only after Glide finishes, so it joins
                    // markers later than those added directly in the other branch.
                    if (AndroidHelpers.isNotEmptyString(markerIcon)) {
                        setMarkerWithDynamicIcon(nearByPointCoordinates, markerText, i, markerIcon, obj);
                    } else {
                        setMarker(nearByPointCoordinates, markerText, markerTextColor, i, markerBackground, obj);
                    }

                    nearByPointCoordinatesList.add(nearByPointCoordinates);
                    i++;
                    // Cleared at the start of each render, so the list index matches the new
                    // markers, whose indexes restart at 0.
                    nearByPointDataList.add(obj);
                }
            } catch (JSONException e) {
                AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "renderMapViewData JSONException : " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Selects the first marker two seconds later; if no marker exists in markers by then,
        // selectMarker returns without effect.
        Handler handler = new Handler();
        handler.postDelayed(this::selectFirstMarker, 2000);
        // Fits the camera to the rendered points only.
        AndroidHelpers.fitMapToRoute((AppCompatActivity) getActivity(), googleMap, nearByPointCoordinatesList);
        if (mapViewInfo.isPolylineRequired()) {
            // Routes always come from the holder's full data, not from the list given to this
            // method, so a filtered render still draws routes for all points.
            renderPolylines(mapViewDataHolder.getMapViewData(), nearByPointCoordinatesList, markerCoordinatesFieldName, locationFormat);
        }
    }

    /**
     * Builds the route list from an optional start point, which the view model marks as the user's
     * own, followed by every point flagged for a polyline, in data order.
     */
    private void renderPolylines(List<Object> mapViewData, List<LatLng> nearByPointCoordinatesList, String markerCoordinatesFieldName, String locationFormat) {
        List<LatLng> polylineCoordinatesList = new ArrayList<>();
        JSONObject nearByPoint;

        Gson gson = new Gson();
        Boolean isPolylineClosed = false;
        // The route counts as closed when the first and last items have the same string form of
        // their "locations" entry. Items here must be HashMaps holding that key.
        if (AndroidHelpers.isNotEmptyList(mapViewData)) {
            HashMap firstPoint = (HashMap) mapViewData.get(0);
            String firstPointLocation = firstPoint.get("locations").toString();
            HashMap lastPoint = (HashMap) mapViewData.get(mapViewData.size() - 1);
            String lastPointLocation = lastPoint.get("locations").toString();
            if (firstPointLocation.equals(lastPointLocation)) {
                isPolylineClosed = true;
            }
        }

        // Slot 0 is reserved for the start point and is filled or dropped while walking the data
        polylineCoordinatesList.add(null);
        for (Object obj : mapViewData) {
            try {
                nearByPoint = new JSONObject(gson.toJson(obj));
                LatLng nearByPointCoordinates = viewModel.getJsonLatLng(nearByPoint, markerCoordinatesFieldName, locationFormat);
                // A me-point flagged for a polyline fills the start slot; one that is not flagged
                // removes that slot, shifting the list.
                if (viewModel.isMePoint(nearByPoint)) {
                    if (viewModel.needsPolyline(nearByPoint)) {
                        polylineCoordinatesList.set(0, nearByPointCoordinates);
                    } else {
                        polylineCoordinatesList.remove(0);
                    }
                } else if (viewModel.needsPolyline(nearByPoint)) {
                    polylineCoordinatesList.add(nearByPointCoordinates);
                }
            } catch (JSONException e) {
                AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "renderMapViewData : JSONException : " + e.getMessage());
                e.printStackTrace();
            }
        }

        // The count includes the start slot, so [start, A] and [null, A, B] both pass. A null
        // start slot is then dropped, so [null, A, B] becomes [A, B].
        if (polylineCoordinatesList.size() > 1) {
            if (AndroidHelpers.isNull(polylineCoordinatesList.get(0))) polylineCoordinatesList.remove(0);
            drawPolylines(polylineCoordinatesList, mCurrentLocation);
            if (isPolylineClosed) {
                // Closed routes are kept with their source data in the two parallel lists.
                polylineSegments.add(polylineCoordinatesList);
                polylineSourceLists.add(mapViewData);
            }
        }
        // Schedules selection of marker 0 again and refits the camera: to the marker points when
        // any exist, otherwise to the route points.
        if (AndroidHelpers.isNotEmptyList(nearByPointCoordinatesList)) {
            new Handler().postDelayed(this::selectFirstMarkerAfterRender, 2000);
            AndroidHelpers.fitMapToRoute((AppCompatActivity) getActivity(), googleMap, nearByPointCoordinatesList);
        } else if (AndroidHelpers.isNotEmptyList(polylineCoordinatesList)) {
            AndroidHelpers.fitMapToRoute((AppCompatActivity) getActivity(), googleMap, polylineCoordinatesList);
        }
    }

    /**
     * Both delayed callbacks select index 0; whichever runs second finds selectedMarkerIndex
     * already at 0 and returns at once.
     */
    private void selectFirstMarkerAfterRender() {
        selectMarker(0);
    }

    private void selectFirstMarker() {
        selectMarker(0);
    }

    /**
     * The request list starts with the current location when it is known, followed by the route
     * points.
     */
    private void drawPolylines(List<LatLng> nearByPointCoordinatesList, Coordinate mCurrentLocation) {
        List<LatLng> polylineCoordinatesList = new ArrayList<>();
        if (AndroidHelpers.isNotNull(mCurrentLocation)) {
            polylineCoordinatesList.add(AndroidHelpers.coordinateToLatLng(mCurrentLocation));
        }
        polylineCoordinatesList.addAll(nearByPointCoordinatesList);

        // Five colours, cycled by segment position.
        final int[] colorArray = {R.color.colorBlue, R.color.colorRed, R.color.colorGreen, R.color.colorBlack, R.color.colorOrange};


        // Re-reads the config, which also resets viewInfoName and viewInfo. With the flag set, the
        // route is drawn as one segment straight from its points, without the current location.
        // Otherwise the view model supplies direction segments for the list that includes the
        // location, and every emission draws them.
        if (loadViewInfo().isDrawPolylineViaHaversine()) {
            List<List<LatLng>> polylineList = new ArrayList<>();
            polylineList.add(nearByPointCoordinatesList);
            drawPolylineSegments(polylineList, -1, colorArray);
        } else {
            viewModel.getDirectionPolylines(polylineCoordinatesList).observe(getViewLifecycleOwner(), new Observer<List<List<LatLng>>>() {
                @Override
                public void onChanged(@Nullable List<List<LatLng>> polylineList) {
                    // An index of -1 matches no segment, so none is animated.
                    drawPolylineSegments(polylineList, -1, colorArray);
                }
            });
        }
    }

    /**
     * Draws each segment as a coloured base line with an arrow end cap, plus a transparent twin
     * line. Only the segment at selectedIndex gets its points through animateRouteSwap; every
     * other segment gets them directly on the base line. A null list or a missing map draws
     * nothing.
     */
    private void drawPolylineSegments(List<List<LatLng>> polylineList, int selectedIndex, final int[] colorArray) {
        if (polylineList == null || googleMap == null) return;

        for (int i = 0; i < polylineList.size(); i++) {
            List<LatLng> points = polylineList.get(i);

            // The segment colour is colorArray[i % 5], so the sixth segment (i = 5) reuses blue.
            // The arrow cap is tinted the same colour, with reference stroke width 25.
            Polyline polylineBase = googleMap.addPolyline(new PolylineOptions()
                    .width(10f)
                    .geodesic(true)
                    .color(ContextCompat.getColor(getContext(), colorArray[i % 5]))
                    .startCap(new SquareCap())
                    .endCap(new CustomCap(createArrowBitmapDescriptor(requireContext(), ContextCompat.getColor(requireContext(), colorArray[i % 5])), 25)
                    ).jointType(JointType.ROUND));

            // Unselected segments get their points at once.
            if (selectedIndex != i) {
                polylineBase.setPoints(points);
            }

            // Stays without points unless its segment is selected, so for unselected segments it
            // draws nothing.
            Polyline polylineAnim = googleMap.addPolyline(new PolylineOptions()
                    .width(10f)
                    .geodesic(true)
                    .color(Color.TRANSPARENT)
                    .startCap(new SquareCap())
                    .endCap(new CustomCap(createArrowBitmapDescriptor(requireContext(), ContextCompat.getColor(requireContext(), colorArray[i % 5])), 10))
                    .jointType(JointType.ROUND));

            if (selectedIndex == i) {
                AndroidHelpers.animateRouteSwap(polylineBase, polylineAnim, points);
            }
        }
    }

    /**
     * Tints the arrow drawable with SRC_ATOP, so its opaque pixels take the colour and transparent
     * ones stay clear, then paints it at its intrinsic size into an ARGB_8888 bitmap for use as a
     * cap. The drawable needs a positive intrinsic width and height, since createBitmap rejects
     * zero sizes.
     */
    public BitmapDescriptor createArrowBitmapDescriptor(Context context, int color) {
        // Get original drawable
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_ride_arrow);

        // Set bounds
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // Apply color filter
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Create bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        // Draw onto bitmap
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        // Return as BitmapDescriptor
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Stretches the dialog window to match its parent in both directions and pads the map
     * container by 24 dp on every side. onResume calls it only while the fragment is shown as a
     * dialog.
     */
    private void setFullScreenDialog() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

        int paddingValue = ScreenUtils.dpToPx(24.0F);
        binding.mapContainer.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }

    /**
     * Ignores a request for the marker already selected, and any index at or past the marker count
     * or the card count; with five markers and three cards, index 4 is ignored.
     */
    private void selectMarker(int index) {
        if (selectedMarkerIndex == index) return;
        if (index >= markers.size() || adapter.getItemCount() <= index) return;

        try {
            // The data lookup by index relies on nearByPointDataList being in marker-index order.
            Object nearbyPointDataObject = nearByPointDataList.get(index);
            if (nearbyPointDataObject == null) return;

            Gson gson = new Gson();

            JSONObject nearByPointData = new JSONObject(gson.toJson(nearbyPointDataObject));
            String markerCoordinatesFieldName = mapViewInfo.getMarkerCoordinatesFieldName();
            String locationFormat = mapViewInfo.getLocationFormat();

            LatLng nearByPointCoordinates = viewModel.getJsonLatLng(nearByPointData, markerCoordinatesFieldName, locationFormat);
            if (AndroidHelpers.isNotNull(nearByPointCoordinates)) {
                // The previous marker is restored before the new one is styled, because
                // deselectMarker reads selectedMarkerIndex, which selectMarkerView then
                // overwrites.
                if (selectedMarkerIndex != -1) {
                    Object lastnearByPointDataObj = nearByPointDataList.get(selectedMarkerIndex);
                    JSONObject lastNearByPointData = new JSONObject(gson.toJson(lastnearByPointDataObj));
                    deselectMarker(lastNearByPointData);
                }
                selectMarkerView(index, nearByPointData);
                // Moves the camera to the point but keeps the current zoom.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(nearByPointCoordinates, googleMap.getCameraPosition().zoom);
                googleMap.animateCamera(cameraUpdate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the new selection before the marker lookup, so the index is stored even when no
     * marker with it exists yet. The icon comes from the point's selected-icon field, then the
     * config's selected icon, then the point's normal icon field. The label comes from the text
     * field, else index plus one, matching the label given at render.
     */
    private void selectMarkerView(int index, JSONObject nearByPoint) {
        if (AndroidHelpers.isNull(getContext())) return;
        if (selectedMarkerIndex >= markers.size()) return;

        String markerTextFieldName = mapViewInfo.getMarkerTextFieldName();
        String markerIconFieldName = mapViewInfo.getMarkerIconFieldName();

        selectedMarkerIndex = index;

        String selectedMarkerIconFieldName = mapViewInfo.getSelectedMarkerIconFieldName();

        String icon = viewModel.getJsonString(nearByPoint, selectedMarkerIconFieldName);
        icon = AndroidHelpers.isNotEmptyString(icon) ? icon : mapViewInfo.getSelectedMarkerIcon();

        String text = viewModel.getJsonStringValue(nearByPoint, markerTextFieldName);
        text = AndroidHelpers.isNotNull(text) ? text : String.valueOf(selectedMarkerIndex + 1);
        Marker marker = findMarkerByIndex(index);

        if (AndroidHelpers.isNull(marker)) return;

        if (AndroidHelpers.isNotEmptyString(icon)) {
            loadMarkerIcon(marker, icon, text, true, true);
        } else {
            String markerIcon = viewModel.getJsonString(nearByPoint, markerIconFieldName);
            loadMarkerIcon(marker, markerIcon, text, true, true);
        }
    }

    /**
     * Must run while selectedMarkerIndex still holds the old index. It restores the normal icon
     * (point field, then config default) and the label, whose fallback of index plus one equals
     * the label the marker got at render.
     */
    private void deselectMarker(JSONObject lastNearByPoint) {
        String markerTextFieldName = mapViewInfo.getMarkerTextFieldName();
        String markerIconFieldName = mapViewInfo.getMarkerIconFieldName();
        String icon = viewModel.getJsonString(lastNearByPoint, markerIconFieldName);
        icon = AndroidHelpers.isNotEmptyString(icon) ? icon : mapViewInfo.getMarkerIcon();

        String text = viewModel.getJsonStringValue(lastNearByPoint, markerTextFieldName);
        text = AndroidHelpers.isNotNull(text) ? text : String.valueOf(selectedMarkerIndex + 1);
        Marker marker = findMarkerByIndex(selectedMarkerIndex);

        if (AndroidHelpers.isNotNull(marker))
            loadMarkerIcon(marker, icon, text, false, false);
    }

    /**
     * Loads the icon through Glide and, on success, draws it with the label into a bitmap via
     * IconGenerator, using the selected or normal text colour. On failure the local red pin is
     * used instead. The marker update is posted to the UI thread, and returning false leaves
     * Glide's normal handling in place. Nothing changes once the fragment has no activity.
     */
    private void loadMarkerIcon(Marker marker, String markerIcon, String markerText, boolean isIconSelected, boolean isTextSelected) {
        IconGenerator iconGenerator = new IconGenerator(getContext());
        Glide.with(getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(markerIcon)
                .apply(new RequestOptions())
                .listener(new RequestListener<Drawable>() {
                    // The last icon built, read by applyIcon when the posted update runs.
                    private Bitmap iconBitmap;
                    private String markerTextColor = null;
                    private final String text = markerText;

                    // Returns the bitmap as is, so a selected icon differs from a normal one only
                    // by its text colour.
                    private Bitmap adjustSelectedIcon(Bitmap bitmap) {
                        return bitmap;
                    }

                    // Paints the drawable at its intrinsic size into a new bitmap and wraps that
                    // bitmap in a BitmapDrawable using the fragment's resources.
                    private Drawable toBitmapDrawable(Drawable drawable) {
                        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        Bitmap.createScaledBitmap(bitmap, ScreenUtils.dpToPx(45.0F), ScreenUtils.dpToPx(45.0F), true);
                        return new BitmapDrawable(getResources(), bitmap);
                    }

                    private void applyDrawableIcon(Marker markerToUpdate, IconGenerator generator, Drawable drawable) {
                        markerToUpdate.setIcon(BitmapDescriptorFactory.fromBitmap(generator.makeIcon(drawable, text, markerTextColor)));
                    }

                    private void applyIcon(Marker markerToUpdate) {
                        markerToUpdate.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        if (AndroidHelpers.isNull(getActivity())) return false;
                        markerTextColor = getMarkerTextColor(isTextSelected);
                        Bitmap icon = iconBitmap = iconGenerator.makeIcon(resource, text, markerTextColor);
                        if (isIconSelected) {
                            iconBitmap = adjustSelectedIcon(icon);
                        }
                        getActivity().runOnUiThread(() -> applyIcon(marker));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        AnalyticsLogger.logWarning(NearbyMapsViewFragment.class.getSimpleName(), "Unable to load marker icon from the specified URL.");
                        if (AndroidHelpers.isNull(getActivity())) return false;

                        markerTextColor = getMarkerTextColor(isTextSelected);
                        Drawable resource = ContextCompat.getDrawable(getActivity(), R.drawable.ic_location_pin_solid_red);
                        // Selected markers get a bitmap-backed copy of the pin; unselected ones
                        // use the pin drawable directly.
                        Drawable selectedResource = isIconSelected ? toBitmapDrawable(resource) : null;
                        Drawable iconDrawable = AndroidHelpers.isNotNull(selectedResource) ? selectedResource : resource;
                        getActivity().runOnUiThread(() -> applyDrawableIcon(marker, iconGenerator, iconDrawable));
                        return false;
                    }
                }).submit();
    }

    /**
     * Fetches the icon, then adds the marker on the UI thread with that icon as its background. A
     * failed fetch adds the marker with the local red pin instead, so every point still gets a
     * marker unless the activity is gone. The text colour is the unselected one, taken before the
     * load starts, and markerId is passed through so the tag index stays correct.
     */
    private void setMarkerWithDynamicIcon(LatLng markerPosition, String markerText, Integer markerId, String markerIcon, Object mapViewDataObj) {
        if (AndroidHelpers.isNull(getContext())) {
            AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "setMarkerWithDynamicIcon : Context Null");
            return;
        }
        String markerTextColor = getMarkerTextColor(false);
        Glide.with(getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(markerIcon)
                .apply(new RequestOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        if (AndroidHelpers.isNull(getActivity())) return false;
                        getActivity().runOnUiThread(() -> setMarker(markerPosition, markerText, markerTextColor, markerId, resource, mapViewDataObj));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "Unable to load marker icon from the specified URL.");
                        if (AndroidHelpers.isNull(getActivity())) return false;

                        Drawable resource = ContextCompat.getDrawable(getActivity(), R.drawable.ic_location_pin_solid_red);
                        getActivity().runOnUiThread(() -> setMarker(markerPosition, markerText, markerTextColor, markerId, resource, mapViewDataObj));
                        return false;
                    }
                }).submit();
    }

    /**
     * Adds the marker, tags it with its index and data, and tracks it in markers. A null data
     * object is replaced with an empty Object, so the tag always carries a value. Any exception,
     * including one from a missing map, is caught and logged.
     */
    private void setMarker(LatLng nearByPointCoordinates, String markerText, String markerTextColor, Integer markerIndex, Drawable markerBackground, Object mapViewDataObj) {
        AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "setMarker : nearByPointCoordinates : " + nearByPointCoordinates.toString()
                + " : markerText : " + markerText + " : markerTextColor : " + markerTextColor + " : mapViewDataObj : " + mapViewDataObj);
        try {
            Marker marker = googleMap.addMarker(buildMarkerOptions(markerText, markerTextColor, nearByPointCoordinates, markerBackground));
            if (AndroidHelpers.isNull(mapViewDataObj)) {
                AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "setMarker : nearByPointCoordinates :  mapViewDataObj : " + mapViewDataObj);
                mapViewDataObj = new Object();
            }
            HashMap<String, Object> markerDataMap = new HashMap<>();
            markerDataMap.put("markerIndex", markerIndex);
            markerDataMap.put("markerDataObject", mapViewDataObj);
            marker.setTag(markerDataMap);

            markers.add(marker);

            // The map holds only one click listener, so each call replaces the previous one; all
            // of them behave alike.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    HashMap<String, Object> markerDataMap = (HashMap<String, Object>) marker.getTag();
                    Integer markerIndex = (Integer) markerDataMap.get("markerIndex");
                    // Highlights the clicked marker by its tagged index.
                    selectMarker((Integer) markerDataMap.get("markerIndex"));
                    if (markerDataMap.get("markerDataObject") instanceof Map) {
                        HashMap<String, Object> markerData = (HashMap) markerDataMap.get("markerDataObject");
                        // For map data, the pager scrolls to the card at the marker's index only
                        // when the bottom-card flag is true.
                        if (markerData.containsKey("isBottomCardShowForMarker")
                                && (Boolean) markerData.get("isBottomCardShowForMarker")) {
                            binding.markerPager.getLayoutManager().smoothScrollToPosition(binding.markerPager, new RecyclerView.State(), markerIndex);
                        }

                        if (markerData.containsKey("isInfowWindowShow") && (Boolean) markerData.get("isInfowWindowShow")) {
                            // Returning false lets the map run its default handling, which shows
                            // the info window. Returning true below consumes the click, so no info
                            // window appears.
                            return false;
                        }
                    } else {
                        // Non-map data always scrolls the pager.
                        binding.markerPager.getLayoutManager().smoothScrollToPosition(binding.markerPager, new RecyclerView.State(), markerIndex);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
            AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "setMarker : nearByPointCoordinates :  Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Searches by the tagged index rather than by list position, since markers are appended in the
     * order they are added. Returns null when no marker with that index exists yet.
     */
    private Marker findMarkerByIndex(int markerIndex) {
        for (Marker marker : markers) {
            if (((HashMap<String, Object>) marker.getTag()).get("markerIndex").equals(markerIndex))
                return marker;
        }

        return null;
    }

    /**
     * Draws the label over the background into a bitmap and anchors the marker at the point the
     * generator reports.
     */
    @NonNull
    private MarkerOptions buildMarkerOptions(CharSequence markerText, String markerTextColor, LatLng nearByPointCoordinates, Drawable markerBackground) {
        IconGenerator iconGenerator = new IconGenerator(getContext());
        Bitmap icon = iconGenerator.makeIcon(markerBackground, markerText, markerTextColor);
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                .position(nearByPointCoordinates)
                .anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV());
    }

    /**
     * The fragment tag keys the config. Sets viewInfoName and viewInfo as side effects and returns
     * the nested map config, which must exist for that tag.
     */
    private MapViewInfo loadViewInfo() {
        viewInfoName = getTag();
        viewInfo = viewModel.getViewConfigPref().getNearbyPointsViewInfoByName(viewInfoName);
        return viewInfo.getMapViewInfo();
    }

    /**
     * Selected labels use the configured selected colour or opaque black, #FF000000. Normal labels
     * use the configured colour or opaque white, #FFFFFFFF. Both are ARGB hex.
     */
    private String getMarkerTextColor(boolean isSelected) {
        return isSelected ? AndroidHelpers.isNotEmptyString(mapViewInfo.getSelectedMarkerTextColor()) ? mapViewInfo.getSelectedMarkerTextColor() : "#FF000000"
                : AndroidHelpers.isNotEmptyString(mapViewInfo.getMarkerTextColor()) ? mapViewInfo.getMarkerTextColor() : "#FFFFFFFF";
    }

    /**
     * A config entry under the tag shows the filter button; otherwise the entry stored under this
     * class's simple name is used and the button is hidden. Needs the viewInfoName set by
     * loadViewInfo.
     */
    private SearchFilterViewInfo loadSearchFilterInfo() {
        SearchFilterViewInfo searchFilterViewInfo;
        if (AndroidHelpers.isNotEmptyString(viewInfoName) && AndroidHelpers.isNotNull(viewModel.getViewConfigPref().getSearchFilterInfoByName(viewInfoName))) {
            searchFilterViewInfo = viewModel.getViewConfigPref().getSearchFilterInfoByName(viewInfoName);
            binding.primaryFab.setVisibility(View.VISIBLE);
        } else {
            searchFilterViewInfo = viewModel.getViewConfigPref().getSearchFilterInfoByName(NearbyMapsViewFragment.class.getSimpleName());
            binding.primaryFab.setVisibility(View.GONE);
        }
        return searchFilterViewInfo;
    }

    @Override
    public NearbyMapsViewModel getViewModel() {
        // A ViewModelProvider keyed by this fragment returns the same instance on each call, so
        // repeated calls share one view model.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(NearbyMapsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_maps_view_fragment;
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected String getScreenName() {
        throw new AbstractMethodError();
    }

    /**
     * MapView needs each lifecycle call forwarded. The full-screen window setup runs on every
     * resume while the fragment is shown as a dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (AndroidHelpers.isNotNull(getDialog())) {
            setFullScreenDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Handles events fired when marker windows are clicked.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        try {
            // The tag must be the HashMap built in setMarker, holding HashMap data. Any cast or
            // null failure lands in the catch and shows the generic error key.
            HashMap<String, Object> markerDataMap = (HashMap<String, Object>) marker.getTag();
            if (markerDataMap.containsKey("markerDataObject")) {
                // The point's whole data map is passed to the web view activity.
                HashMap<String, Object> webviewDataMap = (HashMap<String, Object>) markerDataMap.get("markerDataObject");
                Intent intent = new Intent(getActivity(), DistaWebViewActivity.class);
                intent.putExtra("WebViewData", webviewDataMap);
                startActivity(intent);
            }
        } catch (Exception exception) {
            AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "onInfoWindowClick : Exception : " + exception.getMessage());
            viewModel.getNavigator().onError("somethingWentWrong");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Clears anything already drawn, turns on the my-location layer and button, and installs
        // this fragment as the info-window click listener. setMyLocationEnabled needs location
        // permission to be granted already.
        this.googleMap = googleMap;
        googleMap.clear();
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Markers, the info window adapter, the pager and the adapter are set up only when data
        // exists. The adapter is set right after rendering, before the two-second delayed
        // selection reads its item count.
        if (AndroidHelpers.isNotNull(mapViewDataHolder) && AndroidHelpers.isNotEmptyList(mapViewDataHolder.getMapViewData())) {
            renderMarkers(mapViewDataHolder.getMapViewData());
            googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getContext(), viewModel));
            initPager();
            setupAdapter(mapViewDataHolder.getMapViewData());
        }
    }

    /**
     * Ignored until both the adapter and the map exist. If the point at dataPosition in
     * currentMapViewData has coordinates, the holder takes that list, the card at dataPosition is
     * refreshed, and markers are rebuilt from mapViewData, a separate list.
     */
    public void updateMapViewData(List<Object> currentMapViewData, int dataPosition, List<Object> mapViewData) {
        try {
            if (AndroidHelpers.isNotNull(adapter) && AndroidHelpers.isNotNull(googleMap)) {
                mapViewDataHolder = AndroidHelpers.isNull(mapViewDataHolder) ? new MapViewDataHolder() : mapViewDataHolder;
                Object currentDataObject = currentMapViewData.get(dataPosition);
                JSONObject currentMapViewDataObj = new JSONObject(new Gson().toJson(currentDataObject));
                String markerCoordinatesFieldName = mapViewInfo.getMarkerCoordinatesFieldName();
                String locationFormat = mapViewInfo.getLocationFormat();

                LatLng currentCoordinates = viewModel.getJsonLatLng(currentMapViewDataObj, markerCoordinatesFieldName, locationFormat);
                if (AndroidHelpers.isNotNull(currentCoordinates)) {
                    mapViewDataHolder.setMapViewData(currentMapViewData);
                    adapter.notifyItemChanged(dataPosition);
                    renderMarkers(mapViewData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the action only when the host activity is an EventActivity; otherwise the action is
     * dropped.
     */
    @Override
    public void onActionClicked(View view, ActionParams action, Object object) {
        AnalyticsLogger.logDebugWithTag("NearbyMapsViewFragment", "onActionPerformed : action : " + AppConstants.gson.toJson(action) + " object : " + object);
        if (AndroidHelpers.isNotNull(getActivity()) && getActivity() instanceof EventActivity)
            ((EventActivity) getActivity()).onActionClicked(view, action, object);
    }

    /**
     * Handles the result of the search/filter screen opened with SEARCH_FILTER_REQUEST_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result is expected to carry data, which is read without a null check.
        if (requestCode == IntentFactory.SEARCH_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("FilteredList")) {
                List<Object> filteredList = (List<Object>) data.getSerializableExtra("FilteredList");
                HashMap<String, Object> filteredHashMap = (HashMap<String, Object>) data.getSerializableExtra("FilteredHashMap");
                // A non-empty filter result replaces the remembered selection and shows only those
                // cards. An empty one restores all cards and markers but keeps the earlier
                // selection.
                if (AndroidHelpers.isNotEmptyList(filteredList)) {
                    selectedHashMap = filteredHashMap;
                    adapter.setItems(filteredList);
                } else {
                    adapter.setItems(mapViewDataHolder.getMapViewData());
                    filteredList = mapViewDataHolder.getMapViewData();
                }
                // Markers follow the same list as the cards.
                renderMarkers(filteredList);
            } else if (data.hasExtra("SearchedList")) {
                List<Object> searchedList = (List<Object>) data.getSerializableExtra("SearchedList");
                // Matching uses the search field of the first section only.
                String searchField = ((SearchFilterSectionView) searchFilterViewInfo.getSearchFilterSectionView().get(0)).getSearchFilterInfo().getSearchFieldName();
                int listIndex = 0;
                AtomicInteger cardPosition = new AtomicInteger();
                // Both positions are reset for each searched item, so only the last item decides
                // where the pager scrolls and which marker is selected.
                for(Object object : searchedList) {
                    cardPosition.set(0);
                    if (object instanceof Map) {
                        Map searchFilterData = (Map) object;
                        // A visitSequenceOrder of 11111 stops with an error before any scrolling;
                        // the value must be a Double for the cast.
                        if (searchFilterData.containsKey("visitSequenceOrder") && ((Double) searchFilterData.get("visitSequenceOrder")) == 11111) {
                            onError("Group location is invalid");
                            return;
                        } else {
                            // Finds the position of the first card whose search-field value equals
                            // the searched one. For cards [A, B, C] and a match on B it stops at
                            // 1; with no match it ends at 3.
                            for (Map currentMapViewData : (List<Map>) (List) filterBottomCards(mapViewDataHolder.getMapViewData())) {
                                if (AndroidHelpers.isNotNull(currentMapViewData.get(searchField)) && AndroidHelpers.isNotNull(searchFilterData.get(searchField))
                                        && currentMapViewData.get(searchField).equals(searchFilterData.get(searchField))) {
                                    break;
                                } else {
                                    cardPosition.getAndIncrement();
                                }
                            }

                            // Runs the same search over the rendered marker data, which gives the
                            // marker index; both lists must hold maps here.
                            listIndex = 0;
                            for(Map currentMapViewData : (List<Map>) (List) nearByPointDataList) {
                                if (AndroidHelpers.isNotNull(currentMapViewData.get(searchField)) && AndroidHelpers.isNotNull(searchFilterData.get(searchField))
                                        && currentMapViewData.get(searchField).equals(searchFilterData.get(searchField))) {
                                    break;
                                } else {
                                    listIndex +=1 ;
                                }
                            }
                        }
                    } else {
                        // Plain items are located by equality with the first searched item;
                        // indexOf gives -1 when it is absent.
                        listIndex = nearByPointDataList.indexOf(searchedList.get(0));
                        cardPosition.set(filterBottomCards(mapViewDataHolder.getMapViewData()).indexOf(searchedList.get(0)));
                    }
                }

                // Scrolls to the found card and selects the marker; a marker index equal to the
                // marker count makes selectMarker return without change.
                binding.markerPager.getLayoutManager().smoothScrollToPosition(binding.markerPager, new RecyclerView.State(), cardPosition.get());
                selectMarker(listIndex);
            }
        }
    }

}
