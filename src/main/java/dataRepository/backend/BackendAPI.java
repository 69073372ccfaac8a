/*
 * Creates Retrofit-backed service objects for the backend and routes the outcomes of their calls
 * back to one registered callback. Each service getter rewrites the shared Builder's server URL
 * and certificate verifier, then calls the inherited getRetrofit and passes this object to the new
 * service. When a call finishes, onResponse or onFailure turns the HTTP result or exception into a
 * BackendAPIResponse, sending a session-expired broadcast for expired sessions and for backend
 * system codes 1001 to 1008. deliveryResult then hands that response and the stored request code
 * to the callback. The URL, verifier, headers, callback and request code all live on one instance,
 * so the callback and any headers must be set before a request starts; headers are cleared after
 * each delivery.
 */
package dataRepository.backend;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dataRepository.SessionExpiredException;
import dataRepository.backend.ackoAPI.AckoAPI;
import dataRepository.backend.ackoAPI.IAckoAPI;
import dataRepository.backend.apiService.APIService;
import dataRepository.backend.assetAPI.AssetAPI;
import dataRepository.backend.assetAPI.IAssetAPI;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.assetRecentLocationFromBQ.AssetRecentLocationFromBQApi;
import dataRepository.backend.assetRecentLocationFromBQ.IAssetRecentLocationFromBQApi;
import dataRepository.backend.authAPI.AuthAPI;
import dataRepository.backend.authAPI.IAuthAPI;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.backend.authAPIV2.IAuthAPIV2;
import dataRepository.backend.baseAPI.BaseAPI;
import dataRepository.backend.baseAPI.IBaseAPI;
import dataRepository.backend.bigQueryAPI.BigQueryAPI;
import dataRepository.backend.bigQueryAPI.IBigQueryAPI;
import dataRepository.backend.cSquareAPI.CSquareAPI;
import dataRepository.backend.cSquareAPI.ICSquareAPI;
import dataRepository.backend.callAPI.CallAPI;
import dataRepository.backend.callAPI.ICallAPI;
import dataRepository.backend.chatAPI.ChatAPI;
import dataRepository.backend.chatAPI.IChatAPI;
import dataRepository.backend.clientAPI.ClientAPI;
import dataRepository.backend.clientAPI.IClientAPI;
import dataRepository.backend.clientDesignationHierarchyAPI.ClientDesignationHierarchyAPI;
import dataRepository.backend.clientDesignationHierarchyAPI.IClientDesignationHierarchyAPI;
import dataRepository.backend.clientRoleHierarchyAPI.ClientRoleHierarchyAPI;
import dataRepository.backend.clientRoleHierarchyAPI.IClientRoleHierarchyAPI;
import dataRepository.backend.communicationAPI.CommunicationAPI;
import dataRepository.backend.communicationAPI.ICommunicationAPI;
import dataRepository.backend.coreAPI.CoreAPI;
import dataRepository.backend.coreAPI.ICoreAPI;
import dataRepository.backend.directionAPI.DirectionAPI;
import dataRepository.backend.directionAPI.IDirectionAPI;
import dataRepository.backend.distaEntityAPI.DistaEntityAPI;
import dataRepository.backend.distaEntityAPI.IDistaEntityAPI;
import dataRepository.backend.distanceAPI.DistanceAPI;
import dataRepository.backend.distanceAPI.IDistanceAPI;
import dataRepository.backend.eventLogging.EventLoggingApi;
import dataRepository.backend.eventLogging.IEventLogging;
import dataRepository.backend.externalAPI.ExternalAPI;
import dataRepository.backend.externalAPI.IExternalAPI;
import dataRepository.backend.fileDownloadApi.FileDownloadApi;
import dataRepository.backend.fileDownloadApi.IFileDownloadApi;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.jobsAPI.IJobsAPI;
import dataRepository.backend.jobsAPI.JobsAPI;
import dataRepository.backend.locationAPI.ILocationAPI;
import dataRepository.backend.locationAPI.LocationAPI;
import dataRepository.backend.paymentAPI.IPaymentAPI;
import dataRepository.backend.paymentAPI.PaymentAPI;
import dataRepository.backend.poiAPI.IPoiAPI;
import dataRepository.backend.poiAPI.PoiAPI;
import dataRepository.backend.reportingAPI.IReportingAPI;
import dataRepository.backend.reportingAPI.ReportingAPI;
import dataRepository.backend.routeAPI.IRouteAPI;
import dataRepository.backend.routeAPI.RouteAPI;
import dataRepository.backend.sigmaAPI.ISigmaAPI;
import dataRepository.backend.sigmaAPI.SigmaAPI;
import dataRepository.backend.sslCertVerifier.DistaSSLCertVerifier;
import dataRepository.backend.sslCertVerifier.ISSLCertVerifier;
import dataRepository.backend.storageAPI.IStorageAPI;
import dataRepository.backend.storageAPI.StorageAPI;
import dataRepository.backend.taskAPI.ITaskAPI;
import dataRepository.backend.taskAPI.TaskAPI;
import dataRepository.backend.templateAPI.ITemplateAPI;
import dataRepository.backend.templateAPI.TemplateAPI;
import dataRepository.preferences.SharedPref;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import processors.coreProcessors.eventReceivers.EventBroadcast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import connectivity.NoConnectionException;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import app.json.ServiceEndpoints;

