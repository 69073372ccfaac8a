/*
 * Presents a full-screen bottom sheet. Its header frame holds either job details or a dynamic
 * form, and its footer frame can hold job status actions. Intent extras choose the event and
 * supply the entity fields. onCreate shows the fragments and sets the sheet's draggability and
 * peek height from the view configuration. A touch outside both frames while the sheet is
 * collapsed hides it, and a hidden sheet ends the activity with RESULT_OK. Loading callbacks from
 * the action fragment toggle progress on the view model.
 */
package ma.dista.activities.bottomSheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsLogger
import analytics.ScreenUtils
import app.BR
import app.databinding.FrameLayoutBinding
import app.helpers.AndroidHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import viewmodel.app.BottomSheetListener
import java.util.HashMap
import ma.dista.R
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.dista.dynamicViews.EventActivity
import ma.dista.fragments.newbottomSheet.TaskDataFragment
import ma.dista.fragments.newbottomSheet.TaskStatusActionFragment

/**
 * Also receives loading state from TaskStatusActionFragment through LoadingListener.
 */
class BottomSheetActivity() : EventActivity<FrameLayoutBinding, BottomSheetListener>(), TaskStatusActionFragment.LoadingListener {
    private lateinit var mViewModel: BottomSheetListener
    private lateinit var mBinding: FrameLayoutBinding
    private var mViewInfoType: String? = null
    private var viewHashMap: HashMap<String, Any>? = null
    /**
     * These entity fields are filled from string extras in readIntentExtras and passed unchanged
     * to the status action fragment.
     */
    private lateinit var entityState: String
    private lateinit var entityStatus: String
    private lateinit var customerEntityType: String
    private lateinit var entityStateId: String
    private lateinit var entityName: String
    private lateinit var distaEntityId: String
    private lateinit var entityId: String
    private lateinit var level: String
    /**
     * When true, the footer status actions are not shown.
     */
    private var disableJobActions = false
    /**
     * Built from the header frame in onCreate; the footer frame is not part of the sheet.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    private var bottomSheetEvent: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bottom_sheet
    }

    override fun getScreenName(): String {
        return "BOTTOMSHEET_SCREEN"
    }
    public override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BottomSheetListener {
        return ViewModelProvider(this, viewModelFactory)[BottomSheetListener::class.java]
    }

    public override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Children get the event first and its result is returned unchanged; the hide check only
        // adds a side effect on ACTION_DOWN.
        val ret = super.dispatchTouchEvent(event)
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val localBottomSheetBehavior: BottomSheetBehavior<View> = mBottomSheetBehavior
            // If the bottom sheet is collapsed, hide it when the touch is outside both containers
            if (localBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                // rawX and rawY are screen coordinates, matching the on-screen location used by
                // isTouchInsideView.
                if (!isTouchInsideView(event.rawX, event.rawY, mBinding.headerFrame)
                    && !isTouchInsideView(
                        event.rawX,
                        event.rawY,
                        mBinding.footerFrame
                    )
                ) {
                    localBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }
        }
        // Allow the touch event to be processed normally
        return ret
    }

    /**
     * Bounds are inclusive. For a view at (0, 1200) that is 1080 by 600, a touch at y = 1800
     * counts as inside, while one at (500, 900) is outside.
     */
    private fun isTouchInsideView(x: Float, y: Float, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewTop = location[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height
        return x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        mViewInfoType = intent.getStringExtra("viewInfoType")
        // Callers must supply the ViewHashMap extra as a HashMap, because the fragments below read
        // it with !!.
        viewHashMap = intent.getSerializableExtra("ViewHashMap") as HashMap<String, Any>
        // A missing event defaults to JobDetails.
        bottomSheetEvent = intent.getStringExtra("bottomSheetEvent") ?: "JobDetails"
        // A missing extra becomes the text "null", because toString on a null String returns
        // "null".
        entityState = intent.getStringExtra("entityState").toString()
        entityStatus = intent.getStringExtra("entityStatus").toString()
        customerEntityType = intent.getStringExtra("customerEntityType").toString()
        // Reads the entityStatusId key into entityStateId.
        entityStateId = intent.getStringExtra("entityStatusId").toString()
        entityName = intent.getStringExtra("entityName").toString()
        distaEntityId = intent.getStringExtra("distaEntityId").toString()
        entityId = intent.getStringExtra("entityId").toString()
        level = intent.getStringExtra("level").toString()
        disableJobActions = intent.getBooleanExtra("disableJobActions", false)
    }

    /**
     * Only JobDetails and DynamicFormFragment are handled; any other event leaves both frames
     * empty.
     */
    private fun showFragmentForEvent(event: String) {
        if ("JobDetails" == event) {
            // Display the TaskDataFragment with the provided viewInfoType
            val factory = TaskDataFragment.Factory
            // Each fragment is tagged with its factory class's simple name.
            replaceFragment(
                mBinding.headerFrame.id, factory.newInstance(
                    mViewInfoType, viewHashMap!!
                ), factory.javaClass.simpleName
            )
            if (!disableJobActions) {
                val actionFactory = TaskStatusActionFragment.Companion
                replaceFragment(
                    mBinding.footerFrame.id, actionFactory.newInstance(
                        viewHashMap!!,
                        entityState,
                        entityStatus,
                        customerEntityType,
                        entityStateId,
                        entityName,
                        distaEntityId,
                        entityId,
                        level
                    ), actionFactory.javaClass.simpleName
                )
            }
        } else if ("DynamicFormFragment" == event) {
            // Create a new instance of DynamicFormFragment and pass the extras as arguments
            val dynamicFormFragment: Fragment = DynamicFormFragment().getInstance()
            // Every extra this activity received is forwarded as the form's arguments, or an empty
            // Bundle if there were none.
            dynamicFormFragment.arguments = intent.extras ?: Bundle()
            // Replace the current fragment with the new fragment
            replaceFragment(
                mBinding.headerFrame.id,
                dynamicFormFragment,
                DynamicFormFragment::class.java.simpleName
            )
        }
    }

    /**
     * Reports pending actions exactly when job actions are disabled.
     */
    override fun hasPendingActions(): Boolean {
        return disableJobActions
    }

    /**
     * Public entry that forwards to the inherited onJobStarted, so hosted fragments can start a
     * job through this activity.
     */
    fun dispatchEvent(
        selectedEvent: Event?,
        surveyForm: SurveyFormTable?,
        selectedJob: JobTable?,
        selectedJobStatusInfo: JobStatusInfo?,
        viewHashMap: HashMap<String, Any>?
    ) {
        onJobStarted(
            selectedEvent,
            surveyForm,
            selectedJob,
            selectedJobStatusInfo,
            viewHashMap
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is logged through logError after the base class handles it.
        AnalyticsLogger.logError("OnActivity result : BottomSheet activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why this call comes
        // before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setFinishOnTouchOutside(true) // dismiss bottom sheet when touching outside of it
        mViewModel = createViewModel()
        // The base class's binding is kept so the frames can be reached after onCreate.
        mBinding = binding
        // bottomSheetEvent is never null here, because readIntentExtras gives it a default.
        showFragmentForEvent(bottomSheetEvent!!)

        mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.headerFrame)
        // Draggability is set only when the config gives a value; otherwise the behavior keeps its
        // own default. The same config is looked up by mViewInfoType each time.
        if (AndroidHelpers.isNotNull(mViewModel.sharedPref.getViewInfoByKey(mViewInfoType).isDraggable)) {
            val isDraggable = mViewModel.sharedPref.getViewInfoByKey(mViewInfoType)
                .isDraggable
            mBottomSheetBehavior.setDraggable(isDraggable)
        }
        val bottomSheetHeight: Float =
            mViewModel.sharedPref.getViewInfoByKey(mViewInfoType).getBottomSheetHeight()
        // Any height above 0 from the config is converted by ScreenUtils.toPixels; 0 or a negative
        // value falls back to 400.
        if (bottomSheetHeight > 0) {
            mBottomSheetBehavior.setPeekHeight(ScreenUtils.toPixels(bottomSheetHeight))
        } else {
            mBottomSheetBehavior
                .setPeekHeight(ScreenUtils.toPixels(400F)) // set default bottom sheet height
        }

        // Dismissing by a tap outside or by a swipe both end up here. The sheet is hidden from
        // view, RESULT_OK is set and the activity finishes.
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Close the activity once the sheet has been hidden
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    mBinding.headerFrame.visibility = View.GONE
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // Slide progress is ignored; only the final hidden state matters.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Called by the status action fragment; true shows a "Loading" progress and false hides it.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            mViewModel.showProgress("Loading")
        } else {
            mViewModel.hideProgress()
        }
    }
}
