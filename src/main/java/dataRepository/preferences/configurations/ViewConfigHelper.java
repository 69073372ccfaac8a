/*
 * Static helpers that look up view layout descriptions through an IViewConfigPref. The plain
 * getters return one field of the stored ViewConfig, or null when none is stored. Name lookups
 * scan a list for the first entry with exactly that name, except calendar view infos, which match
 * ignoring case. Key lookups use the view-info map either directly or by treating each map key as
 * a regular expression, where a match on the generic row pattern only stands until a more specific
 * pattern matches.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarBottomViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfoHolder;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.helpers.AndroidHelpers;

public final class ViewConfigHelper {
    /**
     * Looks up the calendar view info by name through the preference and returns its bottom view
     * info, or null when no view info is found.
     */
    public static CalendarBottomViewInfo getCalendarBottomViewInfo(IViewConfigPref viewConfigPref, CalendarViewInfoHolder calendarViewInfoHolder, String name) {
        CalendarViewInfo calendarViewInfoByViewInfoName = viewConfigPref.getCalendarViewInfoByViewInfoName(calendarViewInfoHolder, name);
        return calendarViewInfoByViewInfoName != null ? calendarViewInfoByViewInfoName.getCalendarBottomViewInfo() : null;
    }

    /**
     * Returns the first holder whose name equals name exactly, with case mattering. The result is
     * null for a null or empty list or when nothing matches. Every holder checked needs a non-null
     * name, since equals is called on it.
     */
    public static CalendarViewInfoHolder getCalendarViewInfoHolderByName(IViewConfigPref viewConfigPref, String name) {
        List calendarViewInfoHolder = viewConfigPref.getCalendarViewInfoHolder();
        CalendarViewInfoHolder result = null;
        if (AndroidHelpers.isNotEmptyList(calendarViewInfoHolder)) {
            Iterator it = calendarViewInfoHolder.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CalendarViewInfoHolder holder = (CalendarViewInfoHolder) it.next();
                if (holder.getCalendarViewInfoName().equals(name)) {
                    result = holder;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Matches view info names ignoring case, with name as the receiver, so name must be non-null.
     * The result is null when the holder is null or has no view infos.
     */
    public static CalendarViewInfo getCalendarViewInfoByName(IViewConfigPref viewConfigPref, CalendarViewInfoHolder calendarViewInfoHolder, String name) {
        CalendarViewInfo calendarViewInfo = null;
        if (calendarViewInfoHolder != null) {
            List<CalendarViewInfo> calendarViewInfos = calendarViewInfoHolder.getCalendarViewInfos();
            if (AndroidHelpers.isNotEmptyList(calendarViewInfos)) {
                // the last matching entry wins
                for (CalendarViewInfo candidate : calendarViewInfos) {
                    if (name.equalsIgnoreCase(candidate.getViewInfoName())) {
                        calendarViewInfo = candidate;
                    }
                }
            }
        }
        return calendarViewInfo;
    }

    public static List getCalendarViewInfoHolders(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getCalendarViewInfoHolder();
    }

    public static ViewInfo getDashBoardViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getDashBoardView();
    }

    public static ViewInfo getJobDetailViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getJobDetailView();
    }

    public static ViewInfo getJobListingViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getJobListingView();
    }

    public static ViewInfo getJobViewOnlyInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getJobViewOnly();
    }

    public static ViewInfo getLeaderBoardViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getLeaderBoardView();
    }

    /**
     * Returns the first ViewInfo whose name equals name exactly, under the same rules as the
     * calendar holder lookup, including a non-null name on every entry checked.
     */
    public static ViewInfo getNearbyPointsViewInfoByName(IViewConfigPref viewConfigPref, String name) {
        List nearbyPointsViewInfoList = viewConfigPref.getNearbyPointsViewInfoList();
        ViewInfo viewInfo = null;
        if (AndroidHelpers.isNotEmptyList(nearbyPointsViewInfoList)) {
            Iterator it = nearbyPointsViewInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ViewInfo candidate = (ViewInfo) it.next();
                if (candidate.getViewInfoName().equals(name)) {
                    viewInfo = candidate;
                    break;
                }
            }
        }
        return viewInfo;
    }

    public static List getNearbyPointsViewInfos(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getNearbyPointsViewInfoList();
    }

    public static ViewInfo getPoiListingViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getPoiListingView();
    }

    public static ViewInfo getProfileViewInfo(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getProfileView();
    }

    /**
     * Returns the first search filter info whose name equals name exactly, or null when there is
     * none.
     */
    public static SearchFilterViewInfo getSearchFilterViewInfoByName(IViewConfigPref viewConfigPref, String name) {
        List searchFilterInfoList = viewConfigPref.getSearchFilterInfoList();
        SearchFilterViewInfo searchFilterViewInfo = null;
        if (AndroidHelpers.isNotEmptyList(searchFilterInfoList)) {
            Iterator it = searchFilterInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SearchFilterViewInfo candidate = (SearchFilterViewInfo) it.next();
                if (candidate.getSearchFilterViewInfoName().equals(name)) {
                    searchFilterViewInfo = candidate;
                    break;
                }
            }
        }
        return searchFilterViewInfo;
    }

    public static List getSearchFilterViewInfos(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getSearchFilterViewInfoList();
    }

    /**
     * The result is null when the preference has no view info for the key.
     */
    public static List getSectionViewsByKey(IViewConfigPref viewConfigPref, String key) {
        ViewInfo viewInfoByKey = viewConfigPref.getViewInfoByKey(key);
        return AndroidHelpers.isNull(viewInfoByKey) ? null : viewInfoByKey.getSectionViews();
    }

    /**
     * Looks the key up exactly, with no regex matching; getViewInfoByRegexKey handles pattern
     * keys.
     */
    public static ViewInfo getViewInfoFromMap(IViewConfigPref viewConfigPref, String key) {
        Map viewInfos = viewConfigPref.getViewInfos();
        return viewInfos == null ? null : (ViewInfo) viewInfos.get(key);
    }

    /**
     * Passes the preference its own view-info map along with the key, so the regex rules are
     * applied by getViewInfoByRegex.
     */
    public static ViewInfo getViewInfoByRegexKey(IViewConfigPref viewConfigPref, String key) {
        return viewConfigPref.getViewInfoByRegex(viewConfigPref.getViewInfos(), key);
    }

    // Keys are regexes wrapped in slashes; a match on the generic row pattern is kept only as a fallback.
    public static ViewInfo findViewInfoByPattern(IViewConfigPref viewConfigPref, Map map, String key) {
        ViewInfo viewInfo = null;
        // Every slash is removed from a map key before it is compiled, so a key like /^job=\d+$/
        // becomes ^job=\d+$ and a slash can never be part of a pattern. matches() requires the
        // whole key to match. A map key that is not a valid regex makes Pattern.compile throw.
        if (AndroidHelpers.isNotEmptyMap(map)) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (Pattern.compile(((String) entry.getKey()).replaceAll("/", "")).matcher(key).matches()) {
                    viewInfo = (ViewInfo) entry.getValue();
                    // A specific pattern ends the search at once. The generic row pattern keeps
                    // the loop going, so a later specific match can replace it; if none comes, the
                    // row match is returned. Example: for row=4 with keys /^row=\d+$/ and
                    // /^row=4$/, the second wins in either iteration order. Among several specific
                    // matches, the map's iteration order decides.
                    if (!"^row=\\d+$".equals(((String) entry.getKey()).replaceAll("/", ""))) {
                        break;
                    }
                }
            }
        }
        return viewInfo;
    }

    /**
     * Matches the same way as findViewInfoByPattern, but the subject is the parts joined with no
     * separator. For example, parts row= and 5 become row=5, which the generic row pattern
     * matches.
     */
    public static ViewInfo findViewInfoByPatternParts(IViewConfigPref viewConfigPref, Map map, String[] parts) {
        ViewInfo viewInfo = null;
        if (AndroidHelpers.isNotEmptyMap(map)) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Pattern pattern = Pattern.compile(((String) entry.getKey()).replaceAll("/", ""));
                StringBuilder stringBuilder = new StringBuilder();
                for (String part : parts) {
                    stringBuilder.append(part);
                }
                // An empty parts array gives an empty string, which matches only patterns that
                // accept empty input.
                if (pattern.matcher(stringBuilder.toString()).matches()) {
                    viewInfo = (ViewInfo) entry.getValue();
                    if (!"^row=\\d+$".equals(((String) entry.getKey()).replaceAll("/", ""))) {
                        break;
                    }
                }
            }
        }
        return viewInfo;
    }

    /**
     * Returns the raw map whose keys the pattern lookups above treat as slash-wrapped regexes, or
     * null when no view config is stored.
     */
    public static Map getViewInfoMap(IViewConfigPref viewConfigPref) {
        ViewConfig viewConfig = viewConfigPref.getViewConfig();
        return viewConfig == null ? null : viewConfig.getViewInfos();
    }
}
