/*
 * Runs one form field that takes photos or videos, or picks images from the gallery, and writes
 * the collected media back into the form. Tapping the title goes through an optional geofence
 * check and then launchCapture, which enforces the entry limit. It then opens the system camera,
 * the in-app CameraActivity or the gallery picker, and each source delivers its result through a
 * static LiveData that this controller observes. Results reach onChanged, which may upload them
 * first and then hands them to addMedia and updateFieldValue. editIndex decides whether a result
 * is inserted or replaces an item, and pendingCount tracks uploads still running. createView must
 * run before any other method, because the views and the adapter are only assigned there and are
 * later used with !!.
 */
package app.form.camera

import android.content.Intent
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.activities.PermissionBaseHelperActivity

import com.google.gson.Gson

import dataRepository.backend.coreAPI.configurations.appConfig.EnabledViews
import dataRepository.backend.templateAPI.FieldConfigParam
import dataRepository.backend.templateAPI.enums.CameraFacing
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.GeoFenceParam
import dataRepository.beans.MediaBean
import dataRepository.enums.ElementType
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref

import app.processors.MediaUploaderProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import camera.CameraMode
import camera.CameraOption

import ma.dista.R
import ma.dista.activities.camera.CameraActivity
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.CommonBaseController
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener

import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor

import app.widgets.MediaAdapter
import app.helpers.AndroidHelpers
import app.helpers.ContextHelper
import app.json.AppConstants

import analytics.AnalyticsLogger
import analytics.CollectionUtils
import analytics.NetworkUtils

import utils.BaseApplication

/**
 * Acts as the title's click listener, as the observer for every media source and as the adapter's
 * delete and retake listener. mGetContent is a launcher that takes a MIME type string, and only
 * pickFromGallery uses it.
 */
