/*
 * Runs form rules for a form that collects document photos and section-by-section answers. When a
 * button field changes, validateAndNavigate reads the button's JSON configuration, checks its
 * sections in order with the is*Filled helpers, and either jumps to the first unfilled one through
 * the attached activity or shows a message. Camera upload events set a flag that makes validate
 * refuse submission until the upload finishes or fails. bindAdapter reads boolean and text answers
 * through the form controller to show or hide elements and to pass section buttons to the adapter.
 * A shared instance is kept in the companion, and setController and withActivity must be called
 * before lookups and navigation can take effect.
 */
package ma.dista.activities.poi.formListeners

import app.forms.SectionButtonAdapter
import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import analytics.CollectionUtils
import dataRepository.backend.jobsAPI.models.FieldType
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SectionButton
import listeners.ActivityAttacher
import app.helpers.AndroidHelpers
import java.util.Locale
import app.json.AppConstants
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import ma.poi.models.ButtonFieldConfiguration
import ma.poi.models.NavigationConfig
import ma.poi.models.SectionButtonConfig
import ma.poi.models.SummaryViewMediaBean
import text.StringUtils
import utils.BaseApplication

class AckoFormListener(private val application: Application?) : FormListener {
    /**
     * Supplied by setController. Every element and section lookup goes through it, so lookups give
     * null before it is set, and getSectionButtons throws.
     */
    private var formController: FormController? = null
    /**
     * Set only by withActivity. While it is null, navigate does nothing.
     */
    private var dynamicFormActivity: DynamicFormActivity? = null

    /**
     * True from a capture STARTED event until a COMPLETED or FAILED event; validate rejects the
     * form while it is true.
     */
    private var mediaUploading = false
    /**
     * Created only by getLoadingState; bindAdapter writes into it.
     */
    private var mediaUploadingLiveData: MutableLiveData<Boolean>? = null

    companion object {
        @JvmStatic
        var instance: AckoFormListener? = null
            get() {
                // If nothing has been created yet, reading instance builds a listener from
                // BaseApplication's application.
                if (field == null) {
                    newInstance(BaseApplication.getApplication())
                }
                return field
            }
            private set

        @JvmStatic
        fun newInstance(application: Application?): FormListener? {
            // Each call replaces the shared instance, so a controller or activity attached to the
            // previous one is no longer reachable through instance.
            instance = AckoFormListener(application)
            return instance
        }
    }

    private fun navigate(navigationConfig: NavigationConfig?) {
        // A missing config or a blank section name leaves the form where it is.
        if (navigationConfig == null || AndroidHelpers.isNullOrBlankString(navigationConfig.navigationSectionName)) {
            return
        }
        dynamicFormActivity?.applyStaticValues(true, navigationConfig.navigationSectionName, null)
    }

