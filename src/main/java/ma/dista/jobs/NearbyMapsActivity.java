package ma.dista.jobs;

import android.app.Activity;
import android.content.Intent;

import ma.dista.activities.poimapsview.NearByMapsViewActivity;

/**
 * Nearby points map opened from the job lists and the navigation menu. The string the caller
 * passes (listing type or menu child id) is the data provider input of the map screen.
 */
public class NearbyMapsActivity extends NearByMapsViewActivity {

    public static void launch(Activity activity, String dataProviderInput) {
        Intent intent = new Intent(activity, NearbyMapsActivity.class);
        intent.putExtra("dataProviderInput", dataProviderInput);
        activity.startActivity(intent);
    }

    /**
     * Same as launch; nothing is opened when the caller is no longer attached to an activity.
     */
    public static void start(Activity activity, String dataProviderInput) {
        if (activity != null) {
            launch(activity, dataProviderInput);
        }
    }
}
