/*
 * Describes a search filter screen as a ViewInfo. It also holds an ordered list of
 * SearchFilterSectionView entries, each pairing a section layout with one filter's settings, plus
 * string modes for how the screen opens and closes and a few display switches. Values go in
 * through setters and come back unchanged, with no checks. The inherited getSectionViews and
 * action-parameter handling work on ViewInfo's own sectionViews list, not on
 * searchFilterSectionViews.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import java.util.List;

public class SearchFilterViewInfo extends ViewInfo
{
        /**
         * The mode strings (filterMode, howToOpen, howToClose, whichModeToOpen) are free text
         * here; no value is checked or defaulted.
         */
        private String filterMode;
        private String filterName;
        private String preSelectedValue;
        private String howToClose;
        private String howToOpen;
        /**
         * Kept by reference: the list passed to the setter is the one the getter returns.
         */
        private List<SearchFilterSectionView> searchFilterSectionViews;
        private boolean isNetworkCall;
        private boolean showRefreshButton;
        private boolean showDismissView;
        /**
         * Only this switch starts true; isNetworkCall, showRefreshButton and showDismissView start
         * false.
         */
        private boolean showSectionDivider = true;
        private String searchFilterViewInfoName;
        private String whichModeToOpen;


    public String getFilterMode()
    {
        return filterMode;
    }

    public String getFilterName()
    {
        return filterName;
    }

    public String getHowToClose() {
        return howToClose;
    }

    public String getHowToOpen() {
        return howToOpen;
    }

    public String getPreSelectedValue() {
        return preSelectedValue;
    }

    /**
     * Named in the singular although it returns the whole list; returns null when no list was set.
     */
    public List<SearchFilterSectionView> getSearchFilterSectionView()
    {
        return searchFilterSectionViews;
    }

    public String getSearchFilterViewInfoName()
    {
        return searchFilterViewInfoName;
    }

    public String getWhichModeToOpen()
    {
        return whichModeToOpen;
    }

    public boolean isNetworkCall()
    {
        return isNetworkCall;
    }

    public boolean isShowDismissView() {
        return showDismissView;
    }

    public boolean isShowRefreshButton()
    {
        return showRefreshButton;
    }

    public boolean isShowSectionDivider() {
        return showSectionDivider;
    }

    public void setFilterMode(String filterMode)
    {
        this.filterMode = filterMode;
    }

    public void setFilterName(String filterName)
    {
        this.filterName = filterName;
    }

    public void setHowToClose(String howToClose) {
        this.howToClose = howToClose;
    }

    public void setHowToOpen(String howToOpen) {
        this.howToOpen = howToOpen;
    }

    public void setNetworkCall(boolean networkCall)
    {
        isNetworkCall = networkCall;
    }

    public void setPreSelectedValue(String preSelectedValue) {
        this.preSelectedValue = preSelectedValue;
    }

    public void setSearchFilterSectionView(List<SearchFilterSectionView> searchFilterSectionViews)
    {
        this.searchFilterSectionViews = searchFilterSectionViews;
    }

    public void setSearchFilterViewInfoName(String searchFilterViewInfoName)
    {
        this.searchFilterViewInfoName = searchFilterViewInfoName;
    }

    public void setShowDismissView(boolean showDismissView) {
        this.showDismissView = showDismissView;
    }

    public void setShowRefreshButton(boolean showRefreshButton)
    {
        this.showRefreshButton = showRefreshButton;
    }

    public void setShowSectionDivider(boolean showSectionDivider) {
        this.showSectionDivider = showSectionDivider;
    }

    public void setWhichModeToOpen(String whichModeToOpen)
    {
        this.whichModeToOpen = whichModeToOpen;
    }

    /**
     * Prints only this class's fields, starting with the section list as rendered by each
     * element's own toString. The inherited ViewInfo fields are left out because super.toString()
     * is not called.
     */
    @Override
    public String toString() {
        return "SearchFilterViewInfo{" +
                "searchFilterSectionViews=" + searchFilterSectionViews +
                ", isNetworkCall=" + isNetworkCall +
                ", showRefreshButton=" + showRefreshButton +
                ", showDismissView=" + showDismissView +
                ", showSectionDivider=" + showSectionDivider +
                ", searchFilterViewInfoName='" + searchFilterViewInfoName + '\'' +
                ", filterMode='" + filterMode + '\'' +
                ", whichModeToOpen='" + whichModeToOpen + '\'' +
                ", howToOpen='" + howToOpen + '\'' +
                ", howToClose='" + howToClose + '\'' +
                ", filterName='" + filterName + '\'' +
                ", preSelectedValue='" + preSelectedValue + '\'' +
                '}';
    }
}
