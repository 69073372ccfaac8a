/*
 * Holds one ride record, either received from the ride list call or rebuilt from a stored
 * RideTable row, and turns its pickup points into map coordinates. Both constructors fill every
 * field: the first reads each getter of RideTable, the second takes an explicit argument list in
 * the same order. getPolygon walks PickupPointList in stored order, parsing each point's string
 * latitude and longitude into doubles and then into LatLng values for a map. toString renders the
 * pickup points through AppConstants.JsonUtils.toJson rather than through their own toString.
 */
package dataRepository.backend.sigmaAPI.models.getAllRide;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.database.models.RideTable;

import java.util.ArrayList;
import java.util.List;

import app.json.AppConstants;

public class RideList {

    private String VR_Reason = null;

    private String VR_LastUpdated = null;

    private String VR_OTP = null;

    private String List1 = null;

    private String List2 = null;

    /**
     * Held as a primitive int while the constructor, getter and setter use Integer, so passing a
     * null Integer to the second constructor or to setVR_ID throws NullPointerException on
     * unboxing.
     */
    private int VR_ID;

    private String VR_ID_OnPage;

    private String VR_Start_Address;

    private String VR_End_Address;

    private String VR_PickupTime;

    private String VR_ReleaseTime;

    private String VR_RequestStatus;

    private String VR_CreatedBy;

    private String VR_CreatedByName;

    private String VR_CreatedDate;

    private String VR_VehicleNumber;

    private String VR_DriverName;

    private String VR_DriverContactNumber;

    /**
     * The field name equals its element type name, so inside this class PickupPointList in a type
     * position means the class and anywhere else means this list.
     */
    private List<PickupPointList> PickupPointList;

    /**
     * Rebuilds a ride from a stored RideTable row by reading each of its getters; the pickup point
     * list is taken as RideTable returns it.
     */
    public RideList(RideTable rideTable) {
        VR_ID = rideTable.getVR_ID();
        VR_ID_OnPage = rideTable.getVR_ID_OnPage();
        VR_Start_Address = rideTable.getVR_Start_Address();
        VR_End_Address = rideTable.getVR_End_Address();
        VR_Reason = rideTable.getVR_Reason();
        VR_PickupTime = rideTable.getVR_PickupTime();
        VR_ReleaseTime = rideTable.getVR_ReleaseTime();
        VR_RequestStatus = rideTable.getVR_RequestStatus();
        VR_CreatedBy = rideTable.getVR_CreatedBy();
        VR_CreatedByName = rideTable.getVR_CreatedByName();
        VR_CreatedDate = rideTable.getVR_CreatedDate();
        VR_LastUpdated = rideTable.getVR_LastUpdated();
        VR_OTP = rideTable.getVR_OTP();
        VR_VehicleNumber = rideTable.getVR_VehicleNumber();
        VR_DriverName = rideTable.getVR_DriverName();
        VR_DriverContactNumber = rideTable.getVR_DriverContactNumber();

        List1 = rideTable.getList1();
        List2 = rideTable.getList2();

        PickupPointList = rideTable.getPickupPointList();
    }

    /**
     * Fills every field from nineteen positional arguments in the same order the first constructor
     * reads RideTable; most are Strings, so swapped arguments are not caught at compile time and
     * callers must keep this order.
     */
    public RideList(Integer vr_id, String vr_id_onpage, String vr_start_address, String vr_end_address, String vr_reason,
                    String vr_pickupTime, String vr_releaseTime, String vr_request_status, String vr_createdBy, String vr_createdByName,
                    String vr_createdDate, String vr_last_udpated, String vr_otp, String vr_vehicle_number, String vr_drivername,
                    String vr_driver_contact_number, String list1, String list2, List<PickupPointList> pickupPointList) {
        VR_ID = vr_id;
        VR_ID_OnPage = vr_id_onpage;
        VR_Start_Address = vr_start_address;
        VR_End_Address = vr_end_address;
        VR_Reason = vr_reason;
        VR_PickupTime = vr_pickupTime;
        VR_ReleaseTime = vr_releaseTime;
        VR_RequestStatus = vr_request_status;
        VR_CreatedBy = vr_createdBy;
        VR_CreatedByName = vr_createdByName;
        VR_CreatedDate = vr_createdDate;
        VR_LastUpdated = vr_last_udpated;
        VR_OTP = vr_otp;
        VR_VehicleNumber = vr_vehicle_number;
        VR_DriverName = vr_drivername;
        VR_DriverContactNumber = vr_driver_contact_number;
        List1 = list1;
        List2 = list2;
        PickupPointList = pickupPointList;
    }

    /**
     * List1 and List2 are opaque strings passed through unchanged from RideTable or the
     * constructor; nothing here parses them.
     */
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
     * Builds map points in the order of PickupPointList; a null list gives an empty result rather
     * than null.
     */
    public List<LatLng> getPolygon() {
        List<Coordinate> polygonList = new ArrayList<>();
        if (PickupPointList != null) {
            for (PickupPointList pickupPointList : PickupPointList) {
                // Double.parseDouble throws NumberFormatException for a non-numeric string and
                // NullPointerException for a null one, and a point with no coordinate also throws,
                // so one bad point aborts the whole call; for example latitude "12.97" and
                // longitude "77.59" become the pair 12.97, 77.59.
                polygonList.add(new Coordinate(
                        Double.parseDouble(pickupPointList.getCoordinate().getLatitude()), Double.parseDouble(pickupPointList.getCoordinate().getLongitude())));
            }
        }

        // The second pass converts each Coordinate to a LatLng through its getters, giving one map
        // point per pickup point.
        List<LatLng> latLngs = new ArrayList<>();
        for (Coordinate coordinate : polygonList) {
            if (coordinate != null) {
                latLngs.add(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
            }
        }

        return latLngs;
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

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Integer getVR_ID() {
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

    /**
     * Pickup and release times stay the strings received; no parsing or time zone handling happens
     * here.
     */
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
        List1 = list1;
    }

    public void setList2(String list2) {
        List2 = list2;
    }

    /**
     * Replaces the list reference that getPolygon and toString read, so the change shows on their
     * next call.
     */
    public void setPickupPointList(List<PickupPointList> pickupPointList) {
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

    public void setVR_ID(Integer VR_ID) {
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

    @Override
    public String toString() {
        // Prints every field; unlike PickupPointList.toString, the pickup points go through
        // AppConstants.JsonUtils.toJson instead of the list's own toString.
        return "ClassPojo [VR_ID = " + VR_ID + ", VR_ID_OnPage = " + VR_ID_OnPage + ", VR_Start_Address = " + VR_Start_Address + ", VR_End_Address = " + VR_End_Address + ", VR_Reason = " + VR_Reason + ", VR_PickupTime = " + VR_PickupTime + ", VR_ReleaseTime = " + VR_ReleaseTime + ", VR_RequestStatus = " + VR_RequestStatus + ", VR_CreatedBy = " + VR_CreatedBy + ", VR_CreatedByName = " + VR_CreatedByName + ", VR_CreatedDate = " + VR_CreatedDate + ", VR_LastUpdated = " + VR_LastUpdated + ", VR_OTP = " + VR_OTP + ", VR_VehicleNumber = " + VR_VehicleNumber + ", VR_DriverName = " + VR_DriverName + ", VR_DriverContactNumber = " + VR_DriverContactNumber + ", List1 = " + List1 + ", List2 = " + List2 + ", PickupPointList = " + AppConstants.JsonUtils.toJson(PickupPointList) + "]";
    }
}
