/*
 * Requests a payment for a job and shows the answer as a configured section list, a countdown and
 * a QR code bitmap. onActivityCreated reads the payment input and view key from the fragment
 * arguments and looks up the view settings in shared preferences. It then watches job data to
 * rename fields and calls requestPayment. Each payment response goes to showPaymentResult, which
 * hands any QR text to showQrCode. The view model is scoped to the activity, so any fragment that
 * asks the same activity for BarcodeViewModel gets this same instance and state.
 */
package ma.dista.fragments.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragments.BaseFragment
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.backend.jobsAPI.models.JobDetails
import dataRepository.backend.paymentAPI.PaymentInputs
import dataRepository.backend.paymentAPI.PaymentOutputs
import dataRepository.database.models.JobTable
import dataRepository.preferences.ISharedPref
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import ma.dista.R
import barcode.BarcodeViewModel
import app.BR
import app.databinding.BarcodeScanBinding
import app.config.ViewConfigurator
import app.callback2.PaginatedSectionAdapter
import vo.AgeCalculator
import barcode.BarcodeEncoder
import app.helpers.AndroidHelpers

class BarcodeGeneratorFragment : BaseFragment<BarcodeScanBinding, BarcodeViewModel>() {


    override fun getLayoutResId(): Int
        = R.layout.barcode_generator_fragment

    override fun getViewModel(): BarcodeViewModel
        = ViewModelProvider(requireActivity()).get(BarcodeViewModel::class.java)

    override fun getBindingVariable(): Int
        = BR.barcodeGeneratorFragmentViewModel

    lateinit var viewInfoType: String

    private var viewInfo: ViewInfo? = null

    private var pendingInput: Any? = null
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
    }

    lateinit var sharedPref: ISharedPref
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the argument is absent this default key selects which view settings are read from
        // shared preferences.
        viewInfoType = arguments?.getString("viewInfoType") ?: "BARCODE_GENERATOR_VIEW"
        sharedPref = viewModel.getSharedPref()
        viewInfo = sharedPref.getViewInfoByKey(viewInfoType)

        viewInfo = if (AndroidHelpers.isNull(viewInfo)) null else viewInfo

        // newInstance may be passed null: a missing argument reaches the error branch below.
        val paymentInputs = arguments?.getSerializable("PAYMENT_INPUT") as PaymentInputs?
        if (paymentInputs != null) {
            // load the job details to update the field display names
            // using the section list
            paymentInputs.entityId?.toLong()?.also { id ->
                val liveData = viewModel.getJobTable(id)
                // Makes sure the fallback getJobDetails observer is attached at most once, even
                // when the job table emits many times without parsed details.
                var detailsObserved = false
                // Observers are bound to the fragment view lifecycle and are removed with the view.
                liveData?.observe(viewLifecycleOwner, { jobTable: JobTable ->
                    jobTable.jobDetailsObject?.also { details ->
                        viewModel.updateFieldNames(sharedPref.getFieldNameInfo(details.sectionList))
                    } ?: run {
                        if (!detailsObserved) {
                            detailsObserved = true
                            viewModel.getJobDetails(id)?.observe(viewLifecycleOwner, { details: JobDetails ->
                                viewModel.updateFieldNames(
                                    sharedPref.getFieldNameInfo(details.sectionList)
                                )
                            })
                        }
                    }
                })
            }

            // Tapping the search icon sends the same inputs again, so each tap replaces the
            // earlier result observer in requestPayment.
            binding?.searchIcon?.setOnClickListener {
                requestPayment(paymentInputs)
            }
            requestPayment(paymentInputs)

        } else {
            onError("Invalid PaymentInputs")
        }

    }

    /**
     * Every value the returned LiveData emits, null included, goes straight to showPaymentResult.
     */
    fun requestPayment(paymentInputs: PaymentInputs) {
        val liveData = viewModel.requestPayment(paymentInputs)
        // Each refresh replaces the earlier observer; it is bound to the fragment view lifecycle.
        liveData.removeObservers(viewLifecycleOwner)
        liveData.observe(viewLifecycleOwner, Observer { output ->
            showPaymentResult(output)
        })

    }

    /**
     * The list and countdown are set up only when view settings were found. An error is reported
     * when the code is not SUCCESS (compared ignoring case, so "success" passes), or when it is
     * SUCCESS but the QR text is blank. Any non-null QR text is still drawn, even after an error.
     */
    private fun showPaymentResult(output: PaymentOutputs?) {
        binding?.resultList?.visibility = View.VISIBLE
        viewInfo?.also { viewInfo ->
            ViewConfigurator.applyViewProperties(binding?.resultList, viewInfo, pendingInput, viewModel)
            val sectionViews = viewInfo.sectionViews
            // A null section list hides the result list, even though the list was made visible
            // just above.
            binding?.resultList?.visibility =
                if (sectionViews == null) View.GONE else View.VISIBLE

            // init list
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding?.resultList?.layoutManager = layoutManager
            binding?.resultList?.setHasFixedSize(false)
            // A new adapter is built for each response, so the list never mixes sections from an
            // earlier result.
            val adapter = PaginatedSectionAdapter(context, pendingInput, viewModel)

            // init adapter
            binding?.resultList?.adapter = adapter
            adapter.submitList(sectionViews)
            val paymentQRCodeDuration = viewInfo.paymentQRCodeDuration
            // With no configured duration the countdown gets 2 * 60000 = 120000.
            AgeCalculator.startCountdown(true, null, binding?.emptyText, binding?.searchIcon,
                if (AndroidHelpers.isNotNull(paymentQRCodeDuration)) paymentQRCodeDuration!! else (2 * 60000))
        }

        if ("SUCCESS".equals(output?.code, ignoreCase = true)) {
            if (output?.qrString.isNullOrBlank()) {
                onError(output?.message)
            }

        } else {
            onError(output?.message)
        }

        // The QR bitmap is drawn into the view bound as clearButton.
        val imageView = binding?.clearButton
        output?.qrString?.also { qrString ->
            showQrCode(imageView, qrString)
        }

    }


    /**
     * The QR code's side is three quarters of the smaller screen dimension. For example, a 1080 by
     * 1920 screen gives 1080 * 3 / 4 = 810 pixels. If encoding fails, the stack trace is printed
     * and the image view is left unchanged.
     */
    fun showQrCode(imageView: ImageView?, qrInputText: String) {
        val manager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?

        val display = manager!!.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        var smallerDimension = if (width < height) width else height
        // Multiplying before dividing keeps integer precision. Dividing first would round 1080 / 4
        // down before scaling, which costs pixels on sizes not divisible by 4.
        smallerDimension = smallerDimension * 3 / 4
        val qrCodeEncoder = BarcodeEncoder(
            qrInputText, null, "TEXT_TYPE",
            BarcodeFormat.QR_CODE.toString(), smallerDimension
        )
        val bitmap: Bitmap?
        try {
            bitmap = qrCodeEncoder.encode()
            imageView?.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * viewInfoType is always stored, so the default key in onActivityCreated applies only when
         * the arguments come from somewhere else.
         */
        fun newInstance(
                paymentInputs: PaymentInputs?,
                viewInfoType: String)
                : BarcodeGeneratorFragment {
            val fragment = BarcodeGeneratorFragment()
            val bundle = Bundle()
            if (paymentInputs != null) {
                bundle.putSerializable("PAYMENT_INPUT", paymentInputs)
            }

            bundle.putString("viewInfoType", viewInfoType)
            fragment.arguments = bundle

            return fragment
        }
    }

}
