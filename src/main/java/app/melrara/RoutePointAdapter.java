/*
 * Feeds a RecyclerView with a trip's route points. updateRoutePoints sorts the incoming points by
 * sequence and keeps two lists: every point, used for waypoint lookups, and a display list without
 * WAYPOINT entries that ends in a null marker for the end-of-trip row. getItemViewType and
 * onCreateViewHolder turn that null into the end layout, and onBindViewHolder dispatches on
 * whichever binding was inflated. The query helpers read the display list without the marker. The
 * first point lacking an actual arrival time splits visited stops from pending ones.
 */
package app.melrara;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.GeoPoint;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.jobsAPI.enums.PointType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.dista.R;

import app.databinding.ItemRouteEndTripBinding;
import app.databinding.RoutePointBindingBase;

import holder.BaseViewHolder;

public class RoutePointAdapter extends RecyclerView.Adapter<RoutePointAdapter.RoutePointViewHolder> {

    /**
     * Handed to each end-of-trip row as its view model when the row binds; rows bound before
     * setListener keep the earlier value until they are rebound.
     */
    private MelraRaListener listener;
    /**
     * Display list: non-waypoint points in ascending sequence plus one trailing null end marker,
     * or empty when updateRoutePoints was last given null.
     */
    private List<RoutePointData> routePoints = new ArrayList<>();
    /**
     * Every point including waypoints, in ascending sequence; only buildWaypointCoordinates reads
     * it.
     */
    private List<RoutePointData> sortedPoints = new ArrayList<>();

    /**
     * Values returned by getItemViewType and checked in onCreateViewHolder; they must differ so
     * the end row gets its own layout.
     */
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_END = 1;

    /**
     * Orders points by ascending sequence; a null sequence on either point throws
     * NullPointerException during the sort.
     */
    private static int compareBySequence(RoutePointData point1, RoutePointData point2) {
        return point1.getSequence().compareTo(point2.getSequence());
    }

    /**
     * The caller's list is sorted in place, so its order changes too. Example: non-waypoint
     * sequences 3 and 1 plus a waypoint at 2 give sortedPoints 1,2,3 and routePoints 1,3,null, so
     * getItemCount is 3. A null argument leaves both lists empty with no end row.
     */
    public void updateRoutePoints(List<RoutePointData> points) {
        this.sortedPoints.clear();
        this.routePoints.clear();

        if (points != null) {
            Collections.sort(points, RoutePointAdapter::compareBySequence);
            sortedPoints.addAll(points);
            for (RoutePointData point : points) {
                if (point.getPointType() == PointType.WAYPOINT) {
                    continue;
                }
                routePoints.add(point);
            }
            // A trailing null entry stands for the end-of-trip row.
            routePoints.add(null);
        }
        // The whole list may change shape, so every row is redrawn rather than diffed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return routePoints.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing marker is null, so only the last position gets the end layout.
        return routePoints.get(position) == null ? VIEW_TYPE_END : VIEW_TYPE_ITEM;
    }

    /**
     * Returns the last point before the first one without an actual arrival time; arrivals after
     * that gap are ignored. Example: arrival times set, set, null, set return the second point.
     * Returns null when the list is empty or the first point is still pending.
     */
    public RoutePointData getLastArrivedPoint() {
        RoutePointData lastArrived = null;
        for (RoutePointData point : getRoutePointsWithoutEnd()) {
            if (point.getActualArrivalTime() == null) {
                break;
            }
            lastArrived = point;
        }
        return lastArrived;
    }

    /**
     * Returns the point right after the one getLastArrivedPoint finds, or null when every point
     * has arrived or the list is empty.
     */
    public RoutePointData getFirstPendingPoint() {
        for (RoutePointData point : getRoutePointsWithoutEnd()) {
            if (point.getActualArrivalTime() == null) {
                return point;
            }
        }
        return null;
    }

    /**
     * Returns a view over routePoints, not a copy, so it must not be used after the next
     * updateRoutePoints call changes the backing list. The empty check avoids subList(0, -1).
     */
    public List<RoutePointData> getRoutePointsWithoutEnd() {
        return routePoints.isEmpty() ?
                routePoints :
                routePoints.subList(0, routePoints.size() - 1);
    }

    /**
     * Waypoints are not in the display list, so a waypoint id returns null just like an unknown
     * id.
     */
    public Integer getSequenceById(Long id) {
        for (RoutePointData point : getRoutePointsWithoutEnd()) {
            // A null id never matches, but a point with a null id throws NullPointerException.
            if (point.getRoutePointId().equals(id)) {
                return point.getSequence();
            }
        }
        return null;
    }

    /**
     * Collects the waypoints that directly follow the given point as "latitude,longitude" pairs
     * joined by "|". Collection stops at the next non-waypoint. Example: a point at sequence 2,
     * waypoints at 3 and 4, then a non-waypoint at 5 give the pairs of 3 and 4 separated by one
     * "|". Returns null, never an empty string, when no waypoint follows.
     */
    public String buildWaypointCoordinates(RoutePointData point) {
        String waypointCoordinates = null;
        for (RoutePointData routePoint : sortedPoints) {
            // Skips everything up to and including the given point; the early break below is only
            // correct because sortedPoints is in ascending order.
            if (routePoint.getSequence() <= point.getSequence()) {
                continue;
            }
            if (routePoint.getPointType() == PointType.WAYPOINT) {
                GeoPoint location = routePoint.getLocation();
                if (waypointCoordinates == null) {
                    waypointCoordinates = "";
                }
                waypointCoordinates += location.getLatitude() +
                        "," + location.getLongitude() + "|";

            } else {
                break;
            }
        }
        // Drops the trailing "|" left by the last append.
        if (waypointCoordinates != null && !waypointCoordinates.isEmpty()){
            waypointCoordinates = waypointCoordinates.substring(0, waypointCoordinates.length() -1);
        }
        return waypointCoordinates;
    }

    @Override
    public void onBindViewHolder(@NonNull RoutePointViewHolder holder, int position) {
        RoutePointData routePoint = routePoints.get(position);

        // Checks the inflated binding class rather than the view type, so it follows whichever
        // layout onCreateViewHolder chose; routePoint is null for the end row.
        if (holder.binding instanceof ItemRouteEndTripBinding) {
            holder.bindEnd((ItemRouteEndTripBinding) holder.binding, routePoint);
        } else {
            holder.bindStandard((RoutePointBindingBase) holder.binding, routePoint);
        }
    }

    @NonNull
    @Override
    public RoutePointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_END) {
            return new RoutePointViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_route_end_trip,
                    parent,
                    false));
        }
        else {
            return new RoutePointViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_route,
                    parent,
                    false));
        }

    }

    public void setListener(MelraRaListener listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static, so bindEnd can read the adapter's current listener.
     */
    public class RoutePointViewHolder extends BaseViewHolder<RoutePointData> {

        /**
         * Kept as the general binding type because one holder class serves both layouts.
         */
        private final ViewDataBinding binding;

        public RoutePointViewHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bindStandard(RoutePointBindingBase itemBinding, RoutePointData point) {
            itemBinding.setRoutePointData(point);
            // Applies the new data immediately so a recycled row does not briefly show the
            // previous point.
            itemBinding.executePendingBindings();
        }
        public void bindEnd(ItemRouteEndTripBinding itemBinding, RoutePointData point) {
            itemBinding.setViewModel(listener);
            itemBinding.setRoutePoint(point);
            itemBinding.executePendingBindings();
        }
    }
}
