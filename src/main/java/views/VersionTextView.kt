/*
 * Label showing a localised "powered by" line and, below it, a localised version label followed by
 * the app's version name. Every constructor runs initView after the superclass is built. This
 * means text, black colour, half opacity, centred gravity and an 18sp size always replace any XML
 * values for those properties.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import analytics.NetworkUtils
import app.resources.ids.ColorIds
import utils.BaseApplication

class VersionTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {

        val message = BaseApplication.getLanguageValueFromKey("poweredByDista")
        // For example, with version name 2.3 the second line reads "<version label> : 2.3".
        text =
            message + "\n" + BaseApplication.getLanguageValueFromKey("version") + " : " + NetworkUtils.getVersionName(
                context
            )
        setTextColor(ContextCompat.getColor(context, ColorIds.colorBlack))
        alpha = 0.5.toFloat()
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 18F
    }
}
