/*
 * Shows one search result's details by filling a configured list of sections with values from a
 * map passed in the intent. readIntentExtras stores the map first. onCreate then looks up the view
 * configuration in the session and shows either the header or the list, depending on whether a
 * configuration exists. It rewrites each section item's info text and image URL by using their
 * configured values as keys into the map, then hands the sections to a PaginatedSectionAdapter.
 */
package ma.dista.activities.searchEntity.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ViewConfigurator
import app.databinding.SectionsNoDataBindingBase
import viewmodel.base.SectionsViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity

class SearchEntityItemActivity : NavigationActivity<SectionsNoDataBindingBase, SectionsViewModel>(){

    companion object {

        @JvmField
        var extraEntityItemKey = "EXTRA_ENTITY_ITEM"

        private val TAG: String = SearchEntityItemActivity::class.java.simpleName
    }

    /**
     * Filled only by readIntentExtras and stays null when the extra is absent, so every lookup
     * below goes through a null map and yields null.
     */
    private var entityItemData: HashMap<String?, Any?>? = null
    override fun getScreenName(): String = "SEARCH_ENTITY_ITEM_SCREEN"

    override fun getViewModelVariableId(): Int = BR.viewModel

    override fun readIntentExtras() {
        super.readIntentExtras()
        entityItemData = intent.getSerializableExtra(extraEntityItemKey) as HashMap<String?, Any?>?
    }

    override fun getLayoutId(): Int = R.layout.activity_search_entity_item

    override fun createViewModel(): SectionsViewModel {
        return ViewModelProvider(this, viewModelFactory)[SectionsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Set title and enable back navigation
        setTitle(title ?: "Entity Item Details")
        setupBackNavigation()
        
        // ViewModelProvider returns the same SectionsViewModel for this activity on every call, so
        // the repeated createViewModel calls below all share one instance.
        val viewConfig = createViewModel().session.getViewInfoByKey(viewInfoType)

        // With no configuration only the header shows; with one, only the list shows.
        binding!!.header.visibility = if (viewConfig == null) View.VISIBLE else View.GONE

        binding!!.list.visibility = if (viewConfig != null) View.VISIBLE else View.GONE

        viewConfig?.apply {
            val viewItems = this.sectionViews as List<SectionView>
            ViewConfigurator.applyViewProperties(binding!!.list, this, null, createViewModel())
            binding!!.list.layoutManager = LinearLayoutManager(this@SearchEntityItemActivity, LinearLayoutManager.VERTICAL, false)
            binding!!.list.setHasFixedSize(false)

            val paginatedSectionAdapter = PaginatedSectionAdapter<Any>(this@SearchEntityItemActivity, null, createViewModel())
            this@SearchEntityItemActivity.binding!!.list.adapter = paginatedSectionAdapter
            
            viewItems.forEach {
                it.items.forEach { itemView ->
                    itemView.info?.apply {
                        // The configured text acts as a key: it is replaced by the value stored
                        // under that key in the entity map.
                        text = entityItemData?.get(itemView.info?.text).toString()
                    }
                    itemView.image?.apply {
                        // Likewise, the configured imageUrl names the map entry whose value
                        // becomes the image address.
                        this.imageUrl = entityItemData?.get(imageUrl).toString()
                    }
                }
            }

            // Submitted after the loop so the adapter receives the items with their entity values
            // already filled in.
            paginatedSectionAdapter.submitList(viewItems)

        }
    }
}
