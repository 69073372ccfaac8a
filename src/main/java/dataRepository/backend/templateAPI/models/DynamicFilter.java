/*
 * Mutable holder for a list of filter strings plus a parent field name and an immediateParent
 * flag; the empty constructor leaves the list and name null and the flag false until the setters
 * run.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class DynamicFilter {
    private List<String> filters;
    private String parentFieldName;
    private boolean immediateParent;

    public DynamicFilter() {
    }

    /**
     * Returns the stored list itself, so edits through it change this filter.
     */
    public List<String> getFilters() {
        return filters;
    }

    public String getParentFieldName() {
        return parentFieldName;
    }

    public boolean isImmediateParent() {
        return immediateParent;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public void setImmediateParent(boolean immediateParent) {
        this.immediateParent = immediateParent;
    }

    public void setParentFieldName(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }
}
