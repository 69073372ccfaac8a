package views.expandableRecyclerAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a parent row of an {@link ExpandableRecyclerAdapter}. A click on the row toggles
 * the parent open or closed.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ExpandableRecyclerAdapter<?, ?, ?, ?> expandableAdapter;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets the state without animation, for example when the row is bound.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Called after a click has changed the state; expanded is the state before the click.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View view) {
        int flatPosition = getAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        boolean wasExpanded = expanded;
        setExpanded(!wasExpanded);
        onExpansionToggled(wasExpanded);
        expandableAdapter.toggleFromViewHolder(flatPosition, !wasExpanded);
    }
}
