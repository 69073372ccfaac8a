/*
 * Hosts the job status history screen. It reads the job id, view type and title from the launching
 * intent, filling in defaults, then places a JobStatusHistoryFragment for that job into the
 * binding's frame container. A missing job id shows a toast and leaves the screen.
 */
package ma.dista.jobs.jobStatusHistory

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.databinding.FrameBindingBase
import app.helpers.AndroidHelpers
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import app.jobstatus.FrameContent

class JobStatusHistoryActivity : NavigationActivity<FrameBindingBase, FrameContent>() {

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "JOB_STATUS_HISTORY_SCREEN"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_job_status_history
    }

    override fun createViewModel(): FrameContent {
        return ViewModelProvider(this).get(FrameContent::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentContainer = binding!!.frame.id
        // The fragment receives jobId and viewInfoType through its arguments. A null jobId is
        // simply not written into the bundle.
        replaceFragment(fragmentContainer, JobStatusHistoryFragment.createInstance(jobId, viewInfoType), "JobStatusHistoryFragment")
    }
    private var jobId: Long? = null

    override fun readIntentExtras() {
        super.readIntentExtras()
        viewInfoType = if (AndroidHelpers.isNullOrBlankString(viewInfoType)) {
            "JOB_STATUS_HISTORY"
        } else {
            viewInfoType
        }

        title = if (AndroidHelpers.isNullOrBlankString(title)) "Status History" else title

        // Bundle.getLong returns 0 for a missing key, so this is null only when the intent has no
        // extras at all. A 0 id passes here and is rejected later by the fragment.
        jobId = intent.extras?.getLong("job_id")
        if (AndroidHelpers.isNull(jobId)) {
            Toast.makeText(this, utils.BaseApplication.getLanguageValueFromKey("invalidJobId"), Toast.LENGTH_LONG).show()
            onBackPressed()
        }
    }

    companion object
}
