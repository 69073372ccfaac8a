/*
 * Expandable RecyclerView adapter for a navigation list of sections (parents) and their items
 * (children), inflating each row with data binding. Both holders resolve names through
 * BaseApplication's language lookup and load icons tinted with the bean's colour or the adapter's
 * defaultColor. Expand and collapse callbacks arrive only after setListeners, which registers the
 * adapter as its own ExpandCollapseListener. From then on, expanding a section first collapses the
 * others, and section toggles and item taps are forwarded to the optional listeners.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.databinding.DataBindingUtil;

import dataRepository.beans.NavChildBean;
import dataRepository.beans.NavParentBean;

import java.util.List;

import app.resources.ids.LayoutIds;

import app.databinding2.ChildNavItemBinding;
import app.databinding2.NavParentItemBinding;

import app.helpers.AndroidHelpers;

import utils.BaseApplication;

import views.expandableRecyclerAdapter.ChildViewHolder;
import views.expandableRecyclerAdapter.ExpandableRecyclerAdapter;
import views.expandableRecyclerAdapter.ParentViewHolder;

public final class NavExpandableAdapter extends ExpandableRecyclerAdapter<NavParentBean, NavChildBean, NavExpandableAdapter.NavParentViewHolder, NavExpandableAdapter.NavChildViewHolder>
        implements ExpandableRecyclerAdapter.ExpandCollapseListener {

    private final LayoutInflater inflater;
    private ParentToggleListener parentListener;
    private ChildClickListener childListener;
    /**
     * Tint for icons whose bean has no colour at all; it is fixed at construction.
     */
    private final String defaultColor;

    public NavExpandableAdapter(Context context, List<NavParentBean> sectionList, String defaultColor) {
        super(sectionList);
        // The inflater is built once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.defaultColor = defaultColor;
    }

    @Override
    public NavParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        NavParentItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.item_nav_parent, viewGroup, false);
        return new NavParentViewHolder(binding);
    }

    @Override
    public NavChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        ChildNavItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.item_nav_child, viewGroup, false);
        return new NavChildViewHolder(binding);
    }

    @Override
    public void onBindParentViewHolder(NavParentViewHolder parentViewHolder, int parentPosition, NavParentBean section) {
        parentViewHolder.bind(section);
    }

    @Override
    public void onBindChildViewHolder(NavChildViewHolder childViewHolder, int parentPosition, int childPosition, NavChildBean item) {
        childViewHolder.bind(item);
        // The click listener is replaced on every bind, so it carries the positions and item of
        // the current binding and not the stale data of a recycled row.
        childViewHolder.binding.rootLayout.setOnClickListener(v -> dispatchChildClick(parentPosition, childPosition, item, v));
    }

    /**
     * Toggle callbacks arrive only after this call, because it also registers the adapter as the
     * expand/collapse listener. It returns this so the call can be chained. Either listener may be
     * null, and a null listener is skipped when events are dispatched.
     */
    public NavExpandableAdapter setListeners(ParentToggleListener parentListener, ChildClickListener childListener) {
        this.parentListener = parentListener;
        this.childListener = childListener;
        setExpandCollapseListener(this);
        return this;
    }

    /**
     * The listener gets the same onParentToggled call for expanding as for collapsing; nothing in
     * the call says which one happened.
     */
    @Override
    public void onParentExpanded(int parentPosition) {
        // Only one section stays open at a time.
        collapseAllParents();
        // Re-expands the tapped section after the blanket collapse, so it ends up the only open
        // one.
        expandParent(parentPosition);
        NavParentBean section = getParentList().get(parentPosition);
        if (parentListener != null) {
            parentListener.onParentToggled(parentPosition, section);
        }
    }

    @Override
    public void onParentCollapsed(int parentPosition) {
        NavParentBean section = getParentList().get(parentPosition);
        if (parentListener != null) {
            parentListener.onParentToggled(parentPosition, section);
        }
    }

    private void dispatchChildClick(int parentPosition, int childPosition, NavChildBean item, View view) {
        if (childListener != null) {
            childListener.onChildSelected(parentPosition, childPosition, item);
        }
    }

    public interface ParentToggleListener {
        void onParentToggled(int parentPosition, NavParentBean section);
    }

    public interface ChildClickListener {
        void onChildSelected(int parentPosition, int childPosition, NavChildBean item);
    }

    class NavParentViewHolder extends ParentViewHolder {
        private final NavParentItemBinding binding;

        NavParentViewHolder(NavParentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NavParentBean section) {
            binding.setNavParent(section);
            // The section name is a language key, and its translation is shown upper-cased in the
            // header.
            binding.nameText.setText(BaseApplication.getLanguageValueFromKey(section.getName()).toUpperCase());
            // An empty colour means no tint; a missing one falls back to the adapter default.
            String color = AndroidHelpers.isNotNull(section.getColor()) ? section.getColor().isEmpty() ? null : section.getColor() : defaultColor;
            AndroidHelpers.loadTintedImage(binding.iconImage, section.getIcon(), color);
            // Applies the bindings at once so the row is complete before RecyclerView measures it,
            // instead of on the next frame.
            binding.executePendingBindings();
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            RotateAnimation rotateAnimation;
            if (expanded) {
                rotateAnimation = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            binding.arrowIcon.startAnimation(rotateAnimation);
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            if (expanded) {
                binding.arrowIcon.setRotation(90f);
            } else {
                binding.arrowIcon.setRotation(0f);
            }
        }
    }

    class NavChildViewHolder extends ChildViewHolder {
        private final ChildNavItemBinding binding;

        NavChildViewHolder(ChildNavItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Items show their translated name unchanged, unlike section headers, which are
         * upper-cased. Their icons follow the same colour rule as section rows.
         */
        void bind(NavChildBean item) {
            binding.setNavChild(item);
            binding.tvName.setText(BaseApplication.getLanguageValueFromKey(item.getName()));
            String color = AndroidHelpers.isNotNull(item.getColor()) ? item.getColor().isEmpty() ? null : item.getColor() : defaultColor;
            AndroidHelpers.loadTintedImage(binding.icon, item.getIcon(), color);
            binding.executePendingBindings();
        }
    }
}
