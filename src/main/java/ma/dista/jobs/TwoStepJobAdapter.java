/*
 * Drives an expandable list in which each JobItemState parent row opens onto ChildJobItem rows. A
 * static field holds the adapter most recently built by createInstance. Child rows use one of two
 * layouts, chosen at creation time from the package name. When a JobEventViewModel has been set,
 * it also gets each child's map and icon views plus a location to show. The parent rows rotate an
 * arrow icon and toggle their enabled state as they expand or collapse.
 */
package ma.dista.jobs;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import analytics.AnalyticsLogger;

import app.config.JobEventViewModel;
import app.databinding.ActionBinding;
import app.databinding.DistaChildBinding;
import app.databinding.ToggleBindingBase;
import app.helpers.AndroidHelpers;

import dataRepository.backend.jobsAPI.enums.JobState;

import java.util.List;

import jobitems.ChildJobItem;
import jobitems.JobItemState;

import ma.dista.R;

import views.expandableRecyclerAdapter.ChildViewHolder;
import views.expandableRecyclerAdapter.ExpandableRecyclerAdapter;
import views.expandableRecyclerAdapter.ParentViewHolder;

public class TwoStepJobAdapter extends ExpandableRecyclerAdapter<JobItemState, ChildJobItem, TwoStepJobAdapter.ParentJobHolder, ChildViewHolder> {

    /**
     * Each createInstance call replaces this value, and getInstance returns null until the first
     * call.
     */
    private static TwoStepJobAdapter instance;
    private Context context;
    private final LayoutInflater inflater;
    private JobEventViewModel mapCallback;
    /**
     * Sets the child title and distance text. The value "Get Outstanding" also decides whether the
     * wellness address text is hidden.
     */
    private String buttonLabel = "Get Outstanding";

    private TwoStepJobAdapter(Context context, List<JobItemState> parents) {
        super(parents);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an AppCompatActivity, and returns null if it
     * hits a context that is neither. Each unwrapped layer is stored back into the context field.
     * Its only use here is in a log line.
     */
    private AppCompatActivity findActivity() {
        while (!(context instanceof AppCompatActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
            } else {
                return null;
            }
        }
        return (AppCompatActivity) context;
    }

    public static TwoStepJobAdapter getInstance() {
        return instance;
    }

    public static TwoStepJobAdapter createInstance(Context context, List<JobItemState> parents) {
        instance = new TwoStepJobAdapter(context, parents);
        return instance;
    }

    /**
     * The holder's class was fixed by onCreateChildViewHolder, so any holder that is not a
     * WellnessChildHolder is treated as a DistaChildHolder.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, int groupPosition, ChildJobItem childObject) {

        if (holder instanceof WellnessChildHolder) {
            ((WellnessChildHolder) holder).bind(childObject);
        } else {
            ((DistaChildHolder) holder).bind(childObject);
        }

    }

    @Override
    public void onBindParentViewHolder(ParentJobHolder holder, int flatPosition, JobItemState parentObject) {
        holder.bind(parentObject);
    }

    @Override
    public ParentJobHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return new ParentJobHolder(DataBindingUtil.inflate(inflater, R.layout.item_two_step_parent, parentViewGroup, false));
    }




    /**
     * The new label only reaches child rows when they are next bound.
     */
    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    class WellnessChildHolder extends ChildViewHolder {

        private final ActionBinding binding;

        WellnessChildHolder(ActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Without mapCallback, the row gets its item and title but no view model and no map. A
         * child of type "pickup" shows the pickup location, and any other type shows the drop
         * location.
         */
        public void bind(ChildJobItem childObject) {
            binding.setMapItem(childObject);
            binding.setTitle(buttonLabel);
            if(mapCallback != null){
                binding.setViewModel(mapCallback);
                AnalyticsLogger.logVerboseWithTag("TwoStepJobAdapter", "bindData : activity : " + findActivity());
                mapCallback.showMapView(binding.map, binding.icon, childObject.getType().equals("pickup")?childObject.getJobInfo().getPickupLocation():childObject.getJobInfo().getDropLocation());
            }
            // Runs the binding at once, so a recycled row shows this item before the direct view
            // writes below. Those writes are not left to the binding.
            binding.executePendingBindings();
            binding.distanceText.setText(buttonLabel);
            // The address is hidden only when the label matches "Get Outstanding" (ignoring case)
            // and the job is STARTED. For example, the default label on a STARTED job hides it.
            binding.addressText.setVisibility(buttonLabel.equalsIgnoreCase("Get Outstanding") && childObject.getJobInfo().getJobState() == JobState.STARTED ? View.INVISIBLE: View.VISIBLE);

        }
    }

    class DistaChildHolder extends ChildViewHolder {

        private final DistaChildBinding binding;

        DistaChildHolder(DistaChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Differs from the wellness row for non-pickup children: these show the navigation
         * coordinates instead of the drop location.
         */
        public void bind(ChildJobItem childObject) {
            binding.setPlace(childObject);
            if(mapCallback != null){
                binding.setOwner(mapCallback);
                mapCallback.showMapView(binding.map, binding.icon, childObject.getType().equals("pickup")?childObject.getJobInfo().getPickupLocation():childObject.getJobInfo().getNavigationCoordinates());
            }
            binding.executePendingBindings();
        }
    }

    /**
     * Returns this, so it can be chained after createInstance.
     */
    public TwoStepJobAdapter setMapCallback(JobEventViewModel mapCallback) {
        this.mapCallback = mapCallback;
        return this;
    }



    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, int childViewType) {
        // If the package name contains "wellness", every child row uses the wellness layout;
        // otherwise every child row uses the other layout.
        if(AndroidHelpers.packageNameContains("wellness")) {
            return new WellnessChildHolder(DataBindingUtil.inflate(inflater,
                    R.layout.item_two_step_child, parentViewGroup, false));
        }
        else{
            return new DistaChildHolder(DataBindingUtil.inflate(inflater,
                    R.layout.item_two_step_child_dista, parentViewGroup, false));
        }
    }


    class ParentJobHolder extends ParentViewHolder {
        private final ToggleBindingBase binding;

        ParentJobHolder(ToggleBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A freshly bound parent row is always disabled. Only setExpanded turns it back on.
         */
        void bind(JobItemState jobItemState) {
            binding.setSettings(jobItemState);
            binding.setEnabled(false);
            binding.executePendingBindings();
        }

        /**
         * The rotation starts 90 or -90 degrees from the icon's set rotation and ends at zero
         * offset, pivoting on the icon's centre, over 200 ms. Fill-after holds the last frame once
         * it finishes.
         */
        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            Animation rotateAnimation;
            if (expanded) { /* Expanding */
                rotateAnimation = new RotateAnimation(90f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else { /* Collapsing */
                rotateAnimation = new RotateAnimation(-90f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            binding.firstIcon.startAnimation(rotateAnimation);
        }

        /**
         * Sets the arrow's resting angle (90 degrees when expanded, 0 when collapsed) and the
         * enabled state without any animation.
         */
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            binding.firstIcon.setRotation(expanded ? 90f : 0f);
            binding.setEnabled(expanded);
            binding.executePendingBindings();
        }

    }
}
