/*
 * Renews the app's session token through the v2 auth API, at most once per configured interval.
 * revalidateRefreshToken checks three things in order: that the processor is enabled in
 * configuration, that the interval since the last stored revalidation time has passed, and that
 * the network is up. It then posts the client and user ids with identity headers. Every outcome is
 * written into the single response field, which each call returns.
 */
package app.processors;

import android.app.Application;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.backend.authAPIV2.models.RefreshTokenInput;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import io.reactivex.Observable;

import java.util.Date;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IRevalidateRefreshToken;

import retrofit2.Response;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;

public class RevalidateRefreshTokenProcessor implements IRevalidateRefreshToken<BackendAPIResponse> {

    private final ISharedPref sharedPref;
    private final IBackendAPI backendAPI;
    private final ProcessorResponse<BackendAPIResponse> response;
    private final IEncryptedSharedPref encryptedSharedPref;
    private final Application application;
    private static RevalidateRefreshTokenProcessor instance;
    /**
     * Read once in the constructor, so a later change to the enabled processors does not reach the
     * existing instance.
     */
    private final boolean isTokenRevalidationEnabled;

    private RevalidateRefreshTokenProcessor(Application application) {
        this.application = application;
        IDataRepository dataRepository = DataRepository.getInstance(application);
        this.backendAPI = dataRepository.getBackendAPI();
        this.sharedPref = dataRepository.getSharedPref();
        this.encryptedSharedPref = dataRepository.getEncryptedSharedPref();
        this.response = new ProcessorResponse<>();
        this.isTokenRevalidationEnabled = sharedPref.enabledProcessorContains("REVALIDATE_TOKEN_PROCESSOR");
    }

    /**
     * The first call builds the instance; later calls return it and ignore their application
     * argument.
     */
    public static IRevalidateRefreshToken create(Application application) {
        if (instance == null) {
            instance = new RevalidateRefreshTokenProcessor(application);
        }
        return instance;
    }

    @Override
    public Observable<ProcessorResponse<BackendAPIResponse>> executeRevalidateRefreshTokenObserver() {
        return Observable.fromCallable(this::revalidateRefreshToken);
    }

    @Override
    public ProcessorResponse<BackendAPIResponse> revalidateRefreshToken() {
        if (!this.isTokenRevalidationEnabled) {
            return this.response
                    .setErrorMessage("REVALIDATE_TOKEN_PROCESSOR Revalidate Refresh Token Processor not configured.");
        }
        // The interval is the mapping value REVALIDATE_TOKEN_TIME in milliseconds, falling back to
        // 1620000. With that default and a last run 1000000 ms ago, 1000000 <= 1620000 holds, so
        // the call stops with a message showing the last run time.
        long lastRevalidateTokenTime = sharedPref.getLastRevalidateTokenTime();
        // default interval is 27 minutes
        if ((System.currentTimeMillis() - lastRevalidateTokenTime) <= (AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("REVALIDATE_TOKEN_TIME")) ? Integer.parseInt(BaseApplication.getMappingValueByKey("REVALIDATE_TOKEN_TIME")) : 1620000)) {
            Date date = new Date(lastRevalidateTokenTime);
            return this.response
                    .setErrorMessage("Revalidate Refresh Token Processor already executed at " + DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, date));
        }
        if (!NetworkUtils.isNetworkConnected(application.getApplicationContext())) {
            return this.response
                    .setErrorMessage("No Internet Conntection.");
        }
        try {
            RefreshTokenInput input = new RefreshTokenInput();
            input.setClientId(sharedPref.getClientId());
            input.setId(sharedPref.getClientUserOutput().getId());
            // Before the call, headers are set with the login entity name under a fixed header
            // name, the stored dusi and udi values, and the DST as a bearer token.
            Response retrofitResp = backendAPI
                    .setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
                    .setHeader("dusi", encryptedSharedPref.getDUSI())
                    .setHeader("udi", encryptedSharedPref.getUDI())
                    .setHeader("Authorization", "Bearer " + encryptedSharedPref.getDST())
                    .getAuthApiv2(sharedPref.getBaseUrl())
                    .executeRevalidateRefreshToken(input);
            BackendAPIResponse backendAPIResponse = backendAPI.getResponse(retrofitResp);
            // Success needs both an HTTP 2xx code and a parsed body; otherwise the error names the
            // status, e.g. "Response Code : 401".
            if(!retrofitResp.isSuccessful() || backendAPIResponse == null) return this.response.setErrorMessage("Response Code : " + retrofitResp.code());
            this.response.setResponse(true, retrofitResp.message(), backendAPIResponse);
        } catch (Exception e) {
            e.printStackTrace();
            this.response.setErrorMessage(e.getMessage());
        }
        return this.response;
    }
}
