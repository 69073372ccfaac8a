/*
 * A check-in prompt dialog. onCreateView builds the binding and a CheckinViewModel, registers
 * itself as the model's listener, loads the view preferences, and fills a card with the asset
 * name, a message and a check-in button. The button asks the view model for a refresh. refresh
 * goes ahead only when location is enabled, and then asks the host activity for location
 * permissions. An activity result with request code 9632 that was not cancelled also leads to
 * refresh. The host must be both a UtilityActivity and a PermissionBaseActivity, because refresh
 * casts to each.
 */
package ma.dista.fragments.checkinViewV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.checkin.ui.CheckinView
import app.checkin.ui.CheckinViewModel
import app.databinding.ActionCardBinding
import base.activities.PermissionBaseActivity
import base.activities.UtilityActivity
import base.fragments.BaseDialogFragment
import ma.dista.R
import app.helpers.AndroidHelpers

class CheckinViewV2Fragment : BaseDialogFragment<ActionCardBinding, CheckinViewModel>(), CheckinView, View.OnClickListener {
    /**
     * Kept so the button handler reaches the same instance that was registered as listener.
     */
    private var viewModel: CheckinViewModel? = null
    private var binding: ActionCardBinding? = null

    override fun getDialogId(): Int {
        return 75
    }

    override fun getLayoutResId(): Int {
        return R.layout.checkin_view_v2_fragment
    }

    override fun createViewModel(): CheckinViewModel {
        val application = activity!!.application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get<CheckinViewModel>(CheckinViewModel::class.java)
    }

    override fun refresh() {
        // The cast throws ClassCastException if the host is not a UtilityActivity.
        val activity = activity as UtilityActivity
        if (!activity.isLocationEnabled())
            return
        (getActivity() as PermissionBaseActivity).requestLocationPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // a cancelled result never triggers a refresh
        var resolvedCode = requestCode
        // Mapping a cancelled result's code to -1 keeps it from matching 9632.
        if (resultCode == Activity.RESULT_CANCELED)
            resolvedCode = -1
        if (resolvedCode == 9632) {
            refresh()
            return
        }
        // Every other result reaches the base with the original code. For example, request 9632
        // with RESULT_CANCELED gives a resolved code of -1 and lands here as 9632.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        this.binding = createBinding()
        val viewModel = createViewModel()
        this.viewModel = viewModel
        viewModel.registerListener(this)
        // Must come before the lines below, which read the asset name and disabled views from
        // viewInfo.
        this.viewInfo = viewModel.getPreferences()
        binding!!.footerText.setText(viewInfo.assetInfo.name)
        val content: String
        // This one flag decides both the message and whether the button is shown.
        val isDisabled = viewInfo.disabledViewsContains("ASSET_CHECKIN")
        val alertDescription = binding!!.subtitleText
        if (isDisabled) {
            // content holds either a literal sentence or a key; both are passed through translate
            // below.
            content = if (AndroidHelpers.packageNameContains("acko")) "Please checkin to access requests " else "waitingForCheckIn"
        } else {
            content = translate("alertDescriptionMessage")
            alertDescription.setText(content)
        }
        alertDescription.setText(translate(content))
        val checkinButton = binding!!.actionButton
        // INVISIBLE keeps the button's space in the layout, so the card does not reflow when
        // check-in is disabled.
        checkinButton.setVisibility(if (isDisabled) View.INVISIBLE else View.VISIBLE)
        checkinButton.setOnClickListener { onCheckinClicked(it) }
        return result
    }

    private fun onCheckinClicked(view: View) {
        // viewModel is set in onCreateView, before the button can be clicked.
        viewModel?.requestRefresh()
    }

    companion object {
        fun newInstance(): CheckinViewV2Fragment {
            val fragment = CheckinViewV2Fragment()
            // Gives the fragment an empty, non-null arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
