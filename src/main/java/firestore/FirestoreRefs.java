/*
 * Builds Firestore collection and document references for clients, levels, modules, assets, jobs,
 * users, notifications and ride suggestions. Most builders delegate to IFirestoreAPI; the rest
 * append fixed segment names and ids turned into text with String.valueOf. Three write methods
 * return nothing and report their outcome only through logs, while setGroupChat and
 * updateDocumentByPath return their Task to the caller. Three snapshot listeners keep the cached
 * JobTable row of one job in step with its JOBOTHERDETAILS data. Each one reads the row on an
 * RxJava io thread, edits its FirebaseJob, serialises it back into jobInfo with the shared Gson
 * and re-inserts it. The route-point and trip listeners fill fields of the JobOtherDetailsData
 * that the details listener stores, so that object and the cached row must already exist before
 * their snapshots can be saved.
 */
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.firebaseAPI.firestore.IFirestoreAPI;
import dataRepository.backend.firebaseAPI.firestore.models.AssetAdditionalDetails;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.FirebasePayload;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.JobOtherDetailsData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.beans.GroupChatBean;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import processors.coreProcessors.assetTracker.AssetTracker;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;

import analytics.AnalyticsLogger;

/**
 * Holds only static members. Each method takes the IFirestoreAPI it routes through, and most
 * overloads without a FirebaseFirestore argument get one from
 * iFirestoreAPI.getFirebaseFirestore().
 */
public final class FirestoreRefs {