/**
 * Builds the backend service APIs and delivers their results to the registered callback.
 */
public final class BackendAPI extends BackendAPIUtils implements Callback<BackendAPIResponse>,IBackendAPI {

    private static final String TAG = "BackendAPI";
    /**
     * Shared, mutable request configuration. Every service getter overwrites its server URL and
     * verifier, so the values in effect are whatever the most recent getter set.
     */
    private final Builder builder;
    /**
     * Maps a host key to its certificate verifier. Entries are added only by initializeSSLPinning,
     * and only below API level N, so on newer devices every lookup returns null.
     */
    private final Map<String, ISSLCertVerifier> mSSLCertVerifierMap = new HashMap<>();
    /**
     * Receives every delivered result. When it is null, results are logged and dropped instead of
     * delivered.
     */
    private IBackendAPICallback mIBackendAPICallback;

    /**
     * Passes the builder to the base class first, then clears any headers left on a reused
     * builder, then registers pinning for the builder's starting URL.
     */
    private BackendAPI(Builder builder){
        super(builder);
        this.builder = builder;
        builder.setHeaders(null);
        initializeSSLPinning(builder.getServerURL());
    }

    /**
     * Converts a non-2xx Retrofit response into an exception and sends it through onFailure. The
     * one exception to this is a 403 whose body carries a system error; that body is delivered as
     * a normal result instead.
     */
    private void deliverOnFailure(Call<BackendAPIResponse> call, Response<BackendAPIResponse> response){
        String deliveryMessage;
        Exception exception;
        switch (response.code()){
            case 404:
                deliveryMessage = BaseApplication.getLanguageValueFromKey("apiNotFoundError");
                exception = new Exception(deliveryMessage);
                break;
            case 503:
                deliveryMessage = BaseApplication.getLanguageValueFromKey("internalServerError");
                exception = new Exception(deliveryMessage);
                break;
            case 401:
                deliveryMessage = BaseApplication.getLanguageValueFromKey("accessUnauthorizedError");
                exception = new SessionExpiredException(deliveryMessage);
                break;
            case 403:
                try {
                    // A 403 reads and parses the error body. If the body is missing or cannot be
                    // read or parsed, the message falls back to the localized session-expired
                    // text.
                    BackendAPIResponse apiResponse = getErrorResponseBody(response);
                    deliveryMessage = apiResponse != null ? apiResponse.getMessage() : BaseApplication.getLanguageValueFromKey("sessionExpiredError");
                    // When the parsed systemCode is in the range 1001 to 1008, the broadcast fires
                    // and the parsed body goes straight to the callback. The return skips
                    // onFailure, so the caller sees the backend's own response rather than an
                    // exception.
                    if (apiResponse != null && isSystemError(apiResponse)){
                        EventBroadcast.sendSessionExpiredBroadcast(mContext);
                        deliveryResult(call,apiResponse);
                        return;
                    }
                }catch (IOException | JsonSyntaxException e){
                    // A read failure or malformed JSON is not rethrown. It only changes the
                    // message, and a SessionExpiredException is still raised below.
                    deliveryMessage = BaseApplication.getLanguageValueFromKey("sessionExpiredError");
                }
                exception = new SessionExpiredException(deliveryMessage);
                break;
            default:
                // Any other status uses the HTTP reason phrase, or the localized retry text when
                // that phrase is empty, and prefixes it with the code. A 500 with reason "Server
                // Error" becomes "500 : Server Error".
                deliveryMessage = AndroidHelpers.isNotEmptyString(response.message()) ? response.message() : BaseApplication.getLanguageValueFromKey("pleaseTryAgain");
                deliveryMessage = response.code() + " : " + deliveryMessage;
                exception = new Exception(deliveryMessage);
                break;
        }
        // Every branch except the early 403 return ends here, so the failure path owns the
        // broadcast and the custom-error lookup.
        onFailure(call,exception);
    }

