package dataRepository.backend.sigmaAPI.models.addFCMTocken;

/**
 * Response of the ride service call; Status holds the outcome as text.
 */
public class FCMTockenResponse {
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

    @Override
    public String toString()
    {
        return "ClassPojo [Status = " + Status + ", Message = " + Message + "]";
    }
}
