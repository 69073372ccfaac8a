/*
 * Flat holder for one ride request that mirrors RideList field by field. It has a copy constructor
 * from RideList, a positional constructor taking every value, and getRideListObject to turn it
 * back into a RideList. All fields are strings except the int id and the pickup point list, which
 * is passed by reference, not copied. Adding a field means changing both constructors.
 */
package dataRepository.database.models;

import dataRepository.backend.sigmaAPI.models.getAllRide.PickupPointList;
import dataRepository.backend.sigmaAPI.models.getAllRide.RideList;

import java.util.List;

public class RideTable {

    /**
     * Primitive int, so a row built with the no-argument constructor has id 0.
     */
    private int VR_ID;

    /**
     * The explicit null initializers are the same as Java's default for these fields.
     */
    private String VR_ID_OnPage=null;

    private String VR_Start_Address=null;

    private String VR_End_Address=null;


    private String VR_Reason=null;

    private String VR_PickupTime;

    private String VR_ReleaseTime;

    private String VR_RequestStatus;

    private String VR_CreatedBy;

    private String VR_CreatedByName;

    private String VR_CreatedDate;

    private String VR_LastUpdated=null;

    private String VR_OTP=null;

    private String VR_VehicleNumber;

    private String VR_DriverName;

    private String VR_DriverContactNumber;

    private String List1=null;

    private String List2=null;

    /**
     * The field shares its name with its element type. Java reads the name as the type in type
     * positions and as this field in expressions.
     */
    private List<PickupPointList> PickupPointList;

    public RideTable() {
    }

    /**
     * The list reference is shared with rideList, so a later change to that list is seen through
     * this row too.
     */
    public RideTable(RideList rideList){

        this.VR_ID = rideList.getVR_ID();
        this.VR_ID_OnPage = rideList.getVR_ID_OnPage();
        this.VR_Start_Address = rideList.getVR_Start_Address();
        this.VR_End_Address = rideList.getVR_End_Address();
        this.VR_Reason = rideList.getVR_Reason();
        this.VR_PickupTime = rideList.getVR_PickupTime();
        this.VR_ReleaseTime = rideList.getVR_ReleaseTime();
        this.VR_RequestStatus = rideList.getVR_RequestStatus();
        this.VR_CreatedBy = rideList.getVR_CreatedBy();
        this.VR_CreatedByName = rideList.getVR_CreatedByName();
        this.VR_CreatedDate = rideList.getVR_CreatedDate();
        this.VR_LastUpdated = rideList.getVR_LastUpdated();
        this.VR_OTP = rideList.getVR_OTP();
        this.VR_VehicleNumber = rideList.getVR_VehicleNumber();
        this.VR_DriverName = rideList.getVR_DriverName();
        this.VR_DriverContactNumber = rideList.getVR_DriverContactNumber();
        this.List1 = rideList.getList1();
        this.List2 = rideList.getList2();
        this.PickupPointList = rideList.getPickupPointList();



    }

    /**
     * Takes 19 values in field order; callers must pass them in exactly this order, since most are
     * strings and a swap still compiles.
     */
    public RideTable(Integer vr_id, String vr_id_OnPage, String vr_start_address, String vr_end_address,
                     String vr_reason, String vr_pickuptime,
                     String vr_releasetime, String vr_requeststatus, String vr_createdby, String vr_createdbyname,
                     String vr_createddate,  String vr_lastupdated, String vr_otp,
                     String vr_vehiclenumber, String vr_drivername, String vr_drivercontactnumber,
                     String list1, String list2, List<PickupPointList> PickupPointList){

        // vr_id is unboxed into the int field, so it must not be null or a NullPointerException is
        // thrown.
        this.VR_ID = vr_id;
        this.VR_ID_OnPage = vr_id_OnPage;
        this.VR_Start_Address = vr_start_address;
        this.VR_End_Address = vr_end_address;
        this.VR_Reason = vr_reason;
        this.VR_PickupTime = vr_pickuptime;
        this.VR_ReleaseTime = vr_releasetime;
        this.VR_RequestStatus = vr_requeststatus;
        this.VR_CreatedBy = vr_createdby;
        this.VR_CreatedByName = vr_createdbyname;
        this.VR_CreatedDate = vr_createddate;
        this.VR_LastUpdated = vr_lastupdated;
        this.VR_OTP = vr_otp;
        this.VR_VehicleNumber = vr_vehiclenumber;
        this.VR_DriverName = vr_drivername ;
        this.VR_DriverContactNumber = vr_drivercontactnumber;
        this.List1 = list1 ;
        this.List2 = list2 ;
        // The parameter hides the field of the same name, so this. is needed; without it the
        // parameter would just be assigned to itself.
        this.PickupPointList = PickupPointList;





    }

