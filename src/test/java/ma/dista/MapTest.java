package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ma.dista.JobListTest.field;
import static ma.dista.JobListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.EditFormBinding;
import com.google.firebase.Timestamp;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.templateAPI.models.LocationDetails;
import dataRepository.preferences.SharedPref;
import app.map.MapViewDataHolder;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity;
import ma.dista.activities.poimapsview.POIMapViewActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.fragments.nearbymapsview.NearbyMapsViewFragment;
import ma.dista.jobs.JobsAdapter;
import ma.dista.jobs.NearbyMapsActivity;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.utils.DistaApplication;
import ma.poi.activities.PinnedLocationActivity;
import ma.poi.dialogs.DialogGetLocationFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class MapTest {

    private static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(screen.getName() + " was not started", intent);
        // Handed over as the system hands an intent to the started screen: through a parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /** Carol, checked in, logs in from the launcher and waits for her open jobs on the home screen. */
    private static JobListingActivity logInAsCarol(Application app) throws Exception {
        ((DistaApplication) app).purge();
        StandInRun.pointAppAtStandIn();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager()
                .getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("carol");
        form.actionButton.performClick();
        StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        form.firstInput.setText("carol-pass-1");
        form.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        JobListingActivity home = next(app, JobListingActivity.class);
        JobsAdapter jobs = (JobsAdapter) field(home, "jobsAdapter");
        waitFor(() -> jobs.getDisplayedItems().size() == 3);
        return home;
    }

    /** Carol logged in, her location allowed and her device's fix at the point. */
    private static JobListingActivity logInAsCarolAt(Application app, double latitude, double longitude) throws Exception {
        JobListingActivity home = logInAsCarol(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocation.at(app, latitude, longitude, 10f);
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** Opens her drawer; answers its list. */
    private static RecyclerView openDrawer(JobListingActivity home) {
        View drawer = home.findViewById(R.id.nav_view);
        ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        View list = StandInRun.find(drawer, "Shop visits");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        return (RecyclerView) list;
    }

    @Test
    public void theMapToggleShowsHerJobsAsNumberedPointsWithCardsAndACardOpensItsJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobListingActivity home = logInAsCarolAt(app, 12.9716, 77.5946);

        shadowOf(home).clickMenuItem(R.id.action_map_view);
        POIMapViewActivity map = next(app, POIMapViewActivity.class);
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("POIMapViewActivity") != null);
        NearbyMapsViewFragment fragment = (NearbyMapsViewFragment) map.getSupportFragmentManager().findFragmentByTag("POIMapViewActivity");
        waitFor(() -> fragment.getView() != null);

        // The points the map is given: one a job, numbered by its sequence, at its place; then her own.
        List<Object> points = ((MapViewDataHolder) field(fragment, "mapViewDataHolder")).getMapViewData();
        List<String> numbered = new ArrayList<>();
        for (Object point : points) {
            Map<?, ?> data = (Map<?, ?>) point;
            numbered.add(data.get("markerText") + " " + data.get("subject"));
        }
        assertEquals("[1 Install router at Green Park, 2 Repair water meter, 3 Inspect fire extinguishers, null null]",
                numbered.toString());
        assertEquals(12.9716, (Double) ((Map<?, ?>) ((Map<?, ?>) points.get(3)).get("pickupLocation")).get("latitude"), 1e-9);

        // The card pager as the map sets it up once it is ready: a card a job, not one for her own point.
        Method initPager = NearbyMapsViewFragment.class.getDeclaredMethod("initPager");
        Method setupAdapter = NearbyMapsViewFragment.class.getDeclaredMethod("setupAdapter", List.class);
        initPager.setAccessible(true);
        setupAdapter.setAccessible(true);
        initPager.invoke(fragment);
        setupAdapter.invoke(fragment, points);
        View screen = map.getWindow().getDecorView();
        waitFor(() -> StandInRun.find(screen, "Install router at Green Park") != null);
        assertEquals(3, fragment.getViewDataBinding().markerPager.getAdapter().getItemCount());

        // She taps the first card's job name: the app opens that job.
        StandInRun.find(screen, "Install router at Green Park").performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7001L, opened.getLongExtra("job_id", 0));
    }

    /** Picks Green Park Cafe on the pin screen's place search (the Places search screen, with the place it knows). */
    private static void searchGreenPark(Application app, PinnedLocationActivity pin) throws Exception {
        PlaceAutocompleteActivity.addPlace("Green Park Cafe", "12 Green Park Road", 12.9698, 77.5980);
        pin.findViewById(R.id.iv_address_search).performClick();
        Intent searchIntent = shadowOf(app).peekNextStartedActivity();
        PlaceAutocompleteActivity search = next(app, PlaceAutocompleteActivity.class);
        android.view.ViewGroup searchScreen = (android.view.ViewGroup) ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) searchScreen.getChildAt(0)).setText("green park");
        StandInRun.until(() -> StandInRun.find(search.getWindow().getDecorView(), "Green Park Cafe, 12 Green Park Road") != null);
        View row = StandInRun.find(search.getWindow().getDecorView(), "Green Park Cafe, 12 Green Park Road");
        ListView results = (ListView) row.getParent();
        results.performItemClick(row, results.getPositionForView(row), 0);
        shadowOf(pin).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void aFormsLocationFieldOpensThePinScreenWhichHandsTheChosenPointBackToTheField() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobListingActivity home = logInAsCarolAt(app, 12.9352, 77.6245);

        // From the drawer she starts a shop visit; its location field offers "pin on map".
        openDrawer(home);
        FormTest.click(home, "Shop visits");
        next(app, SurveyFormsActivity.class).findViewById(R.id.fab_create).performClick();
        DynamicFormActivity form = next(app, DynamicFormActivity.class);
        StandInRun.until(() -> StandInRun.find(form.getWindow().getDecorView(), "Shop location") != null);
        form.findViewById(R.id.tv_pin_on_map).performClick();

        // The pin screen takes her device's fix (the current-location button); SAVE shows once the
        // map has moved its camera to a point (a device's map, not drawn here).
        PinnedLocationActivity pin = next(app, PinnedLocationActivity.class);
        pin.findViewById(R.id.iv_current_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // She then searches a place instead.
        searchGreenPark(app, pin);
        pin.findViewById(R.id.btn_next).performClick();

        // The form field shows the chosen point; the pin screen is closed.
        assertTrue(pin.isFinishing());
        EditText latLng = form.findViewById(R.id.et_lat_lng);
        assertEquals("12.9698,77.598", latLng.getText().toString().replace(" ", ""));
        assertEquals("Location Captured.", ((TextView) form.findViewById(R.id.tv_lat_lng_capture)).getText().toString());
    }

    /** The pin screen opened with its field's options and a result callback stored, but no pin. */
    private static PinnedLocationActivity openPinScreenWithNoPin(Application app, List<String> handedBack) {
        PinnedLocationActivity.Companion.storeLocationDetails(new LocationDetails(true, true, false, true));
        PinnedLocationActivity.Companion.storeResultCallback(details -> handedBack.add(details.getLatLng() + " " + details.getAddress()));
        return Robolectric.buildActivity(PinnedLocationActivity.class,
                new Intent(app, PinnedLocationActivity.class).putExtra("reverseGeoCodingEnabled", true)).setup().get();
    }

    @Test
    public void thePinScreenWithNoStoredPinHandsBackTheDevicesFixOrTheSearchedPlaceAndShowsAnAddressWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocation.at(app, 12.9352, 77.6245, 10f);
        List<String> handedBack = new ArrayList<>();

        // The device's fix shows SAVE; she saves it.
        PinnedLocationActivity pin = openPinScreenWithNoPin(app, handedBack);
        pin.findViewById(R.id.iv_current_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pin.findViewById(R.id.btn_next).performClick();
        // A searched place, its address as the geocoder gives it (one line) shown whole, saved.
        pin = openPinScreenWithNoPin(app, handedBack);
        searchGreenPark(app, pin);
        android.location.Address address = new android.location.Address(java.util.Locale.US);
        address.setAddressLine(0, "12 Green Park Road");
        pin.onLocationNameFetched(address);
        assertEquals("12 Green Park Road", ((TextView) pin.findViewById(R.id.tv_address)).getText().toString());
        pin.findViewById(R.id.btn_next).performClick();
        assertEquals("[lat/lng: (12.9352,77.6245) , lat/lng: (12.9698,77.598) 12 Green Park Road]", handedBack.toString());
    }

    @Test
    public void thePinScreenCancelledBeforeItsFixTakesNoLaterFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PinnedLocationActivity.Companion.storeLocationDetails(new LocationDetails(true, true, false, true));
        org.robolectric.android.controller.ActivityController<PinnedLocationActivity> screen = Robolectric.buildActivity(PinnedLocationActivity.class).setup();
        PinnedLocationActivity pin = screen.get();

        // She asks for her fix and cancels before the device has one; the screen closes.
        pin.findViewById(R.id.iv_current_location).performClick();
        pin.findViewById(R.id.btn_back).performClick();
        screen.pause().stop().destroy();
        // The fix that comes later reaches no closed screen.
        DeviceLocation.at(app, 12.9352, 77.6245, 10f);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(field(pin, "lastLocation"));
    }

    @Test
    public void thePinScreenWhoseDeviceGivesNoFixStopsWaitingAndStaysOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PinnedLocationActivity pin = openPinScreenWithNoPin(app, new ArrayList<>());

        // She asks for her fix; the device has none before the request times out.
        pin.findViewById(R.id.iv_current_location).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        assertTrue(!pin.isFinishing() && !((android.app.Dialog) field(pin, "progressDialog")).isShowing());
    }

    @Test
    public void aPlaceLookupThatFailsLeavesTheLocationDialogsPointUnchanged() throws Exception {
        // The details lookup of a picked prediction fails (the retired Places service, offline alike).
        DialogGetLocationFragment dialog = new DialogGetLocationFragment();
        Places.getGeoDataClient(Robolectric.setupActivity(Activity.class), null).getPlaceById("green-park").addOnCompleteListener(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(field(dialog, "selectedLocation"));
    }

    @Test
    public void theMapScreenKeepsItsStoredProviderInputWhenARotationRecreatesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The input stored for a launch with none in its intent, then a rotation.
        SharedPref.getInstance(app).setPoiMapViewDataProviderInput("green-park");
        org.robolectric.android.controller.ActivityController<POIMapViewActivity> map = Robolectric.buildActivity(POIMapViewActivity.class).setup();
        android.content.res.Configuration turned = new android.content.res.Configuration(app.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        map.configurationChange(turned);
        assertEquals("green-park", field(map.get(), "dataProviderInput"));
    }

    @Test
    public void theDrawersNearbyMapFindsNoPointsWhenGivenNoJobsAndShowsTheAppsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobListingActivity home = logInAsCarolAt(app, 12.9716, 77.5946);

        // The drawer's last item opens the map with no job list: the nearby fetch around her fix
        // finds no point, and the map screen says so.
        RecyclerView list = openDrawer(home);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        FormTest.click(home, "Nearby places");
        POIMapViewActivity map = next(app, POIMapViewActivity.class);
        waitFor(() -> "No location data".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        NearbyMapsViewFragment fragment = (NearbyMapsViewFragment) map.getSupportFragmentManager().findFragmentByTag("POIMapViewActivity");
        assertEquals(0, ((MapViewDataHolder) field(fragment, "mapViewDataHolder")).getMapViewData().size());
    }

    /** A team member's place as her device leaves it in Firestore (her asset document, level 1). */
    private static void placeOf(Application app, long assetId, String uniqueId, String name, double latitude, double longitude) {
        Map<String, Object> data = new java.util.HashMap<>();
        data.put("staticData", Map.of("assetId", assetId, "uniqueId", uniqueId, "assetName", name));
        data.put("dynamicData", Map.of("location", Map.of("latitude", latitude, "longitude", longitude),
                "endDate", Timestamp.now()));
        ((FirebaseAPI) FirebaseAPI.getInstance()).getAssetSnapShotByAssetId(SharedPref.getInstance(app), "1")
                .document(String.valueOf(assetId)).set(data);
    }

    @Test
    public void theDrawersNearbyTeamMapShowsTheMembersReportingToHerAtTheirPlacesAsLetteredPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobListingActivity home = logInAsCarolAt(app, 12.9716, 77.5946);
        placeOf(app, 5004, "dave", "DAVE EXAMPLE", 12.9784, 77.6408);
        placeOf(app, 5005, "erin", "erin example", 12.9352, 77.6245);
        placeOf(app, 5007, "frank", "Frank Example", 12.9141, 77.6101);

        // The drawer's nearby item opens the map; after her fix it follows the places of the team
        // the server says reports to her (dave and erin, not frank).
        RecyclerView list = openDrawer(home);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        FormTest.click(home, "Nearby team");
        NearbyMapsActivity map = next(app, NearbyMapsActivity.class);
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("NearByMapsViewActivity") != null);
        NearbyMapsViewFragment fragment = (NearbyMapsViewFragment) map.getSupportFragmentManager().findFragmentByTag("NearByMapsViewActivity");
        List<Object> points = ((MapViewDataHolder) field(fragment, "mapViewDataHolder")).getMapViewData();
        waitFor(() -> points.size() == 2);
        List<String> named = new ArrayList<>();
        for (Object point : points) {
            Map<?, ?> data = (Map<?, ?>) point;
            named.add(data.get("markerText") + " " + data.get("assetName") + " " + ((dataRepository.backend.assetAPI.models.Coordinate) data.get("location")).getLatitude());
        }
        assertEquals("[D Dave Example 12.9784, E Erin Example 12.9352]", named.toString());

        // The pager the map sets up once it is ready holds no card: the provider marks no member's
        // point for one (isBottomCardShowForMarker), so they show as lettered markers only.
        Method setupAdapter = NearbyMapsViewFragment.class.getDeclaredMethod("setupAdapter", List.class);
        setupAdapter.setAccessible(true);
        setupAdapter.invoke(fragment, points);
        assertEquals(0, fragment.getViewDataBinding().markerPager.getAdapter().getItemCount());
    }
}
