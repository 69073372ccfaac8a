package app.json;

/**
 * Fixed service addresses used outside the configured endpoint. Hosts are placeholders under the
 * reserved ".example" domain; each base URL ends with a slash, as Retrofit requires.
 */
public final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    /** Project id used when no configuration is stored. */
    public static final String appName = AppConstants.PROJECT_ID;

    public static final String primaryServerUrl = "https://primary.service.example/";
    public static final String cloudServerUrl = "https://cloud.service.example/";
    public static final String dialerUrl = "https://dialer.service.example/";

    public static final String directionsUrl = "https://directions.service.example/";
    public static final String distanceMatrixUrl = "https://distance.service.example/";
    public static final String geolocationUrl = "https://geolocation.service.example/";

    /** Not built in; the geolocation service is called without a key. */
    public static final String GEOLOCATION_API_KEY = "";

    public static final String supportPhone = "0000000000";
}