    /**
     * Appends the level id as text to the client's level collection, so levelId 7 becomes document
     * "7". A null Long goes through String.valueOf(Object) and becomes the document id "null"
     * instead of failing here.
     */
    public static DocumentReference levelDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId) {
        return iFirestoreAPI
                .getLevelCollectionReferenece(firebaseFirestore, clientId)
                .document(String.valueOf(levelId));
    }

    /**
     * Unlike the overload above, the whole path is composed inside getLevelDocumentReference,
     * using the instance's default Firestore.
     */
    public static DocumentReference levelDocument(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId) {
        return iFirestoreAPI.getLevelDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId);
    }

    /**
     * The segment is lowercase "modules". Firestore path segments are case-sensitive, so it only
     * matches a collection spelled exactly that way.
     */
    public static CollectionReference levelModulesCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId) {
        return iFirestoreAPI.getLevelDocumentReference(firebaseFirestore, clientId, levelId)
                .collection("modules");
    }

    /**
     * Pure delegation, using the default Firestore instance from iFirestoreAPI.
     */
    public static CollectionReference moduleCollection(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId) {
        return iFirestoreAPI.getModuleCollectionReferenece(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId);
    }

    /**
     * The module id is appended as text to the module collection resolved for this client and
     * level.
     */
    public static DocumentReference moduleDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId) {
        return iFirestoreAPI.getModuleCollectionReferenece(firebaseFirestore, clientId, levelId)
                .document(String.valueOf(moduleId));
    }

    /**
     * Same target as the overload above, but the path is resolved entirely by
     * getModuleDocumentReference.
     */
    public static DocumentReference moduleDocument(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId) {
        return iFirestoreAPI.getModuleDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId);
    }

    /**
     * Nests the uppercase NOTIFICATIONS collection under the user document of the given client.
     */
    public static CollectionReference userNotificationsCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long userId) {
        return iFirestoreAPI.getUserDocumentReference(firebaseFirestore, clientId, userId)
                .collection("NOTIFICATIONS");
    }

    /**
     * Pure delegation to getNotificationCollectionReference with the default Firestore.
     */
    public static CollectionReference notificationsCollection(IFirestoreAPI iFirestoreAPI, Long clientId, Long userId) {
        return iFirestoreAPI.getNotificationCollectionReference(iFirestoreAPI.getFirebaseFirestore(), clientId, userId);
    }

    /**
     * Builds the same NOTIFICATIONS path as userNotificationsCollection with the default
     * Firestore. The notification id is used as given, with no conversion.
     */
    public static DocumentReference notificationDocument(
            IFirestoreAPI iFirestoreAPI,
            Long clientId,
            Long userId,
            String notificationId) {
        return iFirestoreAPI.getUserDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, userId)
                .collection("NOTIFICATIONS")
                .document(notificationId);
    }

    /**
     * Nests RIDESUGGESTIONS directly under the client document, so suggestions are per client and
     * not per user.
     */
    public static CollectionReference clientRideSuggestionsCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId) {
        return iFirestoreAPI.getClientDocumentReference(firebaseFirestore, clientId)
                .collection("RIDESUGGESTIONS");
    }

    /**
     * Pure delegation with the default Firestore instance.
     */
    public static CollectionReference rideSuggestionCollection(IFirestoreAPI iFirestoreAPI, Long clientId) {
        return iFirestoreAPI.getRideSuggestionCollectionReference(iFirestoreAPI.getFirebaseFirestore(), clientId);
    }

    /**
     * The suggestion id is already a String, so it is used as the document id unchanged.
     */
    public static DocumentReference rideSuggestionDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            String rideSuggestionId) {
        return iFirestoreAPI.getRideSuggestionCollectionReference(firebaseFirestore, clientId)
                .document(rideSuggestionId);
    }

    /**
     * Same document as the overload above, resolved inside getRideSuggestionDocumentReference.
     */
    public static DocumentReference rideSuggestionDocument(IFirestoreAPI iFirestoreAPI, Long clientId, String rideSuggestionId) {
        return iFirestoreAPI.getRideSuggestionDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, rideSuggestionId);
    }

    /**
     * Listens to JOBS/{jobId}/JOBOTHERDETAILS/{jobId}/ROUTEPOINTS and mirrors every snapshot into
     * the cached row of that job. The caller owns the returned registration and must remove it to
     * stop the updates.
     */
    public static ListenerRegistration routePointsListener(
            IFirestoreAPI iFirestoreAPI,
            IDatabaseDao iDatabaseDao,
            ISharedPref iSharedPref,
            Long jobId) {
        // The JOBS root is resolved by getCollectionReference from the shared preferences when
        // this method runs. The listener therefore stays on whichever JOBS collection those
        // preferences selected at registration, even if they change later.
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, "JOBS")
                .document(String.valueOf(jobId))
                .collection("JOBOTHERDETAILS")
                .document(String.valueOf(jobId))
                .collection("ROUTEPOINTS")
                .addSnapshotListener((snapshots, e) -> {
                    // On a listen error the event is only logged, and nothing is written to the
                    // cache for it.
                    if (e != null) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getRoutePointsCollection : Listen failed." + e.getMessage());
                        return;
                    }

                    // A null snapshot without an error is logged and skipped in the same way.
                    if (snapshots == null) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getRoutePointsCollection : snapshots Null");
                        return;
                    }

                    // The cache read-modify-write runs on Schedulers.io(), off the listener
                    // callback. The Boolean result is observed on the main thread only to be
                    // logged. Each snapshot starts its own subscription.
                    Observable.fromCallable(() -> {
                        // The cast expects getJobCache().getType() to be an IJobCacheDao. A
                        // ClassCastException here happens inside the callable, so it reaches the
                        // error consumer and is logged.
                        IJobCacheDao iJobCacheDao = (IJobCacheDao) iDatabaseDao.getJobCache().getType();

                        JobTable currentJob = iJobCacheDao.getJobByJobId(jobId);

                        // With the watched job not cached the snapshot is dropped and false is
                        // emitted. The data is not retried later, so it only reaches the cache on
                        // the next snapshot.
                        if (currentJob == null) {
                            AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getRoutePointsCollection : currentJob Null");
                            return false;
                        }

                        // Route points are attached to the job whose jobId this listener watches,
                        // whichever job is current by expected time.
                        FirebaseJob job = currentJob.getJobsObject();
                        // If the cached job holds no JobOtherDetailsData, setRoutePointData below
                        // throws. The error consumer then logs it, and the row is left unchanged.
                        JobOtherDetailsData jobOtherDetail = job.getJobOtherDetailsData();

                        // A query snapshot carries every document currently in ROUTEPOINTS, so the
                        // list replaces the old one entirely. For example, if one of three points
                        // is deleted, the next event stores two.
                        List<RoutePointData> routePointDataList = new ArrayList<>();
                        for (DocumentSnapshot snapshot : snapshots.getDocuments()) {
                            RoutePointData routePointData = snapshot.toObject(RoutePointData.class);
                            routePointDataList.add(routePointData);
                        }
                        // Replaces, not appends. Points cached earlier survive only if they are
                        // still in this snapshot.
                        jobOtherDetail.setRoutePointData(routePointDataList);
                        // The edited object is written back as JSON into jobInfo. Only this string
                        // is persisted by the insert that follows.
                        currentJob.setJobInfo(AppConstants.gson.toJson(job));
                        // An insert result of 1 or more counts as stored. The Boolean is only
                        // logged.
                        return iJobCacheDao.insert(currentJob) >= 1;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe((inserted) -> AnalyticsLogger.logVerboseLocal("IFirestoreAPI", "getRoutePointsCollection : Inserted " + inserted),
                                    (error) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getRoutePointsCollection : Exception : " + error.getMessage()));
                });
    }

    /**
     * Mirrors JOBS/{jobId}/JOBOTHERDETAILS/{jobId}/TRIPS into the cached job row the same way the
     * route-point listener does. The caller must remove the returned registration to stop the
     * updates.
     */
    public static ListenerRegistration tripsListener(
            IFirestoreAPI iFirestoreAPI,
            IDatabaseDao iDatabaseDao,
            ISharedPref iSharedPref,
            Long jobId) {
        // As with route points, the JOBS root comes from the shared preferences once, at
        // registration.
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, "JOBS")
                .document(String.valueOf(jobId))
                .collection("JOBOTHERDETAILS")
                .document(String.valueOf(jobId))
                .collection("TRIPS")
                .addSnapshotListener((snapshots, e) -> {
                    // A listen error is logged and the event is dropped without touching the
                    // cache.
                    if (e != null) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getTripsCollection : Listen failed." + e.getMessage());
                        return;
                    }

                    // A null snapshot is logged and dropped.
                    if (snapshots == null) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getTripsCollection : snapshots Null");
                        return;
                    }

                    // Runs the cache update on an io thread and logs the Boolean on the main
                    // thread. A failure anywhere in the callable goes to the error consumer.
                    io.reactivex.Observable.fromCallable(() -> {
                        IJobCacheDao iJobCacheDao = (IJobCacheDao) iDatabaseDao.getJobCache().getType();

                        JobTable currentJob = iJobCacheDao.getJobByJobId(jobId);

                        // With no cached row the trips in this snapshot are lost until the next
                        // event arrives.
                        if (currentJob == null) {
                            AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getTripsCollection : currentJob Null");
                            return false;
                        }

                        // As with route points, the target is the watched job, whichever job is
                        // current by expected time.
                        FirebaseJob job = currentJob.getJobsObject();
                        // A missing JobOtherDetailsData makes setTripData throw. That error is
                        // logged and nothing is stored.
                        JobOtherDetailsData jobOtherDetail = job.getJobOtherDetailsData();

                        List<TripData> tripData = new ArrayList<>();
                        // Iterating the QuerySnapshot directly visits the same documents as
                        // getDocuments(), in snapshot order.
                        for (DocumentSnapshot snapshot : snapshots) {
                            TripData tripDataItem = snapshot.toObject(TripData.class);
                            tripData.add(tripDataItem);
                        }
                        // The full TRIPS result replaces any earlier trip list in the cached
                        // details.
                        jobOtherDetail.setTripData(tripData);
                        // The job is re-serialised with the shared Gson so that the insert
                        // persists the new trips.
                        currentJob.setJobInfo(AppConstants.gson.toJson(job));
                        return iJobCacheDao.insert(currentJob) >= 1;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe((inserted) -> AnalyticsLogger.logVerboseWithTag("IFirestoreAPI", "getTripsCollection : Inserted " + inserted),
                                    (error) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getTripsCollection : Exception : " + error.getMessage()));
                });
    }

    /**
     * Appends the user id as text to the client's users collection.
     */
    public static DocumentReference userDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long userId) {
        // Uses getUsersCollectionReference, so the segment name is decided by IFirestoreAPI and
        // not by this class.
        return iFirestoreAPI.getUsersCollectionReference(firebaseFirestore, clientId)
                .document(String.valueOf(userId));
    }

    /**
     * Pure delegation with the default Firestore instance.
     */
    public static DocumentReference userDocument(IFirestoreAPI iFirestoreAPI, Long clientId, Long userId) {
        return iFirestoreAPI.getUserDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, userId);
    }

    /**
     * Nests an uppercase USERS collection under the client document, built here and not by
     * IFirestoreAPI.
     */
    public static CollectionReference clientUsersCollection(IFirestoreAPI iFirestoreAPI, FirebaseFirestore firebaseFirestore, Long clientId) {
        return iFirestoreAPI.getClientDocumentReference(firebaseFirestore, clientId).collection("USERS");
    }

    /**
     * Pure delegation to getUsersCollectionReference.
     */
    public static CollectionReference usersCollection(IFirestoreAPI iFirestoreAPI, Long clientId) {
        return iFirestoreAPI.getUsersCollectionReference(iFirestoreAPI.getFirebaseFirestore(), clientId);
    }

    /**
     * The set call has no merge option, so it replaces the whole additional-details document with
     * this object. The method returns nothing, and success or failure shows up only in the logs.
     */
    public static void setAssetAdditionalDetails(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId, Long assetId, AssetAdditionalDetails additionalDetails) {
        // The document reference is resolved by IFirestoreAPI from all four ids, and the write is
        // not awaited.
        iFirestoreAPI.getAssetAdditionalDetailsDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId, assetId).set(additionalDetails)
                .addOnSuccessListener(s -> AnalyticsLogger.logVerboseLocal("IFirestoreAPI", "Additional Details Added"))
                .addOnFailureListener((e) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "Error adding document -> " + e.getMessage()));
    }

    /**
     * The bean's own id is the document id, and set without merge overwrites any existing group
     * document. The Task is returned so the caller can react to completion.
     */
    public static Task setGroupChat(IFirestoreAPI iFirestoreAPI, String path, GroupChatBean groupChatBean) {
        // Uses the single-argument getCollectionReferenceByPath, so the Firestore instance is
        // chosen inside IFirestoreAPI.
        return iFirestoreAPI.getCollectionReferenceByPath(path).document(groupChatBean.getId()).set(groupChatBean);
    }

    /**
     * In Firestore, update changes only the listed fields and fails if the document does not
     * exist. A missing group therefore shows up as a failed Task, not a new document.
     */
    public static Task updateDocumentByPath(IFirestoreAPI iFirestoreAPI, String path, String groupId, Map<String, Object> param) {
        return iFirestoreAPI.getCollectionReferenceByPath(path).document(groupId).update(param);
    }

    /**
     * Stops GPS tracking on checkout, then merges the payload's asset locations into the asset
     * document.
     */
    public static void saveAssetLocations(IFirestoreAPI iFirestoreAPI, Long assetId, FirebasePayload payload, ISharedPref iSharedPref) {
        // The status comparison ignores case, so "checkout" matches AssetStatus.CHECKOUT.name().
        // Because of the short circuit, the status is read here only while tracking is on.
        if (AssetTracker.getInstance().getTrackingStatus() && payload.getAssetLocations().getDynamicData().getAssetStatus().equalsIgnoreCase(AssetStatus.CHECKOUT.name())) {
            // The service stops before the write is attempted, so a later write failure does not
            // restart tracking.
            AssetTracker.getInstance().stopGPSService();
        }

        // The client, level and module come from the payload and the asset id from the argument.
        // SetOptions.merge() overwrites only the fields present in the locations object and keeps
        // the others.
        iFirestoreAPI.getAssetDocumentReference(iFirestoreAPI.getFirebaseFirestore(), payload.getClientId(), payload.getLevelId(), payload.getModuleId(), assetId).set(payload.getAssetLocations(), SetOptions.merge())
                .addOnSuccessListener(s -> {
                            // The capture time, in device milliseconds, is stored only after a
                            // successful write. A failure leaves the previous time in place.
                            iSharedPref.setLastLocationCaptureTime(System.currentTimeMillis());
                            // Despite its wording, the log text carries the asset status and not a
                            // document id.
                            AnalyticsLogger.logVerboseLocal("IFirestoreAPI", "DocumentSnapshot added with ID: " + payload.getAssetLocations().getDynamicData().getAssetStatus());
                        }
                )
                .addOnFailureListener((e) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "Error adding document -> " + e.getMessage()));
    }

    /**
     * The notification's own id names the document. The merge keeps fields that the object does
     * not set.
     */
    public static void saveNotification(IFirestoreAPI iFirestoreAPI, Long clientId, Long userId, NotificationInfo notificationInfo) {
        // Uses the three-argument getNotificationDocumentReference, so the Firestore instance is
        // picked inside IFirestoreAPI.
        iFirestoreAPI.getNotificationDocumentReference(clientId, userId, notificationInfo.getId()).set(notificationInfo, SetOptions.merge())
                .addOnSuccessListener(s -> {
                            AnalyticsLogger.logVerboseLocal("IFirestoreAPI", "DocumentSnapshot added with ID: " + notificationInfo.getId());
                        }
                )
                .addOnFailureListener((e) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "Error adding document -> " + e.getMessage()));
    }

    /**
     * Builds the path module assets collection, then the asset id document, then
     * ADDITIONALDETAILS.
     */
    public static CollectionReference assetAdditionalDetailsCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId,
            Long assetId) {
        return iFirestoreAPI.getAssetCollectionReferenece(firebaseFirestore, clientId, levelId, moduleId)
                .document(String.valueOf(assetId))
                .collection("ADDITIONALDETAILS");
    }

    /**
     * The asset id is reused as the document id inside its own ADDITIONALDETAILS collection. For
     * example, asset 42 maps to .../42/ADDITIONALDETAILS/42, the same place
     * setAssetAdditionalDetails writes to if IFirestoreAPI builds it this way.
     */
    public static DocumentReference assetAdditionalDetailsDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId,
            Long assetId) {
        return iFirestoreAPI.getAssetAdditionalDetailsCollectionReference(firebaseFirestore, clientId, levelId, moduleId, assetId)
                .document(String.valueOf(assetId));
    }

    /**
     * Nests an uppercase ASSETS collection directly under the module document.
     */
    public static CollectionReference moduleAssetsCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId) {
        return iFirestoreAPI.getModuleDocumentReference(firebaseFirestore, clientId, levelId, moduleId)
                .collection("ASSETS");
    }

    /**
     * Pure delegation to getAssetCollectionReferenece.
     */
    public static CollectionReference assetCollection(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId) {
        return iFirestoreAPI.getAssetCollectionReferenece(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId);
    }

    /**
     * The asset id is appended as text to the module's asset collection.
     */
    public static DocumentReference assetDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId,
            Long assetId) {
        return iFirestoreAPI.getAssetCollectionReferenece(firebaseFirestore, clientId, levelId, moduleId)
                .document(String.valueOf(assetId));
    }

    /**
     * Same document as the overload above, resolved inside getAssetDocumentReference.
     */
    public static DocumentReference assetDocument(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId, Long assetId) {
        return iFirestoreAPI.getAssetDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId, assetId);
    }

    /**
     * The level arrives as text and is parsed with Long.parseLong, so "12" becomes 12L. A null or
     * non-numeric value throws NumberFormatException to the caller before any reference is built.
     */
    public static CollectionReference assetsCollection(IFirestoreAPI iFirestoreAPI, ISharedPref iSharedPref, String assetLevelId) {
        return iFirestoreAPI.getCollectionReference(
                iFirestoreAPI.getFirebaseFirestore(),
                iSharedPref,
                "ASSETS",
                Long.parseLong(assetLevelId));
    }

    /**
     * Uses the one-argument getClientDocumentReference, so the Firestore instance comes from
     * IFirestoreAPI, and appends GROUPS.
     */
    public static CollectionReference clientGroupsCollection(IFirestoreAPI iFirestoreAPI, Long clientId) {
        return iFirestoreAPI.getClientDocumentReference(clientId).collection("GROUPS");
    }

    /**
     * Pure delegation with the default Firestore instance.
     */
    public static CollectionReference clientCollection(IFirestoreAPI iFirestoreAPI) {
        return iFirestoreAPI.getClientCollectionReference(iFirestoreAPI.getFirebaseFirestore());
    }

    /**
     * Builds the top-level lowercase "clients" collection directly on the given instance, without
     * going through IFirestoreAPI.
     */
    public static CollectionReference clientsCollection(IFirestoreAPI iFirestoreAPI,
                                                        FirebaseFirestore firebaseFirestore) {
        return firebaseFirestore
                .collection("clients");
    }

    /**
     * Appends the client id as text to the client collection returned by IFirestoreAPI.
     */
    public static DocumentReference clientDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId) {
        return iFirestoreAPI.getClientCollectionReference(firebaseFirestore).document(String.valueOf(clientId));
    }

    /**
     * Same document as the overload above, resolved inside getClientDocumentReference.
     */
    public static DocumentReference clientDocument(IFirestoreAPI iFirestoreAPI, Long clientId) {
        return iFirestoreAPI.getClientDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId);
    }

    /**
     * The level comes from the asset info stored in preferences.
     */
    public static CollectionReference collectionForAssetLevel(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            ISharedPref iSharedPref,
            String collectionName) {
        // When no asset info is stored, null is passed as the level, and getCollectionReference
        // decides what that means.
        AssetInfo assetInfo = iSharedPref.getAssetInfo();
        return iFirestoreAPI.getCollectionReference(
                firebaseFirestore,
                iSharedPref,
                collectionName,
                assetInfo == null ? null : assetInfo.getLevel());
    }

    /**
     * The client comes from the stored asset info, the module is looked up by a fixed name, and
     * assetModuleLevel is the level.
     */
    public static CollectionReference moduleCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            ISharedPref iSharedPref,
            String collectionName,
            Long assetModuleLevel) {
        // This call needs stored asset info. If there is none, it throws before the try below can
        // guard anything.
        Long clientId = iSharedPref.getAssetInfo().getClientId();
        // "JOBS" in any case selects the jobManagement module. Every other name, null included,
        // selects assetManagement.
        Long moduleId = iSharedPref.getModuleIdByModuleName(collectionName != null && collectionName.equalsIgnoreCase("JOBS") ? "jobManagement" : "assetManagement");

        // Without a configured module id, fall back to the asset's own module.
        try {
            if (AndroidHelpers.isNullOrZero(moduleId))
                moduleId = iSharedPref.getAssetInfo().getModuleId();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so moduleId keeps the value found above,
            // which may be null or zero.
            e.printStackTrace();
        }

        // collectionName is appended under the module document. For example, "JOBS" with level 3
        // gives .../modules for level 3/{jobManagement id}/JOBS, if IFirestoreAPI builds the
        // module path that way.
        return iFirestoreAPI.getModuleDocumentReference(firebaseFirestore, clientId, assetModuleLevel, moduleId).collection(collectionName);
    }

    /**
     * Delegates with the default Firestore, so the level and module context comes from the
     * preferences inside getCollectionReference.
     */
    public static CollectionReference collection(
            IFirestoreAPI iFirestoreAPI,
            ISharedPref iSharedPref,
            String collectionName) {
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, collectionName);
    }

    /**
     * Same as above, but with an explicit level id instead of one derived inside
     * getCollectionReference.
     */
    public static CollectionReference collection(
            IFirestoreAPI iFirestoreAPI,
            ISharedPref iSharedPref,
            String collectionName,
            Long levelId) {
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, collectionName, levelId);
    }

    /**
     * Returns a top-level collection of the given name on the given instance, without going
     * through IFirestoreAPI.
     */
    public static CollectionReference collection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            String collectionName) {
        return firebaseFirestore.collection(collectionName);
    }

    /**
     * The slash-separated path is resolved by IFirestoreAPI against the default Firestore.
     */
    public static CollectionReference collectionByPath(IFirestoreAPI iFirestoreAPI, String collectionPath) {
        return iFirestoreAPI.getCollectionReferenceByPath(iFirestoreAPI.getFirebaseFirestore(), collectionPath);
    }

    /**
     * Nests an uppercase JOBS collection under the module document.
     */
    public static CollectionReference moduleJobsCollection(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId) {
        return iFirestoreAPI.getModuleDocumentReference(firebaseFirestore, clientId, levelId, moduleId)
                .collection("JOBS");
    }

    /**
     * Pure delegation to getJobCollectionReferenece.
     */
    public static CollectionReference jobCollection(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId) {
        return iFirestoreAPI.getJobCollectionReferenece(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId);
    }

    /**
     * The job id is appended as text to the module's job collection.
     */
    public static DocumentReference jobDocument(
            IFirestoreAPI iFirestoreAPI,
            FirebaseFirestore firebaseFirestore,
            Long clientId,
            Long levelId,
            Long moduleId,
            Long jobId) {
        return iFirestoreAPI.getJobCollectionReferenece(firebaseFirestore, clientId, levelId, moduleId)
                .document(String.valueOf(jobId));
    }

    /**
     * Same document as the overload above, resolved inside getJobDocumentReference.
     */
    public static DocumentReference jobDocument(IFirestoreAPI iFirestoreAPI, Long clientId, Long levelId, Long moduleId, Long jobId) {
        return iFirestoreAPI.getJobDocumentReference(iFirestoreAPI.getFirebaseFirestore(), clientId, levelId, moduleId, jobId);
    }

    /**
     * Mirrors the single JOBOTHERDETAILS/{jobId} document, not a subcollection, into the cached
     * job row. The caller must remove the returned registration to stop the updates.
     */
    public static ListenerRegistration jobOtherDetailsListener(
            IFirestoreAPI iFirestoreAPI,
            IDatabaseDao iDatabaseDao,
            ISharedPref iSharedPref,
            Long jobId) {
        // The JOBS root is taken from the shared preferences once, when the listener is
        // registered.
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, "JOBS")
                .document(String.valueOf(jobId))
                .collection("JOBOTHERDETAILS")
                .document(String.valueOf(jobId))
                .addSnapshotListener((snapshot, e) -> {

                    // A listen error is logged, and the cached details stay as they were.
                    if (e != null) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getJobOtherDetailSnapshotById : Listen failed." + e.getMessage());
                        return;
                    }

                    // A deleted or never-created document is logged and skipped, so the cache
                    // keeps its last details instead of being cleared.
                    if (snapshot == null || !snapshot.exists()) {
                        AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getJobOtherDetailSnapshotById : Data is NULL " + jobId);
                        return;
                    }

                    // Runs the cache update on an io thread. Any exception in the callable is
                    // logged by the error consumer.
                    io.reactivex.Observable.fromCallable(() -> {
                        IJobCacheDao iJobCacheDao = (IJobCacheDao) iDatabaseDao.getJobCache().getType();

                        JobTable currentJob = iJobCacheDao.getJobByJobId(jobId);

                        // Without a cached row this snapshot's details are dropped until the next
                        // event.
                        if (currentJob == null) {
                            AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getJobOtherDetailSnapshotById : currentJob Null");
                            return false;
                        }

                        // This swaps in a whole new object, carrying over the route points and trips
                        // set earlier by the other listeners, which this document does not hold.
                        FirebaseJob job = currentJob.getJobsObject();
                        JobOtherDetailsData previousDetails = job.getJobOtherDetailsData();
                        // The document exists at this point, so it is mapped to a fresh details
                        // object.
                        JobOtherDetailsData newDetails = snapshot.toObject(JobOtherDetailsData.class);
                        // The carry-over happens only when both objects exist. On the first store,
                        // with no previous details, the route points and trips are whatever the
                        // document itself maps to.
                        if (previousDetails != null && newDetails != null) {
                            newDetails.setRoutePointData(previousDetails.getRoutePointData());
                            newDetails.setTripData(previousDetails.getTripData());
                        }
                        // Storing this object is what gives the route-point and trip listeners a
                        // non-null JobOtherDetailsData to fill.
                        job.setJobOtherDetailsData(newDetails);
                        currentJob.setJobInfo(AppConstants.gson.toJson(job));

                        // An insert result of 1 or more is treated as stored. The Boolean is only
                        // logged.
                        return iJobCacheDao.insert(currentJob) >= 1;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe((inserted) -> AnalyticsLogger.logVerboseLocal("IFirestoreAPI", "getJobOtherDetailSnapshotById : Inserted " + inserted),
                                    (error) -> AnalyticsLogger.logErrorWithTag("IFirestoreAPI", "getJobOtherDetailSnapshotById : Exception : " + error.getMessage()));

                });
    }

    /**
     * Watches the job document itself and only logs. It never writes to the cache.
     */
    public static ListenerRegistration jobSnapshotListener(
            IFirestoreAPI iFirestoreAPI,
            ISharedPref iSharedPref,
            Long jobId) {
        return iFirestoreAPI.getCollectionReference(iFirestoreAPI.getFirebaseFirestore(), iSharedPref, "JOBS")
                .document(String.valueOf(jobId))
                .addSnapshotListener((snapshot, e) -> {
                    // Exactly one message is built per event, covering a listen error, existing
                    // data or a missing document.
                    String logMessage;
                    if (e != null) {
                        logMessage = "getJobSnapshotByJobId : Listen failed." + e.getMessage();
                    } else {
                        if (snapshot != null && snapshot.exists()) {
                            // The log includes the whole document map of each existing snapshot.
                            logMessage = "getJobSnapshotByJobId : Current data: " + snapshot.getData();
                        } else {
                            logMessage = "getJobSnapshotByJobId : Data is NULL " + jobId;
                        }
                    }
                    // All three cases, successful reads included, are logged through
                    // logErrorWithTag.
                    AnalyticsLogger.logErrorWithTag("IFirestoreAPI", logMessage);
                });
    }

    /**
     * Nests the lowercase "levels" collection under the client document, built here and not by
     * IFirestoreAPI.
     */
    public static CollectionReference clientLevelsCollection(IFirestoreAPI iFirestoreAPI, FirebaseFirestore firebaseFirestore, Long clientId) {
        return iFirestoreAPI.getClientDocumentReference(firebaseFirestore, clientId).collection("levels");
    }

    /**
     * Pure delegation to getLevelCollectionReferenece with the default Firestore instance.
     */
    public static CollectionReference levelCollection(IFirestoreAPI iFirestoreAPI, Long clientId) {
        return iFirestoreAPI.getLevelCollectionReferenece(iFirestoreAPI.getFirebaseFirestore(), clientId);
    }
}
