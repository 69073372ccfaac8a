/*
 * Runs a sign-in screen with several identity providers and passes each provider's token to the
 * view model, together with the "authEngine" argument. onCreateView fills a list from the view
 * configuration stored under screenKey. setLoginWith stores the provider name, and
 * loginWithSelectedEngine then starts that provider's flow. Google sign-in returns through
 * onActivityResult. Microsoft runs a chain of asynchronous steps: create the app, load the
 * account, sign in interactively, acquire a token for apiScopes, acquire a token for scopes, then
 * log in to the backend. The host activity must implement LoginHandler, NetworkDelayEventHandler
 * and SimpleCallback, because onAttach throws otherwise.
 */
package ma.dista.fragments.socialMediaLoginView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.BR
import app.databinding.RecyclerTextBinding
import app.helpers.AndroidHelpers
import app.helpers.DialogHelper
import app.login.LoginHandler
import app.login.SimpleCallback
import app.sociallogin.SocialMediaAdapter
import app.sociallogin.SocialMediaLoginViewModel
import app.view.FragmentView
import app.view.FragmentViewHelper

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException

import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable

import ma.dista.R
import ma.dista.dynamicViews.fragment.EventDialogFragment

import analytics.AnalyticsLogger

import com.onelogin.oidc.Callback
import com.onelogin.oidc.OIDCConfiguration
import com.onelogin.oidc.OneLoginOIDC
import com.onelogin.oidc.login.SignInError
import com.onelogin.oidc.login.SignInSuccess

import network.NetworkDelayEventHandler

import utils.BaseApplication

import views.CustomMapView

