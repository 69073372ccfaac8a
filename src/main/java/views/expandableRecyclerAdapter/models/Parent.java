package views.expandableRecyclerAdapter.models;

import java.util.List;

/**
 * An item of an expandable list that owns a list of child items.
 */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
