/*
 * Holds the status, message and value returned for a ride-creation call, and isSuccess reads the
 * status.
 */
package dataRepository.backend.sigmaAPI.models.createRides;

public class CreateRideResponse
{
    private String Message;

    private String Status;

    private String Value;

    public String getMessage()
    {
        return Message;
    }

    public String getStatus()
    {
        return Status;
    }

    public String getValue()
    {
        return Value;
    }

    /**
     * Matching ignores case, so "SUCCESS" counts as success; a null status gives false instead of
     * throwing.
     */
    public boolean isSuccess()
    {
        return Status != null && Status.equalsIgnoreCase("Success");
    }

    public void setMessage(String message)
    {
        Message = message;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public void setValue(String value)
    {
        Value = value;
    }
}
