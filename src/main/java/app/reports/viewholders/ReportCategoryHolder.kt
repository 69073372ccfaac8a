/*
 * Shows a report question as a horizontal strip of category tabs above a vertical list of the
 * selected category's rows, with an optional search bar. bind turns the table's columns and rows
 * into per-row maps, sorts them by "categoryOrder" and regroups them into an ordered category map
 * kept in categoryDataMap. That map drives both the tab adapter in resultList and the
 * ReportAdapter in suggestionList. A tab tap goes through CategoryTabSelectListener, which reads
 * categoryDataMap and the filter fields back from the holder and swaps in a new list adapter. The
 * filters and scroll listener are read when bind builds its adapters, so setting them after bind
 * does not reach those adapters, though a later tab tap reads the current filters.
 */
package app.reports.viewholders

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.IndexCallback
import app.callback2.PaginatedSectionAdapter
import app.callbacks.ResultListener
import app.callbacks.ViewStateCallback
import app.config.JobEventViewModel
import app.config.ReportingViewUtils
import app.databinding.EditEntryBinding
import app.extensions.toIntValue
import app.helpers.AndroidHelpers
import app.json.AppConstants
import analytics.RecyclerScrollListener
import com.google.gson.reflect.TypeToken
import ui.report.ReportAdapter
import dataRepository.backend.coreAPI.configurations.viewConfig.HeaderInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.database.models.ReportQuestionTable
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import org.json.JSONObject
import v2.BaseViewHolder

