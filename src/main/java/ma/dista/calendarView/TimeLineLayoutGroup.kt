/*
 * Draws an hour-by-hour timeline with labels, dividers and a line for the current time, and lays
 * out DayEventView children on it. Each row is eachHourHeightInDp tall and covers one hour from
 * startHour up to endHour. An event's start hour therefore maps to its top edge, and the event's
 * own onMeasure uses the same row height. In onLayout, events that overlap in time are pushed
 * right until they clear earlier children, and the rightmost edge is kept in contentRight for the
 * next onMeasure, which also makes the initially hidden children visible.
 */
package ma.dista.calendarView

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import vo.AgeCalculator
import dataRepository.enums.DateWrapper
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import kotlin.math.roundToInt
import ma.dista.R

class TimeLineLayoutGroup : ViewGroup {

    private lateinit var dividerPaint: Paint
    private lateinit var textPaint: Paint
    /**
     * Width of the label column in dp; events are never placed to its left.
     */
    private var mLeftMargin: Float = 108f

    private lateinit var dividerTitles: MutableList<String>
    private var startHour = 0
    private var endHour = 24
    /**
     * DayEventView reads this to size itself, so it must stay in dp.
     */
    var eachHourHeightInDp: Float = 118f
    /**
     * Fraction of an hour row used as the smallest event height.
     */
    var minimumHeightEachSellPercentage: Float = 0.25f

    /**
     * Rightmost child edge from the last layout pass, used to widen the measured width.
     */
    private var contentRight = 0

    /**
     * Holds a color resource id on the default path; the attribute path overwrites it with a
     * resolved color value.
     */
    private var dividerColor = R.color.colorDivider
    private var textColor = R.color.textPrimary

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    fun readAttributes(attrs: AttributeSet?) {
        // Needed because a ViewGroup skips onDraw by default, and the dividers are drawn there.
        setWillNotDraw(false)

        layoutTransition = LayoutTransition().apply {
        }

        dividerTitles = mutableListOf()
        // Runs before any attributes are read, so the default titles always cover hours 0 to 23,
        // e.g. 0 gives "0 am", 12 gives "12 pm" and 13 gives "1 pm".
        for (i in startHour until endHour) {
            if (i in 0..11) {
                dividerTitles.add("$i am")
            } else if (i == 12) {
                dividerTitles.add("12 pm")
            } else if (i in 12..24) {
                dividerTitles.add("${i - 12} pm")
            } else {
                dividerTitles.add("")
            }
        }
        if (attrs == null) {
            dividerPaint = Paint().apply {
                strokeWidth = dpToPx(1f).toFloat()
                style = Paint.Style.FILL
                // Resolves the resource id here; the else branch uses colors already resolved by
                // getColor.
                color = ContextCompat.getColor(context, dividerColor)
            }
            textPaint = Paint().apply {
                color = ContextCompat.getColor(context, textColor)
                textSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
            }

        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineLayout)
            // getDimension returns pixels, so the value is divided by the density to keep it in dp.
            eachHourHeightInDp = typedArray.getDimension(R.styleable.TimeLineLayout_each_hour_height, 118f * resources.displayMetrics.density) / resources.displayMetrics.density
            minimumHeightEachSellPercentage = typedArray.getFloat(R.styleable.TimeLineLayout_minimum_height_percentage_each_sell, 0.25f)
            startHour = typedArray.getInteger(R.styleable.TimeLineLayout_start_hour, 0)
            endHour = typedArray.getInteger(R.styleable.TimeLineLayout_end_hour, 24)
            dividerColor = typedArray.getColor(R.styleable.TimeLineLayout_divider_color, Color.GRAY)
            textColor = typedArray.getColor(R.styleable.TimeLineLayout_text_color, Color.BLACK)
            mLeftMargin =
                typedArray.getDimension(R.styleable.TimeLineLayout_left_margin, 108f * resources.displayMetrics.density) / resources.displayMetrics.density
            typedArray.getTextArray(R.styleable.TimeLineLayout_dividerTitles)?.let {
                if (it.isNotEmpty()) {
                    // Custom titles replace the generated ones and are indexed by hour number, not
                    // by row.
                    dividerTitles = it.map { it.toString() }.toMutableList()
                    // drawDividers indexes the titles from startHour up to endHour, so a shorter
                    // array would crash while drawing.
                    if (dividerTitles.size < endHour) {
                        throw ArrayIndexOutOfBoundsException("Divider titles array size is smaller than number of rows")
                    }
                }
            }
            // Recycled after the last read from the array.
            typedArray.recycle()
            dividerPaint = Paint().apply {
                strokeWidth = dpToPx(1f).toFloat()
                style = Paint.Style.FILL
                color = dividerColor
            }
            textPaint = Paint().apply {
                color = textColor
                textSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
            }
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // Rejecting other types makes addView convert plain params through generateLayoutParams.
        return p is LayoutParams
    }

