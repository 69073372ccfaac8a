/*
 * Declares lookups over event configuration: the whole EventConfig, call events, the event list,
 * and searches that find an Event or SearchInputParams by state params or by custom-event names.
 * getSearchInputs and getEventByCustomEvent take a from name and a to name together, while the
 * single-name variants match on only one side.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.eventConfig.CallEvent;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;

import java.util.List;
import java.util.Map;

public interface IEventConfigPref {

    public static final String KEY_EVENT_CONFIGURATION = "KEY_EVENT_CONFIGURATION";

    public EventConfig getEventConfig();

    public CallEvent getCallEvents();

    public List<Event> getEvents();

    /**
     * Returns a map of SearchInputParams keyed by String for one from/to pair rather than a single
     * entry.
     */
    public Map<String, SearchInputParams> getSearchInputs(String fromCustomEvent, String toCustomEvent);

    public Event getEventByParams(EventParams fromState, EventParams toState);

    public SearchInputParams getSearchInputParamsByFromCustomEvent(String fromCustomEvent);

    public SearchInputParams getSearchInputParamsByToCustomEvent(String toCustomEvent);

    public Event getEventByCustomEvent(String fromCustomEvent, String toCustomEvent);

    public Event getEventByToCustomEvent(String toCustomEvent);

}
