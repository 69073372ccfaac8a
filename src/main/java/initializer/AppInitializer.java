package initializer;

import com.google.firebase.FirebaseApp;

import utils.BaseApplication;

/**
 * First step of application setup: makes sure the default Firebase app exists before FirebaseAPI
 * and the workers use it. A build without Firebase options leaves it uninitialised.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(BaseApplication application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application);
        }
    }
}
