/*
 * Holds the northeast and southwest corners of a bounding area as mutable fields, both null until
 * set.
 */
package dataRepository.backend.directionAPI.models;

public class Bounds {
    private NorthEast northeast;
    private SouthWest southwest;

    public NorthEast getNortheast() {
        return this.northeast;
    }

    public SouthWest getSouthwest() {
        return this.southwest;
    }

    public void setNortheast(NorthEast northeast) {
        this.northeast = northeast;
    }

    public void setSouthwest(SouthWest southwest) {
        this.southwest = southwest;
    }
}
