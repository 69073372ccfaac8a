package ma.poi.models;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Values of a form, stored by field name. setValue tells the registered listeners which field
 * changed; setValueButDoNotNotify stores quietly.
 */
public abstract class FormModel {

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    protected abstract Object getBackingValue(String name);

    protected abstract void setBackingValue(String name, Object value);

    public Object getValue(String name) {
        return getBackingValue(name);
    }

    /**
     * Stores the value and notifies the listeners with the old and new values. Returns this model.
     */
    public <T> FormModel setValue(String name, T newValue) {
        Object oldValue = getBackingValue(name);
        setBackingValue(name, newValue);
        propertyChangeSupport.firePropertyChange(name, oldValue, newValue);
        return this;
    }

    public <T> void setValueButDoNotNotify(String name, T newValue) {
        setBackingValue(name, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
}
