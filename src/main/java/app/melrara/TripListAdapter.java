/*
 * Lists trips of one type and marks each row by booking state. setTrips replaces both the contents
 * and the trip type shared by all rows. bind then sets the binding variables and decides the
 * strike-through on the time text, the avatar icon and its visibility from that type, the trip's
 * status and its manual flag.
 */
package app.melrara;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.backend.jobsAPI.enums.BookingStatus;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import app.databinding.TripDetailsBinding;

import analytics.AnalyticsLogger;

import app.json.JsonUtils;

import holder.BaseViewHolder;

public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.TripViewHolder> {
    private static final String TAG = "cn.a";
    private List<TripData> trips = new ArrayList<>();
    private MelraRaListener listener;
    private Integer tripType;

    @Override
    public int getItemCount() {
        return trips.size();
    }


    /**
     * Copies the given trips into the adapter's own list, treating null as empty, so later changes
     * to the caller's list do not reach the adapter.
     */
    public void setTrips(ArrayList<TripData> trips, Integer tripType) {
        this.tripType = tripType;
        this.trips.clear();
        if (trips != null) {
            this.trips.addAll(trips);
        }
        this.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return (trips == null) || trips.isEmpty();
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        holder.bind(trips.get(position));
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TripDetailsBinding itemBinding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_drawer_content, parent, false);

        return new TripViewHolder(itemBinding);
    }

    public void setListener(MelraRaListener listener) {
        this.listener = listener;
    }


    public class TripViewHolder extends BaseViewHolder<TripData> {

        private TripDetailsBinding binding;

        public TripViewHolder(TripDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TripData trip) {

            AnalyticsLogger.logVerbose(TAG + "**bindData() customer: " + JsonUtils.serializer.toJson(trip));

            binding.setStatus(tripType);
            binding.setTrip(trip);
            binding.setProfile(listener);
            binding.executePendingBindings();

            BookingStatus status;
            status = trip.getBookingStatus();

            // Starts from the current flags with strike-through cleared and the avatar visible,
            // because recycled rows keep whatever the previous trip set.
            int flags = binding.timeText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
            // trip type 1001 shows the outgoing icon, any other type the incoming one
            int icon = tripType.equals(1001) ? R.drawable.ic_out_red : R.drawable.ic_in_green;
            int vis = View.VISIBLE;

            // A trip is crossed out when type 1001 is COMPLETED or type 1002 is ONGOING; manual
            // ones then get a reset icon, green for ONGOING and red otherwise. For example, type
            // 1002, ONGOING and manual gives strike-through with the green reset icon.
            if ((tripType.equals(1001) && (status == BookingStatus.COMPLETED))
                    || (tripType.equals(1002) && (status == BookingStatus.ONGOING))) {
                flags |= Paint.STRIKE_THRU_TEXT_FLAG;

                if (trip.isManual()) {
                    icon = (status == BookingStatus.ONGOING) ? R.drawable.ic_reset_green : R.drawable.ic_reset_red;
                } else {
                    // INVISIBLE rather than GONE keeps the avatar's space, so the row layout does
                    // not shift.
                    vis = View.INVISIBLE;
                }
            }

            binding.timeText.setPaintFlags(flags);
            binding.avatar.setImageResource(icon);
            binding.avatar.setVisibility(vis);
        }
    }
}
