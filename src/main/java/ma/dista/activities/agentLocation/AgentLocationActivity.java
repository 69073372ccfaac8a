package ma.dista.activities.agentLocation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.BR;
import app.databinding.AgentLocationBinding2;
import app.helpers.AndroidHelpers;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.beans.LastLocation;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

/**
 * Shows the agent's last known location on a map; the navigate button opens directions to it.
 */
public class AgentLocationActivity extends NavigationActivity<AgentLocationBinding2, AgentLocationViewModel>
        implements AgentLocationNavigator {

    /** The agent's last known location; null when none has been captured yet. */
    private Coordinate agentCoordinate;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, AgentLocationActivity.class, null);
    }

    @Override
    protected String getScreenName() {
        return "AGENT_LOCATION_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_location;
    }

    @Override
    protected AgentLocationViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(AgentLocationViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel().setNavigator(this);
        LastLocation lastLocation = dataManager.getLastLocation();
        agentCoordinate = lastLocation == null ? null : new Coordinate(lastLocation.getLatitude(), lastLocation.getLongitude());
        showMapLocation(getBinding().toolbar.map, getBinding().toolbar.navigateButton, agentCoordinate);
    }

    @Override
    public void navigate() {
        if (agentCoordinate == null) {
            onError("failedToRetrieveLocation");
            return;
        }
        AndroidHelpers.navigateToCoordinate(this, agentCoordinate);
    }
}
