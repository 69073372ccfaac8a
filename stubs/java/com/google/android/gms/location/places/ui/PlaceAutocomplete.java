// Stand-in for legacy play-services-places (com.google.android.gms.location.places.ui.PlaceAutocomplete): the Play services place-search screen.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;

import places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private static final String ACTION = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_COUNTRY = "filter_country";
    private static final String EXTRA_TYPE = "filter_type";

    private PlaceAutocomplete() { }

    /**
     * The place the search screen returned. Nothing on this build can put a place into the result
     * (the screen belongs to the retired legacy Places SDK), so this is null unless a Place was
     * passed in-process under "place".
     */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null) return null;
        Object place = intent.getExtras() == null ? null : intent.getExtras().get("place");
        return place instanceof Place ? (Place) place : null;
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(int mode) {
            intent = new Intent(ACTION).setPackage(GMS_PACKAGE).putExtra(EXTRA_MODE, mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            if (filter != null) {
                intent.putExtra(EXTRA_TYPE, filter.getTypeFilter());
                if (filter.getCountry() != null) intent.putExtra(EXTRA_COUNTRY, filter.getCountry());
            }
            return this;
        }

        /** Throws when no installed Play services offers the place-search screen. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
            }
            return new Intent(intent);
        }
    }
}
