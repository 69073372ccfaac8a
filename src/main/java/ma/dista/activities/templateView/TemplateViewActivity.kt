package ma.dista.activities.templateView

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ReportingViewUtils
import app.databinding.SectionsBinding3
import app.viewmodel5.JobViewModel
import base.activities.BaseActivity
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import ma.dista.R

/**
 * Shows the view configured under the "viewInfoName" extra for one template; the "templateId"
 * extra is handed to the sections as their templateId value.
 */
class TemplateViewActivity : BaseActivity<SectionsBinding3, JobViewModel>() {

    private lateinit var viewModel: JobViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_template_view
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): JobViewModel {
        viewModel = ViewModelProvider(this, viewModelFactory)[JobViewModel::class.java]
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val values = HashMap<String, Any>()
        intent.getStringExtra("templateId")?.let { values["templateId"] = it }
        val viewInfo = intent.getStringExtra("viewInfoName")?.let { viewModel.sharedPref.getViewInfoByKey(it) }
        val sections = ArrayList<SectionView>()
        viewInfo?.sectionViews?.forEach { sections.add(ReportingViewUtils.withValues(it, values)) }

        // The layout is an empty column; the list is added to it here.
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = PaginatedSectionAdapter<HashMap<String, Any>>(this, values, viewModel)
        recyclerView.adapter = adapter
        (binding.root as LinearLayout).addView(
            recyclerView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        adapter.submitList(sections)
    }
}
