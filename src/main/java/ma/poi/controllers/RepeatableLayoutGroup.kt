/*
 * ViewGroup that uses margin-aware layout params and animates child changes with a
 * LayoutTransition that both constructors install through init. Its onLayout places no children;
 * it posts a requestLayout to the message queue, so each layout pass schedules another one.
 */
package ma.poi.controllers

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup

class RepeatableLayoutGroup : ViewGroup{
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun toPx(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }

    /**
     * Only this class's LayoutParams pass; any other kind is converted by generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // p is typed as plain ViewGroup.LayoutParams, so only width and height are copied and the
        // margins start at 0, even when p already has margins.
        return LayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    class LayoutParams : ViewGroup.MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(width: Int, height: Int) : super(width, height)
    }

    fun init(set : AttributeSet?) {
        // ViewGroup skips onDraw by default, and this call turns drawing back on for the group.
        setWillNotDraw(false)
        layoutTransition = LayoutTransition()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        post(Runnable { requestLayout() })
    }

}
