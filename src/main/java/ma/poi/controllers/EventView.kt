/*
 * Wraps one inflated item layout in a padded frame that is tied to a single event value of any
 * type. The code-only constructor stores the event, converts the dp margin to pixels, keeps the
 * layout id and both callbacks, hides the frame and then calls init. init pads the frame, inflates
 * the item, wires the click to onClick with the stored event, adds the item and only then hands it
 * to setupView. Inflating this view from XML is refused by throwing.
 */
package ma.poi.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import ma.dista.R

class EventView<T : Any> : FrameLayout {
    private lateinit var event: T
    private var onClick: (event: T) -> Unit = { _ -> }
    private var setupView: (eventView: View) -> Unit = {}
    private var marginBetweenItems: Int = 0
    private var layoutResourceId = 0

    @SuppressLint("PrivateResource")
    @Throws(IllegalAccessException::class)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Declaring this view in an XML layout therefore always fails while that layout is
        // inflated.
        throw IllegalAccessException("Adding EventView from layout not supported in this version.")
    }

    constructor(context: Context,
                event: T,
                itemsMargin: Int = 1,
                @LayoutRes layoutResourceId: Int = R.layout.item_event,
                setupView: (eventView: View) -> Unit = {},
                onItemClick: (event: T) -> Unit = { _ -> }
    ) : super(context) {
        this.event = event
        // The dp margin becomes whole pixels, truncated: the default 1 dp is 2 px at density 2.0
        // but 1 px at density 1.5.
        this.marginBetweenItems = toPx(itemsMargin)
        this.layoutResourceId = layoutResourceId
        this.setupView = setupView
        this.onClick = onItemClick
        // INVISIBLE keeps the frame's size in layout while hiding it.
        visibility = View.INVISIBLE
        // init must run last, because it reads the margin, the layout id and the callbacks
        // assigned just above.
        init()
    }

    private fun init() {
        setPadding(marginBetweenItems, marginBetweenItems, marginBetweenItems, marginBetweenItems)
        // The view has no parent yet inside the constructor, so the root is null and inflate
        // returns the item itself without attaching it.
        val eventView = View.inflate(context, layoutResourceId, parent as? ViewGroup)
        eventView.setOnClickListener {
            onClick(event)
        }
        addView(eventView)
        // setupView runs after addView, so the callback gets an item that already sits in this
        // frame.
        setupView(eventView)
    }

    private fun toPx(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }

    private fun toPx(value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height follows the parent's spec, so an at-most or unspecified height wraps the item.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
