package ma.dista.activities.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.checkin2.CheckinFactory;
import app.checkin2.CheckinListener;
import app.databinding.ButtonTextBinding;

import base.activities.PermissionBaseActivity;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.checkinV2.CheckinActivityV2;

/**
 * The plain check-in screen: a prompt and a check-in button. A client-specific check-in type
 * (extra "checkinType") hands the tap to its CheckinListener; otherwise location access is asked
 * for and the asset is checked in at the current location.
 */
public class CheckinActivity extends PermissionBaseActivity {

    private static final String EXTRA_CHECKIN_TYPE = "checkinType";

    public static Intent getStartIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, CheckinActivity.class, null);
    }

    public static Intent createIntent(Context context) {
        return getStartIntent(context);
    }

    @Override
    protected String getScreenName() {
        return "CHECKIN_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checkin);
        // The binding sets its own (presenter) listener on the first pass; it runs now so the
        // listener below replaces it.
        binding.executePendingBindings();
        String checkinType = getIntent().getStringExtra(EXTRA_CHECKIN_TYPE);
        CheckinListener listener = checkinType == null ? null : CheckinFactory.create(checkinType);
        binding.button.setOnClickListener(v -> {
            if (listener != null) listener.onCheckin(checkinType, this);
            else startCheckin();
        });
    }

    public void startCheckin() {
        requestLocationPermissions();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) CheckinActivityV2.checkIn(this);
    }

    /**
     * Check-in of the ICICI case-management builds ("ICICICASEC"): the asset is checked in at the
     * current location like the plain flow.
     */
    public static class CaseCheckinHandler implements CheckinListener {

        @Override
        public void onCheckin(String type, CheckinActivity activity) {
            activity.startCheckin();
        }

        /**
         * Untyped form of onCheckin: (type, activity); anything else is ignored.
         */
        @Override
        public void dispatch(Object... params) {
            if (params != null && params.length >= 2 && params[1] instanceof CheckinActivity) {
                onCheckin(params[0] instanceof String ? (String) params[0] : null, (CheckinActivity) params[1]);
            }
        }
    }
}
