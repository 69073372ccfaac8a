package ma.dista.fragments.pdfRender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import app.databinding.PdfViewBinding
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import download.DownloadFileUtil
import app.io.ImageFileUtils
import app.helpers.AndroidHelpers
import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment
import share.FileReaderCallback
import viewmodels.ViewModelFactory
import java.io.File

class PdfRenderFragment : EventDialogFragment<PdfViewBinding, ViewModelFactory>(), PdfRenderListener {

    private lateinit var mBinding: PdfViewBinding
    private lateinit var viewModel: ViewModelFactory
    private var pdfFile: File? = null
    private var shareCallback: FileReaderCallback? = null
    /**
     * pdfName is shared by every instance, so the last newInstance call decides the cache file
     * name for all of them.
     */
    companion object PdfRenderFactory {
        // Name of the cached copy of the downloaded document
        var pdfName = "document.pdf"

        fun newInstance(url: String?, pdfName: String, isPdfSecure: Boolean): PdfRenderFragment {
            val f = PdfRenderFragment()
            val args = Bundle()
            args.putBoolean("isPdfSecure", isPdfSecure)
            args.putString("url", url)
            // Sets the shared name instead of storing it in the arguments, so it is not restored
            // with the fragment.
            this.pdfName = pdfName
            f.arguments = args
            return f
        }
    }

    private fun loadPdf(url: String, isFileSecure: Boolean?, viewModel: BaseViewModel<*>) {
        val fileDataObserver =
            DownloadFileUtil(url, isFileSecure, viewModel).fileDataObserver

        // Every delivered byte array overwrites the same cache file, then renders it and hands it
        // to the share callback.
        fileDataObserver.observe(this) { bytes: ByteArray ->
            pdfFile = ImageFileUtils.writeToCache(bytes, pdfName, requireContext())
            mBinding.pdfView
                .B(pdfFile)
                .f()

            shareCallback?.onFileReady(pdfFile!!)
        }
    }

    override fun getDialogRequestCode(): Int = 124

    override fun getScreenName(): String = "PDF_RENDER_FRAGMENT"

    override fun getLayoutId(): Int =
        R.layout.fragment_pdf_render

    override fun onActionPerformed(view: View?, params: ActionParams?, data: Any?) {
        super.onActionPerformed(view, params, data)
    }

    override fun createViewModel(): ViewModelFactory {
        return ViewModelProvider(requireActivity()).get(ViewModelFactory::class.java)
    }

    fun setShareCallback(callBackForShareInstace: FileReaderCallback) {
        this.shareCallback = callBackForShareInstace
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
        val isPdfSecure = arguments?.getBoolean("isPdfSecure", false)

        // Falls back to a name derived from the URL only when the shared name is null or blank.
        if (AndroidHelpers.isNullOrBlankString(pdfName)) {
            pdfName = AndroidHelpers.getMediaFileNameFromUrl(documentUrl)
        }

        // With no "url" argument nothing is downloaded and the view stays empty.
        documentUrl?.let {
            loadPdf(it, isPdfSecure, viewModel)
        }

        return mBinding.root
    }
    override fun onDestroy() {
        // Checks the cache by name but deletes pdfFile, which is null if no download ever
        // completed.
        if (ImageFileUtils.existsInCache(pdfName, requireContext())) {
            // Delete the file if it exists
            pdfFile?.delete()
        }

        super.onDestroy()
    }
}
