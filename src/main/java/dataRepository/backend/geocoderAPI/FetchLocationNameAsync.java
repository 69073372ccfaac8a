/*
 * Looks up a postal address for a Location on a background thread using Android's Geocoder, then
 * hands the result to a listener in onPostExecute. The listener receives null when there is no
 * network, when the lookup throws, or when no address is found.
 */
package dataRepository.backend.geocoderAPI;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.Locale;

import analytics.NetworkUtils;

public class FetchLocationNameAsync extends AsyncTask<Void, Void, Address> {

    private static final String TAG = "FetchLocationNameAsync";
    private final Location location;
    private final IFetchLocationNameListener mIFetchLocationNameListener;
    private Context context;

    public FetchLocationNameAsync(Context context, Location location, IFetchLocationNameListener mIFetchLocationNameListener) {
        this.context = context;
        this.location = location;
        this.mIFetchLocationNameListener = mIFetchLocationNameListener;
    }

    @Override
    protected Address doInBackground(Void... params) {
        // Returning null here skips the Geocoder call, but onPostExecute still runs and passes
        // that null on.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one match. An empty result makes get(0) throw, and the catch turns
            // that into null.
            return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Address address) {
        super.onPostExecute(address);
        // The listener is optional; without one the fetched address is simply dropped.
        if (mIFetchLocationNameListener != null) {
            mIFetchLocationNameListener.onLocationNameFetched(address);
        }
    }
}
