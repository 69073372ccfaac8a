/*
 * Text view that reads four compound drawables (left, right, top, bottom) from its own styled
 * attributes and applies them at their intrinsic sizes. The two constructors that take attributes
 * call setDrawables after the superclass is built, and the one-argument constructor sets none. On
 * API 21 and above the drawables come straight from the typed array. Below that, each attribute is
 * read as a resource id and loaded through AppCompatResources.
 */
package views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import analytics.NetworkUtils
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ids.SectionViewLayoutAttrs
import androidx.appcompat.content.res.AppCompatResources

class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setDrawables(context, this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setDrawables(context, this, attrs)
    }

    /**
     * Does nothing when attrs is null, as when the view is built in code with a null attribute
     * set.
     */
    private fun setDrawables(context: Context, textView: TextView, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, SectionViewLayoutAttrs.CustomTextView)
            val leftDrawable: Drawable?
            val rightDrawable: Drawable?
            val topDrawable: Drawable?
            val bottomDrawable: Drawable?
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                leftDrawable = a.getDrawable(SectionViewLayoutAttrs.CustomTextView_drawableLeftCompat)
                rightDrawable = a.getDrawable(SectionViewLayoutAttrs.CustomTextView_drawableRightCompat)
                bottomDrawable = a.getDrawable(SectionViewLayoutAttrs.CustomTextView_drawableBottomCompat)
                topDrawable = a.getDrawable(SectionViewLayoutAttrs.CustomTextView_drawableTopCompat)
            } else {
                // Below API 21 the drawables are loaded by resource id.
                val drawableLeft =
                    a.getResourceId(SectionViewLayoutAttrs.CustomTextView_drawableLeftCompat, -1)
                val drawableRight =
                    a.getResourceId(SectionViewLayoutAttrs.CustomTextView_drawableRightCompat, -1)
                val drawableBottom =
                    a.getResourceId(SectionViewLayoutAttrs.CustomTextView_drawableBottomCompat, -1)
                val drawableTop = a.getResourceId(SectionViewLayoutAttrs.CustomTextView_drawableTopCompat, -1)
                // For example, with drawableLeftCompat unset, getResourceId returns -1, so
                // leftDrawable stays null and no left drawable is shown.
                leftDrawable = if (drawableLeft != -1) AppCompatResources.getDrawable(context, drawableLeft)
                else null
                rightDrawable = if (drawableRight != -1) AppCompatResources.getDrawable(context, drawableRight)
                else null
                bottomDrawable = if (drawableBottom != -1) AppCompatResources.getDrawable(context, drawableBottom)
                else null
                topDrawable = if (drawableTop != -1) AppCompatResources.getDrawable(context, drawableTop)
                else null
            }
            // The order here is left, top, right, bottom, unlike the order the values were read
            // in. A null side is set to no drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                leftDrawable, topDrawable, rightDrawable, bottomDrawable
            )
            // Returns the typed array to the system; it must not be read after this, so it comes
            // after every getDrawable and getResourceId call.
            a.recycle()
        }
    }
}
