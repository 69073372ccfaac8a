package dataRepository.backend.routeAPI;

import dataRepository.backend.BackendAPIResponse;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the requests of the {@link IRouteAPI} interface.
 */
public class RouteAPI {

    /**
     * Interface built by Retrofit elsewhere; every method here calls it once and hands back or
     * queues the resulting Call.
     */
    private IRouteAPI mRouteAPI;
    /**
     * One shared callback receives every async response, so a handler has to work out which
     * request a reply belongs to.
     */
    private final Callback<BackendAPIResponse> mCallback;

    /**
     * The raw Callback is stored as Callback<BackendAPIResponse> through an unchecked conversion;
     * passing one typed for another body fails only when a response arrives.
     */
    public RouteAPI(final IRouteAPI routeAPI, final Callback callback) {
        mRouteAPI = routeAPI;
        mCallback = callback;
    }

    public void customerDeboarding(Long actualdropPointId, boolean isManual, Long jobId, Long jobStatusId, Long tripId, String customerUniqueId){
        // enqueue runs asynchronously and returns at once; the result or failure arrives only
        // through mCallback.
        mRouteAPI.customerDeboarding(actualdropPointId, isManual, jobId, jobStatusId, tripId, customerUniqueId).enqueue(mCallback);
    }

    public void cancelManualCustomerDeboarding(Long actualdropPointId, boolean isManual, Long jobId, Long jobStatusId, Long tripId){
        mRouteAPI.cancelManualCustomerDeboarding(actualdropPointId, isManual, jobId, jobStatusId, tripId).enqueue(mCallback);
    }

    public void cancelManualCustomerOnboarding(Long actualPickupPointId, boolean isManual, Long jobId, Long jobStatusId, Long tripId){
        mRouteAPI.cancelManualCustomerOnboarding(actualPickupPointId, isManual, jobId, jobStatusId, tripId).enqueue(mCallback);
    }


    /**
     * Customer or office shuttle onboarding.
     **/
    public void customerOnboarding(Long actualPickupPointId, boolean isManual, Long jobId, Long jobStatusId, Long tripId, String customerUniqueId) {
        mRouteAPI.customerOnboarding(actualPickupPointId, isManual, jobId, jobStatusId, tripId, customerUniqueId).enqueue(mCallback);
    }



    /**
     * Actual shuttle arrival when shuttle arrived at customer or office.
     */
    public void actualShuttleArrivalTime(Long jobId, Long jobStatusId, Long rpId) {
        // Same request as executeActualShuttleArrivalTime, but queued; choose this one on threads
        // that must not block.
        mRouteAPI.actualShuttleArrivalTime(jobId, jobStatusId, rpId).enqueue(mCallback);
    }

    /**
     * execute are for synchronous request.
     *
     * @param jobId jobid of the job
     * @param jobStatusId job status id
     * @param rpId route point id
     * @return executed request
     * @throws IOException exception
     */
    public Response<BackendAPIResponse> executeActualShuttleArrivalTime(Long jobId, Long jobStatusId, Long rpId) throws IOException {
       // execute blocks the calling thread until the server answers, so it must not run on a
       // thread that must stay responsive; network failures surface as IOException, not through
       // mCallback.
       return mRouteAPI.actualShuttleArrivalTime(jobId, jobStatusId, rpId).execute();

    }
}
