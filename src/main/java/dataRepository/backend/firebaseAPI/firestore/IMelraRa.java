/*
 * Declares four Firestore listener methods keyed by job id, along with the collection names
 * JOBOTHERDETAILS, TRIPS and ROUTEPOINTS. Their signatures match four in IFirestoreAPI, so a class
 * implementing both interfaces satisfies each matching pair with one method.
 */
package dataRepository.backend.firebaseAPI.firestore;

import com.google.firebase.firestore.ListenerRegistration;

import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;

public interface IMelraRa {
    String JOBOTHERDETAILS="JOBOTHERDETAILS";
    String TRIPS = "TRIPS";
    String ROUTEPOINTS = "ROUTEPOINTS";

    ListenerRegistration getJobSnapshotByJobId(ISharedPref sharedPref, Long jobId);

    ListenerRegistration getTripsCollection(IDatabaseDao iDatabaseDao, ISharedPref sharedPref, Long jobId);

    ListenerRegistration getRoutePointsCollection(IDatabaseDao iDatabaseDao, ISharedPref sharedPref, Long jobId);

    ListenerRegistration getJobOtherDetailSnapshotById(IDatabaseDao iDatabaseDao,ISharedPref sharedPref, Long jobId);
}
