package app.json;

import android.Manifest;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * App-wide constants and the shared Gson instance. The Gson fields are several names for one
 * instance; gsonWithDefaultFields also writes null fields.
 */
public final class AppConstants {

    private AppConstants() {
    }

    public static final Gson gson = new Gson();
    public static final Gson GSON = gson;
    public static final Gson JSON_PARSER = gson;
    public static final Gson jsonParser = gson;
    public static final Gson jsonConverter = gson;
    public static final Gson gsonWithDefaultFields = new GsonBuilder().serializeNulls().create();

    /** Built-in project id, used when the configuration has none. */
    public static final String PROJECT_ID = "default-project";

    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String OS_VERSION = osVersion;

    /** Switched at run time by remote commands (messaging, notifications, workers). */
    public static boolean offlineMode = false;
    public static boolean analyticsEnabled = false;
    public static boolean debugEnabled = false;
    /** When set, network calls log their full bodies. */
    public static boolean logHttpBodies = false;

    /** Header name and value of the API key sent with login requests; the value is not built in. */
    public static final String primaryApiKey = "api-key";
    public static final String secondaryApiKey = "";

    /** Permissions reported by the heart beat when the configuration lists none. */
    public static final String[] requiredPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.POST_NOTIFICATIONS,
            "android.hardware.location.gps"
    };

    /** Substrings of network failure messages that are shown as they are. */
    public static final String[] networkErrorMessages = {
            "Unable to resolve host",
            "Failed to connect",
            "timeout",
            "Connection reset",
            "No address associated with hostname"
    };

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static final class JsonUtils {

        private JsonUtils() {
        }

        public static String toJson(Object object) {
            return gson.toJson(object);
        }

        public static <T> T fromJson(String json, Class<T> clazz) {
            return gson.fromJson(json, clazz);
        }

        public static <T> T fromJson(String json, Type type) {
            return gson.fromJson(json, type);
        }
    }

    public static final class ReportDefaults {

        private ReportDefaults() {
        }

        /** Report range in hours, counted back from now. */
        public static final int DEFAULT_REPORT_DURATION = 24;
        public static final long DEFAULT_DASHBOARD_CACHE_VALIDITY = TimeUnit.MINUTES.toMillis(30);
        public static final long DEFAULT_QUESTION_CACHE_VALIDITY = TimeUnit.MINUTES.toMillis(15);
        /** Name of a DataSources constant. */
        public static final String DEFAULT_DATA_SOURCE = "BQ";
    }

    public static final class BigQueryConfig {

        private BigQueryConfig() {
        }

        public static final int DEFAULT_REPORT_DURATION = ReportDefaults.DEFAULT_REPORT_DURATION;
        public static final long DEFAULT_DASHBOARD_CACHE_VALIDITY = ReportDefaults.DEFAULT_DASHBOARD_CACHE_VALIDITY;
        public static final long DEFAULT_QUESTION_CACHE_VALIDITY = ReportDefaults.DEFAULT_QUESTION_CACHE_VALIDITY;
        public static final String DEFAULT_DATA_SOURCE = ReportDefaults.DEFAULT_DATA_SOURCE;

        public static final String dataSourceName = DEFAULT_DATA_SOURCE;
        public static final long flushIntervalMillis = DEFAULT_DASHBOARD_CACHE_VALIDITY;
        public static final long maxFlushIntervalMillis = DEFAULT_QUESTION_CACHE_VALIDITY;
    }

    public static final class Timeouts {

        private Timeouts() {
        }

        public static final long idleTimeoutMillis = TimeUnit.MINUTES.toMillis(5);
        public static final long maxTimeoutMillis = TimeUnit.MINUTES.toMillis(15);
    }
}
