/*
 * Holds a map from a string key to a list of hierarchy output rows. It offers plain getter and
 * setter access and a toString that prints the whole map.
 */
package dataRepository.backend.clientDesignationHierarchyAPI.models;

import java.util.List;
import java.util.Map;

public class ClientDesignationHierarchyBQLevelMapOutput {

    /**
     * Starts null and is never created here, so callers must set it before reading entries. The
     * setter keeps the caller's map itself rather than a copy.
     */
    private Map<String, List<ClientDesignationHierarchyBQOutput>> clientDesignationHierarchyOutputLevelMap;


    public Map<String, List<ClientDesignationHierarchyBQOutput>> getClientDesignationHierarchyOutputLevelMap() {
        return clientDesignationHierarchyOutputLevelMap;
    }

    public void setClientDesignationHierarchyOutputLevelMap(Map<String, List<ClientDesignationHierarchyBQOutput>> clientDesignationHierarchyOutputLevelMap) {
        this.clientDesignationHierarchyOutputLevelMap = clientDesignationHierarchyOutputLevelMap;
    }

    @Override
    public String toString() {
        return "ClientDesignationHierarchyBQLevelMapOutput [" +
                "clientDesignationHierarchyOutputLevelMap=" + clientDesignationHierarchyOutputLevelMap + "]";
    }
}
