/*
 * Declares the view callbacks the dashboard view model reports back to.
 */
package dashboard;

import mvp.base.BaseJobListener;

public interface DashboardView extends BaseJobListener {
    void onRequestCountChanged(int numRequests);
}
