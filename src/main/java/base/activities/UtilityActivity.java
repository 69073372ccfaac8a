package base.activities;

import analytics.NetworkUtils;

/**
 * Activity base for screens that need device-state checks before asking for permissions.
 */
public abstract class UtilityActivity extends PermissionBaseActivity {

    /** True when the GPS or the network location provider is on. */
    public boolean isLocationEnabled() {
        return NetworkUtils.isLocationEnabled(this);
    }
}
