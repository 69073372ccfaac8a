/*
 * Renders job filter groups as expandable rows whose children are selectable filter items, with
 * every name looked up through BaseApplication before display. Tapping a child flips its selected
 * flag, rebinds every row so the new color shows, and reports the item to the expand callback.
 * Expanding a group collapses the others so one group stays open, and both expanding and
 * collapsing report the group to the filter callback. None of these callbacks fire until
 * setListeners supplies the activities, and setListeners is also where the adapter registers
 * itself for expand and collapse events.
 */
package app.jobfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.jobFilterActivity.JobFilterActivity;

import app.databinding.ItemHeaderBinding;
import app.databinding.ListItemBinding;

import app.helpers.AndroidHelpers;

import utils.BaseApplication;

import views.expandableRecyclerAdapter.ChildViewHolder;
import views.expandableRecyclerAdapter.ExpandableRecyclerAdapter;
import views.expandableRecyclerAdapter.ParentViewHolder;

public class JobFilterAdapter extends ExpandableRecyclerAdapter<JobFilterParent, JobFilterItem,
        JobFilterAdapter.JobFilterParentViewHolder,
        JobFilterAdapter.JobFilterChildViewHolder> implements ExpandableRecyclerAdapter.ExpandCollapseListener {
    private final LayoutInflater inflater;
    /**
     * Passed unchanged as the last argument of AndroidHelpers.loadTintedImage for every child row.
     */
    private String filterText;
    /**
     * Receives group events from onParentExpanded and onParentCollapsed; null until setListeners
     * is called.
     */
    private JobFilterActivity filterListener;
    /**
     * Receives child selections; while it is null, taps on child rows change nothing, not even the
     * selected flag.
     */
    private JobFilterActivity expandListener;

    public JobFilterAdapter(Context context, List<JobFilterParent> list, String filterText) {
        super(list);
        inflater = LayoutInflater.from(context);
        this.filterText = filterText;
    }

    /**
     * The selected flag lives on the JobFilterItem itself, so it survives rebinding, and
     * notifyDataSetChanged makes bind repaint the row before the listener hears about the new
     * state.
     */
    private void onChildClicked(JobFilterItem childItem, int parentPosition, int childPosition, View view) {
        if (expandListener != null) {
            childItem.setSelected(! childItem.isSelected());  // TOGGLE SWITCH
            notifyDataSetChanged();
            expandListener.onFilterItemSelected(parentPosition, childPosition, childItem);
        }
    }

    @Override
    public void onBindChildViewHolder(JobFilterChildViewHolder holder,
                                      final int parentPosition, final int childPosition, final JobFilterItem childItem) {
        holder.bind(childItem);

        // The lambda captures the positions of this bind; the notifyDataSetChanged after each tap
        // rebinds the rows, so the captured positions are refreshed.
        holder.binding.container.setOnClickListener(v -> onChildClicked(childItem, parentPosition, childPosition, v));
    }

    @Override
    public void onBindParentViewHolder(JobFilterParentViewHolder holder,
                                       int parentPosition, JobFilterParent parent) {
        holder.bind(parent);
    }

    @Override
    public JobFilterChildViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, int viewType) {
        ItemHeaderBinding childItemBinding = DataBindingUtil.
                inflate(inflater, R.layout.item_job_filter, parentViewGroup, false);
        return new JobFilterChildViewHolder(childItemBinding);
    }

    @Override
    public JobFilterParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        ListItemBinding parentItemBinding = DataBindingUtil.
                inflate(inflater, R.layout.item_jobfilter_parent, parentViewGroup, false);
        return new JobFilterParentViewHolder(parentItemBinding);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public JobFilterAdapter setListeners(JobFilterActivity filterCallback, JobFilterActivity expandCallback) {
        filterListener = filterCallback;
        expandListener = expandCallback;

        setExpandCollapseListener(this);
        return this;
    }

    @Override
    public void onParentCollapsed(int parentPosition) {
        // A collapse is reported the same way as an expand, so the listener hears about whichever
        // group just changed state.
        JobFilterParent element = getParentList().get(parentPosition);
        if (filterListener != null) filterListener.onFilterGroupSelected(parentPosition, element);
    }

    @Override
    public void onParentExpanded(int parentPosition) {
        // Collapsing every group before re-expanding the tapped one keeps at most one group open
        // at a time.
        collapseAllParents();
        expandParent(parentPosition);

        JobFilterParent element = getParentList().get(parentPosition);
        if (filterListener != null) filterListener.onFilterGroupSelected(parentPosition, element);
    }

    public class JobFilterParentViewHolder extends ParentViewHolder {

        private final ListItemBinding binding;

        JobFilterParentViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("DefaultLocale")
        void bind(JobFilterParent parentItem) {
            binding.setItem(parentItem);

            // The looked-up title is upper-cased; the DefaultLocale suppression covers calling
            // toUpperCase without a Locale.
            binding.titleText.setText(BaseApplication.getLanguageValueFromKey(parentItem.getName()).toUpperCase());
            binding.container.setBackgroundColor(Color.WHITE);

            binding.executePendingBindings();
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            if (expanded) {
                binding.closeIcon.setRotation(90.0f);
            } else {
                binding.closeIcon.setRotation(0.0f);
            }
        }

        /**
         * Both animations end at a 0-degree offset, and fillAfter holds that last frame, so the
         * icon settles on the rotation that setExpanded set; a true flag starts from a 90-degree
         * offset, a false flag from -90, pivoting on the icon's center over 200 ms.
         */
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);

            RotateAnimation rotateAnimation;
            if (expanded) {
                rotateAnimation = new RotateAnimation(90.0f,
                        0.0f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-90.0f,
                        0.0f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            binding.closeIcon.startAnimation(rotateAnimation);
        }
    }

    public class JobFilterChildViewHolder extends ChildViewHolder {

        private final ItemHeaderBinding binding;

        JobFilterChildViewHolder(ItemHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(JobFilterItem item) {
            binding.setViewModel(item);

            binding.title.setText(BaseApplication.getLanguageValueFromKey(item.getName()));
            // The color is set on every bind because a recycled row keeps the previous item's
            // color; selected items are green, others use the fixed hex color.
            binding.container.setBackgroundColor(item.isSelected() ? Color.GREEN : Color.parseColor("#F8F8FF"));
            AndroidHelpers.loadTintedImage(binding.icon, "", filterText);
            binding.executePendingBindings();
        }
    }
}
