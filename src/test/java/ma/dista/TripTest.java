package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.gson.JsonElement;

import androidx.lifecycle.ViewModelProvider;

import app.checkin.TripCheckInViewModel;

import android.location.Location;
import android.os.Looper;



import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import app.melrara.MelraRaViewModel;
import app.melrara.RoutePointAdapter;
import dataRepository.DataRepository;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.backend.jobsAPI.enums.BookingStatus;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.models.JobTable;
import ma.dista.ride.dashboard.ConfirmBoardingDialog;
import ma.dista.ride.dashboard.RideDashboardActivity;
import ma.dista.ride.dashboard.RoutePointArrivedDialog;
import ma.dista.ride.endTrip.EndTripConfirmDialog;
import processors.coreProcessors.eventReceivers.EventBroadcast;

import app.databinding.EditFormBinding;
import backend.StandInBackend;
import backend.TripRoutes;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.IFirestoreAPI;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.ride.tripCheckin.TripCheckinActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the second case logs out the driver the first leaves
public class TripTest {

    private static final long JOB_ID = 7301;

    private static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs erin in through the login form, as a new user does. */
    private static void logInErin(Application app) {
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        LoginViewFragment form = (LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText("erin");
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText("erin-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void aDriverChecksInStartsTheTripBoardsAPassengerAndEndsIt() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // the driver stands at the route's first point
        Location here = DeviceLocation.at(app, 12.9716, 77.5946, 5);
        logInErin(app);
        // the login answer's configuration (a ride build's) names the trip check-in as the home screen
        TripCheckinActivity checkin = next(app, TripCheckinActivity.class);
        TripCheckInViewModel trip = new ViewModelProvider(checkin).get(TripCheckInViewModel.class);
        StandInRun.until(() -> "UI_TRIP_CHECKIN".equals(trip.getCurrentAction()));
        System.out.println("== check-in screen: " + trip.getJobInfoText());
        trip.requestTripAction();
        StandInRun.until(() -> "UI_START_TRIP".equals(trip.getCurrentAction()));
        TripRoutes server = backend.part(TripRoutes.class);
        assertEquals("JOBCHECKIN", state(server));

        // the slider's end starts the trip; the started job opens the ride dashboard
        checkin.startTrip();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("STARTED", state(server));
        RideDashboardActivity dashboard = next(app, RideDashboardActivity.class);
        RecyclerView points = dashboard.findViewById(R.id.rv_toolbar);
        StandInRun.until(() -> ((RoutePointAdapter) points.getAdapter()).getLastArrivedPoint() != null);
        System.out.println("== dashboard route points: " + routePoints(app));

        // the tracker reports the shuttle at the first point; the boarding menu lists its passenger
        EventBroadcast.sendLocationChangedBroadcast(app, here);
        shadowOf(Looper.getMainLooper()).idle();
        MelraRaViewModel ride = new ViewModelProvider(dashboard).get(MelraRaViewModel.class);
        // the side menu's first item opens the boarding list
        app.databinding.DrawerBinding menus = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0));
        menus.menuFirst.firstSlot.container.performClick();
        RecyclerView passengers = dashboard.findViewById(R.id.rv_list);
        assertEquals(1, passengers.getAdapter().getItemCount());
        TripData priya = tripOf(app, 901);
        dashboard.onTripUpdated(1002, priya);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmBoardingDialog confirm = (ConfirmBoardingDialog) dashboard.getSupportFragmentManager()
                .findFragmentByTag(ConfirmBoardingDialog.class.getName());
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        StandInRun.until(() -> "ONGOING".equals(bookingStatus(server, 901)));
        StandInRun.until(() -> tripOf(app, 901).getBookingStatus() == BookingStatus.ONGOING);
        System.out.println("== boarded: " + firestoreTrip(app, 901));

        // ending asks first: cancelling leaves the trip running, ending finishes it
        ride.getNavigator().onLoadingStarted();
        shadowOf(Looper.getMainLooper()).idle();
        EndTripConfirmDialog end = (EndTripConfirmDialog) dashboard.getSupportFragmentManager()
                .findFragmentByTag(EndTripConfirmDialog.class.getName());
        end.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("STARTED", state(server));
        ride.getNavigator().onLoadingStarted();
        shadowOf(Looper.getMainLooper()).idle();
        end = (EndTripConfirmDialog) dashboard.getSupportFragmentManager()
                .findFragmentByTag(EndTripConfirmDialog.class.getName());
        end.getView().findViewById(R.id.btn_endtrip).performClick();
        StandInRun.until(() -> "FINISHED".equals(state(server)));
        // the finished job leaves the cache and the driver is back at the trip check-in
        StandInRun.until(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && TripCheckinActivity.class.getName().equals(started.getComponent().getClassName());
        });

