/*
 * Hosts the OTP authentication screen. startForResult launches it with request code 9988 and
 * copies the EventAction's fields, selected extendedParams entries, the input map and a JSON form
 * of the status info into Intent extras. onCreate colors the navigation bar and obtains a
 * ContainerPresenter through the factory, registering the activity as its navigator. It then adds
 * a FragmentAuthOTP to the binding's container, passing the intent extras as the fragment's
 * arguments. When the fragment reports it has finished, the activity calls initialize on it again.
 * navigateToLogin is handled as a back press.
 */
package ma.dista.activities.authenticate

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.databinding.ContainerBindingBase
import app.helpers.AndroidHelpers
import app.json.AppConstants
import app.login3.ContainerPresenter
import app.login3.LoginNavigator
import dataRepository.backend.coreAPI.configurations.eventConfig.EventAction
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import ma.dista.R
import ma.dista.activities.authenticate.fragments.authOTP.FragmentAuthOTP
import ma.dista.dynamicViews.EventActivity

class AuthenticateActivity : EventActivity<ContainerBindingBase, ContainerPresenter>()
    , LoginNavigator {

    lateinit var mBinding: ContainerBindingBase
    lateinit var mViewModel: ContainerPresenter
    lateinit var mFragmentAuthOTP: FragmentAuthOTP

    override fun navigateToLogin() {
        onBackPressed()
    }

    override fun getScreenName(): String = "AUTHENTICATE_SCREEN"

    override fun getViewModelVariableId(): Int = BR.authViewModel

    override fun createViewModel(): ContainerPresenter {
        return ViewModelProvider(this, mViewModelFactory).get(ContainerPresenter::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_authenticate
    }

    fun onStepChanged(step: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        intent.extras?.let {
            it.putSerializable(
                "authenticateHashMapInput",
                intent?.getSerializableExtra("authenticateHashMapInput")
            )
        }

        // brandingConfig must be set by this point, or the !! throws a NullPointerException.
        applyNavigationBarColor(brandingConfig!!.colorNavBar)

        mBinding = binding
        // ViewModelProvider is scoped to this activity, so it returns the existing
        // ContainerPresenter after a configuration change instead of creating a new one.
        mViewModel = createViewModel()
        mViewModel.setNavigator(this)

        // The listener reads mFragmentAuthOTP when it fires, which relies on the lateinit field
        // having been assigned on this line first.
        mFragmentAuthOTP = FragmentAuthOTP().setListener(object:FragmentAuthOTP.OtpListener{
            override fun onFinished() {
                mFragmentAuthOTP.initialize()
            }
        })

        // The fragment reads the extras written by startForResult from its arguments.
        mFragmentAuthOTP.arguments = intent.extras
        // The fragment is tagged with its class name, which findFragmentByTag can use to look it
        // up.
        supportFragmentManager.beginTransaction().add(
            mBinding.container.id,
            mFragmentAuthOTP,
            mFragmentAuthOTP.javaClass.name
        ).commit()
    }

    companion object{

        @JvmStatic
        fun startForResult(
            activity: AppCompatActivity,
            action: EventAction?,
            inputMap: HashMap<String, Any?>?, statusInfo: JobStatusInfo?,
        ) {
            Intent(activity, AuthenticateActivity::class.java).apply {
                // When action is null, only the input map and status info are put.
                action?.let {
                    putExtra("extra_event_type", it.localEvent);
                    putExtra(
                        "extra_otp_events",
                        action.generateOTPEvents
                    );
                    putExtra("resendOtpCountDownTimer", action.resendOtpCountDownTimer)

                    // Example: a value of "true" or "TRUE" gives true, while "yes", an empty
                    // string or a missing key gives false. A non-String value makes the cast throw
                    // ClassCastException.
                    val isToDisable = AndroidHelpers.isNotNull(action.extendedParams) && AndroidHelpers.isNotEmptyString(
                        action.extendedParams.get("BUTTON_SKIP_DISABLE") as String?
                    ) && (action.extendedParams.get("BUTTON_SKIP_DISABLE") as String).toBoolean()

                    putExtra("BUTTON_SKIP_DISABLE", isToDisable)

                    // Each optional extendedParams entry is copied only when it is a non-empty
                    // string. authenticateOTPAgainst and fetchValueForKey are renamed to extra_
                    // keys, while authenticationMechanism keeps its name.
                    if (AndroidHelpers.isNotNull(
                            action.extendedParams
                        ) && AndroidHelpers.isNotEmptyString(
                            action.extendedParams.get(
                                "authenticateOTPAgainst"
                            ) as String?
                        )
                    ) {
                        putExtra(
                            "extra_authenticate_otp_against",
                            action.extendedParams.get("authenticateOTPAgainst") as String?
                        )
                    }

                    if (AndroidHelpers.isNotNull(
                            action.extendedParams
                        ) && AndroidHelpers.isNotEmptyString(
                            action.extendedParams.get(
                                "authenticationMechanism"
                            ) as String?
                        )
                    ) {
                        putExtra(
                            "authenticationMechanism",
                            action.extendedParams.get("authenticationMechanism") as String?
                        )
                    }

                    if (AndroidHelpers.isNotNull(
                            action.extendedParams
                        ) && AndroidHelpers.isNotEmptyString(
                            action.extendedParams.get(
                                "fetchValueForKey"
                            ) as String?
                        )
                    ) {
                        putExtra(
                            "extra_authenticate_fetch_value_key",
                            action.extendedParams.get("fetchValueForKey") as String?
                        )
                    }
                }

                putExtra("authenticateHashMapInput", inputMap)
                putExtra("extra_status_info", AppConstants.JsonUtils.toJson(statusInfo))

                // The caller's onActivityResult must check request code 9988 to pick up this
                // screen's result.
                activity.startActivityForResult(this, 9988)
            }
        }
    }
}
