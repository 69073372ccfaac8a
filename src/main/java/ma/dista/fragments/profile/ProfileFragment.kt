/*
 * Shows the signed-in asset's details and a server-configured list of sections on a profile
 * screen, with an options menu for logout and change password. After the view is built,
 * onViewCreated calls initViews, which binds the view model, picks a ViewInfo using the
 * "viewInfoName" argument, and fills the RecyclerView through a PaginatedSectionAdapter. It then
 * notifies the listener given to setViewCreatedListener. The menu reads session flags and client
 * details to decide which items show. Choosing logout marks a logout as pending before firing a
 * custom event through the view model.
 */
package ma.dista.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ViewConfigurator
import app.databinding.AssetBinding
import app.helpers.AndroidHelpers
import dataRepository.backend.assetAPI.enums.LoginType
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import ma.dista.R
import ma.dista.activities.changePassword.ChangePasswordActivity
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.dynamicViews.fragment.EventDialogFragment
import jobs.AssetViewModel
import jobs.JobListView
import utils.BaseApplication

class ProfileFragment : EventDialogFragment<AssetBinding, AssetViewModel>(), JobListView {
    /**
     * Stays null until initViews copies viewDataBinding, so every use goes through a safe call.
     */
    private var binding: AssetBinding? = null
    /**
     * Assigned only in initViews, so onCreateOptionsMenu must run after initViews or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AssetViewModel
    private var viewInfoKey: String? = null
    /**
     * Optional; it must be set before onViewCreated runs, or that view never triggers onViewReady.
     */
    private var listener: ViewCreatedListener? = null

    override fun getRequestCode() = BR.viewModel

    override fun getScreenName() = "PROFILE_SCREEN"

    override fun getLayoutId() = R.layout.activity_profile

    fun initViews() {
        binding = viewDataBinding
        viewModel = createViewModel()
        viewModel.attachView(this)
        // With no arguments, or no "viewInfoName" string among them, the key becomes
        // "PROFILE_VIEW".
        viewInfoKey = arguments?.getString("viewInfoName") ?: "PROFILE_VIEW"
        val assetInfo = session.assetInfo
        binding?.apply {
            setAsset(assetInfo)
            setTitle(brandingConfig.colorAccent)
            executePendingBindings()
        }

        // Fall back to the default profile view when no view is configured for the key
        var viewInfo: ViewInfo? = session.getViewInfoByKey(viewInfoKey)
        // If neither the keyed lookup nor session.profileView gives a ViewInfo, the recycler gets
        // no layout manager or adapter and keeps its layout defaults.
        if (viewInfo == null)
            viewInfo = session.profileView
        if (viewInfo != null) {
            ViewConfigurator.applyViewProperties(binding?.recyclerView, viewInfo, null, viewModel)
            val sectionViews = viewInfo.getSectionViews()
            binding?.recyclerView?.let {
                // A null or empty section list hides the list with GONE, so it takes no space in
                // the layout.
                it.visibility = if (AndroidHelpers.isNullOrEmptyList(sectionViews)) View.GONE else View.VISIBLE
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.setHasFixedSize(false)
                val adapter = PaginatedSectionAdapter(it.context, assetInfo, viewModel)
                it.adapter = adapter
                adapter.submitList(sectionViews)
            }
        }
    }

    override fun createViewModel(): AssetViewModel {
        // A provider scoped to this fragment returns the same AssetViewModel on every call, so the
        // later createViewModel calls reach the same session. activity!! throws if the fragment is
        // detached.
        return ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                activity!!.application))[AssetViewModel::class.java]
    }

    fun openChangePassword() {
        ChangePasswordActivity.start(activity as NavigationActivity<*, *>)
    }

    /**
     * Returns this so the call can be chained, as in ProfileFragment().setViewCreatedListener(l).
     */
    fun setViewCreatedListener(listener: ViewCreatedListener): ProfileFragment {
        this.listener = listener
        return this
    }

    override fun onActionClicked(view: View?, params: ActionParams?, source: Any?) {
        super.onActionClicked(view, params, source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        activity?.menuInflater?.inflate(R.menu.menu_profile, menu)

        // The first item of menu_profile is treated as the logout entry and is only made visible
        // here when the session flag ENABLE_LOGOUT is true.
        if (viewModel.session.getBoolean("ENABLE_LOGOUT")) {
            val item = menu.getItem(0)
            item.title = BaseApplication.getLanguageValueFromKey("logout")
            item.isVisible = true
        }
        val item = menu.findItem(R.id.menu_change_password)
        val clientDetails = createViewModel().session.clientDetails
        // Change password stays visible only when every check passes, for example authEngine "2",
        // loginType equal to LoginType.PASSWORD's name and legacyLoginSupported true; authEngine
        // "1" or any other login type hides it.
        if (AndroidHelpers.isNotNull(clientDetails)
            && AndroidHelpers.isNotNull(clientDetails.authEngine)
            && clientDetails.authEngine == "2"
            && AndroidHelpers.isNotNull(clientDetails.loginType)
            && clientDetails.loginType == LoginType.PASSWORD.toString()
            && clientDetails.legacyLoginSupported
        ) {
            item.title = BaseApplication.getLanguageValueFromKey("changePassword")
        } else item.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, parent, savedInstanceState)
    }
    /**
     * Returns true for every item, known or not, so the selection is treated as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_change_password -> openChangePassword()
            R.id.menu_logout -> {
                // Set before the event fires, so whatever handles it can see that a logout was
                // asked for.
                session.isLogoutPending = true
                // An already checked-out session gets "LOGOUT" straight away; otherwise "CHECKOUT"
                // is sent first.
                createViewModel().handleCustomEventName(
                    if (session.isCheckout)
                        "LOGOUT"
                    else "CHECKOUT"
                )
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so viewDataBinding already exists; the listener is told only once the
        // list has been set up.
        initViews()
        if (listener != null) {
            listener!!.onViewReady()
        }
    }

    interface ViewCreatedListener {
        fun onViewReady()
    }
}
