/*
 * Enqueues the two designation-hierarchy requests on one raw callback, passing the same input type
 * to both; unlike the neighbouring API wrappers, it logs nothing.
 */
package dataRepository.backend.clientDesignationHierarchyAPI;

import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyInput;

import retrofit2.Callback;

public class ClientDesignationHierarchyAPI {

    private final IClientDesignationHierarchyAPI mIClientDesignationHierarchyAPI;
    /**
     * Shared by both calls, so it receives both a list payload and a level-map payload and has to
     * tell them apart itself.
     */
    private final Callback mCallBack;

    public ClientDesignationHierarchyAPI(IClientDesignationHierarchyAPI iClientDesignationHierarchyAPI, Callback callback) {
        mIClientDesignationHierarchyAPI = iClientDesignationHierarchyAPI;
        mCallBack = callback;
    }

    public void getClientDesignationHierarchy(ClientDesignationHierarchyInput clientDesignationHierarchyInput) {
        mIClientDesignationHierarchyAPI.getClientDesignationHierarchy(clientDesignationHierarchyInput).enqueue(mCallBack);
    }

    /**
     * Takes the same input as the hierarchy request but calls the reporting-users endpoint.
     */
    public void getReportingUserByLevelId(ClientDesignationHierarchyInput clientDesignationHierarchyInput) {
        mIClientDesignationHierarchyAPI.getReportingUserByLevelId(clientDesignationHierarchyInput).enqueue(mCallBack);
    }
}
