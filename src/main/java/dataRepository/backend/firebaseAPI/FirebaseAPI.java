package dataRepository.backend.firebaseAPI;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;

import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.Client;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.GooglePlayServiceConfig;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.ProjectInfo;
import dataRepository.backend.firebaseAPI.analytics.FirebaseAnalyticsAPI;
import dataRepository.backend.firebaseAPI.auth.FetchFSTokenCallback;
import dataRepository.backend.firebaseAPI.auth.IFirebaseAuthAPI;
import dataRepository.backend.firebaseAPI.auth.IFirebaseAuthAPIListener;
import dataRepository.backend.firebaseAPI.firestore.models.AssetAdditionalDetails;
import dataRepository.backend.firebaseAPI.firestore.models.FirebasePayload;
import dataRepository.beans.GroupChatBean;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;
import firestore.FirestoreRefs;
import utils.BaseApplication;

import java.util.List;
import java.util.Map;

/**
 * IFirebaseAPI for the app. Firestore, Auth and Storage run on the secondary Firebase app built
 * from the client's stored google-services configuration once initializeSecondaryApp() has run,
 * and on the default app before that. Reference building is delegated to FirestoreRefs and the
 * auth flow to the static helpers of IFirebaseAuthAPI.
 */
public final class FirebaseAPI implements IFirebaseAPI {

    private static final String SECONDARY_APP_NAME = "secondary";

    private static FirebaseAPI mInstance;

    private final BaseApplication mApplication;
    private FirebaseApp mSecondaryApp;
    private FirebaseAnalyticsAPI mFirebaseAnalyticsAPI;

    private FirebaseAPI(BaseApplication application) {
        this.mApplication = application;
    }

    public static synchronized FirebaseAPI newInstance(BaseApplication application) {
        mInstance = new FirebaseAPI(application);
        return mInstance;
    }

    /** The instance made by newInstance, or null before the application has created it. */
    public static FirebaseAPI getInstance() {
        return mInstance;
    }