class ReportCategoryHolder(binding: EditEntryBinding?, private val viewModel: JobEventViewModel<*>?) :
    BaseViewHolder<ReportQuestionTable, EditEntryBinding>(binding) {

    /**
     * Only "searchText" is read here, to prefill the search field; the whole map is passed on to
     * each ReportAdapter.
     */
    private var reportFilters: HashMap<String, Any>? = null
    private var searchFilters: HashMap<String, ArrayList<Any>>? = null

    private var categoryAdapter: PaginatedSectionAdapter<Any>? = null
    private var categorySearchListener: ResultListener? = null
    private var recyclerScrollListener: RecyclerScrollListener? = null
    private var categoryDataAdapter: ReportAdapter? = null
    private var buttonVisibilityCallback: ViewStateCallback? = null
    /**
     * Replaced on every bind. Its key order is the tab order, and the tab listener looks
     * categories up in it by tab label.
     */
    private var categoryDataMap = LinkedHashMap<String, ArrayList<HashMap<String, Any>>>()

    /**
     * Subclassing TypeToken keeps the generic map type at runtime so Gson can build HeaderInfo
     * values.
     */
    class HeaderInfoTypeToken : TypeToken<HashMap<String, HeaderInfo>>()

    /**
     * Parses the config into a map of HeaderInfo keyed by name and returns the entry under
     * "headerInfo", or null when that key is absent.
     */
    private fun parseHeaderInfo(context: Context, appConfig: String?): HeaderInfo? {
        // Uses the bundled question_empty.json asset only when appConfig is null.
        val viewConfigJson: String? = if (AndroidHelpers.isNotNull(appConfig)) {
            appConfig
        } else {
            AndroidHelpers.loadJsonFromAsset(context, "question_empty.json")
        }

        val rootObject = JSONObject(appConfig)
        val androidObject = if (rootObject.has("android") && AndroidHelpers.isNotNull(
                rootObject.optJSONObject("android")
            )
        ) {
            rootObject.optJSONObject("android")
        } else {
            null
        }

        // A nested "android" object, serialized back to text, replaces the whole config rather
        // than being merged with it.
        val viewConfigJsonAndroid = androidObject?.toString() ?: viewConfigJson

        val headerMap: HashMap<String, HeaderInfo> =
            AppConstants.fromJson(viewConfigJsonAndroid, HeaderInfoTypeToken().type)

        val selectedHeader: HeaderInfo? = headerMap[ReportingViewUtils.getContextViewKey(context)]

        if (selectedHeader == null) {
            val fallbackHeader: HeaderInfo? = headerMap[ReportingViewUtils.getOrientationSuffix(context)]
        }

        return headerMap["headerInfo"]
    }

    /**
     * Flattens category groups into a single list sorted by the "categoryOrder" value.
     */
    private fun flattenSortedByCategoryOrder(
        categoryDataMapInput: HashMap<String, ArrayList<HashMap<String, Any>>>
    ): ArrayList<HashMap<String, Any>> {
        val flatCategoryDataCollection: ArrayList<HashMap<String, Any>> = ArrayList()
        // The input HashMap has no defined iteration order, so the sort below is what fixes the
        // output order.
        for (itemList in categoryDataMapInput.values) {
            for (item in itemList) {
                flatCategoryDataCollection.add(item)
            }
        }
        // Collections.sort is stable, so rows with equal order keep their relative order. A
        // missing key counts as 1, so orders 3, none, 2 sort to none, 2, 3.
        Collections.sort(flatCategoryDataCollection, CategoryOrderComparator("categoryOrder"))
        return flatCategoryDataCollection
    }

    /**
     * Groups rows by the value of the "category" column.
     */
    private fun groupRowsByCategory(reportData: ReportQuestionTable): HashMap<String, ArrayList<HashMap<String, Any>>> {
        // Rows are turned into column-name maps and bucketed by the string form of their category
        // cell.
        val categoryMap = hashMapOf<String, ArrayList<HashMap<String, Any>>>()
        var mapIndividualCategory = arrayListOf<HashMap<String, Any>>()

        val columnsData = reportData.columnsData
        if (columnsData != null) {
            // If no column is named "category", the index stays 0 and the first column's value
            // becomes the grouping key.
            var indexCategory = 0
            for ((index, column) in columnsData.withIndex()) {
                if (column?.name.equals("category")) {
                    indexCategory = index
                    break
                }
            }
            val listData = reportData.rowsData
            if (listData != null) {
                for (row in listData) {
                    if (row == null) continue
                    val rowMap = hashMapOf<String, Any>()
                    // Each cell is converted using its column's declared type and stored under the
                    // column name. Cells whose column entry is null are left out.
                    for (index in row.indices) {
                        val column = columnsData[index]
                        if (column != null) {
                            val key = column.name
                            rowMap[key] =
                                AndroidHelpers.convertToType(row[index], column.type)
                        }
                    }

                    // The key comes from the raw cell before conversion, turned into a string.
                    val categoryValue = row[indexCategory]
                    // The first row starts the shared list. Later rows join an existing list or
                    // start a new one.
                    if (AndroidHelpers.isNotEmptyMap(categoryMap)) {
                        if (!categoryMap.containsKey(categoryValue)) {
                            mapIndividualCategory = arrayListOf()
                            mapIndividualCategory.add(rowMap)
                            categoryMap[categoryValue.toString()] = mapIndividualCategory
                        } else {
                            val existingCategory = categoryMap[categoryValue.toString()]
                            existingCategory?.add(rowMap)
                            categoryMap[categoryValue.toString()] = existingCategory!!
                        }
                    } else {
                        mapIndividualCategory.add(rowMap)
                        categoryMap[categoryValue.toString()] = mapIndividualCategory
                    }
                }
            }
        }
        return categoryMap
    }

    /**
     * Regroups the sorted rows into a LinkedHashMap, so categories appear in the order of their
     * first row. For example, rows B(1), A(2), B(3) give keys B then A, and B keeps both of its
     * rows in sorted order.
     */
    private fun groupByCategory(productList: ArrayList<HashMap<String, Any>>): LinkedHashMap<String, ArrayList<HashMap<String, Any>>> {
        val categoryMap = linkedMapOf<String, ArrayList<HashMap<String, Any>>>()
        var mapIndividualCategory = arrayListOf<HashMap<String, Any>>()
        for (data in productList) {
            if (categoryMap.isEmpty()) {
                mapIndividualCategory.add(data)
                categoryMap[data["category"].toString()] = mapIndividualCategory
            } else if (categoryMap.containsKey(data["category"].toString())) {
                // The stored list is changed in place; putting it back keeps the same reference.
                mapIndividualCategory = categoryMap[data["category"].toString()]!!
                mapIndividualCategory.add(data)
                categoryMap[data["category"].toString()] = mapIndividualCategory
            } else {
                mapIndividualCategory = arrayListOf()
                mapIndividualCategory.add(data)
                categoryMap[data["category"].toString()] = mapIndividualCategory
            }
        }
        return categoryMap
    }

    /**
     * ReportingViewUtils builds the tab sections for each category entry. They are shown in a
     * horizontal paginated adapter whose presenter handles taps, and the first tab starts
     * selected.
     */
    private fun setupCategoryTabs(
        headerInfo: HeaderInfo?, appConfig: String?, categoryList: ArrayList<LinkedHashMap<String, Any>>,
        viewModel: JobEventViewModel<*>?, resultListView: RecyclerView,
        searchFilters: HashMap<String, ArrayList<Any>>?, reportFilters: HashMap<String, Any>?, reportData: ReportQuestionTable,
    ) {
        val categoryListSections = arrayListOf<SectionView>()
        for (categoryData in categoryList) {

            val sections = ReportingViewUtils.buildCategorySections(
                viewModel,
                resultListView,
                headerInfo,
                categoryData,
                reportFilters,
                searchFilters
            )

            categoryListSections.addAll(sections)
        }
        resultListView.layoutManager = LinearLayoutManager(
            resultListView.context, RecyclerView.HORIZONTAL, false
        )
        // recyclerScrollListener is captured here, so a listener set after bind is not used by
        // this adapter.
        categoryAdapter = PaginatedSectionAdapter<Any>(
            resultListView.context, null, viewModel
        ).setPresenter(
            CategoryTabSelectListener(
                categoryListSections, this, viewModel, reportData
            )
        ).setPageListener(recyclerScrollListener)
        if (AndroidHelpers.isNotEmptyList(categoryListSections)) {
            // A tab's first item is cast to ItemInfo and recolored. The tab listener relies on the
            // same item layout when it changes the highlight.
            categoryListSections[0].isSelected = true
            (categoryListSections[0].items[0] as ItemInfo).info.color =
                categoryListSections[0].selectedProperties.color
        }
        // The adapter is attached before the list is submitted.
        mBinding!!.resultList.adapter = categoryAdapter
        categoryAdapter?.submitList(categoryListSections)
    }


    /**
     * A nested class without inner, so it holds an explicit holder reference to reach the holder's
     * private fields.
     */
    class CategoryTabSelectListener(
        private val categoryListSections: ArrayList<SectionView>,
        private val holder: ReportCategoryHolder,
        private val categoryViewModel: JobEventViewModel<*>?,
        private val table: ReportQuestionTable
    ) : IndexCallback {
        override fun onIndexSelected(index: Int) {
            // Clears every selected tab and restores its unselected color, so at most the tapped
            // tab stays highlighted.
            for (section in categoryListSections) {
                if (section.isSelected) {
                    section.isSelected = false
                    (section.items[0] as ItemInfo).info.color = section.unSelectedColor
                }
            }
            categoryListSections[index].isSelected = true
            (categoryListSections[index].items[0] as ItemInfo).info.color =
                categoryListSections[index].selectedProperties.color
            // A full refresh redraws both the old and the new highlight.
            holder.categoryAdapter?.notifyDataSetChanged()
            // Tabs with null actionParams only move the highlight and leave the list below
            // unchanged.
            if (AndroidHelpers.isNotNull(categoryListSections[index].actionParams)) {
                val categoryName =
                    (categoryListSections[index].items[0] as ItemInfo).info.text
                // The tab label is the lookup key. Unless a category is itself named "All", the
                // "All" tab finds no entry and shows every category through the fallback below.
                val categoryList = holder.categoryDataMap[categoryName]
                val categoryMap = LinkedHashMap<String, ArrayList<HashMap<String, Any>>>()
                if (categoryList != null) {
                    categoryMap[categoryName] = categoryList
                }

                // When the map passed to the adapter is empty (e.g. tab click label didn't match
                // any map entry), fall back to the full map so the list never goes blank.
                val effectiveMap =
                    if (AndroidHelpers.isNullOrEmptyMap(categoryMap)) holder.categoryDataMap
                    else categoryMap

                val tabDataAdapter = ReportAdapter(
                    holder.mBinding!!.suggestionList.context, effectiveMap,
                    categoryViewModel,
                    ArrayList(effectiveMap.keys), table
                )
                // The filters are read from the holder at tap time, so setter calls made after
                // bind apply here.
                tabDataAdapter.setSearchFilters(holder.searchFilters)
                tabDataAdapter.setReportFilters(holder.reportFilters)
                holder.mBinding!!.suggestionList.adapter = tabDataAdapter
            }
        }
    }

    inner class CategoryOrderComparator(private val comparisonKey: String) :
        Comparator<HashMap<String, Any>> {
        /**
         * Sorts in ascending order after toIntValue. A missing key counts as 1, so it ties with an
         * explicit 1 and sorts before 2.
         */
        override fun compare(hashMap1: HashMap<String, Any>, hashMap2: HashMap<String, Any>): Int {
            val order1 = hashMap1[comparisonKey]?.toIntValue() ?: 1
            val order2 = hashMap2[comparisonKey]?.toIntValue() ?: 1
            return order1.compareTo(order2)
        }
    }


    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {

        mBinding?.run {

            // The binding is executed at once so its expressions are applied before the views are
            // changed below.
            setViewModel(this@ReportCategoryHolder.viewModel)
            executePendingBindings()

            var headerInfo: HeaderInfo? = null
            val appConfig = data.getAppConfig()


            // headerInfo stays null when the config is empty, which leaves search enabled and adds
            // no "All" tab.
            if (AndroidHelpers.isNotEmptyString(appConfig)) {
                headerInfo = parseHeaderInfo(context, appConfig)
            }

            // When columns or rows are empty, the tabs and list are skipped, but the search bar is
            // still set up below.
            if (AndroidHelpers.isNotEmptyList(data.columnsData) && AndroidHelpers.isNotEmptyList(
                    data.rowsData
                )
            ) {
                // groupRowsByCategory buckets the rows in a HashMap with no defined order.
                // Flattening and sorting by categoryOrder fixes the order, and regrouping into a
                // LinkedHashMap keeps it for the tabs.
                categoryDataMap = groupByCategory(flattenSortedByCategoryOrder(groupRowsByCategory(data)))

                val textInCategorySearch: Any? = reportFilters?.get("searchText")
                if (AndroidHelpers.isNotNull(textInCategorySearch)) {
                    mBinding!!.editText.setText(textInCategorySearch.toString())
                    // Moves the cursor to the end of the prefilled text.
                    editText.setSelection(editText.text.length)
                }
                val categoryList = arrayListOf<LinkedHashMap<String, Any>>()

                // Builds one tab entry per category, in categoryDataMap order.
                for (element in categoryDataMap) {
                    val dataMap = linkedMapOf<String, Any>()
                    dataMap["category"] = element.key
                    categoryList.add(dataMap)
                }

                // The "All" tab is put first only when there are at least two categories and the
                // header asks for it. A single category yields only its own tab.
                if (categoryDataMap.size > 1 && headerInfo != null && headerInfo.isAllCategoryTabRequired) {
                    val dataMap = linkedMapOf<String, Any>()
                    dataMap["category"] = "All"
                    categoryList.add(0, dataMap)
                }

                setupCategoryTabs(
                    headerInfo,
                    appConfig,
                    categoryList,
                    this@ReportCategoryHolder.viewModel,
                    resultList,
                    searchFilters,
                    reportFilters,
                    data
                )


                // Keeps the parent from intercepting touches so this list can scroll inside it
                val itemTouchListener: RecyclerView.OnItemTouchListener = CategoryTouchListener()
                suggestionList.addOnItemTouchListener(itemTouchListener)


                // The first list shows every category when the header wants an "All" tab.
                // Otherwise it shows only the first category, which matches the tab that
                // setupCategoryTabs marks as selected.
                var categoryMap = linkedMapOf<String, ArrayList<HashMap<String, Any>>>()
                if (headerInfo != null && headerInfo.isAllCategoryTabRequired) {
                    categoryMap = categoryDataMap

                } else {
                    val firstCategoryData = categoryDataMap[categoryList[0]["category"].toString()]
                    if (firstCategoryData != null) {
                        categoryMap[categoryList[0]["category"].toString()] = firstCategoryData
                    }
                }
                categoryDataAdapter = ReportAdapter(context, categoryMap, this@ReportCategoryHolder.viewModel,
                    ArrayList(categoryMap.keys), data
                )
                categoryDataAdapter?.setSearchFilters(searchFilters)
                categoryDataAdapter?.setReportFilters(reportFilters)

                suggestionList.layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL, false
                    )
                suggestionList.adapter = categoryDataAdapter

            }

            // Search is hidden only when a header exists and disables it. When there is no header
            // config, search stays enabled. root is the binding's search bar, not the item's root
            // view; a recycled holder shows it again.
            if (headerInfo != null && !headerInfo.isSearchEnabled) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                // Only non-empty text is reported to the listener; tapping with an empty field
                // does nothing.
                footer.setOnClickListener {
                    val searchText = editText.text.toString()
                    if (AndroidHelpers.isNotNull(categorySearchListener) && AndroidHelpers.isNotEmptyString(searchText)) {
                        categorySearchListener?.onResult(searchText as Object)
                    }
                }
                anchor.setOnClickListener {
                    // Clears the search field and reports an empty query
                    if (AndroidHelpers.isNotNull(categorySearchListener)) {
                        mBinding!!.editText.setText(null)
                        categorySearchListener?.onResult("" as Object)
                    }
                }
            }
        }
    }


    /**
     * Each setter stores its value and returns the holder, so the calls can be chained.
     */
    fun setButtonVisibilityCallback(buttonVisiblityCallBackListner: ViewStateCallback?): ReportCategoryHolder {
        buttonVisibilityCallback = buttonVisiblityCallBackListner
        return this
    }

    /**
     * This listener is read at click time, so it takes effect whenever it is set.
     */
    fun setCategorySearchListener(categorySearchListener: ResultListener?): ReportCategoryHolder {
        this.categorySearchListener = categorySearchListener
        return this
    }

    fun setRecyclerScrollListener(recyclerScrollListner: RecyclerScrollListener?): ReportCategoryHolder {
        recyclerScrollListener = recyclerScrollListner
        return this
    }

    /**
     * Read by bind when it builds adapters and again on each tab tap.
     */
    fun setSearchFilters(searchFilters: HashMap<String, ArrayList<Any>>?): ReportCategoryHolder {
        this.searchFilters = searchFilters
        return this
    }

    fun setReportFilters(reportFilters: HashMap<String, Any>?): ReportCategoryHolder {
        this.reportFilters = reportFilters
        return this
    }

    /**
     * Returns false so the RecyclerView still handles every event itself. On DOWN, MOVE and UP it
     * asks the direct parent not to intercept for the rest of the gesture.
     */
    class CategoryTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val action = e.action
            when (action) {
                MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> rv.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    companion object
}
