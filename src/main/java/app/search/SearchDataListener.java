/*
 * Receives the filtered results of a search as a list of untyped objects.
 */
package app.search;

import java.util.List;

public interface SearchDataListener {

    void onDataLoaded(List<Object> filteredData);

}
