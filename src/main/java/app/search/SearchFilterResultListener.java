/*
 * Receives filtered search data alongside a string-keyed map of filter values.
 */
package app.search;

import java.util.HashMap;
import java.util.List;

public interface SearchFilterResultListener {

    void onFilterResult(List<Object> searchFilterData, HashMap<String, Object> filters);

}
