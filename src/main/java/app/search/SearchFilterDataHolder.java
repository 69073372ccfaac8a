/*
 * Serializable wrapper around a list of untyped search filter objects, with a toString that prints
 * the list.
 */
package app.search;

import java.io.Serializable;
import java.util.List;

public class SearchFilterDataHolder implements Serializable {

    private List<Object> searchFilterData;

    public List<Object> getSearchFilterData() {
        return searchFilterData;
    }

    public void setSearchFilterData(List<Object> filterData) {
        this.searchFilterData = filterData;
    }

    @Override
    public String toString() {
        return "SearchFilterDataHolder{" +
                "searchFilterData=" + searchFilterData +
                '}';
    }
}
