package ma.poi.inject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import dataRepository.backend.templateAPI.models.FieldInfo;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.template.models.TemplateRules;
import ma.poi.controllers.FormController;

/**
 * Form listener in accessor form: each listener keeps its own controller (getController /
 * setController) and handles field changes; everything else has a default that works on the
 * values shared with {@link FormListener} (FormListener.INSTANCE).
 */
public interface IFormListener {

    FormController getController();

    void setController(FormController controller);

    void onFieldChanged(String eventName, FieldInfo fieldInfo);

    default FormController getFormController() {
        return getController();
    }

    default void setFormController(FormController controller) {
        setController(controller);
    }

    default boolean isEnabled() {
        return true;
    }

    /** A listener with no rules of its own never blocks the form. */
    default boolean validate() {
        return true;
    }

    default boolean validateOnSubmit() {
        return validate();
    }

    default MutableLiveData<Boolean> validateOnSubmitObserver() {
        return new MutableLiveData<>(validateOnSubmit());
    }

    default boolean validateInput() {
        return validate();
    }

    default LiveData<Boolean> validationResult() {
        return validateOnSubmitObserver();
    }

    /** Whether the form may go on to the next step; by default the submit-time validation. */
    default LiveData<Boolean> getNextActionLiveData() {
        return validateOnSubmitObserver();
    }

    /** Whether submitting is enabled; by default the enabled state. */
    default LiveData<Boolean> getSubmitEnabledLiveData() {
        return getEnabledState();
    }

    /** The section buttons' adapter is handed to bindAdapter. */
    default void setSectionButtonAdapter(RecyclerView.Adapter<?> adapter) {
        bindAdapter(adapter);
    }

    default void attachActivity(DynamicFormActivity formActivity) {
        onActivityAttached(formActivity);
    }

    default Map<String, Object> getValues() {
        return FormListenerDefaults.getValues(this);
    }

    /** The values entered in the form, keyed by field name. */
    default Map<String, Object> getFormValues() {
        return getValues();
    }

    default void setValues(Map<String, ? extends Object> values) {
        FormListenerDefaults.setValues(this, values);
    }

    default Map<String, Object> getInjectedValues() {
        return FormListenerDefaults.getInjectedValues(this);
    }

    default void setInjectedValues(Map<String, ? extends Object> injectedValues) {
        FormListenerDefaults.setInjectedValues(this, injectedValues);
    }

    default void putValue(String key, Object value) {
        FormListenerDefaults.putValue(this, key, value);
    }

    default void setTemplateRules(TemplateRules templateRules) {
        FormListenerDefaults.setTemplateRules(this, templateRules);
    }

    default TemplateRules getTemplateRules() {
        return FormListenerDefaults.getTemplateRules(this);
    }

    default LiveData<Boolean> getEnabledState() {
        return new MutableLiveData<>(isEnabled());
    }

    default LiveData<Boolean> getLoadingState() {
        return FormListenerDefaults.getLoadingState(this);
    }

    default void notifyEvent(String eventName, String data) {
        onEventChange(eventName, data);
    }

    default void onEventChange(String eventName, String data) {
    }

    /** A section button was clicked; listeners that react to it override this. */
    default void onSectionButtonClicked(String buttonName, String navigationSectionName) {
    }

    default void onActivityAttached(DynamicFormActivity formActivity) {
        FormListenerDefaults.onActivityAttached(this, formActivity);
    }

    default void bindAdapter(RecyclerView.Adapter<?> adapter) {
        onAdapterAttached(adapter);
    }

    default void onAdapterAttached(RecyclerView.Adapter<?> adapter) {
    }

    /**
     * Static forms of the defaults, for listeners that override a method and still want the
     * shared behaviour. The values are the ones FormListener listeners see.
     */
    final class FormListenerDefaults {

        private FormListenerDefaults() {
        }

        public static Map<String, Object> getValues(IFormListener formListener) {
            return FormListener.Companion.getINSTANCE().getValues();
        }

        @SuppressWarnings("unchecked")
        public static void setValues(IFormListener formListener, Map<String, ? extends Object> values) {
            FormListener.Companion.getINSTANCE().setValues(values == null ? new HashMap<String, Object>() : (Map<String, Object>) values);
        }

        public static Map<String, Object> getInjectedValues(IFormListener formListener) {
            return FormListener.Companion.getINSTANCE().getInjectedValues();
        }

        @SuppressWarnings("unchecked")
        public static void setInjectedValues(IFormListener formListener, Map<String, ? extends Object> injectedValues) {
            FormListener.Companion.getINSTANCE().setInjectedValues(injectedValues == null ? new HashMap<String, Object>() : (Map<String, Object>) injectedValues);
        }

        public static void putValue(IFormListener formListener, String key, Object value) {
            FormListener.Companion.getINSTANCE().getValues().put(key, value);
        }

        public static void setTemplateRules(IFormListener formListener, TemplateRules templateRules) {
            FormListener.Companion.getINSTANCE().setTemplateRules(templateRules);
        }

        public static TemplateRules getTemplateRules(IFormListener formListener) {
            return FormListener.Companion.getINSTANCE().getTemplateRules();
        }

        public static LiveData<Boolean> getEnabledState(IFormListener formListener) {
            return new MutableLiveData<>(formListener.isEnabled());
        }

        public static LiveData<Boolean> getLoadingState(IFormListener formListener) {
            return new MutableLiveData<>();
        }

        public static void notifyEvent(IFormListener formListener, String eventName, String data) {
            formListener.onEventChange(eventName, data);
        }

        public static void onActivityAttached(IFormListener formListener, DynamicFormActivity formActivity) {
            listeners.ActivityAttacher.attach(formListener, formActivity);
        }

        public static void bindAdapter(IFormListener formListener, RecyclerView.Adapter<?> adapter) {
            formListener.onAdapterAttached(adapter);
        }
    }
}
