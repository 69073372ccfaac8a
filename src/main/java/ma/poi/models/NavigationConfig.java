/*
 * Bean holding one navigation section name.
 */
package ma.poi.models;

public class NavigationConfig {

    private String navigationSectionName;

    public String getNavigationSectionName() {
        return navigationSectionName;
    }

    public void setNavigationSectionName(String navigationSectionName) {
        this.navigationSectionName = navigationSectionName;
    }
}
