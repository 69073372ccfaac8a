/*
 * Declares the Firestore and Cloud Storage access layer: name constants, builders of collection
 * and document references, writes for chats, locations, additional asset details and
 * notifications, and snapshot listeners keyed by job id. Most reference builders come in pairs,
 * one taking an explicit FirebaseFirestore and one without it. Listener methods return a
 * ListenerRegistration that the caller keeps and calls remove() on to stop updates; the ones that
 * also take an IDatabaseDao receive a database handle alongside the preferences.
 */
package dataRepository.backend.firebaseAPI.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.storage.FirebaseStorage;

import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.firebaseAPI.firestore.models.AssetAdditionalDetails;
import dataRepository.backend.firebaseAPI.firestore.models.FirebasePayload;
import dataRepository.beans.GroupChatBean;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;

import java.util.Map;

public interface IFirestoreAPI {
    String TAG = IFirestoreAPI.class.getSimpleName();

    /**
     * Interface constants are implicitly public static final, and their values mix upper- and
     * lower-case forms. CLIENTS, for instance, holds clients, and CHAT differs from CHATS, so use
     * each constant rather than retyping its text.
     */
    String USERS = "USERS";
    String CHAT = "CHAT";
    String RIDES = "RIDES";
    String WARNINGS = "WARNINGS";
    String GROUPS = "GROUPS";
    String ASSETS = "ASSETS";
    String JOBS = "JOBS";
    String ADDITIONALDETAILS = "ADDITIONALDETAILS";
    String RIDEINSTANCE = "RIDEINSTANCE";
    String CLIENTS = "clients";
    String MODULES = "modules";
    String LEVELS = "levels";
    String CHATS = "CHATS";
    String MESSAGE = "messages";
    String RECENT_MESSAGES="recentMessage";
    String NOTIFICATIONS="NOTIFICATIONS";
    String RIDESUGGESTIONS = "RIDESUGGESTIONS";
    String DYNAMIC_DATA="dynamicData";


    /**
     * Exposed on its own; no method declared here takes a FirebaseStorage.
     */
    FirebaseStorage getFirebaseStorage();

    FirebaseFirestore getFirebaseFirestore();

