/*
 * Models the reply to the ride list request: a status string, a message and a list of RideList
 * entries, with isSuccess reading the status.
 */
package dataRepository.backend.sigmaAPI.models.getAllRide;

import java.util.List;

public class GetAllRideAPIResponse {

    private String Message;

    private List<RideList> RideList;

    private String Status;

    public String getMessage ()
    {
        return Message;
    }

    public List<RideList> getRideList() {
        return RideList;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * True only for a non-null status equal to Success in any letter case, so SUCCESS passes while
     * null or Failed gives false.
     */
    public boolean isSuccess() {

        return (Status != null && Status.equalsIgnoreCase("Success"));
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setRideList (List<RideList> RideList) {
        this.RideList = RideList;
    }

    public void setStatus (String Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = "+Status+", RideList = "+RideList+", Message = "+Message+"]";
    }
}
