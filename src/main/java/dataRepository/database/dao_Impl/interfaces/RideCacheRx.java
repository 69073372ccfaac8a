/*
 * Keeps the ride cache in step with a server list. replaceRides deletes rows in fixed statuses and
 * inserts the converted RideTable rows, all inside one deferred Observable. The other helpers
 * expose live rides, delete by request status, or clear everything.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.backend.sigmaAPI.models.getAllRide.RideList;
import dataRepository.database.models.RideTable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class RideCacheRx {

    public static Observable replaceRides(IRideCache cache, List<RideList> rides){
        return Observable.fromCallable(() -> {
            // The deletion runs before the null check, so a null list still removes every ride in
            // these seven statuses and emits true; rides in any other status are kept.
            cache.getType().deleteByRideStatus(new String[]{"AwaitingHODApproval", "AwaitingVehicleAssignment",
                    "AwaitingTripStart", "AwaitingSecurityCompletion", "AwaitingAdminCompletion", "RequestCompleted",
                    "Cancelled"});
            if (rides == null){
                return true;
            }
            List<RideTable> rideTables = new ArrayList<>();
            for (RideList ride : rides){
                RideTable table = new RideTable(ride);
                rideTables.add(table);
            }
            // Success means the list insert returned a non-null result.
            return cache.getType().insert(rideTables) != null;
        });
    }

    public static LiveData getLiveRides(IRideCache cache){
        return cache.getType().getLiveRides();
    }


    public static Observable deleteRidesByRequestStatus(IRideCache cache, String requestStatus) {
        return Observable.fromCallable(() -> cache.getType().deleteByRideRequestStatus(requestStatus));
    }

    public static Observable clearRides(IRideCache cache){
        return Observable.fromCallable(() -> {
            cache.getType().clear();
            return true;
        });
    }
}
