/*
 * Bean holding a single max-message string.
 */
package ma.poi.models;

public class ButtonValidation {

    private String maxMessage;

    public String getMaxMessage() {
        return maxMessage;
    }

    public void setMaxMessage(String maxMessage) {
        this.maxMessage = maxMessage;
    }
}
