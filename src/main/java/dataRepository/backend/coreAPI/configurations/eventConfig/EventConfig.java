/*
 * Top-level container that pairs a CallEvent with the list of Event definitions; both start null,
 * and the setters store the given references without copying or checking them.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import java.util.List;

public class EventConfig {

    private CallEvent callEvent;
    private List<Event> events;

    public EventConfig() {

    }

    public CallEvent getCallEvent() {
        return callEvent;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setCallEvent(CallEvent callEvent) {
        this.callEvent = callEvent;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
