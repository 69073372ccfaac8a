/*
 * Describes one status transition: the action type, the from and to states, the StatusUpdateParams
 * that govern it, and a two-level string map of fields to inject, keyed first by entity name. It
 * only stores references and applies no rules.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;

import java.util.Map;

import processors.coreProcessors.ActionType;

public class StatusUpdateEventParams {
    private ActionType                        actionType;
    private StatusUpdateParams                updateParams;
    private EventParams                       fromState;
    private EventParams                       toState;
    private Map<String, Map<String, String >> injectedFieldsByEntityName;

    public ActionType getActionType() {
        return actionType;
    }

    public EventParams getFromState() {
        return fromState;
    }

    public Map<String, Map<String, String>> getInjectedFieldsByEntityName() {
        return injectedFieldsByEntityName;
    }

    public EventParams getToState() {
        return toState;
    }

    public StatusUpdateParams getUpdateParams() {
        return updateParams;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setFromState(EventParams fromState) {
        this.fromState = fromState;
    }

    /**
     * Unlike the other setters, this returns this so calls can be chained. Because it is not void,
     * tools that follow the JavaBeans rule that setters return void may not treat it as a setter.
     */
    public StatusUpdateEventParams setInjectedFieldsByEntityName(final Map<String, Map<String, String>> injectedFieldsByEntityName) {
        this.injectedFieldsByEntityName = injectedFieldsByEntityName;
        return this;
    }

    public void setToState(EventParams toState) {
        this.toState = toState;
    }

    public void setUpdateParams(StatusUpdateParams updateParams) {
        this.updateParams = updateParams;
    }
}