class SocialMediaLoginFragment : EventDialogFragment<RecyclerTextBinding, SocialMediaLoginViewModel>(),
    SocialMediaLoginCallbacks, FragmentView {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RecyclerTextBinding
    /**
     * Comes from the host activity in onAttach; setLoginWith resets it and onTimeout forwards to
     * it.
     */
    private var loginProcessHandler: LoginHandler? = null
    /**
     * Used only by the last Microsoft step, which starts the delay just before the backend login
     * call.
     */
    private var networkDelayHandler: NetworkDelayEventHandler? = null
    /**
     * Its onDone runs at the start of every loginWithSelectedEngine call, and again after the
     * OneLogin-unavailable alert closes.
     */
    private var loginEventLoggingHandler: SimpleCallback? = null
    /**
     * Assigned in onCreateView; every login callback calls into it, so those callbacks depend on
     * the view having been created.
     */
    private lateinit var mViewModel: SocialMediaLoginViewModel
    /**
     * Null until MSAL's creation callback stores it; the !! uses in the token callbacks run only
     * after fetchCurrentAccount, which is called right after that assignment.
     */
    private var singleAccountApp: ISingleAccountPublicClientApplication? = null
    /**
     * Key into the configuration's view infos that selects which entries the list adapter shows.
     */
    private val screenKey = "SOCIAL_MEDIA_LOGIN"
    /**
     * Compared exactly, case included, against the provider names in loginWithSelectedEngine; a
     * value that matches no branch starts no sign-in flow.
     */
    private var loginWith = ""
    private val loginTag = "SocialMediaLogin"

    /* Azure Variables */
    private val scopes = arrayOf("user.Read")
    /**
     * Requested right after the interactive sign-in succeeds; the plain user scopes are requested
     * after this one succeeds.
     */
    private val apiScopes = arrayOf("api://<API_CLIENT_ID>/DummyAPIforWorkprofile")
    /**
     * onActivityResult uses this code to pick out the Google sign-in result from other activity
     * results.
     */
    private val googleSignInRequestCode = 1001


    override fun getLayoutId(): Int {
        return R.layout.social_media_login_fragment
    }

    /**
     * ViewModelProvider scopes the instance to this fragment, so repeated calls return the same
     * view model. The !! throws if the fragment has no activity yet.
     */
    override fun createViewModel(): SocialMediaLoginViewModel {
        return ViewModelProvider.AndroidViewModelFactory
            .getInstance(this.activity?.application!!)
            .let { ViewModelProvider(this, it) }
            .get<SocialMediaLoginViewModel>(SocialMediaLoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the root view first; the view model and binding are then created
        // and wired to it.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        mViewModel = createViewModel()
        mBinding = createBinding()
        mViewModel.attachView(this)
        var viewInfo = createViewModel().getConfiguration().getViewInfos().get(screenKey)
        // With no configuration under screenKey, the list gets no layout manager or adapter and
        // stays empty.
        if (AndroidHelpers.isNotNull(viewInfo)) {
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            // A null context leaves the adapter null, so the list shows nothing.
            mBinding.recyclerView.adapter = context?.let {
                SocialMediaAdapter(
                    viewInfo, mViewModel,
                    it
                )
            }
        }
        return rootView
    }

    override fun getDialogId(): Int {
        return BR.viewModel
    }

    companion object {
        /**
         * Only "authEngine" is read back in this class; every provider's view-model login call
         * receives it.
         */
        fun newInstance(clientId: Long, authEngine: String): SocialMediaLoginFragment {
            val fragment = SocialMediaLoginFragment()
            val args = Bundle()
            args.putLong("CLIENT_ID", clientId)
            args.putString("authEngine", authEngine)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only records the choice and resets the host's login state; no sign-in starts until
     * loginWithSelectedEngine runs.
     */
    fun setLoginWith(loginWith: String) {
        this.loginWith = loginWith
        loginProcessHandler?.reset()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The three checks run in order, and the first interface the host lacks throws, so
        // attachment fails.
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

    override fun getScreenName(): String {
        TODO("Not yet implemented")
    }

    override fun onAction(view: View?, actionParams: ActionParams?, data: Any?) {
        super.onAction(view, actionParams, data)
    }

    /**
     * Passes the client id unchanged to the host's login handler.
     */
    override fun onTimeout(clientId: Long) {
        loginProcessHandler?.onTimeout(clientId)
    }

    override fun onJobStarted(
        event: Event?,
        surveyForm: SurveyFormTable?,
        job: JobTable?,
        jobStatus: JobStatusInfo?,
        extras: HashMap<String, Any?>?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Asks for the email and an ID token; the ID token is the value that handleGoogleSignInResult
     * forwards to the view model.
     */
    private fun startGoogleSignIn(){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("<GOOGLE_SERVER_CLIENT_ID>")
            .build()

        val googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        val signInIntent = googleSignInClient.signInIntent
        // The result comes back through onActivityResult with googleSignInRequestCode.
        startActivityForResult(signInIntent, googleSignInRequestCode)

    }

    /**
     * getResult throws ApiException when sign-in fails; the catch only logs the message, so no
     * login call is made.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        try {
            val account = completedTask?.getResult(ApiException::class.java)
            // Both the token and the engine name go through toString() before they reach
            // loginWithGoogle.
            mViewModel.loginWithGoogle(account?.idToken.toString(),arguments?.getString("authEngine").toString())
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            AnalyticsLogger.logError(e.message.toString())
        }
    }

    /**
     * Begins the Microsoft chain; the remaining steps follow from the creation callback.
     */
    private fun startMicrosoftSignIn(){
        initSingleAccountClient()
    }

    /**
     * The annotation declares the NoClassDefFoundError that the OneLogin classes raise when they
     * are missing at runtime, and loginWithSelectedEngine catches it.
     */
    @Throws(NoClassDefFoundError::class)
    fun startOneLoginSignIn() {
        val configuration= OIDCConfiguration.Builder()
        configuration.clientId("<ONELOGIN_CLIENT_ID>")
        configuration.issuer("https://sso.example/oidc/2")
        configuration.redirectUrl("ma.dista://callback")
        configuration.scopes(listOf("openid"))
        configuration.isDebug(true)
        // initialize must run before getClient, because the client comes from this configuration.
        OneLoginOIDC.initialize(requireContext(), configuration.build())//application context on which you want to start login browser
         OneLoginOIDC.getClient().signIn(requireActivity(), object : Callback<SignInSuccess, SignInError> { // activity/fragmentActivity on which you want login browser to appear
             override fun onSuccess(success: SignInSuccess) {
                // Both values are non-null asserted, so a missing access token or authEngine
                // throws inside this callback and no login is made.
                mViewModel.loginWithOneLogin(success.sessionInfo.accessToken!!,arguments?.getString("authEngine")!!)
             }

            override fun onError(loginError: SignInError) {
            }
        })
    }

    /**
     * Handles the interactive sign-in started by fetchCurrentAccount. On success it acquires a
     * token for apiScopes and hands the result to the fallback callback. On failure it shows an
     * alert whose callback signs the account out.
     */
    private fun createTokenRefreshCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onCancel() {
                /*
                 * User has canceled the authentication.
                 */
            }

            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                /*
                 * Authentication successful
                 */
                val fallbackCallback=createFallbackCallback()
                if (fallbackCallback!=null){
                    singleAccountApp!!.acquireToken(activity!!, apiScopes, fallbackCallback)
                }
            }

            override fun onError(exception: MsalException) {
                /*
                 * Authentication failed
                 */
                fun signOut() {
                    // On sign-out it also clears the backend session details; if sign-out fails,
                    // the MSAL error message is shown as a toast.
                    singleAccountApp?.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
                        override fun onSignOut() {
                            AnalyticsLogger.log("Tag", "Microsoft Sign out operation completed")
                            mViewModel.getBackendAPI().resetSessionDetails()
                        }

                        override fun onError(exception: MsalException) {
                            Toast.makeText(activity, exception.message, Toast.LENGTH_LONG).show()
                        }
                    })
                }

                // signOut runs only through the alert's callback.
                DialogHelper.showAlertWithCallback(activity, null, "Authentication failed: " + exception.message) { signOut() }
            }
        }
    }

    /**
     * Second token step: after the apiScopes token arrives, it acquires a token for the user
     * scopes and hands that result to the backend callback. On failure it uses the same
     * alert-and-sign-out path as the token refresh callback.
     */
    private fun createFallbackCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onCancel() {
                /*
                 * User has canceled the authentication.
                 */
            }

            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                /*
                 * Authentication successful
                 */
                val backendCallback=createBackendCallback()
                if (backendCallback!=null){
                    singleAccountApp!!.acquireToken(activity!!, scopes, backendCallback)
                }
            }

            override fun onError(exception: MsalException) {
                /*
                 * Authentication failed
                 */
                fun signOut() {
                    singleAccountApp?.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
                        override fun onSignOut() {
                            AnalyticsLogger.log("Tag", "Microsoft Sign out operation completed")
                            mViewModel.getBackendAPI().resetSessionDetails()
                        }

                        override fun onError(exception: MsalException) {
                            Toast.makeText(activity, exception.message, Toast.LENGTH_LONG).show()
                        }
                    })
                }

                DialogHelper.showAlertWithCallback(activity, null, "Authentication failed: " + exception.message) { signOut() }
            }
        }
    }

    /**
     * Last Microsoft step: the whole authentication result is serialized with Gson and sent with
     * authEngine. Without an authEngine argument nothing is sent and no delay starts. Errors here
     * are only logged.
     */
    private fun createBackendCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onCancel() {
                /*
                 * User has canceled the authentication.
                 */
            }

            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                /*
                 * Authentication successful
                 */
                arguments?.getString("authEngine")?.let {
                    // Starts the delay before the request, so it is already running when
                    // loginWithMicrosoft is called.
                    networkDelayHandler?.startNetworkDelay(30000,30000)
                    mViewModel.loginWithMicrosoft(Gson().toJson(authenticationResult),it)
                }
            }

            override fun onError(exception: MsalException) {
                /*
                 * Authentication failed
                 */
                AnalyticsLogger.log("Tag", "" + exception.message)
            }
        }
    }

    /**
     * Whether or not an account is loaded, activeAccount is ignored and an interactive sign-in for
     * the user scopes starts.
     */
    private fun fetchCurrentAccount() {
        singleAccountApp?.getCurrentAccountAsync(object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
            override fun onAccountLoaded(activeAccount: IAccount?) {
                createTokenRefreshCallback() ?.let { singleAccountApp!!.signIn(activity!!, null, scopes, it) }
            }

            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                // User has changed
            }

            override fun onError(exception: MsalException) {
            }
        })
    }


    /**
     * The app is created asynchronously from the raw config resource. onCreated stores it before
     * calling fetchCurrentAccount, which reads singleAccountApp through a safe call and would do
     * nothing if it were still null. With no context, nothing starts.
     */
    fun initSingleAccountClient() {
        // Creates a PublicClientApplication object with res/raw/auth_config_single_account.json
        val fragmentContext: Context? = context
        if (fragmentContext != null) {
            PublicClientApplication.createSingleAccountPublicClientApplication(fragmentContext,
                R.raw.auth_config_single_account,
                object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                    override fun onCreated(application: ISingleAccountPublicClientApplication) {
                        singleAccountApp=application
                        fetchCurrentAccount()

                    }

                    override fun onError(exception: MsalException) {
                    }
                })
        }

    }

    /**
     * Showing the loading state detaches this fragment through FragmentViewHelper, and hideLoading
     * attaches it again.
     */
    override fun showLoading() {
        FragmentViewHelper.detachView(this)
    }

    override fun hideLoading() {
        FragmentViewHelper.attachView(this)
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Only the Google request code is handled here; other request codes go to super and nothing
     * else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Google sign-in intent
        if (requestCode == googleSignInRequestCode) {
            if(AndroidHelpers.isNotNull(data)){
                // The Task returned from this call is always completed, no need to attach
                // a listener.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleGoogleSignInResult(task)
            }
            else        {
                // A null result intent shows a localized toast instead of reaching
                // handleGoogleSignInResult.
                Toast.makeText(context, BaseApplication.getLanguageValueFromKey("googleResponseIsMissing"), Toast.LENGTH_LONG).show()
            }

        }
    }

    override fun showMapLocation(
        clMap: CustomMapView?,
        imgvMapLocation: AppCompatImageView?,
        coordinate: Coordinate?
    ) {
        super.showMapLocation(clMap, imgvMapLocation, coordinate)
    }

    /**
     * Notifies the host first, then saves the chosen provider in shared preferences under
     * "socialMediaLoginWith" before starting its flow. The "Facebook" branch saves nothing and
     * starts nothing.
     */
    fun loginWithSelectedEngine(){
        loginEventLoggingHandler?.onDone()
        when(loginWith){
            "Google"->{
                sharedPref.setSocialMediaLoginValue("socialMediaLoginWith","Google")
                startGoogleSignIn()
            }
            "Facebook"->{
            }
            "Microsoft"->{
                sharedPref.setSocialMediaLoginValue("socialMediaLoginWith","Microsoft")
                startMicrosoftSignIn()
            }
            "OneLogin"-> {
                sharedPref.setSocialMediaLoginValue("socialMediaLoginWith", "OneLogin")
                // A missing OneLogin library is caught here; the error is logged and a localized
                // alert is shown instead of the sign-in.
                try {
                    startOneLoginSignIn()
                } catch (e: NoClassDefFoundError) {
                    AnalyticsLogger.logError("One login dependency not found")
                    DialogHelper.showAlertWithCallback(context,BaseApplication.getLanguageValueFromKey("alert"),
                        BaseApplication.getLanguageValueFromKey("oneLoginFeatureNotAvailable")) {
                        // Calls the host's onDone again once the alert closes.
                        loginEventLoggingHandler?.onDone()
                    }
                }

            }
        }
    }


}
