/*
 * Describes one stop on a ride through plain getters and setters: its place in the route, address,
 * coordinate, head count, point name, ride id and the customers picked up there.
 */
package dataRepository.backend.sigmaAPI.models.getAllRide;

import java.util.List;

public class PickupPointList {
    /**
     * Position of this stop in the route; RideList.getPolygon does not sort by it but keeps the
     * list order as received.
     */
    private int sequence;

    private String address;

    /**
     * Read by RideList.getPolygon, which parses its latitude and longitude strings, so a point
     * without a coordinate makes that call throw a NullPointerException.
     */
    private Coordinate coordinate;

    private String employeeList = null;

    /**
     * Stored on its own; nothing here keeps it equal to the size of the customers list.
     */
    private int peopleCount;

    private String pointname;

    private int vr_id;

    private List<Customers> customers;

    public String getAddress() {
        return address;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public List<Customers> getCustomers() {
        return customers;
    }

    public String getEmployeeList() {
        return employeeList;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public String getPointname() {
        return pointname;
    }

    public int getSequence() {
        return sequence;
    }

    public int getVr_id() {
        return vr_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setCustomers(List<Customers> customers) {
        this.customers = customers;
    }

    public void setEmployeeList(String employeeList) {
        this.employeeList = employeeList;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setVr_id(int vr_id) {
        this.vr_id = vr_id;
    }

    @Override
    public String toString() {
        // Lists every field, with coordinate and customers shown through their own toString.
        return "ClassPojo [sequence = " + sequence + ", address = " + address + ", coordinate = " + coordinate + ", employeeList = " + employeeList + ", peopleCount = " + peopleCount + ", pointname = " + pointname + ", vr_id = " + vr_id + ", customers = " + customers + "]";
    }
}
