/*
 * Shows the survey forms still waiting to sync. It binds a SurveyFormsAdapter to the layout's list
 * and passes each list that the view model's getSurveyFormsToSync emits to that adapter.
 */
package ma.dista.activities.poi.syncStatus

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.databinding.ItemListBinding
import app.survey.SurveyFormsAdapter
import ma.dista.activities.poi.surveyForms.SurveyFormsViewModel
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity

class SyncStatusActivity : NavigationActivity<ItemListBinding, SurveyFormsViewModel>() {

    override fun getScreenName(): String {
        return "SYNC_STATUS_SCREEN"
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sync_status
    }

    override fun createViewModel(): SurveyFormsViewModel {
        // ViewModelProvider scoped to this activity caches the view model. Repeated calls,
        // including the one in onCreate, return one instance that survives configuration changes.
        return ViewModelProvider(this, mViewModelFactory)[SurveyFormsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(title)

        val adapter = SurveyFormsAdapter(this)
        binding.list.adapter = adapter

        // The observation is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        createViewModel().getSurveyFormsToSync().observe(this) { list ->
            adapter.setSurveyForms(list)
        }
    }

    companion object
}
