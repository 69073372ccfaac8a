/*
 * Runs a map screen where the user picks one point, optionally with its street address, and hands
 * it back to a caller-supplied view model. The caller must first fill the companion's static
 * slots: location details, pinned details and result callback. Views are built only after location
 * permission is granted. The map then starts location tracking, and the first fix centres it. Each
 * point change, from a fix, a camera stop or a place search, goes through setLatLng or
 * updateLatLng into pinnedLocationDetails, with an optional geofence check and reverse geocoding
 * on the way. Saving or cancelling clears the static state and finishes the screen.
 */
package ma.poi.activities

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import base.activities.PermissionBaseActivity

import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.BaseTransientBottomBar

import dataRepository.backend.geocoderAPI.IFetchLocationNameListener
import dataRepository.backend.templateAPI.models.GeoFenceParam
import dataRepository.backend.templateAPI.models.LocationDetails

import app.helpers.ContextHelper
import app.helpers.AndroidHelpers.createProgressDialog
import app.helpers.AndroidHelpers.drawableToMarkerIcon
import app.helpers.isNotNull
import app.helpers.isNullOrBlankString
import app.helpers.AndroidHelpers.latLngToLocation

import app.json.AppConstants.gson

import ma.dista.R
import ma.poi.controllers.FormElementController
import ma.poi.models.PinnedLocationDetails

import utils.formatLatLng
import analytics.CollectionUtils.toLatLng
import analytics.AnalyticsLogger.logError
import analytics.AnalyticsLogger.logVerbose
import analytics.AnalyticsLogger.logVerboseWithTag
import utils.makeSnackbar
import analytics.CollectionUtils.parseLocation
import utils.validLatLng

import viewmodels.POIMapViewModel

import views.DistaProgressDialog

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The activity is its own listener for map readiness, camera stops, location fixes, geocoder
 * results and clicks, so every callback below lands on this one instance.
 */
