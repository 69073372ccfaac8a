/*
 * Describes one configured event as a pair of EventParams for the from-state and to-state, an
 * optional refreshCaller flag, and an EventAction whose TemplateParams supply the title and entity
 * names. The convenience getters reach through action and then its TemplateParams, returning null
 * or false when either link is missing instead of throwing. setAction returns this, so it can
 * start a chain.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import dataRepository.backend.poiAPI.enums.EAVEntityNames;

import java.io.Serializable;

public class Event implements Serializable {

    private EventAction action;
    private EventParams fromState;
    /**
     * Boxed Boolean, so it can be null as well as true or false; toString leaves it out.
     */
    private Boolean refreshCaller;
    private EventParams toState;

    public Event() {

    }

    public EventAction getAction() {
        return action;
    }

    public EventParams getFromState() {
        return fromState;
    }

    public EAVEntityNames getParentEntityName() {
        // Two null-safe steps: null when action is null, or when action has no template params;
        // otherwise the parent entity name stored there.
        return action == null ? null : action.getTemplateParams() == null ? null : action.getTemplateParams().getParentEntityName();
    }

    public Boolean getRefreshCaller() {
        return refreshCaller;
    }

    public TemplateParams getTemplateParams() {
        return action == null ? null : action.getTemplateParams();
    }

    public String getTitle() {
        return action == null ? null : action.getTemplateName();
    }

    public EventParams getToState() {
        return toState;
    }

    public boolean isAssetMasterEntity() {
        return isEntity(EAVEntityNames.AssetMaster);
    }

    public boolean isCustomEvent(String customEvent) {
        // A null argument throws NullPointerException; a null toState, or a toState with no custom
        // event, yields false because equals(null) is false.
        return customEvent.equals(toState == null ? null : toState.getCustomEvent());
    }

    public boolean isEntity(EAVEntityNames entityName) {
        // Compares enum references with ==, so when action or its template params are null the
        // lookup gives null, which matches only a null entityName.
        return (action == null ? null : action.getTemplateEntityName()) == entityName;
    }

    public boolean isLocalEventOTP_or_Aadhar() {
        return action != null && action.isLocalEventOTP_or_Aadhar();
    }

    public Event setAction(EventAction action) {
        this.action = action;
        return this;
    }

    public void setFromState(EventParams fromState) {
        this.fromState = fromState;
    }

    public void setRefreshCaller(Boolean refreshCaller) {
        this.refreshCaller = refreshCaller;
    }

    public void setToState(EventParams toState) {
        this.toState = toState;
    }

    @Override
    public String toString() {
        return "Event{" +
                "fromState=" + fromState +
                ", toState=" + toState +
                ", action=" + action +
                '}';
    }
}
