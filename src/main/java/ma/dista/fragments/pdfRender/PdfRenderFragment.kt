/*
 * Downloads a PDF from a URL given in the arguments, writes the bytes into the app cache and
 * renders that file in the binding's pdfView. newInstance puts the URL and secure flag in the
 * arguments but writes the file name into the companion. onCreateView reads these, falls back to a
 * name guessed from the URL when the stored one is blank, and starts loadPdf. Each non-null byte
 * payload replaces the cached file, reloads the view and goes to the share callback, and onDestroy
 * deletes the cached copy.
 */
package ma.dista.fragments.pdfRender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import mvp.base.BaseViewModel
import app.BR
import app.databinding.PdfViewBinding
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import java.util.HashMap
import download.DownloadFileUtil
import app.io.ImageFileUtils
import app.helpers.AndroidHelpers
import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment
import callbacks.FileReaderCallback
import app.viewmodel.ViewModelFactory
import java.io.File

class PdfRenderFragment : EventDialogFragment<PdfViewBinding, ViewModelFactory>(), PdfRenderListener {

    private lateinit var mBinding: PdfViewBinding
    private lateinit var viewModel: ViewModelFactory
    private var pdfFile: File? = null
    private var shareCallback: FileReaderCallback? = null
    companion object PdfRenderFactory {
        // Name of the cached copy of the downloaded document
        var pdfName = "document.pdf"

        fun newInstance(url: String?, pdfName: String, isPdfSecure: Boolean): PdfRenderFragment {
            val fragment = PdfRenderFragment()
            val args = Bundle()
            args.putBoolean("isPdfSecure", isPdfSecure)
            args.putString("url", url)
            this.pdfName = pdfName
            fragment.arguments = args
            return fragment
        }
    }

    private fun loadPdf(url: String, isFileSecure: Boolean?, viewModel: BaseViewModel<*>) {
        val fileDataObserver =
            DownloadFileUtil(url, isFileSecure, viewModel).getFileDataObserver()

        // Runs for each value the observer emits while this fragment is at least started, so a
        // repeated emission rewrites the same cache file.
        fileDataObserver.observe(this) { bytes: ByteArray? ->
            pdfFile = ImageFileUtils.writeToCache(bytes ?: return@observe, pdfName, requireContext())
            mBinding.pdfView
                .fromFile(pdfFile)
                .load()

            // The callback hears about the file only if setShareCallback ran before the bytes
            // arrived; the !! throws if writeToCache returned null.
            shareCallback?.onFileReady(pdfFile!!)
        }
    }

    override fun getDialogRequestCode(): Int = BR.viewModel

    override fun getScreenName(): String = "PDF_RENDER_FRAGMENT"

    override fun getLayoutId(): Int =
        R.layout.fragment_pdf_render

    override fun onActionClicked(view: View?, params: ActionParams?, data: Any?) {
        super.onActionClicked(view, params, data)
    }

    // The base class and PdfRenderListener both implement these; the base class forwards them to
    // the host screen.
    override fun onEvent(event: Event?) {
        // The qualifier is required because both supertypes supply a body; it selects
        // EventDialogFragment over the empty PdfRenderListener default.
        super<EventDialogFragment>.onEvent(event)
    }

    override fun onJobStarted(event: Event?, surveyForm: SurveyFormTable?, jobTable: JobTable?, statusInfo: JobStatusInfo?, data: HashMap<String, Any>) {
        super<EventDialogFragment>.onJobStarted(event, surveyForm, jobTable, statusInfo, data)
    }

    override fun onJobInfoUpdated(event: Event?, jobDetails: JobInfo?, statusInfo: JobStatusInfo?) {
        super<EventDialogFragment>.onJobInfoUpdated(event, jobDetails, statusInfo)
    }

    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, jobInfoResponse: ProcessorResponse<JobStatusDetails>?) {
        super<EventDialogFragment>.onJobStatusDetails(surveyFormTable, jobInfoResponse)
    }

    override fun createViewModel(): ViewModelFactory {
        // Scoped to the activity, so the same instance is shared with the host activity and any
        // other fragment there that asks for this class.
        return ViewModelProvider(requireActivity()).get(ViewModelFactory::class.java)
    }

    fun setShareCallback(shareCallback: FileReaderCallback) {
        this.shareCallback = shareCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = viewDataBinding

        viewModel = createViewModel()
        viewModel.attach(this)

        val documentUrl = arguments?.getString("url")
        // Null when there are no arguments; loadPdf receives it as a nullable Boolean.
        val isPdfSecure = arguments?.getBoolean("isPdfSecure", false)

        if (AndroidHelpers.isNullOrBlankString(pdfName)) {
            // Reached only when the name is blank, for example when newInstance got an empty
            // string; the guess is stored back into the shared companion field.
            pdfName = URLUtil.guessFileName(documentUrl, null, null)
        }

        // With no URL nothing is downloaded and the view stays empty.
        documentUrl?.let {
            loadPdf(it, isPdfSecure, viewModel)
        }

        return mBinding.root
    }
    override fun onDestroy() {
        // The cache check uses the current pdfName, while the delete uses pdfFile; if no download
        // finished, pdfFile is null and nothing is deleted.
        if (ImageFileUtils.existsInCache(pdfName, requireContext())) {
            // Delete the file if it exists
            pdfFile?.delete()
        }

        super.onDestroy()
    }
}
