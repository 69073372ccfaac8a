/*
 * Shows a template-driven form in a fragment, collects the user's input page by page and saves it
 * as a survey record. onViewCreated reads the launch extras into fields, picks a form listener,
 * builds the DynamicFormBuilder and asks the view model for the form output. renderFormOutput
 * turns that output into pages, and a page-index observer draws each page; the first successful
 * draw calls onFormLoaded, which expands repeatable sections once, guarded by isLoading. On
 * submit, handleNextAction and validateAndUpload validate the input, build the sections to submit
 * from originalFormOutput and the listener's form controller, store the survey form, tag it with
 * the device location and then either sync or close. registerMediaPicker and initFormListener must
 * run before initDynamicFormHelper, and isGeoFenceCheckEnabled must run before
 * checkGeoFenceValidation, because each later step reads state the earlier one sets.
 */
package ma.dista.activities.poi.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Logger as CameraLogger
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import app.BR
import app.forms.SectionButtonAdapter
import eventtypes.LogLevel
import eventtypes.EventCategory
import analytics.CollectionUtils
import logging.Logger
import app.json.AppConstants
import databinding.ActivityDynamicFormBinding
import app.form.DynamicFormViewModel
import dynamicform.IFormEventListener
import event.logging.EventLogger
import event.logging.EventLoggerMetaData
import formdata.DynamicFormInfo
import app.form2.DynamicFormBuilder
import app.helpers.AndroidHelpers
import app.helpers.DialogHelper
import app.helpers.ExecutorProvider
import app.helpers.LocationHelper
import app.helpers.ContextHelper
import base.activities.PermissionBaseHelperActivity
import app.storage.StorageProvider

import dataRepository.DataRepository
import dataRepository.backend.assetAPI.models.LocationFilteringInfo
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.poiConfig.BottomActionInfo
import dataRepository.backend.distaEntityAPI.models.DistaEntityDetails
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
import dataRepository.beans.LastLocation
import dataRepository.beans.MediaBean
import dataRepository.beans.PageBean
import dataRepository.beans.SurveyStatus
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.enums.InjectedEntityName
import dataRepository.repository.DataStatus

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ma.dista.activities.navigation.NavigationActivity
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.formListeners.AckoFormListener
import ma.dista.activities.poi.formListeners.AxisFormListener
import ma.dista.activities.poi.formListeners.BharatFinanceFormListener
import ma.dista.activities.poi.formListeners.CMSCasetteFormListener
import ma.dista.activities.poi.formListeners.CMSFormListener
import ma.dista.activities.poi.formListeners.DistaFormListener
import ma.dista.activities.poi.formListeners.FullertonFormListener
import ma.dista.activities.poi.formListeners.NadroFormListener
import ma.dista.activities.poi.formListeners.TermsAndConditionsFormListener
import ma.dista.dynamicViews.fragment.EventDialogFragment
import ma.poi.controllers.FormElementController
import ma.poi.controllers.IFormControllerNavigator
import ma.poi.controllers.SectionConfiguration
import ma.poi.enums.LaunchType
import ma.poi.inject.CapitalFirstListener
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener
import ma.poi.inject.WellnessIFormListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.assetTracker.LocationHandler
import processors.coreProcessors.eventReceivers.AbstractEventObserver

import utils.BaseApplication

/**
 * Needs a host that implements IEventHandler (onAttach throws otherwise) and is a
 * DynamicFormActivity that is also a NavigationActivity, since several methods cast the activity
 * to those types.
 */
