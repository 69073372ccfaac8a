/*
 * Builds a leaderboard screen that compares the signed-in asset's job counts with those of the
 * other assets. Control moves through chained callbacks. Asset locations arrive first, and only a
 * non-empty list leads to observing jobs. The view model then turns both lists into per-asset
 * counts. The job status names are read from the local database once and kept in jobStatusInfoMap.
 * updateLeaderboardViews then fills the header cards with the current asset's counts and passes
 * every other asset to the adapter. Both the back button and the second card leave this screen for
 * the ongoing job listing.
 */
package ma.dista.activities.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import dataRepository.backend.firebaseAPI.firestore.models.AssetLocations;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.beans.LeaderboardBean;
import dataRepository.database.models.JobStatusTable;

import leaderboard.LeaderboardAdapter;

import intentFactory.IntentFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.jobs.listing.JobListingActivity;

import app.BR;
import app.databinding.LeaderboardBinding;

import analytics.AnalyticsLogger;

public class LeaderboardActivity extends NavigationActivity<LeaderboardBinding, LeaderboardViewModel> {

  private LeaderboardViewModel viewModel;
  private LeaderboardBinding binding;
  private LeaderboardAdapter adapter;
  /**
   * Caches status info from the local job status table, keyed by state; it stays null until the
   * first successful database read, and while null every leaderboard update queries the database
   * again.
   */
  private Map<JobState, JobStatusInfo> jobStatusInfoMap;

  public static Intent createIntent(Context context){
    return IntentFactory.INSTANCE.getIntent(context, LeaderboardActivity.class, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(getLocalizedString("leaderBoard"));

    binding = getViewBinding();
    viewModel = createViewModel();
    viewModel.setNavigator(this);

    // Tapping the second card does the same thing as the back button.
    binding.secondCard.setOnClickListener(this::onJobListingClicked);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false));
    adapter = new LeaderboardAdapter(this);
    binding.recyclerView.setAdapter(adapter);

