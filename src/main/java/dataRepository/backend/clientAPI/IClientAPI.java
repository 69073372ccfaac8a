/*
 * Declares one GET endpoint under clientApi/v1/client that fetches client branding by client id
 * and returns the untyped common response.
 */
package dataRepository.backend.clientAPI;

import dataRepository.backend.BackendAPIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IClientAPI {

    String VERSION = "clientApi/v1/client/";

    @GET(VERSION + "getClientBranding")
    Call<BackendAPIResponse> getClientBranding(@Query("clientId") Long clientId);
}