    /**
     * The asset path is keyed by client, level and module; the extra assetId picks one document.
     */
    CollectionReference getAssetCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId);

    /**
     * Same ids as the overload above, without a caller-supplied FirebaseFirestore.
     */
    CollectionReference getAssetCollectionReferenece(Long clientId, Long levelId, Long moduleId);

    /**
     * Argument order is client, level, module, then asset. All are boxed Long, so a null can be
     * passed where a primitive would be refused.
     */
    DocumentReference getAssetDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId);

    DocumentReference getAssetDocumentReference(Long clientId, Long levelId, Long moduleId, Long assetId);

    /**
     * Takes the same five ids as the asset document.
     */
    CollectionReference getAssetAdditionalDetailsCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId);

    DocumentReference getAssetAdditionalDetailsDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId);

    /**
     * Jobs are keyed like assets, by client, level and module. By parameters, modules need a
     * client and level, levels need only a client, and the client collection needs no id.
     */
    CollectionReference getJobCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId);

    CollectionReference getJobCollectionReferenece(Long clientId, Long levelId, Long moduleId);

    DocumentReference getJobDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long jobId);

    DocumentReference getJobDocumentReference(Long clientId, Long levelId, Long moduleId, Long jobId);

    /**
     * Users hang directly under a client, with no level or module in their key.
     */
    CollectionReference getUsersCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId);

    CollectionReference getUsersCollectionReference(Long clientId);

    DocumentReference getUserDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long userId);

    DocumentReference getUserDocumentReference(Long clientId, Long userId);

    CollectionReference getModuleCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId);

    CollectionReference getModuleCollectionReferenece(Long clientId, Long levelId);

    DocumentReference getModuleDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId);

    DocumentReference getModuleDocumentReference(Long clientId, Long levelId, Long moduleId);

    CollectionReference getLevelCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId);

    CollectionReference getLevelCollectionReferenece(Long clientId);

    DocumentReference getLevelDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId);

    DocumentReference getLevelDocumentReference(Long clientId, Long levelId);

    CollectionReference getClientCollectionReference(FirebaseFirestore firebaseFirestore);

    CollectionReference getClientCollectionReference();

    DocumentReference getClientDocumentReference(FirebaseFirestore firestore, Long clientId);

    DocumentReference getClientDocumentReference(Long clientId);


    /**
     * Generic lookups take a collection name, typically one of the constants above, plus the
     * preference store; the overloads with a clientId also take the client explicitly.
     */
    CollectionReference getCollectionReference(FirebaseFirestore firebaseFirestore, ISharedPref sharedPref, String collection);

    /**
     * Takes a ready-made path string instead of ids.
     */
    CollectionReference getCollectionReferenceByPath(FirebaseFirestore firebaseFirestore, String path);

    CollectionReference getCollectionReferenceByPath(String path);

    CollectionReference getCollectionReference(ISharedPref sharedPref, String collection, Long clientId);

    CollectionReference getCollectionReference(ISharedPref sharedPref, String collection);

    CollectionReference getCollectionReference(FirebaseFirestore firebaseFirestore, ISharedPref sharedPref, String collection, Long clientId);

    /**
     * The returned Task completes when the write finishes or fails, so callers attach listeners to
     * learn the result.
     */
    Task<Void> pushChatToGroupDocument(String uniqueGroupChatId, String id, Map<String, Object> json);

    Task<Void> pushChatByPath(String path, GroupChatBean bean);

    /**
     * Each returned registration stays live until remove() is called on it.
     */
    ListenerRegistration getJobSnapshotByJobId(ISharedPref sharedPref, Long jobId);

    ListenerRegistration getTripsCollection(IDatabaseDao iDatabaseDao,ISharedPref sharedPref, Long jobId);

    ListenerRegistration getRoutePointsCollection(IDatabaseDao iDatabaseDao,ISharedPref sharedPref, Long jobId);

    /**
     * Returns nothing, so callers cannot observe when or whether the location write completes.
     */
    void pushLocations(Long assetId, FirebasePayload payload, ISharedPref sharedPref);

    ListenerRegistration getJobOtherDetailSnapshotById(IDatabaseDao iDatabaseDao,ISharedPref sharedPref, Long jobId);

    /**
     * Also returns nothing; its ids run client, asset, level, module, which differs from the
     * client, level, module, asset order of the reference builders.
     */
    void pushAdditionalLocationDetails(Long clientId, Long assetId, Long levelId, Long moduleId, AssetAdditionalDetails additionalDetails);


        /**
         * Ride suggestions are keyed by client, and a single suggestion by a String ride id rather
         * than a Long.
         */
        CollectionReference getRideSuggestionCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId);
        CollectionReference getRideSuggestionCollectionReference(Long clientId);

        DocumentReference getRideSuggestionDocumentReference(FirebaseFirestore firebaseFirestore,Long clientId, String rideId);
        DocumentReference getRideSuggestionDocumentReference(Long clientId, String rideId) ;

    /**
     * Notifications are keyed by client and user, and a single notification by a String message
     * id.
     */
    CollectionReference getNotificationCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId, Long userId);
    CollectionReference getNotificationCollectionReference(Long clientId, Long userId);

    DocumentReference getNotificationDocumentReference(Long clientId, Long userId,String msgId);

    /**
     * Takes the asset id as a String, while the other asset methods take a Long.
     */
    CollectionReference getAssetSnapShotByAssetId(ISharedPref sharedPref,String assetId);
    void pushNotifications(Long clientId, Long userId, NotificationInfo info);


    /**
     * Chats are keyed by client alone.
     */
    CollectionReference getChatCollectionReference(Long clientId);
}
