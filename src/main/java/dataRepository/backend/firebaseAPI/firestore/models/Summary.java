/*
 * Job counters are flattened into a Parcel by writeToParcel and rebuilt by CREATOR through the
 * protected Parcel constructor, and both follow one shared field order. Outside that path the
 * class is a plain holder: its getters and setters read and write the fields directly, and
 * toString prints a subset of them.
 */
package dataRepository.backend.firebaseAPI.firestore.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Job counters that can be passed between Android components; all eight counts travel
 * through the parcel.
 */
public class Summary implements Parcelable {
    /**
     * Counts are primitive ints, so each starts at 0 and can never be null. Setters accept any
     * int, negatives included, and nothing checks that totalJobsCount is at least as large as the
     * others.
     */
    private int assignedJobsCount;
    private int cancelledJobsCount;
    private int convertedJobsCount;
    private int createdJobsCount;
    private int followupJobsCount;
    private int startedJobsCount;
    private int todaysJobsCount;
    private int totalJobsCount;

    /**
     * Android looks up a public static field named exactly CREATOR to unmarshal a Parcelable, so
     * renaming or removing it breaks reading a Summary back from a parcel.
     */
    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the framework uses when
            // a typed Summary array is read from a parcel.
            return new Summary[size];
        }
    };

    /**
     * This constructor lets code create an empty Summary, with all counts at 0, alongside the
     * Parcel constructor and fill it through the setters.
     */
    public Summary() {
    }

    /**
     * Reads in the exact order writeToParcel writes, which is not the field declaration order;
     * reordering either side alone shifts every value into the wrong field.
     */
    protected Summary(Parcel in) {
        totalJobsCount = in.readInt();
        startedJobsCount = in.readInt();
        todaysJobsCount = in.readInt();
        assignedJobsCount = in.readInt();
        cancelledJobsCount = in.readInt();
        convertedJobsCount = in.readInt();
        createdJobsCount = in.readInt();
        followupJobsCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints are written and there are no file descriptors that would
        // need the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor one to one: total, started, todays, assigned,
        // cancelled, converted, created, followup.
        dest.writeInt(totalJobsCount);
        // Example: a total of 10 and a started count of 4 go out as the ints 10 then 4, and the
        // constructor reads 10 into totalJobsCount and 4 into startedJobsCount.
        dest.writeInt(startedJobsCount);
        dest.writeInt(todaysJobsCount);
        dest.writeInt(assignedJobsCount);
        dest.writeInt(cancelledJobsCount);
        dest.writeInt(convertedJobsCount);
        dest.writeInt(createdJobsCount);
        dest.writeInt(followupJobsCount);
    }

    public int getAssignedJobsCount() {
        return assignedJobsCount;
    }

    public int getCancelledJobsCount() {
        return cancelledJobsCount;
    }

    public int getConvertedJobsCount() {
        return convertedJobsCount;
    }

    public int getCreatedJobsCount() {
        return createdJobsCount;
    }

    public int getFollowupJobsCount() {
        return followupJobsCount;
    }

    public int getStartedJobsCount() {
        return startedJobsCount;
    }

    public int getTodaysJobsCount() {
        return todaysJobsCount;
    }

    public int getTotalJobsCount() {
        return totalJobsCount;
    }

    public void setAssignedJobsCount(int assignedJobsCount) {
        this.assignedJobsCount = assignedJobsCount;
    }

    public void setCancelledJobsCount(int cancelledJobsCount) {
        this.cancelledJobsCount = cancelledJobsCount;
    }

    public void setConvertedJobsCount(int convertedJobsCount) {
        this.convertedJobsCount = convertedJobsCount;
    }

    public void setCreatedJobsCount(int createdJobsCount) {
        this.createdJobsCount = createdJobsCount;
    }

    public void setFollowupJobsCount(int followupJobsCount) {
        this.followupJobsCount = followupJobsCount;
    }

    public void setStartedJobsCount(int startedJobsCount) {
        this.startedJobsCount = startedJobsCount;
    }

    public void setTodaysJobsCount(int todaysJobsCount) {
        this.todaysJobsCount = todaysJobsCount;
    }

    public void setTotalJobsCount(int totalJobsCount) {
        this.totalJobsCount = totalJobsCount;
    }

    @Override
    public String toString() {
        // Leaves out createdJobsCount and followupJobsCount.
        return "Summary{" +
                "totalJobsCount=" + totalJobsCount +
                ", startedJobsCount=" + startedJobsCount +
                ", todaysJobsCount=" + todaysJobsCount +
                ", assignedJobsCount=" + assignedJobsCount +
                ", cancelledJobsCount=" + cancelledJobsCount +
                ", convertedJobsCount=" + convertedJobsCount +
                '}';
    }
}