class PinnedLocationActivity: PermissionBaseActivity(), OnMapReadyCallback,
    ContextHelper.LocationListener2, IFetchLocationNameListener, GoogleMap.OnCameraIdleListener,
    View.OnClickListener {

    private var mapView: MapView? = null
    private var addressText: TextView? = null
    private var centerPin: ImageView? = null
    private var addressSearchButton: ImageView? = null
    private var currentLocationButton: ImageView? = null
    private var googleMap: GoogleMap? = null
    private var circle: Circle? = null
    private var addressCard: CardView? = null
    /**
     * Read from the launching intent. When false, the address card is hidden and no
     * reverse-geocoding request is made, though fetchAddress still blanks the address.
     */
    private var reverseGeoCodingEnabled: Boolean = false
    private var progressDialog:DistaProgressDialog? = null
    /**
     * Set once a second geofence circle replaces the first. After that, isWithinGeoFence stops
     * reframing the camera, so only the first check zooms to the fence.
     */
    private var circleCleared:Boolean = false

    /**
     * Geofence centre: the latest device fix, replaced by the base field's parsed location
     * whenever that field holds a value.
     */
    private var lastLocation: Location? = null

    /**
     * Static slots shared by every instance. The caller stores details and the callback before
     * starting the screen, and clearState empties them on cancel, back or save. initViews and
     * configureMap read locationDetails with !!, so launching without storing it throws.
     */
    companion object {
        private var locationDetails:LocationDetails? = null
        private var pinnedLocationDetails:PinnedLocationDetails? = null
        private var resultCallback: POIMapViewModel? = null
        private val TAG: String = PinnedLocationActivity::class.java.name

        fun storeLocationDetails(locationDetails: LocationDetails?) {
            this.locationDetails = locationDetails
        }

        fun storeResultCallback(resultCallback: POIMapViewModel?) {
            this.resultCallback = resultCallback
        }

        fun storePinnedLocationDetails(pinnedLocationDetails: PinnedLocationDetails?) {
            this.pinnedLocationDetails = pinnedLocationDetails
        }
    }

    override fun getScreenName(): String {
        return "PINNED_LOCATION_SCREEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reverseGeoCodingEnabled = intent.getBooleanExtra("reverseGeoCodingEnabled", false)
        setContentView(R.layout.activity_pinned_location)
        // Nothing else is set up here; the views and the map are built only from
        // onPermissionGranted.
        requestLocationPermissions()
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Other request codes are ignored, so the screen stays empty until one of the two location
        // requests is granted.
        if (requestCode == LOCATION_PERMISSION_REQUEST || requestCode == BACKGROUND_LOCATION_REQUEST) {
            initViews()
        }
    }

    private fun initMapView(mapView: MapView?) {
        try {
            // A fresh empty bundle is passed, not savedInstanceState, so the map view starts with
            // no restored state.
            val mapViewBundle: Bundle? = Bundle()
            mapView!!.onCreate(mapViewBundle)
            mapView.onResume()
            try {
                // A failure here is only printed. getMapAsync is still attempted and later calls
                // back onMapReady.
                MapsInitializer.initialize(this)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            mapView.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        mapView = findViewById(R.id.google_map_view)
        centerPin = findViewById(R.id.iv_center_location_pin)
        currentLocationButton = findViewById(R.id.iv_current_location)
        currentLocationButton?.setOnClickListener(this)
        addressSearchButton = findViewById(R.id.iv_address_search)
        addressSearchButton?.setOnClickListener(this)
        addressText = findViewById(R.id.tv_address)
        addressCard = findViewById(R.id.card_address_content)
        addressCard?.visibility = if (reverseGeoCodingEnabled) View.VISIBLE else View.GONE
        var backButton = findViewById<Button>(R.id.btn_back)
        backButton.text = "   CANCEL   "
        var nextButton = findViewById<Button>(R.id.btn_next)
        nextButton.text = "  SAVE  "
        // The dialog stays up until a fix arrives. It is hidden by onLocationSelected or by the
        // null-fix branch of onLocationResult.
        progressDialog = createProgressDialog(this, getLocalizedString("fetchingCurrentLocation"))
        progressDialog?.show()
        // Save stays hidden until a point passes setLatLng's geofence check and any camera
        // animation has ended.
        nextButton.visibility = View.GONE
        backButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // Place search and the centre pin are shown only when the stored locationDetails allow
        // them.
        if (!locationDetails!!.isTypeAhead) {
            addressSearchButton?.visibility = View.GONE
        }
        if (!locationDetails!!.isOnMap) {
            centerPin?.visibility = View.GONE
        }
        initMapView(mapView)
    }

    override fun onLocationResult(location: Location?, errorMessageKey: String) {
        // One fix is enough, so tracking stops here. The current-location button restarts it for
        // one more fix.
        stopLocationTracking()
        // No fix before the request timed out: the wait ends with the message and the screen stays.
        if (location == null) {
            progressDialog?.hide()
            makeSnackbar(this, getLocalizedString(errorMessageKey), BaseTransientBottomBar.LENGTH_SHORT).show()
            return
        }
        configureMap()
        setCurrentLocation(location)
        if (pinnedLocationDetails != null) {
            var controller = pinnedLocationDetails!!.formController
            var locationFieldController = controller.getElement(pinnedLocationDetails!!.fieldName)
            var inputValue: String? = locationFieldController.fieldConfig.inputValue
            // The field's stored value wins over the device fix. When that value gives no point,
            // the device position is used instead.
            val preSelectedLatLong: LatLng? = toLatLng(parseLocation(inputValue)) ?: toLatLng(location)
            onLocationSelected(preSelectedLatLong!!)
            // showMarker clears the whole map, so the geofence circle drawn during the check above
            // is removed before the pin marker is added.
            showMarker(preSelectedLatLong)
        } else {
            val latLng: LatLng? = toLatLng(location)
            onLocationSelected(latLng!!)
        }
    }

    private fun startLocationTracking() {
        ContextHelper.getLocationHelper(this).startLocationUpdates(this)
    }

    private fun stopLocationTracking() {
        ContextHelper.getLocationHelper(this).stopLocationUpdates(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // State is cleared after super, so on back the result callback is never called.
        clearState()
    }

    override fun onDestroy() {
        // Updates still running when the screen closes before its fix are stopped with it.
        stopLocationTracking()
        super.onDestroy()
    }

    private fun onLocationSelected(latLng: LatLng) {
        // moveCamera is true so the map flies to the fix. The dialog is hidden even when the
        // geofence check rejects the point.
        setLatLng(latLng, true)
        progressDialog?.hide()
    }

    private fun configureMap() {
        // Returns quietly until onMapReady has stored the map. It runs again from onLocationResult
        // once a fix exists.
        googleMap?: return
        googleMap?.apply {
            try {
                // Enabling the my-location layer throws SecurityException without permission; that
                // case is only printed.
                setMyLocationEnabled(true)
                getUiSettings().setMyLocationButtonEnabled(false)
                if (!locationDetails!!.isCurrentLocation) {
                    currentLocationButton!!.visibility = View.GONE
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCameraIdle() {
        // The camera target is read on every stop. moveCamera is false because moving the camera
        // from here would fire another idle event.
        val latLng: LatLng = googleMap!!.getCameraPosition().target
        setLatLng(latLng, false)
    }

    override fun onLocationNameFetched(locationName: Address) {
        setAddress(null)
        // The first three address lines that exist, joined by commas.
        setAddress(listOfNotNull(locationName.getAddressLine(0), locationName.getAddressLine(1), locationName.getAddressLine(2)).joinToString(", "))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Only screens that allow picking on the map follow camera stops. Otherwise the point
        // changes only through fixes and place search.
        if (locationDetails!!.isOnMap) {
            googleMap.setOnCameraIdleListener(this)
        }
        configureMap()
        // Tracking begins here, after the map is stored, rather than in initViews.
        startLocationTracking()
    }

    private fun moveCameraTo(latLng: LatLng?) {
        var doneButton = findViewById<Button>(R.id.btn_next)
        // Save is hidden during the zoom-17 animation and shown again when it finishes or is
        // cancelled. With no map or no point, it stays hidden.
        doneButton.visibility = View.GONE
        doneButton.visibility = View.GONE
        if (googleMap != null && latLng != null) {
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f), object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    doneButton.visibility = View.VISIBLE
                }

                override fun onCancel() {
                    doneButton.visibility = View.VISIBLE
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code openPlaceSearch uses. A cancelled search changes nothing.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val place: places.Place = PlaceAutocomplete.getPlace(this, data)
            val latLng: LatLng? = place.getLatLng()
            val address = place.getAddress()
            // The chosen place skips the geofence check and reverse geocoding. The camera move it
            // starts ends in a camera stop, which, when stops are followed, sends the target
            // through setLatLng and blanks this address.
            setLatLngAndAddress(latLng!!, "${address}")
        }
    }

    private fun openPlaceSearch() {
        try {
            val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this)
            startActivityForResult(intent, 11)
        } catch (e: com.google.android.gms.common.GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: com.google.android.gms.common.GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    private fun clearState() {
        pinnedLocationDetails = null
        locationDetails = null
        resultCallback = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                clearState()
                finish()
            }
            R.id.btn_next -> {
                // The object passed to the callback is the same instance marked on the map.
                // clearState only drops the static reference afterwards.
                showMarker(pinnedLocationDetails!!.latLng)
                resultCallback?.onPinnedLocationSelected(pinnedLocationDetails)
                clearState()
                finish()
            }
            R.id.iv_current_location -> {
                // The result returns through onLocationResult, which stops tracking after that one
                // fix.
                startLocationTracking()
            }
            R.id.iv_address_search -> {
                openPlaceSearch()
            }
        }
    }

    private fun setAddress(address: String?) {
        // The details object is created by the first point or address update when none was stored.
        if (pinnedLocationDetails == null)
            pinnedLocationDetails = PinnedLocationDetails()
        // A null address blanks both the stored details and the text view.
        val shownAddress = address ?: ""
        pinnedLocationDetails!!.address = shownAddress
        addressText!!.text = shownAddress
    }

    private fun setLatLngAndAddress(latLng: LatLng, address: String) {
        updateLatLng(latLng, false, true)
        setAddress(address)
    }

    private fun setLatLng(latLng: LatLng, moveCamera: Boolean) {
        logError("setLatLng : " + gson.toJson(latLng))
        val doneButton = findViewById<Button>(R.id.btn_next)
        // A point outside the fence hides Save and is not stored, so pinnedLocationDetails keeps
        // the last accepted point.
        if(!validateGeoFence(latLngToLocation(latLng))) {
            doneButton.visibility = View.GONE
            return
        }
        doneButton.visibility = View.VISIBLE
        // Every accepted point is stored and reverse geocoded, when enabled, before the optional
        // camera move.
        updateLatLng(latLng, true, moveCamera)
    }

    private fun setCurrentLocation(location: Location?) {
        if(location != null)
            lastLocation = location
    }

    private fun updateLatLng(latLng: LatLng, reverseGeoCode: Boolean, moveCamera: Boolean) {
        // Points that validLatLng turns into null are dropped without any feedback.
        val validLatLng: LatLng? = validLatLng(latLng)
        if (validLatLng == null) return
        if (pinnedLocationDetails == null)
            pinnedLocationDetails = PinnedLocationDetails()
        pinnedLocationDetails!!.latLng = validLatLng
        if (reverseGeoCode)
            fetchAddress(validLatLng)
        if (moveCamera)
            moveCameraTo(validLatLng)
    }
    private fun showMarker(latLng: LatLng?) {
        logError("setLatLng1 : " + gson.toJson(latLng))
        googleMap ?: return
        googleMap!!.clear()
        if(latLng != null) {
            val markerBitmapDescriptor = drawableToMarkerIcon(this, R.drawable.ic_location_pin)
            googleMap!!.addMarker(MarkerOptions().position(latLng).icon(markerBitmapDescriptor))
        }
    }
    private fun fetchAddress(latLng: LatLng) {
        pinnedLocationDetails ?: return
        // The old address is blanked at once, so a stale address never sits beside a new point
        // while the geocoder works. The answer arrives in onLocationNameFetched.
        pinnedLocationDetails!!.address = ""
        addressText!!.text = ""

        if (reverseGeoCodingEnabled)
            ContextHelper.getLocationHelper(this).getAddress(this, formatLatLng(latLng), this)
    }

    // Point reached from the center along the bearing, at one and a half times the radius (metres, Earth radius 6371 km).
    private fun computeOffset(centerLatLong: LatLng, bearing: Double, radius: Double): LatLng? {
        // Example: a radius of 100 m gives 150 m, or 150 / 6371000 ≈ 2.35e-5 radians of arc.
        val distance = (radius + radius / 2) / 6371000.0
        val bearingRadians = Math.toRadians(bearing)
        var fromLat = Math.toRadians(centerLatLong.latitude)
        var fromLng = Math.toRadians(centerLatLong.longitude)
        val cosDistance = cos(distance)
        val sinDistance = sin(distance)
        val sinFromLat = sin(fromLat)
        val cosFromLat = cos(fromLat)
        // Destination-point formula on a sphere: the latitude comes from the arc and the bearing,
        // then atan2 gives the longitude shift.
        val lat = asin(sinFromLat * cosDistance + cosFromLat * sinDistance * cos(bearingRadians))
        val lng =
            fromLng + atan2(sin(bearingRadians) * sinDistance * cosFromLat, cosDistance - sinFromLat * sin(lat))
        // For NaN results null is returned, and zoomToGeoFence then uses the centre itself as that
        // corner.
        if (lat.isNaN() || lng.isNaN()) {
            return null
        }
        return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
    }

    private fun validateGeoFence(location: Location?):Boolean {
        // No form controller means no fence to check, so every point is accepted.
        val formController = pinnedLocationDetails?.formController ?: return true
        val geoFenceParamForFieldName: GeoFenceParam? = formController.getElement(
            pinnedLocationDetails?.fieldName
        )?.fieldConfig?.fieldConfiguration?.run {
            if(!isNullOrBlankString(this))
                gson.fromJson(this, GeoFenceParam::class.java) else null
        }
        logVerbose("**** checkGeoFenceValidation : " + gson.toJson(geoFenceParamForFieldName))
        if(isNotNull(geoFenceParamForFieldName)) {
            val baseFieldController: FormElementController? = formController.getElement(
                geoFenceParamForFieldName!!.fieldName)
            logVerboseWithTag(TAG, "**** checkGeoFenceValidation : element : $baseFieldController")
            val inputValue: String? = baseFieldController?.fieldConfig?.inputValue
            logVerboseWithTag(TAG, "**** checkGeoFenceValidation : inputValue : $inputValue")

            // A base field with a value moves the fence centre to it. An empty one leaves
            // lastLocation as the device fix, since setCurrentLocation ignores null.
            setCurrentLocation(if (!isNullOrBlankString(inputValue)) parseLocation(inputValue) else null)
            return isWithinGeoFence(location, geoFenceParamForFieldName)
        }
        return true
    }

    // Without a known base location, or for a location with a zero coordinate, the check fails.
    private fun isWithinGeoFence(location: Location?, geoFence: GeoFenceParam):Boolean {
        if(isNotNull(lastLocation)) {
            // The circle is redrawn on every check, centred on lastLocation, and replaces the
            // previous one.
            drawCircle(LatLng(lastLocation!!.latitude, lastLocation!!.longitude),
                geoFence.radius?.toDouble() ?: .0, 0f, 0x55FF7088)
            if(!circleCleared)
                zoomToGeoFence(LatLng(lastLocation!!.latitude,
                    lastLocation!!.longitude), geoFence.radius?.toDouble() ?: .0)
            val distance:Float = lastLocation!!.distanceTo(location!!)
            logVerboseWithTag(TAG, "**** checkGeoFenceValidation : distanceTo : $distance")
            if(location.latitude == 0.0 || location.longitude == 0.0)
                return false
            // The operator may come as the symbol or as its unicode-escape text. Example with
            // radius 100 and distance 150: ">" accepts, while "<" rejects with a message ending
            // "100 m". Any other operator accepts.
            if(">".equals(geoFence.operator, true) || "\\u003e" == geoFence.operator) {
                logVerboseWithTag(TAG, "**** >")
                // Because of >=, a point exactly on the radius passes a ">" fence.
                if(distance>= geoFence.radius!!)
                    return true
                makeSnackbar(this,
                    getLocalizedString("failedToSaveSelectedLocationDueToGeofence")+geoFence.radius+" m", BaseTransientBottomBar.LENGTH_SHORT).show()
            } else if("<".equals(geoFence.operator, true) || "\\u003c" == geoFence.operator) {
                logVerboseWithTag(TAG, "**** <")
                // A point exactly on the radius fails a "<" fence.
                if(distance<geoFence.radius!!)
                    return true
                makeSnackbar(this,
                    getLocalizedString("failedToSaveSelectedLocationDueToGeofence")+geoFence.radius+" m", BaseTransientBottomBar.LENGTH_SHORT).show()
            } else {
                return true
            }
        }
        return false
    }

    private fun drawCircle(latLng: LatLng, radius:Double, width:Float, color:Int) {
        if(circle != null) {
            circle?.remove()
            circleCleared = true
        }
        circle = googleMap?.addCircle(CircleOptions()
        .center(latLng).radius(radius)
        .strokeWidth(width).fillColor(color))!!
    }

    private fun zoomToGeoFence(latLng: LatLng, radius:Double) {
        val center = latLng
        // The corners lie 1.5 radii away at bearings 225 and 45. Example: a radius of 200 m puts
        // them 300 m off diagonally, about 212 m along each axis, so the box just holds the 200 m
        // circle.
        val southwest = computeOffset(center, 225.0, radius) ?: center
        val northeast = computeOffset(center, 45.0, radius) ?: center
        val bounds = LatLngBounds(southwest, northeast)
        // Zero padding, so the box fills the map view edge to edge.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }
}
