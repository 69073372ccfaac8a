/*
 * Callback the leaderboard view model fires after storing job counts; it does nothing by default.
 */
package leaderboard2;

import mvp.base.BaseJobListener;

public interface RefreshListener extends BaseJobListener {

    default void onJobCountsLoaded() {
    }
}
