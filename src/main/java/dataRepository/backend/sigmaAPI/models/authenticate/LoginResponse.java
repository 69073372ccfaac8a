/*
 * Login reply from AccountsAPI/loginpro, which Gson maps through the @SerializedName keys. It
 * carries a status, a message, the Galaxyid and a list of EmployeeDetails.
 */
package dataRepository.backend.sigmaAPI.models.authenticate;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable so it can be passed between components, with its EmployeeDetails.
 */
public class LoginResponse implements Serializable {
    /**
     * This JSON key is lowercase "status" while the others start uppercase, and the server's key
     * must match this spelling for isSuccess to see it.
     */
    @SerializedName("status")
    private String status;
    /**
     * Gson leaves this null, not empty, when the key is absent, so callers must check before
     * reading the list.
     */
    @SerializedName("EmpDetails")
    private List<EmployeeDetails> EmpDetails;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Galaxyid")
    private String Galaxyid;



    public List<EmployeeDetails> getEmpDetails ()
    {
        return EmpDetails;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getMessage ()
    {
        return Message;
    }

    public String getGalaxyid ()
    {
        return Galaxyid;
    }



    public void setEmpDetails (List<EmployeeDetails> EmpDetails)
    {
        this.EmpDetails = EmpDetails;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public void setGalaxyid (String Galaxyid)
    {
        this.Galaxyid = Galaxyid;
    }

    /**
     * Check response success.
     *
     * @return success response.
     */
    public boolean isSuccess() {
        // "Success" or "SUCCESS" give true, and a missing status gives false rather than a
        // NullPointerException.
        return status != null && status.equalsIgnoreCase("Success");
    }

}
