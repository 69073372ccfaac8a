package ma.dista.fragments.searchfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.databinding.SearchFilterBindingBase2;
import app.helpers.AndroidHelpers;
import app.search.SearchDataListener;
import app.search.SearchFilterDataHolder;
import app.search.SearchFilterLoaderViewModel;
import app.search.SearchFilterResultListener;
import app.searchfilter.SearchFilterAdapter;

import base.fragments.BaseDialogFragment;

import com.google.gson.Gson;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter dialog. It builds sections from the named config and filters dataHolder rows locally,
 * unless the config requests a network call. Results go to the applied listener in Filter mode and
 * to the cleared listener otherwise.
 */
public class SearchFilterFragment extends BaseDialogFragment<SearchFilterBindingBase2, SearchFilterLoaderViewModel> {

    /**
     * The ViewModel associated with this dialog fragment.
     */
    private SearchFilterLoaderViewModel viewModel;

    /**
     * The SearchFilterBindingBase2 instance for binding UI elements in this fragment.
     */
    private SearchFilterBindingBase2 binding;

    /**
     * SearchFilterViewInfo configuration for the search filter.
     */
    private SearchFilterViewInfo searchFilterViewInfo;

    /**
     * Adapter for displaying search filter sections in the RecyclerView.
     */
    private SearchFilterAdapter adapter;

    /**
     * HashMap of previously filtered data.
     */
    private HashMap<String, Object> previousFilteredList;

    /**
     * FilterDataHolder containing the data to be filtered.
     */
    private SearchFilterDataHolder dataHolder;

    /**
     * HashMap of available search filters and their values.
     */
    private HashMap<String, Object> searchFilters;

    /**
     * Listener for handling search filter results.
     */
    private SearchFilterResultListener filterAppliedListener;
    /**
     * Listener that receives the filtered data when not in filter mode.
     */
    private SearchDataListener filterClearedListener;
    /**
     * This and dateFormat are filled in by findDateSearchField. While they stay empty, no field is
     * treated as a date.
     */
    private String dateSearchFieldName = "";

    private String dateFormat = "";

    /**
     * Both ends of the range are inclusive. filterDates must be a list whose first item is the
     * start date and second item the end date, and both are parsed with dateFormat. A string value
     * is parsed the same way.
     */
    private boolean isDateInRange(Object dataValue, Object filterDates) {
        Date inputDate;
        Date startDate;
        Date endDate;
        if (dataValue instanceof Date)
            inputDate = (Date) dataValue;
        else
            inputDate = DateWrapper.getDateFromInput(dateFormat, (String) dataValue);
        startDate = DateWrapper.getDateFromInput(dateFormat, ((List<String>) filterDates).get(0));
        endDate = DateWrapper.getDateFromInput(dateFormat, ((List<String>) filterDates).get(1));
        return inputDate.compareTo(startDate) >= 0 && inputDate.compareTo(endDate) <= 0;
    }

    private String searchFilterInfoName = "";

    /**
     * If several sections are DATE_SEARCH, the last one wins.
     */
    private void findDateSearchField() {

        for (SearchFilterSectionView searchFilterSectionView : searchFilterViewInfo.getSearchFilterSectionView()) {
            if (searchFilterSectionView.getSearchFilterInfo().getFilterType().equalsIgnoreCase("DATE_SEARCH")) {
                dateSearchFieldName = searchFilterSectionView.getSearchFilterInfo().getSearchFieldName();
                dateFormat = searchFilterSectionView.getSearchFilterInfo().getDateFormat();
            }

        }
    }

    /**
     * Keeps only filter infos from the matching config that have a report column name. The result
     * is empty if no config matches.
     */
    public static List<SearchFilterInfo> getSearchFilterInfos(ISharedPref sharedPref, String searchFilterConfigKey) {
        List<SearchFilterInfo> searchFilterSectionViewList = new ArrayList<>();
        for (SearchFilterViewInfo viewInfoItem : sharedPref.getSearchFilterInfoList()) {
            if (viewInfoItem.getSearchFilterViewInfoName().equals(searchFilterConfigKey)) {
                List<SearchFilterSectionView> sectionViewList = viewInfoItem.getSearchFilterSectionView();
                if (AndroidHelpers.isNotEmptyList(sectionViewList))
                    for (SearchFilterSectionView sectionView : sectionViewList) {
                        SearchFilterInfo searchFilterInfo = sectionView.getSearchFilterInfo();
                        if (AndroidHelpers.isNotNull(searchFilterInfo) &&
                                AndroidHelpers.isNotEmptyString(searchFilterInfo.getReportFilterColumnName()))
                            searchFilterSectionViewList.add(searchFilterInfo);
                    }
            }
        }
        return searchFilterSectionViewList;
    }


