/*
 * Bean pairing an image URL and a label with a ButtonFieldConfigurationItem. It has an empty
 * constructor and one that sets all three fields.
 */
package ma.poi.models;

public class SummaryViewMediaBean{

    private String imageUrl;
    private String label;
    private ButtonFieldConfigurationItem buttonFieldConfigurationItem;

    public SummaryViewMediaBean() {
    }

    public SummaryViewMediaBean(String imageUrl, String label, ButtonFieldConfigurationItem buttonFieldConfigurationItem) {
        this.imageUrl = imageUrl;
        this.label = label;
        this.buttonFieldConfigurationItem = buttonFieldConfigurationItem;
    }

    public ButtonFieldConfigurationItem getButtonFieldConfigurationItem() {
        return buttonFieldConfigurationItem;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setButtonFieldConfigurationItem(ButtonFieldConfigurationItem buttonFieldConfigurationItem) {
        this.buttonFieldConfigurationItem = buttonFieldConfigurationItem;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
