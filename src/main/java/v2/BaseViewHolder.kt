package v2

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder over a data binding. Adapters call [bind]; Kotlin binders override [bind], Java
 * binders override [onBind], which [bind] forwards to by default.
 */
abstract class BaseViewHolder<T, VB : ViewDataBinding?>(protected val mBinding: VB?) :
    RecyclerView.ViewHolder(mBinding!!.root) {

    open fun bind(position: Int, data: T, context: Context) {
        onBind(position, data, context)
    }

    open fun onBind(position: Int, data: T, context: Context) {
    }
}
