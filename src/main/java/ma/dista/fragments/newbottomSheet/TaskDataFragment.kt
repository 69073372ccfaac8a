/*
 * Shows task data as a list of sections described by a view configuration. newInstance packs a
 * view-info key and a data map into arguments. In onActivityCreated the fragment picks up its
 * binding and the activity-scoped view model, registers itself as the listener, then calls
 * bindViewInfo. bindViewInfo looks up the key in the view model's configuration, applies its
 * properties to the recycler view and submits its section views to a paginated adapter. A blank
 * key shows a toast and finishes the host activity.
 */
package ma.dista.fragments.newbottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ViewConfigurator
import app.databinding.ListLayoutBinding
import app.helpers.AndroidHelpers
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import java.util.HashMap
import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment
import utils.BaseApplication
import views.CustomMapView
import taskdata.TaskDataListener
import taskdata.TaskDataViewModel

class TaskDataFragment : EventDialogFragment<ListLayoutBinding, TaskDataViewModel>(),
    TaskDataListener {

    /**
     * Assigned in onActivityCreated before bindViewInfo reads it.
     */
    private lateinit var mViewModel: TaskDataViewModel
    private lateinit var mBinding: ListLayoutBinding

    companion object Factory {
        /**
         * The argument keys written here must match those bindViewInfo reads back.
         */
        fun newInstance(viewInfoType: String?, taskDataMap: HashMap<String, Any>): TaskDataFragment {
            val fragment = TaskDataFragment()
            val args = Bundle()
            args.putString("viewInfoType", viewInfoType)
            args.putSerializable("ViewHashMap", taskDataMap)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments in bindViewInfo; it picks which configured view is shown.
     */
    private var viewInfoType: String? = null

    private fun bindViewInfo() {
        val responseHashMap = arguments?.getSerializable("ViewHashMap") as HashMap<String, Any>
        viewInfoType = arguments?.getString("viewInfoType")
        var viewInfo: ViewInfo? = null

        // A blank key finishes the activity, but the method still runs on with viewInfo null, so
        // the list is hidden and no adapter is set.
        if (AndroidHelpers.isNullOrBlankString(viewInfoType)) {
            Toast.makeText(context,
                BaseApplication.getLanguageValueFromKey("bottomSheetViewNotFound"), Toast.LENGTH_SHORT).show()
            activity?.finish()
        } else {
            // Resolves the key against the view model's configuration; an unknown key leaves
            // viewInfo null.
            viewInfo = mViewModel.getViewConfig().getViewInfoByKey(viewInfoType)
        }

        // Hidden when no view configuration was found.
        mBinding.recyclerView.visibility = viewInfo?.let { View.VISIBLE } ?: View.GONE
        viewInfo?.apply {
            ViewConfigurator.applyViewProperties(mBinding.recyclerView, this, responseHashMap, mViewModel)
            val sectionViewList = sectionViews

            // Set again from sectionViews, so a found view with no sections still leaves the list
            // hidden.
            mBinding.recyclerView.visibility = if (sectionViewList != null) View.VISIBLE else View.GONE
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false)
            mBinding.recyclerView.setHasFixedSize(false)
            // The adapter takes the same data map and view model given to applyViewProperties, so
            // sections bind against the same data.
            val taskDataAdapter = PaginatedSectionAdapter(context, responseHashMap, mViewModel)
            mBinding.recyclerView.adapter = taskDataAdapter
            taskDataAdapter.submitList(sectionViewList)
        }

    }

    override fun showMapLocation(customMapView: CustomMapView?, logo: AppCompatImageView?, coordinate: Coordinate?) {
        super.showMapLocation(customMapView, logo, coordinate)
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "TASK_DATA_FRAGMENT"
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_task_data
    }

    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) {
        super.onJobInfoUpdated(event, jobInfo, jobStatusInfo)
    }

    override fun getViewModel(): TaskDataViewModel {
        // Scoped to the activity, so fragments of the same activity share one TaskDataViewModel
        // instance.
        return ViewModelProvider(requireActivity()).get(TaskDataViewModel::class.java)
    }

    override fun onActionClicked(
        view: View?,
        actionParams: ActionParams?,
        responseHashMap: Any?
    ) {
        super.onActionClicked(view, actionParams, responseHashMap)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding and view model must be set before bindViewInfo, which reads both.
        mBinding = viewDataBinding
        mViewModel = getViewModel()
        mViewModel.also {
            // Registers this fragment to receive the view model's TaskDataListener callbacks.
            it.setListener(this)
        }
        bindViewInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = super.onCreateView(inflater, container, savedInstanceState)

}