    /**
     * Delivers the data to the registered callback.
     *
     * @param call current call
     * @param response - data(response) in object form, which is fetched from the call
     */
    private void deliveryResult(Call call, Object response){
        // Headers are cleared before each delivery so that values added with setHeader apply only
        // to the request in flight and do not carry into the next one.
        builder.setHeaders(null);
        if (mIBackendAPICallback == null){
            AnalyticsLogger.logWarning(TAG, "No callback initialised for BackendAPI.");
            return;
        }
        // The stored request code is passed back with the result, which lets a single callback
        // tell apart several requests it started.
        mIBackendAPICallback.onBackendAPICallback(response,call,responseCode);
    }

    /**
     * Returns the verifier registered for the URL's host, or null for an empty URL or an
     * unregistered host.
     */
    private ISSLCertVerifier getAssociatedCertVerifier(String serverUrl) {
        ISSLCertVerifier sslCertVerifier = null;
        if (AndroidHelpers.isNotEmptyString(serverUrl)) {
            String[] url = serverUrl.split("(https?:\\/\\/)|(\\/.*){1}");
            sslCertVerifier = mSSLCertVerifierMap.get(url[1]);
        }
        return sslCertVerifier;
    }

    /**
     * Returns null when there is no error body. Reading the body with string() consumes it, so
     * this can be done only once per response.
     */
    private BackendAPIResponse getErrorResponseBody(Response<BackendAPIResponse> response) throws IOException {
        BackendAPIResponse errors = null;
        ResponseBody errorBody = response.errorBody();
        if (AndroidHelpers.isNotNull(errorBody)) {
            String error = errorBody.string();
            errors = new Gson().fromJson(error, BackendAPIResponse.class);
        }
        return errors;
    }

