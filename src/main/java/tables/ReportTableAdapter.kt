package tables

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain report table: the flat list holds the column names first, then the row cells, so the
 * first columnCount entries are drawn bold as the header row.
 */
class ReportTableAdapter(
    private val context: Context,
    private val columnCount: Int
) : RecyclerView.Adapter<ReportTableAdapter.CellHolder>() {

    private val gridData = ArrayList<String>()

    fun setGridData(data: List<String>) {
        gridData.clear()
        gridData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gridData.size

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
        holder.textView.text = gridData[position]
        holder.textView.setTypeface(null, if (position < columnCount) Typeface.BOLD else Typeface.NORMAL)
    }

    class CellHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
