/*
 * Resolves which client this app belongs to and passes that client's details on to the login
 * screen. In onCreate it builds and attaches the presenter, then styles the header from the
 * branding config. It then takes one of three paths: start discovery with a fixed client name, go
 * straight on with an empty ClientDetails, or (debug builds) enable the form so a typed name is
 * submitted through hideLoading. When the presenter calls onClientDetailsLoaded, the details are
 * logged as an analytics event, sent as JSON to LoginActivityV2, and this screen finishes.
 */
package ma.dista.activities.newClientDiscovery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import base.activities.BaseActivity
import com.google.gson.reflect.TypeToken
import app.BR
import app.json.AppConstants
import dataRepository.backend.authAPI.ClientDetails
import app.databinding.FormBinding
import eventtypes.AppEvent
import eventtypes.EventCategory
import eventtypes.LogLevel
import app.helpers.AndroidHelpers
import intentFactory.IntentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.logging.EventLogger
import app.login2.LoginPresenter
import app.login2.LoginView
import ma.dista.R
import ma.dista.activities.loginV2.LoginActivityV2
import app.storage.StorageProvider
import utils.BaseApplication

class ClientDiscoveryActivity : BaseActivity<FormBinding, LoginPresenter>(), LoginView {
    lateinit var mBinding: FormBinding

    lateinit var mViewModel: LoginPresenter

    override fun getScreenName(): String {
        return "CLIENTDISCOVERY_SCREEN"
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_client_discovery
    }

    /**
     * ViewModelProvider hands back the same LoginPresenter for this activity on every call, so
     * later lookups share its state.
     */
    override fun createViewModel(): LoginPresenter {
        return ViewModelProvider(this, mViewModelFactory).get(
            LoginPresenter::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = this.createViewModel()

        mBinding = binding

        // Wrapping the base context in R.style.Clickable lets the vector drawable resolve its
        // theme attributes from that style rather than the activity theme.
        val themedContext: Context = ContextThemeWrapper(baseContext, R.style.Clickable)

        val drawable =
            VectorDrawableCompat.create(
                this.resources,
                R.drawable.ic_button_next,
                themedContext.theme
            )

        mBinding.button.background = drawable


        // The view is attached before any discovery starts, so presenter callbacks such as
        // onClientDetailsLoaded can reach this activity.
        mViewModel!!.attachView(this)
        mBinding.setVariable(BR.viewModel, mViewModel)

        val login = brandingConfig!!.login
        val colorBackground: String? = brandingConfig!!.colorbackground

        // The login image wins whenever branding has one; the background colour is used only when
        // login is null. An empty colour string is skipped because Color.parseColor would throw on
        // it.
        if (login != null) {
            // Tablets get the sevenInch path and phones the defaultInch path; either may be null
            // and is passed through unchanged.
            val imagePath: String? = if (AndroidHelpers.isTablet(this)) {
                login.sevenInch
            } else {
                login.defaultInch
            }
            AndroidHelpers.loadImage(mBinding.icon, imagePath)

        } else if (colorBackground != null && colorBackground.isNotEmpty()) {
            mBinding.icon.setBackgroundColor(Color.parseColor(colorBackground))
        }


        // Release builds pick the client from the app name, falling back to the package name when
        // no app config is stored.
        if (!AppConstants.debugEnabled) {
            val appConfig = appConfigPref?.appConfig
            val appName = appConfig?.appName ?: BaseApplication.getApplication().packageName
            var clientName: String? = null
            // This is a case-insensitive comparison against a single hard-coded package name; any
            // other name leaves clientName null.
            if (appName.equals("ma.dista.needly", true)) {
                clientName = "NEEDLY"
            }
            if (clientName != null) {
                mViewModel.startDiscovery(clientName)
            } else {
                // With no known client, network discovery is skipped and login opens with a
                // default ClientDetails.
                onClientDetailsLoaded(ClientDetails())
            }
        } else {
            // Debug builds do not discover automatically; the form is enabled so a client name can
            // be typed.
            showProgress()
        }
    }

    override fun showProgress() {
        mBinding.setEnabled(true)
        mBinding.executePendingBindings()
    }

    /**
     * Only debug builds act here. The input must pass validateRequiredFields, and it is trimmed,
     * so "  demo " becomes "demo". Discovery starts only while the input is enabled.
     */
    override fun hideLoading() {
        if (AppConstants.debugEnabled) {
            if (!AndroidHelpers.validateRequiredFields(mBinding.input)) return
            val typedName = mBinding.input.text.toString()
            val clientName = typedName.trim()
            if (mBinding.input.isEnabled) {
                mViewModel.startDiscovery(clientName)
            }
        }
    }


    /**
     * The steps run in order: log the event, record the selection, re-enable the form, then
     * navigate. finish() removes this screen, so pressing back from login does not return here.
     */
    override fun onClientDetailsLoaded(clientDetails: ClientDetails) {
        invokeClientDiscoveryLoadEvent(clientDetails)
        selectedClientDetails = clientDetails
        mBinding.setEnabled(true)
        mBinding.executePendingBindings()
        val intent = Intent(this, LoginActivityV2::class.java)
        // The details travel as a JSON string under the "clientDetails" key, so the receiver must
        // parse them with a compatible Gson.
        intent.putExtra("clientDetails", AppConstants.gson.toJson(clientDetails))
        startActivity(intent)
        finish()


    }

    private var selectedClientDetails: ClientDetails? = null

    /**
     * Logs the organisation screen load event with the given client details.
     *
     * @param clientDetails
     */
    private fun invokeClientDiscoveryLoadEvent(clientDetails: ClientDetails) {
        // The work runs on the IO dispatcher inside lifecycleScope, keeping serialisation and
        // storage off the main thread and tying the job to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val storageConfig = StorageProvider.getStorageConfig();
            // A JSON round trip turns ClientDetails into a map of field names to values, the shape
            // setData takes.
            val clientDetailsMap = AppConstants.gson.fromJson<HashMap<String, Any?>>(
                AppConstants.gson.toJson(clientDetails),
                object : TypeToken<HashMap<String, Any?>>() {}.type
            );
            val event = EventLogger.EventLogBuilder(
                AppEvent.ORGANISATION_SCREEN_LOAD.value, EventCategory.SCREEN_LOAD.value,
                LogLevel.ANALYTICS
            )
                .setData(clientDetailsMap)
                .build()

            storageConfig.logEvent(
                event
            )
        }
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return newIntentWithBackPress(context, null)
        }

        @JvmStatic
        fun newIntentWithBackPress(
            context: Context?,
            intent: Intent?
        ): Intent {
            // A null context throws a NullPointerException here because of the !! operator.
            return IntentFactory.getIntent(context!!, ClientDiscoveryActivity::class.java, intent)
        }
    }

}
