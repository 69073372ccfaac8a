/*
 * Runs the login screen. onCreate reads ClientDetails JSON from the launching intent, builds the
 * request headers, then places one or more login fragments into the binding's three frames
 * according to the auth engine value. The fragments and LoginViewModel report back through the
 * LoginView, LoginHandler and SimpleCallback overrides. After login, the device token may be
 * registered and a job status fetch is started. Once an asset is loaded, the screen navigates by
 * asset status, sometimes only after a chain of permission requests, and along the way it logs
 * analytics events, schedules call log uploads and reacts to sync broadcasts.
 */
package ma.dista.activities.loginV2

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType

import com.google.android.gms.common.ConnectionResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.BR
import app.databinding.FilterDialogBinding
import app.helpers.AndroidHelpers.getPlayServicesStatus
import app.helpers.isNotEmptyString
import app.helpers.isNotNull
import app.helpers.isNullOrBlankString
import app.helpers.isTablet
import app.helpers.AndroidHelpers.loadImage
import app.json.AppConstants
import app.login.LoginHandler
import app.login.LoginView
import app.login.LoginViewModel
import app.login.SimpleCallback
import app.notification.NotificationHandler
import app.storage.StorageProvider
import app.view.FragmentView
import analytics.NetworkUtils
import app.work.WorkManagerHelper
import eventtypes.AppEvent
import eventtypes.EventCategory
import eventtypes.LogLevel
import event.logging.EventLogger
import network.NetworkDelayEventHandler

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.authAPI.ClientDetails
import dataRepository.backend.jobsAPI.enums.StatusApiType
import dataRepository.beans.SurveyStatus
import dataRepository.enums.MDMProviders

import java.util.HashMap
import java.util.concurrent.TimeUnit

import ma.dista.R
import ma.dista.dynamicViews.EventActivity
import ma.dista.fragments.loginView.LoginViewFragment
import ma.dista.fragments.loginViewV3.LoginViewV3Fragment
import ma.dista.fragments.samllogin.SAMLBasedLoginFragment
import ma.dista.fragments.socialMediaLoginView.SocialMediaLoginFragment
import ma.dista.utils.DistaApplication

import processors.coreProcessors.eventReceivers.EventBroadcast

import utils.BaseApplication
import utils.workManagerUtils.workers.CallLoggerWorker

/**
 * Besides being the login screen, the activity is the callback target for its own fragments and
 * view model, so most overrides just forward to LoginViewModel or to one of the fragment fields.
 */