        // a trip due in 1 h 0 min 5 s counts down as hours, minutes and seconds
        trip.startCountdown(new java.util.Date(System.currentTimeMillis() + 3_605_500));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:00:05", trip.getCheckInState().getRemainingTime());
    }

    /** The arrival dialog shows its point's name and counts again when its screen is rebuilt (a rotation). */
    @Test
    public void anArrivalDialogShowsItsPointAgainAfterARotation() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> screen =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        RoutePointData point = new RoutePointData();
        point.setRoutePointName("Green Park");
        java.util.ArrayList<TripData> boarding = new java.util.ArrayList<>(java.util.List.of(new TripData(), new TripData()));
        RoutePointArrivedDialog.newInstance(point, boarding, new java.util.ArrayList<>())
                .show(screen.get().getSupportFragmentManager(), "arrived");
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View shown = screen.get().getSupportFragmentManager().findFragmentByTag("arrived").getView();
        assertEquals("Green Park", ((android.widget.TextView) shown.findViewById(R.id.tv_route_point_name)).getText().toString());
        assertEquals("2", ((android.widget.TextView) shown.findViewById(R.id.tv_onboard_count)).getText().toString());
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.frame_deboard).getVisibility());
    }

    /** The server's trip changes in Firestore reach the dashboard's job in the cache, and that job only. */
    @Test
    public void theServersTripChangesReachTheDashboardsJobInTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // erin, logged in by the other test, is logged out; a server of its own still has her trip to start
        ((ma.dista.utils.DistaApplication) app).purge();
        StandInRun.pointAppAtStandIn();
        StandInBackend backend = StandInBackend.start();
        dataRepository.backend.coreAPI.configurations.Configurations configurations = SharedPref.getInstance(app).getConfigurations();
        configurations.getAppConfig().setEndpointUrl(backend.baseUrl() + "_ah/api/");
        SharedPref.getInstance(app).setConfigurations(configurations);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocation.at(app, 12.9716, 77.5946, 5);
        logInErin(app);
        TripCheckinActivity checkin = next(app, TripCheckinActivity.class);
        TripCheckInViewModel trip = new ViewModelProvider(checkin).get(TripCheckInViewModel.class);
        StandInRun.until(() -> "UI_TRIP_CHECKIN".equals(trip.getCurrentAction()));
        trip.requestTripAction();
        StandInRun.until(() -> "UI_START_TRIP".equals(trip.getCurrentAction()));
        checkin.startTrip();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        RideDashboardActivity dashboard = next(app, RideDashboardActivity.class);
        RecyclerView points = dashboard.findViewById(R.id.rv_toolbar);
        StandInRun.until(() -> ((RoutePointAdapter) points.getAdapter()).getLastArrivedPoint() != null);

        // the server marks trip 901 ongoing in Firestore
        Task<Void> write = details(app, "TRIPS").document("901").update(Map.of("bookingStatus", "ONGOING"));
        StandInRun.until(write::isComplete);
        StandInRun.until(() -> tripOf(app, 901).getBookingStatus() == BookingStatus.ONGOING);

        // another job, due an hour earlier, joins the cache; then the server marks trip 902 ongoing
        dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob earlier = cachedJob(app).getJobsObject();
        earlier.getStaticData().setJobId(7399L);
        earlier.getStaticData().setExpectedTime(new java.util.Date(earlier.getStaticData().getExpectedTime().getTime() - 3_600_000));
        IJobCacheDao cache = (IJobCacheDao) DataRepository.getInstance(app).getDatabase().getJobCache().getType();
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> cache.insert(new JobTable(earlier))).get();
        write = details(app, "TRIPS").document("902").update(Map.of("bookingStatus", "ONGOING"));
        StandInRun.until(write::isComplete);
        StandInRun.until(() -> tripOf(app, 902).getBookingStatus() == BookingStatus.ONGOING);
        JobTable other = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> cache.getJobByJobId(7399L)).get();
        assertEquals(BookingStatus.BOOKED, other.getJobsObject().getJobOtherDetailsData().getTripData().stream()
                .filter(booked -> booked.getTripId() == 902).findFirst().get().getBookingStatus());
        backend.stop();
    }

    private static String state(TripRoutes server) {
        return server.job(JOB_ID).getAsJsonObject("dynamicData").get("jobState").getAsString();
    }

    private static String bookingStatus(TripRoutes server, long tripId) {
        for (JsonElement trip : server.job(JOB_ID).getAsJsonObject("jobOtherDetailsData").getAsJsonArray("tripData")) {
            if (trip.getAsJsonObject().get("tripId").getAsLong() == tripId) {
                return trip.getAsJsonObject().get("bookingStatus").getAsString();
            }
        }
        return null;
    }

    private static CollectionReference details(Application app, String collection) {
        IFirestoreAPI firestore = FirebaseAPI.getInstance();
        return firestore.getCollectionReference(firestore.getFirebaseFirestore(), SharedPref.getInstance(app), "JOBS")
                .document(String.valueOf(JOB_ID)).collection("JOBOTHERDETAILS").document(String.valueOf(JOB_ID))
                .collection(collection);
    }

    private static Map<String, Object> firestoreTrip(Application app, long tripId) throws Exception {
        Task<DocumentSnapshot> read = details(app, "TRIPS").document(String.valueOf(tripId)).get();
        StandInRun.until(read::isComplete);
        return read.getResult().getData();
    }

    /** The trip as the app holds it in its job cache (from the Firestore snapshots). */
    private static TripData tripOf(Application app, long tripId) {
        JobTable job = cachedJob(app);
        for (TripData trip : job.getJobsObject().getJobOtherDetailsData().getTripData()) {
            if (trip.getTripId() == tripId) {
                return trip;
            }
        }
        return null;
    }

    /** The job as the app's cache holds it (read off the main thread, as the app reads it). */
    private static JobTable cachedJob(Application app) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                    ((IJobCacheDao) DataRepository.getInstance(app).getDatabase().getJobCache().getType())
                            .getJobByJobId(JOB_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String routePoints(Application app) {
        JobTable job = cachedJob(app);
        StringBuilder names = new StringBuilder();
        for (RoutePointData point : job.getJobsObject().getJobOtherDetailsData().getRoutePointData()) {
            names.append(point.getSequence()).append(' ').append(point.getRoutePointName())
                    .append(point.getActualArrivalTime() != null ? " (arrived)" : "").append("; ");
        }
        return names.toString();
    }
}
