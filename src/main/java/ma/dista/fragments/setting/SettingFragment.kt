/*
 * The settings screen fragment. It shows or hides settings rows based on app config, stored
 * preferences and the battery optimisation state, and sends taps to other activities or to vendor
 * autostart screens. It also runs a clear-data flow across callbacks: the dialog callbacks set the
 * storagePermissionRequested or clearDataRequested flags and ask the host NavigationActivity for
 * permissions. onRequestPermissionsResult then reads those flags, by request code, to delete
 * folders or export one. setupView must run before any path that touches viewModel, and the host
 * activity must be a NavigationActivity.
 */
package ma.dista.fragments.setting

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsLogger
import analytics.CameraIdleListener
import analytics.NetworkUtils
import app.BR
import app.databinding.PanelBinding
import dataRepository.backend.assetAPI.models.Coordinate
import ma.dista.R
import ma.dista.activities.changeCamera.ChangeCameraActivity
import ma.dista.activities.changeLangauge.ChangeLangActivity
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.activities.settings.AppDataClearDialogFragment
import ma.dista.dynamicViews.fragment.EventDialogFragment
import app.notification.NotificationHandler
import presentation.CalendarFragmentListener
import settings.LanguagePresenter
import app.io.ImageFileUtils
import utils.BaseApplication
import views.CustomMapView
import java.io.File

