/*
 * Holds a reply that lists employees as EmployeeInfo entries, together with a status and a
 * message. The SerializedName annotations link each field to the Gson JSON key of the same name.
 * isSuccess checks the status, and the class is Serializable.
 */
package dataRepository.backend.sigmaAPI.models.getAllEmployee;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmployeeResponse implements Serializable
{
	@SerializedName("EmployeeList")
	private List<EmployeeInfo> EmployeeList;

	@SerializedName("Message")
	private String Message;

	@SerializedName("Status")
	private String Status;

	public List<EmployeeInfo> getEmployeeList()
	{
		return EmployeeList;
	}

	public String getMessage()
	{
		return Message;
	}

    public String getStatus()
    {
        return Status;
    }

    /**
     * Matching ignores case, so "success" in any case passes; a null status gives false rather
     * than an exception.
     */
    public boolean isSuccess()
    {
        return Status != null && Status.equalsIgnoreCase("Success");
    }

    public void setEmployeeList(List<EmployeeInfo> employeeList)
    {
        EmployeeList = employeeList;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

	public void setStatus(String status)
	{
		Status = status;
	}
}
