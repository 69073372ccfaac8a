/*
 * Describes one pickup stop in a ride request: its sequence text, address, map coordinate and the
 * employees picked up there. The four-argument constructor reduces each EmployeeTable row to an
 * EmployeeList entry built from its employee code alone. setPickupPoint wraps a LatLng in a new
 * Coordinate and sets the address in one call, and returns this so it can be chained with
 * setEmployeeList.
 */
package dataRepository.backend.sigmaAPI.models.createRides;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.backend.sigmaAPI.models.getAllRide.Coordinate;
import dataRepository.backend.sigmaAPI.models.getAllRide.EmployeeList;
import dataRepository.database.models.EmployeeTable;

import java.util.ArrayList;
import java.util.List;

public class PickupPointList
{
    private String sequence;

    private String address;

    private Coordinate coordinate;

    private List<EmployeeList> employeeList;

    public PickupPointList()
    {
    }

    /**
     * Builds one EmployeeList entry per row, in the same order, with only the employee code taken
     * from each row. An empty input gives an empty list, and a null input throws
     * NullPointerException at the loop.
     */
    public PickupPointList(String sequence, String address, Coordinate coordinate,
        List<EmployeeTable> employeeList)
    {
        List<EmployeeList> employeeCodes = new ArrayList<>();
        for (EmployeeTable employeeTable : employeeList)
        {
            employeeCodes.add(new EmployeeList(employeeTable.getEmpCode()));
        }
        this.sequence = sequence;
        this.address = address;
        this.coordinate = coordinate;
        this.employeeList = employeeCodes;
    }

    public String getAddress()
    {
        return address;
    }

    public Coordinate getCoordinate()
    {
        return coordinate;
    }

    public List<EmployeeList> getEmployeeList()
    {
        return employeeList;
    }

    public String getSequence()
    {
        return sequence;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCoordinate(Coordinate coordinate)
    {
        this.coordinate = coordinate;
    }

    /**
     * Unlike the constructor, this stores the given list as-is, with no conversion.
     */
    public PickupPointList setEmployeeList(List<EmployeeList> employeeList)
    {
        this.employeeList = employeeList;
        return this;
    }

    /**
     * Replaces any earlier coordinate with a new Coordinate made from latLng.
     */
    public PickupPointList setPickupPoint(LatLng latLng, String pickupPointAddress)
    {
        this.coordinate = new Coordinate(latLng);
        this.address = pickupPointAddress;
        return this;
    }

    public void setSequence(String sequence)
    {
        this.sequence = sequence;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [sequence = " + sequence + ", address = " + address + ", coordinate = "
            + coordinate + ", employeeList = " + employeeList + "]";
    }
}
