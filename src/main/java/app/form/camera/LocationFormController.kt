/*
 * Renders a form field whose value is a "latitude,longitude" text, kept in the shared form model
 * under this field's name. createView inflates the layout, seeds the value and wires the buttons.
 * Clicks either start a device location fix through ContextHelper or open PinnedLocationActivity
 * to choose a point. A fix flows through onLocationResult, then reverse geocoding, then setLatLng,
 * which writes formatted coordinates into the model. refresh copies the model value back into the
 * text box and fieldConfig, and setError shows or hides the error line; both need createView to
 * have run first, since they dereference its views with !!.
 */
package app.form.camera

import android.content.Intent
import android.location.Location
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.R
import ma.poi.activities.PinnedLocationActivity
import ma.poi.controllers.CommonBaseController
import ma.poi.inject.FormListener
import ma.poi.models.PinnedLocationDetails
import viewmodels.POIMapViewModel
import validation.ValidationRule
import validation.RegexRule
import utils.BaseApplication
import app.helpers.ContextHelper
import app.helpers.AndroidHelpers
import app.json.AppConstants
import analytics.CollectionUtils

class LocationFormController(
    private val activity: AppCompatActivity,
    field: FieldInfo,
    iFormListener: FormListener
) : CommonBaseController(activity, field, iFormListener),
    android.view.View.OnClickListener, POIMapViewModel, android.text.TextWatcher,
    ContextHelper.LocationListener2 {

    /**
     * Shared helper obtained in init from the activity; it runs both location fixes and reverse
     * geocoding for this controller.
     */
    private val locationHelper: ContextHelper

    /**
     * All view references stay null until createView inflates the layout.
     */
    private var latLngInput: android.widget.EditText? = null
    private var errorView: android.widget.TextView? = null
    private var captureLabel: android.widget.TextView? = null
    private var searchLabel: android.widget.TextView? = null
    private var myLocationButton: android.widget.ImageView? = null
    private var pinOnMapButton: android.widget.ImageView? = null

    init {
        this.setFieldConfig(field)
        // The validator is registered once per controller at construction, before any view exists.
        val locationValidator = createValidator()
        this.addValidator(locationValidator)
        locationHelper = ContextHelper.getInstance(activity)
    }

    private fun createValidator(): ValidationRule {
        // Accepts two signed decimal numbers separated by a comma and optional whitespace: "33.5,
        // -7.6" and "12,7" match, while "12,abc" or "33.5" alone fail and show the localized
        // message.
        return RegexRule("^(\\-?\\d+(\\.\\d+)?),\\s*(\\-?\\d+(\\.\\d+)?)\$", BaseApplication.getLanguageValueFromKey("pleaseEnterValidLatitudeLongitude"))
    }

    /**
     * The location details, this controller as result callback, and the target field are handed to
     * PinnedLocationActivity through its static store methods before the activity starts, so they
     * must be stored first.
     */
    private fun launchPinnedLocation() {
        val intent = Intent(context, PinnedLocationActivity::class.java)
        intent.putExtra("reverseGeoCodingEnabled", fieldConfig.isReverseGeoCodingEnabled)

        PinnedLocationActivity.storeLocationDetails(fieldConfig.locationDetails)
        PinnedLocationActivity.storeResultCallback(this)

        val pinnedLocationDetails = PinnedLocationDetails()

        pinnedLocationDetails.formController = mFormListener.controller
        pinnedLocationDetails.fieldName = name

        PinnedLocationActivity.storePinnedLocationDetails(pinnedLocationDetails)
        activity.startActivity(intent)
    }

    /**
     * Every edit, including the setText done in refresh, rewrites the model value with the full
     * box text.
     */
    override fun afterTextChanged(s: Editable) {
        model.setValue(name, latLngInput!!.text.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun createView(): View {
        val formControllerRootView = LayoutInflater.from(context).inflate(R.layout.form_location_controller, null)
        val inputLabel = formControllerRootView.findViewById<TextView>(R.id.field_label)
        inputLabel.text = fieldConfig.label

        latLngInput = formControllerRootView.findViewById(R.id.et_lat_lng)

        // A stored value wins over auto injection; setValueButDoNotNotify seeds the model without
        // firing change events.
        if (fieldConfig.inputValue != null) {
            if (latLngInput != null) latLngInput!!.setText(fieldConfig.inputValue)
            model.setValueButDoNotNotify(name, fieldConfig.inputValue)
        } else {
            if (fieldConfig.isAutoInjection) {
                // With no stored value and auto injection on, a fix starts at once and the field
                // is marked read-only.
                locationHelper.locate(this).start()
                fieldConfig.isReadOnlyField = true
            }
        }

        // The watcher is attached only after the initial setText above, so seeding the box does
        // not call afterTextChanged.
        if (latLngInput != null) {
            latLngInput!!.addTextChangedListener(this)
        }

        errorView = formControllerRootView.findViewById(R.id.field_error)
        captureLabel = formControllerRootView.findViewById(R.id.tv_lat_lng_capture)

        myLocationButton = formControllerRootView.findViewById(R.id.tv_my_location)
        pinOnMapButton = formControllerRootView.findViewById(R.id.tv_pin_on_map)
        searchLabel = formControllerRootView.findViewById(R.id.tv_search_location)

        if (searchLabel != null) {
            searchLabel!!.text = BaseApplication.getLanguageValueFromKey("search")
        }

        if (myLocationButton != null) {
            myLocationButton!!.setOnClickListener(this)
        }

        if (pinOnMapButton != null) {
            pinOnMapButton!!.setOnClickListener(this)
        }

        if (searchLabel != null) {
            searchLabel!!.setOnClickListener(this)
        }

        val locationDetails = fieldConfig.locationDetails

        // When the location is not entered as text, the box stays visible but disabled, so only
        // the buttons can fill it.
        if (!locationDetails.isTextBox) {
            if (latLngInput != null) {
                latLngInput!!.isEnabled = false
            }
        }

        if (locationDetails.isCurrentLocation) {
            if (myLocationButton != null) {
                myLocationButton!!.visibility = android.view.View.VISIBLE
            }
        }

        if (locationDetails.isOnMap) {
            if (pinOnMapButton != null) {
                pinOnMapButton!!.visibility = android.view.View.VISIBLE
            }
        }

        if (locationDetails.isTypeAhead) {
            if (searchLabel != null) {
                searchLabel!!.visibility = android.view.View.VISIBLE
            }
        }

        // The my-location button also appears in text-box mode, even when isCurrentLocation is
        // false.
        if (locationDetails.isTextBox) {
            if (myLocationButton != null) {
                myLocationButton!!.visibility = android.view.View.VISIBLE
            }
        }

        if (fieldConfig != null) {
            formControllerRootView.visibility = if (fieldConfig.isInactive) android.view.View.GONE else android.view.View.VISIBLE
        }

        return formControllerRootView
    }

    override fun setLatLng(pinnedLocationDetails: PinnedLocationDetails) {
        val latLng = pinnedLocationDetails.latLng

        val locationObj = AppConstants.gson.toJson(latLng)
        StringBuilder().append("setLatLng : Location Captured : ").append(locationObj)
        // Writing through setValue notifies listeners, unlike the silent seed in createView.
        model.setValue(name, CollectionUtils.formatCoordinates(latLng.latitude, latLng.longitude))

        if (captureLabel != null) {
            captureLabel!!.visibility = android.view.View.VISIBLE
        }

        if (captureLabel != null) {
            captureLabel!!.text = "Location Captured."
        }
    }

    override fun onClick(v: View) {
        // Only the my-location button starts a fix; the pin-on-map button and the search label
        // both open the map picker.
        if (v.id == R.id.tv_my_location) {
            locationHelper.locate(this).start()
        } else {
            launchPinnedLocation()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun onLocationResult(location: Location?, message: String?) {
        // Locating is stopped before handling the result, so one fix produces one callback here.
        locationHelper.stopLocating()
        if (location == null) {
            // On a failed fix the helper's message is shown as the field error and the value is
            // left unchanged.
            setError(message)
            return
        }

        // 'location' is definitely not null here due to the check above.
        locationHelper.reverseGeocode(activity, location) { address ->
            val pinnedLocationDetails = PinnedLocationDetails(
                AndroidHelpers.locationToLatLng(location),
                if (address == null) "" else address.getAddressLine(0)
            )
            setLatLng(pinnedLocationDetails)
        }
    }

    override fun refresh() {
        setError(null)
        val valueObj = model.getValue(name)
        // A missing model value becomes "", which hides the capture label and clears the box.
        val value = valueObj?.toString() ?: ""
        if (AndroidHelpers.isNotEmptyString(value)) {
            if (captureLabel != null) {
                captureLabel!!.visibility = android.view.View.VISIBLE
            }
            if (captureLabel != null) {
                captureLabel!!.text = "Location Captured."
            }
        } else {
            if (captureLabel != null) {
                captureLabel!!.visibility = android.view.View.GONE
            }
        }
        latLngInput!!.setText(value)

        // Puts the cursor after the last character, for example at 9 for "33.5,-7.6".
        latLngInput!!.setSelection(value.length)

        if (fieldConfig != null) {
            fieldConfig.setInputValue(value)
        }

        // Child fields receive the value just copied into fieldConfig.
        dispatchEventToChild(fieldConfig.inputValue)
    }

    /**
     * null hides the error line; any other text, even empty, makes it visible.
     */
    override fun setError(errorText: String?) {
        if (errorText == null) {
            errorView!!.visibility = android.view.View.GONE
        } else {
            errorView!!.text = errorText
            errorView!!.visibility = android.view.View.VISIBLE
        }
    }
}
