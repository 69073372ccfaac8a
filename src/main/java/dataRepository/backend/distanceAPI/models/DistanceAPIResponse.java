package dataRepository.backend.distanceAPI.models;

import java.util.List;

/**
 * Distance matrix response: the resolved origin and destination addresses and the status.
 */
public final class DistanceAPIResponse {
    private List<String> destination_addresses;
    private List<String> origin_addresses;
    private String status;

    public List<String> getDestination_addresses() {
        return this.destination_addresses;
    }

    public List<String> getOrigin_addresses() {
        return this.origin_addresses;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDestination_addresses(List<String> destination_addresses) {
        this.destination_addresses = destination_addresses;
    }

    public void setOrigin_addresses(List<String> origin_addresses) {
        this.origin_addresses = origin_addresses;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