    public String getList1() {
        return List1;
    }

    public String getList2() {
        return List2;
    }

    public List<PickupPointList> getPickupPointList() {
        return PickupPointList;
    }

    /**
     * Passes this row to a RideList constructor and returns a new RideList on each call.
     */
    public RideList getRideListObject(){

        return new RideList(this);
    }

    public String getVR_CreatedBy() {
        return VR_CreatedBy;
    }

    public String getVR_CreatedByName() {
        return VR_CreatedByName;
    }

    public String getVR_CreatedDate() {
        return VR_CreatedDate;
    }
    public String getVR_DriverContactNumber() {
        return VR_DriverContactNumber;
    }

    public String getVR_DriverName() {
        return VR_DriverName;
    }

    public String getVR_End_Address() {
        return VR_End_Address;
    }

    public int getVR_ID() {
        return VR_ID;
    }

    public String getVR_ID_OnPage() {
        return VR_ID_OnPage;
    }

    public String getVR_LastUpdated() {
        return VR_LastUpdated;
    }

    public String getVR_OTP() {
        return VR_OTP;
    }

    public String getVR_PickupTime() {
        return VR_PickupTime;
    }

    public String getVR_Reason() {
        return VR_Reason;
    }

    public String getVR_ReleaseTime() {
        return VR_ReleaseTime;
    }

    public String getVR_RequestStatus() {
        return VR_RequestStatus;
    }

    public String getVR_Start_Address() {
        return VR_Start_Address;
    }

    public String getVR_VehicleNumber() {
        return VR_VehicleNumber;
    }

    public void setList1(String list1) {
        // No this. is needed here because the lower-case parameter does not hide the capitalised
        // field.
        List1 = list1;
    }

    public void setList2(String list2) {
        List2 = list2;
    }

    public void setPickupPointList(List<PickupPointList> pickupPointList) {
        // As in setList1, the parameter name differs in case, so this assigns the field.
        PickupPointList = pickupPointList;
    }

    public void setVR_CreatedBy(String VR_CreatedBy) {
        this.VR_CreatedBy = VR_CreatedBy;
    }

    public void setVR_CreatedByName(String VR_CreatedByName) {
        this.VR_CreatedByName = VR_CreatedByName;
    }

    public void setVR_CreatedDate(String VR_CreatedDate) {
        this.VR_CreatedDate = VR_CreatedDate;
    }

    public void setVR_DriverContactNumber(String VR_DriverContactNumber) {
        this.VR_DriverContactNumber = VR_DriverContactNumber;
    }

    public void setVR_DriverName(String VR_DriverName) {
        this.VR_DriverName = VR_DriverName;
    }

    public void setVR_End_Address(String VR_End_Address) {
        this.VR_End_Address = VR_End_Address;
    }

    /**
     * Takes a primitive int, so unlike the positional constructor it cannot receive a null.
     */
    public void setVR_ID(int VR_ID) {
        this.VR_ID = VR_ID;
    }

    public void setVR_ID_OnPage(String VR_ID_OnPage) {
        this.VR_ID_OnPage = VR_ID_OnPage;
    }

    public void setVR_LastUpdated(String VR_LastUpdated) {
        this.VR_LastUpdated = VR_LastUpdated;
    }

    public void setVR_OTP(String VR_OTP) {
        this.VR_OTP = VR_OTP;
    }

    public void setVR_PickupTime(String VR_PickupTime) {
        this.VR_PickupTime = VR_PickupTime;
    }

    public void setVR_Reason(String VR_Reason) {
        this.VR_Reason = VR_Reason;
    }

    public void setVR_ReleaseTime(String VR_ReleaseTime) {
        this.VR_ReleaseTime = VR_ReleaseTime;
    }

    public void setVR_RequestStatus(String VR_RequestStatus) {
        this.VR_RequestStatus = VR_RequestStatus;
    }

    public void setVR_Start_Address(String VR_Start_Address) {
        this.VR_Start_Address = VR_Start_Address;
    }

    public void setVR_VehicleNumber(String VR_VehicleNumber) {
        this.VR_VehicleNumber = VR_VehicleNumber;
    }
}