    /**
     * Runs once from the constructor. On API level N and above nothing is stored, which leaves the
     * verifier map empty.
     */
    private void initializeSSLPinning(String serverUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            String[] url = serverUrl.split("(https?:\\/\\/)|(\\/.*){1}");
            DistaSSLCertVerifier verifier = null;
            // A verifier object is created only when the pinning preference is true; otherwise
            // null is stored under the key.
            if (mSharedPref.getSslPinning().equals(true)) {
                verifier = new DistaSSLCertVerifier();
            }
            // The key is the first element of the split, the same split expression that
            // getAssociatedCertVerifier reads at index 1.
            mSSLCertVerifierMap.put(url[0], verifier);
        }
    }

    /**
     * Returns true only for the fixed request codes listed. For these codes, onResponse wraps the
     * raw body in a success envelope, and onFailure skips its exception-specific messages.
     */
    public static boolean isNonDistaEndpoint(int responseCode){
        return responseCode == 8999 ||
                responseCode  == 9024 ||
                responseCode  == 9023 ||
                responseCode  == 9035 ||
                responseCode  == 9036 ||
                responseCode  == 9037 ||
                responseCode  == 9038 ||
                responseCode  == 9039 ||
                responseCode  == 9040 ||
                responseCode  == 9041 ||
                responseCode  == 9042 ||
                responseCode  == 9047 ||
                responseCode  == 9048 ||
                responseCode  == 9050;
    }

    /**
     * Treats systemCode values 1001 through 1008 inclusive as system errors; a null code is never
     * one. onResponse repeats the same range check inline.
     */
    private Boolean isSystemError(BackendAPIResponse apiResponse) {
        return apiResponse.getSystemCode() != null && apiResponse.getSystemCode() > 1000 && apiResponse.getSystemCode() < 1009;
    }

    /**
     * A null baseURL falls back to the saved endpoint. No verifier is set, and addHeader is passed
     * on to getRetrofit, presumably to choose whether default headers are attached.
     */
    @Override
    public APIService getAPIService(String baseURL, Boolean addHeader) {
        if(baseURL != null){
            builder.setServerURL(baseURL);
        }else {
            builder.setServerURL(mSharedPref.getEndpointUrl());
        }
        builder.setSslCertVerifier(null);
        Retrofit retrofit = getRetrofit(addHeader);
        return new APIService(retrofit.create(IAPIService.class),this);
    }

    @Override
    public AckoAPI getAckoAPI() {
        return  BackendApiProvider.ackoApi(this);
    }

    /**
     * Uses the given server directly with no verifier and calls getRetrofit(false), unlike the
     * no-argument overload, which delegates to BackendApiProvider.
     */
    @Override
    public AckoAPI getAckoAPI(String serverURL) {
        builder.setServerURL(serverURL);
        builder.setSslCertVerifier(null);
        Retrofit retrofit = getRetrofit(false);
        return new AckoAPI(retrofit.create(IAckoAPI.class),this);
    }

    /**
     * Follows the pattern most getters use: saved endpoint URL, then the verifier looked up for
     * that host, then the Retrofit client. The setters must run before getRetrofit so the client
     * is built from this service's values.
     */
    @Override
    public AssetAPI getAssetAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new AssetAPI(getRetrofit().create(IAssetAPI.class),this,mSharedPref);
    }
    @Override
    public AssetRecentLocationFromBQApi getAssetRecentLocationFromBQApi() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        builder.setSslCertVerifier(null);
        return new AssetRecentLocationFromBQApi(getRetrofit().create(IAssetRecentLocationFromBQApi.class),this);
    }

    @Override
    public AuthAPI getAuthAPI() {
        return  BackendApiProvider.authApi(this);
    }

    @Override
    public AuthAPI getAuthAPI(String serverURL) {
        builder.setServerURL(serverURL);
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(serverURL);
        builder.setSslCertVerifier(sslCertVerifier);
        return new AuthAPI(getRetrofit().create(IAuthAPI.class),this);
    }

    @Override
    public AuthAPIV2 getAuthApiv2(String serverURL) {
        builder.setServerURL(serverURL);
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(serverURL);
        builder.setSslCertVerifier(sslCertVerifier);
        return new AuthAPIV2(getRetrofit().create(IAuthAPIV2.class),this);
    }

    @Override
    public BaseAPI getBaseAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new BaseAPI(getRetrofit().create(IBaseAPI.class), this);
    }

    @Override
    public BigQueryAPI getBigQueryAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new BigQueryAPI(getRetrofit().create(IBigQueryAPI.class),this);
    }
    @Override
    public CSquareAPI getCSquareAPI(){
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new CSquareAPI(getRetrofit().create(ICSquareAPI.class),this);
    }

    @Override
    public CallAPI getCallAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new CallAPI(getRetrofit().create(ICallAPI.class),this);
    }
    @Override
    public CallAPI getCallAPI(String url) {
        builder.setServerURL(url);
        builder.setSslCertVerifier(null);
        return new CallAPI(getRetrofit(false).create(ICallAPI.class),this);
    }

    @Override
    public ChatAPI getChatAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new ChatAPI(getRetrofit().create(IChatAPI.class), this);
    }

    @Override
    public ClientAPI getClientAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new ClientAPI(getRetrofit().create(IClientAPI.class),this);
    }

    @Override
    public ClientRoleHierarchyAPI getClientRoleHierarchyApi() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new ClientRoleHierarchyAPI(getRetrofit().create(IClientRoleHierarchyAPI.class),this);
    }

    @Override
    public CommunicationAPI getCommunicationApi() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new CommunicationAPI(getRetrofit().create(ICommunicationAPI.class),this);
    }

    @Override
    public CoreAPI getCoreAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new CoreAPI(getRetrofit().create(ICoreAPI.class),this);
    }

    @Override
    public DirectionAPI getDirectionAPI() {
        builder.setServerURL(ServiceEndpoints.directionsUrl);
        builder.setSslCertVerifier(null);
        return new DirectionAPI(getRetrofit().create(IDirectionAPI.class), this);
    }

    @Override
    public DistaEntityAPI getDistaEntityAPI(){
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new DistaEntityAPI(getRetrofit().create(IDistaEntityAPI.class), (Callback) this);

    }
    @Override
    public DistanceAPI getDistanceAPI(){
        builder.setServerURL(ServiceEndpoints.distanceMatrixUrl);
        builder.setSslCertVerifier(null);
        return new DistanceAPI(getRetrofit().create(IDistanceAPI.class), (Callback) this);
    }
    @Override
    public EventLoggingApi getEventLogging() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        builder.setSslCertVerifier(null);
        return new EventLoggingApi(getRetrofit().create(IEventLogging.class), (Callback) this);
    }
    /**
     * Only the URL is reset here. The verifier stays as whatever the previous getter left on the
     * shared builder.
     */
    @Override
    public ExternalAPI getExternalAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        return new ExternalAPI(getRetrofit().create(IExternalAPI.class), (Callback) this);
    }
    @Override
    public FileDownloadApi getFileDownloadApi(Boolean useClientServer) {
        // When useClientServer is false, the URL is not touched, so the download uses the URL and
        // verifier left by the last getter that ran.
        if (useClientServer){
            builder.setServerURL(mSharedPref.getClientServerBaseUrl());
        }
        return new FileDownloadApi(getRetrofit().create(IFileDownloadApi.class), (Callback) this);
    }
    @Override
    public ClientDesignationHierarchyAPI getIClientDesignationHierarchyApi() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        builder.setSslCertVerifier(null);
        return new ClientDesignationHierarchyAPI(getRetrofit().create(IClientDesignationHierarchyAPI.class),this);
    }

    @Override
    public JobsAPI getJobsAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new JobsAPI(getRetrofit().create(IJobsAPI.class),this,mSharedPref);
    }
    @Override
    public LocationAPI getLocationAPI() {
        return  BackendApiProvider.locationApi(this);
    }

    @Override
    public LocationAPI getLocationAPI(String baseUrl) {
        builder.setServerURL(baseUrl);
        builder.setSslCertVerifier(null);
        return new LocationAPI(getRetrofit().create(ILocationAPI.class),this);
    }

    @Override
    public PaymentAPI getPaymentAPI(){
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new PaymentAPI(getRetrofit().create(IPaymentAPI.class), (Callback) this);

    }
    @Override
    public PoiAPI getPoiAPI () {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new PoiAPI(getRetrofit().create(IPoiAPI.class), this);
    }
    @Override
    public ReportingAPI getReportingAPI(){
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new ReportingAPI(getRetrofit().create(IReportingAPI.class),this);
    }
    /**
     * Interprets a synchronous response. Only status 200 returns its body; other 2xx codes fall
     * into the generic failure branch.
     */
    @Override
    public BackendAPIResponse getResponse(Response<BackendAPIResponse> response) {
        if (response != null) {
            int status = response.code();
            if (status == 200) {
                return response.body();
            } else if (response.code() == 403) {
                if (NetworkUtils.isAppInForeground(mContext)) {
                    EventBroadcast.sendSessionExpiredBroadcast(BaseApplication.getApplication());
                }else {
                    BaseApplication.getBaseApplication().setAssetDetails(null,true);
                }
            } else {
                // Any status other than 200 or 403 becomes a failure response whose message is the
                // localized label plus the code, such as "... : 500".
                return new BackendAPIResponse<>(ResponseStatus.failure, BaseApplication.getLanguageValueFromKey("responseCode") + " : " + status);

            }
        }
        // Reached for a null response and for 403, so callers must handle a null result.
        return null;
    }

    @Override
    public RouteAPI getRouteAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new RouteAPI(getRetrofit().create(IRouteAPI.class),this);
    }

    @Override
    public SigmaAPI getSigmaAPI() {
        return  BackendApiProvider.sigmaApi(this);
    }

    @Override
    public SigmaAPI getSigmaAPI(String baseUrl) {
        builder.setServerURL(baseUrl);
        builder.setSslCertVerifier(null);
        return new SigmaAPI(getRetrofit().create(ISigmaAPI.class),this);
    }

    @Override
    public StorageAPI getStorageAPI() {
        return getStorageAPI(mSharedPref.getEndpointUrl());
    }

    @Override
    public StorageAPI getStorageAPI(String baseUrl) {
        builder.setServerURL(baseUrl);
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new StorageAPI(getRetrofit().create(IStorageAPI.class),this);
    }

    @Override
    public TaskAPI getTaskAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new TaskAPI(getRetrofit().create(ITaskAPI.class), (Callback) this);
    }

    @Override
    public TemplateAPI getTemplateAPI() {
        builder.setServerURL(mSharedPref.getEndpointUrl());
        ISSLCertVerifier sslCertVerifier = getAssociatedCertVerifier(builder.getServerURL());
        builder.setSslCertVerifier(sslCertVerifier);
        return new TemplateAPI(getRetrofit().create(ITemplateAPI.class),this);
    }

    /**
     * Builds the failure response that is delivered for transport errors and for the exceptions
     * raised in deliverOnFailure. Its message is chosen in priority order: no network, then the
     * exception type, then a generic message.
     */
    @Override
    public void onFailure(Call<BackendAPIResponse> call, Throwable t) {
        BackendAPIResponse response = new BackendAPIResponse<>();
        response.setStatus(ResponseStatus.failure);
        String message;
        // The connectivity check comes first, so the offline message replaces the actual exception
        // even when the failure was something else, such as a session expiry.
        if (!NetworkUtils.isNetworkConnected(mContext)){
            // Language key, resolved through the custom error lookup below
            message = "noInternetConnectionWhenJobCreation";
            response.setMessage(message);
        }else if (t != null && !isNonDistaEndpoint(responseCode)){
            if (t instanceof SessionExpiredException){
                response.setMessage(t.getMessage());
                // A SessionExpiredException keeps its localized message and also triggers the
                // session-expired broadcast, which is how a 401 or 403 from deliverOnFailure
                // reaches listeners.
                EventBroadcast.sendSessionExpiredBroadcast(mContext);
            }else if (t instanceof SocketTimeoutException){
                message = BaseApplication.getLanguageValueFromKey("connectionTimeout") + " " +
                        BaseApplication.getLanguageValueFromKey("pleaseTryAgain");
                response.setMessage(message);

            }else if (t instanceof SSLHandshakeException){
                // The handshake message is not localized; it is the fixed prefix plus the
                // exception's own text.
                message = "SSLHandshakeException : " + t.getMessage();
                response.setMessage(message);

            }else if (t instanceof NoConnectionException){
                message = BaseApplication.getLanguageValueFromKey("noInternetConnection")+" "+BaseApplication.getLanguageValueFromKey("pleaseTryAgain");
                response.setMessage(message);
            }else {
                response.setMessage(t.getMessage());
            }
        }else {
            // Used for the listed request codes, or when no throwable was given, in which case the
            // localized retry text stands in.
            message = t == null ? BaseApplication.getLanguageValueFromKey("pleaseTryAgain") : t.getMessage();
            response.setMessage(message);
        }
        // containsCustomErrors returns a language key, or an empty value when nothing matches. A
        // non-empty key replaces the message with its localized value. This lookup runs for all
        // branches, including the offline key set above.
        message = mSharedPref.containsCustomErrors(response.getMessage());
        if (AndroidHelpers.isNotEmptyString(message)){
            response.setMessage(BaseApplication.getLanguageValueFromKey(message));
        }
        deliveryResult(call,response);
    }

    /**
     * For a successful response, delivers the body. A non-2xx response is converted to an
     * exception by deliverOnFailure.
     */
    @Override
    public void onResponse(Call<BackendAPIResponse> call, Response<BackendAPIResponse> response) {
        if (response.isSuccessful()){
            BackendAPIResponse deliverBackendAPIResponse;
            // Responses for the listed request codes do not use the backend envelope, so the raw
            // body is wrapped in a new success response.
            if (isNonDistaEndpoint(responseCode)){
                deliverBackendAPIResponse = new BackendAPIResponse(ResponseStatus.success,response.body());
            }else {
                deliverBackendAPIResponse = response.body();
                // A successful body whose systemCode is between 1001 and 1008 still gets
                // delivered. The broadcast is an extra signal for session-expiry listeners, not a
                // substitute for the result.
                if (AndroidHelpers.isNotNull(deliverBackendAPIResponse) && AndroidHelpers.isNotNull(deliverBackendAPIResponse.getSystemCode()) && deliverBackendAPIResponse.getSystemCode() > 1000 && deliverBackendAPIResponse.getSystemCode() < 1009){
                    EventBroadcast.sendSessionExpiredBroadcast(mContext);
                }
            }
            deliveryResult(call,deliverBackendAPIResponse);
        }else {
            deliverOnFailure(call,response);
        }
    }

    /**
     * Fetches the messaging token asynchronously. A failed task is only logged, and nothing is
     * saved or sent.
     */
    @Override
    public void registerDeviceToken() {
        FirebaseAPI.getInstance().getFcmToken(task -> {
            if(!task.isSuccessful()){
                AnalyticsLogger.logErrorWithTag(TAG, "getInstanceId failed" + task.getException());
                return;
            }
            // Store the new FCM token and send it to the server
            String deviceToken = task.getResult();
            if (AndroidHelpers.isNotNull(deviceToken)){
                mSharedPref.setFcmToken(deviceToken);
                AssetLoginInputs assetLoginInputs = new AssetLoginInputs(deviceToken);
                // getAssetAPI resets the shared builder to the saved endpoint and its verifier, so
                // this runs inside the callback with whatever callback and request code are set
                // when the token arrives.
                getAssetAPI().updateAssetToken(assetLoginInputs);
            }
        });
    }

    /**
     * Clears the four stored session values in the encrypted preferences, so the next requests
     * start without the previous session's cookies or tokens.
     */
    @Override
    public void resetSessionDetails() {
        mEncryptedSharedPref.setCookies(null);
        mEncryptedSharedPref.setDST(null);
        mEncryptedSharedPref.setDUSI(null);
        mEncryptedSharedPref.setULST(null);
    }

    /**
     * Keeps the current request code, so a caller switching callbacks without giving a code reuses
     * the code from the previous registration.
     */
    @Override
    public IBackendAPI setBackendAPICallback(IBackendAPICallback backendAPICallback) {
        return setBackendAPICallback(backendAPICallback,responseCode);
    }

    /**
     * The code is stored in the field named responseCode. It is returned unchanged to the callback
     * in deliveryResult and decides the listed-code handling in onResponse and onFailure.
     */
    @Override
    public IBackendAPI setBackendAPICallback(IBackendAPICallback backendAPICallback, int requestCode) {
        this.responseCode = requestCode;
        this.mIBackendAPICallback = backendAPICallback;
        return this;
    }

    /**
     * Adds to the pending header map, creating it on first use. A repeated key overwrites its
     * earlier value. The map is cleared at construction and after each delivery, so headers must
     * be set for every request.
     */
    @Override
    public IBackendAPI setHeader(String key, String value) {
        Map<String,String> headerMap = builder.getHeaders();
        if (headerMap == null){
            headerMap = new HashMap<>();
        }
        headerMap.put(key,value);
        builder.setHeaders(headerMap);
        return this;
    }

    /**
     * Holds connection settings. BackendAPI keeps this builder after build and keeps changing it,
     * so it acts as live state rather than a one-time configuration.
     */
    public static final class Builder{
        private final Context context;
        private String serverURL;
        private Long connectTimeout;
        private Long readTimeout;
        private String contentType;
        private ISSLCertVerifier sslCertVerifier;
        private  Map<String,String> mHeaders;

        /**
         * A null context is rejected immediately. The defaults are the saved endpoint URL, 60 for
         * both timeouts, and a JSON content type.
         */
        public Builder(Context context){
            if (context == null)
                throw new RuntimeException("Context cannot be Null.");

            this.context = context;
            this.serverURL = SharedPref.getInstance(context).getEndpointUrl();
            this.readTimeout = 60L;
            this.connectTimeout = 60L;
            this.contentType = "application/json";
        }

        public IBackendAPI build(){
            return new BackendAPI(this);
        }

        Long getConnectTimeout() {
            return connectTimeout;
        }

        String getContentType() {
            return contentType;
        }

        public Context getContext() {
            return context;
        }

        public Map<String, String> getHeaders() {
            return mHeaders;
        }

        Long getReadTimeOut() {
            return readTimeout;
        }

        String getServerURL() {
            return serverURL;
        }

        ISSLCertVerifier getSslCertVerifier() {
            return sslCertVerifier;
        }
        /**
         * Values below 10 are rejected with an exception; the error text treats the unit as
         * seconds. The read timeout setter applies the same limit.
         */
        public Builder setConnectTimeout(long connectTimeout) {
            if(connectTimeout < 10) {
                throw new RuntimeException("Connection Timeout cannot be less than 10 seconds");
            }
            this.connectTimeout = connectTimeout;
            return this;
        }

        public void setContentType(String contentType) {
            if(contentType == null)
                throw new RuntimeException("IContentType cannot be Null.");

            this.contentType = contentType;
        }

        public Builder setHeaders(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        public Builder setReadTimeOut(long readTimeout) {
            if(readTimeout < 10){
                throw new RuntimeException("Connection Read Timeout cannot be less than 10 seconds");
            }
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * Rejects only null, so an empty URL is accepted and reaches getAssociatedCertVerifier,
         * which then returns null.
         */
        Builder setServerURL(String serverURL) {
            if(serverURL == null){
                throw new RuntimeException("URL cannot be Null.");
            }
            this.serverURL = serverURL;
            return this;
        }

        /**
         * Accepts null, which the getters use to mean no verifier for the next client that is
         * built.
         */
        Builder setSslCertVerifier(ISSLCertVerifier sslCertVerifier) {
            this.sslCertVerifier = sslCertVerifier;
            return this;
        }
    }

}
