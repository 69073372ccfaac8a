/*
 * Callback for an item picked from search results, passed as an untyped object.
 */
package app.search;

public interface SearchItemListener {

    void onItemSelected(Object item);

}
