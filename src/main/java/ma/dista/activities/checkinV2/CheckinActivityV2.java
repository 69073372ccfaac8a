package ma.dista.activities.checkinV2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;

import app.helpers.AndroidHelpers;
import app.helpers.LocationHelper;
import app.notification.NotificationHandler;
import app.processors.AssetStatusUpdateProcessor;

import base.activities.UtilityActivity;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.brandingConfig.Dimensions;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ma.dista.R;
import ma.dista.fragments.checkinViewV2.CheckinViewV2Fragment;

import processors.coreProcessors.ProcessorResponse;

import utils.BaseApplication;

/**
 * Shown while the asset is checked out: the client's branding behind the check-in card
 * (CheckinViewV2Fragment). The card's button asks for location access; once granted the asset
 * is checked in at the current location and the app moves on to its home screen.
 */
public class CheckinActivityV2 extends UtilityActivity {

    private static final String TAG = "CheckinActivityV2";

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, CheckinActivityV2.class, null);
    }

    public static Intent newIntent(Activity activity) {
        return createIntent(activity);
    }

    @Override
    protected String getScreenName() {
        return "CHECKIN_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_v2);
        showBranding(SharedPref.getInstance(this).getBrandingConfig());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkin_fragment, CheckinViewV2Fragment.Companion.newInstance())
                    .commit();
        }
    }

    /**
     * The splash background of the branding, the seven-inch one on tablets.
     */
    private void showBranding(BrandingConfig brandingConfig) {
        Dimensions splash = brandingConfig == null ? null : brandingConfig.getSplash();
        if (splash == null) return;
        String background = AndroidHelpers.isTablet(this) ? splash.getSevenInch() : splash.getDefaultInch();
        if (AndroidHelpers.isNotEmptyString(background)) {
            AndroidHelpers.loadImage((ImageView) findViewById(R.id.iv_cust_branding_bg), background);
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) checkIn(this);
    }

    /**
     * Takes a current location fix and checks the asset in there. Without location access or
     * with location off, LocationHelper opens that flow instead and nothing is sent.
     */
    public static void checkIn(AppCompatActivity activity) {
        Task<Location> fix = LocationHelper.getInstance(activity).requestCurrentLocation();
        if (fix == null) return;
        fix.addOnSuccessListener(activity, location -> {
            if (location == null) {
                showMessage(activity, BaseApplication.getLanguageValueFromKey("failedToRetrieveLocation"));
                return;
            }
            AssetStatusUpdateProcessor.getInstance(activity.getApplication())
                    .updateAssetStatusObservale(location, AssetStatus.CHECKIN)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onCheckinResult(activity, response),
                            error -> showMessage(activity, error.getMessage()));
        });
        fix.addOnFailureListener(activity, e -> showMessage(activity, e.getMessage()));
    }

    private static void onCheckinResult(AppCompatActivity activity, ProcessorResponse<?> response) {
        if (!response.isStatus()) {
            showMessage(activity, response.getMessage());
            return;
        }
        NotificationHandler.navigateByAssetStatus(activity, AssetStatus.CHECKIN);
    }

    private static void showMessage(Activity activity, String message) {
        if (activity.isFinishing() || AndroidHelpers.isNullOrBlankString(message)) return;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
