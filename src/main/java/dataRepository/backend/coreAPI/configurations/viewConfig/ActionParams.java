/*
 * Extends EventParams with settings for an action: a target activity class name, an optional
 * result request code, an entity name, popup settings, an input key and three flags. All of it is
 * plain get/set state with no checks. The flags start false, and the object-typed fields start
 * null until they are set.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.PopupParams;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;

import java.util.List;

public class ActionParams extends EventParams {
    private String activityClass;
    /**
     * Boxed so that "no request code" can stay null, unlike the primitive flags below.
     */
    private Integer activityResultRequestCode;
    private EAVEntityNames entityName;
    private List<PopupParams> popupParams;
    private boolean destroyActivity = false;
    private boolean activityResultRequired = false;
    private boolean clearActivityStack = false;
    private String inputKey;

    public ActionParams() {

    }

    /**
     * Delegates to the two-argument form with a null input key, so the custom event is still
     * stored through EventParams.
     */
    public ActionParams(String customEvent) {
        this(customEvent, null);
    }

    /**
     * Runs the empty constructor first, then records the custom event on the EventParams side and
     * keeps inputKey here.
     */
    public ActionParams(String customEvent, String inputKey) {
        this();
        super.setCustomEvent(customEvent);
        this.inputKey = inputKey;
    }

    public String getActivityClass() {
        return activityClass;
    }

    public Integer getActivityResultRequestCode() {
        return activityResultRequestCode;
    }

    public EAVEntityNames getEntityName() {
        return entityName;
    }

    public String getInputKey() {
        return inputKey;
    }

    public List<PopupParams> getPopupParams() {
        return popupParams;
    }

    public boolean isActivityResultRequired() {
        return activityResultRequired;
    }

    public boolean isClearActivityStack() {
        return clearActivityStack;
    }

    public boolean isDestroyActivity() {
        return destroyActivity;
    }

    public void setActivityClass(String activityClass) {
        this.activityClass = activityClass;
    }

    public void setActivityResultRequestCode(Integer activityResultRequestCode) {
        this.activityResultRequestCode = activityResultRequestCode;
    }

    public void setActivityResultRequired(boolean activityResultRequired) {
        this.activityResultRequired = activityResultRequired;
    }

    public void setClearActivityStack(boolean clearActivityStack) {
        this.clearActivityStack = clearActivityStack;
    }

    public void setDestroyActivity(boolean destroyActivity) {
        this.destroyActivity = destroyActivity;
    }

    public void setEntityName(EAVEntityNames entityName) {
        this.entityName = entityName;
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through getPopupParams.
     */
    public void setPopupParams(List<PopupParams> popupParams) {
        this.popupParams = popupParams;
    }
}
