package dataRepository.beans;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the navigation drawer (from the branding config's drawer menu): id, name key, icon
 * url and tint colour, with the custom event and extended params it opens with. A ride's passenger
 * list also shows its trips as entries, carrying the TripData.
 */
public class NavChildBean {

    private String id;
    private String name;
    private String icon;
    private String color;
    private Integer count;
    private String screenId;
    private String customEvent;
    private Map<String, String> extendedParams;
    private HashMap<String, Object> extendedParamsV2;
    private TripData tripData;
    /** Menu position; null when the configuration gives none. */
    private Integer sequence;

    public NavChildBean(String id) {
        this.id = id;
    }

    public NavChildBean(String id, String name, String icon) {
        this(id);
        this.name = name;
        this.icon = icon;
    }

    public NavChildBean(String id, String name, String icon, String color) {
        this(id, name, icon);
        this.color = color;
    }

    public NavChildBean(String id, String name, String icon, String color, Integer count) {
        this(id, name, icon, color);
        this.count = count;
    }

    public NavChildBean(TripData tripData) {
        this(String.valueOf(tripData.getTripId()), tripData.getName(), null);
        this.tripData = tripData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public Integer getCount() {
        return count;
    }

    public String getScreenId() {
        return screenId;
    }

    public String getCustomEvent() {
        return customEvent;
    }

    public void setCustomEvent(String customEvent) {
        this.customEvent = customEvent;
    }

    public Map<String, String> getExtendedParams() {
        return extendedParams;
    }

    public HashMap<String, Object> getExtendedParamsV2() {
        return extendedParamsV2;
    }

    public TripData getTripData() {
        return tripData;
    }

    public Integer getSequence() {
        return sequence;
    }
}
