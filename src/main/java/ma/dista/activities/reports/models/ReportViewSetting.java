/*
 * Extends the shared view properties with report-only options: whether a header row is enabled,
 * whether the report can show on a map, whether a filter button appears, and a map of ViewInfo
 * values keyed by string.
 */
package ma.dista.activities.reports.models;

import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties;

import java.util.HashMap;

public class ReportViewSetting extends ViewProperties {
    /**
     * Each boolean flag is false until its setter is called.
     */
    private boolean headerEnabled;
    /**
     * The getter and setter hand over the same map instance, so changes a caller makes to it are
     * seen here.
     */
    private HashMap<String, ViewInfo> viewInfoByRegex;
    private boolean showOnMap;
    private boolean showFilterButton;

    public HashMap<String, ViewInfo> getViewInfoByRegex() {
        return viewInfoByRegex;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isShowFilterButton() {
        return showFilterButton;
    }

    public boolean isShowOnMap() {
        return showOnMap;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setShowFilterButton(boolean showFilterButton) {
        this.showFilterButton = showFilterButton;
    }

    public void setShowOnMap(boolean showOnMap) {
        this.showOnMap = showOnMap;
    }

    public void setViewInfoByRegex(HashMap<String, ViewInfo> viewInfoByRegex) {
        this.viewInfoByRegex = viewInfoByRegex;
    }
}