    private FirebaseApp getFirebaseApp() {
        if (mSecondaryApp != null) {
            return mSecondaryApp;
        }
        try {
            return FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- IFirebaseAPI

    @Override
    public void getFcmToken(@NonNull OnCompleteListener<String> listener) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(listener);
    }

    @Override
    public synchronized void deleteSecondaryFirebaseApp() {
        if (mSecondaryApp != null) {
            mSecondaryApp.delete();
            mSecondaryApp = null;
        }
    }

    /**
     * Builds the secondary app from the stored google-services configuration, using the client
     * entry for this package (or the first one). Without a usable configuration nothing changes.
     */
    @Override
    public synchronized void initializeSecondaryApp() {
        for (FirebaseApp app : FirebaseApp.getApps(mApplication)) {
            if (SECONDARY_APP_NAME.equals(app.getName())) {
                mSecondaryApp = app;
                return;
            }
        }
        ISharedPref sharedPref = mApplication.getDataRepository().getSharedPref();
        GooglePlayServiceConfig config = sharedPref.getFirestoreFileConfig();
        if (config == null || config.getProject_info() == null || config.getClient() == null || config.getClient().isEmpty()) {
            return;
        }
        ProjectInfo projectInfo = config.getProject_info();
        Client client = selectClient(config.getClient(), mApplication.getPackageName());
        if (client.getClient_info() == null || client.getApi_key() == null || client.getApi_key().isEmpty()) {
            return;
        }
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId(client.getClient_info().getMobilesdk_app_id())
                .setApiKey(client.getApi_key().get(0).getCurrent_key())
                .setProjectId(projectInfo.getProject_id())
                .setStorageBucket(projectInfo.getStorage_bucket())
                .setDatabaseUrl(projectInfo.getFirebase_url())
                .setGcmSenderId(projectInfo.getProject_number())
                .build();
        mSecondaryApp = FirebaseApp.initializeApp(mApplication, options, SECONDARY_APP_NAME);
    }

    private static Client selectClient(List<Client> clients, String packageName) {
        for (Client client : clients) {
            if (client.getClient_info() != null && client.getClient_info().getAndroid_client_info() != null
                    && packageName.equals(client.getClient_info().getAndroid_client_info().getPackage_name())) {
                return client;
            }
        }
        return clients.get(0);
    }

    @NonNull
    @Override
    public synchronized FirebaseAnalyticsAPI getFirebaseAnalyticsAPI() {
        if (mFirebaseAnalyticsAPI == null) {
            mFirebaseAnalyticsAPI = FirebaseAnalyticsAPI.newInstance(mApplication);
        }
        return mFirebaseAnalyticsAPI;
    }

    // ---------------------------------------------------------------- IFirebaseAuthAPI

    @Override
    public FirebaseAuth getFirebaseAuth() {
        FirebaseApp app = getFirebaseApp();
        return app == null ? null : FirebaseAuth.getInstance(app);
    }

    @Override
    public boolean isFirebaseAuthenticated() {
        return IFirebaseAuthAPI.isUserAuthenticated(this);
    }

    @Override
    public void authenticateByCustomToken(IFirebaseAuthAPIListener listener) {
        IFirebaseAuthAPI.authenticate(this, listener);
    }

    @Override
    public void fetchFSTokenFromBackend(FetchFSTokenCallback callback) {
        IFirebaseAuthAPI.fetchFSToken(this, callback);
    }

    @Override
    public void signOut() {
        IFirebaseAuthAPI.signOutUser(this);
    }

    // ---------------------------------------------------------------- IFirestoreAPI

    @Override
    public FirebaseStorage getFirebaseStorage() {
        FirebaseApp app = getFirebaseApp();
        return app == null ? null : FirebaseStorage.getInstance(app);
    }

    @Override
    public FirebaseFirestore getFirebaseFirestore() {
        FirebaseApp app = getFirebaseApp();
        return app == null ? null : FirebaseFirestore.getInstance(app);
    }

    @Override
    public CollectionReference getAssetCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.moduleAssetsCollection(this, firebaseFirestore, clientId, levelId, moduleId);
    }

    @Override
    public CollectionReference getAssetCollectionReferenece(Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.assetCollection(this, clientId, levelId, moduleId);
    }

