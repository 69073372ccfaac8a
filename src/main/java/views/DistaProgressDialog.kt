/*
 * Non-cancelable progress dialog that shows a message and can only be made through the companion
 * factory. Its init centres the window horizontally and picks a layout. When the package name
 * contains "needly", it uses a layout whose indicator image is loaded from a mapped URL or a fixed
 * fallback; otherwise it uses the plain progress layout. The fluent setters each return the dialog
 * so they can be chained after creation. setDialogMessage writes to the message view found during
 * init.
 */
package views

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.helpers.AndroidHelpers
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import utils.BaseApplication

class DistaProgressDialog private constructor(context: Context) : Dialog(context) {

    companion object {
        @JvmStatic
        fun newIntsance(context: Context): DistaProgressDialog {
            return DistaProgressDialog(context)
        }
    }

    /**
     * Set in both branches of init. It is found with !!, so a layout without tv_message throws at
     * construction.
     */
    private val tvMessage: TextView

    init {
        // Edits the window's attributes and assigns them back so the gravity change takes effect.
        window!!.attributes.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            window!!.attributes = this
        }
        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_progress_dialog, null)
        if(AndroidHelpers.packageNameContains("needly")){
            val needlyView = LayoutInflater.from(context).inflate(LayoutIds.layout_progress_needly_dialog, null)
            // Uses the needlyLoader mapping value when it is a non-empty string, otherwise the
            // fixed fallback URL.
            AndroidHelpers.loadImage(needlyView.findViewById<ImageView>(ViewIds.indicator),if(AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("needlyLoader")))BaseApplication.getMappingValueByKey("needlyLoader") else "https://cdn.example/loaders/ic_loader0.gif?alt=media&token=YOUR_STORAGE_TOKEN")
            tvMessage = (needlyView).findViewById<TextView>(ViewIds.tv_message)!!
            // requestWindowFeature must be called before setContentView, because Android throws if
            // a feature is requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(needlyView)
        }else{
            tvMessage = (view).findViewById<TextView>(ViewIds.tv_message)!!
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
        }

    }

    fun setDialogCancelable(isCancel: Boolean): DistaProgressDialog {
        super.setCancelable(isCancel)
        return this
    }

    fun setDialogCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): DistaProgressDialog {
        super.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return this
    }

    fun setDialogMessage(message: String?): DistaProgressDialog {
        tvMessage.text = message
        return this
    }

    fun setDialogTitle(title: String?): DistaProgressDialog {
        super.setTitle(title)
        return this
    }

    fun setDialogWindowBackground(colorId: Int): DistaProgressDialog {
        // colorId goes to ColorDrawable as a color value, not as a resource to look up.
        if (window != null) window!!.setBackgroundDrawable(ColorDrawable(colorId))
        return this
    }
}
