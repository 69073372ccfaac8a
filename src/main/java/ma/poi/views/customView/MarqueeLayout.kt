/*
 * Scrolls a row of single-line texts from the right edge of the screen to past the left edge,
 * repeating forever. addText builds each styled text view and adds it as a child. onMeasure and
 * onLayout place the children left to right, and startScrolling animates every child's
 * translationX with one shared start, end and duration. A global-layout listener runs
 * startScrolling once after the first layout, and attach and detach stop and restart the
 * animators. The html flag, set by the latest addText or by setHtml, widens both the measured
 * child width and the scroll distance.
 */
package ma.poi.views.customView

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import analytics.ScreenUtils
import app.helpers.AndroidHelpers

class MarqueeLayout(context: Context  , attrs: AttributeSet? ) : ViewGroup(context, attrs) {
    // List to hold TextViews
    private val textViews = mutableListOf<CustomTextView>()

    // Every running marquee animator, so they can be cancelled together
    private val animators = mutableListOf<ObjectAnimator>()

    private var totalWidth:Int = 0

    /**
     * clearTexts leaves this flag unchanged.
     */
    private var html = false

    // Function to add text
    fun addText(htmlString: String) {

        val textView = CustomTextView(context)

        // Each call overwrites the flag, so one plain text added after an HTML text turns the
        // widening off for the whole row.
        html = AndroidHelpers.hasHtmlTags(htmlString)
        textView.text = AndroidHelpers.fromHtmlText(htmlString)
        textView.paintFlags = textView.getPaintFlags() or Paint.ANTI_ALIAS_FLAG
        val textSize = 6F
        val margin = 50F
        val padding = 8F
        textView.setTextSize(ScreenUtils.toTextSize(textSize).toFloat())

        val marginPx = ScreenUtils.toPixels(margin)
        val params = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Only the right margin is set. It is the gap before the next text, and
        // CustomTextView.onMeasure, onLayout and startScrolling all count it.
        params.rightMargin =   marginPx

        // These MarginLayoutParams replace the plain LayoutParams set in CustomTextView's init.
        // onLayout casts every child's params to MarginLayoutParams, so children must come through
        // here.
        textView.setLayoutParams(
            params
        )




        val paddingPx = ScreenUtils.toPixels(padding)
        textView.setPadding(paddingPx,paddingPx,0, paddingPx)
        // Add the text view to the list
        textViews.add(textView)
        // Add TextViews to the layout
        addView(textView)
    }



     init {
        // Request layout to calculate sizes
         viewTreeObserver.addOnGlobalLayoutListener(object :    ViewTreeObserver.OnGlobalLayoutListener {
             override fun onGlobalLayout() {
                 // Remove listener to avoid multiple calls
                 viewTreeObserver.removeOnGlobalLayoutListener(this)

                 // Texts added after this first layout stay still until startScrolling is called
                 // again.
                 startScrolling()
             }
         })
    }

    // Drops every text and its animation, so the texts added next make a new row
    fun clearTexts() {
        // cancel stops each animator where it is, so the views keep their current translationX.
        animators.forEach { it.cancel() }
        animators.clear()
        textViews.clear()
        removeAllViews()
    }

    fun  isHtml():Boolean{
        return html
    }

