/*
 * Supplies a grid layout manager for the reports screens that turns off vertical scrolling.
 */
package ma.dista.activities.reports;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that never scrolls vertically.
 */
public class MyGrid extends GridLayoutManager {
    public MyGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false keeps RecyclerView from handling vertical drags and flings for this layout.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
