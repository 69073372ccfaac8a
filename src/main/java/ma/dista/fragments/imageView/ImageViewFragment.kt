/*
 * Shows an image loaded from the URL in the fragment arguments and keeps a copy in the app cache
 * directory for sharing. onActivityCreated asks the activity-scoped BitmapViewModel to load the
 * bitmap into the bound view. Each emitted bitmap is written as PNG to a fixed cache file name.
 * notifyCacheFileReady then records that file and passes it to the share callback once
 * updateShareCallback has set one. onDestroy deletes the file.
 */
package ma.dista.fragments.imageView

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.bitmap.BitmapViewModel
import callbacks.FileReaderCallback
import app.databinding.ImageBinding
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment
import processors.coreProcessors.ProcessorResponse

class ImageViewFragment : EventDialogFragment<ImageBinding, BitmapViewModel>() {
    private val logTag = "AndroidHelpers"

    private lateinit var mBinding: ImageBinding
    private lateinit var viewModel: BitmapViewModel

    /**
     * Null until notifyCacheFileReady first runs, so onDestroy deletes nothing if no bitmap was
     * ever emitted.
     */
    private var cacheFile: File? = null
    lateinit var callBackForShareInstace: FileReaderCallback

    private fun isCacheFileReady() : Boolean {
        return cacheFile != null && cacheFile!!.exists()
    }


    override fun getRequestCode(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_view
    }

    override fun onJobStarted(
        event: Event,
        surveyFormTable: SurveyFormTable,
        jobTable: JobTable,
        jobStatusInfo: JobStatusInfo,
        details: HashMap<String, Any>,
    ) {
        TODO("Not yet implemented")
    }

    override fun onJobInfoUpdated(
        event: Event,
        jobInfo: JobInfo,
        jobStatusInfo: JobStatusInfo,
    ) {
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable,
        stateDetails: ProcessorResponse<JobStatusDetails>,
    ) {
        TODO("Not yet implemented")
    }

    override fun onEvent(event: Event) {
        TODO("Not yet implemented")
    }

    override fun createViewModel(): BitmapViewModel {
         // Scoped to the activity, so fragments of one activity share a single BitmapViewModel.
         return ViewModelProvider(requireActivity()).get(BitmapViewModel::class.java)
    }

    fun notifyCacheFileReady() {
        cacheFile = File(context?.cacheDir, imageFileName)
        // callBackForShareInstace is lateinit, so the call is skipped until updateShareCallback
        // has run.
        if (this::callBackForShareInstace.isInitialized && cacheFile != null) {
            callBackForShareInstace.onFileReady(cacheFile!!)
        }
    }

    fun updateShareCallback(callBackForShareInstace: FileReaderCallback) {
        this.callBackForShareInstace = callBackForShareInstace
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must exist before setNavigator and loadBitmap run, and loadBitmap needs
        // the ImageBinding's image view.
        viewModel = createViewModel()
        mBinding = viewDataBinding as ImageBinding
        viewModel.setNavigator(this)
        // A missing argument becomes the text "null" through toString on the nullable string.
        val url = arguments?.getString(ARG_URL).toString()
        // Bound to this fragment's lifecycle, so every bitmap emitted while it is active rewrites
        // the same cache file.
        viewModel.loadBitmap(mBinding.image, url).observe(this, object : Observer<Bitmap?> {
            override fun onChanged(bmp: Bitmap?) {
                try {
                    val fos = FileOutputStream(
                        File(
                            context?.cacheDir,
                            imageFileName
                        )
                    )

                    // A null bitmap skips compression and leaves the just-opened file empty.
                    // Android ignores the quality value for PNG.
                    bmp?.compress(Bitmap.CompressFormat.PNG, 90, fos)

                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    AppLogger.log(logTag, "IOException while trying to write file for sharing: " + e.message)
                }

                // Placed outside the try, so it runs whether or not the write succeeded.
                notifyCacheFileReady()
            }

        })
    }

    override fun onDestroy() {
        if (isCacheFileReady()) {
            cacheFile!!.delete() // delete the cached image file
        }
        super.onDestroy()
    }

    companion object {
        val ARG_URL = "url"
        /**
         * Shared by every instance, so all fragments write and delete the same cache path. Only
         * this class can change it.
         */
        var imageFileName = "image.jpg"
            private set

        /**
         * url may be null. It is stored under ARG_URL and read back in onActivityCreated.
         */
        fun newInstance(url: String?): ImageViewFragment {
            val fragment = ImageViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            fragment.setArguments(args)
            return fragment
        }
    }
}
