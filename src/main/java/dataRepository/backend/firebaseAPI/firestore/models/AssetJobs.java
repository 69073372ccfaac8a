/*
 * Pairs one AssetLocations value with a list of FirebaseJob records; toString prints both, showing
 * null for parts never set.
 */
package dataRepository.backend.firebaseAPI.firestore.models;

import java.util.List;

public class AssetJobs {
    private AssetLocations assetLocations;
    /**
     * The list reference is stored and returned directly, so changes made through getJobsList also
     * change this object's list.
     */
    private List<FirebaseJob> jobsList;

    public AssetLocations getAssetLocations() {
        return assetLocations;
    }

    public List<FirebaseJob> getJobsList() {
        return jobsList;
    }

    public void setAssetLocations(AssetLocations assetLocations) {
        this.assetLocations = assetLocations;
    }

    public void setJobsList(List<FirebaseJob> jobsList) {
        this.jobsList = jobsList;
    }


    @Override
    public String toString() {
        return "AssetJobs{" +
                "assetLocations=" + assetLocations +
                ", jobsList=" + jobsList +
                '}';
    }
}