class SettingFragment : EventDialogFragment<PanelBinding, LanguagePresenter>(), CalendarFragmentListener,
    AppDataClearDialogFragment.OnClearListener {
    /**
     * Filled by setupView; every use is null-safe, so view updates made before setupView are
     * silently skipped.
     */
    private var binding: PanelBinding? = null
    /**
     * lateinit, so onRequestPermissionsResult or the tap handler throws if it runs before
     * setupView assigns it.
     */
    private lateinit var viewModel: LanguagePresenter
    /**
     * Counts panel taps toward the logout reveal; reset to zero in setupView, in onResume and when
     * it reaches five.
     */
    private var logoutTapCount = 0
    /**
     * Copied from onClearConfirmed's isExportRequired; when true, the 1153 permission result also
     * empties Downloads/FIELDKIT.
     */
    private var storagePermissionRequested = false
    /**
     * Set by onClearDataConfirmed; decides whether the 1152 permission result exports the app
     * folder or continues without export.
     */
    private var clearDataRequested = false
    private var listener: SettingListener? = null
    private val TAG = "SettingFragment"

    override fun getRequestCode(): Int = BR.viewModel

    override fun getScreenName(): String = "SETTINGS_SCREEN"

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun setupView() {
        binding = getViewDataBinding()

        viewModel = initViewModel()
        // ViewModelProvider returns the same instance for the same owner and class, so the
        // navigator is set on the presenter stored in viewModel.
        initViewModel().setNavigator(this)
        logoutTapCount = 0
        binding?.setTabState(viewModel)
        binding?.tabs
            ?.root
            ?.setVisibility(if (appConfig.disabledViewsContains("LANGUAGE_SETTING")) GONE else VISIBLE)
        // Hidden only when both conditions hold: the ENABLE_LOGOUT preference is false and the
        // config disables CLEAR_APP_DATA. For example, once ENABLE_LOGOUT is true the row stays
        // visible whatever the config says.
        binding?.toolbar?.distanceRow?.setVisibility(
            if (!viewModel.getPreferences().getBoolean("ENABLE_LOGOUT") && (appConfig.disabledViewsContains(
                    "CLEAR_APP_DATA"
                ))
            ) GONE else VISIBLE
        )
        // Each tap on the panel root counts toward the five-tap logout reveal.
        binding?.panel?.let { panel ->
            panel.root?.setOnClickListener { view -> handleLogoutTap(view) }
        }
    }

    override fun showMapLocation(
        mMapView: CustomMapView?,
        customLocationImage: AppCompatImageView,
        coordinate: Coordinate?
    ) {
        super.showMapLocation(mMapView, customLocationImage, coordinate)
    }

    /**
     * Tells the listener registered through setListener, if any, that the view is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener?.onReady()
    }

    /**
     * Deletes depth first, so a directory is emptied before its own delete call. For example, dir
     * holding a.txt and sub/b.txt removes a.txt, b.txt, sub, then dir. It stops at the first child
     * that fails, leaving the rest in place, and returns false for null or for a path that is
     * neither directory nor file.
     */
    fun deleteRecursively(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            for (child in children) {
                if (!deleteRecursively(File(dir, child))) {
                    return false
                }
            }
        } else if (dir == null || !dir.isFile) {
            return false
        }
        return dir.delete()
    }

    interface SettingListener {
        fun onReady()
    }

    private fun handleLogoutTap(view: View) {
        enableLogoutAfterTaps()
    }

    /**
     * Empties path but keeps path itself. It does nothing when path does not exist and logs each
     * entry's delete result instead of stopping on a failure.
     */
    fun deleteContents(path: File) {
        if (path.exists()) {
            val files: Array<String> = path.list()
            for (file in files) {
                val isDeleted = deleteRecursively(File(path, file))
                AnalyticsLogger.logVerboseLocal(TAG, "FILE : Deleted : $isDeleted")
            }
        }
    }

    override fun onCheckAutoStartup() {
        checkForAutoStartup()
    }

    /**
     * Hands the host activity's intent to the new screen, then finishes the host activity so the
     * camera screen replaces it.
     */
    override fun openCameraSettings() {

        val intent = ChangeCameraActivity.newIntent(
            requireActivity(), "changePreferance",
            getNavigationActivity().intent
        )
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Same pattern as openCameraSettings: forwards the host intent, then finishes the host
     * activity.
     */
    override fun openLanguageSettings() {
        val intent = ChangeLangActivity.newIntent(
            requireActivity(), "changeLanguage",
            getNavigationActivity().intent
        )
        startActivity(intent)
        activity?.finish()
    }

    override fun reloadSettings() {
        getNavigationActivity().refreshSettings()
    }


    /**
     * The cast throws when the fragment is detached or hosted by a different activity type.
     */
    fun getNavigationActivity(): NavigationActivity<*, *> =
        activity as NavigationActivity<*, *>

    /**
     * The !! throws when the fragment has no activity. Repeated calls return the same presenter
     * for this fragment.
     */
    override fun initViewModel(): LanguagePresenter {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
        ).get(
            LanguagePresenter::class.java
        )
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setListener(listener: SettingListener): SettingFragment {
        this.listener = listener
        return this
    }

    // Five taps on the panel reveal the logout option
    private fun enableLogoutAfterTaps() {
        logoutTapCount++
        if (logoutTapCount == 5) {
            logoutTapCount = 0
            binding?.toolbar?.distanceRow?.setVisibility(VISIBLE)
            viewModel.getPreferences().putBoolean("ENABLE_LOGOUT", true)
            Toast.makeText(context, "Logout Feature Enabled", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Chooses a vendor autostart component by a case-insensitive match on Build.MANUFACTURER. Any
     * other manufacturer leaves the intent without a component, and that intent still goes through
     * the resolution check below. Any exception, such as an activity that cannot be started, is
     * logged and not rethrown.
     */
    protected fun checkForAutoStartup() {
        try {
            var intent = Intent()
            val manufacturer = Build.MANUFACTURER
            if ("xiaomi".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
                )
            } else if ("oppo".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                    )
                )
            } else if ("vivo".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.iqoo.secure",
                        "com.iqoo.secure.authority.BgStartUpManager"
                    )
                )
            } else if ("Letv".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"
                    )
                )
            } else if ("Honor".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"
                    )
                )
            } else if ("OnePlus".equals(manufacturer, ignoreCase = true)) {
                intent.setComponent(
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$BgOptimizeAppListActivity"
                    )
                )
            }
            // If context is null the !! below throws, and the catch block only logs it.
            val list = context?.packageManager?.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )
            // Fall back to the app's details screen when no vendor screen resolves
            if (list!!.size <= 0) {
                intent = Intent()
                    .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.fromParts("package", context?.packageName, null))
            }
            startActivity(intent)
        } catch (e: Exception) {
            AnalyticsLogger.logVerboseWithTag(TAG, "checkForAutoStartup : " + e.message)
        }
    }

    /**
     * Registers this fragment as the dialog's listener, so the dialog's choices come back through
     * the onClear callbacks.
     */
    override fun showClearAppDataDialog() {
        val fragment = AppDataClearDialogFragment()
        fragment.setOnClearListener(this)
        fragment.show(
            requireActivity().supportFragmentManager,
            AppDataClearDialogFragment::class.java.simpleName
        )
    }

    /**
     * Checked again on each resume: destinationRow is hidden when the battery optimisation state
     * reads "DISABLED" in any letter case.
     */
    override fun onResume() {
        super.onResume()
        logoutTapCount = 0
        binding?.toolbar?.destinationRow?.setVisibility(if (CameraIdleListener.getBatteryOptimisation(
                context
            )
                .equals(
                    "DISABLED",
                    ignoreCase = true
                )
        ) GONE else VISIBLE)
    }

    /**
     * Marks that the user confirmed, then asks for storage permissions; the flag later picks
     * export in the 1152 branch.
     */
    override fun onClearDataConfirmed() {
        clearDataRequested = true
        getNavigationActivity().requestStoragePermissions()
    }

    /**
     * Asks for the same permissions without setting the flag, so the 1152 branch calls
     * continueWithoutExport.
     */
    override fun onClearDataCancelled() {
        getNavigationActivity().requestStoragePermissions()
    }

    /**
     * Requests the media read permissions on Android 13 (TIRAMISU) and later, and the legacy
     * external storage pair on older versions.
     */
    override fun onClearConfirmed(isExportRequired: Boolean) {
        this.storagePermissionRequested = isExportRequired
        getNavigationActivity().requestMissingPermissions(
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            ) else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Clear branch: optionally empties Downloads/FIELDKIT, always empties
        // Android/data/<package> under public external storage, clears the presenter's data, then
        // navigates by the configured asset status.
        if (requestCode == 1153) {
            if (this.storagePermissionRequested) {
                val path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/FIELDKIT"
                )
                deleteContents(path)
            }
            var path =
                Environment.getExternalStoragePublicDirectory("Android/data/" + this.context?.packageName)
            deleteContents(path)
            viewModel.clearAppData()
            NotificationHandler.navigateByAssetStatus(
                activity as AppCompatActivity,
                appConfig.getAssetStatus()
            )
        } else if (requestCode == 1152) {
            // Export branch: it exports only after onClearDataConfirmed; otherwise it goes
            // straight on without export.
            if (this.clearDataRequested) {
                exportAppFolder()
            } else {
                viewModel.continueWithoutExport()
            }
        }
    }

    /**
     * Copies filesDir/FIELDKIT to Downloads/FIELDKIT, the same folder the 1153 branch empties when
     * storagePermissionRequested is set. The toast joins the localized text with a fixed English
     * suffix. Any failure is printed and not shown to the user.
     */
    private fun exportAppFolder() {
        try {
            val oldFile = File(context?.filesDir, "FIELDKIT")
            val newFile =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + "FIELDKIT")
            ImageFileUtils.copyPath(oldFile.absolutePath, newFile.absolutePath)
            Toast.makeText(
                context,
                BaseApplication.getLanguageValueFromKey("exportDistaFolder") + "Folder Successfully",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
