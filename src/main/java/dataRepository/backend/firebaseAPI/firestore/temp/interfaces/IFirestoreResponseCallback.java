/*
 * Single-method callback that hands over a FirestoreResponse, which pairs a dashboard summary with
 * asset jobs.
 */
package dataRepository.backend.firebaseAPI.firestore.temp.interfaces;

import dataRepository.backend.firebaseAPI.firestore.temp.FirestoreResponse;

public interface IFirestoreResponseCallback {
    void onFirestoreResponseCallback(FirestoreResponse firestoreResponse);
}
