/*
 * Holds the settings of one search filter as plain mutable properties: date formats, a
 * string-to-string range map, column names, a delimiter, a preselected value and a set of on/off
 * switches. There is no logic beyond get, set and toString. Nothing is validated or derived, so
 * every getter returns exactly what its setter last stored, or the field default when no setter
 * ran. Three switches start out true (showItemDivider, isFutureDateSelectionAllowed,
 * isPastDateSelectionAllowed), while the other booleans start false, the ints 0 and the references
 * null.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import java.util.HashMap;

public class SearchFilterInfo
{
    /**
     * dateFormat and dateFormatForUi are independent strings; setting one never fills in the
     * other, so each must be set on its own if both are read.
     */
    private String dateFormat;
    private String dateFormatForUi;
    private String dataFilter;
    /**
     * The map is kept by reference: the setter stores the caller's HashMap and the getter hands
     * back that same object, so changes made through either side show up in this filter.
     */
    private HashMap<String,String> filterRange;
    private String searchFieldName;
    /**
     * The field name starts with a capital letter, unlike the others, but its accessors are still
     * getSearchHint and setSearchHint.
     */
    private String SearchHint;
    private String onClickReturnValue;
    private String filterName;
    private String filterType;
    /**
     * The boolean fields carry an is prefix while their setters drop it, e.g. isMultiSelect is
     * written through setMultiSelect(boolean).
     */
    private boolean isTimeRequired;
    private boolean isPreDefinedDateFilterEnabled;
    private boolean isCustomFilterEnabled;
    private boolean isMultiSelect;
    private boolean isSearchFilterViewDisabled;
    /**
     * Defaults to true, so dividers stay on unless setShowItemDivider(false) is called.
     */
    private boolean showItemDivider = true;
    private String preSelectedValue;
    /**
     * Left at 0 when no value is set; this class does not check its range.
     */
    private int preDefinedYTDMonth;
    /**
     * Both date-direction switches default to true, so with no configuration neither future nor
     * past dates are marked as disallowed.
     */
    private boolean isFutureDateSelectionAllowed = true;
    private boolean isPastDateSelectionAllowed = true;
    private String  reportFilterColumnName;
    /**
     * Defaults to 0 and is stored as given, negative values included.
     */
    private int  inputdaysDifference;
    private String reportQueryColumnName;
    /**
     * Stored as given and never used here to split or join values; null when unset.
     */
    private String filterValuesDelimiter;

    public String getDataFilter() {
        return dataFilter;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public String getDateFormatForUi() {
        return dateFormatForUi;
    }

    public String getFilterName()
    {
        return filterName;
    }

    public HashMap<String, String> getFilterRange() {
        return filterRange;
    }

    public String getFilterType()
    {
        return filterType;
    }

    public String getFilterValuesDelimiter() {
        return filterValuesDelimiter;
    }

    /**
     * Returns 0, not null, when never set, so a caller cannot tell an unset value from an explicit
     * 0.
     */
    public int getInputdaysDifference() {
        return inputdaysDifference;
    }

    public String getOnClickReturnValue()
    {
        return onClickReturnValue;
    }


    public int getPreDefinedYTDMonth()
    {
        return preDefinedYTDMonth;
    }

    public String getPreSelectedValue() {
        return preSelectedValue;
    }

    public String getReportFilterColumnName()
    {
        return reportFilterColumnName;
    }

    public String getReportQueryColumnName() {
        return reportQueryColumnName;
    }

    public String getSearchFieldName()
    {
        return searchFieldName;
    }

    public String getSearchHint()
    {
        return SearchHint;
    }

    public boolean isCustomFilterEnabled()
    {
        return isCustomFilterEnabled;
    }

    public boolean isFutureDateSelectionAllowed() {
        return isFutureDateSelectionAllowed;
    }

    public boolean isMultiSelect()
    {
        return isMultiSelect;
    }

    public boolean isPastDateSelectionAllowed() {
        return isPastDateSelectionAllowed;
    }

    public boolean isPreDefinedDateFilterEnabled()
    {
        return isPreDefinedDateFilterEnabled;
    }

    public boolean isSearchFilterViewDisabled() { return isSearchFilterViewDisabled; }

    public boolean isShowItemDivider() {
        return showItemDivider;
    }

    public boolean isTimeRequired()
    {
        return isTimeRequired;
    }

    public void setCustomFilterEnabled(boolean customFilterEnabled)
    {
        isCustomFilterEnabled = customFilterEnabled;
    }

    public void setDataFilter(final String dataFilter) {
        this.dataFilter = dataFilter;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public void setDateFormatForUi(String dateFormatForUi) { this.dateFormatForUi = dateFormatForUi; }

    public void setFilterName(String filterName)
    {
        this.filterName = filterName;
    }

    public void setFilterRange(final HashMap<String, String> filterRange) {
        this.filterRange = filterRange;
    }

    public void setFilterType(final String filterType) {
        this.filterType = filterType;
    }

    public void setFilterValuesDelimiter(final String filterValuesDelimiter) {
        this.filterValuesDelimiter = filterValuesDelimiter;
    }

    public void setFutureDateSelectionAllowed(final boolean futureDateSelectionAllowed) {
        this.isFutureDateSelectionAllowed = futureDateSelectionAllowed;
    }

    public void setInputdaysDifference(int inputdaysDifference) {
        this.inputdaysDifference = inputdaysDifference;
    }

    public void setMultiSelect(boolean multiSelect)
    {
        isMultiSelect = multiSelect;
    }

    public void setOnClickReturnValue(String onClickReturnValue)
    {
        this.onClickReturnValue = onClickReturnValue;
    }

    public void setPastDateSelectionAllowed(final boolean pastDateSelectionAllowed) {
        this.isPastDateSelectionAllowed = pastDateSelectionAllowed;
    }

    public void setPreDefinedDateFilterEnabled(boolean preDefinedDateFilterEnabled)
    {
        isPreDefinedDateFilterEnabled = preDefinedDateFilterEnabled;
    }

    public void setPreDefinedYTDMonth(int preDefinedYTDMonth)
    {
        this.preDefinedYTDMonth = preDefinedYTDMonth;
    }

    public void setPreSelectedValue(String preSelectedValue) {
        this.preSelectedValue = preSelectedValue;
    }

    public void setReportFilterColumnName(String reportFilterColumnName)
    {
        this.reportFilterColumnName = reportFilterColumnName;
    }

    public void setReportQueryColumnName(final String reportQueryColumnName) {
        this.reportQueryColumnName = reportQueryColumnName;
    }

    public void setSearchFieldName(String searchFieldName)
    {
        this.searchFieldName = searchFieldName;
    }

    public void setSearchFilterViewDisabled(boolean searchFilterViewDisabled) {isSearchFilterViewDisabled = searchFilterViewDisabled; }

    public void setSearchHint(String searchHint)
    {
        SearchHint = searchHint;
    }

    public void setShowItemDivider(final boolean showItemDivider) {
        this.showItemDivider = showItemDivider;
    }

    public void setTimeRequired(boolean timeRequired)
    {
        isTimeRequired = timeRequired;
    }

    /**
     * Builds a one-line text of the fields for logging. filterRange, isPastDateSelectionAllowed,
     * inputdaysDifference and reportQueryColumnName are not in it, so a field added to the class
     * shows up here only if it is added to this chain too. Null strings print inside the quotes,
     * e.g. filterName='null'.
     */
    @Override
    public String toString()
    {
        return "SearchFilterInfo{" +
                "SearchHint='" + SearchHint + '\'' +
                ", searchFieldName='" + searchFieldName + '\'' +
                ", dataFilter='" + dataFilter + '\'' +
                ", onClickReturnValue='" + onClickReturnValue + '\'' +
                ", filterName='" + filterName + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", dateFormatForUi='" + dateFormatForUi + '\'' +
                ", filterType='" + filterType + '\'' +
                ", isTimeRequired=" + isTimeRequired +
                ", isPreDefinedDateFilterEnabled=" + isPreDefinedDateFilterEnabled +
                ", isCustomFilterEnabled=" + isCustomFilterEnabled +
                ", isMultiSelect=" + isMultiSelect +
                ", isSearchFilterViewDisabled=" + isSearchFilterViewDisabled +
                ", showItemDivider=" + showItemDivider +
                ", preSelectedValue='" + preSelectedValue + '\'' +
                ", preDefinedYTDMonth=" + preDefinedYTDMonth +
                ", isFutureDateSelectionAllowed=" + isFutureDateSelectionAllowed +
                ", reportFilterColumnName='" + reportFilterColumnName + '\'' +
                ", filterValuesDelimiter='" + filterValuesDelimiter + '\'' +
                '}';
    }
}