    fun startScrolling() {
        // Cancelling first keeps repeated calls from stacking two animators on one view.
        animators.forEach { it.cancel() }
        animators.clear()
        val screenWidth = resources.displayMetrics.widthPixels


        // calculate width of marq text
        var totalWidth = 0
        // Sums text width plus right margin; for example, texts of 200 and 300 px, each with a 50
        // px margin, give 600.
        for (view in textViews){
            val textWidth = view.paint.measureText(view.text.toString()).toInt()

            val rightMargin =    if(view.layoutParams is MarginLayoutParams) (view.layoutParams as MarginLayoutParams).rightMargin else 0

            totalWidth += (textWidth+rightMargin)
        }

        // HTML adds a third using integer division, so 600 becomes 800.
        var totalWidthClamp = if(isHtml()) {
            var htmlExtra = (totalWidth/3); totalWidth+htmlExtra
        } else totalWidth
        textViews.forEachIndexed { index, textView  ->

            // Set initial position of TextView off-screen (right side)
            val startingPoint = (totalWidth * (index + 1)).toFloat()
            textView.setTranslationX(startingPoint)

            // Set animation
            val distance = (screenWidth + totalWidthClamp).toFloat()
            val speed = 0.2f // Adjust speed (the higher, the faster)
            // Speed is in pixels per millisecond, so each pixel takes 5 ms. On a 1080 px screen
            // with a clamped width of 800, the distance is 1880 and one pass lasts 9400 ms.
            val duration = (distance / speed).toLong()
            // Every text gets the same start, end and duration. Because translation is added to
            // each child's laid-out position, the row moves as one and keeps its spacing.
            val animator = ObjectAnimator.ofFloat(
                textView,
                "translationX",
                screenWidth.toFloat(),
                -totalWidthClamp.toFloat()
            )

            animator.setDuration(duration)
            animator.setInterpolator(LinearInterpolator())
            // Each pass restarts from the right edge and repeats until cancelled.
            animator.setRepeatCount(ObjectAnimator.INFINITE)
            animator.setRepeatMode(ObjectAnimator.RESTART)

            animators.add(animator)
            animator.start()
        }


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels without clearing the list, so a row that was scrolling
        // before detach restarts when it is attached again.
        if (animators.isNotEmpty()) startScrolling()
    }

    override fun onDetachedFromWindow() {
        // The list is kept so that onAttachedToWindow knows to restart.
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    // CustomTextView nested class
    inner class CustomTextView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        AppCompatTextView(context, attrs, defStyleAttr) {

        init {
            setSingleLine(true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            // Example of setting LayoutParams
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Replaces the measured width with text width plus right margin, plus half again for HTML;
         * for example, 200 + 50 = 250, or 375 with HTML. Height stays as the superclass measured
         * it. The class is inner so it can read isHtml.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val textWidth = paint.measureText(text.toString()).toInt()

            val rightMargin = if(layoutParams is MarginLayoutParams) (layoutParams as MarginLayoutParams).rightMargin else 0

            val width = textWidth+rightMargin

           val measuredTextWidth =  if(isHtml()) {
               (width+(width/2))
            }
            else width
            setMeasuredDimension(measuredTextWidth, measuredHeight);
        }


    }

    /**
     * Places children left to right from x = 0, each at its top margin. Each child's span and the
     * next start add the right margin to a measured width that already includes it. For example, a
     * 250 px child with a 50 px margin spans 300 px, and the next child starts at 300.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Get the number of children in the layout
        val childCount = childCount

        // Calculate the starting position for each child
        var currentX = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This cast needs MarginLayoutParams, which addText gives every text.
            val params = child.layoutParams as MarginLayoutParams
            val rightMargin = params.rightMargin
            child.layout(
                params.leftMargin + currentX,
                params.topMargin,
                child.measuredWidth + currentX + params.leftMargin + rightMargin,
                child.measuredHeight + params.topMargin
            )
            currentX += child.measuredWidth + params.leftMargin + rightMargin
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childcount = childCount

        // measure each child

        for (i in 0 until childcount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }


        // Height is the tallest child, or 0 when there are none. Width is the sum of child widths,
        // and both are resolved against the parent's specs.
        var maxHeight = (0 until getChildCount()).maxOfOrNull { i -> getChildAt(i).getMeasuredHeight() }
        var height = maxHeight ?: 0
        var sum = 0
        sum +=       (0 until getChildCount()).sumOf { i -> getChildAt(i).getMeasuredWidth() }
        this.totalWidth = sum;

        setMeasuredDimension(
            View.resolveSize(sum, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }
    /**
     * The next addText call overwrites this value.
     */
    fun setHtml(html: Boolean) {
        this.html = html
    }
}
