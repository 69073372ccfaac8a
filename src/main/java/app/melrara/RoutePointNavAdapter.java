/*
 * Shows route navigation groups as expandable rows whose children are trips, labelling each trip
 * with the names of its booked pickup and drop points. Names are looked up in the route point list
 * given to the constructor, and the MelraRaListener set through setListener is handed to every
 * child row's binding for its actions.
 */
package app.melrara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.beans.NavChildBean;
import dataRepository.beans.NavParentBean;

import java.util.List;

import ma.dista.R;

import app.databinding.TripItemBindingBase;
import app.databinding.NavParentBinding;

import views.expandableRecyclerAdapter.ChildViewHolder;
import views.expandableRecyclerAdapter.ExpandableRecyclerAdapter;
import views.expandableRecyclerAdapter.ParentViewHolder;

public final class RoutePointNavAdapter extends ExpandableRecyclerAdapter<NavParentBean, NavChildBean, RoutePointNavAdapter.NavParentViewHolder, RoutePointNavAdapter.NavChildViewHolder> {
    private List<RoutePointData> routePoints;
    private LayoutInflater inflater;

    private MelraRaListener listener;

    public RoutePointNavAdapter(Context context, List<NavParentBean> parents, List<RoutePointData> routePoints) {
        super(parents);
        // Kept by reference, so later changes to this list affect the names shown on rows bound
        // afterwards.
        this.routePoints = routePoints;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Linear search that compares ids with Long.equals, so boxed ids match by value; with points 5
     * and 7, looking up 7 returns that point's name and looking up 9 returns the literal text NaN.
     */
    private String findRoutePointName(Long routePointId) {
        for (RoutePointData routePointData : this.routePoints) {
            if (routePointData.getRoutePointId().equals(routePointId)) {
                return routePointData.getRoutePointName();
            }
        }
        return "NaN";
    }

    @Override
    public void onBindChildViewHolder(NavChildViewHolder childViewHolder, int parentPosition, final int childPosition, NavChildBean child) {
        childViewHolder.bind(child.getTripData());
    }

    @Override
    public void onBindParentViewHolder(NavParentViewHolder parentViewHolder, int parentPosition, NavParentBean parent) {
        parentViewHolder.bind(parent);
    }

    @Override
    public NavChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return new NavChildViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_info_drawer_content_child, viewGroup, false));
    }

    @Override
    public NavParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        return new NavParentViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_info_drawer_content_parent, viewGroup, false));
    }

    /**
     * The listener is read at bind time, so rows bound before this call keep a null listener until
     * they are rebound.
     */
    public void setListener(MelraRaListener listener) {
        this.listener = listener;
    }

    class NavParentViewHolder extends ParentViewHolder {
        private final NavParentBinding binding;

        NavParentViewHolder(NavParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NavParentBean groupData) {
            binding.setNavParent(groupData);
            // executePendingBindings applies the bean at once instead of on the next frame, so the
            // row shows the right data when RecyclerView lays it out.
            binding.executePendingBindings();
        }

        /**
         * Left empty without calling super, so parent rows skip the base holder's handling of the
         * expanded state.
         */
        public void setExpanded(boolean expanded) {

        }
    }

    class NavChildViewHolder extends ChildViewHolder {
        private TripItemBindingBase binding;

        NavChildViewHolder(TripItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TripData trip) {
            binding.setTripData(trip);
            binding.setActionListener(listener);

            binding.tvPickupPoint.setText(findRoutePointName(trip.getBookedBoardPointId()));
            binding.tvDroppPoint.setText(findRoutePointName(trip.getBookedDeboardPointId()));

            binding.executePendingBindings();
        }
    }
}
