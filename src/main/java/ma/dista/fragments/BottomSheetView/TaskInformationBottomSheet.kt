/*
 * Shows task information as a bottom sheet dialog whose content is inflated and data-bound in
 * onCreateDialog. It watches the sheet's slide and state changes through the sheet behavior.
 * Slides and expanded or collapsed states are only logged. Hiding the sheet dismisses it and
 * finishes the host activity.
 */
package ma.dista.fragments.BottomSheetView

import analytics.AnalyticsLogger
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.FrameBinding
import ma.dista.R
import ma.dista.activities.additionaldetailsview.AdditionalDetailsActivity

class TaskInformationBottomSheet : BottomSheetDialogFragment() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var binding: FrameBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val sheetView: View = View.inflate(context, R.layout.layout_task_information_bottom_sheet, null)
        // DataBindingUtil.bind gives null when the layout is not a data-binding layout, so the !!
        // throws there.
        binding = DataBindingUtil.bind(sheetView)!!
        bottomSheetDialog.setContentView(sheetView)
        // Must follow setContentView: the dialog places the view in its sheet container, and the
        // behavior belongs to that container, reached as the view's parent.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView.parent as View)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                AnalyticsLogger.logDebug("Offset Value $slideOffset")

                // Runs on every slide callback, so shape animations stay turned off while the
                // sheet is dragged.
                bottomSheetBehavior.disableShapeAnimations()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    AnalyticsLogger.logErrorWithTag("Tag","bottom state is "+newState)
                }
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    AnalyticsLogger.logErrorWithTag("Tag","bottom state is "+newState)
                }
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    AnalyticsLogger.logErrorWithTag("Tag","bottom state is "+newState)
                    // The cast below assumes the host is an AdditionalDetailsActivity; with any
                    // other host it throws after the dialog is dismissed.
                    dismiss()
                    (activity as AdditionalDetailsActivity).finish()
                }
            }
        })
        return bottomSheetDialog
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
