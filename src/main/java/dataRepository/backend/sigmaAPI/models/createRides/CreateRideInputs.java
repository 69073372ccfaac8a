/*
 * Builds the request for creating a ride: start and end points, addresses, a reason, pickup and
 * release times, status, creator, company code, an OTP and an ordered list of pickup points.
 * Callers can fill it through the full constructor, or start from the empty one and chain the
 * setters that return this. setStartPoint and setEndPoint turn a LatLng into latitude and
 * longitude text. setPickupTime and setReleaseTime merge a date with a clock time and format the
 * result with a fixed "+0530" offset. Several plain setters return void, so a chain has to end
 * before any of them.
 */
package dataRepository.backend.sigmaAPI.models.createRides;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.enums.DateWrapper;

import java.util.Date;
import java.util.List;

public class CreateRideInputs
{
    private String VR_CreatedFor;

    /**
     * Coordinates are held as text; setStartPoint and setEndPoint fill these from double values
     * through String.valueOf.
     */
    private String VR_Start_Lat;

    private String VR_Start_Long;

    private String VR_Start_Address;

    private String VR_End_Lat;

    private String VR_End_Long;

    private String VR_End_Address;

    private String VR_Reason;

    private String VR_PickupTime;

    private String VR_ReleaseTime;

    private String VR_RequestStatus;

    private String VR_CreatedBy;

    /**
     * Both setStartDateTime and setVR_CreatedDate write this field, so whichever is called last
     * wins.
     */
    private String VR_CreatedDate;

    private String VR_CompanyCode;

    private String VR_OTP;

    /**
     * The field shares its name with its element type; the methods below spell out that element
     * type with its full package name.
     */
    private List<PickupPointList> PickupPointList;

    /**
     * Leaves every field null until setters fill it.
     */
    public CreateRideInputs()
    {
    }

    /**
     * Stores each argument as given with no conversion or checking; the pickup list is kept by
     * reference, so later changes to the caller's list show up here.
     */
    public CreateRideInputs(String VR_CreatedFor, String VR_Start_Lat, String VR_Start_Long, String VR_Start_Address,
        String VR_End_Lat, String VR_End_Long, String VR_End_Address, String VR_Reason, String VR_PickupTime,
        String VR_ReleaseTime, String VR_RequestStatus, String VR_CreatedBy, String VR_CreatedDate,
        String VR_CompanyCode,
        String VR_OTP, List<dataRepository.backend.sigmaAPI.models.createRides.PickupPointList> pickupPointList)
    {
        this.VR_CreatedFor = VR_CreatedFor;
        this.VR_Start_Lat = VR_Start_Lat;
        this.VR_Start_Long = VR_Start_Long;
        this.VR_Start_Address = VR_Start_Address;
        this.VR_End_Lat = VR_End_Lat;
        this.VR_End_Long = VR_End_Long;
        this.VR_End_Address = VR_End_Address;
        this.VR_Reason = VR_Reason;
        this.VR_PickupTime = VR_PickupTime;
        this.VR_ReleaseTime = VR_ReleaseTime;
        this.VR_RequestStatus = VR_RequestStatus;
        this.VR_CreatedBy = VR_CreatedBy;
        this.VR_CreatedDate = VR_CreatedDate;
        this.VR_CompanyCode = VR_CompanyCode;
        this.VR_OTP = VR_OTP;
        PickupPointList = pickupPointList;
    }

    public List<dataRepository.backend.sigmaAPI.models.createRides.PickupPointList> getPickupPointList()
    {
        return PickupPointList;
    }

    public String getVR_CompanyCode()
    {
        return VR_CompanyCode;
    }

    public String getVR_CreatedBy()
    {
        return VR_CreatedBy;
    }

    public String getVR_CreatedDate()
    {
        return VR_CreatedDate;
    }

    public String getVR_CreatedFor()
    {
        return VR_CreatedFor;
    }

    public String getVR_End_Address()
    {
        return VR_End_Address;
    }

    public String getVR_End_Lat()
    {
        return VR_End_Lat;
    }

    public String getVR_End_Long()
    {
        return VR_End_Long;
    }

    public String getVR_OTP()
    {
        return VR_OTP;
    }

    public String getVR_PickupTime()
    {
        return VR_PickupTime;
    }

    public String getVR_Reason()
    {
        return VR_Reason;
    }

    public String getVR_ReleaseTime()
    {
        return VR_ReleaseTime;
    }

    public String getVR_RequestStatus()
    {
        return VR_RequestStatus;
    }

    public String getVR_Start_Address()
    {
        return VR_Start_Address;
    }

    public String getVR_Start_Lat()
    {
        return VR_Start_Lat;
    }

    public String getVR_Start_Long()
    {
        return VR_Start_Long;
    }

    /**
     * A null endPoint throws NullPointerException before any field changes, because the latitude
     * is read first. The address is stored even when null.
     */
    public CreateRideInputs setEndPoint(LatLng endPoint, String endPointAddress)
    {
        this.VR_End_Lat = String.valueOf(endPoint.latitude);
        this.VR_End_Long = String.valueOf(endPoint.longitude);
        this.VR_End_Address = endPointAddress;
        return this;
    }

