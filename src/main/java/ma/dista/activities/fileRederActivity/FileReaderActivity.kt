/*
 * Shows one file or web page inside this activity, choosing a viewer fragment from the
 * viewEventType extra. readIntentExtras copies the intent extras into fields, and onCreate then
 * sets the title and calls openViewer. openViewer matches PDF, AUDIO, VIDEO, IMAGE or viewWeb,
 * ignoring case, logs analytics for the first four, and replaces a container with the chosen
 * fragment. Any other type opens entityId as a URL instead. Viewer fragments call back into
 * showShareFragment once a file exists, which puts share buttons in the top container.
 */
package ma.dista.activities.fileRederActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.github.barteksc.pdfviewer.PDFView

import java.io.File

import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.fragments.audioPlayerView.AudioViewFragment
import ma.dista.fragments.imageView.ImageViewFragment
import ma.dista.fragments.pdfRender.PdfRenderFragment
import ma.dista.fragments.sharingButtonView.ShareButtonFragment
import ma.dista.fragments.videoView.VideoViewFragment
import ma.dista.fragments.viewWeb.WebViewFragment

import app.BR
import app.databinding.FrameContainerBinding2

import tracking.FileType
import tracking.ViewEventType

import utils.BaseApplication

import app.helpers.AndroidHelpers
import app.helpers.DialogHelper

import analytics.AnalyticsLogger
import analytics.NetworkUtils

import callbacks.FileReaderCallback
import reader.FileReaderViewModel

