/*
 * Shows job details in a draggable bottom-sheet dialog, with the detail screen hosted as a child
 * JobDetailFragment. onCreateDialog inflates and binds the sheet layout and attaches a callback to
 * its BottomSheetBehavior. That callback resizes the child's details layout while the sheet is
 * dragged and switches the arrow icon as the state changes. When the sheet is hidden, it closes
 * both the dialog and the host activity. The child fragment is created only in onActivityCreated,
 * so the slide callback and getJobInfo depend on that step having run.
 */
package ma.dista.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import app.databinding.FrameImageBinding
import app.databinding.JobDetailsBinding2
import analytics.AnalyticsLogger
import analytics.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dataRepository.backend.jobsAPI.models.JobInfo
import ma.dista.R
import ma.dista.activities.additionaldetailsview.AdditionalDetailsActivity
import ma.dista.fragments.jobDetialBottomSheet.JobDetailFragment

class BottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jobDetailFragment: JobDetailFragment

    private var jobCategory: String = ""

    private var jobNumber: Long = 0L

    private var isEditable: Boolean = false

    private var isHighlighted: Boolean = false

    private var jobTitle: String? = null

    /**
     * Set in onCreateDialog and read with !! in onActivityCreated, which relies on the dialog
     * being created first.
     */
    var binding: FrameImageBinding? = null
        private set

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView: View = View.inflate(context, R.layout.layout_bottom_sheet, null)
        binding = DataBindingUtil.bind(contentView)
        dialog.setContentView(contentView)

        // After setContentView, the parent is the sheet container that carries the
        // BottomSheetBehavior.
        val parent = contentView.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior?.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)

        binding?.imageView?.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))

        //Callback for Bottom Sheet Behaviour
        (bottomSheetBehavior as BottomSheetBehavior<View>).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                AnalyticsLogger.logDebug("Offset Value "+ slideOffset)
                // slideOffset runs from 0 when collapsed to 1 when expanded, so an offset of 0.5
                // on an 800 px sheet sets the height to 400 px.
                setExtraSpaceHeight(ScreenUtils.roundToInt(slideOffset * (bottomSheet!!.height)), (jobDetailFragment.viewDataBinding as JobDetailsBinding2).detailsLayout)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if(BottomSheetBehavior.STATE_EXPANDED == newState) {
                    binding?.imageView?.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
                }
                if(BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    binding?.imageView?.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))
                }

                if(BottomSheetBehavior.STATE_HIDDEN == newState) {
                   // A hidden sheet can't be reopened, so the dialog is dismissed and the host
                   // activity is finished along with it.
                   dismiss()
                    (getActivity() as AdditionalDetailsActivity).finish();
                }
            }

        })

        return dialog
    }

    fun getJobInfo(): JobInfo {
        // Valid only after the child fragment has been created and its binding holds a JobInfo.
        return (jobDetailFragment.viewDataBinding as JobDetailsBinding2).jobInfo


    }

    /**
     * The height is in pixels and is applied by reassigning the layout params, so the layout is
     * measured again.
     */
    fun setExtraSpaceHeight(height: Int, layout: LinearLayout) {
        val layoutParams: ViewGroup.LayoutParams = layout.getLayoutParams()
        layoutParams.height = height
        layout.setLayoutParams(layoutParams)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val fragmentHolder: View = binding!!.container
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        jobDetailFragment = JobDetailFragment.newInstance(jobNumber, jobCategory, isEditable, isHighlighted, jobTitle)
        // Replacing, rather than adding, means a repeated call leaves a single detail fragment in
        // the container.
        transaction.replace(fragmentHolder.id, jobDetailFragment, AdditionalDetailsActivity::class.java.simpleName)
        transaction.commit()
    }

    override fun onStart() {
        super.onStart()
    }

}
