/*
 * Declares the operations a Firestore manager exposes. These cover access to the database, pushing
 * and subscribing to group chat messages in a collection, and subscribing to asset jobs and asset
 * location. Results go to the listener or callback interfaces passed in.
 */
package dataRepository.backend.firebaseAPI.firestore.temp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import dataRepository.backend.firebaseAPI.firestore.temp.interfaces.IAssetFirestoreResponseCallback;
import dataRepository.backend.firebaseAPI.firestore.temp.interfaces.IGroupChatFirestoreResponseCallback;
import dataRepository.beans.GroupChatBean;

public interface IFirestoreManager {

    void resetFirestoreManager();

    FirebaseFirestore getFirestoreDB();

    void pushGroupChat(CollectionReference chatRef, GroupChatBean groupChatMessage, OnCompleteListener listener);

    void subscribeToGroupChat(CollectionReference docRef, IGroupChatFirestoreResponseCallback callback);

    /**
     * Takes the same four ids and callback type as subscribeAssetLocation. That callback has one
     * method for jobs and one for location.
     */
    void subscribeToAssetJobs(Long clientId, Long levelId, Long assetId, Long jobId, IAssetFirestoreResponseCallback callback);

    void subscribeAssetLocation(Long clientId, Long levelId, Long assetId, Long jobId, IAssetFirestoreResponseCallback callback);


}
