/*
 * Single callback for reacting when a search is cleared.
 */
package app.search;

public interface SearchClearListener {

    void onClear();

}
