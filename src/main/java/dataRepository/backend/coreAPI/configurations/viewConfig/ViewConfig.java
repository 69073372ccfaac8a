/*
 * Gathers the view descriptions a client needs. Fixed slots hold the job listing, job detail, POI
 * listing, leaderboard, dashboard, profile and job view-only screens. A map holds further ViewInfo
 * objects by name, and lists hold nearby-point views, search filter screens and calendar holders.
 * It only stores and returns references; nothing is copied, checked or defaulted, so a getter
 * returns null until its setter runs.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import java.util.List;
import java.util.Map;

public class ViewConfig
{
    /**
     * The fixed-slot fields are read and written only through their own accessor pair; nothing
     * here keeps them in step with the viewInfos map.
     */
    private ViewInfo jobListingView;
    private ViewInfo jobDetailView;
    private ViewInfo poiListingView;
    private ViewInfo leaderBoardView;
    private ViewInfo dashBoardView;
    private ViewInfo profileView;
    private ViewInfo jobViewOnly;
    /**
     * Keyed by string and set only through setViewInfos; the map passed in is the one handed back,
     * so later changes to it are seen here.
     */
    private Map<String, ViewInfo> viewInfos;
    private List<ViewInfo> nearbyPointsViewInfoList;
    private List<SearchFilterViewInfo> searchFilterViewInfoList;
    /**
     * The accessors keep this field's singular name, getCalendarViewInfoHolder, though they carry
     * a whole list.
     */
    private List<CalendarViewInfoHolder> calendarViewInfoHolder;

    /**
     * Leaves every field null; the other constructors start from it.
     */
    public ViewConfig(){}
    private ViewConfig(ViewInfo dummy)
    {
        // Puts the same object in the job listing and job detail slots and null everywhere else.
        this(dummy, dummy, null, null, null, null, null, null, null, null);
    }
    /**
     * Arguments follow the field order; the map of named views has no parameter and stays null.
     */
    private ViewConfig(ViewInfo jobListingView,
                      ViewInfo jobDetailView,
                      ViewInfo poiListingView,
                      ViewInfo leaderBoardView,
                      ViewInfo dashBoardView,
                      ViewInfo profileView,
                      ViewInfo jobViewOnly,
                      List<ViewInfo> nearbyPointsViewInfoList,
                      List<SearchFilterViewInfo> searchFilterViewInfoList,
                      List<CalendarViewInfoHolder> calendarViewInfoHolder)
    {
        this();
        this.jobListingView = jobListingView;
        this.jobDetailView = jobDetailView;
        this.poiListingView = poiListingView;
        this.leaderBoardView = leaderBoardView;
        this.dashBoardView = dashBoardView;
        this.profileView = profileView;
        this.jobViewOnly = jobViewOnly;
        this.nearbyPointsViewInfoList = nearbyPointsViewInfoList;
        this.searchFilterViewInfoList = searchFilterViewInfoList;
        this.calendarViewInfoHolder = calendarViewInfoHolder;
    }

    /**
     * ViewInfo.getDummy returns null, so both job slots end up null too and the result holds the
     * same nulls as new ViewConfig().
     */
    public static ViewConfig getDummy() { return new ViewConfig(ViewInfo.getDummy()); }

    public List<CalendarViewInfoHolder> getCalendarViewInfoHolder()
    {
        return calendarViewInfoHolder;
    }

    public ViewInfo getDashBoardView()
    {
        return dashBoardView;
    }

    public ViewInfo getJobDetailView()
    {
        return jobDetailView;
    }

    public ViewInfo getJobListingView()
    {
        return jobListingView;
    }

    public ViewInfo getJobViewOnly()
    {
        return jobViewOnly;
    }

    public ViewInfo getLeaderBoardView()
    {
        return leaderBoardView;
    }

    public List<ViewInfo> getNearbyPointsViewInfoList()
    {
        return nearbyPointsViewInfoList;
    }

    public ViewInfo getPoiListingView()
    {
        return poiListingView;
    }

    public ViewInfo getProfileView()
    {
        return profileView;
    }

    /**
     * Returns the list itself, so adding or removing entries changes this configuration.
     */
    public List<SearchFilterViewInfo> getSearchFilterViewInfoList()
    {
        return searchFilterViewInfoList;
    }

    public Map<String, ViewInfo> getViewInfos() {
        return viewInfos;
    }

    public void setCalendarViewInfoHolder(List<CalendarViewInfoHolder> calendarViewInfoHolder)
    {
        this.calendarViewInfoHolder = calendarViewInfoHolder;
    }

    public void setDashBoardView(ViewInfo dashBoardView)
    {
        this.dashBoardView = dashBoardView;
    }

    public void setJobDetailView(ViewInfo jobDetailView)
    {
        this.jobDetailView = jobDetailView;
    }

    public void setJobListingView(ViewInfo jobListingView)
    {
        this.jobListingView = jobListingView;
    }

    public void setJobViewOnly(ViewInfo jobViewOnly)
    {
        this.jobViewOnly = jobViewOnly;
    }

    public void setLeaderBoardView(ViewInfo leaderBoardView)
    {
        this.leaderBoardView = leaderBoardView;
    }

    public void setNearbyPointsViewInfoList(List<ViewInfo> nearbyPointsViewInfoList)
    {
        this.nearbyPointsViewInfoList = nearbyPointsViewInfoList;
    }

    public void setPoiListingView(ViewInfo poiListingView)
    {
        this.poiListingView = poiListingView;
    }

    public void setProfileView(ViewInfo profileView)
    {
        this.profileView = profileView;
    }

    public void setSearchFilterViewInfoList(List<SearchFilterViewInfo> searchFilterViewInfoList)
    {
        this.searchFilterViewInfoList = searchFilterViewInfoList;
    }

    public void setViewInfos(Map<String, ViewInfo> viewInfos) {
        this.viewInfos = viewInfos;
    }
}
