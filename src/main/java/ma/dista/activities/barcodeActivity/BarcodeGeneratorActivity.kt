/*
 * Shows a payment barcode screen. Payment details are read from the intent extras into a
 * PaymentInputs and passed to a BarcodeGeneratorFragment placed in the container. When a view
 * configuration is found for the screen, its sections fill a vertical RecyclerView through a
 * PaginatedSectionAdapter. onCreate relies on paymentInputs and viewInfo, which only
 * readIntentExtras sets, so readIntentExtras has to run before onCreate builds the fragment and
 * the list.
 */
package ma.dista.activities.barcodeActivity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ViewConfigurator
import app.databinding.RecyclerContainerBinding
import app.helpers.AndroidHelpers
import utils.CommonUtils
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.backend.paymentAPI.PaymentInputs
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import app.factory.BarcodeGeneratorViewModel
import java.util.HashMap
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.fragments.barcode.BarcodeGeneratorFragment

class BarcodeGeneratorActivity :
    NavigationActivity<RecyclerContainerBinding, BarcodeGeneratorViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.barcode_generator_activity
    }

    override fun getViewModelVariableId(): Int {
        return BR.barcodeGeneratorViewModel
    }

    override fun createViewModel(): BarcodeGeneratorViewModel {
        return ViewModelProvider(this).get(
            BarcodeGeneratorViewModel::class.java
        )
    }

    override fun getScreenName(): String {
        return "BARCODE_GENERATOR_VIEW"
    }

    /**
     * Stays null unless the intent carries an amount that CommonUtils.isValidNumber accepts.
     */
    private var paymentInputs: PaymentInputs? = null
    /**
     * Config for the list below the fragment; when it is null, onCreate skips the whole list
     * setup.
     */
    private var viewInfo: ViewInfo? = null
    private var viewData: Any? = null

    override fun onJobStarted(
        selectedEvent: Event?,
        surveyForm: SurveyFormTable?,
        selectedJob: JobTable?,
        selectedJobStatusInfo: JobStatusInfo?,
        viewHashMap: HashMap<String, Any>?
    ) {
        TODO("Not yet implemented")
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        val extras = intent.extras
        val activityUpEnabled = extras?.getString("activityUpEnabled")
        // upEnabled becomes true only for a boolean string such as "true"; a missing extra or any
        // other text gives false.
        upEnabled = if (AndroidHelpers.isBooleanString(activityUpEnabled)) activityUpEnabled.toBoolean() else false
        // Bundle.getLong returns 0 for a missing key, so an absent job_id or assetId reaches
        // PaymentInputs as 0 rather than null.
        val jobId = extras?.getLong("job_id")
        val assetId = extras?.getLong("assetId")
        val paymentProvider = extras?.getString("paymentProvider")
        val paymentEvent = extras?.getString("paymentEvent")
        val entityName = extras?.getString("entityName")
        val paymentAmount = extras?.getString("paymentAmount")
        if (CommonUtils.isValidNumber(paymentAmount)) {
            // The amount is scaled to hundredths, so an extra of "12" becomes 1200.
            val amount = paymentAmount?.toLong()!! * 100
            paymentInputs = PaymentInputs(paymentProvider, paymentEvent, jobId, entityName, amount, assetId)
        }
        // A missing or invalid amount leaves paymentInputs null, so the user sees the
        // invalidPaymentInputs message and is sent back.
        if (AndroidHelpers.isNull(paymentInputs))
        {
            Toast.makeText(this, getLocalizedString("invalidPaymentInputs"), Toast.LENGTH_LONG).show()
            onBackPressed()
        }
        // Empty or missing values fall back to fixed defaults, so the config lookup below always
        // gets a key.
        viewInfoType = if (CommonUtils.isNullOrEmpty(viewInfoType)) "BARCODE_GENERATOR_SCREEN_VIEW" else viewInfoType
        title = if (CommonUtils.isNullOrEmpty(title)) "BarcodeGeneratorActivity" else title
        viewInfo = viewConfigPref?.getViewInfoByKey(viewInfoType)
        viewInfo = if (!AndroidHelpers.isNull(viewInfo))
            viewInfo
        else
            null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on first creation, which avoids stacking two copies.
        if (savedInstanceState == null) {
            replaceFragment(
                binding!!.container.id,
                BarcodeGeneratorFragment.newInstance(paymentInputs, "BARCODE_GENERATOR_VIEW"),
                "BarcodeGeneratorFragment"
            )
        }
        binding?.recyclerView?.visibility = View.VISIBLE
        if (viewInfo != null) {
            // ViewModelProvider returns the model already scoped to this activity, so the list and
            // the screen share one view model.
            ViewConfigurator.applyViewProperties(
                binding?.recyclerView,
                viewInfo,
                viewData,
                createViewModel()
            )
            val sectionViews: List<SectionView> = viewInfo!!.sectionViews
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(application, RecyclerView.VERTICAL, false)
            binding?.recyclerView?.setHasFixedSize(false)
            // The adapter gets one entry per configured SectionView, in config order.
            val paginatedSectionAdapter = PaginatedSectionAdapter(application, viewData, createViewModel())
            binding?.recyclerView?.adapter = paginatedSectionAdapter
            paginatedSectionAdapter.submitList(sectionViews)
        }
    }

}
