/*
 * Turns section configurations, split into pages, into form element controllers and hands them to
 * a FormController, which draws them into the container. Callers set up the builder through
 * chained setters (listener, result launcher, launch type, job and asset data, static values,
 * inactive names) before calling populateForm. buildSections reads all of that state and
 * dereferences formListener with !! on many paths. For each field, buildSections fills values from
 * select-query filters, autofill keys, listener values, static values and hidden defaults, then
 * picks a controller by field type and view type. Afterwards validateAndShowErrors and
 * hasAnyInputValue read results back from the FormController.
 */
package app.form2

import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import dataRepository.backend.assetAPI.models.AssetDetails
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.templateAPI.FieldConfigParam
import dataRepository.backend.templateAPI.enums.ViewType
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.FieldSelectQuery
import dataRepository.backend.templateAPI.models.FieldStaticValue
import dataRepository.backend.templateAPI.models.SectionInfo
import dataRepository.beans.PageBean
import dataRepository.database.models.JobTable
import dataRepository.enums.ElementType
import dataRepository.enums.ElementType.*
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList

import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.controllers.FormSectionController
import ma.poi.enums.LaunchType
import ma.poi.inject.FormListener
import ma.poi.models.ButtonFieldConfiguration
import ma.poi.models.MapFormModel
import ma.poi.views.CheckBoxController as CheckboxGroupController
import ma.poi.views.MatchThePairView
import ma.poi.views.OptionSelectController
import ma.poi.views.RadioButtonController
import ma.poi.views.SpinnerController
import ma.poi.views.SpinnerWithSearchController

import org.json.JSONObject

import app.form.camera.BarcodeFieldController
import app.form.camera.ButtonController
import app.form.camera.CameraPictureController
import app.form.camera.CheckBoxController
import app.form.camera.CustomViewController
import app.form.camera.DateFieldController
import app.form.camera.DateTimeFieldController
import app.form.camera.DocumentUploadController
import app.form.camera.LocationFormController
import app.form.camera.SignatureController
import app.form.camera.SpinnerAndOptionController
import app.form.camera.TextAreaFieldController
import app.form.camera.TextFieldController

import app.summary.MultiSelectDropDownController

import analytics.CollectionUtils

import app.helpers.AndroidHelpers

import app.json.AppConstants

/**
 * Holds the per-form configuration that the section building reads. The same instance can populate
 * successive pages through populateForm.
 */
