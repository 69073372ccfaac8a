/*
 * Models one entry in the recent-location response: an asset's ids, a from-date kept as an
 * unparsed string, and a nested Locations holding latitude and longitude. Both classes implement
 * Serializable, so an entry can be serialized together with its nested location.
 */
package dataRepository.backend.assetRecentLocationFromBQ.model;

import java.io.Serializable;

public class AssetRecentLOcationFromBQOutput implements Serializable {

    private String assetId;

    private String assetUniqueCode;

    private  String fromDate;

    /**
     * Null until set, so code reading coordinates must check it before calling getLatitude or
     * getLongitude.
     */
    private  Locations locations;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetUniqueCode() {
        return assetUniqueCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Locations getLocations() {
        return locations;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetUniqueCode(String assetUniqueCode) {
        this.assetUniqueCode = assetUniqueCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public static class Locations implements Serializable{
        /**
         * These are primitive doubles, so an unset coordinate reads as 0.0 rather than null and
         * cannot be told apart from a real zero.
         */
        private double latitude;
        private double longitude;

        /**
         * Explicit no-argument constructor; both coordinates start at 0.0.
         */
        public Locations() {
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

}
