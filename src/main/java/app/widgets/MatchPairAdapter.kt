/*
 * Lists select-field options for a match-pair question, either as draggable cards or as plain
 * cards, chosen by isDragable. The same flag picks the layout in onCreateViewHolder and the cast
 * in onBindViewHolder, so the two agree. As an ItemTouchListener, the adapter applies swipe
 * removals and drag moves directly to the backing list. getItems exposes that list by reference,
 * so callers read the order the user produced.
 */
package app.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintContentBinding
import app.databinding.MatchPairDragableBinding
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import ma.dista.R
import java.util.Collections

class MatchPairAdapter(private var isDragable:Boolean, private var context: Context?, private var selectFieldInfoList:MutableList<SelectFieldInfo>,
                       private var listener:OnStartDragListener?, private var callBack:SelectionCallback)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>() , ItemTouchListener{
    /**
     * Set to whichever holder was bound last; holders are recycled, so it is not tied to any fixed
     * position.
     */
    private var currentHolder:RecyclerView.ViewHolder? = null
    override fun onItemDismiss(position: Int) {
        // The list is updated before notifying, so the adapter's count already matches when
        // RecyclerView animates the removal.
        selectFieldInfoList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps only the two entries. A single move from 0 to 2 turns [A,B,C] into [C,B,A], while
        // the steps 0→1 then 1→2 give [B,C,A].
        Collections.swap(selectFieldInfoList,fromPosition,toPosition)
        notifyItemMoved(fromPosition,toPosition)
        return false
    }

    fun getItems(): MutableList<SelectFieldInfo> {
        // Returns the live list, not a copy, so changes made by the caller affect what the adapter
        // shows.
        return selectFieldInfoList
    }

    fun bindDragHolder(holder: DragPairViewHolder, position: Int) {
        currentHolder = holder
        // Only the option's value text is bound to the row.
        holder.bind(selectFieldInfoList[position].value)
    }



    fun bindPairHolder(holder: PairViewHolder, position: Int) {
        currentHolder = holder
        holder.bind(selectFieldInfoList[position].value)
    }
    override fun getItemCount(): Int {
        return selectFieldInfoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches the holder type created in onCreateViewHolder for the same flag.
        if (isDragable)
            bindDragHolder(holder as DragPairViewHolder,position)
        else
            bindPairHolder(holder as PairViewHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder:RecyclerView.ViewHolder
        if (isDragable){
            val binding = DataBindingUtil.inflate<MatchPairDragableBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_match_pair_dragable_card_view,parent,false)
            holder = DragPairViewHolder(binding,listener)
        } else {
            val binding = DataBindingUtil.inflate<ConstraintContentBinding>(
                    LayoutInflater.from(context),R.layout.layout_match_pair_undragable_card_view,parent,false)
            // The plain card holder also receives the drag listener, so pressing its content area
            // can start a drag too.
            holder = PairViewHolder(binding,listener)
        }
        return holder
    }
}
