/*
 * Mutable bean grouping a list of button items with one UI config and one validation config. It
 * has plain getters and setters and does no checks.
 */
package ma.poi.models;

import java.util.List;

public class ButtonFieldConfiguration {

    /**
     * Declared without a modifier, so code in the same package can read and write it directly as
     * well as through the accessors.
     */
    List<ButtonFieldConfigurationItem> buttonFieldConfigurationItems;
    private ButtonUIConfig buttonUIConfig;
    private ButtonValidation buttonValidation;

    public List<ButtonFieldConfigurationItem> getButtonFieldConfigurationItems() {
        return buttonFieldConfigurationItems;
    }

    public ButtonUIConfig getButtonUIConfig() {
        return buttonUIConfig;
    }

    public ButtonValidation getButtonValidation() {
        return buttonValidation;
    }

    public void setButtonFieldConfigurationItems(List<ButtonFieldConfigurationItem> buttonFieldConfigurationItems) {
        this.buttonFieldConfigurationItems = buttonFieldConfigurationItems;
    }

    public void setButtonUIConfig(ButtonUIConfig buttonUIConfig) {
        this.buttonUIConfig = buttonUIConfig;
    }

    public void setButtonValidation(ButtonValidation buttonValidation) {
        this.buttonValidation = buttonValidation;
    }
}
