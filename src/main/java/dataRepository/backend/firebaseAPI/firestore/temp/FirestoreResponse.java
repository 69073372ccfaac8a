/*
 * Holds a dashboard summary and a list of asset jobs and lets the pair travel between Android
 * components as a Parcel. writeToParcel writes the summary first and the list second. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package dataRepository.backend.firebaseAPI.firestore.temp;

import android.os.Parcel;
import android.os.Parcelable;

import dataRepository.backend.firebaseAPI.firestore.models.AssetJobs;
import dataRepository.backend.firebaseAPI.firestore.models.Summary;

import java.util.ArrayList;
import java.util.List;

public class FirestoreResponse implements Parcelable {

    private Summary dashboardSummary;
    /**
     * Starts empty, so a response built with the no-argument constructor returns a non-null list
     * until the setter replaces it.
     */
    private List<AssetJobs> assetJobsList = new ArrayList<>();

    public FirestoreResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Changing one side without
     * the other misaligns the parcel data.
     */
    protected FirestoreResponse(Parcel in) {
        dashboardSummary = in.readParcelable(Summary.class.getClassLoader());
        // A fresh list is needed here because readList adds the parcelled items into the list it
        // is given.
        assetJobsList = new ArrayList<>();
        in.readList(assetJobsList, AssetJobs.class.getClassLoader());
    }

    public static final Creator<FirestoreResponse> CREATOR = new Creator<FirestoreResponse>() {
        @Override
        public FirestoreResponse createFromParcel(Parcel in) {
            return new FirestoreResponse(in);
        }

        @Override
        public FirestoreResponse[] newArray(int size) {
            return new FirestoreResponse[size];
        }
    };

    public List<AssetJobs> getAssetJobsList() {
        return assetJobsList;
    }

    public Summary getDashboardSummary() {
        return dashboardSummary;
    }

    public void setAssetJobsList(List<AssetJobs> assetJobsList) {
        this.assetJobsList = assetJobsList;
    }

    public void setDashboardSummary(Summary dashboardSummary) {
        this.dashboardSummary = dashboardSummary;
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dashboardSummary, flags);
        dest.writeList(assetJobsList);
    }
}
