/*
 * Response of ApproveRide, holding a status text and a message.
 */
package dataRepository.backend.sigmaAPI.models.approveRide;

public class ApproveRideResponse {
    private String Status;
    private String Message;

    public String getMessage ()
    {
        return Message;
    }

    public String getStatus ()
    {
        return Status;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    /**
     * The check is null-safe and ignores case: "SUCCESS" and "success" give true, while "Failed"
     * or a missing status give false.
     */
    public boolean isSuccess(){
        return  Status!=null && Status.equalsIgnoreCase("Success");
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Status = "+Status+", Message = "+Message+"]";
    }
}