class CameraPictureController(
    context: AppCompatActivity,
    fieldInfo: FieldInfo,
    iFormListener: FormListener,
    mGetContent: ActivityResultLauncher<String>
) : CommonBaseController(
    context,
    fieldInfo,
    iFormListener
), View.OnClickListener, Observer<MediaBean>,
    MediaAdapter.OnMediaActionListener {

    private val activity: AppCompatActivity = context

    private val mediaPickerLauncher: ActivityResultLauncher<String>

    /**
     * Used only in onChanged, to upload a result before it is added to the list.
     */
    private val mediaUploader: IMediaUploaderProcessor<MediaBean> =
        MediaUploaderProcessor.create(context.application) as IMediaUploaderProcessor<MediaBean>
    /**
     * Remembers which camera the user chose, so launchCamera can skip the chooser dialog on later
     * captures.
     */
    private val preferences: ISharedPref = SharedPref.getInstance(context)

    /**
     * Parsed once from the field's stored input and given to the adapter in createView. After
     * that, the adapter's list is the live state and this list is not read again.
     */
    private val mediaList: List<MediaBean?>
    /**
     * Falls back to 1 when the field reports no maximum, so a field without a limit accepts a
     * single item.
     */
    private val maxEntries: Int?
    private var recyclerView: RecyclerView? = null
    private var inactiveMessageView: TextView? = null

    private var mediaAdapter: MediaAdapter? = null
    /**
     * -1 means the next result is inserted at the front. Any other value is the adapter position
     * that the next result replaces. launchCapture sets it to -1 and onRefresh sets it to a
     * position.
     */
    private var editIndex = 0

    private var errorView: TextView? = null

    private var progressBar: ProgressBar? = null
    /**
     * Counts uploads that have started but not finished. launchCapture adds it to the stored count
     * when checking the limit.
     */
    private var pendingCount = 0

    /**
     * Set in createView from the field type. It decides between video capture and photo capture.
     */
    private var isVideoField = false

    private var titleView: TextView? = null

    companion object {
        /**
         * Lives in the companion object, so every instance shares it. removeObservers(activity)
         * drops all observers bound to that activity, so among several controllers on one screen,
         * only the one that launched the picker last receives the result.
         */
        @JvmField
        var mediaUpdates = MutableLiveData<MediaBean>()
    }

    init {
        mediaPickerLauncher = mGetContent
        mediaList = CollectionUtils.parseMediaList(fieldInfo.getInputValue())
        maxEntries = fieldInfo.getMaxNoOfEntries() ?: 1

    }

    /**
     * Reads the adapter's current list, not the list parsed at construction. An empty list is
     * stored in the model as null, so the field looks unanswered, but the JSON of the list is
     * still written into the field config. notify=false lets createView seed the model without
     * firing change listeners.
     */
    private fun updateFieldValue(notify: Boolean) {
        val mediaList: List<MediaBean?> = mediaAdapter!!.media
        val value = if (CollectionUtils.isNotEmpty(mediaList)) mediaList else null
        if (notify) {
            model.setValue(
                this.name,
                value
            )
        } else {
            model.setValueButDoNotNotify(
                this.name,
                value
            )
        }
        fieldConfig.setInputValue(AppConstants.JsonUtils.toJson(mediaList))
        updateVisibility()
    }

    /**
     * The progress bar shows while any upload is running. For example, two uploads make the count
     * 2, one finishing leaves 1 and the bar stays visible, and both finishing make it 0 and hide
     * the bar.
     */
    private fun updatePendingCount(inc: Boolean) {
        pendingCount = if (inc) pendingCount + 1 else pendingCount - 1
        progressBar!!.visibility = if (pendingCount == 0) View.GONE else View.VISIBLE
    }


    /**
     * Also clears any error shown earlier. The title is the capture trigger, and it is hidden only
     * when the item count equals maxEntries. With maxEntries 1, the title hides after one item and
     * shows again after that item is deleted.
     */
    private fun updateVisibility() {
        val count = mediaAdapter!!.itemCount
        errorView!!.visibility = View.GONE
        titleView!!.visibility =
            if ((count <= 0) || (maxEntries == null) || (count != maxEntries)) View.VISIBLE else View.GONE
    }

    /**
     * Relies on editIndex, which was set by launchCapture or onRefresh before the capture started.
     */
    private fun addMedia(mediaBean: MediaBean) {
        if (editIndex == -1) {
            mediaAdapter!!.addMediaFirst(mediaBean)
            recyclerView!!.scrollToPosition(0)
        } else {
            mediaAdapter!!.updateMediaAt(editIndex, mediaBean)
        }
        updateFieldValue(true)
    }

    /**
     * Set on each click and passed along the capture path. Video mode is chosen only when this is
     * true and the field is a video field. Retakes started from onRefresh reuse the last value.
     */
    private var isTitleClicked: Boolean = false
    /**
     * Always starts a new entry, so editIndex becomes -1 before the limit check.
     */
    private fun launchCapture(isVideo: Boolean): Unit {
        editIndex = -1
        val itemCount = mediaAdapter!!.itemCount
        // Uploads still in progress count towards the limit
        val count = itemCount + pendingCount
        // Uploads still running count toward the limit. For example, with maxEntries 2, one stored
        // item and one pending upload, count is 2, so an error is shown and nothing opens.
        if (maxEntries != null && (maxEntries == itemCount || count == maxEntries)) {
            setError("Only $maxEntries media attachment allowed for this field.")
            return
        }

        // The gallery option appears only when this view is enabled in preferences. Otherwise the
        // camera opens directly. The dialog positions are 0 for the camera, 1 for the gallery and
        // 2 for cancel.
        if (AndroidHelpers.isNotEmptyList(sharedPref.getEnabledViews()) &&
            sharedPref.enabledViews.contains(EnabledViews.UPLOAD_IMAGE_IN_CAMERA_CONTROLLER)
        ) {
            val options = arrayOf<String?>(
                BaseApplication.getLanguageValueFromKey("takePhoto"),
                BaseApplication.getLanguageValueFromKey("chooseFromGallery"),
                BaseApplication.getLanguageValueFromKey("cancel")
            )
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(BaseApplication.getLanguageValueFromKey("selectOption"))

            builder.setItems(
                options
            ) { dialog, which ->
                if (which == 0) {
                    dialog.dismiss()
                    launchCamera(isVideo)
                } else if (which == 1) {
                    dialog.dismiss()
                    pickFromGallery()
                } else if (which == 2) {
                    dialog.dismiss()
                }
            }

            builder.show()

            // Registered as soon as the dialog shows, before the user picks an option. Removing
            // the activity's earlier observers first keeps one result from being delivered to
            // several observers.
            CameraActivity.mediaResult.removeObservers(activity)
            CameraActivity.mediaResult
                .observe(activity, this)
        } else {
            launchCamera(isVideo)
        }

    }

    /**
     * Looks up the form element named in geoFenceParam, reads its stored input as a location,
     * takes one current location fix and compares the distance in metres with the radius. Nothing
     * happens if that element is missing, has no stored location, or the operator is neither form.
     * ">" requires a distance of at least the radius, and "<" requires a distance strictly below
     * it. For example, with radius 100 and a distance of 80, "<" starts capture and ">" shows the
     * error.
     */
    private fun checkGeoFence(
        id: Int,
        geoFenceParam: GeoFenceParam
    ) {
        AnalyticsLogger.logVerboseWithTag(
            "CameraPictureController",
            "**** checkGeoFenceValidation : " + AppConstants.JsonUtils.toJson(
                geoFenceParam
            )
        )
        val formController: FormController? = mFormListener.getController()
        var controller: FormElementController? = null
        if (formController != null) {
            controller = formController.getElement(geoFenceParam.fieldName)
        }

        AnalyticsLogger.logVerboseWithTag(
            "CameraPictureController",
            "**** checkGeoFenceValidation : element : " + controller
        )
        if (AndroidHelpers.isNotNull(controller)) {
            val finalController: FormElementController? = controller

            // Location updates stop on the first callback, so only one fix is used for the check.
            ContextHelper.getInstance(mContext).setLocationListener { location: Location?, errorMessage: String ->
                ContextHelper.getInstance(mContext).stopLocationUpdates()
                if (AndroidHelpers.isNull(location)) {
                    setError(errorMessage)
                    return@setLocationListener
                }

                var capturedOnCameraLocation: Location? = null
                val fieldConfig = finalController?.getFieldConfig()
                val inputValue: String? = fieldConfig?.getInputValue()

                AnalyticsLogger.logVerboseWithTag(
                    "CameraPictureController",
                    "**** checkGeoFenceValidation : inputValue : $inputValue"
                )
                if (!AndroidHelpers.isNullOrBlankString(inputValue)) {
                    capturedOnCameraLocation = CollectionUtils.parseLocation(inputValue)
                }

                if (AndroidHelpers.isNotNull(capturedOnCameraLocation)) {
                    val distanceTo = capturedOnCameraLocation!!.distanceTo(location!!)

                    AnalyticsLogger.logVerboseWithTag(
                        "CameraPictureController",
                        "**** checkGeoFenceValidation : distanceTo : " + distanceTo
                    )

                    // The operator is compared ignoring case, and either of its two accepted
                    // spellings is matched.
                    if (">".equals(
                            geoFenceParam.operator,
                            true
                        ) || geoFenceParam.operator == "\\u003e"
                    ) {
                        AnalyticsLogger.logVerboseWithTag("CameraPictureController", "**** >")
                        if (distanceTo >= geoFenceParam.radius!!) {
                            // Going through launchCapture means the entry limit still applies
                            // after the geofence check passes.
                            launchCapture(isVideoField)
                        } else {
                            setError(
                                "Failed to capture media due to geofence restriction of " + geoFenceParam.radius + " m"
                            )
                        }
                    } else if ("<".equals(
                            geoFenceParam.operator,
                            true
                        ) || geoFenceParam.operator == "\\u003c"
                    ) {
                        AnalyticsLogger.logVerboseWithTag("CameraPictureController", "**** <")
                        if (distanceTo < geoFenceParam.radius!!) {
                            launchCapture(isVideoField)
                        } else {
                            setError(
                                "Failed to capture media due to geofence restriction of " + geoFenceParam.radius + " m"
                            )
                        }
                    }
                }
            }.start()
        }
    }


    /**
     * Syncs the model with the adapter's list after a removal, then asks the host's view model to
     * refresh the form. The cast requires the host activity to be a DynamicFormActivity.
     */
    override fun onDelete(): Unit {
        updateFieldValue(true)
        (activity as DynamicFormActivity).viewModel.refreshFormState()
    }

    /**
     * Retakes the item at position. It goes straight to the camera chooser and skips the limit
     * check and the geofence check, so an item can be replaced even when the field is full.
     */
    override fun onRefresh(position: Int, mediaBean: MediaBean) {
        this.editIndex = position
        showCameraChooser(isTitleClicked,mediaBean.isVideo)
    }

    override fun createView(): View? {
        // A positive limit picks the vertical layout. For example, maxEntries 1 gives vertical,
        // and 0 or a negative value gives horizontal.
        val isVertical: Boolean = maxEntries!! > 0
        val view: View = LayoutInflater.from(activity)
            .inflate(
                if (isVertical) R.layout.form_camera_picture_container_v else R.layout.form_camera_picture_container_h,
                null
            )

        // Compared ignoring case. The result decides the title icon and, later, the video capture
        // mode.
        isVideoField =
            this.fieldConfig.getFieldType().equals(ElementType.VIDEO.value, true)

        titleView = view.findViewById(R.id.tv_camera_picture_title)
        if (titleView != null)
            titleView!!.text = fieldConfig.getLabel()

        if (titleView != null)
            titleView!!.setCompoundDrawablesWithIntrinsicBounds(
                if (isVideoField) R.drawable.ic_video_black_24 else R.drawable.ic_camera_black,
                0,
                0,
                0
            )

        if (titleView != null)
            titleView!!.setCompoundDrawablePadding(10)

        errorView = view.findViewById(R.id.field_error)

        inactiveMessageView = view.findViewById(R.id.tv_image_not_available_msg)
        if (inactiveMessageView != null)
            inactiveMessageView!!.text =
                BaseApplication.getLanguageValueFromKey("imageNotAvailableCaptureNew")


        progressBar = view.findViewById(R.id.pb_loader)
        recyclerView = view.findViewById(R.id.rv_captured_images)


        if (recyclerView != null)
            // Whichever container layout is used, the list itself always scrolls vertically.
            recyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        mediaAdapter = MediaAdapter(activity, this)
            .setVertical(isVertical)
        if (recyclerView != null)
            recyclerView!!.adapter = mediaAdapter
        if (mediaAdapter != null)
            mediaAdapter!!.setMedia(mediaList)

        if (titleView != null)
            titleView!!.setOnClickListener(this)

        // Seeds the model and field config from the parsed list without notifying listeners, and
        // sets the title's initial visibility.
        updateFieldValue(false)

        // An inactive field is still built and seeded but not shown.
        view.visibility = if (fieldConfig.isInactive()) View.GONE else View.VISIBLE

        return view
    }

    /**
     * If the configuration mentions cameraParam or geoFenceParam, it is parsed as a
     * FieldConfigParam. A config with only cameraParam then falls through to a plain capture. Any
     * other non-blank configuration is parsed as a bare GeoFenceParam. A configured geofence
     * replaces the direct launch with an asynchronous check.
     */
    override fun onClick(view: View) {
        val fieldConfiguration: String? = fieldConfig.getFieldConfiguration()
        isTitleClicked = view.getId() == R.id.tv_camera_picture_title
        if (!AndroidHelpers.isNullOrBlankString(fieldConfiguration)) {

            if (fieldConfiguration!!.contains("cameraParam") || fieldConfiguration.contains("geoFenceParam")
            ) {
                val fieldConfigParam =
                    AppConstants.JsonUtils.fromJson(
                        fieldConfiguration,
                        FieldConfigParam::class.java
                    )
                if (fieldConfigParam != null && fieldConfigParam.geoFenceParam != null) {
                    checkGeoFence(view.getId(), fieldConfigParam.geoFenceParam!!)
                    return
                }
            } else {
                var geoFenceParam = AppConstants.JsonUtils
                    .fromJson(
                        fieldConfiguration,
                        GeoFenceParam::class.java
                    )
                if (geoFenceParam != null) {
                    checkGeoFence(view.getId(), geoFenceParam)
                    return
                }
            }
        }
        launchCapture(isVideoField)
    }

    /**
     * The isTitleClicked parameter shadows the field of the same name. When the popup is enabled,
     * the choice is saved in preferences, so launchCamera skips this dialog next time. Otherwise
     * the system camera is saved and opened.
     */
    fun showCameraChooser(isTitleClicked: Boolean, isVideo: Boolean) {

        if ( sharedPref.isCameraSelectionPopupEnabled()) {
            val cameraOptions = listOf(
                CameraOption("System Camera", R.drawable.camera),
                CameraOption("Dista Camera", R.drawable.dista_logo)
            )

            val adapter = CameraPickerAdapter(
                cameraOptions,
                BaseApplication.getApplication().getApplicationContext()
            )

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(BaseApplication.getLanguageValueFromKey("selectCameraOption"))

            builder.setAdapter(adapter) { dialog, which ->
                val selected = cameraOptions[which].name

                if (selected == "System Camera") {
                    dialog.dismiss()
                    preferences.setSelectedCamera("System Camera")
                    openSystemCamera(isTitleClicked,isVideo)
                } else if (selected == "Dista Camera"){
                    dialog.dismiss()
                    preferences.setSelectedCamera("Dista Camera")
                    openDistaCamera(isTitleClicked,isVideo)
                }
            }
            builder.show()

        } else {
            sharedPref.setSelectedCamera("System Camera")
            openSystemCamera(isTitleClicked,isVideo)
        }
    }

    override fun refresh(): Unit {
    }

    /**
     * Stays visible until the next updateVisibility call hides it.
     */
    override fun setError(message: String): Unit {
        errorView!!.text = message
        errorView!!.visibility = View.VISIBLE
    }

    /**
     * Set only in openDistaCamera. It is read when starting capture and again when a result
     * arrives in onChanged.
     */
    private var isOcrEnabled = false

    /**
     * A saved choice opens that camera directly. A null or unrecognised value shows the chooser
     * instead.
     */
    fun launchCamera(isVideo: Boolean) {

        val selectedCamera :String? = preferences.getSelectedCamera()

        if (selectedCamera == "System Camera") {
            openSystemCamera(isTitleClicked,isVideo)
        } else if (selectedCamera == "Dista Camera") {
            openDistaCamera(isTitleClicked,isVideo)
        }else {
            showCameraChooser(isTitleClicked,isVideo)
        }
    }

    /**
     * The configuration is parsed with Gson directly. cameraFacing stays null when no cameraParam
     * is set and is passed on as is. The OCR flag is true only when cameraParam enables it.
     */
    fun openDistaCamera(isTitleClicked: Boolean, isVideo: Boolean){
        var cameraFacing: CameraFacing? = null
        val fieldConfiguration =fieldConfig.getFieldConfiguration()

        val fieldConfigParam = Gson().fromJson(
            fieldConfiguration,
            FieldConfigParam::class.java
        )

        if (!AndroidHelpers.isNullOrBlankString(fieldConfigParam?.toString()) && fieldConfigParam != null && fieldConfigParam.cameraParam != null) {
            cameraFacing = fieldConfigParam.cameraParam!!
                .cameraFacing
        }

        isOcrEnabled = !AndroidHelpers.isNullOrBlankString(fieldConfigParam?.toString()) && fieldConfigParam != null
                && fieldConfigParam.cameraParam?.isOCREnabled == true

        openCameraX(cameraFacing, isVideo)
    }

    /**
     * An unset or unrecognised facing falls back to the back camera.
     */
    fun openSystemCamera(isTitleClicked: Boolean, isVideo: Boolean){
        var cameraFacing: CameraFacing? = null
        val fieldConfiguration =fieldConfig.getFieldConfiguration()

        if (!AndroidHelpers.isNullOrBlankString(fieldConfiguration)) {
            val fieldConfigParam =AppConstants.JsonUtils
                .fromJson(
                    fieldConfiguration,
                    FieldConfigParam::class.java
                )
            if (fieldConfigParam.cameraParam != null) {
                cameraFacing = fieldConfigParam.cameraParam!!
                    .cameraFacing
            }
        }

        // Check whether by default it should open front or back camera
        var facing: CameraFacing? = CameraFacing.BACK
        when (cameraFacing) {
            CameraFacing.BACK -> {
                facing = CameraFacing.BACK
            }

            CameraFacing.FRONT -> {
                facing = CameraFacing.FRONT
            }

            else -> {
                facing = CameraFacing.BACK
            }
        }

        // Video capture needs both a title click and a video field. Every other case takes a
        // photo, with OCR when isOcrEnabled is set.
        if (isTitleClicked && isVideo) {
            PermissionBaseHelperActivity.startVideoCapture(activity, facing)
        } else {
            PermissionBaseHelperActivity.startCameraCapture(activity, facing, isOcrEnabled)
        }

        // The result comes back through this static LiveData and reaches onChanged.
        PermissionBaseHelperActivity.mediaLiveData.removeObservers(activity)
        PermissionBaseHelperActivity.mediaLiveData
            .observe(activity, this)
    }

    /**
     * Referencing the CameraX class forces it to load, so a missing dependency raises
     * NoClassDefFoundError here, and the system camera opens instead of CameraActivity.
     */
    private fun openCameraX(cameraFacing: CameraFacing?, isVideo: Boolean) {
        // Fall back to the system camera when CameraX is missing from the classpath
        try {
            androidx.camera.core.ImageCapture::class.qualifiedName
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            AnalyticsLogger.logError("CameraX dependencies not found")
            openSystemCamera(isTitleClicked,isVideo)
            return
        }

        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("cameraFacing", cameraFacing)

        // The same rule as in openSystemCamera: video only for a title click on a video field,
        // otherwise OCR or a plain image.
        intent.putExtra(
            "cameraMode",
            if (isTitleClicked && isVideo) {
                CameraMode.VIDEO
            } else {
                if (isOcrEnabled) CameraMode.OCR else CameraMode.IMAGE
            }
        )
        activity.startActivity(intent)

        CameraActivity.mediaResult.removeObservers(activity)
        CameraActivity.mediaResult
            .observe(activity, this)
    }

    /**
     * Only image MIME types are requested. The picked item is expected to arrive through
     * mediaUpdates.
     */
    fun pickFromGallery() {
        mediaPickerLauncher.launch("image/*")
        mediaUpdates.removeObservers(activity)
        mediaUpdates.observe(activity, this)
    }

    /**
     * Null values are ignored, including the nulls this method posts at its end. For the flavor
     * checked here, the media gets an upload handler and the form's values as params. With OCR,
     * the caption becomes the field's input value. Online, with upload-on-capture enabled for the
     * type, the item is added only after a successful upload. A failed upload adds nothing.
     * Offline, the item is added at once.
     */
    override fun onChanged(media: MediaBean?) {
        AnalyticsLogger.logVerboseWithTag("CameraPictureController", "onChanged : mediaBean: $media")
        if (media == null) {
            return
        }
        if (AndroidHelpers.isFlavor("acko")) {
            media.setUploadHandler("ACKO")
            val name: String = fieldConfig.getName()
            mFormListener.putValue("field_name", name)
            media.setParams(mFormListener.getValues())
        }
        if (isOcrEnabled) {
            this.fieldConfig.setInputValue(media.mediaCaption)
            mFormListener.onFieldChanged(
                "CameraPictureController-IMAGE_RECOGNITION_COMPLETED",
                this.fieldConfig
            )
        }
        if (NetworkUtils.isNetworkConnected(activity) && preferences.isUploadOnCapture(media.mediaType)) {
            if (mFormListener != null) {
                mFormListener.onFieldChanged(
                    "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_STARTED",
                    fieldConfig
                )
            }
            updatePendingCount(true)
            mediaUploader.executeUploadMediaObserver(media)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mediaBean: MediaBean? ->
                    if (mFormListener != null) {
                        mFormListener.onFieldChanged(
                            "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_COMPLETED",
                            this.fieldConfig
                        )
                    }
                    // The captured bean is what gets added, not the one emitted by the upload.
                    addMedia(media)
                    updatePendingCount(false)
                }, { throwable: Throwable ->
                    AnalyticsLogger.logVerboseWithTag(
                        "CameraPictureController",
                        "onChanged : " + throwable.message
                    )
                    if (mFormListener != null) {
                        mFormListener.onFieldChanged(
                            "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_FAILED",
                            this.fieldConfig
                        )
                    }
                    updatePendingCount(false)
                })
        } else {
            addMedia(media)
        }
        // LiveData replays its last value to new observers, so both sources are cleared to null.
        // Otherwise a later observe would deliver the same result again.
        CameraActivity.mediaResult
            .setValue(null)
        mediaUpdates.setValue(null)
    }
}