    public void setPickupPointList(List<dataRepository.backend.sigmaAPI.models.createRides.PickupPointList> pickupPointList)
    {
        PickupPointList = pickupPointList;
    }

    /**
     * The caller's datePart is modified in place: its hours and minutes are overwritten from time
     * through the deprecated Date setters, which use the default time zone, while its seconds are
     * kept. For example, a datePart at 00:00:15 and a time of 09:30 give 09:30:15. The offset
     * "+0530" is then appended as fixed text, whatever zone the Date was built in.
     */
    public CreateRideInputs setPickupTime(Date datePart, Date time)
    {
        datePart.setHours(time.getHours());
        datePart.setMinutes(time.getMinutes());
        this.VR_PickupTime =
            DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss, datePart) + "+0530";
        return this;
    }

    /**
     * Works like setPickupTime. If the same datePart object is passed to both methods, the pickup
     * text already stored is unaffected, but the object itself ends up holding the release hours
     * and minutes.
     */
    public CreateRideInputs setReleaseTime(Date datePart, Date time)
    {
        datePart.setHours(time.getHours());
        datePart.setMinutes(time.getMinutes());
        this.VR_ReleaseTime =
            DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss, datePart) + "+0530";
        return this;
    }

    /**
     * Despite the name, this sets VR_CreatedDate; no separate start-time field exists.
     */
    public CreateRideInputs setStartDateTime(String startDateTime)
    {
        this.VR_CreatedDate = startDateTime;
        return this;
    }

    public CreateRideInputs setStartPoint(LatLng startPoint, String startPointAddress)
    {
        this.VR_Start_Lat = String.valueOf(startPoint.latitude);
        this.VR_Start_Long = String.valueOf(startPoint.longitude);
        this.VR_Start_Address = startPointAddress;
        return this;
    }

    /**
     * This setter returns this and can be chained; the plain setters further down return void.
     */
    public CreateRideInputs setVR_CompanyCode(String v_companyCode)
    {
        this.VR_CompanyCode = v_companyCode;
        return this;
    }

    public CreateRideInputs setVR_CreatedBy(String v_createdBy)
    {
        this.VR_CreatedBy = v_createdBy;
        return this;
    }

    public void setVR_CreatedDate(String v_createdDate)
    {
        this.VR_CreatedDate = v_createdDate;
    }

    public CreateRideInputs setVR_CreatedFor(String v_createdFor)
    {
        this.VR_CreatedFor = v_createdFor;
        return this;
    }

    public void setVR_End_Address(String v_end_Address)
    {
        VR_End_Address = v_end_Address;
    }

    public void setVR_End_Lat(String v_end_Lat)
    {
        VR_End_Lat = v_end_Lat;
    }

    public void setVR_End_Long(String v_end_Long)
    {
        VR_End_Long = v_end_Long;
    }

    public void setVR_OTP(String v_OTP)
    {
        VR_OTP = v_OTP;
    }

    public void setVR_PickupTime(String v_pickupTime)
    {
        VR_PickupTime = v_pickupTime;
    }

    public void setVR_Reason(String v_reason)
    {
        VR_Reason = v_reason;
    }

    public void setVR_ReleaseTime(String v_releaseTime)
    {
        VR_ReleaseTime = v_releaseTime;
    }

    public void setVR_RequestStatus(String v_requestStatus)
    {
        VR_RequestStatus = v_requestStatus;
    }

    public void setVR_Start_Address(String v_start_Address)
    {
        VR_Start_Address = v_start_Address;
    }

    public void setVR_Start_Lat(String v_start_Lat)
    {
        VR_Start_Lat = v_start_Lat;
    }

    public void setVR_Start_Long(String v_start_Long)
    {
        VR_Start_Long = v_start_Long;
    }

    @Override
    public String toString()
    {
        // Includes the pickup list through each PickupPointList's own toString.
        return "CreateRideInputs{"
            + "VR_CreatedFor='" + VR_CreatedFor + '\''
            + ", VR_Start_Lat=" + VR_Start_Lat
            + ", VR_Start_Long=" + VR_Start_Long
            + ", VR_Start_Address='" + VR_Start_Address + '\'' + ", VR_End_Lat=" + VR_End_Lat
            + ", VR_End_Long=" + VR_End_Long
            + ", VR_End_Address='" + VR_End_Address + '\'' + ", VR_Reason='" + VR_Reason + '\''
            + ", VR_PickupTime='" + VR_PickupTime + '\'' + ", VR_ReleaseTime='" + VR_ReleaseTime + '\''
            + ", VR_RequestStatus='" + VR_RequestStatus + '\''
            + ", VR_CreatedBy='" + VR_CreatedBy + '\'' + ", VR_CreatedDate='" + VR_CreatedDate + '\''
            + ", VR_CompanyCode='" + VR_CompanyCode + '\'' + ", VR_OTP='" + VR_OTP + '\'' + ", PickupPointList="
            + PickupPointList + '}';
    }
}
