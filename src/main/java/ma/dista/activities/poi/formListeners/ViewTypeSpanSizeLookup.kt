package ma.dista.activities.poi.formListeners

import androidx.recyclerview.widget.GridLayoutManager
import app.forms.CustomItemAdapter

class ViewTypeSpanSizeLookup internal constructor(private val adapter: CustomItemAdapter) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Items of view type 208 span two columns, which assumes the grid has at least two spans.
     */
    override fun getSpanSize(position: Int): Int {
        // Items of view type 208 take two spans, all others one
        return if (208 == adapter.getItemViewType(
                position
            )
        ) 2 else 1
    }
}
