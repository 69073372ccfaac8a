/*
 * Groups everything about one shuttle job into a single object: its master info, per-point
 * details, status, route and trip list. Each part is stored and returned as given, so the getters
 * hand out the same objects and lists the setters received.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import java.util.List;

public class ShuttleJobDetails {
    private JobMasterInfo jobMasterInfo;
    /**
     * Either list is null until its setter is called, so callers must check before iterating.
     */
    private List<JobOtherDetails> jobOtherDetailsList;
    private JobStatusDetails_MelraRa jobStatusDetails;
    private RouteMaster routeMaster;
    /**
     * Lists are kept by reference, so changes made through a getter show up in this object.
     */
    private List<TripMaster> tripMasterDetails;


    public JobMasterInfo getJobMasterInfo() {
        return jobMasterInfo;
    }

    public List<JobOtherDetails> getJobOtherDetailsList() {
        return jobOtherDetailsList;
    }

    public JobStatusDetails_MelraRa getJobStatusDetails() {
        return jobStatusDetails;
    }

    public RouteMaster getRouteMaster() {
        return routeMaster;
    }

    public List<TripMaster> getTripMasterDetails() {
        return tripMasterDetails;
    }

    public void setJobMasterInfo(JobMasterInfo jobMasterInfo) {
        this.jobMasterInfo = jobMasterInfo;
    }

    public void setJobOtherDetailsList(List<JobOtherDetails> jobOtherDetailsList) {
        this.jobOtherDetailsList = jobOtherDetailsList;
    }

    public void setJobStatusDetails(JobStatusDetails_MelraRa jobStatusDetails) {
        this.jobStatusDetails = jobStatusDetails;
    }

    public void setRouteMaster(RouteMaster routeMaster) {
        this.routeMaster = routeMaster;
    }

    public void setTripMasterDetails(List<TripMaster> tripMasterDetails) {
        this.tripMasterDetails = tripMasterDetails;
    }
}
