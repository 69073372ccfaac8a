/*
 * Shows a MonthView with a grid of clickable day cells laid over it, seven columns by six rows, so
 * that tapping a day can be reported to the caller. setDays stores the days and recomputes the
 * cell size, and it places the cells only when that size is known. Otherwise the global-layout
 * callback places them once the view has been sized. Every rebuild clears all children and
 * inflates the MonthView again, and onLayout then positions each cell from its grid indices,
 * shifted by the week-number column and the header height.
 */
package ma.dista.calendarView.monthView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ma.dista.R
import app.settings.CalendarPreferences
import extensions.CameraIdleListener
import app.calendar.DayData

/**
 *
 * This is created to extend MonthView to handle more button like behaviour *
 */
class MonthViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Replaced on every rebuild, because removeAllViews also removes the inflated MonthView.
     */
    private var monthView: MonthView
    private var inflater: LayoutInflater
    /**
     * Read in row-major order, so index 9 is column 2 of row 1. Entries past index 41 are never
     * shown.
     */
    private var days: ArrayList<DayData> = ArrayList()

    /**
     * While true, cells are drawn without their own background, and the MonthView marks the
     * selected day instead.
     */
    private var backgroundHidden = true

    private
    /**
     * Set by rebuildDayViews, so the layout callback only rebuilds while no rebuild has happened
     * yet.
     */
    var needsRebuild = false

    private
    var onDaySelected: ((DayData) -> Unit)? = null

    private var horizontalOffset = 0
    private var cellWidth = 0f
    private var cellHeight = 0f

    // This var used so I can compute where the number are placed in Y, really we should know
    private var gridTopOffset = resources.getDimensionPixelSize(R.dimen.text_size_medium) * 2

    companion object {
        /**
         * Calls the caller's callback first, then asks the MonthView to mark the cell only when
         * cells have no background of their own.
         */
        private fun onDayViewClicked(wrapper: MonthViewWrapper, dayData: DayData, i: Int, j: Int, view: View) {
            wrapper.onDaySelected?.invoke(dayData)
            if (wrapper.backgroundHidden) {
                wrapper.monthView.selectDay(i, j)
            }
        }
    }

    init {
        inflater = LayoutInflater.from(context)

        monthView = inflater.inflate(R.layout.month_view, this).findViewById(R.id.month_view)

        updateHorizontalOffset()
        // Covers the case where setDays ran before the view had a size and so skipped placing the
        // cells.
        CameraIdleListener.onGlobalLayout(this) {
            if (!needsRebuild && days.isNotEmpty()) {
                updateCellSize()
                rebuildDayViews()
                monthView.updateDays(days, backgroundHidden)
            }
        }
    }

    private fun rebuildDayViews() {
        // This also removes the MonthView, so it has to be inflated again before any cell is
        // added.
        removeAllViews()

        monthView = inflater.inflate(R.layout.month_view, this).findViewById(R.id.month_view)

        needsRebuild = true

        var dayNum = 0
        for (j in 0..5) {
            for (i in 0..6) {
                // Gives null past the end of the list, so a short month leaves the trailing cells
                // empty.
                val dayData = days.getOrNull(dayNum)
                if (null != dayData) {
                    placeDayView(i, j, dayData)
                }
                dayNum++
            }
        }
    }

    private fun placeDayView(i: Int, j: Int, dayData: DayData) {
        // For example, with cellWidth 100, an offset of 40 and i = 2, the cell starts at x = 240.
        val x = (i * cellWidth) + horizontalOffset
        val y = (j * cellHeight) + gridTopOffset
        val addedView = inflater.inflate(R.layout.month_view_background, this, false)
        if (backgroundHidden) {
            addedView.background = null
        }
        addedView.layoutParams.width = cellWidth.toInt()
        addedView.layoutParams.height = cellHeight.toInt()
        addedView.x = x
        addedView.y = y
        addedView.setOnClickListener { onDayViewClicked(this, dayData, i, j, it) }
        addView(addedView)
    }

    // Seven day columns and six week rows
    private fun updateCellSize() {
        // For example, a width of 740 with a week-number offset of 40 gives cells 100 px wide.
        cellWidth = (width - horizontalOffset) / 7f
        cellHeight = (height - gridTopOffset) / 6f
    }

    private fun updateHorizontalOffset() {
        // Reserves room on the left for week numbers, twice the small text size, only when the
        // preference is on.
        horizontalOffset = if (CalendarPreferences.create(context).isShowWeekNumbers()) {
            resources.getDimensionPixelSize(R.dimen.text_size_small) * 2
        } else {
            0
        }
    }

    fun setDays(newDays: ArrayList<DayData>, showBackground: Boolean, onDaySelected: ((DayData) -> Unit)?) {
        updateHorizontalOffset()
        updateCellSize()
        this.onDaySelected = onDaySelected
        days = newDays
        // Day views are only placed once the cell size is known
        backgroundHidden = !showBackground
        // Before the first layout, with width 0 and no offset, cellWidth is 0 and the rebuild is
        // left to the layout callback.
        if (0f != cellWidth && 0f != cellHeight) {
            rebuildDayViews()
        }
        // Runs even when no cells were placed, so the MonthView always shows the current days.
        monthView.updateDays(days, backgroundHidden)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateCellSize()
        var i = 0
        var j = 0
        var currWidth = cellWidth.toInt()
        // Width limit that decides when onLayout moves to the next row.
        val maxWidth = (right - left + paddingRight)
        for (nView in 0 until childCount) {
            val view = getChildAt(nView)
            // The MonthView keeps the layout FrameLayout gave it, and only the day cells are
            // fitted to the grid.
            if (view !is MonthView) {
                view.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
                )
                // The current translation is subtracted here, so the view's x and y set in
                // placeDayView are not added a second time.
                val left = i * cellWidth + horizontalOffset - view.translationX
                val top = j * cellHeight + gridTopOffset - view.translationY

                view.layout(left.toInt(), top.toInt(), (left + view.measuredWidth).toInt(), (top + view.measuredHeight).toInt())
                currWidth += view.measuredWidth
                // The column index moves on while the accumulated width stays below maxWidth.
                // Otherwise the next cell starts a new row.
                if (currWidth < maxWidth) {
                    i++
                } else {
                    i = 0
                    j++
                    currWidth = view.measuredWidth
                }
            }
        }
    }
}
