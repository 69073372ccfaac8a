/*
 * Groups the static, custom and dynamic filter lists of a select query in a plain mutable holder,
 * storing and returning each list by reference.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class FieldSelectQuery {
    /**
     * No defaults are created, so each list stays null until its setter is called.
     */
    private List<StaticFilter> staticFilters;
    private List<CustomFilter> customFilters;
    private List<DynamicFilter> dynamicFilters;

    public List<CustomFilter> getCustomFilters() {
        return customFilters;
    }

    public List<DynamicFilter> getDynamicFilters() {
        return dynamicFilters;
    }

    public List<StaticFilter> getStaticFilters() {
        return staticFilters;
    }

    public void setCustomFilters(List<CustomFilter> customFilters) {
        this.customFilters = customFilters;
    }

    public void setDynamicFilters(List<DynamicFilter> dynamicFilters) {
        this.dynamicFilters = dynamicFilters;
    }

    public void setStaticFilters(List<StaticFilter> staticFilters) {
        this.staticFilters = staticFilters;
    }
}
