/*
 * Hosts a SAML login screen as a dialog fragment. It shows sections configured under
 * "SAML_LOGIN_VIEW", stores identity-provider URLs in the session, and opens a web view where the
 * user logs in. The host activity must implement LoginHandler, NetworkDelayEventHandler and
 * SimpleCallback, which onAttach stores. Those handlers then receive reset, delay, timeout and
 * done calls. When the web view returns result 100, the clientId from its JSON message goes to the
 * login handler, and result 102 is reported as an error. Cookies given to newInstance are passed
 * to the web view.
 */
package ma.dista.fragments.samllogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.databinding.InfoBinding
import app.helpers.AndroidHelpers
import app.login.LoginHandler
import app.login.SimpleCallback
import app.welnotor.InfoModel
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import ma.dista.R
import ma.dista.activities.DistaWebViewActivity
import ma.dista.dynamicViews.fragment.EventDialogFragment
import org.json.JSONObject
import network.NetworkDelayEventHandler
import java.util.HashMap

class SAMLBasedLoginFragment : EventDialogFragment<InfoBinding, InfoModel>(), SamlLoginCallbacks {
    // Both the fragment base and the callbacks give these; the host screen handles them.
    override fun onEvent(event: Event?) = super<EventDialogFragment>.onEvent(event)

    override fun onJobStarted(event: Event?, surveyFormTable: SurveyFormTable?, jobTable: JobTable?, jobStatusInfo: JobStatusInfo?, actionTypes: HashMap<String, Any>?) =
        super<EventDialogFragment>.onJobStarted(event, surveyFormTable, jobTable, jobStatusInfo, actionTypes)

    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) =
        super<EventDialogFragment>.onJobInfoUpdated(event, jobInfo, jobStatusInfo)

    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, response: ProcessorResponse<JobStatusDetails>?) =
        super<EventDialogFragment>.onJobStatusDetails(surveyFormTable, response)

    private var loginProcessHandler: LoginHandler? = null
    private var networkDelayHandler: NetworkDelayEventHandler? = null
    private var loginEventLoggingHandler: SimpleCallback? = null
    private lateinit var mBinding: InfoBinding
    /**
     * Filled only by newInstance; while it is empty, launchSamlWebView adds no cookie extra.
     */
    private var cookieMap: HashMap<String, String?> = HashMap()

    /**
     * Assigned in onCreateView, so saveSamlConfig and launchSamlWebView must only run once the
     * view exists.
     */
    private lateinit var mViewModel: InfoModel
    override fun getRequestCode() = BR.viewModel

    override fun getScreenName() = "SAMAL_SCREEN"
    override fun getLayoutId() = R.layout.fragment_saml_based_login

    /**
     * The same InfoModel comes back for this fragment on every call; activity?.application!!
     * throws a NullPointerException when not attached.
     */
    override fun createViewModel(): InfoModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                activity?.application!!
            )
        )[InfoModel::class.java]
    }

    /**
     * Writes the three session values first, then asks the login handler to reset; before onAttach
     * the handler is null and the reset is skipped.
     */
    fun saveSamlConfig(loginWith: String?, idpRedirectUrl: String?, idpLogoutUrl: String?) {
        mViewModel.session.samlLoginWith = loginWith
        mViewModel.session.samlLoginUrl = idpRedirectUrl
        mViewModel.session.samlLogoutUrl = idpLogoutUrl
        loginProcessHandler?.reset()
    }

    /**
     * The URL is read from the session, so saveSamlConfig must have stored it first; the logging
     * handler is told the step is done before the web view opens.
     */
    fun launchSamlWebView() {
        loginEventLoggingHandler?.onDone()
        val intent =
            DistaWebViewActivity.createIntent(context)
        intent.putExtra("webUrl", mViewModel.session.samlLoginUrl)
        intent.putExtra("activityUpEnabled", true)
        if (AndroidHelpers.isNotEmptyMap(cookieMap)) intent.putExtra("cookieMap", cookieMap)
        // Request code 100 marks this launch when onActivityResult is called.
        startActivityForResult(intent, 100)
    }

    override fun onActionClicked(view: View?, params: ActionParams?, obj: Any?) {
        super.onActionClicked(view, params, obj)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This compares the request code, not the result code, against RESULT_CANCELED (0);
        // the request code, always 100, never matches it.
        if (requestCode == Activity.RESULT_CANCELED) return
        // 100: result of the SAML web login, 102: SAML login error
        when (resultCode) {
            100 -> {
                val responseMsg = data?.getStringExtra("message")
                networkDelayHandler?.startDelay(15000, 15000)
                // A missing or non-JSON message throws JSONException here, as does a missing
                // clientId; for example {"clientId": 42} passes 42 to onTimeout.
                val jsonObject = JSONObject(responseMsg)
                val clientId: Long = jsonObject.getLong("clientId")
                loginProcessHandler?.onTimeout(clientId)
            }

            102 -> onError("Something went wrong while performing SAML login!")
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked in turn; the first one the host lacks throws
        // ClassCastException, so the host must implement all three.
        if (context is LoginHandler) {
            loginProcessHandler = context
        } else {
            throw ClassCastException("$context must implement LoginProcessHandler")
        }
        if (context is NetworkDelayEventHandler) {
            networkDelayHandler = context
        } else {
            throw ClassCastException("$context must implement NetworkDelayEventHandler")
        }
        if (context is SimpleCallback) {
            loginEventLoggingHandler = context
        } else {
            throw ClassCastException("$context must implement LoginEventLoggingHandler")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // super builds the binding; the view model and binding are taken after it, and the view is
        // attached before the sections are set up.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        mViewModel = createViewModel()
        mBinding = viewDataBinding as InfoBinding
        mViewModel.attachView(this)
        val viewInfo = createViewModel().session.getViewInfoByKey("SAML_LOGIN_VIEW")
        // With no "SAML_LOGIN_VIEW" configuration the recycler gets no adapter and shows nothing.
        if (AndroidHelpers.isNotNull(viewInfo)) {
            val sectionViewTables = viewInfo?.getSectionViews()
            val adapter = PaginatedSectionAdapter(context,
                sectionViewTables,
                createViewModel())
            mBinding.recycler.layoutManager = LinearLayoutManager(context)
            mBinding.recycler.setHasFixedSize(true)
            mBinding.recycler.adapter = adapter
            // orEmpty turns a null section list into an empty one before it is submitted.
            adapter.submitList(sectionViewTables.orEmpty())
        }
        return root
    }

    companion object Factory {
        /**
         * newInstance: It creates new Dialog instance for SAMLBasedLoginFragment
         */
        fun newInstance(
            clientId: Long,
            authEngine: String,
            cookieMap: HashMap<String, String?>?,
        ): SAMLBasedLoginFragment {
            val fragment = SAMLBasedLoginFragment()
            // The arguments bundle is set but left empty.
            val args = Bundle()
            fragment.arguments = args
            // The map is kept only when isNotEmptyMap accepts it; otherwise the field stays an
            // empty HashMap.
            if (AndroidHelpers.isNotEmptyMap(cookieMap)) fragment.cookieMap = cookieMap!!
            return fragment
        }
    }
}
