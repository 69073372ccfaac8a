/*
 * Feeds asset distance records into a RecyclerView, giving each row a vehicle type spinner whose
 * choice is written back into that row's record. The adapter keeps its own list, filled by
 * setItems and handed out by getItems, so the hosting activity reads the user's choices from the
 * same objects the rows edit. The travelRegister flag is set by the activity before the adapter is
 * attached and is applied in every bind.
 */
package ma.dista.bharatfinance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.assetAPI.models.AssetDistance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ma.dista.R;

import app.databinding.AssetDistanceSpinnerBinding;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class AssetDistanceAdapter extends RecyclerView.Adapter<AssetDistanceAdapter.AssetDistanceViewHolder> {

    private final List<AssetDistance> items;
    private final Context context;
    private boolean travelRegister;

    /**
     * Index 0, "Select", stands for no choice: it maps to a null vehicle type both when binding
     * and when the user picks it.
     */
    private final List<String> vehicleTypes = Arrays.asList("Select", "Own Bike", "with Others");

    AssetDistanceAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * Copies into the adapter's own list, so a null argument leaves the adapter empty.
     */
    public void setItems(List<AssetDistance> assetDistances) {
        this.items.clear();
        if (assetDistances != null) {
            this.items.addAll(assetDistances);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live internal list rather than a copy, which is how the activity sees spinner
     * edits.
     */
    public List<AssetDistance> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(AssetDistanceViewHolder holder, int position) {
        final AssetDistance distance = items.get(position);
        holder.bind(distance);

        ArrayAdapter<String> vehicleAdapter = new
                ArrayAdapter<>(context, android.R.layout.simple_spinner_item, vehicleTypes);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.binding.spinner.setAdapter(vehicleAdapter);
        String value = distance.getVehicleType();
        // The old listener is removed before setSelection, so on a recycled holder the listener
        // still tied to a previously bound row does not react to this row's selection.
        holder.binding.spinner.setOnItemSelectedListener(null);
        // Null or blank maps to 0; "Own Bike" maps to 1 and "with Others" to 2.
        int selectedPosition = AndroidHelpers.isNullOrBlankString(value) ? 0 : vehicleTypes.indexOf(value);
        holder.binding.spinner.setSelection(selectedPosition, true);
        holder.binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                             @Override
                                                             public void onItemSelected(AdapterView<?> adapterView, View view,
                                                                                        int i, long l) {
                                                                 AnalyticsLogger.logError("**** onItemSelected : " + i);
                                                                 // Picking "Select" stores null, which submitDetails
                                                                 // in the activity treats as a missing vehicle type.
                                                                 String value = i == 0 ? null : (String) adapterView.getItemAtPosition(i);
                                                                 distance.setVehicleType(value);

                                                                 items.set(position, distance);
                                                                 // Rebinding the row rebuilds the spinner from the
                                                                 // updated record.
                                                                 notifyItemChanged(position);
                                                             }

                                                             @Override
                                                             public void onNothingSelected(AdapterView<?> adapterView) {
                                                             }
                                                         }
        );
        // Each position animates only when it is beyond the highest one animated so far, so
        // scrolling back up does not replay it; setItems does not reset this counter.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public AssetDistanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssetDistanceSpinnerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_asset_distance, parent, false);

        return new AssetDistanceViewHolder(binding);
    }

    private int lastAnimatedPosition = -1;

    public AssetDistanceAdapter setTravelRegister(boolean travelRegister) {
        this.travelRegister = travelRegister;
        return this;
    }

    class AssetDistanceViewHolder extends RecyclerView.ViewHolder {
        private final AssetDistanceSpinnerBinding binding;

        AssetDistanceViewHolder(AssetDistanceSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AssetDistance assetDistance) {
            // The spinner's enabled and selected state come from the layout's binding variables;
            // executePendingBindings applies them right away, so the row is updated before the
            // spinner code in onBindViewHolder runs.
            binding.setEnabledFlag(false);
            binding.setSelectedFlag(travelRegister);
            binding.setAssetDistance(assetDistance);
            binding.executePendingBindings();
        }
    }
}
