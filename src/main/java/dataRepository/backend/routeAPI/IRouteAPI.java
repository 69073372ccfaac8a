package dataRepository.backend.routeAPI;

import dataRepository.backend.BackendAPIResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Define the route api endpoints, e.g. onboarding.
 */
public interface IRouteAPI {

    /**
     * Post api version.
     */
    String VERSION =  "routeApi/v1/";

    /**
     * Customer or office shuttle deboarding.
     *
     * @return backend api response.
     */
    @POST(VERSION + "route/customerDeboarding")
    Call<BackendAPIResponse> customerDeboarding(@Query("actualdropPointId") Long ActualDropPointId, @Query("isManual") boolean isManual, @Query("jobId") Long jobId, @Query("jobStatusId") Long jobStatusId, @Query("tripId") Long tripId, @Query("customerUniqueId")String customerId);

    /**
     * Customer or office shuttle onboarding.
     *
     * @param tripId               trip id for which status have to change.
     * @param jobId                job id for which status have to change.
     * @param customerId           customer which status changed.
     * @param ActualpickupPointId  actual pickup point.
     * @param jobStatusId          status which set on job.
     *
     * @return backend api response.
     */

    @POST(VERSION + "route/customerOnboarding")
    Call<BackendAPIResponse> customerOnboarding(@Query("actualPickupPointId") Long ActualpickupPointId, @Query("isManual") boolean isManual, @Query("jobId") Long jobId, @Query("jobStatusId") Long jobStatusId, @Query("tripId") Long tripId, @Query("customerUniqueId")String customerId);



    /**
     * Cancel a manual customer or office shuttle deboarding.
     *
     * @return backend api response.
     */
    @POST(VERSION + "route/cancelManualCustomerDeboarding")
    Call<BackendAPIResponse> cancelManualCustomerDeboarding(@Query("actualdropPointId") Long ActualDropPointId, @Query("isManual") boolean isManual, @Query("jobId") Long jobId, @Query("jobStatusId") Long jobStatusId, @Query("tripId") Long tripId);

    /**
     * Cancel a manual customer or office shuttle onboarding.
     *
     * @return backend api response.
     */
    @POST(VERSION + "route/cancelManualCustomerOnboarding")
    Call<BackendAPIResponse> cancelManualCustomerOnboarding(@Query("actualPickupPointId") Long ActualpickupPointId, @Query("isManual") boolean isManual, @Query("jobId") Long jobId, @Query("jobStatusId") Long jobStatusId, @Query("tripId") Long tripId);

    /**
     * Actual shuttle arrival when shuttle arrived at customer or office.
     *
     * @return backend api response.
     */
    @POST(VERSION + "route/actualShuttleArrivalTime")
    Call<BackendAPIResponse> actualShuttleArrivalTime(@Query("jobId") Long jobId, @Query("jobStatusId") Long jobStatusId, @Query("routepointId")Long rpId);
}
