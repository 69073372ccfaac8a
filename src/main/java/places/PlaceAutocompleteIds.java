/*
 * Republishes the place autocomplete view ids from the app's generated R.id class as fields of the
 * places package, one field per widget, each named like its resource.
 */
package places;

import ma.dista.R;

/**
 * View ids of the place autocomplete widgets.
 */
public final class PlaceAutocompleteIds {
    /**
     * Each field must keep the same name as its R.id entry, so renaming a view id in the layouts
     * breaks compilation here until the matching line is renamed too.
     */
    public static final int place_autocomplete_clear_button = R.id.place_autocomplete_clear_button;
    public static final int place_autocomplete_powered_by_google = R.id.place_autocomplete_powered_by_google;
    public static final int place_autocomplete_prediction_primary_text = R.id.place_autocomplete_prediction_primary_text;
    public static final int place_autocomplete_prediction_secondary_text = R.id.place_autocomplete_prediction_secondary_text;
    public static final int place_autocomplete_progress = R.id.place_autocomplete_progress;
    public static final int place_autocomplete_search_button = R.id.place_autocomplete_search_button;
    public static final int place_autocomplete_search_input = R.id.place_autocomplete_search_input;
    public static final int place_autocomplete_separator = R.id.place_autocomplete_separator;
}
