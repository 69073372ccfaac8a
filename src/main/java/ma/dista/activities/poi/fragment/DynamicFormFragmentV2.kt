/*
 * Runs a template-driven form inside a dialog fragment, from reading launch data to saving and
 * submitting the answers. The host calls setIntent and then setupViews, which also needs the media
 * launcher registered in onCreate. setupViews makes this fragment the view model's navigator,
 * reads the JobLaunchBuilder, loads an optional listener by reflection, builds the
 * DynamicFormBuilder and observes the form output, page index, bottom bar and loading-state
 * LiveData. Page changes render the page and can start a one-time background pass that expands
 * repeatable sections into numbered copies and replaces the view model's pageList. Next on the
 * submit step runs the geofence check, whose location callback calls proceedWithSubmit; that
 * validates, rebuilds the sections into a FormOutput with per-copy repeated values, stores it and
 * hands off according to the host activity type. originalFormOutput, formRenderer, mFormListener
 * and pageList are the state these methods share.
 */
package ma.dista.activities.poi.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.BR
import app.json.AppConstants
import converters.NumberConverter
import databinding.ActivityDynamicFormBinding
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.poiConfig.BottomActionInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.backend.templateAPI.enums.Operations
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.FieldStaticValue
import dataRepository.backend.templateAPI.models.FormOutput
import dataRepository.backend.templateAPI.models.GeoFenceParam
import dataRepository.backend.templateAPI.models.RepeatedFieldValue
import dataRepository.backend.templateAPI.models.SectionButton
import dataRepository.backend.templateAPI.models.SectionInfo
import dataRepository.backend.templateAPI.models.TemplateInfo
import dataRepository.beans.BottomNavigationBean
import dataRepository.beans.MediaBean
import dataRepository.beans.PageBean
import dataRepository.beans.SurveyStatus
import dataRepository.database.dao_Impl.interfaces.SurveyFormCacheRx
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.enums.InjectedEntityName
import app.form.DynamicFormViewModel
import app.form.FormView
import app.form2.DynamicFormBuilder
import androidx.activity.result.contract.ActivityResultContracts
import app.helpers.AndroidHelpers
import app.helpers.ContextHelper
import app.helpers.DialogHelper
import app.helpers.ExecutorProvider
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Date
import java.util.regex.Pattern
import app.forms2.JobLaunchBuilder
import ma.dista.R
import ma.dista.activities.dashboard_bottom_navigation.DashBoardActivityV2
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.formListeners.DistaFormListener
import ma.dista.dynamicViews.fragment.EventDialogFragment
import ma.poi.controllers.FormController
import ma.poi.controllers.IFormControllerNavigator
import ma.poi.controllers.SectionConfiguration
import ma.poi.enums.LaunchType
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener
import base.activities.PermissionBaseHelperActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.forms.SectionButtonAdapter
import analytics.CollectionUtils
import logging.Logger
import utils.BaseApplication
import utils.CommonUtils

/**
 * Serves as the form's view, receiving errors, next and submit requests and section-button clicks.
 * It is also the navigator for repeatable sections and deferred loading, and the view model calls
 * back into it once setupViews has registered it with setNavigator.
 */
