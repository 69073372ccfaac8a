package app.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dataRepository.backend.coreAPI.configurations.viewConfig.interfaces.LayoutManager

/**
 * Builds a RecyclerView layout manager from the class name given in the view config. Grid and
 * staggered grid names get those managers; any other name gives a LinearLayoutManager. A missing
 * or non-positive span count counts as 1.
 */
object LayoutHelper {

    /** Orientation "HORIZONTAL" (any case) is horizontal; anything else is vertical. */
    @JvmStatic
    fun createLayoutManager(context: Context, layoutManager: String?, orientation: String?, spanCount: Int?): RecyclerView.LayoutManager {
        val orientationValue = if ("HORIZONTAL".equals(orientation, ignoreCase = true)) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        return createLayoutWithFlag(context, layoutManager, orientationValue, spanCount, false)
    }

    @JvmStatic
    fun createLayoutManager(context: Context, layoutManager: String?, orientation: Int, spanCount: Int?): RecyclerView.LayoutManager {
        return createLayoutWithFlag(context, layoutManager, orientation, spanCount, false)
    }

    /** Same as createLayoutManager, with reverseLayout passed to the manager. */
    @JvmStatic
    fun createLayoutWithFlag(context: Context, layoutManager: String?, orientation: Int, spanCount: Int?, reverseLayout: Boolean): RecyclerView.LayoutManager {
        val span = if (spanCount == null || spanCount < 1) 1 else spanCount
        return when (layoutManager) {
            LayoutManager.GRID -> GridLayoutManager(context, span, orientation, reverseLayout)
            LayoutManager.STAGGERED_GRID -> StaggeredGridLayoutManager(span, orientation).also { it.reverseLayout = reverseLayout }
            else -> LinearLayoutManager(context, orientation, reverseLayout)
        }
    }

    @JvmStatic
    fun isGridLayout(layoutManager: String?): Boolean = LayoutManager.GRID == layoutManager
}