    private fun drawDividers(canvas: Canvas) {
        // Row height in pixels, e.g. 118dp at density 2 gives 236px. Row i starts at (i −
        // startHour) × 236, so with startHour 8 the 10 o'clock row starts at 472px.
        val dividerHeight = dpToPx(eachHourHeightInDp)
        val leftMargin = dpToPx(mLeftMargin).toFloat()

        // Loop through each hour row, from startHour to endHour (0 to 24 by default)
        for (i in startHour until endHour) {
            // The startHour row is at the top.
            val top = (i - startHour) * dividerHeight.toFloat()    // Calculate the top position for each divider

            // Get the bounding box of the divider number text
            val numberBounds = Rect()
            textPaint.getTextBounds(dividerTitles[i], 0, dividerTitles[i].length, numberBounds)
            // Draw the current time line when reaching the current hour
            if (i == currentTimeComponent(0).toInt())
            {
                // Only called in the row whose hour matches the current hour, so the line is
                // refreshed only while that hour is displayed.
                setCurrentTime(canvas)

            }
            // Draw the divider numbers
            // Adjust the padding for better alignment
            canvas.drawText(
                dividerTitles[i],
                (leftMargin - numberBounds.width()) / 2f,
                top + 6, // Adjust padding for number of hours
                textPaint
            )
            // Marks the middle of the row, half a row below the hour label.
            canvas.drawText(
                "－",
                (leftMargin - numberBounds.width()) / 2f,
                top + dividerHeight / 2 + numberBounds.height() / 2,
                textPaint
            )

            // Draw the vertical line beside the hour labels
            canvas.drawLine(
                70f, // X position of the vertical line
                top,
                70f, // Same X position, so the line stays vertical
                top + dividerHeight + numberBounds.height(),
                dividerPaint
            )

            // Draw the horizontal dividing line for each hour
            canvas.drawLine(70f, top, measuredWidth.toFloat(), top, dividerPaint)
        }
    }

    /**
     * Read again on every draw, so the current-time line follows the clock whenever the view
     * redraws.
     */
    private fun getCurrentTimeInString(): String {
        val simpleDateFormat = SimpleDateFormat(DateWrapper.HH_mm.value)
        return simpleDateFormat.format(Date().time)
    }

    private fun currentTimeComponent(index: Int): String {
        // Index 0 is the text before the first colon, the hour part.
        return getCurrentTimeInString().split(":")[index]
    }


    /**
     * invalidate redraws the rows, and requestLayout recomputes the height and every child's top
     * for the new range.
     */
    fun setHourRange(startHour: Int, endHour: Int) {
        this.startHour = startHour
        this.endHour = endHour
        invalidate()
        requestLayout()
    }

    fun setEachRowHeight(height: Float) {
        eachHourHeightInDp = height
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDividers(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Reset so the width can shrink again when children move left or are removed.
        contentRight = 0
        val leftMargin = dpToPx(mLeftMargin)
        for (i in 0 until childCount) {
            val childView = getChildAt(i) as DayEventView<*>
            // The top comes from the start hour past startHour, e.g. 9.5 h × 118dp gives 1121dp
            // on a timeline from hour 0.
            childView.top = timeToTop(childView.getEventTime().first)
            // placeChild starts from the child's current left, which is zero before its first
            // layout.
            childView.left = placeChild(i, childView)
            // Clamping keeps events out of the label column.
            childView.left =
                if (childView.left < leftMargin) leftMargin
                else childView.left
            childView.layout(
                childView.left,
                childView.top,
                childView.left + childView.measuredWidth,
                childView.top + childView.measuredHeight
            )
            if (childView.right > contentRight) contentRight = childView.right

        }
        // Schedules another pass so that onMeasure can use the contentRight found here.
        post(::requestLayoutDeferred)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Posted so children become visible only after this measure and the layout that follows
        // it.
        post(::showChildren)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Width is at least the screen width; height is one row per hour, e.g. 24 rows of 236px
        // give 5664px.
        setMeasuredDimension(
            max(
                resources.displayMetrics.widthPixels,
                contentRight + dpToPx(mLeftMargin)
            ), dpToPx(eachHourHeightInDp) * (endHour - startHour)
        )
    }

    private fun requestLayoutDeferred() {
        requestLayout()
    }

    private fun showChildren() {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            childView.visibility = View.VISIBLE
        }
    }

    /**
     * Compares only with children laid out before this one. On a collision in both time and
     * horizontal span, the view jumps to that child's right edge and the scan restarts from the
     * first child, since the new position may hit one already passed. Example: A from 9 to 10
     * spans 216–516px, so B from 9.5 to 11 at left 216 moves to 516.
     */
    private fun placeChild(childIndex: Int, view: DayEventView<*>): Int {
        for (i in 0 until childIndex) {
            val childView = getChildAt(i) as DayEventView<*>

            if (rangesOverlap(view.getEventTime(), childView.getEventTime()) && view.left + view.measuredWidth >= childView.left && view.left < childView.right) {
                view.left = childView.right
                return placeChild(childIndex, view)
            }
        }
        return view.left
    }

    private fun rangesOverlap(dateRange1: Pair<Float, Float>, dateRange2: Pair<Float, Float>): Boolean {
          // Ranges are half-open: an event ending at 10 and one starting at 10 do not overlap.
          return !(dateRange1.first >= dateRange2.second ||
              dateRange1.second <= dateRange2.first)
    }

    private fun timeToTop(startTime: Float): Int {
        // Example: a start of 9.5 with startHour 8 and 236px rows gives 1.5 × 236 = 354px.
        return ((startTime - startHour) * dpToPx(eachHourHeightInDp)).roundToInt()
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Line indicates the exact time
     */
    private fun setCurrentTime(canvas: Canvas) {
        // The current time is converted to a top offset the same way an event's start is.
        val top = timeToTop(AgeCalculator.hoursToFloat(getCurrentTimeInString()).toFloat()).toFloat()

        val line = ContextCompat.getDrawable(context, R.color.red_dark)
        // A 2px band ending at that offset, stretched across the full measured width.
        line?.setBounds(0, top.toInt() - 2, measuredWidth, top.toInt())
        // Cleared first so only the latest current-time line stays in the overlay.
        overlay.clear()
        overlay.add(line!!)
    }

    /**
     * Margin-aware params, the only type checkLayoutParams accepts.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(width: Int, height: Int) : super(width, height)
    }
}
