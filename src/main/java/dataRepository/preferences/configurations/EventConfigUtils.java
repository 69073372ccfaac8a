/*
 * Finds configured events and search inputs for state transitions through an IEventConfigPref.
 * Several helpers wrap arguments and call back into the pref, so its overloads decide the result,
 * while getEventByParams with EventParams scans pref.getEvents itself. The remaining methods read
 * the event list, the call event or an event's search parameters, returning null when anything
 * along the way is missing.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.eventConfig.CallEvent;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.ExtendedEventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;

import java.util.List;
import java.util.Map;

public final class EventConfigUtils {



    public static Event getEventByParams(IEventConfigPref pref, String from, String to) {
        // Wraps both state names in EventParams and defers to the pref's own overload.
        return pref.getEventByParams(new EventParams(from), new EventParams(to));
    }

    public static SearchInputParams getSearchInputByFrom(IEventConfigPref pref, String from) {
        SearchInputParams searchInput = null;
        // Asks the pref for inputs by the from side only, then picks the entry keyed by from; a
        // null map gives null.
        Map<String, SearchInputParams> searchInputParamsMap = pref.getSearchInputs(from, null);
        searchInput = searchInputParamsMap == null
                ? searchInput
                : searchInputParamsMap.get(from);
        return searchInput;
    }

    public static SearchInputParams getSearchInputByTo(IEventConfigPref pref, String to) {
        SearchInputParams searchInput = null;
        // Mirror of getSearchInputByFrom, keyed by the to side.
        Map<String, SearchInputParams> searchInputParamsMap = pref.getSearchInputs(null, to);
        searchInput = searchInputParamsMap == null
                ? searchInput
                : searchInputParamsMap.get(to);
        return searchInput;
    }

    public static Event getEventByCustomEvent(IEventConfigPref pref, String customEvent) {
        // Passes null as the first argument and customEvent as the second;
        // getSearchParamsByCustomEvent passes customEvent first.
        return pref.getEventByCustomEvent(null, customEvent);
    }

    public static Event getEventByParams(IEventConfigPref pref, EventParams fromState, EventParams toState) {
        Event event = null;
        List<Event> events = pref.getEvents();
        if (events == null || events.isEmpty()) return event;

        for (Event tempEvent : events) {
            EventParams eventFromState = tempEvent.getFromState();
            // A null state on the event acts as a wildcard, so an event with only a to state
            // matches any from state; the first match in list order wins, and fromState and
            // toState must not be null whenever an event sets that side.
            boolean fromStateMatches = eventFromState == null ||
                    fromState.equals(eventFromState);

            EventParams eventToState = tempEvent.getToState();
            boolean toStateMatches = eventToState == null ||
                    toState.equals(eventToState);

            if (fromStateMatches && toStateMatches) {
                event = tempEvent;
                break;
            }
        }

        return event;
    }

    public static CallEvent getCallEvent(IEventConfigPref pref) {
        EventConfig eventConfig = pref.getEventConfig();
        return eventConfig == null ? null : eventConfig.getCallEvent();
    }
    public static Map getSearchParamsByCustomEvent(IEventConfigPref pref, String customEvent, String filterType) {
        Map params = null;
        Event event = pref.getEventByCustomEvent(customEvent, filterType);
        // The search parameters come from the matched event's to state; a missing event or to
        // state gives null.
        ExtendedEventParams extendedEventParams = event == null ? null : event.getToState();
        return extendedEventParams == null ? params : extendedEventParams.getSearchParams();
    }

    public static List getEvents(IEventConfigPref pref) {
        EventConfig eventConfigs = pref.getEventConfig();
        // Null when there is no event config.
        return eventConfigs == null ? null : eventConfigs.getEvents();
    }
}