class DynamicFormFragment : EventDialogFragment<ActivityDynamicFormBinding, DynamicFormViewModel>(),
    IFormEventListener, IFormControllerNavigator {

	private val logTag = "DynamicFormFragment"
	private lateinit var mBinding: ActivityDynamicFormBinding
	/**
	 * Only valid after onCreateView has run; before that, reading the lateinit binding throws.
	 */
	internal fun getMBinding(): ActivityDynamicFormBinding = mBinding
	private lateinit var mViewModel: DynamicFormViewModel
	/**
	 * Stays null until initDynamicFormHelper runs in onViewCreated; most methods dereference it
	 * with !!, so they may only run after the view exists.
	 */
	private var mDynamicFormHelper: DynamicFormBuilder? = null
	/**
	 * Set from the launch extras. When true, completion and close return a result intent instead
	 * of going back.
	 */
	private var startedForResults = false
	private var startedForEvents = false
	private var formIdentifier: String? = null
	private var event: Event? = null
	/**
	 * Raw values from the launch info. They are also the lookup source for dictionary-style
	 * injected fields and for the survey id, parent id and job status that initDynamicFormHelper
	 * passes to the view model.
	 */
	private var injectedValues: LinkedTreeMap<String, Any>? = null
	/**
	 * Prefilled values keyed by field name, merged from several sources in readIntentExtras; a key
	 * mapped to null blanks that field.
	 */
	private var injectedFieldValues: LinkedTreeMap<String, Any?>? = LinkedTreeMap()

	/**
	 * Names of fields to deactivate; created only when the template lists some, otherwise it stays
	 * null.
	 */
	private var hiddenFields: MutableSet<String>? = null
	private var jobStatusInfo: JobStatusInfo? = null
	private var launchType: LaunchType? = null
	private var parentEntityId: Long? = null
	private var templateInfo: TemplateInfo? = null
	private var titleKey: String? = null
	private var sectionButtonAdapter: SectionButtonAdapter? = null
	private var jobTable: JobTable? = null
	private var entityName: String? = null
	private var moduleId: Long? = null
	private var templateId: Long? = null
	/**
	 * When true, saveAsDraft does nothing, so nothing is stored on pause.
	 */
	private var isCachingDisabled = false
	private var isGeoFenceCheckOnLaunch = false
	private var formListenerClassName: String? = null
	private var isReverseGeoCodingEnabled = false
	/**
	 * The sections exactly as loaded; both the repeat expansion and buildSubmissionSections start
	 * from this list rather than from the pages on screen.
	 */
	private var originalFormOutput: FormOutput? = null
	/**
	 * Set once repeat expansion has started, and reset only in onViewCreated; it keeps
	 * onFormLoaded from expanding the sections a second time.
	 */
	private var isLoading = false
	/**
	 * A pseudo template is loaded by question id and saved through savePseudoTemplateFields
	 * instead of the survey submission flow.
	 */
	private var isPseudoTemplate = false
	private var questionId: Long? = null
	private var viewBundle: HashMap<String, Any> = HashMap()
	private var datasetId: String? = null
	private var tableId: String? = null

	/**
	 * Holds the default listener until initFormListener replaces it; readIntentExtras runs before
	 * that and writes its shared values into whichever listener is current.
	 */
	private var mFormListener: IFormListener = DistaFormListener
	/**
	 * Registered in registerMediaPicker and passed to the form builder, which throws if it is
	 * still null.
	 */
	private var activityResultLauncher: ActivityResultLauncher<String>? = null
	private var eventHandler: IEventHandler? = null

	/**
	 * Cached by isGeoFenceCheckEnabled and read by checkGeoFenceValidation, so the check must run
	 * first.
	 */
	private var geoFenceElement: FormElementController? = null

	/**
	 * Returns the single instance kept in the companion, creating it on first use; this is not the
	 * fragment the method is called on.
	 */
	fun getInstance(): DynamicFormFragment {
		if (instance == null) {
			createNewInstance()
		}
		return instance!!
	}

	fun createNewInstance() {
		instance = DynamicFormFragment()
	}

	fun getLaunchType(): LaunchType? = launchType

	/**
	 * Implemented by the host activity; form events reach it through onEventReceived.
	 */
	interface IEventHandler {
		fun onEventReceived(eventName: String?, eventData: Any?)
	}

	/**
	 * Skipped in VIEW mode and when caching is disabled; otherwise it shows a toast and lets the
	 * view model persist the survey status.
	 */
	fun saveAsDraft() {
		if (launchType != LaunchType.VIEW && !isCachingDisabled) {
			Toast.makeText(requireContext(), getLanguageValue("dataSavedAsDraft"), Toast.LENGTH_SHORT)
				.show()
			mViewModel.updateSurveyStatus()
		}
	}

	/**
	 * A form started for a result returns the current survey form with RESULT_OK; any other form
	 * just closes.
	 */
	override fun onFormCompleted() {
		if (startedForResults) {
			finishWithResult(true, mViewModel.surveyForm)
			return
		}
		closeForm()
	}

	/**
	 * Puts the job status as JSON and the survey form table into the result intent, then finishes
	 * the host with OK or CANCELED.
	 */
	fun finishWithResult(isResultOK: Boolean, surveyFormTable: SurveyFormTable?) {
		val resultIntent = Intent()
		resultIntent.putExtra(EXTRA_JOB_STATUS_INFO_JSON, AppConstants.gson.toJson(jobStatusInfo))
		// The form data is parsed, changed and serialized back into the same table object, so the
		// caller receives the changed JSON.
		if (AndroidHelpers.isNotNull(surveyFormTable)) {
			val distaEntityDetails: DistaEntityDetails =
				AppConstants.gson.fromJson(
					surveyFormTable!!.formData,
					DistaEntityDetails::class.java
				)
			if (AndroidHelpers.isNotEmptyList(distaEntityDetails.sectionList)) {
				val sectionList = distaEntityDetails.sectionList!!
				for (sectionInfo in sectionList) {
					for (fieldInfo in sectionInfo.fields) {
						// Selection-group fields lose their selected entities and values, so the
						// returned form data carries no selection state for them.
						if (fieldInfo.fieldType.equals("SELECTIONGROUP", true)) {
							if (fieldInfo.selectDistaEntityInfoList != null) {
								fieldInfo.selectDistaEntityInfoList.clear()
							}
							if (fieldInfo.values != null) {
								fieldInfo.values.clear()
							}
						}
					}
				}
				surveyFormTable.formData = AppConstants.gson.toJson(distaEntityDetails)
			}
		}
		resultIntent.putExtra(EXTRA_SURVEY_FORM_TABLE, surveyFormTable)
		(activity as DynamicFormActivity).setResult(
			if (isResultOK) Activity.RESULT_OK else Activity.RESULT_CANCELED,
			resultIntent
		)
		(activity as DynamicFormActivity).finish()
	}

	/**
	 * Splits a name into its leading non-digit part and its digits, separated by a space.
	 */
	fun splitAlphaNumeric(actualString: String?): String {
		// The first match starts at index 0 because both groups may be empty, e.g. "Item12" gives
		// "Item 12", "Item" gives "Item " and "a1b2" gives "a 1". Callers split on the space and
		// take part 0 as the base name.
		val pattern = Pattern.compile("(?<Alpha>[a-zA-Z_@./#&+-]*)(?<Numeric>[0-9]*)")
		val matcher = pattern.matcher(actualString)
		if (matcher.find()) {
			return (matcher.group(1)
				+ " "
				+ matcher.group(2))
		}
		return ""
	}

	override fun getBindingVariable(): Int = BR.viewModel

	override fun getScreenName(): String = "DYNAMIC_FORM_SCREEN"

	/**
	 * Runs on the IO dispatcher, so every toast inside it is moved to Main with withContext.
	 */
	fun validateAndUpload() {
		lifecycleScope.launch(Dispatchers.IO) {
			// On failed validation the builder shows the field errors; this path only hides the
			// loader.
			if (!mDynamicFormHelper!!.validateAndShowErrors()) {
				mViewModel.hideLoading()
				CameraLogger.d(logTag, "validateAndUpload() Custom Form Listener Validate Input FALSE")
				return@launch
			}
			// Pseudo templates stop here after saving their fields; the survey record, location
			// and sync steps do not apply to them.
			if (isPseudoTemplate) {
				mViewModel.savePseudoTemplateFields(originalFormOutput, datasetId, tableId)
				return@launch
			}
			// True means the flow has ended, because either the empty-configuration toast was
			// shown or the survey form was saved; only a false result continues below.
			val submissionCompleted = prepareSectionDataAndSubmit()
			if (submissionCompleted) {
				mViewModel.hideLoading()
				return@launch
			}

			val surveyFormTable = mViewModel.surveyForm
			val isGeoTaggingRequired = isGeoTaggingRequired()
			val locationFilteringInfo: LocationFilteringInfo? =
				tagCurrentLocationToSurveyForm(surveyFormTable)
			// The form goes on when geo tagging is not required or when a filtered location was
			// obtained. Otherwise the user sees a location failure toast and the form stays open.
			if (!isGeoTaggingRequired || !AndroidHelpers.isNull(locationFilteringInfo)) {
				mViewModel.loadSurveyForm(surveyFormTable)
				// A synchronous template uploads the record now and stays on screen; otherwise the
				// delayed finish starts the uploader and closes.
				if (event!!.templateParams.isSubmitSynchronously) {
					mViewModel.syncSurveyRecord()
					mViewModel.hideLoading()
				} else {
					finishAfterSubmit()
				}
			} else {
				mViewModel.hideLoading()
				withContext(Dispatchers.Main) {
					Toast.makeText(
						context,
						getLanguageValue("failedToRetrieveLocation"),
						Toast.LENGTH_SHORT
					).show()
				}
				Logger.error(
					DynamicFormFragment::class.java.simpleName,
					"Location FilterResult Null"
				)
			}
		}
	}

	/**
	 * Called each time populateForm reports a page as loaded. The first call expands repeatable
	 * sections; later calls, once isLoading is set, only hide the loader that the expansion
	 * showed.
	 */
	override fun onFormLoaded() {
		val templateName = getTemplateName()!!
		logScreenEvent(null, templateName)
		if (!isLoading) {
			processSectionList()
		} else {
			mViewModel.hideLoading()
		}
	}

	override fun getLayoutId(): Int = ma.dista.R.layout.activity_dynamic_form

	/**
	 * Adds a single repeat of the named section, not prepopulated, using the form controller's
	 * current sections; see addRepeatedSections.
	 */
	override fun addRepeatableSectionView(position: String?) {
		mViewModel.showLoading("loading")
		if (position != null) {
			addRepeatedSections(mFormListener.formController!!.sectionListFromFormSectionControllers, false, 1L, position)
		}
	}

	/**
	 * The form listener may refuse the step first; otherwise the step waits for the listener's
	 * nextActionLiveData to decide.
	 */
	override fun onNext() {
		mViewModel.showLoading()
		val shouldProceed: Boolean = mFormListener.validateInput()
		if (mFormListener != null && !shouldProceed) {
			Logger.debug(logTag, "onNext() Custom Form Listener Validate Input FALSE")
			mViewModel.hideLoading()
			return
		}
		// Each call registers another observer on the listener's LiveData with this fragment as
		// owner.
		mFormListener.nextActionLiveData!!
			.observe(this) { proceed -> handleNextAction(proceed) }
	}

	/**
	 * Reached only through the listener's LiveData; false ends the step with the loader hidden.
	 */
	private fun handleNextAction(shouldProceedToNextStep: Boolean) {
		if (shouldProceedToNextStep) {
			if (mDynamicFormHelper!!.validateAndShowErrors()) {
				// Disabled to block double taps while the step runs; onResume enables it again.
				mBinding.btnNext.setEnabled(false)
				val nextActionTitle: String? = mViewModel.bottomNavigationBean.nextActionTitle
				// The button text decides whether the step submits: it submits only when the title
				// equals the localized submit label, case-insensitive.
				if (nextActionTitle.equals(getLanguageValue("submit"), true)) {
					if (isGeoFenceCheckEnabled()) {
						// With a geo-fence configured, the form uploads only after one location
						// fix passes checkGeoFenceValidation; location updates stop on the first
						// fix.
						ContextHelper.getInstance(context)
							.setLocationListener { location, _ ->
								ContextHelper.getInstance(context).stopLocationUpdates()
								val response = checkGeoFenceValidation(location)
								if (response.isStatus) {
									validateAndUpload()
								} else {
									onError(response.message)
								}
							}
							.requestLocation()
					} else {
						validateAndUpload()
					}
				} else {
					// Not the last page: the view model moves on and saves the survey status
					// instead of uploading.
					mViewModel.movePage(0)
					mViewModel.updateSurveyStatus()
					mViewModel.hideLoading()
				}

				// Form values go into the event only when the template asks for them; the event is
				// named after the template with " Submit" added.
				val dataToLog: HashMap<String, Any>? =
					if (event!!.templateParams.addFormDataToEventLogging) getFormDataForLogging() else null
				logScreenEvent(dataToLog, getTemplateName() + " Submit")
				return
			}
			mViewModel.hideLoading()
		} else {
			Logger.debug(logTag, "onNext() Custom Form Listener Validate Input FALSE")
			mViewModel.hideLoading()
		}
	}

	/**
	 * Expands from the loaded sections, so it needs renderFormOutput to have set
	 * originalFormOutput.
	 */
	fun processSectionList() {
		prepareRepeatableSections(originalFormOutput!!.sectionList)
	}

	/**
	 * Called by the host once its permissions are handled: expands the repeatable sections of a
	 * form that has already loaded, unless that is under way or done (onFormLoaded does it too).
	 */
	fun loadSections() {
		if (originalFormOutput != null && !isLoading) {
			processSectionList()
		}
	}

	/**
	 * Rebuilds the page on screen from the form model, e.g. after a field fetched new options or a
	 * form listener changed what the page shows. Nothing happens before the form has loaded.
	 */
	fun refresh() {
		// The lateinit check stops a call made before onCreateView from throwing.
		if (!this::mViewModel.isInitialized || mDynamicFormHelper == null) {
			return
		}
		val pageBeans = mViewModel.pageList ?: return
		val index = mViewModel.pageIndexLiveData.value ?: return
		// A stale page index beyond the current list is ignored instead of throwing.
		if (index in pageBeans.indices) {
			mDynamicFormHelper!!.populateForm(pageBeans[index], pageBeans)
		}
	}

	/**
	 * Scoped to this fragment, so repeated calls return the same view model while the fragment
	 * lives.
	 */
	override fun getViewModel(): DynamicFormViewModel {
		return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)).get(DynamicFormViewModel::class.java)
	}

	/**
	 * Must run before the fragment starts, as the platform requires for registerForActivityResult;
	 * onViewCreated calls it before initDynamicFormHelper reads the launcher.
	 */
	fun registerMediaPicker() {
		activityResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
			var file: File?
			try {
				file = AndroidHelpers.copyUriToDocumentsFile(context, uri)
			} catch (e: IOException) {
				e.printStackTrace()
				file = null
			}
			// When the copy fails, nothing is posted and the pick is dropped without a message.
			if (file == null) return@registerForActivityResult
			val mediaLiveData = PermissionBaseHelperActivity.mediaLiveData
			val mediaBean = MediaBean("IMAGE")
			mediaBean.fileName = file!!.absoluteFile.name
			mediaBean.localPath = file.absolutePath
			mediaBean.length = file.length()
			// Delivered through the shared LiveData held by PermissionBaseHelperActivity, where
			// the media field that started the pick observes it.
			mediaLiveData.setValue(mediaBean)
		}
	}

	/**
	 * Fails fast when the host cannot receive form events.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is IEventHandler) {
			eventHandler = context
		} else {
			throw ClassCastException(
				"$context must implement IEventHandler"
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The base class inflates and binds the layout; the binding and view model are cached for
		// the rest of the fragment's methods.
		super.onCreateView(inflater, container, savedInstanceState)
		mBinding = viewDataBinding
		mViewModel = viewModel

		return mBinding.root
	}

	/**
	 * Lets the builder release its element controllers when the fragment is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (mDynamicFormHelper != null) {
			mDynamicFormHelper!!.clearElements()
		}
	}

	/**
	 * In CREATE mode an error leaves no usable form, so the alert closes the form when dismissed;
	 * other modes use the base handling.
	 */
	override fun onError(error: String?) {
		if (launchType != null && launchType == LaunchType.CREATE) {
			DialogHelper.showAlertWithCallback(
				context, getLanguageValue("error"), getLanguageValue(error)
			)
			{
				closeForm()
			}
			return
		}
		super.onError(getLanguageValue(error))
	}

	/**
	 * Forwarded to the host only when onAttach stored a handler.
	 */
	override fun onEventReceived(eventName: String, data: Any) {
		if (AndroidHelpers.isNotNull(eventHandler)) {
			eventHandler!!.onEventReceived(eventName, data)
		}
	}

	/**
	 * Saves a draft only when the user entered something and the survey has a status that is
	 * neither COMPLETED nor PENDING, so finished or queued surveys are not rewritten.
	 */
	override fun onPause() {
		if (mDynamicFormHelper!!.hasAnyInputValue() && viewModel.surveyForm != null
			&& AndroidHelpers.isNotNull(viewModel.surveyForm.status)
			&& viewModel.surveyForm.status != SurveyStatus.COMPLETED && viewModel.surveyForm.status != SurveyStatus.PENDING
		) {
			saveAsDraft()
		}
		super.onPause()
	}

	override fun onResume() {
		super.onResume()

		// Re-enables the button that handleNextAction disables while a step runs.
		mBinding.btnNext.setEnabled(true)
	}

	/**
	 * The steps run in a fixed order: extras first, then the listener, the section buttons and the
	 * form builder, then loading; the observers attached afterwards draw pages as the view model
	 * publishes them.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(activity as NavigationActivity<*, *>).setupBackNavigation()
		isLoading = false
		mBinding.setColorAccent(brandingConfig?.colorAccent)
		mBinding.btnNext.setOnClickListener { onNext() }
		mViewModel = viewModel
		// Must come before initDynamicFormHelper, which reads the launcher with !!.
		registerMediaPicker()
		mViewModel.setNavigator(this)
		readIntentExtras()

		// Pseudo templates skip the custom form listener, so the default listener stays active and
		// the form always opens in CREATE mode.
		if (isPseudoTemplate) {
			launchType = LaunchType.CREATE
			setupSectionButtonList()
			initDynamicFormHelper()
			loadPseudoTemplate()
		} else {
			// The builder is created with the chosen listener, so the listener has to be picked
			// first.
			initFormListener()
			setupSectionButtonList()
			initDynamicFormHelper()
			// Put after the helper, whose prefilled values replace the listeners' shared values.
			if (parentEntityId != null && jobStatusInfo != null) {
				mFormListener.putValue("respectiveId", parentEntityId.toString())
				mFormListener.putValue("customerJobType", jobStatusInfo!!.type)
			}
			loadForm()
		}
		(activity as NavigationActivity<*, *>).setTitle(getLanguageValue(titleKey))
		mViewModel.setLaunchType(launchType)
		applyBottomActionTheme()
		// Every page change redraws the page and its section buttons. Geo-fence checking on launch
		// runs only after a draw that reports the form as loaded.
		mViewModel.pageIndexLiveData
			.observe(viewLifecycleOwner) { index ->
				val pageBeans = mViewModel.pageList
				val pageBeanInstance: PageBean = pageBeans.get(index!!)
				if (mDynamicFormHelper!!.populateForm(pageBeanInstance, pageBeans)) {
					this@DynamicFormFragment.onFormLoaded()
					if (isGeoFenceCheckOnLaunch) {
						this@DynamicFormFragment.checkGeoFenceOnLaunch()
					}
				}
				showSectionButtons(pageBeanInstance)
			}
		mViewModel.bottomNavigationLiveData
			.observe(viewLifecycleOwner) { bean -> mBinding.setBottomNavigationBean(bean) }
		// When the listener enables submit, the bottom bar is enabled and its action is relabelled
		// as submit. The relabel matters because handleNextAction compares this title to choose
		// the upload path.
		if (mFormListener != null) {
			mFormListener.submitEnabledLiveData!!
				.observe(
					viewLifecycleOwner,
					Observer<Boolean> { enabled ->
						if (enabled != null && enabled) {
							val bean = mViewModel.bottomNavigationBean
							bean.setNextActionEnabled(enabled).setActionLayoutEnabled(enabled)
								.setNextActionTitle(
									getLanguageValue("submit")
								)
							mBinding.setBottomNavigationBean(bean)
						}
					})
		}
		// Registers this fragment for the screen-state events that the base event receiver
		// dispatches.
		AbstractEventObserver.registerScreenStateChangeObserver(context, this)
	}

	override fun removeRepeatableSectionView(position: String?) {
		mViewModel.showLoading("loading")
		if (position != null) {
			removeRepeatedSection(
				mFormListener.formController!!.sectionListFromFormSectionControllers,
				position
			)
		}
	}

	/**
	 * Returns false and stays on the current page when validation is required and fails; otherwise
	 * it shows the target section and returns true.
	 */
	fun navigateToRequiredSection(
		isUserInputValidationRequiredText: Boolean,
		requiredSectionName: String,
		sectionFieldStaticValues: List<FieldStaticValue>?
	): Boolean {
		Logger.info(
			logTag,
			"navigateToRequiredSection() isUserInputValidationRequired " + isUserInputValidationRequiredText + " requiredSectionName: " + requiredSectionName
		)
		// Compares the flag with boxed TRUE.
		val isUserInputValidationRequired: Boolean =
			java.lang.Boolean.TRUE == isUserInputValidationRequiredText

		if (isUserInputValidationRequired) {
			if (!mDynamicFormHelper!!.validateAndShowErrors()) {
				Logger.info(logTag, "navigateToRequiredSection() VALIDATE USER INPUT FALSE")
				return false
			}
		}
		showRequiredSection(requiredSectionName, sectionFieldStaticValues)
		return true
	}

	/**
	 * With a result expected, closing returns the survey form as RESULT_CANCELED; without one it
	 * acts like the back key.
	 */
	fun closeForm() {
		if (launchType != null && startedForResults) {
			finishWithResult(false, mViewModel.surveyForm)
			return
		}
		(activity as DynamicFormActivity).onBackPressed()
	}

	/**
	 * Validation before moving is on unless a static value named by
	 * IS_USER_INPUT_VALIDATION_REQUIRED holds "false", case-insensitive. The listener is told
	 * about the click only after the move succeeds.
	 */
	override fun onActionSectionButton(sectionButton: SectionButton) {
		Logger.info(logTag, "onActionSectionButton() sectionButton: $sectionButton")
		val fieldStaticValuesToCompare = sectionButton.fieldStaticValues
		var isUserInputValidationRequired = true
		if (AndroidHelpers.isNotEmptyList(fieldStaticValuesToCompare)) {
			for (fieldStaticValue in fieldStaticValuesToCompare) {
				if (IS_USER_INPUT_VALIDATION_REQUIRED == fieldStaticValue!!.fieldName) {
					val fieldValue: String? = fieldStaticValue.fieldValue
					if (AndroidHelpers.isNotEmptyString(fieldValue) && fieldValue.equals("false", true)) {
						isUserInputValidationRequired = false
					}
				}
			}
		}
		val continueAfterRequiredSectionCheck: Boolean = navigateToRequiredSection(
			isUserInputValidationRequired, sectionButton.navigationSectionName, fieldStaticValuesToCompare
		)
		if (continueAfterRequiredSectionCheck) {
			mFormListener.onSectionButtonClicked(
				sectionButton.buttonName,
				sectionButton.navigationSectionName
			)
		}
	}

	/**
	 * All colours and labels come from the stored bottom-action settings; Color.parseColor throws
	 * on a colour string it cannot parse.
	 */
	private fun applyBottomActionTheme() {
		val bottomActionInfo: BottomActionInfo = mSharedPref.getBottomActionInfo()
		mBinding.bottomDivider.setBackgroundColor(Color.parseColor(bottomActionInfo.bottomDividerColor))
		mBinding.bottomActionBar.setBackgroundColor(Color.parseColor(bottomActionInfo.bottomActionBarColor))
		mBinding.btnPrevious.setBackgroundColor(Color.parseColor(bottomActionInfo.previousActionBgColor))
		mBinding.btnPrevious.setTextColor(Color.parseColor(bottomActionInfo.previousActionTextColor))
		mBinding.btnPrevious.setText(BaseApplication.getLanguageValueFromKey(bottomActionInfo.previousActionText))
		mBinding.btnNext.setBackgroundColor(Color.parseColor(bottomActionInfo.nextActionBgColor))
		mBinding.btnNext.setTextColor(Color.parseColor(bottomActionInfo.nextActionTextColor))
		mBinding.btnNext.setText(BaseApplication.getLanguageValueFromKey(bottomActionInfo.nextActionText))
	}

	/**
	 * Tests substrings of the app's package name in a fixed order and takes the first match, so a
	 * package name matching several entries gets the earliest one. A listener class named by the
	 * template then replaces any of them.
	 */
	private fun initFormListener() {
		if (AndroidHelpers.packageNameContains("wellness")) {
			mFormListener = WellnessIFormListener.getInstance()!!
		} else if (AndroidHelpers.packageNameContains("cms") || AndroidHelpers.packageNameContains("hfc") || AndroidHelpers.packageNameContains("cashcollection")) {
			val listener = CMSFormListener.getInstance()!!
			listener.withActivity(requireContext() as DynamicFormActivity)
			mFormListener = listener
		} else if (AndroidHelpers.packageNameContains("capitalfirst")) {
			mFormListener = CapitalFirstListener.getInstance()!!
		} else if (AndroidHelpers.packageNameContains("mx")) {
			mFormListener = BharatFinanceFormListener.getInstance()!!
		} else if (AndroidHelpers.packageNameContains("fullerton")) {
			mFormListener = FullertonFormListener.getInstance()!!
		} else if (AndroidHelpers.packageNameContains("acko")) {
			mFormListener = AckoFormListener.instance!!
				.withActivity(activity as DynamicFormActivity)
		} else if (AndroidHelpers.packageNameContains("nadro")) {
			mFormListener = NadroFormListener.getInstance()!!
		} else if (AndroidHelpers.packageNameContains("dista")) {
			mFormListener = TermsAndConditionsFormListener.getInstance()!!
				.setActivity(requireContext() as DynamicFormActivity)!!
		} else if (AndroidHelpers.packageNameContains("Cassette")) {
			mFormListener = CMSCasetteFormListener.getInstance()!!
				.withActivity(requireContext() as DynamicFormActivity)
		} else if (AndroidHelpers.packageNameContains("axis")) {
			AxisFormListener.getInstance()
		}
		Logger.info(logTag, "**** mFormListener : $mFormListener")
		finishFormListenerInit()
	}

	/**
	 * The template may name a listener class; it is loaded by reflection through a static
	 * getInstance() and attached to the host activity.
	 */
	private fun finishFormListenerInit() {
		try {
			if (AndroidHelpers.isNullOrBlankString(formListenerClassName)) {
				Logger.warn(logTag, "No custom form listener defined")
				return
			}
			// Only the listed reflection exceptions are caught; when one occurs, the listener
			// chosen earlier stays in place.
			val listenerInstance: IFormListener =
				Class.forName(formListenerClassName).getMethod("getInstance").invoke(null) as IFormListener
			mFormListener = listenerInstance
			listenerInstance.attachActivity(requireActivity() as DynamicFormActivity)
			Logger.verbose(logTag, "customListener : $formListenerClassName : mFormListener : $mFormListener")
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
	 * Copies the launch extras into the fragment's fields. The template parameters come first and
	 * the template info last, so the template info's entity, template and module ids win.
	 */
	private fun readIntentExtras() {
		val intent = activity?.intent
		val extras: Bundle? = intent?.extras
		StringBuilder().append(extras)
		val formInfoJson: String? = extras?.getString(app.forms2.JobLaunchBuilder::class.java.name)
		// The extras must exist; a launch without them throws here.
		startedForResults = extras!!.getBoolean(STARTED_FOR_RESULTS, false)
		startedForEvents = extras.getBoolean(STARTED_FOR_EVENTS, false)
		val dynamicFormInfo: DynamicFormInfo? = AppConstants.gson.fromJson(formInfoJson, DynamicFormInfo::class.java)
		// Without form info an error is shown and the remaining fields keep their defaults.
		if (dynamicFormInfo == null) {
			onError("dynamicFormIntentExtrasGettingNull")
			return
		}
		formIdentifier = dynamicFormInfo.formIdentifier
		@Suppress("UNCHECKED_CAST")
		injectedValues = dynamicFormInfo.injectedValues as LinkedTreeMap<String, Any>?
		jobTable = dynamicFormInfo.jobTable
		event = dynamicFormInfo.event
		// Pseudo-template launches also carry the question id, view bundle and dataset and table
		// ids needed to load and save the template.
		if (dynamicFormInfo.pseudoTemplateInfo != null) {
			isPseudoTemplate = dynamicFormInfo.pseudoTemplateInfo.isPseudoTemplate
			questionId = dynamicFormInfo.pseudoTemplateInfo.questionId
			@Suppress("UNCHECKED_CAST")
			viewBundle = dynamicFormInfo.pseudoTemplateInfo.viewBundle as HashMap<String, Any>
			datasetId = dynamicFormInfo.pseudoTemplateInfo.datasetId
			tableId = dynamicFormInfo.pseudoTemplateInfo.tableId
		}

		if (event != null) {
			val templateParams = event!!.templateParams
			isReverseGeoCodingEnabled = templateParams.isReverseGeoCodingEnabled
			isCachingDisabled = templateParams.isCachingDisbaled
			isGeoFenceCheckOnLaunch = templateParams.isGeoFenceCheckOnLaunch
			entityName = templateParams.entityName?.name
			templateId = templateParams.templateId
			formListenerClassName = templateParams.formListener
			val hiddenFieldList = templateParams.hiddenFields
			// Adds the template's hidden fields to any already collected.
			if (hiddenFieldList != null && !hiddenFieldList.isEmpty()) {
				hiddenFields = hiddenFields ?: HashSet()
				hiddenFields!!.addAll(hiddenFieldList)
			}
			val injectedFieldsByEntityName = templateParams.injectedFieldsByEntityName
			// Each injected entity contributes values by field name. Sources handled later in this
			// loop, and the asset and job blocks after it, overwrite earlier values with the same
			// key.
			if (injectedFieldsByEntityName != null && !injectedFieldsByEntityName.isEmpty()) {
				injectedValues = injectedValues ?: LinkedTreeMap()
				for ((entityName, injectedFields) in injectedFieldsByEntityName) {
					// For this entity, every injected value whose key the template does not list
					// is put as null, which blanks that field when prefilled.
					if (entityName == InjectedEntityName.POIMASTER.injectedEntityName) {
						val currentInjectedValues = injectedValues
						if (currentInjectedValues != null) {
							for ((attribute, _) in currentInjectedValues) {
								if (!injectedFields.containsKey(attribute)) {
									injectedFieldValues?.put(attribute, null)
								}
							}
						}
						continue
					}
					val infoByNames: Map<String, Any?>
					// Asset values are resolved from the stored asset info and the sections of the
					// stored asset details.
					if (entityName == InjectedEntityName.ASSETMASTER.injectedEntityName) {
						val assetDetails = mSharedPref.assetDetails
						val assetInfo = mSharedPref.assetInfo
						infoByNames = mSharedPref.getFieldNameValues(
							assetInfo,
							if (AndroidHelpers.isNotNull(assetDetails) && assetDetails != null) assetDetails.sectionList else null,
							injectedFields
						) as Map<String, Any?>
						Logger.info(
							logTag,
							"fieldInfoByNames : " + AppConstants.gson.toJson(infoByNames)
						)
					} else if (entityName == InjectedEntityName.JOBMASTER.injectedEntityName) {
						// Without a job table there is nothing to resolve, so the entity is
						// skipped.
						if (jobTable == null) continue
						val jobInfo = jobTable!!.jobInfoObject
						val details = jobTable!!.jobDetailsObject
						infoByNames = mSharedPref.getFieldNameValues(
							jobInfo,
							details?.sectionList,
							injectedFields
						) as Map<String, Any?>
					} else if (entityName == InjectedEntityName.BEATPLANENTITY.injectedEntityName
						|| entityName == InjectedEntityName.DICTIONARY.injectedEntityName
					) {
						// Maps each injected field name to the injected value stored under its
						// key, e.g. an entry "area" to "zone" prefills field "area" with
						// injectedValues["zone"].
						val hashMap = HashMap<String, Any?>()
						for ((injectedFieldName, fieldKey) in injectedFields) {
							hashMap.put(injectedFieldName, injectedValues!![fieldKey])
						}
						infoByNames = hashMap
					} else {
						continue
					}
					// Entity names not handled above never reach this point.
					injectedFieldValues?.putAll(infoByNames)
				}
			}
			val injectedFieldsFromAsset = templateParams.injectedFieldsFromAsset
			// Asset fields are merged after the entity fields and overwrite any shared keys.
			if (injectedFieldsFromAsset != null && !injectedFieldsFromAsset.isEmpty()) {
				injectedValues = injectedValues ?: LinkedTreeMap()
				val assetDetails = mSharedPref.assetDetails
				val assetInfo = mSharedPref.getAssetInfo()
				val infoByNames = mSharedPref.getFieldNameValues(
					assetInfo,
					if (AndroidHelpers.isNotNull(assetDetails) && assetDetails != null) assetDetails.sectionList else null,
					injectedFieldsFromAsset
				)
				injectedFieldValues?.putAll(infoByNames as Map<String, Any?>)
			}

			val injectedFieldsFromJob = templateParams.injectedFieldsFromJob
			Logger.info(
				logTag,
				"injectedFieldsFromJob : " + AppConstants.gson.toJson(injectedFieldsFromJob)
			)
			// Job fields are resolved from the job table in the launch info and are merged last.
			if (injectedFieldsFromJob != null && !injectedFieldsFromJob.isEmpty()) {
				injectedValues = injectedValues ?: LinkedTreeMap()
				val formJobTable = dynamicFormInfo.jobTable
				if (formJobTable != null) {
					val jobInfo = formJobTable.jobInfoObject
					val details = formJobTable.jobDetailsObject
					val infoByNames = mSharedPref.getFieldNameValues(
						jobInfo,
						details?.sectionList,
						injectedFieldsFromJob
					)
					Logger.info(
						logTag,
						"fieldInfoByNames : " + AppConstants.gson.toJson(infoByNames)
					)
					injectedFieldValues?.putAll(infoByNames as Map<String, Any?>)
				}
			}
			Logger.info(
				logTag,
				"mInjectedValues : " + AppConstants.gson.toJson(injectedValues)
			)
		}
		// The stored asset's module id is only a default; template info replaces it below.
		moduleId = mSharedPref.assetInfo.moduleId
		jobStatusInfo = dynamicFormInfo.jobStatusInfo
		launchType = dynamicFormInfo.launchType
		parentEntityId = dynamicFormInfo.parentEntityId
		// Writes into the listener current at this point; onViewCreated writes the same values
		// again after the helper is set up.
		if (mFormListener != null && parentEntityId != null && jobStatusInfo != null) {
			mFormListener.putValue("respectiveId", parentEntityId.toString())
			mFormListener.putValue("customerJobType", jobStatusInfo!!.type)
		}
		templateInfo = dynamicFormInfo.templateInfo
		if (templateInfo != null) {
			entityName = templateInfo!!.entityName
			templateId = templateInfo!!.templateId
			moduleId = templateInfo!!.moduleId
		}
		titleKey = dynamicFormInfo.titleKey
	}

	/**
	 * Section buttons are shown in a two-column vertical grid.
	 */
	private fun setupSectionButtonList() {
		sectionButtonAdapter = SectionButtonAdapter(context, viewModel)
		val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
		mBinding.rvSectionButtons.setLayoutManager(layoutManager)
		mBinding.rvSectionButtons.setAdapter(sectionButtonAdapter)
	}

	private fun showSectionButtons(bean: PageBean?) {
		Logger.info(logTag, "showSectionButtons()")
		// Clearing first means a page without buttons shows none, instead of the previous page's
		// buttons.
		sectionButtonAdapter!!.setSectionButtons(null)
		if (bean == null) {
			return
		}
		val sectionButtons = bean.sectionButtons
		if (AndroidHelpers.isNullOrEmptyList(sectionButtons)) {
			Logger.info(logTag, "showSectionButtons() Section Buttons List NULL/EMPTY")
			return
		}
		// Sorts the page's own list in place by the buttons' natural order before showing it.
		Collections.sort(sectionButtons)
		sectionButtonAdapter!!.setSectionButtons(sectionButtons)
		if (mFormListener != null) {
			mFormListener.setSectionButtonAdapter(sectionButtonAdapter)
		}
	}

	/**
	 * A section gets extra fields only when the stored "sectionNameList" mapping contains its name
	 * as a substring and a JSON array of fields is mapped under that name.
	 */
	private fun addMappedFields(sectionInfoList: List<SectionInfo>) {
		for (sectionInfo in sectionInfoList) {
			if (AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("sectionNameList"))) {
				val mappingValueByKey = BaseApplication.getMappingValueByKey("sectionNameList")
				val name = sectionInfo.name
				if (mappingValueByKey.contains(name)) {
					val json = BaseApplication.getMappingValueByKey(sectionInfo.name)
					if (AndroidHelpers.isNotEmptyString(json)) {
						val fieldInfos = AppConstants.gson.fromJson(
							json,
							Array<FieldInfo>::class.java
						)
						val fieldInfoList = sectionInfo.fields
						val size: Int = fieldInfoList.size
						for (fieldInfo in fieldInfos) {
							// The count is read once before appending, so every appended field
							// gets the same position, e.g. 4 existing fields give position 5 to
							// each mapped field.
							fieldInfo.position = size + 1
							fieldInfoList.add(fieldInfo)
						}
					}
				}
			}
		}
	}

	/**
	 * Runs the expansion on an executor thread. isLoading is set before the work starts, so a
	 * redraw that reports the form loaded again does not repeat the expansion.
	 */
	private fun prepareRepeatableSections(sectionList: List<SectionInfo>) {
		try {
			viewModel.showLoading("loading")
			isLoading = true
			ExecutorProvider().getExecutor()
				.execute {
					var isRepeatable = false
					for (section in sectionList) {
						var sectionConfiguration: SectionConfiguration? = null
						val sectionConfigStr = section.sectionConfiguration
						if (sectionConfigStr != null) {
							sectionConfiguration = AppConstants.gson.fromJson(
								sectionConfigStr,
								SectionConfiguration::class.java
							)
						}
						// By default a repeatable section appears minNoOfSections times.
						var repeatedSectionCount = section.minNoOfSections
						if (sectionConfiguration != null && sectionConfiguration.repeatedSectionConfig != null
							&& sectionConfiguration.repeatedSectionConfig.prePopulateRepeatableSection != null
						) {
							// A prepopulate setting such as "orders.items" takes the count from
							// the length of the "items" array in field "orders"; the job's copy of
							// that field is preferred to the form's.
							val prePopulateRepeatableSection = sectionConfiguration.repeatedSectionConfig.prePopulateRepeatableSection
							val fieldConfigKeys: Array<String> =
								prePopulateRepeatableSection.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
							val element = mDynamicFormHelper!!.formController
								.getElement(fieldConfigKeys[0])
							val fieldConfig: String? = AppConstants.gson.toJson(
								if (findJobField(fieldConfigKeys[0]) != null) findJobField(fieldConfigKeys[0]) else element.fieldConfig
							)
							if (fieldConfig != null) {
								try {
									val jsonArray: JSONArray? = JSONObject(fieldConfig).optJSONArray(fieldConfigKeys[1])
									if (jsonArray != null) {
										repeatedSectionCount = jsonArray.length().toLong()
									}
								} catch (e: JSONException) {
									e.printStackTrace()
								}
							}
						}
						// Each expanded section rebuilds the pages from originalFormOutput's list
						// and sets the page list again.
						if (section.isSectionRepeatable) {
							if (AndroidHelpers.isNonZero(repeatedSectionCount.toLong())) {
								addRepeatedSections(
									originalFormOutput!!.sectionList,
									true,
									repeatedSectionCount.toLong(),
									section.name
								)
								isRepeatable = true
							}
						}
					}
					// When nothing was expanded no redraw follows, so the loader is hidden here.
					if (!isRepeatable) mViewModel.hideLoading()
				}
		} catch (exp: Exception) {
			mViewModel.hideLoading()
			exp.printStackTrace()
		}
	}

	/**
	 * Captures the device location, stores it on the survey form and filters it when geo tagging is enabled.
	 */
	private suspend fun tagCurrentLocationToSurveyForm(
		table: SurveyFormTable
	): LocationFilteringInfo? {
		// A null result can mean no location task, no fix, missing location flags, geo tagging
		// switched off or a failed filter; callers treat it as a failure only when geo tagging is
		// required.
		var locationFilteringInfo: LocationFilteringInfo? = null
		val locationTask = LocationHelper.getInstance(context).requestCurrentLocation()
		if (!AndroidHelpers.isNotNull(locationTask)) {
			withContext(Dispatchers.Main) {
				Toast.makeText(
					context,
					getLanguageValue("Location is null please check Gps"),
					Toast.LENGTH_LONG
				)
					.show()
			}
			return locationFilteringInfo
		}
		// Polls the location task every 2000 ms without a limit, suspending rather than blocking
		// the IO thread.
		while (!locationTask.isComplete) {
			delay(2000L)
		}
		val location = locationTask.result
		if (AndroidHelpers.isNull(location)) {
			withContext(Dispatchers.Main) {
				mViewModel.hideLoading()
			}
		} else {
			// The raw fix is stored on the table even when no filtering follows.
			table.location = Gson().toJson(LastLocation(location))
			val locationFlags = viewModel.locationFlags
			// Filtering happens only when both flags exist; a null geoTaggingEnabled counts as
			// true and a null isLiveLocationRequired as false.
			if (AndroidHelpers.isNotEmptyMap(locationFlags) && locationFlags.containsKey("geoTaggingEnabled")
				&& locationFlags.containsKey("isLiveLocationRequired")
			) {
				val isGeoTaggingEnabled: Boolean = locationFlags["geoTaggingEnabled"] ?: true
				val isLiveLocationRequired: Boolean = locationFlags["isLiveLocationRequired"] ?: false
				if (isGeoTaggingEnabled) {
					val locationHandler =
						LocationHandler(
							BaseApplication.getApplication().applicationContext,
							DataRepository.getInstance(context)
						)
					locationFilteringInfo = locationHandler.processLocationInfo(
						isLiveLocationRequired,
						location,
						BaseApplication.getApplication().applicationContext
					)
					// A failed filter returns null without storing filtering info on the table.
					if (AndroidHelpers.isNull(locationFilteringInfo)) {
						return null
					}
					table.setLocationFilteringInfo(
						AppConstants.gson.toJson(
							locationFilteringInfo
						)
					)
				}
			}
		}
		return locationFilteringInfo
	}

	/**
	 * Builds a new section list in which the named section (matched case-insensitively) is
	 * repeated, then replaces the view model's pages. For example, three prepopulated repeats of
	 * "Item" give "Item", "Item1" and "Item2", while other sections are kept unchanged.
	 */
	private fun addRepeatedSections(
		sectionInfoList: List<SectionInfo>,
		isPrePopulatedSectionRequired: Boolean,
		minNumberSections: Long,
		sectionName: String
	) {
		val sectionInfos: MutableList<SectionInfo> = ArrayList()
		for (s in sectionInfoList.indices) {
			try {
				val clonedSection = sectionInfoList[s].clone() as SectionInfo
				val originalSection: SectionInfo = sectionInfoList[s]
				if (sectionName.equals(clonedSection.name, true)) {
					for (i in 0 until minNumberSections.toInt()) {
						val repeatedSection: SectionInfo?
						if (i == 0) {
							// The first copy comes from the original section with lastSection
							// false, so it keeps the base name and takes values from index 0.
							val newSectionInfo: SectionInfo? = createRepeatedSection(
								sectionName,
								originalSection,
								isPrePopulatedSectionRequired,
								false,
								i
							)
							if (newSectionInfo != null) {
								sectionInfos.add(newSectionInfo)
							}
							// When prepopulating, index 0 yields only the base section; otherwise
							// a numbered copy follows it.
							if (isPrePopulatedSectionRequired) {
								continue
							}
							repeatedSection = createRepeatedSection(
								sectionName,
								clonedSection,
								isPrePopulatedSectionRequired,
								true,
								i
							)
							if (repeatedSection == null) {
								continue
							}
						} else {
							// When prepopulating, later copies are numbered by their index;
							// otherwise by the current count of sections with that name, e.g. one
							// existing "Item" gives "Item1".
							repeatedSection = createRepeatedSection(
								sectionName,
								clonedSection,
								isPrePopulatedSectionRequired,
								true,
								i
							)
							if (repeatedSection == null) {
								continue
							}
						}
						sectionInfos.add(repeatedSection)
					}
				} else {
					// Sections with other names are carried over as the original objects, not
					// clones.
					sectionInfos.add(originalSection)
				}
			} catch (e: CloneNotSupportedException) {
				mViewModel.hideLoading()
				e.printStackTrace()
			}
		}
		// Publishing the new pages replaces the whole page list in the view model.
		val pageBeans = mDynamicFormHelper!!.toPages(sectionInfos)
		mViewModel.setPageList(pageBeans)
	}

	/**
	 * Checks that the current fix lies within the radius of the location stored in the field that
	 * the geo-fence parameters name. Only a live location counts, and any failure comes back as an
	 * error message in the response.
	 */
	private fun checkGeoFenceValidation(location: Location?): ProcessorResponse<Boolean> {
		val result = ProcessorResponse<Boolean>()
		// Relies on isGeoFenceCheckEnabled having cached the configuration element.
		val fieldInfo: FieldInfo? = geoFenceElement?.fieldConfig
		val geoFenceParam: GeoFenceParam? = parseGeoFenceParam(fieldInfo?.fieldConfiguration)
		Logger.info(
			logTag,
			"**** checkGeoFenceValidation : " + AppConstants.gson.toJson(geoFenceParam)
		)
		val element = mFormListener.formController!!.getElement(geoFenceParam?.fieldName)
		val errorMessage: String?
		if (element == null) {
			// The geo-fence names a field that the form does not contain.
			errorMessage = "geofenceTemplateFieldMissing"
		} else {
			Logger.info(logTag, "**** checkGeoFenceValidation : element : $element")
			if (location == null) {
				// This message is localized here; the other error messages are passed on as keys.
				return result.setErrorMessage(BaseApplication.getLanguageValueFromKey("No Location Found."))
			}
			val locationFilteringInfoDataStatus =
				LocationHandler(
					context,
					DataRepository.getInstance(context)
				).filterLocationInfo(location)
			// An error status returns its exception message. A status that is neither error nor
			// success returns the response untouched.
			if (locationFilteringInfoDataStatus !is DataStatus.Error) {
				if (locationFilteringInfoDataStatus !is DataStatus.Success) {
					return result
				}
				// A filtered fix that is not flagged live fails the check.
				val isLiveLocation = locationFilteringInfoDataStatus.data.isLiveLocation
				if (isLiveLocation != java.lang.Boolean.TRUE) {
					result.setErrorMessage("failedToRetrieveLocation")
					return result
				}
				val inputValue = element.fieldConfig.inputValue
				Logger.info(logTag, "**** checkGeoFenceValidation : inputValue : $inputValue")
				val inputLocation: Location? = parseLocation(inputValue)
				if (!AndroidHelpers.isNull(inputLocation)) {
					// Location.distanceTo gives meters, which is the unit the radius is compared
					// and reported in.
					val distanceToLocation: Float = inputLocation!!.distanceTo(location)
					Logger.info(
						logTag,
						"**** checkGeoFenceValidation : distanceTo : $distanceToLocation"
					)
					// The configured operator decides whether the distance must be inside or
					// outside the radius.
					if (LocationHandler.validateDistanceWithRadius(
							geoFenceParam?.operator,
							distanceToLocation, geoFenceParam?.radius
						)
					) {
						result.setResponse(true, "Success", java.lang.Boolean.TRUE)
						return result
					}
					result.setErrorMessage("Failed to Submit Form due to geofence restriction of " + geoFenceParam?.radius + " m")
					return result
				}
				errorMessage = "locationCannotBeNull"
			} else {
				errorMessage = locationFilteringInfoDataStatus.exception.message
			}
		}
		result.setErrorMessage(errorMessage)
		return result
	}

	/**
	 * Runs once after the form loads. A failed check shows an alert that closes the form when
	 * dismissed.
	 */
	private fun checkGeoFenceOnLaunch() {
		if (isGeoFenceCheckEnabled()) {
			ContextHelper.getInstance(context)
				.setLocationListener { location, _ ->
					ContextHelper.getInstance(context).stopLocationUpdates()
					if (!checkGeoFenceValidation(location).isStatus) {
						DialogHelper.showAlertWithCallback(context, null, getLanguageValue(
							"willNotBeSubmitTheFormDueToGeofenceRestriction"
						)) { closeForm() }
					}
				}
				.requestLocation()
		}
	}

	/**
	 * Collects each field's value for the event log. A multi-value field is joined with commas,
	 * e.g. ["a","b"] gives "a,b", and fields with no value are left out.
	 */
	private fun getFormDataForLogging(): HashMap<String, Any> {
		val elements = mDynamicFormHelper!!.formController.allElements
		val hashMap = HashMap<String, Any>()
		for (element: FormElementController in elements) {
			val lastValue: String?
			if (AndroidHelpers.isNotEmptyString(element.fieldConfig.inputValue)) {
				lastValue = element.fieldConfig.inputValue
			} else {
				val inputValueList = element.fieldConfig.inputValueList
				lastValue = if (AndroidHelpers.isNotEmptyList(inputValueList)) {
					inputValueList.joinToString(",")
				} else {
					null
				}
			}
			if (AndroidHelpers.isNotEmptyString(lastValue)) {
				hashMap[element.fieldConfig.name] = lastValue!!
			}
		}
		return hashMap
	}

	/**
	 * Pseudo templates are fetched by question id and view bundle, then rendered like any other
	 * form output.
	 */
	private fun loadPseudoTemplate() {
		val formOutputLiveData = viewModel.fetchPseudoTemplateInfo(
			questionId, viewBundle
		)
		formOutputLiveData.observe(this) { output -> renderFormOutput(output) }
	}

	/**
	 * A new form without an identifier is built from the template; any other launch reopens the
	 * form by its identifier with the injected values.
	 */
	private fun loadForm() {
		val formOutputLiveData = if (launchType == LaunchType.CREATE && AndroidHelpers.isNullOrBlankString(formIdentifier)) {
			mViewModel.loadFormForTemplate(
				isGeoFenceCheckOnLaunch,
				entityName,
				moduleId,
				templateId,
				event,
				parentEntityId,
				isCachingDisabled,
				jobStatusInfo
			)
		} else {
			viewModel.startForm(
				formIdentifier, launchType, event, injectedValues, jobStatusInfo
			)
		}
		// Both paths end in renderFormOutput.
		formOutputLiveData.observe(this) { output -> renderFormOutput(output) }
	}

	/**
	 * Searches the job's sections; with no job table it returns null, and a job without sections
	 * falls back to the form's sections.
	 */
	private fun findJobField(key: String): FieldInfo? {
		var fieldInfo: FieldInfo? = null
		if (jobTable != null) {
			val jobDetails = jobTable!!.jobDetailsObject
			fieldInfo = findFieldByName(key, jobDetails?.sectionList)
		}
		return fieldInfo
	}

	/**
	 * Matches names case-insensitively. The break leaves only the inner loop, so when several
	 * sections hold the name, the last one wins. A null or empty list searches the form
	 * controller's sections.
	 */
	private fun findFieldByName(key: String, sectionInfoList: List<SectionInfo?>?): FieldInfo? {
		var sectionList = sectionInfoList
		if (!AndroidHelpers.isNotEmptyList(sectionList)) {
			sectionList = mFormListener.formController!!.sectionListFromFormSectionControllers
		}
		var fieldConfig: FieldInfo? = null
		for (sectionInfo in sectionList!!) {
			for (fieldInfo in sectionInfo!!.fields) {
				if (key.equals(fieldInfo.name, true)) {
					fieldConfig = fieldInfo
					break
				}
			}
		}
		return fieldConfig
	}

	/**
	 * A blank configuration means no geo-fence.
	 */
	private fun parseGeoFenceParam(value: String?): GeoFenceParam? {
		if (AndroidHelpers.isNullOrBlankString(value)) {
			return null
		}
		return AppConstants.gson.fromJson(
			value,
			GeoFenceParam::class.java
		)
	}

	/**
	 * A blank value gives null, which callers treat as no stored location.
	 */
	private fun parseLocation(locationValue: String?): Location? {
		if (AndroidHelpers.isNullOrBlankString(locationValue)) {
			return null
		}
		return CollectionUtils.parseLocation(locationValue)
	}

	/**
	 * Returns "count,min,max" for the sections whose name contains the given section name.
	 */
	private fun getSectionCounts(
		sectionInfoList: List<SectionInfo>,
		sectionName: String
	): String {
		// With no matching section the result is "0,1,0". Otherwise min and max come from the last
		// match, e.g. "Item", "Item1" and "Item2" searched for "Item" give count 3.
		var minNoOfSections = 1L
		var maxNoOfSections = 0L
		var count = 0
		for (sectionInfo in sectionInfoList) {
			// A substring match, so a search for "Item" also counts sections such as "LineItem".
			if (sectionInfo.name.contains(sectionName)) {
				count++
				minNoOfSections = sectionInfo.minNoOfSections.toLong()
				maxNoOfSections = sectionInfo.maxNoOfSections.toLong()
			}
		}
		return String.format("%d,%d,%d", count, minNoOfSections, maxNoOfSections)
	}

	/**
	 * Prefers the template info's name, then the event's template name, then a fixed fallback
	 * text.
	 */
	private fun getTemplateName(): String? {
		if (AndroidHelpers.isNotNull(templateInfo) && AndroidHelpers.isNotEmptyString(templateInfo!!.templateName)) {
			return templateInfo!!.templateName
		}
		return if (AndroidHelpers.isNotEmptyString(event!!.templateParams.templateName)) {
			event!!.templateParams.templateName
		} else {
			"Acme Template"
		}
	}

	/**
	 * Closes after 2500 ms. The uploader worker is started before the result is
	 * returned or the screen closes.
	 */
	private fun finishAfterSubmit() {
		// The loader stays up during the delay and is hidden inside the posted block.
		viewModel.showLoading()

		val delayHandler = Handler(Looper.getMainLooper())
		delayHandler.postDelayed(
			{
				BaseApplication.getBaseApplication()
					.initializeSurveyUploaderWorker(true)
				// The form has already closed when saving it completed it (onFormCompleted): nothing else is left to do.
				if (!isAdded) return@postDelayed
				viewModel.hideLoading()
				if (startedForResults) {
					finishWithResult(true, mViewModel.surveyForm)
				} else {
					(activity as DynamicFormActivity).onBackPressed()
				}
			},
			2500L
		)
	}

	/**
	 * Configures the form builder with the listener, job and asset data, the media launcher and
	 * the launch type. It needs readIntentExtras for launchType and registerMediaPicker for the
	 * launcher, since both are read with !!.
	 */
	private fun initDynamicFormHelper() {
		mDynamicFormHelper =
			DynamicFormBuilder(requireActivity() as AppCompatActivity, mBinding.rvCustomView)
				.setFormListener(mFormListener as FormListener)
				.setJobAndAssetData(
					jobTable,
					mSharedPref.assetDetails
				)
				.setReverseGeoCodingEnabled(isReverseGeoCodingEnabled)
				.setActivityResultLauncher(activityResultLauncher!!)
				.setLaunchType(launchType!!)
		// Gson stores JSON numbers in its maps as Double, so a Number goes through toLong, e.g.
		// 42.0 gives 42; a string must hold digits or toLong throws.
		viewModel.setSurveyId(
			if (AndroidHelpers.isNotNull(injectedValues) && injectedValues!!.containsKey("id")
				&& !AndroidHelpers.isNull(injectedValues!!["id"])
			) {
				injectedValues!!["id"].let { if (it is Number) it.toLong() else it.toString().toLong() }
			} else null
		)
		// An injected parentEntityId wins over the one from the launch extras.
		viewModel.setParentId(
			if (AndroidHelpers.isNotNull(injectedValues) && injectedValues!!.containsKey("parentEntityId")
				&& !AndroidHelpers.isNull(injectedValues!!["parentEntityId"])
			) {
				injectedValues!!["parentEntityId"].let { if (it is Number) it.toLong() else it.toString().toLong() }
			} else parentEntityId
		)
		viewModel.setJobStatusName(
			if (AndroidHelpers.isNotNull(injectedValues) && injectedValues!!.containsKey("jobStatus")
				&& !AndroidHelpers.isNull(injectedValues!!["jobStatus"])
			) {
				injectedValues!!["jobStatus"].toString()
			} else null
		)
		// Defaults, then prefilled values, then inactive fields are applied in this order, so a
		// prefilled value replaces a default for the same field.
		mDynamicFormHelper!!.setFormDefaults(injectedValues)
		mDynamicFormHelper!!.setPrefilledValues(injectedFieldValues as Map<String, Any>?)
		mDynamicFormHelper!!.setInactiveFieldNames(hiddenFields)
	}

	/**
	 * Logs at analytics level in the screen-load category, carrying metadata from shared
	 * preferences and optional data.
	 */
	private fun logScreenEvent(hashMap: HashMap<String, Any>?, eventType: String) {
		val eventLoggerRepository = StorageProvider.getStorageConfig()
		val metaData = EventLoggerMetaData.fromSharedPref(mSharedPref)
		// A null template id is logged as the text "null".
		metaData.entityId = templateId.toString()
		eventLoggerRepository.logEvent(
			EventLogger.EventLogBuilder(eventType, EventCategory.SCREEN_LOAD.value, LogLevel.ANALYTICS)
				.setMetaData(metaData)
				.setData(hashMap as HashMap<String, Any?>?)
				.build()
		)
	}

	/**
	 * The geo-fence is on only when the "templateFormConfiguration" element has a geo-fence
	 * configuration that parses and its input value is "true", case-insensitive.
	 */
	private fun isGeoFenceCheckEnabled(): Boolean {
		val geoFenceElement = mFormListener.formController!!.getElement("templateFormConfiguration")
		this.geoFenceElement = geoFenceElement
		val fieldInfo: FieldInfo? = geoFenceElement?.fieldConfig
		val geoFenceParam: GeoFenceParam? = parseGeoFenceParam(fieldInfo?.fieldConfiguration)
		val value: String? = fieldInfo?.inputValue
		if (AndroidHelpers.isNotNull(geoFenceParam) && AndroidHelpers.isNotEmptyString(value)) {
			if (value.equals("true", true)) {
				return true
			}
		}
		return false
	}

	/**
	 * A missing flag, or an empty flag map, means geo tagging is not required; a present flag with
	 * a null value counts as required.
	 */
	private fun isGeoTaggingRequired(): Boolean {
		val formConfig = viewModel.locationFlags
		val isGeoTaggingRequired: Boolean
		if (AndroidHelpers.isNotEmptyMap(formConfig) && formConfig.containsKey("geoTaggingEnabled")) {
			isGeoTaggingRequired = formConfig["geoTaggingEnabled"] ?: true
		} else {
			isGeoTaggingRequired = false
		}
		return isGeoTaggingRequired
	}

	/**
	 * Static values are applied before the page changes, so the target page shows them when it is
	 * drawn.
	 */
	private fun showRequiredSection(
		requiredSectionName: String,
		sectionFieldStaticValues: List<FieldStaticValue>?
	) {
		Logger.info(logTag, "navigateToRequiredSection() requiredSectionName: $requiredSectionName")
		mDynamicFormHelper!!.setStaticValues(sectionFieldStaticValues)
		mViewModel.setPageIndexFromSection(requiredSectionName)
	}

	/**
	 * Removes only the first section with that exact name, case-insensitively, and rebuilds the
	 * pages from the list that remains.
	 */
	private fun removeRepeatedSection(sectionList: MutableList<SectionInfo>, sectionNameToBeDeleted: String) {
		val sectionCounts = getSectionCounts(
			mFormListener.formController!!.sectionListFromFormSectionControllers, sectionNameToBeDeleted
		)
		val counts = sectionCounts.split(",".toRegex())
			.dropLastWhile { it.isEmpty() }.toTypedArray()
		val count = counts[0]
		val minNoOfSections = counts[1]
		// Allows removal while the count is at least the minimum, e.g. count 2 and minimum 2
		// removes, while count 1 and minimum 2 shows the toast.
		if (minNoOfSections.toInt() - 1 < count.toInt()) {
			val sectionsToRemove = ArrayList<SectionInfo>()
			for (sectionInfo in sectionList) {
				if (sectionNameToBeDeleted.equals(sectionInfo.name, true)) {
					sectionsToRemove.add(sectionInfo)
					break
				}
			}
			sectionList.removeAll(sectionsToRemove)
			val pageBeans = mDynamicFormHelper!!.toPages(sectionList)
			mViewModel.setPageList(pageBeans)
			return
		}
		Toast.makeText(
			requireContext(),
			String.format(
				"you can't remove the sections, it require minimum %d section",
				minNoOfSections.toInt()
			),
			Toast.LENGTH_SHORT
		).show()
	}

	/**
	 * Clones the section and each of its fields. The clones are renamed to the base name with an
	 * optional suffix, and each field is prefilled from the section's data source at the chosen
	 * index.
	 */
	@Throws(CloneNotSupportedException::class)
	private fun createRepeatedSection(
		prePopulatedRepeatableSection: String,
		sectionInfo: SectionInfo,
		isPrePopulateSectionRequired: Boolean,
		lastSection: Boolean,
		sectionIndex: Int
	): SectionInfo {
		// Keeps only the leading part of the name, e.g. "Item3" gives "Item".
		val sectionName = splitAlphaNumeric(prePopulatedRepeatableSection)
		val sectionSubString: String = sectionName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
		val sectionInfoList =
			if (AndroidHelpers.isNotEmptyList(
					mFormListener.formController!!
						.sectionListFromFormSectionControllers
				)
			) mFormListener.formController!!.sectionListFromFormSectionControllers else originalFormOutput!!.sectionList
		// The count is taken from the controller's current sections when they exist, else from the
		// loaded sections; it becomes the suffix of a non-prepopulated copy.
		val sectionInfoIndexAndCountString: String = getSectionCounts(sectionInfoList, prePopulatedRepeatableSection)
		val sectionInfoIndexAndCount: Array<String> =
			sectionInfoIndexAndCountString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		val repeatableFieldInfoList = ArrayList<FieldInfo>()
		val newSectionInfo: SectionInfo = sectionInfo.clone() as SectionInfo
		// Without lastSection the clone keeps the bare base name; with it, the suffix is the index
		// when prepopulating and the count otherwise.
		newSectionInfo.name = sectionSubString + (if (lastSection) (if (isPrePopulateSectionRequired) sectionIndex else sectionInfoIndexAndCount[0]) else "")
		for (fieldInfo in newSectionInfo.fields) {
			val newFieldInfo: FieldInfo = fieldInfo.clone() as FieldInfo
			val fieldName = splitAlphaNumeric(fieldInfo.name)
			val fieldSubName: String = fieldName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
			newFieldInfo.name = fieldSubName + (if (lastSection) (if (isPrePopulateSectionRequired) sectionIndex else sectionInfoIndexAndCount[0]) else "")
			// Also selects the array element used to prefill: 0 for the base copy, otherwise the
			// same number as the suffix.
			val index: String = if (lastSection) {
				if (isPrePopulateSectionRequired) String.format("%d", sectionIndex) else sectionInfoIndexAndCount[0]
			} else "0"
			prePopulateFieldValue(
				newFieldInfo, newSectionInfo, index.toInt()
			)
			repeatableFieldInfoList.add(newFieldInfo)
		}
		newSectionInfo.fields = repeatableFieldInfoList
		return newSectionInfo
	}

	/**
	 * Turns each loaded section into its submission form and changes the loaded section objects in
	 * place. Each field of a repeatable section receives one value per repeat on screen, and every
	 * other section is replaced by the controller's section holding the current input.
	 */
	private fun buildSubmissionSections(sectionInfoList: List<SectionInfo?>?): List<SectionInfo> {
		val sectionInfos: MutableList<SectionInfo> = ArrayList()
		for (section in sectionInfoList!!) {
			var sectionInfo: SectionInfo = section!!
			// Repeats are counted among the controller's current sections when any exist, else
			// among the loaded sections.
			if (sectionInfo.isSectionRepeatable) {
				val currentSectionInfoList = if (AndroidHelpers.isNotEmptyList(
						mFormListener.formController!!
							.sectionListFromFormSectionControllers
					)
				) mFormListener.formController!!.sectionListFromFormSectionControllers else originalFormOutput!!.sectionList
				val sectionInfoIndexAndCountString: String = getSectionCounts(
					currentSectionInfoList,
					sectionInfo.name
				)
				val sectionInfoIndexAndCount: Array<String> =
					sectionInfoIndexAndCountString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
				val repeatableFieldInfos = ArrayList<FieldInfo>()
				for (field in sectionInfo.fields) {
					val repeatedFieldValues = ArrayList<RepeatedFieldValue>()
					// For field "qty" and count 3, the fields "qty", "qty1" and "qty2" are read
					// and become relative positions 1, 2 and 3, each marked CREATE.
					for (i in 0 until sectionInfoIndexAndCount[0].toInt()) {
						val repeatedFieldValue = RepeatedFieldValue()
						repeatedFieldValue.operation = Operations.CREATE
						repeatedFieldValue.relativeSectionPosition = i + 1L
						// A repeat whose field cannot be found is sent with an empty value and an
						// empty list.
						val copyField: FieldInfo? = findFieldByName(
							field.name + (if (i == 0) "" else i),
							null
						)
						repeatedFieldValue.inputValue =
							if (copyField != null) copyField.inputValue else ""
						repeatedFieldValue.inputValueList =
							if (copyField != null) copyField.inputValueList else ArrayList()
						repeatedFieldValues.add(repeatedFieldValue)
					}
					field.repeatedFieldValues = repeatedFieldValues
					field.isSectionRepeatable = true
					repeatableFieldInfos.add(field)
				}
				sectionInfo.fields = repeatableFieldInfos
			} else {
				// Replaces the loaded section with the controller's section configuration, which
				// holds what the user entered.
				sectionInfo = mFormListener.formController!!.getSectionByTitle(sectionInfo.name).sectionConfig
			}

			sectionInfos.add(sectionInfo)
		}
		return sectionInfos
	}

	/**
	 * Prefills one field of a repeated section from a JSON array. A source such as "orders.items"
	 * selects the array "items" of field "orders", and the field's "value" entry, such as
	 * "orders.item.price", gives the job-field name, the object key and the value key.
	 */
	private fun prePopulateFieldValue(
		fieldInfo: FieldInfo,
		sectionInfo: SectionInfo?,
		sectionIndex: Int
	) {
		val sectionConfiguration: SectionConfiguration? = AppConstants.gson.fromJson(
			sectionInfo!!.sectionConfiguration, SectionConfiguration::class.java
		)
		if (sectionConfiguration != null && sectionConfiguration.repeatedSectionConfig != null) {
			val prePopulateRepeatableSectionValuesFrom = sectionConfiguration.repeatedSectionConfig
				.prePopulateRepeatableSectionValuesFrom
			// The first part names the source field and the second part names the array inside its
			// configuration.
			val split: Array<String> =
				prePopulateRepeatableSectionValuesFrom.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			val sectionFieldInfo: FieldInfo? =
				findFieldByName(
					split[0],
					mDynamicFormHelper!!.formController
						.sectionListFromFormSectionControllers
				)
			try {
				// Stops after the first data entry that holds a non-empty map for the field's base
				// name.
				for (mapData in sectionConfiguration.sectionDataList) {
					val sectionName = splitAlphaNumeric(fieldInfo.name)
					val sectionSubString: String =
						sectionName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
					val fieldValueMap: HashMap<String, String> = mapData[sectionSubString] ?: continue
					if (AndroidHelpers.isNotEmptyMap(fieldValueMap)) {
						// A job field with the first value key is preferred as the source to the
						// form's field.
						val valueKeys: Array<String> = fieldValueMap["value"]!!
							.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
						val jsonObject = JSONObject(
							AppConstants.gson.toJson(
								if (findJobField(valueKeys[0]) != null) findJobField(valueKeys[0]) else sectionFieldInfo
							)
						)
						val jsonArray: JSONArray = jsonObject.optJSONArray(split[1])
						// Takes the array element at the section index, then the object under the
						// second key.
						val valueObject = JSONObject(jsonArray.get(sectionIndex).toString()).opt(valueKeys[1]) as JSONObject
						// A missing final key leaves the text "null" as the input value.
						fieldInfo.inputValue = "" + valueObject.opt(valueKeys[2])
						break
					}
				}
			} catch (e: JSONException) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Builds the sections to submit, saves the survey form and returns true when the submission flow is finished.
	 */
	private suspend fun prepareSectionDataAndSubmit(): Boolean {
		// Returns true when the flow is finished, meaning the empty-configuration toast was shown
		// or the save succeeded.
		val sectionList = if (originalFormOutput == null) null else originalFormOutput!!.sectionList
		if (AndroidHelpers.isNullOrEmptyList(sectionList)) {
			mViewModel.hideLoading()
			withContext(Dispatchers.Main) {
				Toast.makeText(requireContext(), getLanguageValue("formConfigurationNotAvailable"), Toast.LENGTH_SHORT)
					.show()
			}
			return true
		}
		// Builds the submission sections and stores them on the view model as the form output,
		// without redrawing.
		val sectionInfos = buildSubmissionSections(sectionList)
		val formOutput = FormOutput(mSharedPref.clientId, moduleId, templateId, sectionInfos)
		mViewModel.setFormOutputOnly(formOutput)
		val surveyFormTable = mViewModel.surveyForm
		if (AndroidHelpers.isNotNull(jobStatusInfo)) {
			surveyFormTable.jobStatus = jobStatusInfo!!.name
			surveyFormTable.jobStatusId = jobStatusInfo!!.id
		}
		mViewModel.surveyForm = surveyFormTable
		// A form tied to a job status is stored as PENDING; any other form is stored as COMPLETED.
		mViewModel.updateSurveyRecord(
			surveyFormTable.id,
			if (jobStatusInfo != null) SurveyStatus.PENDING else SurveyStatus.COMPLETED
		)
		val isGeoTaggingRequired = isGeoTaggingRequired()
		val locationFilteringInfo = tagCurrentLocationToSurveyForm(surveyFormTable)
		if (AndroidHelpers.isNull(locationFilteringInfo)) {
			Logger.error(DynamicFormFragment::class.java.simpleName, "Location FilterResult Null")
		}
		var isSaved = false
		// The form is saved only when geo tagging is not required or a filtered location was
		// obtained; otherwise it returns false and validateAndUpload tries the location again.
		if (!isGeoTaggingRequired || !AndroidHelpers.isNull(locationFilteringInfo)) {
			isSaved = mViewModel.loadSurveyForm(mViewModel.surveyForm)
		}
		return isSaved
	}

	/**
	 * The output is stored before the empty check, so later calls see it even when it has no
	 * sections.
	 */
	private fun renderFormOutput(formOutput: FormOutput?) {
		originalFormOutput = formOutput
		val sectionList = formOutput?.sectionList
		if (AndroidHelpers.isNullOrEmptyList(sectionList)) {
			Toast.makeText(requireContext(), getLanguageValue("formConfigurationNotAvailable"), Toast.LENGTH_SHORT)
				.show()
			return
		}
		// Mapped fields are added before paging so that they appear on the pages.
		addMappedFields(
			sectionList as List<SectionInfo>
		)
		val pageBeans = mDynamicFormHelper!!.toPages(sectionList)
		viewModel.setPageList(pageBeans)
		mDynamicFormHelper!!.parseTemplateRules(
			formOutput!!.templateConfigs
		)
	}


	/**
	 * Holds the extra keys shared with callers and the launch helpers; callers read result extras
	 * through the getters instead of repeating the literals.
	 */
	companion object Launcher {
		private val EXTRA_JOB_STATUS_INFO_JSON: String = "extra_job_status_info_json"
		private val STARTED_FOR_RESULTS: String = "STARTED_FOR_RESULTS"
		private val STARTED_FOR_EVENTS: String = "STARTED_FOR_EVENTS"
		private val EXTRA_SURVEY_FORM_TABLE: String = "EXTRA_SUREY_FORM_TABLE"
		private val IS_USER_INPUT_VALIDATION_REQUIRED: String = "isUserInputValidationRequired"
		/**
		 * The instance that getInstance and createNewInstance hand out; it stays alive as long as
		 * the class does.
		 */
		private var instance: DynamicFormFragment? = null

		fun getJobStatusInfoExtraKey(): String {
			return EXTRA_JOB_STATUS_INFO_JSON
		}

		fun getSurveyFormTableExtraKey(): String {
			return EXTRA_SURVEY_FORM_TABLE
		}

		fun getUserInputValidationKey(): String {
			return IS_USER_INPUT_VALIDATION_REQUIRED
		}

		/**
		 * A plain start: no result is returned and completion just closes the form.
		 */
		fun start(context: Context, intent: Intent) {
			intent.putExtra(STARTED_FOR_RESULTS, false)
			context.startActivity(intent)
		}

		/**
		 * Marks the launch as started for events and for a result, so completion returns a result
		 * as well.
		 */
		fun startForEvents(context: AppCompatActivity, intent: Intent, requestCode: Int) {
			intent.putExtra(STARTED_FOR_EVENTS, true)
			startForResult(context, intent, requestCode)
		}

		/**
		 * Marks the launch as started for a result, so completion and close return the survey form
		 * through setResult.
		 */
		fun startForResult(
			context: AppCompatActivity,
			intent: Intent,
			requestCode: Int
		) {
			intent.putExtra(STARTED_FOR_RESULTS, true)
			context.startActivityForResult(
				intent, requestCode
			)
		}
	}
}
