/*
 * Drives a paged dynamic form. A backend callback delivers a FormOutput, which is cached as a
 * survey row and a template detail unless previewing, and is then published through formLiveData.
 * Page moves go through moveToPage and setCurrentPage, which keep currentPage inside the page list
 * and refresh the bottom navigation bean and currentPageLiveData together. Saving goes through
 * submitForm and updateForm, which rewrite mCurrentSurveyForm from currentForm, so they rely on
 * storeNewForm having run first.
 */
package app.dynamicform

import android.app.Application

import androidx.lifecycle.MutableLiveData

import mvp.base.BaseViewModel

import app.helpers.AndroidHelpers
import app.json.AppConstants
import logging.Logger

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.templateAPI.models.FormOutput
import dataRepository.beans.BottomNavigationBean
import dataRepository.beans.PageBean
import dataRepository.beans.SurveyStatus
import dataRepository.database.dao_Impl.interfaces.SurveyFormCacheRx
import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TemplateDetailTable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date

import retrofit2.Call

import utils.BaseApplication

class DynamicFormViewModel constructor(application: Application) : BaseViewModel<DynamicFormView>(application) {
    private var formLiveData: MutableLiveData<FormOutput>? = MutableLiveData()
    private var currentPageLiveData: MutableLiveData<Int>? = MutableLiveData()
    private var bottomNavLiveData: MutableLiveData<BottomNavigationBean>? = MutableLiveData()
    private val TAG = "DynamicFormViewModel"
    private var companyId: Long? = null
    private var projectId: Long? = null
    private var jobId: Long? = null
    /**
     * Zero while pages is null, which makes moveToPage refuse every move and
     * updateBottomNavigation disable all actions.
     */
    private val pageCount: Int get() = pages?.size ?: 0
    private val STEP = 1
    private var surveyId: Long? = null
    var pages: List<PageBean>? = null
        private set
    private var currentPage: Int = 0
    private var formKey: String? = null
    private var currentForm: FormOutput? = null
    private var mCurrentSurveyForm: SurveyFormTable? = null
    private var event: Event? = null
    private var isPreview: Boolean = false

    /**
     * Seeds the bean that updateBottomNavigation later reads with getValue()!! and mutates in
     * place, so that read finds a value.
     */
    init {
        val bottomNavigationBean = BottomNavigationBean()
        bottomNavLiveData!!.setValue(bottomNavigationBean)
    }

    /**
     * Keeps the form as currentForm for later saves by updateForm. In preview mode nothing is
     * written to the local cache, but the form is still published.
     */
    private fun onFormLoaded(formOut: FormOutput) {
        currentForm = formOut
        if (!isPreview) {
            storeNewForm(formOut)
            storeTemplateDetail(formOut)
        }

        formLiveData!!.setValue(currentForm)

    }

    private fun setCurrentPage(page: Int) {
        currentPage = page
        updateBottomNavigation()
        currentPageLiveData!!.setValue(currentPage)
    }

    private fun storeNewForm(formOut: FormOutput) {
        // Builds a fresh survey row stamped with the current time and status CREATED, and takes
        // its id from surveyId when one is set.
        mCurrentSurveyForm = SurveyFormTable(
            SurveyFormCacheRx.getFormTitle(formOut),
            formKey,
            projectId,
            companyId,
            jobId,
            formOut,
            event,
            Date(),
            SurveyStatus.CREATED
        )
        if(AndroidHelpers.isNotNull(surveyId)) {
            mCurrentSurveyForm!!.setId(surveyId)
        }
        // For this package, editing a job form keys the cached survey by jobId. This overrides
        // surveyId, and is skipped when event is not set.
        if (AndroidHelpers.packageNameContains("dish") && event?.isEntity(EAVEntityNames.JobMaster) == true && event?.isCustomEvent("EDIT_JOB_FORM") == true) {
            mCurrentSurveyForm!!.setId(jobId)
        }
        if (isPreview)
            return
        // The insert runs on the IO scheduler and its result is observed on the main thread.
        // Failures are only printed, so the form is still published if caching fails.
        localCache.surveyCache.insert(mCurrentSurveyForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Any?> { _ -> Logger.debug(TAG, "storeNewForm : Survey Inserted") }
            , Consumer<Any?> { throwable -> (throwable as Throwable).printStackTrace() })

    }

    private fun storeTemplateDetail(formOut: FormOutput) {

        if (isPreview)
            return
        var templateDetailTable = TemplateDetailTable(session.clientId, formOut)
        localCache.templateDetailCache.insert(templateDetailTable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Any?> { stored -> Logger.debug(TAG, "storeTemplateDetail : Template details " + if (stored == true) "Stored" else "not Stored") }, Consumer<Any?> { throwable -> (throwable as Throwable).printStackTrace() })

    }

