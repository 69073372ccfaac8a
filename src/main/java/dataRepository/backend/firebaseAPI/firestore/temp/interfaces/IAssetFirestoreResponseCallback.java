/*
 * Receives asset updates: one method takes a list of jobs, the other takes the asset's location
 * data.
 */
package dataRepository.backend.firebaseAPI.firestore.temp.interfaces;

import dataRepository.backend.firebaseAPI.firestore.models.AssetLocations;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;

import java.util.List;

public interface IAssetFirestoreResponseCallback {
    void onAssetJobs(List<FirebaseJob> jobsList);

    void onAssetLocation(AssetLocations assetLocations);
}