class FileReaderActivity : NavigationActivity<FrameContainerBinding2, FileReaderViewModel>(),
    FileReaderCallback {

    /**
     * Assigned in onCreate, so reading it before onCreate throws for an uninitialized lateinit.
     */
    lateinit var fileReaderViewModel: FileReaderViewModel
    private lateinit var binding: FrameContainerBinding2
    /**
     * When null, openViewer returns at once and no content is shown. Otherwise it is the item
     * handed to each viewer, or the URL in the fallback branch.
     */
    private var entityId: String? = null
    private var activityTitle: String = ""
    /**
     * These three flags are only forwarded to ShareButtonFragment.
     */
    private var disableShareButton = false
    private var enableContactButton = false
    private var customShare = false
    private var isPdfSecure = false
    /**
     * Set by the openViewer branch that matched; showShareFragment unwraps it with !!, so it must
     * be set before that callback arrives.
     */
    private var fileType: FileType? = null
    private var jobId: String = ""
    /**
     * Never assigned here, so the video branch passes null to the share fragment it builds.
     */
    private var file: File? = null
    private var showToolBar = false

    private var mobileNumber: String = ""
    private var message: String = ""
    private var viewEventType: String = ""
    private var fileName: String = ""
    private var emailSubject: String = ""
    private var emailId: String = ""

    /**
     * Compared in onActivityResult, where this.requestCode tells it apart from the method
     * parameter of the same name.
     */
    private val requestCode = 1001
    private var launchedFrom = ""

    private var tableId = ""
    private var datasetId = ""

    override fun getScreenName(): String = "PDF_RENDER_ACTIVITY"

    /**
     * @return view model id for binding (BR)
     */
    override fun getViewModelVariableId(): Int {
        return BR.fileRenderViewModel
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        entityId = intent.getStringExtra("entityIdFieldName")

        jobId = intent.getStringExtra("jobId") ?: ""
        // A missing extra defaults to "PDF", so the PDF viewer opens.
        viewEventType =
            intent.getStringExtra("viewEventType") ?: "PDF"
        activityTitle =
            intent.getStringExtra("activityTitle") ?: "PDF VIEWER"
        mobileNumber =
            intent.getStringExtra("mobileNumberFieldName")
                ?: ""
        // The guard keeps the empty default when the extra is absent or empty.
        if (!intent.getStringExtra("fileName").isNullOrEmpty()) {
            fileName = intent.getStringExtra("fileName") ?: ""
        }
        message = intent.getStringExtra("message") ?: ""
        emailSubject = intent.getStringExtra("subjectOfEmail") ?: ""
        emailId = intent.getStringExtra("emailIdFieldName") ?: ""
        // String.toBoolean is true only for "true", ignoring case, so "yes" or "1" give false.
        if (!intent.getStringExtra("disableShareButton").isNullOrEmpty())
            disableShareButton =
                intent.getStringExtra("disableShareButton").toBoolean()

        if (!intent.getStringExtra("enableContactButton").isNullOrEmpty())
            enableContactButton =
                intent.getStringExtra("enableContactButton").toBoolean()

        if (!intent.getStringExtra("customShare").isNullOrEmpty())
            customShare = intent.getStringExtra("customShare").toBoolean()

        if (!intent.getStringExtra("tableId").isNullOrEmpty())
            tableId = intent.getStringExtra("tableId").toString()

        if (!intent.getStringExtra("launchedFrom").isNullOrEmpty())
            launchedFrom = intent.getStringExtra("launchedFrom").toString()

        if (!intent.getStringExtra("datasetId").isNullOrEmpty())
            datasetId = intent.getStringExtra("datasetId").toString()

        // isPdfSecure is passed to the PDF, audio and video viewers alike.
        isPdfSecure = intent.getBooleanExtra("isPdfSecure", false)
        showToolBar = intent.getBooleanExtra("showToolBar", false)
    }

    /**
     * @return Layout resource Id
     */
    override fun getLayoutId(): Int = R.layout.activity_file_reader

    /**
     * @return View Model instance
     */
    override fun createViewModel(): FileReaderViewModel {
        // ViewModelProvider keeps one instance per activity store, so repeated calls return the
        // same view model.
        return ViewModelProvider(this, mViewModelFactory).get(FileReaderViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding()
        fileReaderViewModel = createViewModel()
        // Uses activityTitle, so the extras must already have been read; the default title is "PDF
        // VIEWER".
        setTitle(activityTitle)
        openViewer()
    }

    private fun openViewer() {
        if (entityId == null)
            return

        // Left unassigned here. Every branch that reaches the final replaceFragment sets all
        // three, and the fallback branch returns first.
        val fragment: Fragment
        val fragmentName: String
        val containerId: Int

        /**
         * Case for PDF
         * */
        if (viewEventType.equals("PDF", ignoreCase = true)) {
            // Check if PDFView class is available before using it
            try {
                // Touching the class forces it to load. If the PDF library is absent at runtime
                // this throws NoClassDefFoundError, and the alert's callback finishes the
                // activity.
                PDFView::class.simpleName
            } catch (e: NoClassDefFoundError) {
                AnalyticsLogger.logError("PDF view dependency not found")
                DialogHelper.showAlertWithCallback(this,
                    BaseApplication.getLanguageValueFromKey("alert"),
                    BaseApplication.getLanguageValueFromKey("pdfFeatureNotAvailable")
                ) { finish() }
                // Returns before fileType is set and before any analytics event is sent.
                return
            }

            fileType = FileType.PDF
            // The same VIEWED event is sent for PDF, audio, video and image. The viewWeb branch
            // sends none.
            AnalyticsLogger.sendAnalyticsEvent(
                FileType.PDF,
                ViewEventType.VIEWED, fileName,
                tableId, datasetId,
                launchedFrom,
                jobId)
            val pdfFragment = PdfRenderFragment.newInstance(entityId, fileName, isPdfSecure)
            // Lets the fragment call showShareFragment once it has a file to share.
            pdfFragment.setShareCallback(this)
            fragment = pdfFragment
            fragmentName = PdfRenderFragment.javaClass.simpleName
            // The viewer goes into buttonContainer, and the share fragment arrives later in
            // topContainer.
            containerId = binding.buttonContainer.id

        } else if (viewEventType.equals("AUDIO", ignoreCase = true)) {

            /**
             * Case for Audio
             * */
            fileType = FileType.AUDIO
            AnalyticsLogger.sendAnalyticsEvent(
                FileType.AUDIO,
                ViewEventType.VIEWED, fileName,
                tableId, datasetId,
                launchedFrom,
                jobId)
            fragment = AudioViewFragment.factory.newInstance(entityId, fileName, isPdfSecure)
            fragmentName = AudioViewFragment.factory.javaClass.simpleName
            containerId = binding.buttonContainer.id

        } else if (viewEventType.equals("VIDEO", ignoreCase = true)) {
            /**
             * Case for Video
             * */
            fileType = FileType.VIDEO
            AnalyticsLogger.sendAnalyticsEvent(
                FileType.VIDEO,
                ViewEventType.VIEWED, fileName,
                tableId, datasetId,
                launchedFrom,
                jobId)
            val videoFragment = VideoViewFragment.factory.newInstance(entityId, fileName, isPdfSecure)
            videoFragment.setShareCallback(this)
            // Unlike the other branches, video places its viewer directly here. The shared
            // replaceFragment at the end then puts the share fragment into topContainer.
            replaceFragment(
                binding.buttonContainer.id,
                videoFragment,
                VideoViewFragment.factory.javaClass.simpleName
            )

            // The share buttons are built now with a null file. A later showShareFragment call
            // replaces them with a version holding the real file.
            fragment = ShareButtonFragment.createFragment(
                jobId,
                launchedFrom,
                tableId,
                datasetId,
                fileName,
                fileType!!,
                file,
                entityId,
                customShare,
                disableShareButton,
                enableContactButton,
                message,
                emailSubject,
                mobileNumber,
                emailId,
                fileName,
                viewEventType
            )
            fragmentName = ShareButtonFragment.Companion.javaClass.simpleName
            containerId = binding.topContainer.id
        } else if (viewEventType.equals("IMAGE", ignoreCase = true)) {
            /**
             * Case for image
             * */
            fileType = FileType.IMAGE
            AnalyticsLogger.sendAnalyticsEvent(
                FileType.IMAGE,
                ViewEventType.VIEWED, fileName,
                tableId, datasetId,
                launchedFrom,
                jobId)
            val imageFragment = ImageViewFragment.newInstance(entityId)
            imageFragment.updateShareCallback(this)
            fragment = imageFragment
            fragmentName = ImageViewFragment.javaClass.simpleName
            containerId = binding.buttonContainer.id
        } else if (viewEventType.equals("viewWeb", ignoreCase = true)) {
            /**
             * Case for web view
             * */
            fileType = FileType.VIEW_WEB
            // showToolBar is used only by the web viewer.
            fragment = WebViewFragment.newInstance(entityId, showToolBar)
            fragmentName = WebViewFragment.Companion.javaClass.simpleName
            containerId = binding.buttonContainer.id
        } else {
            // Covers every other type, such as "DOC". The activity then stays open with empty
            // containers.
            if (AndroidHelpers.isNotNull(entityId))
                AndroidHelpers.openUrl(
                    this.applicationContext,
                    entityId
                )
            else
                Toast.makeText(this.applicationContext, "URL not found", Toast.LENGTH_LONG).show()

            return
        }

        // One replace for the chosen container, tagged with fragmentName.
        replaceFragment(containerId, fragment, fragmentName)
    }

    /**
     * Called by the viewer fragments through FileReaderCallback. It replaces whatever occupies
     * topContainer with share buttons bound to the received file.
     */
    override fun showShareFragment(file: File) {
        replaceFragment(
            binding.topContainer.id,
            ShareButtonFragment.createFragment(
                jobId,
                launchedFrom,
                tableId,
                datasetId,
                fileName,
                fileType!!,
                file,
                entityId,
                customShare,
                disableShareButton,
                enableContactButton,
                message,
                emailSubject,
                mobileNumber,
                emailId,
                fileName,
                viewEventType
            ),
            ShareButtonFragment.Companion.javaClass.simpleName
        )
    }

    /**
     * Only request 1001 is handled. On Android 11 and later, granted all-files access reruns
     * openViewer, which replaces the fragments and sends the VIEWED event again. Denied access
     * shows a toast and finishes the activity, and older versions do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == this.requestCode) {
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
                if (Environment.isExternalStorageManager()) {
                    openViewer()
                } else {
                    Toast.makeText(this, "please allow all media access permission", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }
}