class DynamicFormFragmentV2 : EventDialogFragment<ActivityDynamicFormBinding, DynamicFormViewModel>(), FormView,
    IFormControllerNavigator {
    companion object {
        /**
         * When this extra is true, an asynchronous submit from DynamicFormActivity ends with
         * finishWithResult instead of a back press.
         */
        private const val STARTED_FOR_RESULTS_KEY: String = "STARTED_FOR_RESULTS"
    }

    /**
     * Assigned in setupViews; any method that touches binding or dynamicFormViewModel before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDynamicFormBinding
    private lateinit var dynamicFormViewModel: DynamicFormViewModel
    /**
     * Built in setViewsInternal after the launch data is read; it stays null when that data is
     * missing, and the many !! uses of it then throw.
     */
    private var formRenderer: DynamicFormBuilder? = null

    // Intent
    private var startedForResults = false
    private var startedForEvents = false
    private var createdAt: String? = null
    private var event: Event? = null
    /**
     * Extras map of the launch builder: it supplies the survey id and parentEntityId, the form
     * defaults, and the source values that BEATPLAN and DICTIONARY injections copy by key.
     */
    private var injectedValues: HashMap<String, Any?>? = null
    /**
     * Map from field name to value that prefills the form; rebuilt in readIntentExtras for each
     * launch that carries an event.
     */
    private var injectedFieldValues: HashMap<String, Any?>? = null
    private var hiddenFields: MutableSet<String>? = null
    private var jobStatusInfo: JobStatusInfo? = null
    private var launchType: LaunchType? = null
    /**
     * Taken from the launch builder's level; stored in new survey records and passed to the form
     * listener as "respectiveId".
     */
    private var respectiveId: Long? = null
    private var templateInfo: TemplateInfo? = null
    private var formSource: String? = null
    private var sectionButtonAdapter: SectionButtonAdapter? = null

    /**
     * Rebuilds the whole page list from sectionList and returns its sections. Sections whose name
     * matches sectionName case-insensitively are replaced by generated copies, and all other
     * sections are kept as clones in their original order.
     */
    private fun expandRepeatableSections(
        sectionList: List<SectionInfo>,
        isSectionInitialLoad: Boolean,
        populateSectionsMaxRange: Long,
        sectionName: String?
    ): List<SectionInfo> {
        var sectionInfo: SectionInfo
        val expandedSections = mutableListOf<SectionInfo>()
        // Every input section is cloned before any change, so this method never renames the
        // caller's SectionInfo objects.
        for (k in sectionList.indices) {
            try {
                sectionInfo = sectionList[k].clone() as SectionInfo
                // Only an exact, case-insensitive name match expands; an already numbered copy
                // such as "Item1" does not equal "Item" and is kept as a plain clone.
                if (sectionName.equals(sectionInfo.name, ignoreCase = true)) {
                    // populateSectionsMaxRange is the number of rounds; a count of 0 adds nothing,
                    // so the matched section then disappears from the result.
                    for (j in 0 until populateSectionsMaxRange.toInt()) {
                        // Round 0 keeps the unnumbered section, and on the initial load each later
                        // round adds a copy numbered by the round, so a count of 3 for "Item"
                        // gives Item, Item1 and Item2.
                        if (j == 0) {
                            val newSectionInfo = buildSectionCopy(sectionName, sectionInfo, isSectionInitialLoad, false, j)
                            expandedSections.add(newSectionInfo)
                            if (isSectionInitialLoad) {
                                continue
                            } else {
                                // At runtime (count 1, not initial load), round 0 also appends a
                                // numbered copy whose suffix is the number of sections whose name
                                // contains the section name: with Item and Item1 present it is
                                // Item2, placed right after Item.
                                expandedSections.add(buildSectionCopy(sectionName, sectionInfo, isSectionInitialLoad, true, j))
                            }
                        } else {
                            expandedSections.add(buildSectionCopy(sectionName, sectionInfo, isSectionInitialLoad, true, j))
                        }
                    }
                } else {
                    expandedSections.add(sectionInfo)
                }
            } catch (e: CloneNotSupportedException) {
                // A section that cannot be cloned is left out of the result and the loading
                // indicator is hidden; the loop goes on with the next section.
                dynamicFormViewModel.hideLoading()
                e.printStackTrace()
            }
        }
        // Replaces the whole page list as a side effect, so callers need not use the returned
        // list; when called from loadSectionsInBackground this runs on the background thread.
        dynamicFormViewModel.pageList = formRenderer!!.toPages(expandedSections)
        return expandedSections
    }

    private var intent: Intent? = null
    private var originalFormOutput: FormOutput? = null
    /**
     * Starts as DistaFormListener; loadCustomFormListener may replace it with a configured
     * singleton.
     */
    private var mFormListener: IFormListener? = DistaFormListener
    private var sectionsLoading = false

    private var viewCreatedListener: ViewCreatedListener? = null
    /**
     * Optional; when null, errors and submits leave the form open.
     */
    private var templateSubmitListener: TemplateSubmitListener? = null
    private var mediaPickerLauncher: ActivityResultLauncher<String>? = null
    private var mediaFile: File? = null
    /**
     * Job from the launch builder; getJobFieldInfo, the renderer and the JOBMASTER injection read
     * it.
     */
    private var jobTable: JobTable? = null

    // Intent extras
    private var entityName: String? = null
    private var moduleId: Long? = null
    private var templateId: Long? = null
    /**
     * When true, saveFormOutput builds a fresh survey record instead of reusing the view model's.
     */
    private var cachingDisabled = false
    /**
     * When true, each page index change runs the geofence check in its non-submit mode.
     */
    private var geoFenceCheckOnLaunch = false
    private var formListenerClassName: String? = null
    private var reverseGeoCodingEnabled = false
    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "DYNAMIC_FORM_SCREEN"
    }

    /**
     * Called through the view model's navigator when populateForm returns true. sectionsLoading
     * lets it start at most one load, since nothing in this class sets it back to false;
     * originalFormOutput must already be set by the form output observer.
     */
    override fun loadSectionsIfNeeded() {
        if (!sectionsLoading) {
            val sectionList = this.originalFormOutput!!.sectionList
            this.loadSectionsInBackground(sectionList)
        }
    }

    /**
     * Applies the template's geofence rule. With forSubmit true, a pass submits through
     * proceedWithSubmit and a failure shows an error; with false, a pass does nothing and a
     * failure only shows a toast. The rule is active only when the "templateFormConfiguration"
     * element exists, its input value is "true" in any case, and its field configuration holds
     * GeoFenceParam JSON.
     */
    private fun checkGeoFenceValidation(forSubmit: Boolean) {
        val formController: FormController = mFormListener!!.formController!!
        val templateFormConfigElement = formController.getElement("templateFormConfiguration")
        if (AndroidHelpers.isNotNull(templateFormConfigElement)) {
            val fieldConfig = templateFormConfigElement.fieldConfig
            val geoFenceParamString: String? = fieldConfig.fieldConfiguration
            // A null or empty configuration leaves geoFenceParam null, which switches the rule off
            // below.
            val geoFenceParam: GeoFenceParam? = if (CommonUtils.isNullOrEmpty(geoFenceParamString)) {
                null
            } else {
                AppConstants.gson.fromJson(
                    geoFenceParamString,
                    GeoFenceParam::class.java
                )
            }
            val templateFormValue = fieldConfig.inputValue
            Logger.debug(
                "DynamicFormFragmentV2",
                "**** checkGeoFenceValidation : " + AppConstants.gson.toJson(geoFenceParam)
            )
            if (AndroidHelpers.isNotNull(geoFenceParam) && AndroidHelpers.isNotEmptyString(templateFormValue)
                && templateFormValue.equals("true", ignoreCase = true)
            ) {
                val formFieldCurrentLocation =
                    formController.getElement(geoFenceParam!!.fieldName)
                // A missing location field reports an error and stops here, as the listener below
                // reads from that element.
                if (formFieldCurrentLocation == null) {
                    this.onError(this.getLanguageValue("geofenceTemplateFieldMissing"))
                    return
                }

                Logger.debug(
                    "DynamicFormFragmentV2",
                    "**** checkGeoFenceValidation : element : " + formFieldCurrentLocation
                )

                // The decision is made in this location callback, after the method has returned;
                // nothing is submitted until a location or an error arrives.
                ContextHelper.getInstance(this.context).setLocationListener { location: Location?, error: String? ->
                    ContextHelper.getInstance(context).stopLocationUpdates()

                    // Updates were stopped just above, so each request gives a single callback.
                    // Without a location, the helper's error text is shown, whether or not this is
                    // a submit.
                    if (AndroidHelpers.isNull(location)) {
                        onError(error)
                        return@setLocationListener
                    }

                    val inputValue = formFieldCurrentLocation.fieldConfig.inputValue
                    Logger.debug(
                        "DynamicFormFragmentV2",
                        "**** checkGeoFenceValidation : inputValue : $inputValue"
                    )
                    // The base point is the location field's input value, parsed by
                    // CollectionUtils; an empty value gives null.
                    val baseLocation: Location? =
                        if (CommonUtils.isNullOrEmpty(inputValue)) null else CollectionUtils.parseLocation(
                            inputValue
                        )
                    val message: String
                    if (AndroidHelpers.isNotNull(baseLocation)) {
                        // Location.distanceTo returns metres, so radius is compared as metres from
                        // the stored base point to the device.
                        val distanceTo = baseLocation!!.distanceTo(location!!)
                        Logger.debug(
                            "DynamicFormFragmentV2",
                            "**** checkGeoFenceValidation : distanceTo : $distanceTo"
                        )
                        if (">".equals(
                                geoFenceParam.operator,
                                ignoreCase = true
                            ) || "\\u003e" == geoFenceParam.operator
                        ) {

                            Logger.debug("DynamicFormFragmentV2", "**** >")
                            if (distanceTo >= geoFenceParam.radius!!) {
                                if (!forSubmit) {
                                    return@setLocationListener
                                } else {
                                    proceedWithSubmit()
                                    return@setLocationListener
                                }
                            } else if (!forSubmit) {
                                Toast.makeText(
                                    context,
                                    getLanguageValue("willNotBeSubmitTheFormDueToGeofenceRestriction"),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@setLocationListener
                            } else {
                                // This submit message is built in English directly, while the
                                // launch toast uses a language key.
                                message = "Failed to Submit Form due to geofence restriction of " + geoFenceParam.radius + " m"
                            }
                        } else if ("<".equals(
                                geoFenceParam.operator,
                                ignoreCase = true
                            ) || "\\u003c" == geoFenceParam.operator
                        ) {

                            // With <, the device must be strictly inside the radius: for radius
                            // 100, a distance of 99.9 passes and 100 fails.
                            Logger.debug("DynamicFormFragmentV2", "**** <")
                            if (distanceTo < geoFenceParam.radius!!) {
                                if (!forSubmit) {
                                    return@setLocationListener
                                } else {
                                    proceedWithSubmit()
                                    return@setLocationListener
                                }
                            } else if (!forSubmit) {
                                Toast.makeText(
                                    context,
                                    getLanguageValue("willNotBeSubmitTheFormDueToGeofenceRestriction"),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@setLocationListener
                            } else {
                                message = "Failed to Submit Form due to geofence restriction of " + geoFenceParam.radius + " m"
                            }
                        } else {
                            // An operator other than > or < ends the check without a submit and
                            // without an error.
                            return@setLocationListener
                        }
                    } else {
                        // With no stored base point the launch check passes silently, while a
                        // submit is blocked with an error.
                        if (!forSubmit) {
                            return@setLocationListener
                        } else {
                            message = "locationCannotBeNull"
                        }
                    }

                    // Every failing submit path ends here; closing onError's dialog dismisses the
                    // form through templateSubmitListener when one is set.
                    this.onError(message)
                }.requestLocation()
                // Returns without submitting, since the location callback makes the decision.
                return
            } else if (!forSubmit) {
                return
            }
        } else if (!forSubmit) {
            return
        }
        // Reached only with forSubmit true when the rule is inactive, so the submit goes ahead
        // unchecked.
        proceedWithSubmit()
    }

    /**
     * Looks up a field by name in the job's detail sections. When the job's details or section
     * list are null or empty, findFieldInfo falls back to the form's current sections, so a
     * non-null result is not always a job field.
     */
    private fun getJobFieldInfo(fieldName: String): FieldInfo? {
        if (jobTable != null) {
            return this.findFieldInfo(
                fieldName,
                jobTable!!.jobDetailsObject?.sectionList
            )
        }
        return null
    }

    /**
     * Finds a field by case-insensitive name; a null or empty sectionList makes it search the form
     * controller's current sections instead.
     */
    private fun findFieldInfo(name: String, sectionList: List<SectionInfo?>?): FieldInfo? {
        val sectionList = if (AndroidHelpers.isNotEmptyList(sectionList)) sectionList else {
            val formController: FormController = mFormListener!!.formController!!
            formController.sectionListFromFormSectionControllers
        }
        var fieldInfo: FieldInfo? = null
        for (section in sectionList!!) {
            for (field in section!!.fields) {
                if (name.equals(field.name, ignoreCase = true)) {
                    fieldInfo = field
                    // The break leaves only the inner loop, so later sections are still searched
                    // and the last section holding a match wins: "qty" in both section A and
                    // section B returns B's field.
                    break
                }
            }
        }
        return fieldInfo
    }

    /**
     * Returns "count,min,max" for the sections whose name contains sectionName as a case-sensitive
     * substring; min and max come from the last match, and no match gives "0,1,0". Sections Item,
     * Item1 and Other with sectionName Item give a count of 2. Both callers read only the count.
     */
    private fun getSectionCountSpec(sectionList: List<SectionInfo>, sectionName: String?): String {
        var minNoOfSections: Long = 1
        var maxNoOfSections: Long = 0
        var numberSections = 0

        for (sectionInfo in sectionList) {
            if (sectionInfo.name.contains(sectionName.toString())) {
                numberSections++
                minNoOfSections = sectionInfo.minNoOfSections.toLong()
                maxNoOfSections = sectionInfo.maxNoOfSections.toLong()
            }
        }

        return String.format("%d,%d,%d", numberSections, minNoOfSections, maxNoOfSections)
    }

    /**
     * Shows an alert titled "Error" with the given text as it is passed in; closing it dismisses
     * the form through templateSubmitListener, if one is set.
     */
    override fun onError(error: String?) {
        DialogHelper.showAlertWithCallback(context, "Error", error) {
            if (this.templateSubmitListener != null) {
                templateSubmitListener!!.onDismiss()
            }
        }
    }

    override fun onDismissRequested() {
        if (templateSubmitListener != null) {
            templateSubmitListener!!.onDismiss()
        }
    }

    /**
     * Handles the next button. The listener's validateInput is a synchronous gate; once it passes,
     * the decision waits on the listener's validationResult LiveData, observed with this fragment
     * as owner.
     */
    override fun onNext() {
        val customListenerEnableState = mFormListener!!.validateInput()

        // Custom Listener
        if (mFormListener != null && !customListenerEnableState) {
            Logger.error(
                "DynamicFormFragmentV2",
                "onNext() Custom Form Listener Validate Input FALSE"
            )
            return
        }

        mFormListener!!.validationResult()!!.observe(this) {
            if (it) {
                // Renderer validation shows the field errors and blocks both moving on and
                // submitting.
                if (formRenderer!!.validateAndShowErrors()) {
                    // Next acts as submit when its title is the localized submit label, which the
                    // loading-state observer in setViewsInternal sets; submitting then goes
                    // through the geofence check.
                    if (dynamicFormViewModel.bottomNavigationBean.nextActionTitle === getLanguageValue("submit")) {
                        checkGeoFenceValidation(true)
                    } else {
                        // Otherwise the view model is told movePage(0) and refreshes the survey
                        // status.
                        dynamicFormViewModel.movePage(0)
                        dynamicFormViewModel.updateSurveyStatus()
                    }
                }
            } else {
                Logger.error(
                    "DynamicFormFragmentV2",
                    "onNext() Custom Form Listener Validate Input FALSE"
                )
            }
        }
    }

    /**
     * Submit path used under DashBoardActivityV2: it starts the upload worker, shows the loading
     * indicator for 2000 ms, then hides it and asks the host to dismiss the form.
     */
    override fun onSubmitRequested() {
        BaseApplication.getBaseApplication().initializeSurveyUploaderWorker(true)
        dynamicFormViewModel.showLoading()
        Handler().postDelayed({
            dynamicFormViewModel.hideLoading()
            if (templateSubmitListener != null) {
                templateSubmitListener!!.onDismiss()
            }
        }, 2000)
    }

    /**
     * Submit path used under DynamicFormActivity; it needs a launch event, read with !!. A
     * synchronous event uploads through the view model, while otherwise the upload worker is
     * started and the form closes after 4500 ms.
     */
    private fun submitTemplate() {

        val submitSynchronously = event!!.templateParams.isSubmitSynchronously

        if (submitSynchronously) {
            dynamicFormViewModel.syncSurveyRecord()
        } else {
            BaseApplication.getBaseApplication().initializeSurveyUploaderWorker(true)
            // createViewModel returns the same instance as dynamicFormViewModel, because
            // ViewModelProvider keeps one instance per owner and class.
            createViewModel().showLoading()
            Handler().postDelayed({
                createViewModel().hideLoading()
                // Forms opened for a result return RESULT_OK with the saved survey record; others
                // close with a back press on the host activity.
                if (startedForResults) {
                    finishWithResult(true, dynamicFormViewModel.surveyForm)
                } else {
                    (activity as DynamicFormActivity).onBackPressed()
                }
            }, 4500)
        }
    }

    private fun navigateToSection(
        requiredSectionName: String,
        staticValueList: List<FieldStaticValue>
    ) {
        Logger.debug(
            "DynamicFormFragmentV2",
            "navigateToRequiredSection() requiredSectionName: $requiredSectionName"
        )
        // Static values reach the renderer before the page index moves to the section with this
        // name.
        formRenderer!!.setStaticValues(staticValueList)
        dynamicFormViewModel.setPageIndexFromSection(requiredSectionName)
    }

    /**
     * Public entry for moving to a named section. It returns false without moving when validation
     * is required and the current input fails, and true after navigating.
     */
    fun navigateToRequiredSection(
        isUserInputValidationRequired: Boolean,
        requiredSectionName: String,
        staticValueList: List<FieldStaticValue>
    ): Boolean {
        Logger.debug(
            "DynamicFormFragmentV2",
            "navigateToRequiredSection() isUserInputValidationRequired " + isUserInputValidationRequired + " requiredSectionName: " + requiredSectionName
        )
        if (isUserInputValidationRequired && !formRenderer!!.validateAndShowErrors()) {
            Logger.debug(
                "DynamicFormFragmentV2",
                "navigateToRequiredSection() VALIDATE USER INPUT FALSE"
            )
            return false
        }
        navigateToSection(requiredSectionName, staticValueList)
        return true
    }

    /**
     * Fills one field of a repeated copy from an array held by another field. The section
     * configuration's prePopulateRepeatableSectionValuesFrom names "sourceField.arrayKey", and
     * each sectionDataList entry maps base field names to a "value" path of the form
     * "field.key1.key2".
     */
    private fun prePopulateFieldValue(childFieldInfo: FieldInfo, section: SectionInfo, index: Int) {
        val sectionConfigStr: String? = section.sectionConfiguration
        val sectionConfig: SectionConfiguration? =
            AppConstants.gson.fromJson(
                sectionConfigStr,
                SectionConfiguration::class.java
            )
        if (sectionConfig != null && sectionConfig.repeatedSectionConfig != null) {
            val sourceFieldInfo: FieldInfo?
            val prePopulateRepeatableSectionValuesFrom: String =
                sectionConfig.repeatedSectionConfig.prePopulateRepeatableSectionValuesFrom
            // split[0] names the source field, looked up in the controller's live sections, and
            // split[1] names its array.
            val split: Array<String> = prePopulateRepeatableSectionValuesFrom.split(".").toTypedArray()
            val sourceFieldName: String = split[0]
            sourceFieldInfo = findFieldInfo(
                sourceFieldName,
                formRenderer!!.formController.sectionListFromFormSectionControllers
            )
            try {
                for (sectionData in sectionConfig.sectionDataList) {
                    // Entries are keyed by the field's base name, so copy "qty2" uses the entry
                    // for "qty"; entries without that key are skipped.
                    val fieldData = sectionData[splitNameAndIndex(childFieldInfo.name).split(" ").toTypedArray()[0]] ?: continue
                    if (AndroidHelpers.isNotEmptyMap(fieldData)) {
                        val valuePath: String = fieldData["value"]!!
                        val valueKeys = valuePath.split(".").toTypedArray()
                        // The first key of the value path picks a job field of that name when the
                        // job has one; otherwise the source field is used.
                        val valueSource =
                            if (getJobFieldInfo(valueKeys[0]) != null) getJobFieldInfo(valueKeys[0]) else sourceFieldInfo
                        val jsonObject = JSONObject(AppConstants.gson.toJson(valueSource))
                        val jsonArray: JSONArray = jsonObject.optJSONArray(split[1])
                        // Worked trace: with "orders.items", value path "orders.line.count" and
                        // index 2, the value is items[2].line.count, stored as text. An index past
                        // the end of the array throws JSONException, which is caught below.
                        val valueObject = JSONObject(jsonArray[index].toString()).opt(valueKeys[1])
                        childFieldInfo.inputValue = "" + (valueObject as JSONObject).opt(valueKeys[2])
                        // Only the first section data entry with values is applied
                        break
                    }
                }
            } catch (e: JSONException) {
                // Only JSONException is caught; the field then keeps the value it was cloned with.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds and stores the FormOutput for submission. It returns true when proceedWithSubmit must
     * stop: when there are no sections (after a toast), or when loadSurveyForm returns true.
     */
    private fun saveFormOutput(): Boolean {
        val sectionList: List<SectionInfo>? =
            if (originalFormOutput == null) null else originalFormOutput!!.sectionList
        if (AndroidHelpers.isNullOrEmptyList(sectionList)) {
            Toast.makeText(context, this.getLanguageValue("formConfigurationNotAvailable"), Toast.LENGTH_SHORT).show()
            return true
        }
        val updatedSectionList = if (sectionList != null) buildSectionList(sectionList) else null
        val formOutput: FormOutput = FormOutput(dataManager.clientId,
            moduleId, templateId, updatedSectionList)
        dynamicFormViewModel.setFormOutputOnly(formOutput)
        dynamicFormViewModel.updateSurveyStatus()
        // With caching disabled a new record is built now, marked PENDING when a job status came
        // with the launch and COMPLETED otherwise; with caching on, the view model's current
        // record is reused.
        val surveyFormInit: SurveyFormTable = if (cachingDisabled) SurveyFormTable(
            SurveyFormCacheRx.getFormTitle(
                originalFormOutput), entityName, moduleId, templateId, respectiveId, formOutput, event, Date(), if
                    (jobStatusInfo != null) SurveyStatus.PENDING else SurveyStatus.COMPLETED) else
            dynamicFormViewModel.surveyForm
        return dynamicFormViewModel.loadSurveyForm(surveyFormInit)
    }

    /**
     * Returns a clone of section renamed to its base name plus a suffix, with every field cloned,
     * renamed the same way and prefilled by prePopulateFieldValue. The suffix is empty when
     * isIndexAllowed is false, indexNumber on the initial load, and otherwise the count of live
     * sections whose name contains sectionName.
     */
    @Throws(CloneNotSupportedException::class)
    private fun buildSectionCopy(
        sectionName: String?,
        section: SectionInfo,
        isPrePopulateSections: Boolean,
        isIndexAllowed: Boolean,
        indexNumber: Int
    ): SectionInfo {
        // Digits after the name are dropped, so "Item1" gives the base "Item".
        val name: String = splitNameAndIndex(sectionName).split(" ").toTypedArray()[0]
        val formController: FormController = mFormListener!!.formController!!
        // Counts against the controller's live sections once any exist, else against the
        // template's sections, which then needs originalFormOutput to be set.
        val sectionList = if (AndroidHelpers.isNotEmptyList(formController.sectionListFromFormSectionControllers)) mFormListener!!.formController!!.sectionListFromFormSectionControllers else originalFormOutput!!.sectionList
        val count: String =
            getSectionCountSpec(sectionList, sectionName)
        val numbers: Array<String> = count.split(",").toTypedArray()
        val fields: MutableList<FieldInfo> = mutableListOf()
        val sectionInit: SectionInfo = section.clone() as SectionInfo
        // Example: base Item with indexNumber 2 on the initial load gives Item2; at runtime with
        // Item and Item1 present, the count also gives Item2.
        sectionInit.name = name + (if (isIndexAllowed) if (isPrePopulateSections) indexNumber.toString() else numbers[0] else "")
        for (fieldInfo in sectionInit.fields) {
            val fieldInit: FieldInfo = fieldInfo.clone() as FieldInfo
            fieldInit.name = splitNameAndIndex(fieldInfo.name).split(" ").toTypedArray()[0] +
                    (if (isIndexAllowed) if (isPrePopulateSections) indexNumber.toString() else numbers[0] else "")
            // The index passed on is the suffix as a number, or 0 for an unnumbered copy, and it
            // picks that element of the source array.
            prePopulateFieldValue(
                fieldInit,
                sectionInit,
                NumberConverter.toInt(
                    if (isIndexAllowed) (if (isPrePopulateSections) String.format("%d", indexNumber) else numbers[0])
                    else NumberConverter.toInt("0")
                )
            )
            fields.add(fieldInit)
        }
        sectionInit.fields = fields
        return sectionInit
    }

    /**
     * Prepares the sections for saving. Each repeatable section keeps one field per name, and each
     * field gets one RepeatedFieldValue per live copy; every other section is replaced by the
     * configuration the form controller now holds for that title. The SectionInfo and FieldInfo
     * objects passed in are changed in place.
     */
    private fun buildSectionList(sectionList: List<SectionInfo>): List<SectionInfo> {
        val sections: MutableList<SectionInfo> = mutableListOf()
        for (section in sectionList) {
            var sectionConfig = section
            if (sectionConfig.isSectionRepeatable) {
                val formController: FormController = mFormListener!!.formController!!
                val currentSections = if (AndroidHelpers.isNotEmptyList(formController.sectionListFromFormSectionControllers)) mFormListener!!.formController!!.sectionListFromFormSectionControllers else originalFormOutput!!.sectionList
                val count: String =
                    getSectionCountSpec(currentSections, sectionConfig.name)
                val numbers: Array<String> = count.split(",").toTypedArray()
                val fields: MutableList<FieldInfo> = mutableListOf()
                for (field in sectionConfig.fields) {
                    val initValues: MutableList<RepeatedFieldValue> = mutableListOf()
                    // numbers[0] is the number of live sections whose name contains this section's
                    // name.
                    for (j in 0 until NumberConverter.toInt(numbers[0])) {
                        val repeatedFieldValue: RepeatedFieldValue = RepeatedFieldValue()
                        repeatedFieldValue.operation = (Operations.CREATE)
                        repeatedFieldValue.relativeSectionPosition = j + 1.toLong()
                        // Copy j's field is the base name plus j, except copy 0, which has no
                        // suffix: with 3 copies, "qty" collects qty, qty1 and qty2 at positions 1,
                        // 2 and 3.
                        val relatedField: FieldInfo? = findFieldInfo(
                            field.name + (if (j == 0) "" else j.toString()), null
                        )
                        // A field not found in the live form gives an empty value and an empty
                        // list.
                        repeatedFieldValue.inputValue =
                            if (relatedField != null) relatedField.inputValue else ""
                        repeatedFieldValue.inputValueList = if (relatedField != null) relatedField.inputValueList else ArrayList()
                        initValues.add(repeatedFieldValue)
                    }
                    field.repeatedFieldValues = (initValues)
                    field.isSectionRepeatable = true
                    fields.add(field)
                }
                sectionConfig.fields = fields
            } else {
                val formController: FormController = mFormListener!!.formController!!
                // getSectionByTitle looks the section up by its name.
                sectionConfig = formController.getSectionByTitle(sectionConfig.name).sectionConfig
            }
            sections.add(sectionConfig)
        }
        return sections
    }

    /**
     * Sends the job status as JSON and the survey record back to the caller, then closes the
     * activity; the cast needs the host to be DynamicFormActivity.
     */
    private fun finishWithResult(
        isTemplateSubmission: Boolean,
        surveyFormTable: SurveyFormTable?
    ) {
        val intent: Intent = Intent()
        intent.putExtra(
            DynamicFormFragment.getJobStatusInfoExtraKey(),
            AppConstants.gson.toJson(jobStatusInfo)
        )
        intent.putExtra(DynamicFormFragment.getSurveyFormTableExtraKey(), surveyFormTable)

        (activity as DynamicFormActivity).setResult(if (isTemplateSubmission) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        (activity as DynamicFormActivity).finish()
    }

    /**
     * Colours and labels come from the configured BottomActionInfo; Color.parseColor throws
     * IllegalArgumentException for any colour string it cannot parse.
     */
    private fun applyBottomBarColors() {
        val info: BottomActionInfo = dataManager.bottomActionInfo

        // Divider
        binding.bottomDivider.setBackgroundColor(Color.parseColor(info.bottomDividerColor))

        // Action Bar Background
        binding.bottomActionBar.setBackgroundColor(Color.parseColor(info.bottomActionBarColor))

        // Previous Button
        binding.btnPrevious.setBackgroundColor(Color.parseColor(info.previousActionBgColor))
        binding.btnPrevious.setTextColor(Color.parseColor(info.previousActionTextColor))
        binding.btnPrevious.text = BaseApplication.getLanguageValueFromKey(info.previousActionText)

        // Next Button
        binding.btnNext.setBackgroundColor(Color.parseColor(info.nextActionBgColor))
        binding.btnNext.setTextColor(Color.parseColor(info.nextActionTextColor))
        binding.btnNext.text = BaseApplication.getLanguageValueFromKey(info.nextActionText)
    }

    /**
     * Replaces the current listener with the object returned by a static getInstance() on the
     * configured class; lookup, access and invocation failures are only printed and leave the
     * current listener in place.
     */
    private fun loadCustomFormListener() {
        // SurveyTemplate Form Listener
        if (CommonUtils.isNullOrEmpty(formListenerClassName)) {
            Logger.warn("DynamicFormFragmentV2", "No custom form listener defined")
            return
        }

        try {
            // invoke(null) works only when getInstance is static.
            val customListener = Class.forName(formListenerClassName)
                .getMethod("getInstance")
                .invoke(null)
            // The cast is not guarded, so the returned object must implement IFormListener.
            mFormListener = customListener as IFormListener
            Logger.info(
                "DynamicFormFragmentV2",
                "customListener : $formListenerClassName : mFormListener : $mFormListener"
            )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends extra fields to sections named in the "sectionNameList" mapping value. Being listed
     * is a substring test, and the fields come from JSON stored under the section's name; each
     * section's own field list is changed in place.
     */
    private fun addMappedFields(sectionList: List<SectionInfo>) {
        for (sectionInfo in sectionList) {
            if (AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("sectionNameList")) &&
                BaseApplication.getMappingValueByKey("sectionNameList").contains(sectionInfo.name)
            ) {
                val sectionValue = BaseApplication.getMappingValueByKey(sectionInfo.name)
                if (AndroidHelpers.isNotEmptyString(sectionValue)) {
                    val fieldInfos = AppConstants.gson.fromJson(
                        sectionValue,
                        Array<FieldInfo>::class.java
                    )
                    val fields: MutableList<FieldInfo> = sectionInfo.fields
                    val currentFieldCount = fields.size
                    for (info in fieldInfos) {
                        info.setPosition(currentFieldCount + 1)
                        fields.add(info)
                    }
                }
            }
        }
    }

    /**
     * Expands repeatable sections on a background thread, rebuilding the page list after each one.
     * The outer try covers only showing the loader and handing the task to the executor, not
     * failures inside the task.
     */
    private fun loadSectionsInBackground(
        sectionList: List<SectionInfo>
    ) {
        try {
            dynamicFormViewModel.showLoading("loading")
            // Nothing in this class resets this flag, so the expansion runs at most once per
            // fragment.
            sectionsLoading = true
            val executors = ExecutorProvider()
            executors.backgroundExecutor().execute(
                Runnable {
                    var rptSectionPresent = false
                    // Each expansion starts from the sections the one before it left, so every
                    // repeatable section keeps its copies.
                    var expandedSections: List<SectionInfo> = originalFormOutput!!.sectionList
                    for (sectionInfo in sectionList) {
                        var prePopulateConfigJson: SectionConfiguration? = null
                        val prePopulateConfig: String? = sectionInfo.sectionConfiguration
                        if (prePopulateConfig != null) {
                            prePopulateConfigJson =
                                AppConstants.gson.fromJson(
                                    prePopulateConfig,
                                    SectionConfiguration::class.java
                                )
                        }
                        // The copy count defaults to the section's minNoOfSections.
                        var repeatedSectionCount: Number = sectionInfo.minNoOfSections
                        // With prePopulateRepeatableSection set to "field.arrayKey", the count
                        // becomes the length of that array in the job field of that name, or else
                        // in the form element's configuration: an items array of 4 gives 4 copies.
                        if (prePopulateConfigJson != null && prePopulateConfigJson.repeatedSectionConfig != null && prePopulateConfigJson.repeatedSectionConfig.prePopulateRepeatableSection != null) {
                            val prePopulateRepeatableSection: String = prePopulateConfigJson.repeatedSectionConfig.prePopulateRepeatableSection
                            val arr: Array<String> = prePopulateRepeatableSection.split(".").toTypedArray()
                            val field = formRenderer!!.formController.getElement(arr[0])
                            val fieldInfoJson = AppConstants.gson.toJson(
                                if (getJobFieldInfo(arr[0]) != null) getJobFieldInfo(arr[0]) else field.fieldConfig
                            )
                            if (fieldInfoJson != null) {
                                try {
                                    val jsonArray = JSONObject(fieldInfoJson).optJSONArray(arr[1])
                                    if (jsonArray != null) {
                                        repeatedSectionCount = jsonArray.length().toLong()
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        if (sectionInfo.isSectionRepeatable) {
                            // A count of 0 skips expansion, which would otherwise drop the
                            // section.
                            if (AndroidHelpers.isNonZero(repeatedSectionCount.toLong())) {
                                expandedSections = expandRepeatableSections(
                                    expandedSections,
                                    true,
                                    repeatedSectionCount.toLong(),
                                    sectionInfo.name
                                )
                                rptSectionPresent = true
                            }
                        }
                    }

                    // When any section was expanded, this task leaves the loading indicator shown.
                    if (!rptSectionPresent) {
                        dynamicFormViewModel.hideLoading()
                    }
                }
            )
        } catch (e: Exception) {
            dynamicFormViewModel.hideLoading()
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here because setViewsInternal reads mediaPickerLauncher with !!, and
        // registerForActivityResult throws once the fragment is past the created state.
        registerMediaPicker()
    }

    fun registerMediaPicker() {
        // After a pick, the file is copied locally and published as an IMAGE. A cancelled pick or
        // a failed copy publishes nothing.
        mediaPickerLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                if (uri == null) return@registerForActivityResult
                try {
                    mediaFile = AndroidHelpers.copyUriToDocumentsFile(activity, uri)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@registerForActivityResult
                }
                val bean =
                    MediaBean(
                        "IMAGE"
                    )
                bean.fileName = mediaFile?.absoluteFile?.name
                bean.localPath = mediaFile?.absolutePath
                bean.length = mediaFile?.length()
                // The bean is published on the shared static mediaLiveData of
                // PermissionBaseHelperActivity.
                PermissionBaseHelperActivity.mediaLiveData.setValue(bean)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewCreatedListener != null) {
            viewCreatedListener!!.onReady()
        }
    }

    /**
     * Must run after setIntent, which supplies the launch data; it makes this fragment the view
     * model's navigator before setViewsInternal starts any observers.
     */
    fun setupViews() {
        binding = viewDataBinding
        binding.setColorAccent(themeConfig.colorAccent)
        dynamicFormViewModel = createViewModel()
        dynamicFormViewModel.setNavigator(this)
        setViewsInternal()
    }

    fun setViewsInternal() {
        readIntentExtras()
        // Launch data that could not be read has been reported by onError; nothing is set up.
        if (launchType == null) return

        // Runs after readIntentExtras has set formListenerClassName and before the renderer is
        // built, so the renderer gets the custom listener.
        loadCustomFormListener()

        dynamicFormViewModel.setLaunchType(launchType)

        // Bottom Button Configuration
        applyBottomBarColors()

        // Action Section Buttons Recycler View
        sectionButtonAdapter = SectionButtonAdapter(context, dynamicFormViewModel)
        // Section buttons are laid out in two columns.
        val layoutManager = GridLayoutManager(
            context, 2, GridLayoutManager.VERTICAL, false
        )
        binding.rvSectionButtons.setLayoutManager(layoutManager)
        binding.rvSectionButtons.setAdapter(sectionButtonAdapter)

        // Form Renderer
        formRenderer = (requireActivity() as AppCompatActivity).let {
            // mediaPickerLauncher!! needs onCreate to have run registerMediaPicker, and the
            // renderer takes the listener cast to FormListener, so a listener that only implements
            // IFormListener fails that cast.
            DynamicFormBuilder(it, binding.rvSectionItems)
                .setFormListener(mFormListener as FormListener?)
                .setJobAndAssetData(jobTable, dataManager.assetDetails)
                .setReverseGeoCodingEnabled(reverseGeoCodingEnabled)
                .setActivityResultLauncher(mediaPickerLauncher!!)
                .setLaunchType(launchType!!)
        }

        // The injected id is read as a Long, from a number or its string form. A missing key or
        // null value gives null; a value that is not numeric throws.
        val id = if (AndroidHelpers.isNotNull(injectedValues)) (if (injectedValues!!.containsKey("id")) (if (AndroidHelpers.isNull(injectedValues!!["id"])) null else injectedValues!!["id"].let { if (it is Number) it.toLong() else it.toString().toLong() }) else null) else null
        dynamicFormViewModel.setSurveyId(id)

        val parentEntityId = if (AndroidHelpers.isNotNull(injectedValues)) (if (injectedValues!!.containsKey("parentEntityId")) (if (AndroidHelpers.isNull(injectedValues!!["parentEntityId"])) null else injectedValues!!["parentEntityId"].let { if (it is Number) it.toLong() else it.toString().toLong() }) else null) else null
        dynamicFormViewModel.setParentId(parentEntityId)

        formRenderer!!.setFormDefaults(injectedValues as Map<String, Any>?)
        formRenderer!!.setPrefilledValues(injectedFieldValues as Map<String, Any>?)
        // hiddenFields stays null when the launch has no event: no field is hidden then.
        formRenderer!!.setInactiveFieldNames(hiddenFields)

        // Fetch Sections
        Logger.verbose(
            "DynamicFormFragmentV2",
            "launchType : $launchType createAt : $createdAt"
        )
        // A CREATE launch without a timestamp starts a new form from the template; any other
        // launch goes through startForm with createdAt.
        val formOutputData = if (launchType === LaunchType.CREATE && CommonUtils.isNullOrEmpty(
                createdAt)) dynamicFormViewModel.loadFormForTemplate(geoFenceCheckOnLaunch, entityName, moduleId, templateId,
            event, respectiveId, cachingDisabled, jobStatusInfo) else dynamicFormViewModel.startForm(createdAt, launchType, event, injectedValues,
            jobStatusInfo)
        // Each emission replaces originalFormOutput and the page list; mapped fields are added
        // first so that the pages include them.
        formOutputData.observe(this) { formOutput: FormOutput ->
            this.originalFormOutput = formOutput
            val sectionList = formOutput.sectionList as List<SectionInfo>
            if (AndroidHelpers.isNullOrEmptyList(sectionList)) {
                Toast.makeText(context, getLanguageValue("formConfigurationNotAvailable"), Toast.LENGTH_SHORT)
                    .show()
                return@observe
            }

            addMappedFields(sectionList)
            dynamicFormViewModel.pageList = formRenderer!!.toPages(sectionList)
        }

        // The page list must already hold currentPage when an index is emitted, or the lookup
        // fails.
        dynamicFormViewModel.pageIndexLiveData.observe(this) { currentPage: Int? ->
            val pageBeans = dynamicFormViewModel.pageList
            val currentPageBean: PageBean = pageBeans[currentPage!!]
            // populateForm returning true starts the one-time background expansion through the
            // navigator.
            if (formRenderer!!.populateForm(currentPageBean, pageBeans)) {
                dynamicFormViewModel.getNavigator()!!.loadSectionsIfNeeded()
            }

            // Geo Fence Validation
            if (geoFenceCheckOnLaunch) {
                // The launch check runs on every page index emission, and each run requests a
                // location.
                checkGeoFenceValidation(false)
            }
            showSectionButtons(currentPageBean)
        }
        dynamicFormViewModel.bottomNavigationLiveData.observe(this) { bottomNavigationBean: BottomNavigationBean? ->
            binding.setBottomNavigationBean(bottomNavigationBean)
        }

        // Custom Listeners
        if (mFormListener != null) {
            // When the listener signals true, next is enabled and labelled as submit, which sends
            // onNext down the submit path; false values change nothing.
            mFormListener!!.loadingState!!.observe(this, Observer { enabled ->
                if (enabled != null && enabled) {
                    val bottomNavigationBean = dynamicFormViewModel.bottomNavigationBean
                    bottomNavigationBean
                        .setNextActionEnabled(enabled)
                        .setActionLayoutEnabled(enabled)
                        .setNextActionTitle(this.getLanguageValue("submit"))
                    binding.setBottomNavigationBean(bottomNavigationBean)
                }
            })
        }
    }

    /**
     * Shows the current page's section buttons in sorted order, clearing the list first so a page
     * without buttons shows none. Sorting reorders the page's own list and needs SectionButton to
     * be Comparable.
     */
    private fun showSectionButtons(pageBean: PageBean?) {
        Logger.debug(
            "DynamicFormFragmentV2",
            "showSectionButtons()"
        )

        // Reset List To Remove Previously Displayed Buttons
        sectionButtonAdapter!!.setItems(null)
        if (pageBean == null) {
            return
        }
        val sectionButtonList = pageBean.sectionButtons
        if (AndroidHelpers.isNullOrEmptyList(sectionButtonList)) {
            Logger.debug(
                "DynamicFormFragmentV2",
                "showSectionButtons() Section Buttons List NULL/EMPTY"
            )
            return
        }

        Collections.sort(sectionButtonList)

        sectionButtonAdapter!!.setItems(sectionButtonList)
        if (mFormListener != null) {
            mFormListener!!.setSectionButtonAdapter(sectionButtonAdapter)
        }
    }

    /**
     * Host callback that closes the form, called after submit delays, error dialogs and dismiss
     * requests.
     */
    interface TemplateSubmitListener {
        fun onDismiss()
    }

    /**
     * Host callback fired from onViewCreated.
     */
    interface ViewCreatedListener {
        fun onReady()
    }

    /**
     * Reads launch data from the intent set through setIntent. With no intent or no launch builder
     * in it, the error is shown and launchType stays null. Template info, when present, overrides
     * the entity, template and module taken from the event.
     */
    private fun readIntentExtras() {
        val extras = intent?.extras
        val launchBuilderJson: String? = extras?.getString(
            JobLaunchBuilder::class.java.name
        )
        // These flags are read before the launch builder, so they are set even when the builder is
        // missing.
        startedForResults = extras?.getBoolean(STARTED_FOR_RESULTS_KEY, false) == true
        startedForEvents = extras?.getBoolean("STARTED_FOR_EVENTS", false) == true
        // Gson returns null for a null string, so a missing extra reaches the error below.
        val launchBuilder =
            AppConstants.gson.fromJson(
                launchBuilderJson,
                JobLaunchBuilder::class.java
            )
        if (launchBuilder == null) {
            onError("dynamicFormIntentExtrasGettingNull")
            return
        }

        createdAt = launchBuilder.timestamp
        injectedValues = launchBuilder.extras as HashMap<String, Any?>?
        jobTable = launchBuilder.jobTable

        // Events
        val event = launchBuilder.event
        this.event = event
        if (event != null) {
            val templateParams = event.templateParams
            reverseGeoCodingEnabled = templateParams.isReverseGeoCodingEnabled
            cachingDisabled = templateParams.isCachingDisbaled
            geoFenceCheckOnLaunch = templateParams.isGeoFenceCheckOnLaunch
            entityName = templateParams.entityName.name
            templateId = templateParams.templateId
            formListenerClassName = templateParams.formListener
            val hiddenFieldList = templateParams.hiddenFields
            hiddenFields = HashSet()
            if (hiddenFieldList != null && hiddenFieldList.isNotEmpty()) {
                if (hiddenFields == null) hiddenFields = HashSet()
                hiddenFields!!.addAll(hiddenFieldList)
            }
            // The event's injected field values (from the entities, the asset and the job below)
            // are gathered afresh here; the form is prefilled with them.
            injectedFieldValues = HashMap()
            val injectedFieldsByEntityName = templateParams.injectedFieldsByEntityName
            if (injectedFieldsByEntityName != null && !injectedFieldsByEntityName.isEmpty()) {
                if (injectedValues == null) {
                    injectedValues = HashMap()
                }
                for ((key, injectedFields) in injectedFieldsByEntityName) {
                    // POIMASTER: every extras key missing from the mapping is prefilled with null;
                    // for example, extras id, name and city with only name mapped give id and city
                    // a null value.
                    if (key == InjectedEntityName.POIMASTER.injectedEntityName) {
                        // Remove other keys
                        if (injectedValues != null) {
                            for ((injectedKey, _) in injectedValues!!) {
                                if (!injectedFields.containsKey(injectedKey)) {
                                    injectedFieldValues?.put(injectedKey, null)
                                }
                            }
                        }
                    } else if (key == InjectedEntityName.ASSETMASTER.injectedEntityName) {
                        val assetDetails = dataManager.assetDetails
                        val assetInfo = dataManager.assetInfo
                        val fieldInfoByNames = dataManager.getFieldNameValues(
                            assetInfo,
                            if (AndroidHelpers.isNotNull(assetDetails)) assetDetails!!.sectionList else null, injectedFields
                        )
                        Logger.debug(
                            "DynamicFormFragmentV2",
                            "fieldInfoByNames : " + AppConstants.gson.toJson(
                                fieldInfoByNames
                            )
                        )
                        injectedFieldValues?.putAll(fieldInfoByNames as Map<String, Any?>)
                    } else if (key == InjectedEntityName.JOBMASTER.injectedEntityName) {
                        // JOBMASTER is skipped when there is no job to copy from.
                        if (jobTable == null) {
                            continue
                        }
                        val jobInfo = jobTable!!.jobInfoObject
                        val jobDetails = jobTable!!.jobDetailsObject
                        val fieldInfoByNames = dataManager.getFieldNameValues(
                            jobInfo, jobDetails?.sectionList, injectedFields
                        )
                        injectedFieldValues?.putAll(fieldInfoByNames as Map<String, Any?>)
                    } else if (key == InjectedEntityName.BEATPLANENTITY.injectedEntityName ||
                        key == InjectedEntityName.DICTIONARY.injectedEntityName
                    ) {
                        // Each mapping entry copies the extras value under its source key to the
                        // mapped field: {visitDate: date} prefills visitDate with extras[date].
                        // injectedValues was made non-null above, and a missing source key gives
                        // null.
                        val newInjectedValues: MutableMap<String, Any?> = HashMap()
                        for ((injectedFieldName, sourceKey) in injectedFields.entries) {
                            newInjectedValues[injectedFieldName] = injectedValues!![sourceKey]
                        }
                        injectedFieldValues?.putAll(newInjectedValues)
                    }
                }
            }

            // From Assets
            val injectedFieldsFromAsset = templateParams.injectedFieldsFromAsset
            // Later putAll calls overwrite earlier keys, so asset values here and job values below
            // win over the entity mappings.
            if (injectedFieldsFromAsset != null && !injectedFieldsFromAsset.isEmpty()) {
                val assetDetails = dataManager.assetDetails
                val assetInfo = dataManager.assetInfo
                val fieldInfoByNames = dataManager.getFieldNameValues(
                    assetInfo,
                    if (AndroidHelpers.isNotNull(assetDetails)) assetDetails!!.sectionList else null,
                    injectedFieldsFromAsset
                )
                injectedFieldValues?.putAll(fieldInfoByNames as Map<String, Any?>)
            }

            // From Jobs
            val injectedFieldsFromJob = templateParams.injectedFieldsFromJob
            val gson = AppConstants.gson
            Logger.debug(
                "DynamicFormFragmentV2",
                "injectedFieldsFromJob : " + gson.toJson(injectedFieldsFromJob)
            )
            if (injectedFieldsFromJob != null && !injectedFieldsFromJob.isEmpty()) {
                val jobTable = launchBuilder.jobTable
                if (jobTable != null) {
                    val jobInfo = jobTable.jobInfoObject
                    val jobDetails = jobTable.jobDetailsObject
                    val fieldInfoByNames = dataManager.getFieldNameValues(
                        jobInfo, jobDetails?.sectionList, injectedFieldsFromJob
                    )
                    Logger.debug(
                        "DynamicFormFragmentV2",
                        "fieldInfoByNames : " + gson.toJson(fieldInfoByNames)
                    )
                    injectedFieldValues?.putAll(fieldInfoByNames as Map<String, Any?>)
                }
            }
            Logger.debug(
                "DynamicFormFragmentV2",
                "mInjectedValues : " + gson.toJson(injectedValues)
            )
        }
        // The module id comes from the current asset unless template info below replaces it.
        moduleId = dataManager.assetInfo.moduleId
        jobStatusInfo = launchBuilder.jobStatus
        launchType = launchBuilder.launchType
        val level = launchBuilder.level
        respectiveId = level
        // readIntentExtras runs before loadCustomFormListener, so these values go to the listener
        // in place at this point, which is the default one on a first setup.
        if (mFormListener != null && level != null && jobStatusInfo != null) {
            mFormListener!!.putValue("respectiveId", level.toString())
            mFormListener!!.putValue("customerJobType", jobStatusInfo!!.type)
        }
        templateInfo = launchBuilder.template
        if (templateInfo != null) {
            entityName = templateInfo!!.entityName
            templateId = templateInfo!!.templateId
            moduleId = templateInfo!!.moduleId
        }
        formSource = launchBuilder.jobId
    }

    /**
     * Scoped to this fragment through the application-backed factory, so repeated calls return the
     * same instance; it needs an attached activity.
     */
    override fun createViewModel(): DynamicFormViewModel {
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(
            activity?.application!!
        )).get(
            DynamicFormViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dynamic_form
    }

    /**
     * Returns this so that it can be chained with setIntent.
     */
    fun setViewCreatedListener(viewCreatedListener: ViewCreatedListener): DynamicFormFragmentV2 {
        this.viewCreatedListener = viewCreatedListener
        return this
    }

    fun setTemplateSubmitListener(templateSubmitListener: TemplateSubmitListener) {
        this.templateSubmitListener = templateSubmitListener
    }

    /**
     * Only readIntentExtras reads the intent, during setupViews, so it has to be set before that.
     */
    fun setIntent(intent: Intent): DynamicFormFragmentV2 {
        this.intent = intent
        return this
    }

    /**
     * Moves to the button's target section with its static values, validating the current input
     * first unless the button turns that off.
     */
    override fun onSectionButtonClicked(sectionButton: SectionButton?) {
        Logger.debug(
            "DynamicFormFragmentV2",
            "onActionSectionButton() sectionButton: $sectionButton"
        )
        val fieldStaticValues = sectionButton!!.fieldStaticValues

        var isUserInputValidationRequired = true

        if (AndroidHelpers.isNotEmptyList(fieldStaticValues)) {
            for (fieldStaticValue in fieldStaticValues) {
                // A static value named by the validation key with the value "false", in any case,
                // turns validation off for this button; any other value keeps it on.
                if (DynamicFormFragment.getUserInputValidationKey() == fieldStaticValue!!.fieldName) {
                    val fieldValue = fieldStaticValue.fieldValue
                    if (AndroidHelpers.isNotEmptyString(fieldValue)
                        && fieldValue.equals("false", ignoreCase = true)
                    ) {
                        isUserInputValidationRequired = false
                    }
                }
            }
        }
        // The listener hears about the click only when navigation happened.
        if (navigateToRequiredSection(
                isUserInputValidationRequired, sectionButton.navigationSectionName, fieldStaticValues
            )
        ) {
            mFormListener!!.onSectionButtonClicked(
                sectionButton.buttonName, sectionButton.navigationSectionName
            )
        }
    }

    /**
     * Adds one numbered copy of the named section at runtime, starting from the controller's live
     * sections; expandRepeatableSections replaces the page list, and the list it returns is not
     * used here.
     */
    override fun addRepeatableSectionView(actionField: String?) {
        dynamicFormViewModel.showLoading("loading")
        val sectionList = mFormListener!!.formController!!.sectionListFromFormSectionControllers
        expandRepeatableSections(sectionList, false, 1, actionField)
    }

    override fun removeRepeatableSectionView(actionField: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Splits a name into its leading run of letters and _@./#&+- and the digits right after,
     * joined by a space; callers keep the part before the space. "qty12" gives "qty 12", "item_2a"
     * gives "item_ 2", and "2qty" gives " 2", whose base is empty.
     */
    fun splitNameAndIndex(name: String?): String { // Pattern to split given string in two groups alphabets & numbers
        val matcher = Pattern.compile("(?<Alpha>[a-zA-Z_@./#&+-]*)(?<Numeric>[0-9]*)").matcher(name)
        return if (matcher.find()) matcher.group(1) + " " + matcher.group(2) else ""
    }

    /**
     * Final submit step, called from checkGeoFenceValidation. Invalid input or a true from
     * saveFormOutput stops it; after saving, the host type picks the path, and any other host gets
     * the saved output without a submit call.
     */
    fun proceedWithSubmit() {
        val valid: Boolean = formRenderer!!.validateAndShowErrors()
        if (valid) {
            if (saveFormOutput()) {
                return
            }
            if (activity is DashBoardActivityV2) {
                createViewModel().getNavigator()?.onSubmitRequested()
            } else if (activity is DynamicFormActivity) {
                submitTemplate()
            }
        }
    }
}