    /**
     * Removes filter sections from the provided {@link SearchFilterViewInfo} configuration
     * if the corresponding filter data is not available or empty.
     *
     * @return The remaining filter sections.
     */
    private List<SearchFilterSectionView> removeFilteredSections() {

        List<SearchFilterSectionView> sections = searchFilterViewInfo.getSearchFilterSectionView();
        for (int index = 0; index < sections.size(); index++) {
            String columnName = sections.get(index).getSearchFilterInfo().getReportFilterColumnName();
            // With no data, only sections that have a column name are dropped. Sections without
            // one, such as pure input filters, are kept.
            if (AndroidHelpers.isNull(dataHolder) || AndroidHelpers.isNull(dataHolder.getSearchFilterData())) {
                //data is not passed, no need to show filter
                if (AndroidHelpers.isNotEmptyString(columnName)) {
                    sections.remove(index);
                    index--;
                }
                continue;
            }
            // A section is dropped as soon as one row contains its column and splitting that value
            // yields an empty list.
            for (int rowIndex = 0; rowIndex < dataHolder.getSearchFilterData().size(); rowIndex++) {
                if (dataHolder.getSearchFilterData().get(rowIndex) instanceof HashMap) {
                    HashMap<String, Object> data = (HashMap<String, Object>) dataHolder.getSearchFilterData().get(rowIndex);
                    if (data.containsKey(columnName)) {
                        if (AndroidHelpers.isNullOrEmptyList(splitFilterValues(data, sections.get(index).getSearchFilterInfo().getReportFilterColumnName(), sections.get(index).getSearchFilterInfo().getFilterValuesDelimiter()))) {
                            sections.remove(index);
                            index--;
                            break;
                        }
                    }
                }
            }
        }
        return sections;
    }

    /**
     * Splits filter values into a list using the provided filter criteria.
     *
     * @param data The data HashMap containing filter values.
     * @param key  The key in the data HashMap to retrieve the filter value.
     * @return A List of split filter values.
     */
    private List<Object> splitFilterValues(HashMap<String, Object> data, String key, String delimiter) {
        Object value = data.get(key);
        String[] splitValues = value.toString().split(delimiter);
        List<Object> resultList = new ArrayList<>();
        for (int index = 0; index < splitValues.length; index++) {
            resultList.add(splitValues[index]);
        }
        return resultList;
    }

    /**
     * Loads the search filter info configuration from the ViewModel.
     *
     * @return The loaded SearchFilterViewInfo instance.
     */
    private SearchFilterViewInfo loadSearchFilterInfo() {
        searchFilterViewInfo = viewModel.getConfig().getSearchFilterInfoByName(searchFilterInfoName);
        return searchFilterViewInfo;
    }

    /**
     * Checks if the search filter view is in filter mode.
     *
     * @return true if in filter mode, false otherwise.
     */
    private boolean isFilterMode() {
        return "Filter".equalsIgnoreCase(searchFilterViewInfo.getFilterMode());
    }

    /**
     * Checks if the search filter sections include multiple selection or text filters.
     *
     * @return false only if there is exactly one section and it is neither multi-select nor a text filter.
     */
    private boolean hasMultiSelectOrTextFilter() {
        boolean textFilterFound = true;
        if (searchFilterViewInfo.getSearchFilterSectionView().size() == 1) {
            SearchFilterInfo filterInfo = searchFilterViewInfo.getSearchFilterSectionView().get(0).getSearchFilterInfo();
            if (!filterInfo.isMultiSelect() && !filterInfo.getFilterType().equalsIgnoreCase("TEXT_SEARCH")) {
                textFilterFound = false;
            }
        }
        return textFilterFound;
    }

    /**
     * Handles the click event for the apply button.
     *
     * @param v The View that was clicked (apply button in this case).
     */
    private void onApplyClicked(View v) {
        if (isFilterMode())
            filterAppliedListener.onFilterResult(getFilteredList(), previousFilteredList);
        else
            filterClearedListener.onDataLoaded(getFilteredList());

        dismiss();
    }