    private fun updateBottomNavigation() {
        val bottomNavigationBean = bottomNavLiveData!!.getValue()
        if (pageCount == 0) {
            bottomNavigationBean!!.setActionLayoutEnabled(false)
            bottomNavigationBean.setNextActionEnabled(false)
            bottomNavigationBean.setPreviousActionEnabled(false)
        } else {
            // Needs 0 <= currentPage < pages.size, which moveToPage keeps, as pageCount is
            // pages.size.
            val pageBean = pages!![currentPage]
            val isSubmissionPage = pageBean.isSubmitBtnAllowed
            bottomNavigationBean!!.setActionLayoutEnabled(isSubmissionPage || pageBean.isBackBtnAllowed)
            bottomNavigationBean.setPreviousActionEnabled(currentPage != 0 && pageBean.isBackBtnAllowed)
            bottomNavigationBean.setNextActionEnabled(isSubmissionPage)
            // Example: with 3 pages on index 2 and no submit button, next stays disabled but is
            // titled submit. On index 0 of the same form it reads next.
            val languageKey = if (currentPage == pageCount - 1 || isSubmissionPage) "submit" else "next"
            bottomNavigationBean.setNextActionTitle(BaseApplication.getLanguageValueFromKey(languageKey))
        }
        bottomNavLiveData!!.setValue(bottomNavigationBean)

    }

    /**
     * Overwrites the id, title, serialized form JSON and status of the row built by storeNewForm,
     * then passes it to surveyCache.insert again. mCurrentSurveyForm must be non-null, or the !!
     * throws.
     */
    private fun updateForm(id:Long?, status: SurveyStatus) {
        mCurrentSurveyForm!!.setId(id)
        mCurrentSurveyForm!!.setSurveyTitle(SurveyFormCacheRx.getFormTitle(currentForm))
        mCurrentSurveyForm!!.setFormData(AppConstants.gson.toJson(currentForm))
        mCurrentSurveyForm!!.setStatus(status)
        if (isPreview)
            return
        localCache.surveyCache.insert(mCurrentSurveyForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Any?> { updated -> Logger.debug(TAG, "updateForm :  Survey Updated aBoolean : $updated") }
            , Consumer<Any?> { throwable -> Logger.error(TAG, "updateForm : " + (throwable as Throwable).message) })

    }

    fun goBack() {
        navigator?.showSubmitted()
    }

    /**
     * Any direction other than forwardDirection moves back. A move past either end returns early
     * without touching LiveData: with 3 pages on index 2 a forward move does nothing, and with no
     * pages every move is refused.
     */
    fun moveToPage(direction: Int) {

        if (direction == forwardDirection) {
            if (currentPage >= pageCount - 1)
                return
            else
                currentPage++
        } else {
            if (currentPage <= 0)
                return
            else
                currentPage--
        }
        setCurrentPage(currentPage)

    }

    override fun onBackendAPICallback(backendAPIResponse: BackendAPIResponse<*>?, call: Call<*>?, requestCode: Int) {
        hideProgress()
        run {
            // The response must be non-null or the !! throws. On success the expression yields
            // requestCode, so request 9015 skips super and goes straight to onFormLoaded. On
            // failure it yields -1, so every failure takes the else branch, calls super, reports
            // the message to the navigator and stops before the cast.
            if ((if (backendAPIResponse!!.isFailure()) -1 else requestCode) == 9015) {
                if (backendAPIResponse.isFailure()) {
                    navigator!!.onError(backendAPIResponse.message)
                    return@run
                }
            } else {
                super.onBackendAPICallback(backendAPIResponse, call, requestCode)
                if (backendAPIResponse.isFailure()) {
                    navigator!!.onError(backendAPIResponse.message)
                    return@run
                }
            }
            // Reached only on success. data is cast to FormOutput, so any other payload type
            // throws here.
            onFormLoaded(backendAPIResponse.data as FormOutput)
        }
    }


    companion object {

        val forwardDirection: Int
            get() = 0
    }
    /**
     * Moves forward one page, then saves the form with its current id and status.
     */
    fun onNextClicked() {
        // On the last page moveToPage changes nothing, yet submitForm still saves.
        moveToPage(forwardDirection)
        submitForm()
    }

    fun submitForm(){
        // Does nothing until a survey row has been built. Reusing the row's own id and status
        // means only the title and form data are refreshed.
        mCurrentSurveyForm?.let {
            updateForm(it.id, it.status)
        }
    }
}
