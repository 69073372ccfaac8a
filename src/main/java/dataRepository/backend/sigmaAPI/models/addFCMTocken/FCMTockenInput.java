/*
 * Holds the employee code and token sent as the AddFCMToken request body. The constructor takes
 * the code first and the token second, the reverse of the field order.
 */
package dataRepository.backend.sigmaAPI.models.addFCMTocken;

public class FCMTockenInput {
    private String Token;
    private String EmpCode;

    public FCMTockenInput(String empCode, String token){
        this.EmpCode=empCode;
        this.Token=token;
    }
    public String getEmpCode ()
    {
        return EmpCode;
    }

    public String getToken ()
    {
        return Token;
    }

    public void setEmpCode (String EmpCode)
    {
        this.EmpCode = EmpCode;
    }

    public void setToken (String Token)
    {
        this.Token = Token;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Token = "+Token+", EmpCode = "+EmpCode+"]";
    }
}
