/*
 * Extends JobStatusDetails with a client id, a level and a Coordinate location, each a plain field
 * with a getter and a setter, starting null.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;

public class JobStatusDetails_MelraRa extends JobStatusDetails {
    private Long clientId;


    private Long level;
    /**
     * setLocation stores the given Coordinate reference without copying it.
     */
    private Coordinate location;

    public Long getClientId() {
        return clientId;
    }

    public Long getLevel() {
        return level;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }
}
