/*
 * Fully qualified class names of RecyclerView layout managers, held as plain strings so this
 * interface compiles without importing those classes.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface LayoutManager {
	String CHIPS          = "com.beloo.widget.chipslayoutmanager.ChipsLayoutManager";
	String GRID           = "androidx.recyclerview.widget.GridLayoutManager";
	String LINEAR         = "androidx.recyclerview.widget.LinearLayoutManager";
	String STAGGERED_GRID = "androidx.recyclerview.widget.StaggeredGridLayoutManager";
}
