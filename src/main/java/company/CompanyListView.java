/*
 * Callback through which the company adapter reports an empty filtered list.
 */
package company;

import mvp.base.BaseJobListener;

public interface CompanyListView extends BaseJobListener {
    void showEmptyState(boolean isEmpty);
}
