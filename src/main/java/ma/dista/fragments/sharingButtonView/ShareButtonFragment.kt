/*
 * Shows share panels for one file or link and runs the share when a panel is tapped.
 * createFragment packs the job, table, file path, URL and text fields into the arguments bundle
 * and also sets the companion fields; onCreateView reads the bundle back, tints the icons and
 * wires the top panel to a WhatsApp chat and the left panel to a share chosen by media type. The
 * share by type either opens a system chooser or, for custom share, hands the arguments to
 * BottomSheetActivity through startShareIntent. The companion fields belong to the class rather
 * than to one panel, so the panel created or tapped last decides their values. Job and map
 * callbacks go either to MapActionHelper or to the ShareButtonCallbacks defaults.
 */
package ma.dista.fragments.sharingButtonView

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.config.MapActionHelper
import app.databinding.FragmentShareButtonViewBinding
import app.helpers.AndroidHelpers
import base.fragments.BaseFragment
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import java.io.File
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import ma.dista.R
import ma.dista.activities.bottomSheet.BottomSheetActivity
import processors.coreProcessors.ProcessorResponse
import tracking.FileType
import tracking.SharedBy
import tracking.ViewEventType
import theme.ColorHelper
import utils.BaseApplication
import views.CustomMapView
import viewmodel.CalendarFragmentListener

