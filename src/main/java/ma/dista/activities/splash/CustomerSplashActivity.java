package ma.dista.activities.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.helpers.AndroidHelpers;
import app.notification.NotificationHandler;

import base.activities.PermissionBaseActivity;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.brandingConfig.Dimensions;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import ma.dista.R;

/**
 * The launcher: shows the client's splash branding and hands over to the screen the stored asset
 * status calls for (client discovery when nobody is logged in). Notifications, trackers and the
 * sync flow restart the app through it.
 */
public class CustomerSplashActivity extends PermissionBaseActivity {

    /**
     * Callers include services and notifications, so the splash starts as a fresh task that
     * replaces whatever was on the stack.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, CustomerSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_customer);
        ISharedPref sharedPref = SharedPref.getInstance(this);
        showBranding(sharedPref.getBrandingConfig());
        NotificationHandler.navigateByAssetStatus(this, sharedPref.getAssetStatus());
    }

    /**
     * Tablets get the seven-inch images, phones the default ones; a missing splash section leaves
     * the plain layout.
     */
    private void showBranding(BrandingConfig brandingConfig) {
        Dimensions splash = brandingConfig == null ? null : brandingConfig.getSplash();
        if (splash == null) return;
        boolean tablet = AndroidHelpers.isTablet(this);
        String background = tablet ? splash.getSevenInch() : splash.getDefaultInch();
        String foreground = tablet ? splash.getSevenInchForeground() : splash.getDefaultInchForeground();
        if (AndroidHelpers.isNotEmptyString(background)) {
            AndroidHelpers.loadImage(findViewById(R.id.iv_cust_branding_bg), background);
        }
        if (AndroidHelpers.isNotEmptyString(foreground)) {
            AndroidHelpers.loadImage(findViewById(R.id.iv_cust_branding_fg), foreground);
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }
}
