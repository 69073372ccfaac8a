package vi;

import mvp.base.BaseJobListener;

/**
 * Navigator of the leaderboard dashboard: told which of the configured questions was picked.
 */
public interface DashboardView extends BaseJobListener {
    void onQuestionSelected(int position);
}
