/*
 * Bean that pairs a navigation config with a list of section button configs, through plain getters
 * and setters.
 */
package ma.poi.models;

import java.util.List;

public class ButtonFieldConfigurationItem {

    private NavigationConfig navigationConfig;
    private List<SectionButtonConfig> sectionButtonConfig;

    public NavigationConfig getNavigationConfig() {
        return navigationConfig;
    }

    public List<SectionButtonConfig> getSectionButtonConfig() {
        return sectionButtonConfig;
    }

    public void setNavigationConfig(NavigationConfig navigationConfig) {
        this.navigationConfig = navigationConfig;
    }

    public void setSectionButtonConfig(List<SectionButtonConfig> sectionButtonConfig) {
        this.sectionButtonConfig = sectionButtonConfig;
    }
}
