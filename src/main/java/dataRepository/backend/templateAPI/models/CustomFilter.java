/*
 * Mutable holder pairing a CustomFilterKey with a filter string; both fields start null and are
 * read and written only through plain getters and setters.
 */
package dataRepository.backend.templateAPI.models;

public class CustomFilter {
    private CustomFilterKey customFilterKey;
    private String filter;

    public CustomFilterKey getCustomFilterKey() {
        return customFilterKey;
    }

    public void setCustomFilterKey(CustomFilterKey customFilterKey) {
        this.customFilterKey = customFilterKey;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
