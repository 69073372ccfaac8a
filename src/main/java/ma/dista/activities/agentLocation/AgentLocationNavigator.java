package ma.dista.activities.agentLocation;

/**
 * The agent location screen as its view model sees it.
 */
public interface AgentLocationNavigator {
    /**
     * Starts navigation to the agent's location.
     */
    void navigate();
}
