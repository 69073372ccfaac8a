/*
 * Holds a map from a string key to a list of EventParams, read and replaced whole through its
 * getter and setter; it stays null until set.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import java.util.List;
import java.util.Map;

public class CallEvent {

    private Map<String, List<EventParams>> callParams;

    public CallEvent() {

    }

    public Map<String, List<EventParams>> getCallParams() {
        return callParams;
    }

    public void setCallParams(Map<String, List<EventParams>> callParams) {
        this.callParams = callParams;
    }
}
