/*
 * A dialog that lets the user choose a point on a map and shows it as coordinate text.
 * locationDetails decides which inputs are offered: place search with autocomplete, a
 * current-location button, and tapping the map. Every path ends in setMapLocation or
 * updateLatLngText, which store the rounded point in selectedLocation, show it and move the
 * camera. The map arrives asynchronously in onMapReady, and mapController stays null until then.
 * Location tracking goes through ContextHelper; it stops at the first delivered location or in
 * onDestroy. locationDetails is read without a null check in onCreateView and onMapReady, so it
 * must be set by then.
 */
package ma.poi.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import dataRepository.backend.templateAPI.models.LocationDetails;

import adapters.PlaceAutocompleteAdapter;

import ma.dista.R;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;

import analytics.AnalyticsLogger;
import analytics.CollectionUtils;

public class DialogGetLocationFragment extends DialogFragment implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener, PlaceSelectionListener, AdapterView.OnItemClickListener, OnCompleteListener<PlaceBufferResponse>, ContextHelper.LocationListener {
  private AutoCompleteTextView searchView;
  private PlaceAutocompleteAdapter autocompleteAdapter;
  private GoogleMap mapController;
  private TextView titleView;
  private TextView latLngView;
  private TextView okButton;
  private TextView clearButton;
  private ImageView currentLocationButton;
  private GeoDataClient placesClient;
  private LatLng selectedLocation;
  private LocationDetails locationDetails;

