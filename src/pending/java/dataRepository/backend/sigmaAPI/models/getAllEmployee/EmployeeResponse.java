package dataRepository.backend.sigmaAPI.models.getAllEmployee;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * Fields are bound by the JsonKey names, which use capitalised keys matching the server's JSON.
 */
public class EmployeeResponse implements Serializable
{
	@JsonKey("EmployeeList")
	private List<EmployeeInfo> EmployeeList;

	@JsonKey("Message")
	private String Message;

	@JsonKey("Status")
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
     * Case-insensitive match on "Success". A missing status is treated as failure.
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
