/*
 * Base class of EventParams and EventAction, holding optional per-event extras: enabled actions by
 * state, endpoint configs and search params keyed by string, a string-to-string extendedParams
 * map, and a looser string-to-object extendedParamsV2 map. Every field starts null.
 * addExtendedParams and putExtendedParams create a HashMap on demand, while the setters and the
 * one-argument constructor replace the stored reference directly.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.EndPointConfigs;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helpers.AndroidHelpers;

public class ExtendedEventParams implements Serializable {

    private List<EnabledActions> enabledActionsByState;
    private Map<String, EndPointConfigs> endPointConfigs;
    private Map<String, String> extendedParams;
    private HashMap<String, Object> extendedParamsV2;
    private Map<String, SearchInputParams> searchParams;

    public ExtendedEventParams() {

    }

    public ExtendedEventParams(Map<String, String> extendedParams) {
        this();
        this.extendedParams = extendedParams;
    }

    public void addExtendedParams(Map<String, String> extendedParams) {
        // Merges the given entries and overwrites equal keys; when the argument fails
        // AndroidHelpers.isNotNull, nothing changes and no map is created.
        if (AndroidHelpers.isNotNull(extendedParams)) {
            if (this.extendedParams == null) {
                // Lazy creation, so a null map grows to a HashMap only when there is something to
                // add.
                this.extendedParams = new HashMap<>();
            }
            // Writes into whatever map is stored, so a map supplied earlier through the
            // constructor or setExtendedParams is changed in place and must accept puts.
            this.extendedParams.putAll(extendedParams);
        }
    }

    public List<EnabledActions> getEnabledJobActionsByState() {
        return enabledActionsByState;
    }

    public Map<String, EndPointConfigs> getEndPointConfigs() {
        return endPointConfigs;
    }

    public Map<String, String> getExtendedParams() {
        return extendedParams;
    }

    public HashMap<String, Object> getExtendedParamsV2() {
        return extendedParamsV2;
    }

    public Map<String, SearchInputParams> getSearchParams() {
        return searchParams;
    }

    /**
     * Same lazy creation as addExtendedParams, but with no check on the key or value before the
     * put.
     */
    public void putExtendedParams(String key, String value) {
        if (this.extendedParams == null) {
            this.extendedParams = new HashMap<>();
        }
        this.extendedParams.put(key, value);
    }

    public void setEnabledJobActionsByState(List<EnabledActions> enabledActionsByState) {
        this.enabledActionsByState = enabledActionsByState;
    }

    public void setEndPointConfigs(Map<String, EndPointConfigs> endPointConfigs) {
        this.endPointConfigs = endPointConfigs;
    }

    public void setExtendedParams(Map<String, String> extendedParams) {
        this.extendedParams = extendedParams;
    }

    /**
     * Stores the argument as extendedParamsV2; the plain extendedParams map is left untouched.
     */
    public void setExtendedParamsV2(HashMap<String, Object> extendedParams) {
        this.extendedParamsV2 = extendedParams;
    }

    public void setSearchParams(Map<String, SearchInputParams> searchParams) {
        this.searchParams = searchParams;
    }

}
