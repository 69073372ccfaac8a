package ui.report

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.JobEventViewModel
import ma.dista.activities.reports.models.ReportFieldInfo

/**
 * Grid of report cells, one TextView per ReportFieldInfo; header cells are drawn bold. The grid
 * itself (columnCount spans) is set by the caller's GridLayoutManager.
 */
class FieldTableAdapter(
    private val context: Context,
    private val viewModel: JobEventViewModel<*>?,
    private val columnCount: Int
) : RecyclerView.Adapter<FieldTableAdapter.CellHolder>() {

    private val items = ArrayList<ReportFieldInfo>()

    fun setItems(fieldInfos: List<ReportFieldInfo>) {
        items.clear()
        items.addAll(fieldInfos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.gravity = Gravity.CENTER_VERTICAL
        return CellHolder(textView)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val info = items[position]
        holder.textView.text = info.fieldData ?: ""
        holder.textView.setTypeface(null, if (info.isHeader) Typeface.BOLD else Typeface.NORMAL)
    }

    class CellHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
