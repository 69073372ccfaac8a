/*
 * Builds the section lists that a configured RecyclerView screen shows, and the keys that pick a
 * layout for the device. Row lists go through getSectionViewsForRows, which looks up each row's
 * ViewInfo in the session. getSectionViewsForInfo then applies that info's view properties to the
 * RecyclerView and runs every section through applySectionValues. applySectionValues writes the
 * extra maps into the values map it is given, so those entries stay visible to the caller and to
 * later sections that share that map.
 */
package app.config;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;

public final class ReportingViewUtils {

    /**
     * Joins the tablet prefix and the orientation suffix: a tablet in landscape gives "tab_land",
     * and a phone in portrait gives "port".
     */
    public static String getActivityViewKey(Activity activity) {
        return getTabPrefixForActivity(activity) + getOrientationSuffix(activity);
    }

    /**
     * Same shape as getActivityViewKey, but the prefix comes from isLargeScreen rather than
     * isTablet, so the two keys can differ on one device.
     */
    public static String getContextViewKey(Context context) {
        return getTabPrefix(context) + getOrientationSuffix(context);
    }

    public static String getTabPrefixForActivity(Activity activity) {
        return AndroidHelpers.isTablet(activity) ? "tab_" : "";
    }

    public static String getTabPrefix(Context context) {
        return AndroidHelpers.isLargeScreen(context) ? "tab_" : "";
    }

    public static List<SectionView> getSectionViews(JobEventViewModel vm, RecyclerView rv, Map<String,
            ViewInfo> viewMap, List<HashMap<String, Object>> sectionViewList,
                                                    HashMap<String, Object> fieldValues, HashMap<String, ArrayList<Object>> searchValuesMap) {
        return getSectionViewsForRows(vm, rv, viewMap, sectionViewList, fieldValues, searchValuesMap, "");
    }

    public static List<SectionView> getSectionViewsForRows(JobEventViewModel vm, RecyclerView rv,
                                                           Map<String, ViewInfo> viewMap,
                                                           List<HashMap<String, Object>> rows,
                                                           HashMap<String, Object> fieldValues,
                                                           HashMap<String, ArrayList<Object>> searchValuesMap,
                                                           String prefix) {
        List<SectionView> list = new ArrayList<>();
        // Each row i is matched against the prefix and "row=i". The row's own map becomes the
        // section values, and the shared fieldValues travel as the selected map. An empty rows
        // list gives an empty result.
        for (int i=0; i< rows.size(); i++) {
            list.addAll(getSectionViewsForInfo(vm, rv,
                    vm.getSession().getViewInfoByRegex(viewMap, new String[]{prefix, "row="+i}), rows.get(i),
                    fieldValues, searchValuesMap));
        }
        return list;
    }

    public static String getOrientationSuffix(Context context) {
        return AndroidHelpers.isPortrait(context) ? "port" : "land";
    }

    public static SectionView withValues(SectionView sectionView, HashMap<String, Object> fieldValues) {
        return applySectionValues(sectionView, fieldValues, null, null);
    }

    public static SectionView applySectionValues(SectionView section, HashMap<String, Object> values,
                                                 HashMap<String, Object> otherValues, HashMap<String, ArrayList<Object>> searchValuesMap) {
        // When no API call is made, the clone receives the values. In the API-call case the values
        // are merged into the original section's bundle instead, and that original is returned.
        SectionView currentSection = section.clone();
        HashMap<String, Object> data = new HashMap<>();

        // Both puts change the caller's map, so a map passed for several sections carries these
        // keys for all of them.
        if(AndroidHelpers.isNotNull(otherValues))
            values.put("SelectedHashMap", otherValues);

        if (AndroidHelpers.isNotEmptyMap(searchValuesMap))
            values.put("searchFiltersData", searchValuesMap);

        // For an API-call section, values are added to its existing view bundle and overwrite
        // bundle entries with the same keys.
        if (section.isMakeAPICall()) {
            Map<String, Object> viewBundle = section.getViewBundle();
            viewBundle.putAll(values);
            section.setViewBundle(viewBundle);
        }
        else {
            currentSection.setValues(values);
            section = currentSection;
        }
        return section;
    }

    public static List<SectionView> getSectionViewsForInfo(JobEventViewModel vm, RecyclerView rv, ViewInfo viewInfo,
                                                           HashMap<String, Object> fieldValues, HashMap<String, Object> otherValues,
                                                           HashMap<String, ArrayList<Object>> searchValuesMap) {
        List<SectionView> sectionViewList = new ArrayList<>();
        // A null ViewInfo only logs an error and yields an empty list.
        if (AndroidHelpers.isNotNull(viewInfo)) {
            // View properties are applied to the RecyclerView once per ViewInfo, before any
            // section is built.
            ViewConfigurator.applyViewProperties(rv, viewInfo, null, vm);
            List<SectionView> sectionViews = viewInfo.getSectionViews();
            if (AndroidHelpers.isNotEmptyList(sectionViews)) {
                for (SectionView sectionView : sectionViews) {
                    SectionView newSection = ReportingViewUtils.applySectionValues(sectionView, fieldValues, otherValues,
                            searchValuesMap);
                    // applySectionValues already returns the original for API-call sections and
                    // the filled clone otherwise, so this keeps the same choice.
                    if(!sectionView.isMakeAPICall())
                        sectionView=newSection;

                    sectionViewList.add(sectionView);
                }
            }
        }
        else {
            AnalyticsLogger.logErrorWithTag("IReportingViewUtils", "No View Configuration Found");
        }
        return sectionViewList;
    }

    /**
     * Sections of one category tab: the header's view info filled with the report filters, the
     * tab's category row (as the selected map) and the search filter values.
     */
    public static List<SectionView> buildCategorySections(JobEventViewModel vm, RecyclerView rv, ViewInfo headerInfo,
                                                          HashMap<String, Object> categoryData,
                                                          HashMap<String, Object> reportFilters,
                                                          HashMap<String, ArrayList<Object>> searchFilters) {
        // Copying the filters keeps the SelectedHashMap and searchFiltersData entries that
        // applySectionValues adds out of the caller's reportFilters map.
        HashMap<String, Object> fieldValues = reportFilters != null ? new HashMap<>(reportFilters) : new HashMap<>();
        return getSectionViewsForInfo(vm, rv, headerInfo, fieldValues, categoryData, searchFilters);
    }

}
