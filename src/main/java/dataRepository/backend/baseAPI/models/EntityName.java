/*
 * Fixed list of entity kinds, each bound to a fully qualified class-name string and grouped by
 * package prefix. getValue returns that string, while name() still returns the bare constant name.
 */
package dataRepository.backend.baseAPI.models;

public enum EntityName {

    JobMaster("com.dista.jobs.entity.JobMaster"),
    JobStatusDetails("com.dista.jobs.entity.JobStatusDetails"),
    JobAssignment("com.dista.jobs.entity.JobAssignment"),
    JobAssignmentHistory("com.dista.jobs.entity.JobAssignmentHistory"),
    JobStatusHistory("com.dista.jobs.entity.JobStatusHistory"),
    JobOtherDetails("com.dista.jobs.entity.JobOtherDetails"),

    Trip("com.dista.at.dao.entity.Trip"),
    AssetMaster("com.dista.at.dao.entity.AssetMaster"),
    AssetStatusDetails("com.dista.at.dao.entity.AssetStatusDetails"),
    AssetDevices("com.dista.at.dao.entity.AssetDevices"),
    CheckInCheckoutMaster("com.dista.at.dao.entity.CheckInCheckoutMaster"),
    TripEventHistory("com.dista.at.dao.entity.TripEventHistory"),
    AssetEventsHistory("com.dista.at.dao.entity.AssetEventsHistory"),


    ComplaintMaster("com.dista.utils.entities.ComplaintMaster"),
    StoreMaster("com.dista.store.dao.entity.StoreMaster"),
    QueryMaster("com.dista.utils.entities.QueryMaster"),
    WallMaster("com.dista.utils.entities.WallMaster"),
    POIMaster("com.dista.utils.entities.POIMaster"),

    //Rides
    RideCustomerMaster("com.dista.ridesharing.dao.entity.RideCustomerMaster"),
    RideMaster("com.dista.ridesharing.dao.entity.RideMaster");


    /**
     * Assigned once per constant in the constructor and not changed afterwards anywhere in this
     * enum.
     */
    private String className;

    EntityName(String className) {
        this.className = className;
    }

    /**
     * For example, Trip.name() is "Trip", but Trip.getValue() is the full dotted class path ending
     * in ".dao.entity.Trip". Code that matches on either form must pick the right one.
     */
    public String getValue() {     return className; }

}
