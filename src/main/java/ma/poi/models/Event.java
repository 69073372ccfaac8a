/*
 * Mutable form event with a type, source and target strings, a data string, and the list of parent
 * events. Every field is set in the constructor and can be replaced later through setters.
 * toString prints each field and includes the parent list, so each nested Event is printed through
 * its own toString.
 */
package ma.poi.models;

import java.util.List;

import ma.poi.enums.EventType;

public class Event {

    private EventType type;
    private String source;
    private String target;
    private String data;
    /**
     * Can hold other Events, so events can form a chain of parents.
     */
    private List<Event> parentEventList;

    public Event(EventType type, String source, String target, String data, List<Event> parentEventList) {
        this.type = type;
        this.source = source;
        this.target = target;
        this.data = data;
        this.parentEventList = parentEventList;
    }

    public String getData() {
        return data;
    }

    public List<Event> getParentEventList() {
        return parentEventList;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public EventType getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setParentEventList(List<Event> parentEventList) {
        this.parentEventList = parentEventList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type=" + type +
                ", source='" + source + '\'' +
                ", target='" + target + '\'' +
                ", data='" + data + '\'' +
                ", parentEventList=" + parentEventList +
                '}';
    }
}