    // The progress indicator stays visible until the first asset-location emission, whether that
    // emission holds data, null or an empty list.
    viewModel.showProgress("Preparing Leaderboard...");
    viewModel.getAssetLocations().observe(this, this::onAssetLocationsReceived);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_leaderboard;
  }

  @Override
  protected int getViewModelVariableId() {
    return BR.leaderboardViewModel;
  }

  @Override
  protected String getScreenName() {
    return "LEADERBOARD_SCREEN";
  }

  @Override
  protected LeaderboardViewModel createViewModel() {
    return new ViewModelProvider(this, viewModelFactory).get(LeaderboardViewModel.class);
  }

  @Override
  protected void onPermissionGranted(int requestCode) {

  }

  /**
   * A null or empty list is only logged, so the job listener is never started and the list
   * container keeps its initial visibility.
   */
  private void onAssetLocationsReceived(List<AssetLocations> assetLocationList) {
    viewModel.hideProgress();

    if (assetLocationList == null || assetLocationList.isEmpty()) {
      AnalyticsLogger.logVerboseWithTag("LeaderboardActivity", "getAssetLocations() assetLocations NOT received");
    } else {
      AnalyticsLogger.logVerboseWithTag("LeaderboardActivity", "getAssetLocations() assetLocations Received: "
          + assetLocationList.size());
      observeAssetLocations(assetLocationList);
    }
  }

  /**
   * This runs on every asset-location emission, so each emission observes getFirebaseJobs again
   * and restarts the job snapshot listener inside the view model.
   */
  private void observeAssetLocations(
      List<AssetLocations> assetLocationList) {
    viewModel.getFirebaseJobs().observe(this,
        firebaseJobs -> onFirebaseJobsReceived(assetLocationList, firebaseJobs));
  }

  /**
   * The snapshot listener can call this again whenever jobs change, so the leaderboard is rebuilt
   * from the asset list captured at observe time and the latest jobs.
   */
  private void onFirebaseJobsReceived(List<AssetLocations> assetLocationList,
      List<FirebaseJob> firebaseJobs) {
    if (firebaseJobs == null || firebaseJobs.isEmpty()) {
      AnalyticsLogger.logVerboseWithTag("LeaderboardActivity", "getJobsFromFirestore() firebaseJobs NOT received");
    } else {
      AnalyticsLogger.logVerboseWithTag("LeaderboardActivity",
          "getJobsFromFirestore() firebaseJobs Received: " + firebaseJobs.size());

      Map<Long, LeaderboardBean> leaderboardMap = viewModel.buildLeaderboard(assetLocationList,
          firebaseJobs);

      // buildLeaderboard returns null only when one of its lists is null; both lists are non-null
      // here.
      if (leaderboardMap == null) {
        return;
      }

      loadJobStatuses(leaderboardMap);
    }
  }

  /**
   * Once the status map is cached, later job snapshots skip the database and redraw straight away.
   */
  public void loadJobStatuses(Map<Long, LeaderboardBean> leaderboardMap) {
    if(jobStatusInfoMap != null) {
      updateLeaderboardViews(leaderboardMap);
      return;
    }

    // The cache read runs on an io thread and the result is delivered on the main thread, because
    // the callback touches views.
    viewModel.getDatabase().getJobStatusCache().getList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(jobStatusTables -> onJobStatusTablesLoaded(leaderboardMap, jobStatusTables),
            LeaderboardActivity::onJobStatusTablesError);
  }

  /**
   * A null table list leaves jobStatusInfoMap null and does not redraw, so the next job snapshot
   * tries the database again.
   */
  private void onJobStatusTablesLoaded(Map<Long, LeaderboardBean> leaderboardMap, List<JobStatusTable> jobStatusTables) throws Exception{
    if(jobStatusTables == null) {
      AnalyticsLogger.logDebugWithTag("LeaderboardActivity", "getJobStateList() jobStatusTables NULL");
      return;
    }

    // Keys are job states, so when two rows have the same state the later row replaces the earlier
    // one.
    jobStatusInfoMap = new HashMap<>();
    JobStatusInfo jobStatusInfo;
    for(JobStatusTable jobStatusTable : jobStatusTables) {
      jobStatusInfo = jobStatusTable.getJobStatusInfoObject();
      jobStatusInfoMap.put(jobStatusInfo.getJobState(), jobStatusInfo);
    }

    updateLeaderboardViews(leaderboardMap);
  }

  /**
   * Errors are only logged; the screen stays as it was and the cache stays null.
   */
  private static void onJobStatusTablesError(Throwable throwable) throws Exception{
    AnalyticsLogger.logErrorWithTag("LeaderboardActivity", "getJobStateList : " + throwable.getMessage());
  }

  /**
   * Callers only reach this with jobStatusInfoMap already set, because the lookups below use it
   * without a null check.
   */
  private void updateLeaderboardViews(Map<Long, LeaderboardBean> leaderboardMap) {
    binding.listContainer.setVisibility(View.VISIBLE);

    Long assetId = viewModel.getSessionData().getAssetInfo().getAssetId();

    // The current asset's entry is missing when its id is not among the fetched asset locations;
    // the header cards then keep their previous text.
    LeaderboardBean myLeaderboardInfo = leaderboardMap.get(assetId);

    if(myLeaderboardInfo != null) {
      // The emptyText view shows the ASSIGNED count, and footerText below shows that state's
      // display name; counts are looked up by the enum's string form, matching the keys
      // buildLeaderboard uses.
      binding.emptyText
          .setText(myLeaderboardInfo.getJobCount(JobState.ASSIGNED.toString()) + "");

      JobStatusInfo assignedJobStatusInfo = jobStatusInfoMap.get(JobState.ASSIGNED);
      if(assignedJobStatusInfo != null) {
        binding.footerText.setText(assignedJobStatusInfo.getName());
      }

      // A status card is filled only when the database holds a display name for its state, so
      // missing states leave that card unchanged.
      JobStatusInfo startedJobStatusInfo = jobStatusInfoMap.get(JobState.STARTED);
      if(startedJobStatusInfo != null) {
        binding.statCardOne.titleText.setText(startedJobStatusInfo.getName());
        binding.statCardOne.subtitleText.setText(
            myLeaderboardInfo.getJobCount(JobState.STARTED.toString()) + "");
      }

      JobStatusInfo arrivingJobStatusInfo = jobStatusInfoMap.get(JobState.ARRIVING);
      if(arrivingJobStatusInfo != null){
        binding.statCardTwo.titleText.setText(arrivingJobStatusInfo.getName());
        binding.statCardTwo.subtitleText.setText(
            myLeaderboardInfo.getJobCount(JobState.ARRIVING.toString()) + "");
      }

      JobStatusInfo finishedJobStatusInfo = jobStatusInfoMap.get(JobState.FINISHED);
      if(finishedJobStatusInfo != null){
        binding.statCardThree.titleText.setText(finishedJobStatusInfo.getName());
        binding.statCardThree.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
        binding.statCardThree.subtitleText.setText(
            myLeaderboardInfo.getJobCount(JobState.FINISHED.toString()) + "");
        binding.statCardThree.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
      }
    }

    // The list holds every asset except the current one. For example, with entries for ids 5, 7
    // and 9 and a current asset 7, the adapter receives the beans for 5 and 9 in HashMap iteration
    // order.
    List<LeaderboardBean> leaderboardBeans = new ArrayList<>();
    for (Map.Entry<Long, LeaderboardBean> entry : leaderboardMap.entrySet()) {
      if (entry.getKey().equals(assetId)) {
        continue;
      }
      leaderboardBeans.add(entry.getValue());
    }

    // The first card is hidden when no other asset is on the leaderboard.
    binding.firstCard.setVisibility(leaderboardBeans.isEmpty() ? View.GONE : View.VISIBLE);

    adapter.submitList(leaderboardBeans);
  }
  /**
   * finish() removes the leaderboard from the back stack so the listing replaces it.
   */
  private void onJobListingClicked(View view) {
    startActivity(JobListingActivity.newOngoingIntent(this));
    finish();
  }

  @Override
  public void onBackPressed() {
    startActivity(JobListingActivity.newOngoingIntent(this));
    finish();
  }

  @Override
  protected void onDestroy() {
    // Removes the Firestore snapshot listener before the activity is torn down.
    viewModel.stopJobListener();
    super.onDestroy();
  }
}
