/*
 * Dashboard view callbacks for load state, error display and hiding progress, on top of
 * BaseJobListener.
 */
package app.dashboard;

import mvp.base.BaseJobListener;

public interface DashboardView extends BaseJobListener {
    void setLoaded(Boolean isResumed);

    void showError();

    void hideProgress();

}
