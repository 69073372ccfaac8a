/*
 * A generic RecyclerView adapter that inflates a data-binding layout for each view type.
 * Subclasses choose the layout and build the holders. Items live in an AsyncListDiffer when a
 * subclass returns a diff callback, and otherwise in a plain list that is refreshed wholesale.
 * Every read (count, getItem, getCurrentItems) uses whichever store is active, and submitList is
 * the one entry point that fills it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import v2.BaseViewHolder

abstract class BaseBindingAdapter<BEAN, VB: ViewDataBinding, VH: BaseViewHolder<BEAN,VB>>(context: Context): RecyclerView.Adapter<VH>() {

    private val activityContext : Context = context
    private val items : MutableList<BEAN> = mutableListOf();
    /**
     * Built once at construction; a null callback leaves this null, so the adapter keeps using the
     * plain items list.
     */
    private val listDiffer : AsyncListDiffer<BEAN>? = createDiffCallback()?.let{AsyncListDiffer(this, it)}

    protected abstract fun getLayoutResId(viewType: Int): Int
    protected abstract fun createViewHolder(binding: VB, viewType: Int): VH

    protected open fun createDiffCallback(): DiffUtil.ItemCallback<BEAN>? = null

    /** Adds the given items to the existing list and refreshes the view. */
    private fun addItems(notes: Collection<BEAN>?) {
        if (notes != null) {
            items.addAll(notes);
        }
        // Runs even when notes is null, so a list cleared by submitList still redraws as empty.
        notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return (listDiffer?.currentList ?: items).size
    }

    /** Retrieve the item at the given position. */
    fun getItem(position: Int): BEAN {
        return (listDiffer?.currentList ?: items).get(position);
    }

    fun getCurrentItems(): List<BEAN> {
        return (listDiffer?.currentList ?: items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH{
        // The view is inflated against parent for its layout params but not attached, since
        // RecyclerView attaches holder views itself.
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(activityContext), getLayoutResId(viewType), parent, false)
        return createViewHolder(binding, viewType);
    }

    override fun onBindViewHolder(holder : VH, position: Int) {
        val resource = getItem(position)
        if(resource != null) holder.bind(position, resource, activityContext)
    }

    fun getActivityContext(): Context {
        return activityContext
    }


    open fun submitList(items: List<BEAN>) {
        if(listDiffer != null) listDiffer.submitList(items);
        else {
            this.items.clear();
            addItems(items);
        }
    }

}
