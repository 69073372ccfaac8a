/*
 * Shows the job-count leaderboard screen inside the navigation base activity. onCreate builds the
 * binding, the view model and a list adapter, then subscribes to the view model's job counts. Each
 * value pushed by that LiveData is handed to the adapter. Pulling down on the swipe layout only
 * dismisses the spinner.
 */
package ma.dista.jobs.leaderboard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.BR;
import app.databinding.LeaderBoardBinding;

import dataRepository.backend.jobsAPI.models.AssetJobCountOutput;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import base.activities.ThemeColors;
import leaderboard2.LeaderBoardAdapter;
import leaderboard2.LeaderBoardViewModel;
import leaderboard2.RefreshListener;

public class LeaderBoard extends NavigationActivity<LeaderBoardBinding, LeaderBoardViewModel> implements SwipeRefreshLayout.OnRefreshListener, RefreshListener {

    private LeaderBoardBinding binding;
    private LeaderBoardViewModel viewModel;
    private LeaderBoardAdapter adapter;

    @Override
    protected String getScreenName() {
        return "LEADERBOARD_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.leaderBoardViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboard_activity;
    }

    @Override
    public void onPermissionsSetupComplete() {
        // Observes with this activity as lifecycle owner, so updates arrive only while the screen
        // is active. The adapter must already exist, because bindOutput uses it.
        viewModel.getJobCounts().observe(this, this::bindOutput);
    }

    private void bindOutput(AssetJobCountOutput assetJobCountOutput) {
        adapter.updateJobCounts(assetJobCountOutput);
    }

    @Override
    protected LeaderBoardViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(LeaderBoardViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Called before super.onCreate so that no transition animation plays when the screen
        // opens.
        overridePendingTransition(0,0);
        super.onCreate(savedInstanceState);
        setTitle(getLocalizedText("leaderBoard"));
        // When the drawer is disabled, the screen gets back navigation instead.
        if(isDrawerDisabled()){
            setupBackNavigation();
        }
        getIntent().getExtras();
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);
        binding.swipeLayout.setOnRefreshListener(this);
        binding.swipeLayout.setColorSchemeResources(
                R.color.colorRed,
                R.color.colorGreen,
                R.color.colorYellow,
                R.color.colorBlue,
                R.color.colorOrange
        );
        // The adapter needs the view model, so it is built after createViewModel. The subscription
        // is started only after the adapter exists.
        adapter = new LeaderBoardAdapter(this, viewModel).setAccentColor(ThemeColors.getColorAccent());
        binding.setData(adapter);
        onPermissionsSetupComplete();
    }

    @Override
    public void onRefresh() {
        // Turns off the refresh indicator at once. Nothing is reloaded here.
        binding.swipeLayout.setRefreshing(false);

    }
}
