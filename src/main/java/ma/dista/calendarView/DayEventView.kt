/*
 * Wraps one calendar event's inflated item layout in a frame that TimeLineLayoutGroup positions
 * and sizes. The event's offsetX and offsetY become its start and end hour. The view starts
 * invisible, and onMeasure computes its height from those hours and the parent's hour height, so
 * it must be added to a TimeLineLayoutGroup before it is measured. Clicks on the inflated layout
 * are reported back together with the event.
 */
package ma.dista.calendarView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import kotlin.math.roundToInt
import model.position.PositionHolder

class DayEventView<T : PositionHolder> : FrameLayout {
    private var onItemClick: (T) -> Unit = { _ -> }
    private var setupView: (View) -> Unit = { _ -> }
    private lateinit var event: T

    /**
     * Hour of day as a fraction, e.g. 9.5 for half past nine; the parent reads it for the top edge
     * and for overlap checks.
     */
    var startTime: Float = 0f

    var endTime: Float = 0f

    private var itemsMargin: Int = 0
    private var layoutResourceId: Int = 0

    /**
     * To use with xml layout
     */
    @Throws(IllegalAccessException::class)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Always throws, so instances can only come from the code constructor.
        throw IllegalAccessException("Adding EventView from layout not supported in this version.")
    }

    /**
     * To use with code
     */
    constructor(
        context: Context,
        event: T,
        itemsMargin: Int,
        @LayoutRes layoutResourceId: Int,
        setupView: (View) -> Unit,
        onItemClick: (T) -> Unit
    ) : super(context) {
        this.event = event
        startTime = event.offsetX
        endTime = event.offsetY
        // The margin arrives in dp and is applied in pixels as equal padding on all four sides.
        this.itemsMargin = marginToPx(itemsMargin)
        this.layoutResourceId = layoutResourceId
        this.setupView = setupView
        this.onItemClick = onItemClick
        // Kept hidden until the parent's showChildren makes it visible after a measure pass.
        visibility = View.INVISIBLE
        inflateAndAttach()
    }

    private fun inflateAndAttach() {
        setPadding(itemsMargin, itemsMargin, itemsMargin, itemsMargin)
        // Only called from the constructor, before this view is added anywhere, so parent is null
        // and inflate returns the layout's own root unattached. That root must be a ViewGroup for
        // the cast to succeed.
        val parent = parent as? ViewGroup
        val view = View.inflate(context, layoutResourceId, parent) as ViewGroup
        view.setOnClickListener(::onViewClicked)
        addView(view)
        setupView(view)
    }

    private fun onViewClicked(view: View) {
        onItemClick(event)
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private fun marginToPx(margin: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    fun getEventTime(): Pair<Float, Float> {
        return startTime to endTime
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both casts require the direct parent to be a TimeLineLayoutGroup.
        val timeSlotHeight = dpToPx((parent as TimeLineLayoutGroup).eachHourHeightInDp)
        val minimumHeightPercentage =
            (parent as TimeLineLayoutGroup).minimumHeightEachSellPercentage

        // Handle cases where endTime might be less than or equal to startTime
        val timeDifference = endTime - startTime
        // Example at density 2 with 118dp hours: 9.0 to 10.5 gives 1.5 × 236 = 354px. 9.0 to 9.1,
        // or an end before the start, falls back to 0.25 × 236 = 59px.
        val newHeight = if (timeDifference < minimumHeightPercentage) {
            (minimumHeightPercentage * timeSlotHeight) // Fall back to minimum height
        } else {
            (timeDifference * timeSlotHeight) // Calculate based on time difference
        }

            // Only the height is forced exactly; the width spec from the parent passes through
            // unchanged.
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    newHeight.roundToInt(),
                    MeasureSpec.EXACTLY
                )
            )
    }
}
