/*
 * Pairs one starting state with the list of states enabled from it, both held as EventParams. It
 * only stores and returns references, null until set, with no copying or checks.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;

import java.util.List;

public class EnabledActions {
    private List<EventParams> enabledStates;
    private EventParams        fromState;

    public List<EventParams> getEnabledStates() {
        return enabledStates;
    }

    public EventParams getFromState() {
        return fromState;
    }

    public void setEnabledStates(List<EventParams> enabledStates) {
        this.enabledStates = enabledStates;
    }

    public void setFromState(EventParams fromState) {
        this.fromState = fromState;
    }
}
