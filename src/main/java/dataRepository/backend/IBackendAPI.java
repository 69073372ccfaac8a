/*
 * Contract of the backend facade: one getter per remote API group, several with an overload that
 * takes an explicit base URL. It also declares calls that set headers, callbacks and session
 * state. Callers get a typed API object from it. The setters return IBackendAPI, so configuration
 * can be chained in front of a getter.
 */
package dataRepository.backend;

import dataRepository.backend.ackoAPI.AckoAPI;
import dataRepository.backend.apiService.APIService;
import dataRepository.backend.assetAPI.AssetAPI;
import dataRepository.backend.assetRecentLocationFromBQ.AssetRecentLocationFromBQApi;
import dataRepository.backend.authAPI.AuthAPI;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.backend.baseAPI.BaseAPI;
import dataRepository.backend.bigQueryAPI.BigQueryAPI;
import dataRepository.backend.cSquareAPI.CSquareAPI;
import dataRepository.backend.callAPI.CallAPI;
import dataRepository.backend.chatAPI.ChatAPI;
import dataRepository.backend.clientAPI.ClientAPI;
import dataRepository.backend.clientDesignationHierarchyAPI.ClientDesignationHierarchyAPI;
import dataRepository.backend.clientRoleHierarchyAPI.ClientRoleHierarchyAPI;
import dataRepository.backend.communicationAPI.CommunicationAPI;
import dataRepository.backend.coreAPI.CoreAPI;
import dataRepository.backend.directionAPI.DirectionAPI;
import dataRepository.backend.distaEntityAPI.DistaEntityAPI;
import dataRepository.backend.distanceAPI.DistanceAPI;
import dataRepository.backend.eventLogging.EventLoggingApi;
import dataRepository.backend.externalAPI.ExternalAPI;
import dataRepository.backend.fileDownloadApi.FileDownloadApi;
import dataRepository.backend.jobsAPI.JobsAPI;
import dataRepository.backend.locationAPI.LocationAPI;
import dataRepository.backend.paymentAPI.PaymentAPI;
import dataRepository.backend.poiAPI.PoiAPI;
import dataRepository.backend.reportingAPI.ReportingAPI;
import dataRepository.backend.routeAPI.RouteAPI;
import dataRepository.backend.sigmaAPI.SigmaAPI;
import dataRepository.backend.storageAPI.StorageAPI;
import dataRepository.backend.taskAPI.TaskAPI;
import dataRepository.backend.templateAPI.TemplateAPI;

import retrofit2.Response;

public interface IBackendAPI {

    BaseAPI getBaseAPI();

    ExternalAPI getExternalAPI();

    CoreAPI getCoreAPI();

    ClientAPI getClientAPI();

    /**
     * Overloads taking a String url, here and for location, Acko, storage, call and Sigma, let the
     * caller choose the base URL for that API object.
     */
    AuthAPI getAuthAPI(String url);

    AuthAPIV2 getAuthApiv2(String url);

    TaskAPI getTaskAPI();

    JobsAPI getJobsAPI();

    AssetAPI getAssetAPI();

    BigQueryAPI getBigQueryAPI();

    ChatAPI getChatAPI();

    DirectionAPI getDirectionAPI();

    LocationAPI getLocationAPI();

    LocationAPI getLocationAPI(String url);

    DistanceAPI getDistanceAPI();

    CommunicationAPI getCommunicationApi();

    EventLoggingApi getEventLogging();

    PaymentAPI getPaymentAPI();

    AckoAPI getAckoAPI();

    ClientRoleHierarchyAPI getClientRoleHierarchyApi();

    ClientDesignationHierarchyAPI getIClientDesignationHierarchyApi();

    AuthAPI getAuthAPI();

    AckoAPI getAckoAPI(String url);

    /**
     * A null baseURL falls back to the stored endpoint; addHeader says whether the app's header
     * interceptor is added to the client.
     */
    APIService getAPIService(String baseURL, Boolean addHeader);

    /**
     * Returns IBackendAPI so several headers can be set in one chained expression before an API
     * getter is called.
     */
    IBackendAPI setHeader(String key, String value);

    void registerDeviceToken();

    TemplateAPI getTemplateAPI();

    RouteAPI getRouteAPI();

    StorageAPI getStorageAPI();

    StorageAPI getStorageAPI(String url);

    void resetSessionDetails();

    PoiAPI getPoiAPI();

    AssetRecentLocationFromBQApi getAssetRecentLocationFromBQApi();

    ReportingAPI getReportingAPI();

    CallAPI getCallAPI();

    CallAPI getCallAPI(String url);

    /**
     * Uses raw BackendAPIResponse types, so the type of the data payload is not checked at the
     * call site.
     */
    BackendAPIResponse getResponse(Response<BackendAPIResponse> response);

    /**
     * When useClientServer is true the download goes to the client's own server base URL.
     */
    FileDownloadApi getFileDownloadApi(Boolean useClientServer);

    SigmaAPI getSigmaAPI();

    SigmaAPI getSigmaAPI(String url);

    CSquareAPI getCSquareAPI();

    DistaEntityAPI getDistaEntityAPI();

    /**
     * Returns IBackendAPI so the callback can be attached inline ahead of an API getter.
     */
    IBackendAPI setBackendAPICallback(IBackendAPICallback backendAPICallback);

    /**
     * Same as the one-argument form, with an int response code passed alongside the callback.
     */
    IBackendAPI setBackendAPICallback(IBackendAPICallback backendAPICallback, int responseCode);
}
