// Stand-in for legacy play-services-places (com.google.android.gms.location.places.ui.PlaceAutocomplete): the Play services place-search screen.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLng;

import places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private static final String ACTION = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_COUNTRY = "filter_country";
    private static final String EXTRA_TYPE = "filter_type";
    private static final String EXTRA_NAME = "place_name";
    private static final String EXTRA_ADDRESS = "place_address";
    private static final String EXTRA_LATITUDE = "place_latitude";
    private static final String EXTRA_LONGITUDE = "place_longitude";

    private PlaceAutocomplete() { }

    /** The place the search screen returned, or null when it returned none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE)) return null;
        return new FoundPlace(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    static Intent resultOf(Place place) {
        return new Intent().putExtra(EXTRA_NAME, place.getName().toString())
                .putExtra(EXTRA_ADDRESS, place.getAddress().toString())
                .putExtra(EXTRA_LATITUDE, place.getLatLng().latitude)
                .putExtra(EXTRA_LONGITUDE, place.getLatLng().longitude);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(int mode) {
            intent = new Intent(ACTION).putExtra(EXTRA_MODE, mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            if (filter != null) {
                intent.putExtra(EXTRA_TYPE, filter.getTypeFilter());
                if (filter.getCountry() != null) intent.putExtra(EXTRA_COUNTRY, filter.getCountry());
            }
            return this;
        }

        /** The search screen's intent (the stand-in's screen, in place of the one Play services had). */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(intent).setClass(activity, PlaceAutocompleteActivity.class);
        }
    }

    /** A place as the search answers it. */
    static final class FoundPlace implements Place {
        private final String name;
        private final String address;
        private final LatLng latLng;

        FoundPlace(String name, String address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public Place freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