    @Override
    public DocumentReference getAssetDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId) {
        return FirestoreRefs.assetDocument(this, firebaseFirestore, clientId, levelId, moduleId, assetId);
    }

    @Override
    public DocumentReference getAssetDocumentReference(Long clientId, Long levelId, Long moduleId, Long assetId) {
        return FirestoreRefs.assetDocument(this, clientId, levelId, moduleId, assetId);
    }

    @Override
    public CollectionReference getAssetAdditionalDetailsCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId) {
        return FirestoreRefs.assetAdditionalDetailsCollection(this, firebaseFirestore, clientId, levelId, moduleId, assetId);
    }

    @Override
    public DocumentReference getAssetAdditionalDetailsDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long assetId) {
        return FirestoreRefs.assetAdditionalDetailsDocument(this, firebaseFirestore, clientId, levelId, moduleId, assetId);
    }

    @Override
    public CollectionReference getJobCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.moduleJobsCollection(this, firebaseFirestore, clientId, levelId, moduleId);
    }

    @Override
    public CollectionReference getJobCollectionReferenece(Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.jobCollection(this, clientId, levelId, moduleId);
    }

    @Override
    public DocumentReference getJobDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId, Long jobId) {
        return FirestoreRefs.jobDocument(this, firebaseFirestore, clientId, levelId, moduleId, jobId);
    }

    @Override
    public DocumentReference getJobDocumentReference(Long clientId, Long levelId, Long moduleId, Long jobId) {
        return FirestoreRefs.jobDocument(this, clientId, levelId, moduleId, jobId);
    }

    @Override
    public CollectionReference getUsersCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId) {
        return FirestoreRefs.clientUsersCollection(this, firebaseFirestore, clientId);
    }

    @Override
    public CollectionReference getUsersCollectionReference(Long clientId) {
        return FirestoreRefs.usersCollection(this, clientId);
    }

    @Override
    public DocumentReference getUserDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long userId) {
        return FirestoreRefs.userDocument(this, firebaseFirestore, clientId, userId);
    }

    @Override
    public DocumentReference getUserDocumentReference(Long clientId, Long userId) {
        return FirestoreRefs.userDocument(this, clientId, userId);
    }

    @Override
    public CollectionReference getModuleCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId) {
        return FirestoreRefs.levelModulesCollection(this, firebaseFirestore, clientId, levelId);
    }

    @Override
    public CollectionReference getModuleCollectionReferenece(Long clientId, Long levelId) {
        return FirestoreRefs.moduleCollection(this, clientId, levelId);
    }

    @Override
    public DocumentReference getModuleDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.moduleDocument(this, firebaseFirestore, clientId, levelId, moduleId);
    }

    @Override
    public DocumentReference getModuleDocumentReference(Long clientId, Long levelId, Long moduleId) {
        return FirestoreRefs.moduleDocument(this, clientId, levelId, moduleId);
    }

    @Override
    public CollectionReference getLevelCollectionReferenece(FirebaseFirestore firebaseFirestore, Long clientId) {
        return FirestoreRefs.clientLevelsCollection(this, firebaseFirestore, clientId);
    }

    @Override
    public CollectionReference getLevelCollectionReferenece(Long clientId) {
        return FirestoreRefs.levelCollection(this, clientId);
    }

    @Override
    public DocumentReference getLevelDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, Long levelId) {
        return FirestoreRefs.levelDocument(this, firebaseFirestore, clientId, levelId);
    }

    @Override
    public DocumentReference getLevelDocumentReference(Long clientId, Long levelId) {
        return FirestoreRefs.levelDocument(this, clientId, levelId);
    }

    @Override
    public CollectionReference getClientCollectionReference(FirebaseFirestore firebaseFirestore) {
        return FirestoreRefs.clientsCollection(this, firebaseFirestore);
    }

    @Override
    public CollectionReference getClientCollectionReference() {
        return FirestoreRefs.clientCollection(this);
    }

    @Override
    public DocumentReference getClientDocumentReference(FirebaseFirestore firestore, Long clientId) {
        return FirestoreRefs.clientDocument(this, firestore, clientId);
    }

    @Override
    public DocumentReference getClientDocumentReference(Long clientId) {
        return FirestoreRefs.clientDocument(this, clientId);
    }

    @Override
    public CollectionReference getCollectionReference(FirebaseFirestore firebaseFirestore, ISharedPref sharedPref, String collection) {
        return FirestoreRefs.collectionForAssetLevel(this, firebaseFirestore, sharedPref, collection);
    }

    @Override
    public CollectionReference getCollectionReferenceByPath(FirebaseFirestore firebaseFirestore, String path) {
        return FirestoreRefs.collection(this, firebaseFirestore, path);
    }

    @Override
    public CollectionReference getCollectionReferenceByPath(String path) {
        return FirestoreRefs.collectionByPath(this, path);
    }

    @Override
    public CollectionReference getCollectionReference(ISharedPref sharedPref, String collection, Long clientId) {
        return FirestoreRefs.collection(this, sharedPref, collection, clientId);
    }

    @Override
    public CollectionReference getCollectionReference(ISharedPref sharedPref, String collection) {
        return FirestoreRefs.collection(this, sharedPref, collection);
    }

    @Override
    public CollectionReference getCollectionReference(FirebaseFirestore firebaseFirestore, ISharedPref sharedPref, String collection, Long clientId) {
        return FirestoreRefs.moduleCollection(this, firebaseFirestore, sharedPref, collection, clientId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Task<Void> pushChatToGroupDocument(String uniqueGroupChatId, String id, Map<String, Object> json) {
        return FirestoreRefs.updateDocumentByPath(this, uniqueGroupChatId, id, json);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Task<Void> pushChatByPath(String path, GroupChatBean bean) {
        return FirestoreRefs.setGroupChat(this, path, bean);
    }

    @Override
    public ListenerRegistration getJobSnapshotByJobId(ISharedPref sharedPref, Long jobId) {
        return FirestoreRefs.jobSnapshotListener(this, sharedPref, jobId);
    }

    @Override
    public ListenerRegistration getTripsCollection(IDatabaseDao iDatabaseDao, ISharedPref sharedPref, Long jobId) {
        return FirestoreRefs.tripsListener(this, iDatabaseDao, sharedPref, jobId);
    }

    @Override
    public ListenerRegistration getRoutePointsCollection(IDatabaseDao iDatabaseDao, ISharedPref sharedPref, Long jobId) {
        return FirestoreRefs.routePointsListener(this, iDatabaseDao, sharedPref, jobId);
    }

    @Override
    public void pushLocations(Long assetId, FirebasePayload payload, ISharedPref sharedPref) {
        FirestoreRefs.saveAssetLocations(this, assetId, payload, sharedPref);
    }

    @Override
    public ListenerRegistration getJobOtherDetailSnapshotById(IDatabaseDao iDatabaseDao, ISharedPref sharedPref, Long jobId) {
        return FirestoreRefs.jobOtherDetailsListener(this, iDatabaseDao, sharedPref, jobId);
    }

    @Override
    public void pushAdditionalLocationDetails(Long clientId, Long assetId, Long levelId, Long moduleId, AssetAdditionalDetails additionalDetails) {
        FirestoreRefs.setAssetAdditionalDetails(this, clientId, levelId, moduleId, assetId, additionalDetails);
    }

    @Override
    public CollectionReference getRideSuggestionCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId) {
        return FirestoreRefs.clientRideSuggestionsCollection(this, firebaseFirestore, clientId);
    }

    @Override
    public CollectionReference getRideSuggestionCollectionReference(Long clientId) {
        return FirestoreRefs.rideSuggestionCollection(this, clientId);
    }

    @Override
    public DocumentReference getRideSuggestionDocumentReference(FirebaseFirestore firebaseFirestore, Long clientId, String rideId) {
        return FirestoreRefs.rideSuggestionDocument(this, firebaseFirestore, clientId, rideId);
    }

    @Override
    public DocumentReference getRideSuggestionDocumentReference(Long clientId, String rideId) {
        return FirestoreRefs.rideSuggestionDocument(this, clientId, rideId);
    }

    @Override
    public CollectionReference getNotificationCollectionReference(FirebaseFirestore firebaseFirestore, Long clientId, Long userId) {
        return FirestoreRefs.userNotificationsCollection(this, firebaseFirestore, clientId, userId);
    }

    @Override
    public CollectionReference getNotificationCollectionReference(Long clientId, Long userId) {
        return FirestoreRefs.notificationsCollection(this, clientId, userId);
    }

    @Override
    public DocumentReference getNotificationDocumentReference(Long clientId, Long userId, String msgId) {
        return FirestoreRefs.notificationDocument(this, clientId, userId, msgId);
    }

    @Override
    public CollectionReference getAssetSnapShotByAssetId(ISharedPref sharedPref, String assetId) {
        return FirestoreRefs.assetsCollection(this, sharedPref, assetId);
    }

    @Override
    public void pushNotifications(Long clientId, Long userId, NotificationInfo info) {
        FirestoreRefs.saveNotification(this, clientId, userId, info);
    }

    /** The chat groups of a client (clients/{clientId}/GROUPS). */
    @Override
    public CollectionReference getChatCollectionReference(Long clientId) {
        return FirestoreRefs.clientGroupsCollection(this, clientId);
    }
}
