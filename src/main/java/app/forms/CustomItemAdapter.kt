package app.forms

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReconciliationDetailsBindingBase
import app.databinding.ReconciliationJobItemBinding
import dataRepository.backend.jobsAPI.models.CustomItemList
import dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean
import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails
import ma.dista.R
import ma.dista.activities.poi.formListeners.CMSFormListener

/**
 * Reconciliation rows of the deposit form: a job row (type 208) followed by one row per cheque of
 * that job (type 209). Ticking a row marks it and reports it to the form listener.
 */
class CustomItemAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<CustomItemList>()
    private var listener: CMSFormListener? = null

    fun setListener(listener: CMSFormListener?): CustomItemAdapter {
        this.listener = listener
        return this
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(itemList: MutableList<CustomItemList>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 208) {
            JobViewHolder(DataBindingUtil.inflate(inflater, R.layout.form_custom_view, parent, false))
        } else {
            ChequeViewHolder(DataBindingUtil.inflate(inflater, R.layout.form_cheque_view, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position].item
        when (holder) {
            is JobViewHolder -> holder.bind(item as ReconciliationJobDetails)
            is ChequeViewHolder -> holder.bind(item as ReconciliationJobChildBean)
        }
    }

    inner class JobViewHolder(private val binding: ReconciliationDetailsBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(jobDetails: ReconciliationJobDetails) {
            binding.setJobDetails(jobDetails)
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = jobDetails.isChecked
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                jobDetails.isChecked = checked
                listener?.onJobDetailSelected(jobDetails)
            }
            binding.executePendingBindings()
        }
    }

    inner class ChequeViewHolder(private val binding: ReconciliationJobItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(child: ReconciliationJobChildBean) {
            binding.setItem(child)
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = child.isSelected
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                child.isSelected = checked
                listener?.onChildSelected(child)
            }
            binding.executePendingBindings()
        }
    }
}
