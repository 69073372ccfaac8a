/*
 * Request body for ApproveRide: it names the ride by VR_ID and carries the employee acting on it,
 * the action and a message.
 */
package dataRepository.backend.sigmaAPI.models.approveRide;

public class ApproveRideInput {
    /**
     * SigmaAPI.approveRide logs this object through Gson, whose JSON keys follow these capitalized
     * field names.
     */
    private String Action;
    private String Message;
    private String VR_ID;
    private String EmpCode;

    /**
     * All four parameters are Strings, in the order vrId, empCode, action, message, so the
     * compiler cannot catch arguments passed in the wrong order.
     */
    public ApproveRideInput(String vrId, String empCode, String action, String message){
        this.Action = action;
        this.Message = message;
        this.VR_ID = vrId;
        this.EmpCode = empCode;
    }

    public String getAction ()
    {
        return Action;
    }

    public String getEmpCode ()
    {
        return EmpCode;
    }

    public String getMessage ()
    {
        return Message;
    }

    public String getVR_ID ()
    {
        return VR_ID;
    }

    public void setAction (String Action)
    {
        this.Action = Action;
    }

    public void setEmpCode (String EmpCode)
    {
        this.EmpCode = EmpCode;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public void setVR_ID (String VR_ID)
    {
        this.VR_ID = VR_ID;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Action = "+Action+", Message = "+Message+", VR_ID = "+VR_ID+", EmpCode = "+EmpCode+"]";
    }
}
