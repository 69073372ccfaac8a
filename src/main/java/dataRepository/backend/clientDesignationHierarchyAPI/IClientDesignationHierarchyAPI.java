/*
 * Declares two POST endpoints under clientDesignationHierarchyApi/v1/client that take the same
 * JSON body and differ only in the payload type they return.
 */
package dataRepository.backend.clientDesignationHierarchyAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQLevelMapOutput;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQOutput;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyInput;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IClientDesignationHierarchyAPI {

    String VERSION = "clientDesignationHierarchyApi/v1/";

    /**
     * Returns the hierarchy as a list of ClientDesignationHierarchyBQOutput entries inside the
     * common response wrapper.
     */
    @POST(VERSION + "client/getClientDesignationHierarchy")
    Call<BackendAPIResponse<List<ClientDesignationHierarchyBQOutput>>> getClientDesignationHierarchy(@Body ClientDesignationHierarchyInput input);

    /**
     * The reply is a single ClientDesignationHierarchyBQLevelMapOutput object rather than a list,
     * although the body is the same as for the hierarchy call.
     */
    @POST(VERSION + "client/getReportingToUsersByLevelIdMap")
    Call<BackendAPIResponse<ClientDesignationHierarchyBQLevelMapOutput>> getReportingUserByLevelId(@Body ClientDesignationHierarchyInput input);
}