  /**
   * Autocomplete suggestions are limited to the country code "IN", with no place-type filter.
   */
  private final AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry("IN").setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE).build();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_get_location, container);

    titleView = rootView.findViewById(R.id.tv_dialog_title);
    titleView.setText(BaseApplication.getLanguageValueFromKey("adjustPin"));

    rootView.findViewById(R.id.iv_close).setOnClickListener(this);

    initMap(rootView.findViewById(R.id.mv_google_map));
    searchView = rootView.findViewById(R.id.actv_places_search);
    if(locationDetails.isTypeAhead()) {
      searchView.setVisibility(View.VISIBLE);
      // The Places client and adapter exist only when type-ahead is on; onItemClick needs both and
      // is registered only in this branch.
      placesClient = Places.getGeoDataClient(getActivity(), null);
      autocompleteAdapter = new PlaceAutocompleteAdapter(getContext(), placesClient, null, autocompleteFilter);
      searchView.setAdapter(autocompleteAdapter);
      searchView.setOnItemClickListener(this);
    } else {
      searchView.setVisibility(View.GONE);
    }

    latLngView = rootView.findViewById(R.id.tv_lat_lng);

    currentLocationButton = rootView.findViewById(R.id.iv_current_location);
    if(locationDetails.isCurrentLocation()) {
      currentLocationButton.setVisibility(View.VISIBLE);
      currentLocationButton.setOnClickListener(this);
    } else {
      currentLocationButton.setVisibility(View.GONE);
    }

    okButton = rootView.findViewById(R.id.tv_ok_btn);
    okButton.setText(BaseApplication.getLanguageValueFromKey("ok"));
    okButton.setOnClickListener(this);
    clearButton = rootView.findViewById(R.id.tv_clear);
    clearButton.setText(BaseApplication.getLanguageValueFromKey("clear"));
    clearButton.setOnClickListener(this);
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Window settings go in onStart because the dialog's window exists by then: full width,
    // content height, centred, with a transparent window background. ADJUST_RESIZE shrinks the
    // window when the keyboard opens for the search field.
    requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    requireDialog().getWindow().setGravity(Gravity.CENTER);
    requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//setting transparent background for dialog
    requireDialog().setCancelable(true);
    requireDialog().setCanceledOnTouchOutside(true);
    requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters from ContextHelper so locations are no longer delivered to a destroyed fragment.
    stopLocationTracking();
  }

  @Override
  public void onClick(View v) {
    // OK and close both just dismiss; the chosen point stays in selectedLocation.
    if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_ok_btn) {
      dismiss();
    } else if (v.getId() == R.id.tv_clear) {
      // setMapLocation(null) removes the marker, sets selectedLocation to null and hides the
      // coordinate text.
      searchView.setText("");
      setMapLocation(null);
    } else if (v.getId() == R.id.iv_current_location) {
      startLocationTracking();
    }
  }

  /**
   * Shows the my-location layer but hides the map's own button, since the layout has its own
   * current-location button. Returns early before the map is ready and swallows the
   * SecurityException thrown without location permission.
   */
  private void enableMyLocationWithoutButton() {
    try {
      if(mapController == null) return;
      mapController.setMyLocationEnabled(true);
      mapController.getUiSettings().setMyLocationButtonEnabled(false);
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onMapClick(LatLng latLng) {
    setMapLocation(latLng);
  }

  private void setMapLocation(@Nullable LatLng latLng) {
    // Clears every marker first, so at most one selection marker is on the map.
    mapController.clear();
    if(latLng != null) {
      BitmapDescriptor selectedPositionIcon = AndroidHelpers.drawableToMarkerIcon(getContext(), R.drawable.ic_selected_position);
      mapController.addMarker(new MarkerOptions().position(latLng).icon(selectedPositionIcon));
    }
    updateLatLngText(latLng);
  }

  private void hideKeyboard() {
    View view = requireDialog().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  private void initMap(MapView mapView) {
    try {
      // A MapView used outside a map fragment needs lifecycle calls forwarded; here onCreate and
      // onResume are called once with a fresh Bundle. Failures are only printed, and the map may
      // then never become ready.
      mapView.onCreate(new Bundle());
      mapView.onResume();
      try {
        MapsInitializer.initialize(getActivity());
      } catch (Exception e) {
        e.printStackTrace();
      }
      mapView.getMapAsync(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void moveCamera(LatLng latLng) {
    if(latLng != null) {
      // Zoom level 17 is fixed for every selection.
      mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }
  }

  private void updateLatLngText(LatLng latLng) {
    // The stored and displayed point is whatever CollectionUtils.roundLatLng returns, while the
    // camera moves to the unrounded latLng. Text appears as "latitude , longitude".
    selectedLocation = CollectionUtils.roundLatLng(latLng);

    if(selectedLocation == null) {
      latLngView.setVisibility(View.GONE);
    }
    else {
      latLngView.setVisibility(View.VISIBLE);
      latLngView.setText(selectedLocation.latitude+" , " + selectedLocation.longitude);
      moveCamera(latLng);
    }
  }
  /**
   * These Places callbacks only log; actual selections arrive through onItemClick and onComplete.
   */
  @Override
  public void onPlaceSelected(Place place) {
    AnalyticsLogger.logVerboseWithTag("DialogGetLocationFragment", "onPlaceSelected place: " + place.getName());
  }

  @Override
  public void onError(Status status) {
    AnalyticsLogger.logVerboseLocal("DialogGetLocationFragment", "**onError status: " + status);
  }

  private void startLocationTracking() {
    // Registers with ContextHelper; results come back in onLocationDelivered.
    ContextHelper.getInstance(getContext()).addListener(this);
  }

  private void stopLocationTracking() {
    ContextHelper.getInstance(getContext()).removeListener(this);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Map taps are handled only when isOnMap is set. A point selected before the map was ready is
    // drawn now; otherwise tracking starts on its own to find the current location.
    mapController = googleMap;
    enableMyLocationWithoutButton();
    mapController.getUiSettings().setMapToolbarEnabled(false);

    if(locationDetails.isOnMap()) {
      mapController.getUiSettings().setZoomControlsEnabled(true);
      mapController.setOnMapClickListener(this);
    }

    if(selectedLocation != null) {
      setMapLocation(selectedLocation);
    } else {
      startLocationTracking();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    hideKeyboard();
    // The prediction is taken by its position in the adapter, and the place details are returned
    // to onComplete.
    final AutocompletePrediction item = autocompleteAdapter.getItem(position);
    final String placeId = item.getPlaceId();
    AnalyticsLogger.logVerboseWithTag("DialogGetLocationFragment", "Autocomplete item selected: " + item.getFullText(null));
        /*
             Issue a request to the Places Geo Data Client to retrieve a Place object with additional details about the place.
         */
    placesClient
        .getPlaceById(placeId)
        .addOnCompleteListener(this);
    AnalyticsLogger.logVerboseWithTag("DialogGetLocationFragment", "Called getPlaceById to get Place details for " + placeId);
  }

  @Override
  public void onComplete(@NonNull Task<PlaceBufferResponse> task) {
    try {
      PlaceBufferResponse places = task.getResult();
      // Only the first place in the buffer is used, and the buffer is released after the marker is
      // placed. Exceptions other than the two caught types propagate.
      final Place place = places.get(0);
      AnalyticsLogger.logVerboseWithTag("DialogGetLocationFragment", "Place details received: " + place.getName() + " Location: " + place.getLatLng().latitude + " , "
          + place.getLatLng().longitude);
      setMapLocation(place.getLatLng());
      places.release();
    } catch (RuntimeRemoteException | RuntimeExecutionException e) {
      // A failed lookup (getResult throws its cause wrapped) leaves the selection unchanged.
      AnalyticsLogger.logErrorWithTag("DialogGetLocationFragment","Place query did not complete." + e.getMessage());
    }
  }

  @Override
  public void onLocationDelivered(Location location, String reason) {
    // A null location means failure: the reason is a language key shown as a toast, and the
    // listener stays registered for another attempt.
    if(location == null) {
      Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey(reason),
              Toast.LENGTH_SHORT).show();
      return;
    }

    // The first good location ends tracking and turns the my-location layer back on in case
    // permission was just granted. It then updates the text and camera through updateLatLngText,
    // which places no marker.
    stopLocationTracking();
    enableMyLocationWithoutButton();

    final LatLng latLng = CollectionUtils.toLatLng(location);
    updateLatLngText(latLng);
  }
}
