/*
 * Holds one employee's profile as returned in the EmpDetails list of LoginResponse: codes, names,
 * contact data, organization placement, dates, and sender and receiver details. The fields have no
 * @SerializedName annotations, so when Gson reads the class it fills each field from the JSON key
 * spelled exactly like it, case included. For example, "EmpCode" sets EmpCode while "empCode"
 * leaves it null. Every accessor just reads or writes its field, with no checks.
 */
package dataRepository.backend.sigmaAPI.models.authenticate;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable so that LoginResponse, which holds a list of these, can be serialized too; every
 * field is a String or a Date, and both are Serializable. No serialVersionUID is declared, so Java
 * derives one from the shape of the class, and adding or renaming a field makes older serialized
 * copies unreadable.
 */
public class EmployeeDetails implements Serializable {

    private String ReceivedBy;
    private String CatCode;
    private String SenderName;
    private String Manager;
    private String PhoneNo;
    private String DOB;
    /**
     * BirthDate is the only Date field; the other dates, DOB and DOJ, stay as unparsed text.
     */
    private Date BirthDate;
    private String PlantName;
    private String CompCode;
    /**
     * DisplayName is independent of the other name fields; nothing here builds it from them.
     */
    private String DisplayName;
    private String DeptCode;
    private String Message;
    /**
     * Mobile and PhoneNo are separate fields, and neither is filled from the other.
     */
    private String Mobile;
    private String Department;
    private String SenderBy;
    private String Grade;
    private String AwardType;
    /**
     * IsReceived holds the text as received, not a boolean, so callers compare strings to test it.
     */
    private String IsReceived;
    private String SenderOn;
    private String Designation;
    private String DOJ;
    private String EmpCode;
    private String EmailId;
    private String Location;

    public String getAwardType ()
    {
        return AwardType;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this record.
     */
    public Date getBirthDate (){
        return BirthDate;
    }

    public String getCatCode ()
    {
        return CatCode;
    }

    public String getCompCode ()
    {
        return CompCode;
    }

    public String getDOB ()
    {
        return DOB;
    }

    public String getDOJ ()
    {
        return DOJ;
    }

    public String getDepartment ()
    {
        return Department;
    }

    public String getDeptCode ()
    {
        return DeptCode;
    }

    public String getDesignation ()
    {
        return Designation;
    }

    public String getDisplayName ()
    {
        return DisplayName;
    }

    public String getEmailId ()
    {
        return EmailId;
    }

    public String getEmpCode ()
    {
        return EmpCode;
    }

    public String getGrade ()
    {
        return Grade;
    }

    public String getIsReceived ()
    {
        return IsReceived;
    }

    public String getLocation ()
    {
        return Location;
    }

    public String getManager ()
    {
        return Manager;
    }

    public String getMessage ()
    {
        return Message;
    }

    public String getMobile ()
    {
        return Mobile;
    }

    public String getPhoneNo ()
    {
        return PhoneNo;
    }

    public String getPlantName ()
    {
        return PlantName;
    }

    public String getReceivedBy ()
    {
        return ReceivedBy;
    }

    public String getSenderBy ()
    {
        return SenderBy;
    }

    public String getSenderName ()
    {
        return SenderName;
    }

    public String getSenderOn ()
    {
        return SenderOn;
    }

    public void setAwardType (String AwardType)
    {
        this.AwardType = AwardType;
    }

    /**
     * Stores the given Date by reference, with no copy.
     */
    public void setBirthDate (Date BirthDate) {
        this.BirthDate = BirthDate;
    }

    public void setCatCode (String CatCode)
    {
        this.CatCode = CatCode;
    }

    public void setCompCode (String CompCode)
    {
        this.CompCode = CompCode;
    }
    public void setDOB (String DOB)
    {
        this.DOB = DOB;
    }


    public void setDOJ (String DOJ)
    {
        this.DOJ = DOJ;
    }

    public void setDepartment (String Department)
    {
        this.Department = Department;
    }

    public void setDeptCode (String DeptCode)
    {
        this.DeptCode = DeptCode;
    }

    public void setDesignation (String Designation)
    {
        this.Designation = Designation;
    }

    public void setDisplayName (String DisplayName)
    {
        this.DisplayName = DisplayName;
    }

    public void setEmailId (String EmailId)
    {
        this.EmailId = EmailId;
    }

    public void setEmpCode (String EmpCode)
    {
        this.EmpCode = EmpCode;
    }

    public void setGrade (String Grade)
    {
        this.Grade = Grade;
    }

    public void setIsReceived (String IsReceived)
    {
        this.IsReceived = IsReceived;
    }

    public void setLocation (String Location)
    {
        this.Location = Location;
    }

    public void setManager (String Manager)
    {
        this.Manager = Manager;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public void setMobile (String Mobile)
    {
        this.Mobile = Mobile;
    }

    public void setPhoneNo (String PhoneNo)
    {
        this.PhoneNo = PhoneNo;
    }

    public void setPlantName (String PlantName)
    {
        this.PlantName = PlantName;
    }

    public void setReceivedBy (String ReceivedBy)
    {
        this.ReceivedBy = ReceivedBy;
    }

    public void setSenderBy (String SenderBy)
    {
        this.SenderBy = SenderBy;
    }

    public void setSenderName (String SenderName)
    {
        this.SenderName = SenderName;
    }

    public void setSenderOn (String SenderOn)
    {
        this.SenderOn = SenderOn;
    }


}
