package adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Type-ahead suggestions for a place search box. Each typed text is looked up with the platform
 * Geocoder (inside the bounds when given, within the filter's country when set); every suggestion
 * carries its address line, which is also the id handed to the places client for the details.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private static final int MAX_RESULTS = 5;

    private final GeoDataClient geoDataClient;
    private final LatLngBounds bounds;
    private final AutocompleteFilter placeFilter;
    private List<AutocompletePrediction> resultList = new ArrayList<>();

    public PlaceAutocompleteAdapter(Context context, GeoDataClient geoDataClient, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, android.R.layout.simple_expandable_list_item_1, android.R.id.text1);
        this.geoDataClient = geoDataClient;
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView textView = row.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getFullText(null));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<AutocompletePrediction> predictions = constraint == null || constraint.length() == 0
                        ? new ArrayList<>() : lookUp(constraint.toString());
                results.values = predictions;
                results.count = predictions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                resultList = results != null && results.values != null
                        ? (List<AutocompletePrediction>) results.values : new ArrayList<>();
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof AutocompletePrediction
                        ? ((AutocompletePrediction) resultValue).getFullText(null) : super.convertResultToString(resultValue);
            }
        };
    }

    /** Runs on the filter's worker thread. */
    private List<AutocompletePrediction> lookUp(String query) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!Geocoder.isPresent()) return predictions;
        Geocoder geocoder = new Geocoder(getContext());
        List<Address> addresses;
        try {
            if (bounds != null) {
                addresses = geocoder.getFromLocationName(query, MAX_RESULTS,
                        bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude);
            } else {
                addresses = geocoder.getFromLocationName(query, MAX_RESULTS);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return predictions;
        }
        if (addresses == null) return predictions;
        String country = placeFilter != null ? placeFilter.getCountry() : null;
        for (Address address : addresses) {
            if (country != null && !country.equalsIgnoreCase(address.getCountryCode())) continue;
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
            if (line != null) predictions.add(new AddressPrediction(line));
        }
        return predictions;
    }

    private static final class AddressPrediction implements AutocompletePrediction {
        private final String addressLine;

        AddressPrediction(String addressLine) {
            this.addressLine = addressLine;
        }

        @Override
        public String getPlaceId() {
            return addressLine;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return addressLine;
        }
    }
}
