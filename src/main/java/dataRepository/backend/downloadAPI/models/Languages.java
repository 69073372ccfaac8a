package dataRepository.backend.downloadAPI.models;

/**
 * One language of the language list: its code (key), display name (value), icon url, whether it
 * is switched off, and whether it is the one selected on this device.
 */
public class Languages {
    private String key;
    private String value;
    private String icon;
    private Boolean disabled = false;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * A list entry without the flag counts as enabled.
     */
    public Boolean getDisabled() {
        return disabled != null && disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