class LoginActivityV2 : EventActivity<FilterDialogBinding, LoginViewModel>(),
  LoginView, LoginHandler, NetworkDelayEventHandler, SimpleCallback {

  /**
   * Assigned in onCreate before setupDeviceHeaders and onClientDetailsLoaded run, both of which
   * depend on it.
   */
  lateinit var mBinding: FilterDialogBinding
  lateinit var mViewModel: LoginViewModel
  /**
   * Set by onClientDetailsLoaded and stays null until then, so isSocialMediaLoginSupported returns
   * false before that point.
   */
  private var clientDetails: ClientDetails? = null
  /**
   * Holds a LoginViewFragment for auth engine "1" or a LoginViewV3Fragment for engine "2" with
   * legacy login, and is null otherwise.
   */
  private var loginFragment: FragmentView? = null
  private var socialMediaLoginFragment: SocialMediaLoginFragment? = null
  private var samlLoginFragment: SAMLBasedLoginFragment? = null
  private var clientId: Long? = null
  /**
   * Filled by setupDeviceHeaders and handed to the SAML fragment, so it must be complete before
   * onClientDetailsLoaded runs.
   */
  private var requestHeaders: HashMap<String, String?>? = HashMap()

  /**
   * Returns an empty string when either config level is missing, and an empty string matches
   * neither the PERIODIC nor the IMMEDIATE branch.
   */
  private fun getCallLoggingType(): String {
    return if (pref!!.assetConfig.isNotNull() && pref!!.assetConfig.callLoggerParams.isNotNull())
      pref!!.assetConfig.callLoggerParams.callLoggingType else ""
  }

  /**
   * Because the work is unique under one name with REPLACE, each call swaps out any earlier
   * schedule instead of adding another. The interval falls back to 900000 ms, fifteen minutes,
   * when no call logger params exist.
   */
  private fun schedulePeriodicCallLogUpload() {
    if (pref!!.assetInfo != null) {
      WorkManagerHelper.getConstraintsBuilder().setRequiredNetworkType(NetworkType.CONNECTED)
      val req = WorkManagerHelper.periodicRequestBuilder(
        CallLoggerWorker::class.java,
        if (pref!!.assetConfig.callLoggerParams.isNotNull()) pref!!.assetConfig.callLoggerParams.callLoggingPeriodicIntervalInMili else 900000L,
        TimeUnit.MILLISECONDS
      )
      WorkManagerHelper.getWorkManager().enqueueUniquePeriodicWork(
        "call_log_uploader",
        ExistingPeriodicWorkPolicy.REPLACE,
        req.build()
      )
    }
  }


  private fun isCallLoggingEnabled(): Boolean {
    return pref!!.assetConfig.isNotNull() && pref!!.assetConfig.callLoggerParams.isNotNull() && pref!!.assetConfig.callLoggerParams.isCallLoggingEnabled
  }

  /**
   * The API key header is always added; device headers are added only when the provider is
   * SAMSUNG_KNOX.
   */
  private fun setupDeviceHeaders(clientDetails: ClientDetails) {
    requestHeaders?.put(AppConstants.primaryApiKey, AppConstants.secondaryApiKey)
    if (hasDeviceValidationProvider(clientDetails) && clientDetails.deviceValidationProviderName == MDMProviders.SAMSUNG_KNOX) {
      addDeviceHeaders(clientDetails)
    }
  }

  private fun hasDeviceValidationProvider(clientDetails: ClientDetails): Boolean {
    return clientDetails.isNotNull() && clientDetails.deviceValidationProviderName.isNotNull()
  }

  private fun isSocialMediaLoginSupported(): Boolean {
    return clientDetails.isNotNull() && clientDetails!!.socialMediaLoginSupported.isNotNull() && clientDetails!!.socialMediaLoginSupported!!
  }

  /**
   * If no GSF id can be read, no device headers are added, and dismissing the error dialog
   * finishes the activity. Otherwise client-id is written only when orgClientId is non-null.
   */
  private fun addDeviceHeaders(clientDetails: ClientDetails) {
    val gsfAndroidId = getGsfAndroidId()
    if (gsfAndroidId.isNotEmptyString()) {
      gsfAndroidId?.let { requestHeaders?.put("gsf-id", it) }
      clientDetails.orgClientId?.toLong()?.let {
        requestHeaders?.put("client-id", it.toString())
      }
      requestHeaders?.put("device-type", "android")
    } else showErrorDialog(BaseApplication.getLanguageValueFromKey("gsfidNotFound")) {
      finish()
    }
  }

  /**
   * Runs on the IO dispatcher inside lifecycleScope, so the write is cancelled if the activity is
   * destroyed first.
   */
  private fun invokeLoginScreenLoadEvent() {
    lifecycleScope.launch(Dispatchers.IO) {
      val event = EventLogger.EventLogBuilder(
        AppEvent.LOGIN_SCREEN_LOAD.value,
        EventCategory.SCREEN_LOAD.value,
        LogLevel.ANALYTICS
      ).build()
      StorageProvider.getStorageConfig().logEvent(event)
    }
  }

  override fun getScreenName(): String = "LOGINV2_SCREEN"
  /**
   * ViewModelProvider returns the same instance for this activity, so this reaches the same view
   * model as mViewModel.
   */
  override fun onTimeout(stepSequence: Long) = createViewModel().updateConfigs(stepSequence)
  override fun onProgressUpdated(done: Long, total: Long) = mViewModel.updateProgress(done, total)
  override fun getViewModelVariableId(): Int = BR.viewModel

  override fun getLayoutId(): Int {
    return R.layout.activity_login_v2
  }

  override fun createViewModel(): LoginViewModel {
    return ViewModelProvider(this, mViewModelFactory).get(LoginViewModel::class.java)
  }

  /**
   * A blank or missing authEngine is treated as "1". For "2", every supported flow gets its own
   * frame within one transaction. For example, with social and SAML supported but not legacy,
   * frameTwo and frameThree are filled, and both showEmpty and showProgress are set.
   */
  fun onClientDetailsLoaded(clientDetails: ClientDetails) {
    this.clientDetails = clientDetails
    mBinding.executePendingBindings()
    val authEngine =
      if (clientDetails.authEngine.isNotEmptyString()) clientDetails.authEngine else "1"
    when (authEngine) {
      "1" -> {
        val loginFrame = mBinding.frameOne
        val loginAuthFragmentV1Manager = supportFragmentManager
        val transaction = loginAuthFragmentV1Manager.beginTransaction()
        loginFragment =
          LoginViewFragment.newInstance()
        transaction.add(
          loginFrame.id,
          loginFragment!!.getFragment(),
          LoginActivityV2::class.java.simpleName
        )
        transaction.commit()
      }

      "2" -> {
        // Falls back to the stored client id. The social and SAML branches below apply !! to it,
        // so they need one of the two to be non-null.
        clientId =
          if (clientDetails.orgClientId.isNotNull()) clientDetails.orgClientId else pref!!.clientId
        val loginType =
          if (clientDetails.loginType.isNotEmptyString()) clientDetails.loginType else "PASSWORD"
        val loginFrame = mBinding.frameOne
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val socialLoginFrame = mBinding.frameTwo
        val samlBasedLoginFrame = mBinding.frameThree
        mViewModel.storeAppConfig(clientDetails)

        if (clientDetails.socialMediaLoginSupported == true) {
          mBinding.setShowEmpty(true)
          socialMediaLoginFragment = SocialMediaLoginFragment.newInstance(
            clientId!!,
            clientDetails.authEngine!!
          )
          // All fragments are added under the same tag, so a lookup by tag cannot tell them apart.
          transaction.add(socialLoginFrame.id, socialMediaLoginFragment!!.getFragment(), LoginActivityV2::class.java.simpleName)

        }
        if (clientDetails.legacyLoginSupported == true) {
          loginFragment = LoginViewV3Fragment.newInstance(
            clientId,
            loginType
          )
          transaction.add(
            loginFrame.id,
            loginFragment!!.getFragment(),
            LoginActivityV2::class.java.simpleName
          )
        }

        if (clientDetails.samlBasedLoginSupported == true) {
          mBinding.setShowProgress(true)
          samlLoginFragment = SAMLBasedLoginFragment.newInstance(
            clientId!!,
            clientDetails.authEngine!!,
            requestHeaders
          )
          transaction.add(
            samlBasedLoginFrame.id, samlLoginFragment!!,
            LoginActivityV2::class.java.simpleName
          )
        }
        // One commit adds every chosen fragment together.
        transaction.commit()
      }

      else -> onError("notValidAuthVersion")
    }
  }


  override fun onJobStatusFetched(clientId: Long, assetId: Long) {
    mViewModel.fetchStatusChain(assetId, clientId)
  }

  /**
   * The job config's statusApiType picks the endpoint. BOTH takes the same path as
   * JobStatusMaster, and EntityStateChain needs both ids non-null.
   */
  override fun fetchStatusMaster(clientId: Long?, assetId: Long?, sessionToken: String) {
    val statusApiTypeStringValue = if (mViewModel.assetPreferences.jobConfig != null &&
      !isNullOrBlankString(mViewModel.assetPreferences.jobConfig.statusApiType)
    ) mViewModel.assetPreferences.jobConfig.statusApiType else StatusApiType.JobStatusMaster.name
    // Any string that is not a StatusApiType constant falls back to JobStatusMaster. Blank or
    // missing values fall back to JobStatusMaster above.
    when (StatusApiType.values().firstOrNull { it.name == statusApiTypeStringValue }
      ?: StatusApiType.JobStatusMaster) {
      StatusApiType.JobStatusMaster, StatusApiType.BOTH -> {
        mViewModel.fetchStatusMaster(clientId, assetId, sessionToken)
      }

      StatusApiType.EntityStateChain -> mViewModel.fetchStatusChain(clientId!!, assetId!!)
      else -> {}
    }
  }

  /**
   * When call logging is enabled, no navigation happens here. navigateByAssetStatus is then called
   * from the PERIODIC branch or the PHONE_PERMISSION_REQUEST branch of onPermissionGranted.
   */
  override fun onAssetLoaded(assetInfo: AssetInfo) {
    if (isCallLoggingEnabled()) {
      requestCallLogPermission()
    } else {
      NotificationHandler.navigateByAssetStatus(this, assetInfo.getAssetStatus())
    }
  }

  /**
   * Needs socialMediaLoginFragment and a non-null subtitle, or the !! throws.
   */
  override fun setSubtitle(subtitle: String?) {
    super.setSubtitle(subtitle)
    socialMediaLoginFragment!!.setLoginWith(subtitle!!)
  }

  /**
   * Needs samlLoginFragment to exist, which only happens when SAML login is supported.
   */
  override fun onOptionalEvent(key: String?, data: String?, trigger: String?) {
    super.onOptionalEvent(key, data, trigger)
    samlLoginFragment!!.saveSamlConfig(key, data, trigger)
  }

  /**
   * Unlike invokeLoginScreenLoadEvent, this logs on the calling thread.
   */
  override fun onDone() {
    StorageProvider.getStorageConfig().logEvent(
      EventLogger.EventLogBuilder(
        AppEvent.LOGIN_BUTTON_CLICKED.value,
        EventCategory.BUTTON_CLICK.value,
        LogLevel.ANALYTICS
      ).build()
    )
  }

  override fun handleResponse(response: BackendAPIResponse<*>?) {
    createViewModel().handleLoginResponse(response)
  }

  /**
   * The session token is read before the Play services check. The status fetch runs whether or not
   * device token registration happened.
   */
  override fun onLoginComplete(clientId: Long?, assetId: Long?) {
    val dst = createViewModel().getAuthSession().getDST()
    val playServicesStatus = getPlayServicesStatus()
    if (playServicesStatus == null || playServicesStatus != ConnectionResult.SUCCESS) {
      Toast.makeText(
        applicationContext,
        BaseApplication.getLanguageValueFromKey("pleaseInstalledGooglePlayServices"),
        Toast.LENGTH_LONG
      ).show()
    } else {
      mViewModel.getApiClient().registerDeviceToken()
    }
    fetchStatusMaster(clientId, assetId, dst)
  }



  fun refreshData() = mViewModel.refreshData()
  /**
   * Does nothing unless loginFragment is a loginview.LoginView.
   */
  override fun reset() {
    if (!isLoginFormReady()) return
    showResetDialog()
  }

  /**
   * The two-step form resets the stored data and hands back here once its inputs are valid; the
   * login itself is then sent by the form.
   */
  private fun isLoginFormReady() = loginFragment is loginview.LoginView

  private fun showResetDialog() = (loginFragment as loginview.LoginView).showLoading()

  /**
   * Request code 9632 never reaches super. With social login it resets the form; otherwise it
   * hides loading on loginFragment, which must be non-null.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Cancelled results are dropped without reaching super.
    if (resultCode == RESULT_CANCELED) {
      return
    }
    if (requestCode == 9632) {
      if (isSocialMediaLoginSupported()) {
        reset()
        return
      }
      loginFragment!!.hideLoading()
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onPermissionGranted(requestCode: Int) {
    // The location requests chain into a media permission request. Android 13 (TIRAMISU) and
    // later use the granular READ_MEDIA_* permissions instead of the external storage pair.
    when (requestCode) {
      LOCATION_PERMISSION_REQUEST, BACKGROUND_LOCATION_REQUEST ->
        requestMissingPermissions(if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) arrayOf(
          "android.permission.READ_MEDIA_IMAGES",
          "android.permission.READ_MEDIA_VIDEO",
          "android.permission.READ_MEDIA_AUDIO"
        ) else arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))

      // Any other call logging type, including the empty default, leaves this branch without
      // navigating.
      1154 -> {
        val callLoggingType = getCallLoggingType()
        when {
          callLoggingType.equals("PERIODIC", ignoreCase = true) -> {
            schedulePeriodicCallLogUpload()
            NotificationHandler.navigateByAssetStatus(this, pref!!.assetStatus)
          }

          callLoggingType.equals("IMMEDIATE", ignoreCase = true) -> {
            requestPhonePermission()
          }
        }
      }

      // Only one flow is started, checked in order: social, then SAML, then the plain login
      // fragment.
      MISSING_PERMISSION_REQUEST -> {
        // Start whichever login flow the client supports
        if (isSocialMediaLoginSupported()) {
          if (socialMediaLoginFragment.isNotNull()) {
            socialMediaLoginFragment!!.startOneLoginSignIn()
          }
        } else {
          if (clientDetails?.samlBasedLoginSupported == true) {
            samlLoginFragment?.launchSamlWebView()
          } else {
            if (loginFragment.isNotNull()) {
              loginFragment!!.showLoading()
            }
          }
        }
      }
      // The final step of the IMMEDIATE call logging chain, where navigation finally happens.
      PHONE_PERMISSION_REQUEST -> NotificationHandler.navigateByAssetStatus(this, pref!!.assetStatus)
    }

  }

  /**
   * For the sync status event, data must be an Intent or the cast throws. A null status matches
   * neither comparison and is ignored.
   */
  override fun onEventReceived(eventName: String?, data: Any?) {
    if (eventName == "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE") {
      val intent = data as Intent
      val syncStatus = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS)

      if (syncStatus.equals(SurveyStatus.SYNCING.name, ignoreCase = true)) {
        mViewModel.refresh()
      } else if (syncStatus.equals("SYNC_COMPLETED", ignoreCase = true)) {
        mViewModel.onSyncCompleted()
        // Once sync completes, the screen is closed by a back press.
        onBackPressed()
      }

    } else {
      super.onEventReceived(eventName, data)
    }
  }

  /**
   * Reads column 1 of the first row as a decimal long and returns it as uppercase hex; for
   * example, "255" becomes "FF". It returns null when there is no row, when there are fewer than
   * two columns, or when any exception is thrown, such as a non-numeric value.
   */
  fun getGsfAndroidId(): String? {
    val uri = Uri.parse("content://com.google.android.gsf.gservices")
    return try {
      val cursor = this.applicationContext.contentResolver.query(uri, null, null, arrayOf("android_id"), null)

      if (cursor != null && cursor.moveToFirst() && cursor.columnCount >= 2) {
        val gsfIdHex = java.lang.Long.toHexString(cursor.getString(1).toLong())
        cursor.close()
        gsfIdHex.uppercase().trim()
      } else {
        cursor?.close()
        null
      }
    } catch (e: SecurityException) {
      e.printStackTrace()
      null
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  /**
   * The order matters. The view model and binding are set before they are used, and headers are
   * built before onClientDetailsLoaded hands them to the SAML fragment.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val configPrefs = pref
    val enabledAppFeatures = configPrefs?.enabledAppFeatures.isNotNull()
    val enableRASPProtection =
      enabledAppFeatures && configPrefs?.enabledAppFeatures?.enableFreeRASP == true
    if (enableRASPProtection) {
      val app = BaseApplication.getBaseApplication() as DistaApplication
      app.initializeTalaSecConfig()
    }
    invokeLoginScreenLoadEvent()
    // The intent must carry the clientDetails extra; a null parse result fails the non-null
    // declaration here.
    val clientDetails: ClientDetails =
      AppConstants.GSON.fromJson(intent.getStringExtra("clientDetails"), ClientDetails::class.java)
    mViewModel = createViewModel()
    mBinding = binding
    mViewModel.applyTheme(this)
    // A branding login image takes precedence, chosen by tablet size. Otherwise a non-empty
    // background colour is applied, and Color.parseColor throws if that string is not a valid
    // colour.
    val login = brandingConfig!!.login
    val colorbackground = brandingConfig!!.colorbackground
    if (login != null) {
      val url = if (isTablet()) login.sevenInch else login.defaultInch
      loadImage(mBinding.closeImage, url)
    } else {
      if (!colorbackground.isNullOrEmpty()) {
        mBinding.closeImage.setBackgroundColor(Color.parseColor(colorbackground))
      }
    }
    setupDeviceHeaders(clientDetails)
    onClientDetailsLoaded(clientDetails)
  }
}
