/*
 * Binds one map cell of a RecyclerView list. It themes the cell, applies the item's view
 * configuration, works out a Coordinate for the bound record, and passes it with the map and image
 * views to the view model's showMapView. The coordinate comes from one of three places: the
 * configured field's stored value, the record's own value under that key, or else the job's
 * navigation coordinates or the asset's store location. A value may be JSON or a plain pair of
 * numbers separated by a comma.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.json.AppConstants;

import app.databinding2.MapLayoutBinding;

import app.helpers.AndroidHelpers;

public class CoordinateItemHolder<T> extends RecyclerView.ViewHolder {
    private final MapLayoutBinding binding;
    private final Context context;

    public CoordinateItemHolder(MapLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void bind(ItemInfo itemInfo,
                     T data,
                     JobEventViewModel viewModel) {

        // At most one of these is non-null, according to whether data is a JobInfo or an
        // AssetInfo; both are null for any other type.
        JobInfo jobInfo = data instanceof JobInfo ? (JobInfo) data : null;
        AssetInfo assetInfo = data instanceof AssetInfo ? (AssetInfo) data : null;


        binding.setTheme(viewModel);
        // Applies the pending theme binding now, so the theme is in place before the views are
        // configured below.
        binding.executePendingBindings();

        ViewConfigurator.applyViewProperties(binding.mapView, itemInfo.getLabel(), data, viewModel);
        // Holders are reused for other rows, so any click listener set by an earlier bind is
        // removed here.
        binding.mapView.setOnClickListener(null);

        ActionParams actionParams = itemInfo.getActionParams();

        String inputKey = actionParams == null ? null : actionParams.getInputKey();

        FieldInfo fieldInfo = AndroidHelpers.isNullOrBlankString(inputKey) ? null :
                viewModel.getFieldInfo(actionParams.getEntityName(), inputKey);
        String inputValue = fieldInfo == null ? null : fieldInfo.getInputValue();
        if (AndroidHelpers.isNullOrBlankString(inputValue)) {
            // A stored field value takes precedence; only when it is blank is the value read from
            // the bound record under the same key.
            inputValue = AndroidHelpers.getFieldValue(data, inputKey);
        }

        Coordinate coordinate = null;
        try {
            if (AndroidHelpers.isNullOrBlankString(inputValue)) {
                if (jobInfo != null) {
                    coordinate = jobInfo.getNavigationCoordinates();
                } else {
                    coordinate = assetInfo.getStoreLocation();
                }
            } else if (!inputKey.equals(inputValue)) {
                coordinate = AppConstants.gson.fromJson(inputValue, Coordinate.class);
            }
        } catch (JsonSyntaxException e) {
            try {
                // Regular expression to match a pair of floating point numbers separated by a comma
                String regex = "^(-?\\d+(\\.\\d+)?),\\s*(-?\\d+(\\.\\d+)?)$";
                Pattern pattern = Pattern.compile(regex);
                // Reached only when the value is not valid JSON; for "12.5, -3.25" the pattern
                // matches, split gives "12.5" and " -3.25", and Double.parseDouble ignores the
                // leading space.
                Matcher matcher = pattern.matcher(inputValue);
                if (matcher.matches()) {
                    String[] parts = inputValue.split(",");
                    coordinate = new Coordinate(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        viewModel.showMapView(binding.mapView, binding.imageView, coordinate);

    }
}
