/*
 * Sends one analytics event per screen view, tagged with identifiers read from the shared
 * preferences of the application's data repository. The private constructor takes the
 * FirebaseAnalytics instance for the given Application, and newInstance is the only way to build
 * one. pushEvents does nothing until asset info has been stored, then logs a bundle under an event
 * named by the client code.
 */
package dataRepository.backend.firebaseAPI.analytics;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dataRepository.preferences.ISharedPref;

import utils.BaseApplication;

public class FirebaseAnalyticsAPI {

    private final FirebaseAnalytics mFirebaseAnalytics;
    private final ISharedPref mSharedPref;

    private static final String SCREEN_NAME = "screen_name";
    private static final String UNIQUE_ID = "unique_id";
    private static final String STEUP_NAME = "setup_name";
    private static final String ASSET_STATUS = "asset_status";

    private FirebaseAnalyticsAPI(Application application) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
        mSharedPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref();
    }

    public static FirebaseAnalyticsAPI newInstance(Application application) {
        return new FirebaseAnalyticsAPI(application);
    }

    public void pushEvents(String screenName) {
        if (mSharedPref.getAssetInfo() == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(STEUP_NAME, mSharedPref.getProjectId());
        bundle.putString(UNIQUE_ID, mSharedPref.getUniqueId());
        bundle.putString(SCREEN_NAME, screenName);
        // Joins the unique id and the status with a spaced dash: for example, id U7 and status
        // ACTIVE give "U7 - ACTIVE".
        bundle.putString(ASSET_STATUS, mSharedPref.getUniqueId() + " - " + mSharedPref.getAssetStatus());

        String clientCode = mSharedPref.getClientCode();
        // A null client code falls back to the event name DEFAULT, while an empty one is passed
        // through unchanged.
        String eventName = clientCode == null ? "DEFAULT" : clientCode;
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
