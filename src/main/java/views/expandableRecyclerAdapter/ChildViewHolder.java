package views.expandableRecyclerAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a child row of an {@link ExpandableRecyclerAdapter}.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
