package views.expandableRecyclerAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import views.expandableRecyclerAdapter.models.Parent;

/**
 * RecyclerView adapter over a list of parents, each shown as a row followed by its children while
 * it is expanded. Parents start in the state given by isInitiallyExpanded.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parentList;
    private final Map<P, Boolean> expandedStates = new IdentityHashMap<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parentList = parentList;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public List<P> getParentList() {
        return parentList;
    }

    public void setExpandCollapseListener(ExpandCollapseListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    public void expandParent(int parentPosition) {
        setExpandedState(parentPosition, true);
    }

    public void collapseParent(int parentPosition) {
        setExpandedState(parentPosition, false);
    }

    /**
     * Rebinds every row after the parents' data changed. Without preserveExpansionState every
     * parent goes back to its initial expansion.
     */
    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        if (!preserveExpansionState) {
            expandedStates.clear();
        }
        notifyDataSetChanged();
    }

    public void collapseAllParents() {
        for (int i = 0; i < parentList.size(); i++) {
            setExpandedState(i, false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            return onCreateParentViewHolder(viewGroup, viewType);
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        int[] position = toParentChild(flatPosition);
        P parent = parentList.get(position[0]);
        if (position[1] < 0) {
            PVH parentViewHolder = (PVH) holder;
            parentViewHolder.expandableAdapter = this;
            parentViewHolder.setExpanded(isExpanded(parent));
            onBindParentViewHolder(parentViewHolder, position[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, position[0], position[1], childrenOf(parent).get(position[1]));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (P parent : parentList) {
            count += 1 + (isExpanded(parent) ? childrenOf(parent).size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return toParentChild(flatPosition)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Applies a toggle made by a click on a parent row and tells the listener.
     */
    void toggleFromViewHolder(int flatPosition, boolean expand) {
        int parentPosition = toParentChild(flatPosition)[0];
        setExpandedState(parentPosition, expand);
        if (expandCollapseListener != null) {
            if (expand) {
                expandCollapseListener.onParentExpanded(parentPosition);
            } else {
                expandCollapseListener.onParentCollapsed(parentPosition);
            }
        }
    }

    private void setExpandedState(int parentPosition, boolean expand) {
        P parent = parentList.get(parentPosition);
        if (isExpanded(parent) == expand) {
            return;
        }
        int flatPosition = toFlatPosition(parentPosition);
        int childCount = childrenOf(parent).size();
        expandedStates.put(parent, expand);
        notifyItemChanged(flatPosition);
        if (childCount > 0) {
            if (expand) {
                notifyItemRangeInserted(flatPosition + 1, childCount);
            } else {
                notifyItemRangeRemoved(flatPosition + 1, childCount);
            }
        }
    }

    private boolean isExpanded(P parent) {
        Boolean expanded = expandedStates.get(parent);
        return expanded != null ? expanded : parent.isInitiallyExpanded();
    }

    private List<C> childrenOf(P parent) {
        List<C> children = parent.getChildList();
        return children != null ? children : Collections.<C>emptyList();
    }

    private int toFlatPosition(int parentPosition) {
        int flatPosition = 0;
        for (int i = 0; i < parentPosition; i++) {
            P parent = parentList.get(i);
            flatPosition += 1 + (isExpanded(parent) ? childrenOf(parent).size() : 0);
        }
        return flatPosition;
    }

    /**
     * Returns {parentPosition, childPosition}, with childPosition -1 for a parent row.
     */
    private int[] toParentChild(int flatPosition) {
        int remaining = flatPosition;
        for (int i = 0; i < parentList.size(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            P parent = parentList.get(i);
            int shownChildren = isExpanded(parent) ? childrenOf(parent).size() : 0;
            if (remaining < shownChildren) {
                return new int[]{i, remaining};
            }
            remaining -= shownChildren;
        }
        throw new IndexOutOfBoundsException("No item at position " + flatPosition);
    }

    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }
}