    /**
     * Parses the field's fieldConfiguration JSON and checks each configuration item's section
     * buttons in order. For example, with items [A filled, B empty, C empty], selectedIndex
     * becomes 1 and the form navigates with B's navigationConfig. If every item is filled, it
     * shows maxMessage if one is set. An empty config, a parse result of null or an empty item
     * list returns without doing anything.
     */
    private fun validateAndNavigate(field: FieldInfo) {
        // read button config from field
        val config = field.fieldConfiguration
        if (CollectionUtils.isEmptyString(config)) {
            return
        }
        val buttonFieldConfiguration = AppConstants.JsonUtils.fromJson(config, ButtonFieldConfiguration::class.java)
                ?: return

        // read button config items
        val buttonFieldConfigurationItems = buttonFieldConfiguration.buttonFieldConfigurationItems
        if (CollectionUtils.isEmpty(buttonFieldConfigurationItems)) {
            return
        }

        // find the first section that is not filled
        var selectedIndex = -1
        val configItemCount = buttonFieldConfigurationItems!!.size
        // The run block only scopes the counter; break stops at the first unfilled item, so later
        // items are never checked.
        run {
            var i = 0
            while (i < configItemCount) {
                val buttonFieldConfigurationItem = buttonFieldConfigurationItems[i]
                val sectionButtonConfigList = buttonFieldConfigurationItem.sectionButtonConfig
                val isSectionFilled = isSectionFilled(sectionButtonConfigList)
                AnalyticsLogger.logVerboseLocal("AckoFormListener", "validateAndNavigate: isSectionFilled: $isSectionFilled i: $i")
                if (!isSectionFilled) {
                    selectedIndex = i
                    break
                }
                i++
            }
        }
        // -1 means every item's section reported filled.
        if (selectedIndex != -1) {
            // navigate to the first unfilled section
            val configItem = buttonFieldConfigurationItems[selectedIndex]
            navigate(configItem.navigationConfig)
        } else {
            // all sections are filled, show the max message
            val buttonValidation = buttonFieldConfiguration.buttonValidation
            if (buttonValidation != null && CollectionUtils.isNonEmptyString(buttonValidation.maxMessage)) {
                Toast.makeText(application, buttonValidation.maxMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getElementByName(name: String): FormElementController? {
        return controller?.getElement(name)
    }

    private fun getElementInSection(sectionName: String, elementName: String): FormElementController? {
        return controller?.getElement(sectionName, elementName)
    }

    private fun getFieldConfigByName(name: String): FieldInfo? {
        return getElementByName(name)?.fieldConfig
    }

    private fun getFieldConfigInSection(sectionName: String, name: String): FieldInfo? {
        return getElementInSection(sectionName, name)?.fieldConfig
    }

    /**
     * Reads an element's inputValue as a boolean. A blank section name searches the whole form by
     * element name. Only "true" in any letter case gives true: "TRUE" is lowercased and gives
     * true, while "yes", an empty value or a missing element gives false.
     */
    private fun getFieldValueByElementName(sectionName: String, elementName: String): Boolean {
        var field: FieldInfo? = null
        field = if (AndroidHelpers.isNullOrBlankString(sectionName)) {
            getFieldConfigByName(elementName)
        } else {
            getFieldConfigInSection(sectionName, elementName)
        }
        if (field == null || field.inputValue == null || field.inputValue!!.isEmpty()) {
            return false
        }
        return try {
            java.lang.Boolean.parseBoolean(field.inputValue!!.lowercase(Locale.getDefault()))
        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag("AckoFormListener", "getFieldValueByElementName : " + e.message)
            false
        }
    }

    /**
     * Uses controller!!, so it throws if setController has not supplied a controller.
     */
    private fun getSectionButtons(sectionName: String): List<SectionButton>? {
        val formSectionController = controller!!.getSectionByTitle(sectionName)
        val sectionInfo = formSectionController?.sectionConfig
        return sectionInfo?.sectionButtonList
    }

    /**
     * Only the first media entry counts. mediaUrl is preferred and localPath is used when mediaUrl
     * is blank, so a blank mediaUrl with localPath "/a.jpg" still counts as filled.
     */
    private fun isImageFilled(sectionButtonConfig: SectionButtonConfig): Boolean {
        val data = sectionButtonConfig.data
        val isOptional = sectionButtonConfig.isOptional
        if (CollectionUtils.isEmptyString(data)) {
            return false
        }
        val mediaBeans = CollectionUtils.parseMediaList(data)
        if (CollectionUtils.isEmpty(mediaBeans)) {
            return false
        }
        val mediaBean = mediaBeans!![0]
        val localPath = mediaBean.localPath
        var remotePath = mediaBean.mediaUrl
        var isFilled = false
        if (AndroidHelpers.isNullOrBlankString(remotePath)) {
            remotePath = localPath // if mediaUrl is blank, use localPath
        }
        isFilled = CollectionUtils.isNonEmptyString(remotePath)
        AnalyticsLogger.logDebugWithTag("AckoFormListener", "isImageFilled() isFilled: $isFilled")
        return isFilled
    }

    /**
     * Later entries of the same type overwrite earlier ones. If either entry is optional, one
     * non-empty value is enough: an optional image with text "abc" and no image is filled.
     * Otherwise both are needed. With no IMAGE entry, image stays empty, so a required TEXT entry
     * alone is not filled.
     */
    private fun isImageTextFilled(sectionButtonConfigList: List<SectionButtonConfig>): Boolean {
        if (CollectionUtils.isEmpty(sectionButtonConfigList)) {
            return false
        }
        var image: String? = ""
        var text = ""
        var isImageOptional = false
        var isTextOptional = false
        var isFilled = false
        for (config in sectionButtonConfigList) {
            val type = config.type
            if (type == "IMAGE") {
                isImageOptional = config.isOptional
                val data = config.data
                if (!CollectionUtils.isEmptyString(data)) {
                    val mediaBeans = CollectionUtils.parseMediaList(data)
                    if (!CollectionUtils.isEmpty(mediaBeans)) {
                        val mediaBean = mediaBeans!![0]
                        val localPath = mediaBean.localPath
                        image = mediaBean.mediaUrl
                        if (AndroidHelpers.isNullOrBlankString(image)) {
                            image = localPath // if mediaUrl is blank, use localPath
                        }
                    }
                }
            } else if (type == "TEXT") {
                isTextOptional = config.isOptional
                text = config.data
                if (!CollectionUtils.isNonEmptyString(text)) {
                    text = ""
                }
            }
        }
        isFilled = if (isImageOptional || isTextOptional) {
            CollectionUtils.isNonEmptyString(image) || CollectionUtils.isNonEmptyString(text)
        } else {
            CollectionUtils.isNonEmptyString(image) && CollectionUtils.isNonEmptyString(text)
        }
        return isFilled
    }

    /**
     * The result depends only on whether data is non-empty.
     */
    private fun isTextFilled(sectionButtonConfig: SectionButtonConfig): Boolean {
        val data = sectionButtonConfig.data
        val isOptional = sectionButtonConfig.isOptional
        val fieldText = if (CollectionUtils.isNonEmptyString(data)) data else ""

        // check if field is not empty
        val isFilled = CollectionUtils.isNonEmptyString(fieldText)
        AnalyticsLogger.logDebugWithTag("AckoFormListener", "isTextFilled() isFilled: $isFilled")

        return isFilled
    }


    // Returns whether the first entry with a known type (TEXT, IMAGE or IMAGE_TEXT) is filled.
    // TEXT reads the data field, IMAGE reads mediaUrl/localPath of the media stored in data,
    // IMAGE_TEXT checks the image and text entries stored in keyValues.
    private fun isSectionFilled(sectionButtonConfigList: List<SectionButtonConfig>): Boolean {
        if (CollectionUtils.isEmpty(sectionButtonConfigList)) {
            return false
        }
        for (sectionButtonConfig in sectionButtonConfigList) {
            val type = sectionButtonConfig.type
            when (type) {
                "TEXT" -> return isTextFilled(sectionButtonConfig)
                "IMAGE" -> return isImageFilled(sectionButtonConfig)
                "IMAGE_TEXT" -> return isImageTextFilled(sectionButtonConfig.keyValues)
            }
        }
        return false
    }

    /**
     * Returns this so it can be chained. It must run before button navigation can reach the
     * activity.
     */
    fun withActivity(dynamicFormActivity: DynamicFormActivity?): AckoFormListener {
        this.dynamicFormActivity = dynamicFormActivity
        return this
    }

    /**
     * A button field always runs the section check first. The event name is then matched
     * separately, for any field type.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        if (fieldInfo.fieldType == FieldType.BUTTON.value) {
            validateAndNavigate(fieldInfo)
        }
        when (eventName) {
            "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_FAILED" -> {
                // A failed upload also clears the flag, so validate does not stay blocked.
                mediaUploading = false
                Toast.makeText(application, "Media uploading is failed!", Toast.LENGTH_SHORT).show()
            }

            "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_COMPLETED" -> {
                mediaUploading = false
            }

            "CameraPictureController-VIEW_EVENT_UPLOADING_ON_CAPTURE_STARTED" -> {
                mediaUploading = true
            }
        }
    }

    override fun onActivityAttached(mainFormActivity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, mainFormActivity)
    }

    override fun setController(controller: FormController?) {
        formController = controller
    }

    /**
     * Blocks submission while an upload is in progress and explains why in a toast.
     */
    override fun validate(): Boolean {
        if (mediaUploading) {
            Toast.makeText(application, "Please wait..Media is uploading..", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Decides whether the job is PI, reads the document-requirement flags and the survey location,
     * then sets the visibility of elements. For non-PI jobs, when no document is required and the
     * location is not Garage, it also hands the takeDocumentPhotos section buttons to the adapter.
     */
    override fun bindAdapter(adapter: RecyclerView.Adapter<*>?) {
        val customerJobType =
                if (values!!.containsKey("customerJobType")) values!!["customerJobType"] else null
        // A missing key gives null, and null.toString() is "null", so the job is not treated as
        // PI.
        val isPI =
                StringUtils.isEqual("PI", customerJobType.toString(), true)
        // PI jobs read the previous-policy flag from the "Mark vehicle observations" section;
        // other jobs read it from takeDocumentPhotos.
        val isAppPreviousPolicyFlag = if (isPI) {
            getFieldValueByElementName(
                    "Mark vehicle observations",
                    "isAppPreviousPolicyFlag"
            )
        } else {
            getFieldValueByElementName(
                    "takeDocumentPhotos",
                    "isAppPreviousPolicyFlag"
            )
        }
        val isAppRCRequired = getFieldValueByElementName(
                "takeDocumentPhotos",
                "isAppRCRequired"
        )
        val isAppDLRequired = getFieldValueByElementName(
                "takeDocumentPhotos",
                "isAppDLRequired"
        )
        val surveyLocationType = getFieldConfigInSection(
                "takeDocumentPhotos",
                "isAppSurveyLocationType"
        )
        val inputValue = surveyLocationType?.inputValue
        // A Customer location only hides fuelReading and frontWindshieldPhoto; no branch here
        // shows them again.
        if (inputValue != null) {
            if (StringUtils.isEqual(inputValue, "Customer", true)) {
                val fuelReadingController =
                        getElementByName("fuelReading")
                fuelReadingController?.view?.visibility = View.GONE
                val frontWindshield =
                        getElementByName("frontWindshieldPhoto")
                frontWindshield?.view?.visibility = View.GONE
            }
        }
        // The estimate is shown only for Garage, in any letter case. A null or any other value
        // hides it.
        val isGarage = inputValue != null && StringUtils.isEqual(inputValue, "Garage", true)
        val controller =
                getElementByName("estimate")
        controller?.view?.visibility = if (isGarage) View.VISIBLE else View.GONE
        // The adapter must be a SectionButtonAdapter; any other adapter, or null, makes this cast
        // throw.
        val sectionButtonAdapter = adapter as SectionButtonAdapter
        if (isPI) {
            if (!isAppPreviousPolicyFlag) {
                sectionButtonAdapter.isFieldAvailable("isPreviousPolicyCopyAvailable")
            }
        } else {
            val pypElementController =
                    getElementByName("takePYPDocumentPhotos")
            pypElementController?.view?.visibility =
                    if (isAppPreviousPolicyFlag) View.VISIBLE else View.GONE
            val dlElementController =
                    getElementByName("takeDLDocumentPhotos")
            dlElementController?.view?.visibility =
                    if (isAppDLRequired) View.VISIBLE else View.GONE
            val rcElementController =
                    getElementByName("takeRCDocumentPhotos")
            rcElementController?.view?.visibility = if (isAppRCRequired) View.VISIBLE else View.GONE
            // Any required document, or a Garage location, ends here. The button handling below
            // runs only when all three flags are false and the location is not Garage.
            if (isAppPreviousPolicyFlag || isAppDLRequired || isAppRCRequired || isGarage) {
                return
            }

            // read section button config
            val sectionButtons =
                    getSectionButtons("takeDocumentPhotos")
            // find the next and back buttons of the section and hand them to the adapter
            var nextButton: SectionButton? = null
            var backButton: SectionButton? = null
            if (sectionButtons != null) {
                for (button in sectionButtons) {
                    // check if button is next button
                    val buttonName = button.buttonName
                    if (StringUtils.isEqual("NEXT", buttonName, true)) {
                        nextButton = button
                    }
                    if (StringUtils.isEqual("BACK", buttonName, true)) {
                        backButton = button
                    }
                }
            }
            // Without a NEXT button, the adapter's isFieldAvailable result is posted to the
            // loading LiveData. That LiveData must already exist through getLoadingState.
            if (nextButton == null) {
                val isFieldAvailable =
                        sectionButtonAdapter.isFieldAvailable("takeDocumentPhotos")
                mediaUploadingLiveData!!.value = isFieldAvailable
            }
            sectionButtonAdapter.setButton("takeDocumentPhotos", nextButton)
            sectionButtonAdapter.setButton("takeDocumentPhotos", backButton)
        }
    }

    /**
     * Only EVENT_SUMMARY_VIEW_ITEM_CLICK is handled: its data is parsed as a SummaryViewMediaBean
     * and its item's navigationConfig is followed. Blank input or a null parse result returns, and
     * any exception is printed and swallowed.
     */
    override fun notifyEvent(eventName: String, data: String) {
        if (AndroidHelpers.isNullOrBlankString(eventName)) {
            return
        }
        try {
            if (eventName == "EVENT_SUMMARY_VIEW_ITEM_CLICK") {
                if (AndroidHelpers.isNullOrBlankString(data)) {
                    return
                }
                val summaryViewMediaBean = AppConstants.JsonUtils.fromJson(data, SummaryViewMediaBean::class.java)
                        ?: return
                val buttonFieldConfigurationItem = summaryViewMediaBean.getButtonFieldConfigurationItem()
                        ?: return
                val navigationConfig = buttonFieldConfigurationItem.navigationConfig
                navigate(navigationConfig)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Creates the LiveData on first use and returns the same object on every later call.
     */
    override fun getLoadingState(): MutableLiveData<Boolean> {
        if (mediaUploadingLiveData == null) {
            mediaUploadingLiveData = MutableLiveData()
        }
        return mediaUploadingLiveData!!
    }

    override fun getController(): FormController? = formController
}