    /**
     * Handles the click event for the clear button.
     *
     * @param v The View that was clicked (clear button).
     */
    private void onClearClicked(View v) {
        // The current selections are captured and then cleared, so listeners receive an empty map.
        // In single-choice mode, where apply is hidden, an empty result is also pushed at once.
        previousFilteredList = adapter.collectFilterValues();
        if (AndroidHelpers.isNotEmptyMap(previousFilteredList)) {
            previousFilteredList.clear();
            adapter.clearSelections();
            if (!hasMultiSelectOrTextFilter()) {
                if (isFilterMode()) {
                    filterAppliedListener.onFilterResult(new ArrayList<>(), previousFilteredList);
                } else
                    filterClearedListener.onDataLoaded(new ArrayList<>());
            }
        }

    }

    /**
     * Applies the filters based on user selections.
     */
    private void applyFilters() {
        if (isFilterMode())
            filterAppliedListener.onFilterResult(getFilteredList(), previousFilteredList);
        else
            filterClearedListener.onDataLoaded(getFilteredList());
    }


    /**
     * Create a new instance of the SearchFilterFragment.
     *
     * @param dataHolder           The FilterDataHolder containing the data to be filtered.
     * @param searchFiltersData    HashMap of available search filters and their values.
     * @param previousFilteredList HashMap of previously filtered data.
     * @return A new instance of the SearchFilterFragment.
     */
    public static SearchFilterFragment newInstance(SearchFilterDataHolder dataHolder, HashMap<String, Object> searchFiltersData, HashMap<String, Object> previousFilteredList, String key) {
        SearchFilterFragment fragment = new SearchFilterFragment();
        Bundle args = new Bundle();

        args.putSerializable("SearchFilterDataHolder", dataHolder);
        args.putSerializable("searchFiltersData", searchFiltersData);
        args.putSerializable("PreviousFilteredList", previousFilteredList);
        args.putString("searchFilterInfoName", key);
        fragment.setArguments(args);

        return fragment;
    }


    private void refreshFilters() {
    }

    /**
     * Get the request code associated with this dialog fragment.
     *
     * @return The request code.
     */
    @Override
    public int getRequestCode() {
        return BR.viewModel;
    }

