/*
 * Declares the Retrofit endpoint that posts an access hierarchy map as the request body and
 * returns a backend response.
 */
package dataRepository.backend.clientRoleHierarchyAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.clientRoleHierarchyAPI.models.ClientAccessHierarchyMapInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IClientRoleHierarchyAPI {

    String VERSION = "clientRoleHierarchyApi/v1/";

    /**
     * The path is relative, so Retrofit resolves it against the base URL of the Retrofit instance
     * that created this interface.
     */
    @POST("client/getDescendentRolesByAccessIds")
    Call<BackendAPIResponse> getDescendentRolesByAccessIds(@Body ClientAccessHierarchyMapInput accessHierarchyMapInputs);
}
