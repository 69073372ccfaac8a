/*
 * Displays form controllers in a RecyclerView. Each row hosts the controller's own prebuilt view
 * inside a container from a data-bound layout. updateItems replaces the whole backing list and
 * refreshes every row. Each bind then detaches the controller's view from any parent it still has,
 * sizes it with Flexbox layout params and makes it the only child of the row's container. All rows
 * share one view type, so any holder can be reused for any controller.
 */
package app.forms

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ControllersBindingBase
import analytics.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import ma.dista.R
import ma.poi.controllers.FormElementController
import ma.poi.controllers.FormSectionController
import v2.BaseItemViewHolder

class FormAdapter(private val mActivity: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds form element or section controllers typed as Any; bind casts each one back to its
     * controller type.
     */
    private val items = ArrayList<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(itemList:List<Any>?){
        // A null list leaves the adapter empty rather than keeping the previous items.
        items.clear()
        if (itemList != null){
            items.addAll(itemList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // One constant type lets any holder be recycled for any controller, since each bind
        // rebuilds the container's content.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FormViewHolder)
            holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with no parent, so its root gets no parent-derived layout params
        // here.
        val binding = DataBindingUtil.inflate<ControllersBindingBase>(
                LayoutInflater.from(mActivity),
                R.layout.lay_dynamic_rv,null, false)
        return FormViewHolder(binding)
    }

    inner class FormViewHolder(private val binding:ControllersBindingBase):
            BaseItemViewHolder<Any>(binding.root){
        fun bind(item: Any?) {
           if (item != null){
               val controller = if (item is FormElementController) item else item as? FormSectionController
               val view = controller!!.view
               // A view can have only one parent, and addView throws if the view is still attached
               // to an earlier row or elsewhere, so it is detached first.
               if (view.parent != null) {
                   val viewGroup = view.parent as ViewGroup
                   viewGroup.removeView(view)
               }
               val realWidth = ScreenUtils.getScreenWidth(mActivity)
               val layoutParams =
                       FlexboxLayout.LayoutParams(
                               ViewGroup.LayoutParams.WRAP_CONTENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT)
               val fieldInfo = controller.fieldConfig
               // Non-repeatable fields span the screen width minus a small margin
               if (fieldInfo != null){
                   if (!fieldInfo.isSectionRepeatable){
                       // For example, a 1080 px screen gives a 1068 px wide field. Repeatable
                       // sections, and controllers with no fieldConfig, keep WRAP_CONTENT.
                       layoutParams.width = realWidth - 12
                   }
               }
               view.layoutParams = layoutParams
               // Views from earlier binds are cleared so the container holds only this view.
               binding.controllerContainer.removeAllViews()
               binding.controllerContainer.addView(view)
               // Applies pending binding changes at once, so the row is laid out with its new
               // content in this pass.
               binding.executePendingBindings()
           }
        }

    }

}
