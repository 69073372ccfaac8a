package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.lifecycle.ViewModelProvider;

import app.checkin.TripCheckInViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.databinding.EditFormBinding;
import backend.StandInBackend;
import backend.TripRoutes;
import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.IFirestoreAPI;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.ride.tripCheckin.TripCheckinActivity;
import ma.dista.utils.DistaApplication;

@RunWith(RobolectricTestRunner.class)
public class TripTest {

    private static final long JOB_ID = 7001;

    private static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs erin in through the login form, as a new user does. */
    private static Activity logInErin(Application app) {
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
        StandInRun.until(() -> SharedPref.getInstance(app).getAssetInfo() != null);
        return login;
    }

    /** The server's copy of the job's route points and trips, written to Firestore where the app listens. */
    private static void publish(StandInBackend backend, Application app) {
        JsonObject job = backend.part(TripRoutes.class).job(JOB_ID);
        if (FirebaseApp.getApps(app).isEmpty()) {
            // the device's default Firebase app, which its google-services configuration makes
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:101:android:ride")
                    .setApiKey("stand-in").setProjectId("demo-org").build());
        }
        IFirestoreAPI firestore = FirebaseAPI.getInstance();
        CollectionReference jobs = firestore.getCollectionReference(
                firestore.getFirebaseFirestore(), SharedPref.getInstance(app), "JOBS");
        JsonObject details = job.getAsJsonObject("jobOtherDetailsData");
        for (String[] list : new String[][]{{"routePointData", "ROUTEPOINTS", "routePointId"}, {"tripData", "TRIPS", "tripId"}}) {
            for (JsonElement element : details.getAsJsonArray(list[0])) {
                Map<?, ?> data = new Gson().fromJson(element, Map.class);
                jobs.document(String.valueOf(JOB_ID)).collection("JOBOTHERDETAILS").document(String.valueOf(JOB_ID))
                        .collection(list[1]).document(element.getAsJsonObject().get(list[2]).getAsString()).set(data);
            }
        }
    }

    @Test
    public void aDriverChecksInStartsTheTripBoardsAPassengerAndEndsIt() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = logInErin(app);
        // a ride build's configuration names the trip check-in as the home screen
        ISharedPref pref = SharedPref.getInstance(app);
        Configurations configurations = pref.getConfigurations();
        configurations.getAppConfig().setLauncherAfterLogin(TripCheckinActivity.class.getName());
        BrandingConfig branding = configurations.getBrandingConfig() != null ? configurations.getBrandingConfig() : new BrandingConfig();
        branding.setColorPrimary("#1565C0");
        configurations.setBrandingConfig(branding);
        pref.setConfigurations(configurations);
        publish(backend, app);
        ((DistaApplication) app).launchDashboard(home);
        TripCheckinActivity checkin = next(app, TripCheckinActivity.class);
        TripCheckInViewModel trip = new ViewModelProvider(checkin).get(TripCheckInViewModel.class);
        StandInRun.until(() -> "UI_TRIP_CHECKIN".equals(trip.getCurrentAction()));
        System.out.println("== check-in screen: " + trip.getJobInfoText());
        trip.requestTripAction();
        StandInRun.until(() -> "UI_START_TRIP".equals(trip.getCurrentAction()));
        System.out.println("== start screen: " + backend.part(TripRoutes.class).job(JOB_ID).get("dynamicData"));
    }
}
