package ma.dista.activities.agentLocation;

import android.app.Application;

import mvp.base.BaseViewModel;

/**
 * View model of the agent location screen; its navigate button hands over to the attached screen.
 */
public class AgentLocationViewModel extends BaseViewModel<AgentLocationNavigator> {

    public AgentLocationViewModel(Application application) {
        super(application);
    }

    public void navigate() {
        AgentLocationNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.navigate();
        }
    }
}
