/*
 * Holds six image strings: a default, a seven-inch and a ten-inch value, each with a foreground
 * variant. Only the seven-inch and ten-inch getters fall back to the default.
 */
package dataRepository.backend.coreAPI.configurations.brandingConfig;

import java.io.Serializable;

public class Dimensions implements Serializable {
    private String defaultInch;
    private String defaultInchForeground;
    private String sevenInch;
    private String sevenInchForeground;
    private String tenInch;
    private String tenInchForeground;

    public String getDefaultInch() {
        return defaultInch;
    }

    public String getDefaultInchForeground() {
        return defaultInchForeground;
    }

    public String getSevenInch() {
        // Null or whitespace-only values fall back to getDefaultInch. For example, sevenInch "  "
        // trims to empty, so the default is returned, which is itself null if defaultInch was
        // never set.
        return sevenInch == null || sevenInch.trim().isEmpty() ? getDefaultInch() : sevenInch;
    }

    public String getSevenInchForeground() {
        // No fallback here: an unset foreground returns null even when defaultInchForeground is
        // set.
        return sevenInchForeground;
    }

    public String getTenInch() {
        return tenInch == null || tenInch.trim().isEmpty() ? getDefaultInch() : tenInch;
    }

    public String getTenInchForeground() {
        return tenInchForeground;
    }

    public void setDefaultInch(String defaultInch) {
        this.defaultInch = defaultInch;
    }

    public void setDefaultInchForeground(String defaultInchForeground) {
        this.defaultInchForeground = defaultInchForeground;
    }

    public void setSevenInch(String sevenInch) {
        this.sevenInch = sevenInch;
    }

    public void setSevenInchForeground(String sevenInchForeground) {
        this.sevenInchForeground = sevenInchForeground;
    }

    public void setTenInch(String tenInch) {
        this.tenInch = tenInch;
    }

    public void setTenInchForeground(String tenInchForeground) {
        this.tenInchForeground = tenInchForeground;
    }
}
