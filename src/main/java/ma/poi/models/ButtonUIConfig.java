package ma.poi.models;

/**
 * Look of a button field: its type (DEFAULT or LABEL_ICON), label, alignment and icon.
 */
public class ButtonUIConfig {

    private String type;
    private String label;
    private String alignment;
    private String iconUrl;

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
