package ma.dista.activities.additionaldetailsview

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.databinding.JobStatusBinding
import app.viewmodel5.JobViewModel
import base.activities.BaseActivity
import ma.dista.R
import ma.dista.fragments.additionaldetailsview.AdditionDetailsFragment

/**
 * Shows one record's details (the "ViewHashMap" extra) in its container; the view model is shared
 * with the fragments it hosts.
 */
class AdditionalDetailsActivity : BaseActivity<JobStatusBinding, JobViewModel>() {

    lateinit var viewModel: JobViewModel
        private set

    override fun getLayoutId(): Int {
        return R.layout.additional_details_activity
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): JobViewModel {
        viewModel = ViewModelProvider(this, viewModelFactory)[JobViewModel::class.java]
        return viewModel
    }

    fun getDetailsViewModel(): JobViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val fragment = AdditionDetailsFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("ViewHashMap", intent.getSerializableExtra("ViewHashMap"))
            putString("viewInfoType", intent.getStringExtra("viewInfoType"))
            putString("entityIdFieldName", intent.getStringExtra("entityIdFieldName"))
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.flTaskDataContainerBottomSheet.id, fragment, AdditionDetailsFragment::class.java.simpleName)
            .commit()
    }
}
