/*
 * Shows the past trips screen on the navigation base, titled from the pastTrips language key.
 * onCreate binds the layout, attaches this activity to the view model and makes the container
 * visible; a pull to refresh only stops the spinner and loads nothing.
 */
package ma.dista.ride.pastTrips;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.SwipeListBinding;
import app.viewmodel2.ApplicationViewModel;

public class PastTripsActivity extends NavigationActivity<SwipeListBinding, ApplicationViewModel>
        implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeListBinding binding;

    /**
     * true makes the container VISIBLE and false removes it from the layout with GONE; binding
     * must be set before this is called.
     */
    public void showProgress(boolean shouldShow) {
        binding.container.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getScreenName() {
        return "PastTripsActivity";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_trips;
    }

    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    protected ApplicationViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(ApplicationViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate to turn off the entry animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setTitle(getLanguageValue("pastTrips"));
        // Stored before the refresh listener and showProgress, both of which use it.
        binding = getBinding();
        createViewModel().attachView(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        showProgress(true);
    }
}
