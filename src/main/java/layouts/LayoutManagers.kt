package layouts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.layout.LayoutHelper

/**
 * Short names for the layout manager factory in [LayoutHelper].
 */
object LayoutManagers {
    @JvmStatic
    fun create(context: Context, layoutManager: String?, orientation: String?, spanCount: Int?): RecyclerView.LayoutManager =
        LayoutHelper.createLayoutManager(context, layoutManager, orientation, spanCount)

    @JvmStatic
    fun isGrid(layoutManager: String?): Boolean = LayoutHelper.isGridLayout(layoutManager)
}
