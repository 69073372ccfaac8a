/*
 * Declares lookups over the view configuration: the whole ViewConfig, ViewInfo objects by key, by
 * regex or for fixed screens, and calendar, nearby-points and search-filter lists, each paired
 * with a lookup by name. The regex overloads either search the implementer's own views or a
 * Map<String, ViewInfo> passed in by the caller, which can be the map returned by getViewInfos.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarBottomViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfoHolder;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.List;
import java.util.Map;

public interface IViewConfigPref {

    public static final String KEY_VIEW_CONFIGURATION = "KEY_VIEW_CONFIGURATION";

    public ViewConfig getViewConfig();

    public List<SectionView> getSectionViewsByKey(String key);

    public ViewInfo getViewInfoByKey(String key);

    public ViewInfo getViewInfoByRegex(String regex);

    /**
     * These two overloads take the map to search as an argument and match either one key or an
     * array of argument values.
     */
    public ViewInfo getViewInfoByRegex(Map<String, ViewInfo> viewInfoMap, String key);

    public ViewInfo getViewInfoByRegex(Map<String, ViewInfo> viewInfoMap, String[] argValues);

    public ViewInfo getJobListingView();

    public ViewInfo getJobDetailView();

    public ViewInfo getDashBoardView();

    public ViewInfo getProfileView();

    public ViewInfo getJobViewOnly();

    public ViewInfo getPoiListingView();

    public ViewInfo getLeaderBoardView();

    public List<CalendarViewInfoHolder> getCalendarViewInfoHolder();

    public CalendarViewInfoHolder getCalendarViewInfoByName(String name);

    /**
     * Both calendar lookups take a holder, such as one returned by getCalendarViewInfoByName, and
     * pick a CalendarViewInfo or a CalendarBottomViewInfo inside it by view-info name.
     */
    public CalendarViewInfo getCalendarViewInfoByViewInfoName(
            CalendarViewInfoHolder calendarViewInfoHolder, String viewInfoName);

    public CalendarBottomViewInfo getCalendarBottomViewInfoByViewInfoName(
            CalendarViewInfoHolder calendarViewInfoHolder, String viewInfoName);

    public List<ViewInfo> getNearbyPointsViewInfoList();

    public ViewInfo getNearbyPointsViewInfoByName(String name);

    public List<SearchFilterViewInfo> getSearchFilterInfoList();

    public SearchFilterViewInfo getSearchFilterInfoByName(String viewName);

    public Map<String, ViewInfo> getViewInfos();
}
