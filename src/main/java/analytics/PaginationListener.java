package analytics;

/**
 * Moves a paged list to its next or previous page.
 */
public interface PaginationListener {

    void onNextPage();

    void onPreviousPage();
}