    /**
     * Get the layout resource ID associated with this dialog fragment.
     *
     * @return The layout resource ID.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.search_filter_fragment;
    }

    // Not implemented by this dialog.
    @Override
    protected String getScreenTitle() {
        throw new AbstractMethodError();
    }

    /**
     * Retrieve filtered data from the adapter and the associated data HashMap.
     *
     * @return An ArrayList of filtered data objects.
     */
    public List<Object> getFilteredList() {
        List<Object> filteredList = new ArrayList<>();

        if (AndroidHelpers.isNotNull(adapter)) {
            previousFilteredList = adapter.collectFilterValues();
            if (!AndroidHelpers.isNullOrEmptyMap(previousFilteredList)) {
                if (!searchFilterViewInfo.isNetworkCall()) {
                    findDateSearchField();
                    try {
                        Gson gson = new Gson();
                        for (Object adapterObject : dataHolder.getSearchFilterData()) {
                            // Each row is serialized through Gson so that typed objects and maps
                            // can be read by field name in the same way.
                            JSONObject json = new JSONObject(gson.toJson(adapterObject));
                            int matchCount = 0;
                            for (String fieldName : previousFilteredList.keySet()) {
                                if (fieldName.equalsIgnoreCase(dateSearchFieldName)) {

                                    if (isDateInRange(json.opt(fieldName), previousFilteredList.get(fieldName)))
                                        matchCount++;
                                } else {
                                    if (previousFilteredList.get(fieldName) instanceof List) {

                                        for (String filterValue : (List<String>) previousFilteredList.get(fieldName)) {

                                            if (json.optString(fieldName).toLowerCase().equals(filterValue.toLowerCase())) {
                                                matchCount++;
                                                break;
                                            }
                                        }
                                    } else {

                                        if (json.optString(fieldName).toLowerCase().contains(String.valueOf(previousFilteredList.get(fieldName)).toLowerCase()))
                                            matchCount++;
                                    }
                                }
                            }
                            // matchCount increases at most once per field, so it equals the map
                            // size only when all fields matched.
                            if (previousFilteredList.size() == matchCount)
                                filteredList.add(adapterObject);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return filteredList;
    }

    /**
     * Create and return the ViewModel associated with this dialog fragment.
     *
     * @return The ViewModel instance.
     */
    @Override
    public SearchFilterLoaderViewModel createViewModel() {

        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(SearchFilterLoaderViewModel.class);
    }

    /**
     * Called to create the view hierarchy associated with this dialog fragment.
     *
     * @param inflater           The LayoutInflater to inflate the view.
     * @param container          The parent view to which the fragment's UI should be attached.
     * @param savedInstanceState The previously saved instance state, if any.
     * @return The created view hierarchy's root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding = getViewBinding();
        viewModel = createViewModel();
        Bundle args = getArguments();
        dataHolder = (SearchFilterDataHolder) args.getSerializable("SearchFilterDataHolder");
        searchFilters = (HashMap<String, Object>) args.getSerializable("searchFiltersData");
        previousFilteredList = (HashMap<String, Object>) args.getSerializable("PreviousFilteredList");
        searchFilterInfoName = args.getString("searchFilterInfoName");
        searchFilterViewInfo = loadSearchFilterInfo();
        binding.setSearchFilterViewInfo(searchFilterViewInfo);
        // Every list in searchFiltersData is added to the data holder's rows. A holder is created
        // if none was passed in; a passed-in one is copied first, so neither the caller's holder
        // nor the arguments a recreated view reads again gain the lists.
        if (!AndroidHelpers.isNullOrEmptyMap(searchFilters)) {
            if (AndroidHelpers.isNotNull(dataHolder)) {
                SearchFilterDataHolder passedHolder = dataHolder;
                dataHolder = new SearchFilterDataHolder();
                dataHolder.setSearchFilterData(new ArrayList<>(passedHolder.getSearchFilterData()));
            }
            for (String searchFilterKey : searchFilters.keySet()) {
                List<Object> filterData = (List<Object>) searchFilters.get(searchFilterKey);
                if (AndroidHelpers.isNull(dataHolder)) {
                    dataHolder = new SearchFilterDataHolder();
                    dataHolder.setSearchFilterData(new ArrayList<>());
                }

                dataHolder.getSearchFilterData().addAll(filterData);
            }
        }
        setupFilterList(dataHolder);
        binding.title.setVisibility(hasMultiSelectOrTextFilter() ? View.VISIBLE : View.GONE);
        // The title acts as the apply button, and applyIcon clears the selections.
        binding.title.setOnClickListener(v -> {
            onApplyClicked(v);
        });

        binding.applyIcon.setOnClickListener(v -> {
            onClearClicked(v);
        });
        return view;
    }

    /**
     * Called when the dialog fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AndroidHelpers.isNotNull(getDialog())) {
            refreshFilters();
        }
    }


    /**
     * Set a listener to handle filter applied events.
     *
     * @param filterAppliedListener The SearchFilterResultListener instance to handle filter results.
     */
    public void setFilterAppliedListener(SearchFilterResultListener filterAppliedListener) {
        this.filterAppliedListener = filterAppliedListener;
    }

    /**
     * Set up the RecyclerView to display search filter sections with filtering options.
     *
     * @param filterDataHolder HolderInfo containing filtering data.
     */
    public void setupFilterList(SearchFilterDataHolder filterDataHolder) {
        binding.sectionsList.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // This reloads the config and reassigns searchFilterViewInfo.
        if (loadSearchFilterInfo().isShowSectionDivider())
            binding.sectionsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // removeFilteredSections is evaluated before the adapter is built, so the adapter only
        // sees sections that have data. In single-choice mode every selection applies the filters
        // immediately.
        adapter = new SearchFilterAdapter(searchFilterViewInfo, getContext(), viewModel, filterDataHolder, previousFilteredList, removeFilteredSections())
                .setFilterListener(hasMultiSelectOrTextFilter() ? null : () -> applyFilters());
        binding.sectionsList.setAdapter(adapter);

    }
    /**
     * Set a listener that receives the filtered data when not in filter mode.
     *
     * @param listener The SearchDataListener instance that receives the filtered data.
     */
    public void setFilterClearedListener(SearchDataListener listener) {
        this.filterClearedListener = listener;
    }
}