class ShareButtonFragment : BaseFragment<FragmentShareButtonViewBinding, CalendarFragmentListener>(),
    ShareButtonCallbacks {
    /**
     * Assigned in onCreateView from the base class binding, so reading it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentShareButtonViewBinding
    private lateinit var viewModel: CalendarFragmentListener
    private var imageFile: File? = null


    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance;
     * requireActivity throws if the fragment is not attached.
     */
    override fun createViewModel(): CalendarFragmentListener {
        return ViewModelProvider(requireActivity())[CalendarFragmentListener::class.java]
    }

    /**
     * Returns the data binding id of the layout's viewModel variable.
     */
    override fun getRequestCode() = BR.viewModel

    companion object {
        /**
         * The content type of the share panel tapped last (or created last): each panel keeps its
         * own in its arguments and sets it here on a tap, for the share paths, its own and the
         * bottom sheet's, that assert it non-null with !!.
         */
        var contentType: FileType? = null
        /**
         * The file given to the latest createFragment call; each panel reads its own file back
         * from its "filePath" argument.
         */
        var cachedFile: File? = null
        /**
         * Overwritten with pdfName on every createFragment call; when that leaves it empty,
         * onCreateView replaces it with the last path segment of the URL argument, so a URL ending
         * in "docs/report.pdf" gives "report.pdf".
         */
        var defaultFileName: String = "document.mp4"
        /**
         * Shared bundle key: createFragment writes the URL under it, onCreateView reads it, and
         * startShareIntent passes it on as "documentURL".
         */
        val urlKey = "url"
        /**
         * The Ref holders belong to onCreateView and are refilled on every tap. The analytics
         * event is sent before the number is checked, so the non-null assertions on contentType,
         * tableId, launchedFrom and jobId throw before any chat is opened when one of them is
         * missing.
         */
        private fun shareViaWhatsApp(
            shareButtonFragment: ShareButtonFragment,
            fileName: String,
            tableId: Ref.ObjectRef<String?>,
            dataSetId: String,
            launchedFrom: String?,
            jobId: String?,
            mobileNumber: String?,
            expression: Ref.ObjectRef<String?>,
            pattern: Ref.ObjectRef<Pattern?>,
            matcher: Ref.ObjectRef<Matcher?>,
            message: String?, view: View
        ) {
            // Casts the fragment's context to Activity, so this needs the fragment to be attached
            // to an activity.
            if (AndroidHelpers.isPackageInstalled(
                    "com.whatsapp",
                    shareButtonFragment.context as Activity
                )
            ) {
                AnalyticsLogger.sendAnalyticsEvent(
                    contentType!!,
                    ViewEventType.MESSAGED,
                    fileName,
                    tableId.element!!,
                    dataSetId,
                    launchedFrom!!,
                    jobId!!,
                    SharedBy.WHATSAPP,
                    mobileNumber
                )
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "text/plain"
                val chatIntent = Intent(Intent.ACTION_VIEW)
                // International number: leading "+", country code, then up to 14 digits
                expression.element =
                    "\\+(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|4[987654310]|3[9643210]|2[70]|7|1)\\d{1,14}$"

                pattern.element = Pattern.compile(
                    expression.element,
                    Pattern.CASE_INSENSITIVE
                )
                // Example: "+15550100" matches, since "1" is taken as the country code and
                // "5550100" supplies the 7 trailing digits; "5550100" without the plus fails.
                matcher.element = pattern.element?.matcher(mobileNumber)

                // Only a matcher that exists and fails shows the toast; a match shows nothing.
                if (matcher.element?.matches() == false) {
                    Toast.makeText(
                        shareButtonFragment.context,
                        BaseApplication.getLanguageValueFromKey("Invalid mobile number or empty!!"),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // The number and message go into the phone and text query parameters as given, and
                // the link is opened with ACTION_VIEW.
                val url =
                    "https://api.whatsapp.com/send?phone=$mobileNumber&text=$message "
                chatIntent.data =
                    Uri.parse(url)
                (shareButtonFragment.context as Activity).startActivity(chatIntent)
            } else
                Toast.makeText(
                    shareButtonFragment.context,
                    BaseApplication.getLanguageValueFromKey("Whats App not installed"),
                    Toast.LENGTH_LONG
                ).show()
        }


        /**
         * Every nullable string is stored with toString, so a null tableId, datasetId, fileName or
         * launchedFrom becomes the text "null", while jobId is stored as is and stays null.
         * Booleans are stored as "true" or "false" strings and read back with toBoolean. The call
         * also overwrites the companion contentType, cachedFile and defaultFileName for all
         * panels.
         */
        fun createFragment(
            jobId: String?,
            sharedFromPlace: String?,
            tableId: String?,
            dataSetId: String?,
            fileName: String?,
            contentType: FileType,
            file: File?,
            url: String?,
            customShare: Boolean,
            disableShareButton: Boolean,
            addContactButton: Boolean,
            message: String,
            subjectOfEmail: String,
            mobileNumberFieldName: String,
            emailIdFieldName: String,
            pdfName: String,
            mediaType: String
        ): ShareButtonFragment {
            val fragment = ShareButtonFragment()
            val args = Bundle()
            cachedFile = file
            args.putString("jobId", jobId)
            args.putString("launchedFrom", sharedFromPlace.toString())
            args.putString("tableId", tableId.toString())
            args.putString("datasetId", dataSetId.toString())
            args.putString("fileName", fileName.toString())
            // Qualified with this because the parameter of the same name shadows the companion
            // property.
            this.contentType = contentType
            args.putSerializable("contentType", contentType)
            // onCreateView reads the file back from this path, so each panel shares its own file,
            // also after the process is recreated.
            args.putString("filePath", file?.path)
            args.putString(urlKey, url)
            // Read back with toBoolean, which gives true only for "true" in any letter case; a
            // missing key gives false.
            args.putString("customShare", customShare.toString())
            args.putString("disableShareButton", disableShareButton.toString())
            args.putString("enableContactButton", addContactButton.toString())
            // An empty pdfName lets onCreateView derive the name from the URL instead.
            defaultFileName = pdfName
            args.putString("message", message)
            args.putString("subjectOfEmail", subjectOfEmail)
            args.putString("mobileNumberFieldName", mobileNumberFieldName)
            args.putString("emailIdFieldName", emailIdFieldName)
            // The media type is stored under "viewEventType" and picks the branch in shareByType.
            args.putString("viewEventType", mediaType)
            fragment.arguments = args

            return fragment
        }

        /**
         * Branches on the exact media type string: "PDF" only in upper case, images and videos in
         * two casings each; any other value, null included, does nothing. Without custom share,
         * each branch logs a SHARED event by GLOBAL and opens a system chooser; with custom share,
         * it opens BottomSheetActivity and passes the panel's arguments through startShareIntent.
         */
        private fun shareByType(
            viewEventType: String?,
            customShare: Boolean,
            fileName: String,
            tableId: Ref.ObjectRef<String?>,
            dataSetId: String,
            launchedFrom: String?,
            jobId: String?,
            mobileNumber: String?,
            shareButtonFragment: ShareButtonFragment,
            filePath: File?,
            subjectOfEmail: String?,
            message: String?,
            view: View
        ) {
            when (viewEventType) {
                "PDF" -> {
                    if (!customShare) {
                        AnalyticsLogger.sendAnalyticsEvent(
                            contentType!!,
                            ViewEventType.SHARED,
                            fileName,
                            tableId.element!!,
                            dataSetId,
                            launchedFrom!!,
                            jobId!!,
                            SharedBy.GLOBAL, mobileNumber
                        )
                        val share = Intent(Intent.ACTION_SEND)
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        var uri: Uri?
                        uri = if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
                            FileProvider.getUriForFile(
                                shareButtonFragment.requireContext(),
                                "${shareButtonFragment.context?.applicationContext?.packageName}.provider",
                                filePath!!
                            )
                        } else {
                            Uri.fromFile(filePath)
                        }
                        // The read grant lets the receiving app open the content URI.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.type = "application/pdf"
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        share.putExtra(Intent.EXTRA_SUBJECT, subjectOfEmail)
                        share.putExtra(Intent.EXTRA_TEXT, message)
                        shareButtonFragment.startActivity(Intent.createChooser(share, "Share"))
                    } else {
                        // Only the argument map goes to the bottom sheet, not the file itself; a
                        // null launchedFrom is passed as an empty string.
                        val intent =
                            Intent(shareButtonFragment.context, BottomSheetActivity::class.java)
                        intent.putExtra("viewInfoType", "BOTTOM_SHEET_SHARE")
                        shareButtonFragment.startShareIntent(
                            launchedFrom ?: "",
                            intent
                        )
                    }
                }

                "IMAGE", "Image" -> {
                    if (!customShare) {
                        AnalyticsLogger.sendAnalyticsEvent(
                            contentType!!,
                            ViewEventType.SHARED,
                            fileName,
                            tableId.element!!,
                            dataSetId,
                            launchedFrom!!,
                            jobId!!,
                            SharedBy.GLOBAL, mobileNumber
                        )
                        val share = Intent(Intent.ACTION_SEND)
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        shareButtonFragment.imageFile = File(filePath, "image.png")
                        var uri: Uri?
                        uri = if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
                            FileProvider.getUriForFile(
                                shareButtonFragment.requireContext(),
                                "${shareButtonFragment.context?.applicationContext?.packageName}.provider",
                                filePath!!
                            )
                        } else {
                            Uri.fromFile(filePath)
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.type = "image/png"
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        shareButtonFragment.startActivity(Intent.createChooser(share, "Share"))
                    } else {
                        val intent =
                            Intent(shareButtonFragment.context, BottomSheetActivity::class.java)
                        intent.putExtra("viewInfoType", "BOTTOM_SHEET_SHARE")
                        shareButtonFragment.startShareIntent(
                            launchedFrom ?: "",
                            intent
                        )
                    }
                }

                "VIDEO", "Video" -> {
                    // Videos are shared as plain text, with only the subject and message and no
                    // stream; the custom path asks the bottom sheet for its text share.
                    if (!customShare) {
                        AnalyticsLogger.sendAnalyticsEvent(
                            contentType!!,
                            ViewEventType.SHARED,
                            fileName,
                            tableId.element!!,
                            dataSetId,
                            launchedFrom!!,
                            jobId!!,
                            SharedBy.GLOBAL, mobileNumber
                        )
                        val share = Intent(Intent.ACTION_SEND)
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        share.type = "text/plain"
                        share.putExtra(Intent.EXTRA_SUBJECT, subjectOfEmail)
                        share.putExtra(Intent.EXTRA_TEXT, message)
                        shareButtonFragment.startActivity(Intent.createChooser(share, "Share"))
                    } else {
                        val intent =
                            Intent(shareButtonFragment.context, BottomSheetActivity::class.java)
                        intent.putExtra("viewInfoType", "BOTTOM_SHEET_TEXT_SHARE")
                        shareButtonFragment.startShareIntent(
                            launchedFrom ?: "",
                            intent
                        )
                    }
                }
            }
        }

    }

    /**
     * Set from the URL argument in onCreateView; a missing URL leaves the text "null".
     */
    private var documentUrl = ""
    /**
     * Delegates to MapActionHelper with this fragment as the callback host.
     */
    override fun showMapLocation(mapView: CustomMapView, markerView: AppCompatImageView, coordinate: Coordinate) {
        MapActionHelper.showLocationOnMap(this, mapView, markerView, coordinate)
    }

    /**
     * Copies this panel's arguments into the "ViewHashMap" extra, each value through toString, so
     * any missing key arrives as "null". The entity state and status are marked OTHER and job
     * actions are disabled before the activity starts.
     */
    fun startShareIntent(
        sharedFrom: String,
        intent: Intent
    ) {
        intent.putExtra("ViewHashMap", HashMap<String, String>().apply {
            put("fileName", arguments?.getString("fileName").toString())
            put("launchedFrom", sharedFrom)
            put("tableId", arguments?.getString("tableId").toString())
            put("datasetId", arguments?.getString("datasetId").toString())
            put(
                "mobileNumberFieldName",
                arguments?.getString("mobileNumberFieldName").toString()
            )
            put("emailId", arguments?.getString("emailId").toString())
            put("message", arguments?.getString("message").toString())
            put("subjectOfEmail", arguments?.getString("subjectOfEmail").toString())
            put("documentURL", arguments?.getString(urlKey).toString())
            put("jobId", arguments?.getString("jobId").toString())
            put("viewEventType", arguments?.getString("viewEventType").toString())

        })
        intent.putExtra("entityState", "OTHER")
        intent.putExtra("entityStatus", "OTHER")
        intent.putExtra("disableJobActions", true)
        startActivity(intent)
    }

    /**
     * Forwards to the ShareButtonCallbacks default, whose body is empty, so job starts have no
     * effect here.
     */
    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        jobTable: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        taskDataMap: HashMap<String, Any>
    ) {
        return super.onJobStarted(
            event,
            surveyFormTable,
            jobTable,
            jobStatusInfo,
            taskDataMap
        )
    }

    /**
     * Forwards to the empty interface default, so job info updates are ignored.
     */
    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) {
        return super.onJobInfoUpdated(event, jobInfo, jobStatusInfo)
    }

    /**
     * Forwards to the empty interface default, so status detail responses are ignored.
     */
    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?
    ) {
        return super.onJobStatusDetails(surveyFormTable, response)
    }

    /**
     * Unchecked cast of the helper's list; a list holding other types fails only when an element
     * is read as EnabledActions.
     */
    override fun getEnabledActions(): List<EnabledActions>? {
        return MapActionHelper.getActionList(this) as List<EnabledActions>?
    }

    override fun onJobStatusChanged(jobStatusInfo: JobStatusInfo) {
        MapActionHelper.handleJobStatus(this, jobStatusInfo)
    }

    /**
     * Forwards to the empty interface default, so events are ignored.
     */
    override fun onEvent(event: Event?) {
        return super.onEvent(event)
    }

    override fun onActionClicked(view: View?, action: ActionParams?, clickedValue: Any?) {
        return super.onActionClicked(view, action, clickedValue)
    }

    /**
     * Pending actions are reported whenever MapActionHelper finds the map enabled for this
     * fragment.
     */
    override fun hasPendingActions(): Boolean {
        return MapActionHelper.isMapEnabled(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call must come first, because it creates the binding that mBinding is taken
        // from.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = binding
        viewModel = createViewModel()
        if (defaultFileName == "") {
            val url = arguments?.getString(urlKey)
            defaultFileName = url?.split("/")?.last().toString()
        }
        documentUrl = arguments?.getString(urlKey).toString()
        val jobId = arguments?.getString("jobId")
        // Null when createFragment received no file; the share paths assert it non-null.
        val filePath = arguments?.getString("filePath")?.let { File(it) }
        val fileType = arguments?.getSerializable("contentType") as FileType?
        val fileName = arguments?.getString("fileName").toString()
        val disableShareButton =
            arguments?.getString("disableShareButton").toBoolean()
        val enableContactButton =
            arguments?.getString("enableContactButton").toBoolean()
        // The value stored under "mobileNumberFieldName" is used directly as the phone number to
        // check and dial.
        val mobileNumber = arguments?.getString("mobileNumberFieldName")
        val message = arguments?.getString("message")
        val subjectOfEmail = arguments?.getString("subjectOfEmail")
        val customShare =
            arguments?.getString("customShare").toBoolean()
        val viewEventType = arguments?.getString("viewEventType")

        // Created once per view and captured by the top panel listener, so all its taps fill the
        // same holders.
        val expression = Ref.ObjectRef<String?>()
        val pattern = Ref.ObjectRef<Pattern?>()
        val matcher = Ref.ObjectRef<Matcher?>()
        val launchedFrom = arguments?.getString("launchedFrom")
        // Wrapped in a Ref because both share helpers take the table id that way and read its
        // element with a non-null assertion.
        val tableId = Ref.ObjectRef<String?>()
        tableId.element = arguments?.getString("tableId")
        val dataSetId = arguments?.getString("datasetId").toString()
        // Both icons are tinted with the configured "colorPrimary" value.
        mBinding.rightIcon.setColorFilter(ColorHelper.toColorInt(viewModel.getConfigValue("colorPrimary", "int")))
        mBinding.leftIcon.setColorFilter(ColorHelper.toColorInt(viewModel.getConfigValue("colorPrimary", "int")))
        // Without the contact flag the top panel is hidden and gets no listener.
        if (enableContactButton) {
            mBinding.topPanel.setOnClickListener {
                // The companion contentType is set to this panel's own type before sharing,
                // because the share paths and the bottom sheet read the companion value.
                contentType = fileType
                shareViaWhatsApp(
                    this,
                    fileName,
                    tableId,
                    dataSetId,
                    launchedFrom,
                    jobId,
                    mobileNumber,
                    expression,
                    pattern,
                    matcher,
                    message,
                    it
                )
            }
        } else {
            mBinding.topPanel.visibility = View.GONE
        }
        // When sharing is disabled, the left panel is hidden instead of wired.
        if (disableShareButton) {
            mBinding.leftPanel.visibility = View.GONE
        } else {
            mBinding.leftPanel.setOnClickListener {
                // Set for the same reason as in the top panel listener, so the share uses this
                // panel's type even if another panel was created later.
                contentType = fileType
                shareByType(
                    viewEventType,
                    customShare,
                    fileName,
                    tableId,
                    dataSetId,
                    launchedFrom,
                    jobId,
                    mobileNumber,
                    this,
                    filePath,
                    subjectOfEmail,
                    message,
                    it
                )
            }
        }
        return binding.root
    }

    /**
     * The layout inflated by the base class, whose binding provides the icons and panels used
     * above.
     */
    override fun getLayoutId() = R.layout.fragment_share_button_view
}