class DynamicFormBuilder(
    context: AppCompatActivity,
    formElementsContainerLayout: ViewGroup
) {
    private val activity: AppCompatActivity = context
    private val container: ViewGroup = formElementsContainerLayout
    /**
     * Created once with an empty MapFormModel. setFormListener links it to the listener, and
     * populateForm refills it for each page.
     */
    val formController: FormController = FormController(context, MapFormModel())
    /**
     * Required only by IMAGE and VIDEO fields, where it is dereferenced with !!. It must be set
     * before a page containing such a field is built.
     */
    private var activityResultLauncher: ActivityResultLauncher<String>? = null
    private val sharedPref: ISharedPref = SharedPref.getInstance(context)
    /**
     * Most controller branches and every value put use !!, so this must be set before populateForm
     * whenever a page has fields.
     */
    private var formListener: FormListener? = null
    /**
     * Keyed by field name. When its value is non-empty, it overrides any value filled earlier for
     * that field.
     */
    private val staticValues: MutableMap<String, FieldStaticValue> = HashMap()
    /**
     * Null means only each field's own isInactive flag decides whether the field is inactive.
     */
    private var inactiveFieldNames: Set<String>? = null
    /**
     * Job and asset sections are searched by field name when resolving JobMaster and AssetMaster
     * references.
     */
    private var jobSections:List<SectionInfo?>? = null
    private var assetSections:List<SectionInfo?>? = null
    /**
     * Copied into every LOCATION field before its controller is created.
     */
    private var reverseGeoCodingEnabled = false
    /**
     * A VIEW launch makes every built field read-only.
     */
    private var launchType: LaunchType? = null
    /**
     * Fallback source for JobMaster custom-filter values. When it is null, those filters are
     * skipped.
     */
    private var jobInfo: JobInfo? = null

    /**
     * Builds one FormSectionController per section of the given page, with one element controller
     * per supported field. It changes the shared FieldInfo objects in place, so the same objects
     * inside pageBeans show the filled values to later collectFieldValues calls. pageBeans is used
     * only to resolve button field configurations.
     */
    private fun buildSections(
        activityContext: AppCompatActivity,
        currentPageBean: PageBean?,
        pageBeans: List<PageBean>
    ): List<FormSectionController> {
        val sections: MutableList<FormSectionController> = ArrayList()
        // A null page throws here, so populateForm must be given a non-null page.
        val sectionInfoList = currentPageBean!!.sectionList
        // With no sections, the result is empty and populateForm then returns false.
        if (CollectionUtils.isEmpty(sectionInfoList)) {
            return sections
        }
        var formSectionController: FormSectionController
        for (sectionInfo in sectionInfoList) {
            formSectionController = FormSectionController(
                activityContext,
                sectionInfo.name,
                formListener
            )

            // The section is added before its fields are checked, so a section with no fields
            // still appears, just with no elements.
            formSectionController.sectionConfig = sectionInfo
            sections.add(formSectionController)
            val fieldList = sectionInfo.fields
            if (!CollectionUtils.isNotEmpty(fieldList)) {
                continue
            }
            // Sorts the section's field list in place by FieldInfo's natural ordering, which sets
            // the order in which elements are added.
            fieldList.sort()
            for (fieldInfo in fieldList) {
                if(launchType == LaunchType.VIEW){
                    fieldInfo.isReadOnlyField = true
                }
                // supply the values that the select query's custom filters refer to
                if (AndroidHelpers.isNotNull(fieldInfo.selectQuery)) {
                    // selectQuery is a JSON string. Only its custom filters are used here, to push
                    // the values they refer to into the listener.
                    val selectQuery =AppConstants.gson.fromJson(fieldInfo.selectQuery,FieldSelectQuery::class.java)
                    if (AndroidHelpers.isNotNull(selectQuery) && AndroidHelpers.isNotEmptyList(selectQuery.getCustomFilters())) {
                        val customFilters = selectQuery.getCustomFilters()
                        for (i in customFilters.indices) {
                            val customFilter = customFilters[i]
                            // The match is a substring test against the whole serialized field. A
                            // filter string found anywhere in the field's JSON therefore counts as
                            // referenced.
                            val fieldJson  = AppConstants.gson.toJson(fieldInfo)

                            if (fieldJson.contains(
                                    customFilter.getFilter()
                                )
                            ) {
                                // Expected in the form "Entity.key". For example,
                                // "JobMaster.priority" gives first "JobMaster" and key "priority".
                                // Any segments after the second are ignored.
                                val androidKey = customFilter.customFilterKey.android
                                if (androidKey.contains(".")) {
                                    val arr = androidKey.split("\\.".toRegex()).toTypedArray()
                                    val first = arr[0]
                                    val key = arr[1]
                                    if (AndroidHelpers.isNotEmptyString(first) && AndroidHelpers.isNotEmptyString(
                                            key
                                        )
                                    ) {
                                      var value:Any? =null
                                        // valueOf throws IllegalArgumentException when first is
                                        // not exactly an EAVEntityNames constant name.
                                        when(EAVEntityNames.valueOf(first)){
                                            EAVEntityNames.AssetMaster->{
                                                // The asset section values are tried first. If they
                                                // have nothing, the field is looked up in the stored
                                                // asset info, and when no field is found, continue
                                                // skips to the next custom filter.
                                                value  =  sharedPref.getFieldNameValues(assetSections,key)
                                                if(value==null) {
                                                    val fieldInfo = sharedPref.getFieldInfoByFieldName(
                                                        sharedPref.assetInfo,
                                                        null,
                                                        key
                                                    )
                                                        ?: continue
                                                    value = sharedPref.getFieldValueByType(fieldInfo)
                                                }
                                            }
                                            EAVEntityNames.JobMaster->{
                                                value = sharedPref.getFieldNameValues(jobSections,key)
                                                if(value == null){
                                                    val fieldInfo = sharedPref.getFieldInfoByFieldName(
                                                        jobInfo?:continue,
                                                        null,
                                                        key
                                                    )
                                                        ?: continue
                                                    value = sharedPref.getFieldValueByType(fieldInfo)
                                                }
                                            }
                                            else -> continue
                                        }
                                        // The value is stored under the filter key, not the field
                                        // name, and may be null when no typed value is found.
                                        formListener!!.putValue(key,value)
                                    }
                                }
                            }
                        }
                    }
                }
                // Assigned only in the dotted entity branch below.
                val key: String

                // autofill from asset or job data, or with the autofill key itself
                val fieldValue = fieldInfo.inputValue
                val androidValue = fieldInfo.autofillKey?.android
                // Autofill runs only for a non-empty android key. A value already present in
                // inputValue always takes priority over the autofilled one.
                when {
                    androidValue != null && AndroidHelpers.isNotEmptyString(androidValue) -> {

                        // The test only looks for a dot and either entity name anywhere in the
                        // string. valueOf on the first segment then still needs an exact constant
                        // name.
                        if ((androidValue.contains(".") && (androidValue.contains(EAVEntityNames.AssetMaster.name) || androidValue.contains(
                                EAVEntityNames.JobMaster.name
                            )))
                        ) {
                            val arr: Array<String?> =
                                androidValue.split("\\.".toRegex())
                                    .toTypedArray()
                            val first: String? = arr[0]
                            key = arr[1]!!
                            if(AndroidHelpers.isNotEmptyString(first) && AndroidHelpers.isNotEmptyString(key) ){
                                when(EAVEntityNames.valueOf(first!!)){
                                    EAVEntityNames.AssetMaster->{
                                        val value  =  sharedPref.getFieldNameValues(assetSections,key)
                                        // When the section lookup returns null, nothing is put,
                                        // and the field keeps whatever the later steps assign.
                                        value?.let{
                                            formListener!!.putValue(fieldInfo.name, if ( AndroidHelpers.isNotEmptyString(fieldValue)) fieldValue else value)
                                        }
                                    }
                                    EAVEntityNames.JobMaster->{
                                        val value = sharedPref.getFieldNameValues(jobSections,key)
                                        value?.let{
                                            formListener!!.putValue(fieldInfo.name, if ( AndroidHelpers.isNotEmptyString(fieldValue)) fieldValue else value)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            // Without an entity reference, the autofill text itself is the value.
                            // For example, "N/A" is put unless inputValue is non-empty.
                            formListener!!.putValue(fieldInfo.name, if ( AndroidHelpers.isNotEmptyString(fieldValue)) fieldValue else androidValue)
                        }
                    }
                }

                //overriding value from json with the form listener's values
                var isEdit = false
                // Shadows the activity property for the rest of this loop body. The cast throws
                // ClassCastException unless the builder runs inside DynamicFormActivity.
                val activity = activityContext as DynamicFormActivity
                // In an EDIT launch, the listener's stored values do not overwrite the field's
                // configured values.
                if (LaunchType.EDIT === activity.formFragment.getLaunchType()) {
                    isEdit = true
                }
                // Outside EDIT, listener values overwrite the field's values, including the values
                // just put by autofill for this field name.
                val formValues = formListener!!.formValues
                if (formValues != null && formValues.containsKey(fieldInfo.name)
                    && !isEdit
                ) {
                    val value = formValues[fieldInfo.name]
                    if (AndroidHelpers.isNotNull(value)) {
                        when (ElementType.valueOf(fieldInfo.fieldType)) {
                            OPTIONSELECT ->  {
                                // OPTIONSELECT stores a list. A value that is not a List fails
                                // this cast at runtime.
                                fieldInfo.inputValueList = (value as List<String>)
                            }
                            else ->  {
                                fieldInfo.inputValue = value.toString()
                            }

                        }
                    }

                }

                // Static values come after listener values, so a non-empty static value wins over
                // both autofill and listener values. Empty or null static values are ignored.
                if (staticValues.containsKey(fieldInfo.name)) {
                    val fieldStaticValue = staticValues[fieldInfo.name]
                    if (fieldStaticValue != null && fieldStaticValue.fieldValue != null && fieldStaticValue.fieldValue.length > 0) {
                        fieldInfo.inputValue = fieldStaticValue.fieldValue
                    }
                }

                // && binds tighter than ||. A field stays inactive if it was already flagged, and
                // it is also marked when its name is in the inactive set.
                fieldInfo.isInactive =
                    fieldInfo.isInactive || inactiveFieldNames != null && inactiveFieldNames!!.contains(
                        fieldInfo.name
                    )
                // Hidden defaults only fill empty values, so any value from the earlier steps is
                // kept for inactive fields.
                if (fieldInfo.isInactive) {
                    if (AndroidHelpers.isNotEmptyString(fieldInfo.hiddenFieldDefaultValue) && !AndroidHelpers.isNotEmptyString(
                            fieldInfo.inputValue
                        )
                    ) {
                        fieldInfo.inputValue = fieldInfo.hiddenFieldDefaultValue
                    }

                    if (AndroidHelpers.isNotEmptyList(fieldInfo.hiddenFieldDefaultValueList) && !AndroidHelpers.isNotEmptyList(
                            fieldInfo.inputValueList
                        )
                    ) {
                        fieldInfo.inputValueList = fieldInfo.hiddenFieldDefaultValueList
                    }
                }

                // Picks a controller by fieldType. valueOf throws for unknown names, and types not
                // listed here yield null, so no element is added for them.
                val formElementController: FormElementController? = when (ElementType.valueOf(
                    fieldInfo.fieldType
                )) {
                    OPTIONSELECT -> OptionSelectController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    // A TEXT field whose data type is "BARCODE", compared case-insensitively, gets
                    // the barcode controller. Every other TEXT field gets a plain text controller.
                    TEXT -> if (fieldInfo.fieldDataType != null && fieldInfo.fieldDataType.value.equals(
                            "BARCODE",
                            ignoreCase = true
                        )
                    ) {
                        BarcodeFieldController(
                            activityContext,
                            fieldInfo,
                            formListener
                        )
                    } else {
                        TextFieldController(
                            activityContext,
                            fieldInfo,
                            formListener
                        )
                    }

                    TEXTAREA -> TextAreaFieldController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    // NUMBER fields share the text field controller.
                    NUMBER -> TextFieldController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    MATCHTHEPAIR-> MatchThePairView(activityContext,fieldInfo,formListener!!)

                    SELECTIONGROUP -> {
                        // Parsed once for every view type of the group. Only MULTISELECTWITHSEARCH
                        // requires it non-null (!!), and SELECT and MULTISELECT read it
                        // null-safely.
                        val configParam = AppConstants.gson.fromJson(fieldInfo.fieldConfiguration, FieldConfigParam::class.java)
                        when (fieldInfo.viewType) {
                            ViewType.RADIO -> RadioButtonController(
                                activityContext,
                                fieldInfo,
                                formListener
                            )
                            ViewType.CHECKBOX -> CheckboxGroupController(
                                activityContext,
                                fieldInfo,
                                formListener
                            )

                            ViewType.CHIP -> OptionSelectController(
                                activityContext,
                                fieldInfo,
                                formListener
                            )
                            ViewType.MULTISELECTWITHSEARCH -> MultiSelectDropDownController(
                                activityContext,
                                fieldInfo,
                                formListener,
                                configParam!!
                            )

                            ViewType.SELECT,ViewType.MULTISELECT -> {
                                val searchEnabled =
                                    configParam?.selectOptionParam?.searchEnabled ?: false
                                if (searchEnabled) {
                                    // activity here is the local DynamicFormActivity cast, not the
                                    // class property.
                                    SpinnerWithSearchController(activity, fieldInfo, formListener!!)
                                }else{
                                    SpinnerController(activityContext, fieldInfo, formListener)
                                }
                            }

                            else -> SpinnerController(
                                activityContext,
                                fieldInfo,
                                formListener
                            )
                        }
                    }

                    // A radio-group flag takes priority. Otherwise a search-enabled configuration
                    // picks the searchable spinner, and a missing configuration or flag falls back
                    // to the plain spinner.
                    SELECT -> if (fieldInfo.isShowAsRadioGroup) {
                        RadioButtonController(
                            activityContext,
                            fieldInfo,
                            formListener
                        )
                    } else {
                        val configParam = AppConstants.gson.fromJson(fieldInfo.fieldConfiguration, FieldConfigParam::class.java)
                        val searchEnabled =  configParam?.selectOptionParam?.searchEnabled ?: false

                        if  (searchEnabled){
                            SpinnerWithSearchController(activity, fieldInfo, formListener!!)
                        }else {
                            SpinnerController(activityContext, fieldInfo, formListener)
                        }
                    }

                    RADIO_BUTTON -> RadioButtonController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    CHECKBOX -> CheckBoxController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    // isTimeRequired decides whether the controller picks both date and time or
                    // only the date.
                    DATE -> if (fieldInfo.isTimeRequired) {
                        DateTimeFieldController(
                            activityContext,
                            fieldInfo,
                            formListener
                        )
                    } else {
                        DateFieldController(
                            activityContext,
                            fieldInfo,
                            formListener
                        )
                    }

                    // Both photo and video fields use the camera controller. It needs the listener
                    // and the activity result launcher to be set.
                    VIDEO, IMAGE -> CameraPictureController(
                        activityContext,
                        fieldInfo,
                        formListener!!,
                        activityResultLauncher!!
                    )

                    SIGNATURE -> SignatureController(
                        activityContext,
                        fieldInfo,
                        formListener!!
                    )

                    LOCATION -> {
                        // Set on the field before construction, so the controller can read the
                        // builder-wide flag from the field.
                        fieldInfo.isReverseGeoCodingEnabled = reverseGeoCodingEnabled
                        LocationFormController(activityContext, fieldInfo, formListener!!)
                    }

                    BUTTON -> {
                        // Runs before the controller is constructed, so the button reads a
                        // configuration already filled with the current values of the fields it
                        // references.
                        configureButtonField(fieldInfo, pageBeans)
                        ButtonController(activityContext, fieldInfo, formListener)
                    }

                    DOCUMENT -> DocumentUploadController(
                        activityContext,
                        fieldInfo,
                        formListener
                    )

                    CUSTOM_VIEW -> CustomViewController(activityContext, fieldInfo, formListener)

                    else -> null
                }

                if (formElementController != null) {
                    formSectionController.addElement(formElementController)
                }
            }
        }
        return sections
    }

    /**
     * Fills each button configuration entry with the current input values of the fields it names,
     * searched across all pages, and then writes the configuration back into the field as JSON. An
     * entry with a non-empty single key gets only that field's value, and its keyValues list is
     * ignored. Otherwise each keyValues item gets its own field's value. Values are read as stored
     * in the FieldInfo objects at that moment, so fields processed earlier in the same pass
     * already show their filled values.
     */
    private fun configureButtonField(
        fieldInfo: FieldInfo,
        pageBeans: List<PageBean>
    ) {
        // With no pages, no configuration is present, or it parses to null, the field's
        // configuration is left unchanged.
        if (CollectionUtils.isEmpty(pageBeans)) {
            return
        }

        val fieldConfigJson = fieldInfo.fieldConfiguration
        if(CollectionUtils.isEmptyString(fieldConfigJson)) {
            return
        }
        val buttonFieldConfiguration = AppConstants.gson.fromJson(fieldConfigJson, ButtonFieldConfiguration::class.java) ?: return

        val buttonFieldConfigurationItems = buttonFieldConfiguration.buttonFieldConfigurationItems
        if (CollectionUtils.isEmpty(buttonFieldConfigurationItems)) {
            return
        }
        // Reassigned for each configuration entry, holding only the names requested by that entry.
        var map: Map<String,String>

        for (item in buttonFieldConfigurationItems) {
            val sectionButtonConfig = item.sectionButtonConfig
            if (CollectionUtils.isEmpty(sectionButtonConfig)) {
                continue
            }

            for (config in sectionButtonConfig) {
                val key = config.keyValue
                val keyValues = config.keyValues
                val fieldNames: MutableList<String> = ArrayList()
                if (CollectionUtils.isNonEmptyString(key)) {
                    fieldNames.add(key)
                    map = collectFieldValues(
                        pageBeans,
                        fieldNames
                    )
                    // When the field has no non-null value, the entry keeps its previous data.
                    if (map.isEmpty()) {
                        continue
                    }

                    // Only the single key was requested, so the map holds exactly its value. For
                    // example, key "amount" with input "12" sets data to "12".
                    config.data = map[key]
                    continue
                }

                if (CollectionUtils.isNotEmpty(keyValues)) {
                    for (keyValue in keyValues) {
                        fieldNames.add(keyValue.keyValue)
                    }

                    map = collectFieldValues(
                        pageBeans,
                        fieldNames
                    )

                    if (map.isEmpty()) {
                        continue
                    }

                    // Items whose field has no value receive null data.
                    for (keyValue in keyValues) {
                        keyValue.data = map[keyValue.keyValue]
                    }
                }
            }
        }

        // Re-serialized even when no entry changed.
        fieldInfo.fieldConfiguration = AppConstants.gson.toJson(buttonFieldConfiguration)
    }

    /**
     * Builds every page in turn and joins their sections in page order. These controllers are
     * separate instances from the ones built for the displayed page, and each call repeats the
     * value filling and listener puts. A null page list gives an empty result.
     */
    private fun buildAllSections(
        context: AppCompatActivity,
        pageBeans: List<PageBean>?
    ): List<FormSectionController> {
        var sectionList: MutableList<FormSectionController> = ArrayList()
        if (pageBeans != null) {
            for (pageBean in pageBeans) {
                val sectionControllers = buildSections(
                    context,
                    pageBean,
                    pageBeans
                )
                sectionList.addAll(sectionControllers)
            }
        }
        return sectionList
    }

    /**
     * Returns name-to-value pairs for the requested field names across all pages. If a name
     * appears more than once, the last match in page, section and field order wins. Null input
     * values are skipped, but empty strings are kept.
     */
    private fun collectFieldValues(
        pageBeanList: List<PageBean>,
        fieldNameList: List<String>
    ): Map<String, String> {

        val fieldValueMap: MutableMap<String, String> =
            LinkedHashMap()
        if (CollectionUtils.isEmpty(pageBeanList) || CollectionUtils.isEmpty(
                fieldNameList
            )
        ) {
            // An empty page or name list returns an empty map, which callers treat as nothing to
            // fill.
            return fieldValueMap
        }

        for (pageBean in pageBeanList) {
            val sectionInfoList = pageBean.sectionList
            if (CollectionUtils.isEmpty(sectionInfoList)) {
                continue
            }

            for (sectionInfo in sectionInfoList) {
                val fieldList = sectionInfo.fields
                if (CollectionUtils.isEmpty(fieldList)) {
                    continue
                }

                for (fieldInfo in fieldList) {
                    if (!fieldNameList.contains(fieldInfo.name)) {
                        continue
                    }

                    val inputValue = fieldInfo.inputValue
                    if(inputValue != null) {
                        fieldValueMap[fieldInfo.name] = inputValue
                    }
                }
            }
        }

        return fieldValueMap
    }

    private fun refreshViews() {
        // Rebuilds all element views inside the container from the controller's current sections.
        formController.recreateViews(container)
    }

    /**
     * This method splits sectionsInfo which are delimited by new page attribute to page beans
     */
    fun toPages(allSectionInfoList: List<SectionInfo>?): List<PageBean> {
        // The pages are built in order from the sorted sections.
        val pageBeans : MutableList<PageBean> = LinkedList()

        if(allSectionInfoList == null) {
            // A null list shows a short toast and yields no pages.
            Toast.makeText(activity, "Invalid Form Configurations", Toast.LENGTH_SHORT).show()
            return pageBeans
        }

        // Sorts the caller's list in place by SectionInfo's natural ordering before pages are cut.
        Collections.sort(allSectionInfoList)
        var sectionInfoList : MutableList<SectionInfo> = ArrayList()

        for (i in allSectionInfoList.indices) {
            val sectionInfo = allSectionInfoList[i]
            // Both branches add the section, so every section goes onto the page that is currently
            // open.
            if (i != 0 && sectionInfo.newPageFlag && i != allSectionInfoList.size - 1) {
                if (sectionInfo.newPageFlag) {
                    sectionInfoList.add(sectionInfo)
                }
            } else {
                sectionInfoList.add(sectionInfo)
            }

            // A section with newPageFlag closes the page that contains it, and the last section
            // always closes the final page. For example, flags false, true, false, false give the
            // pages [s0, s1] and [s2, s3]. An empty list gives no pages.
            if (i == allSectionInfoList.size - 1 || sectionInfo.newPageFlag) {
                val pageBean = PageBean()
                pageBean.sectionList = sectionInfoList
                pageBeans.add(pageBean)
                sectionInfoList = ArrayList()
            }
        }

        return pageBeans
    }

    fun clearElements() {
        // Removes all elements from the controller. The builder's own configuration is kept.
        formController.removeAllElements()
    }

    fun setActivityResultLauncher(activityResultLauncher: ActivityResultLauncher<String>): DynamicFormBuilder {
        // Returns the builder so the setters can be chained.
        this.activityResultLauncher = activityResultLauncher
        return this
    }

    fun setFormListener(formListener: FormListener?): DynamicFormBuilder {
        this.formListener = formListener
        if (formListener != null) {
            // Gives the listener access to the controller and its elements. Passing null clears
            // only the builder's reference.
            formListener.setController(formController)
        }
        return this
    }

    fun setStaticValues(allStaticValues: List<FieldStaticValue?>?) {
        // Always clears first, so passing null or an empty list removes every previous static
        // value.
        staticValues.clear()

        if (allStaticValues == null || allStaticValues.isEmpty()) {
            return
        }

        for (fieldStaticValue in allStaticValues) {
            if (fieldStaticValue != null && fieldStaticValue.fieldName != null) {
                // Entries without a field name are skipped, and for duplicate names the last entry
                // wins.
                staticValues[fieldStaticValue.fieldName] = fieldStaticValue
            }
        }
    }
    fun setInactiveFieldNames(inactiveFieldNames: Set<String>?) {
        // Passing null means no extra fields are marked inactive.
        this.inactiveFieldNames = inactiveFieldNames
    }

    /**
     * This method is used to populate the values
     */
    fun setPrefilledValues(values:Map<String,Any>?){
        if(values ==null)
            return
        // Values are forwarded only to an existing listener and are not kept here, so call this
        // after setFormListener.
        formListener?.setValues(values )
    }

    fun setJobAndAssetData(jobTable: JobTable?, assetDetails: AssetDetails?): DynamicFormBuilder {
         // Either argument may be null, and then the matching job or asset data is cleared.
         this.jobInfo  = jobTable?.jobInfoObject
         this.jobSections = jobTable?.jobDetailsObject?.sectionList
        this.assetSections = assetDetails?.sectionList

        return this
    }

    fun setLaunchType(launchType:LaunchType): DynamicFormBuilder {
          // Read during buildSections, so it must be set before populateForm.
          this.launchType = launchType
        return this
    }

    fun setFormDefaults(values:Map<String,Any>?){
        if(values ==null)
            return
        // Sent through setInjectedValues, unlike setPrefilledValues, and it likewise needs the
        // listener set first.
        formListener?.setInjectedValues(values )
    }

    fun setReverseGeoCodingEnabled(enabled: Boolean): DynamicFormBuilder {
        // Read during section building, so it only affects pages built after this call.
        reverseGeoCodingEnabled = enabled
        return this
    }

    /**
     * Accepts either the rules object itself or a wrapper whose "templateRules" entry is an
     * object. Blank input returns without any change.
     */
    fun parseTemplateRules(json: String?) {
        if (AndroidHelpers.isNullOrBlankString(json)) {
            return
        }
        var extractedJson = json
        // JSONObject throws JSONException when the text is not a JSON object.
        val root = JSONObject(json)

        if (root.has("templateRules") && AndroidHelpers.isNotNull(root.optJSONObject("templateRules")))
            extractedJson = root.optJSONObject("templateRules")?.toString()

        val type = TemplateRulesTypeToken().type
        // Gson parses the extracted JSON using the type from TemplateRulesTypeToken, and the
        // result is passed to the listener when one is set.
        val templateRules = AppConstants.gson.fromJson<TemplateRules>(extractedJson,type)
            formListener?.setTemplateRules(templateRules)

    }

    /**
     * Clears the controller, then builds and adds the displayed page's sections, then builds the
     * sections of every page for the whole-form view, and finally redraws. The order matters
     * because refreshViews draws whatever the controller holds at that point.
     */
    fun populateForm(pageBean: PageBean?, pageBeans: List<PageBean>):Boolean{
        formController.removeAllElements()

        val sectionControllers = buildSections(activity, pageBean,pageBeans)

        formController.addSections(sectionControllers)

        // The displayed page is built a second time here, so its fields go through value filling
        // and listener puts again.
        val allSections = buildAllSections(activity, pageBeans)
        formController.addFormSections(allSections)

        refreshViews()

        // Returns true when the page produced at least one section, even if that section has no
        // elements.
        return AndroidHelpers.isNotEmptyList(sectionControllers)
    }

    /**
     * Returns true once any active field has a non-null inputValue not containing "[]", or a
     * non-null inputValueList. For example, an inputValue of "[]" counts as empty. The break ends
     * only the inner loop, but once the result is true it stays true.
     */
    fun hasAnyInputValue(): Boolean {
        var hasAnyValue = false

        for(formSectionController in formController.sectionListFromFormSectionControllers){
            for(info in formSectionController.fields){
                if((AndroidHelpers.isNotNull(info.inputValue) && !info.inputValue.contains("[]") && info.isInactive.not()) || (AndroidHelpers.isNotNull(info.inputValueList) && info.isInactive.not())){
                    hasAnyValue = true
                    break
                }
            }
        }
        return hasAnyValue
    }

    fun validateAndShowErrors(): Boolean {
        // A null or empty error list means the form is valid.
        val errorList = formController.validateInput()

        if (errorList.isNullOrEmpty()) return true

        var isValid = true
        var firstInvalidElement: FormElementController? = null

        for (error in errorList) {
            error ?: continue
            val element = formController.getElement(error.elementName)

            // Errors on invisible elements are ignored. If every error is on a hidden element, the
            // method still returns true.
            if (!element.isVisible) continue // Skip invisible elements
            if (firstInvalidElement == null) firstInvalidElement = element

            // For spinner-and-option elements, the message goes to the child element named by
            // childName instead of the parent element.
            if (element is SpinnerAndOptionController) {
                val childElement = element.getElement(error.childName)
                childElement.setError(error.getErrorMessage(activity.resources))
            } else {
                element.setError(error.getErrorMessage(activity.resources))
            }
            isValid = false
        }

        // Only the first visible element with an error receives focus.
        firstInvalidElement?.focus()
        return isValid
    }




}
