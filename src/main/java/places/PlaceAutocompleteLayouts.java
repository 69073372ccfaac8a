/*
 * Republishes the R.layout ids of the place autocomplete fragment, prediction row,
 * powered-by-Google row and progress view as fields named like their resources.
 */
package places;

import ma.dista.R;

/**
 * Layout resource ids for the place autocomplete views.
 */
public final class PlaceAutocompleteLayouts {
    public static final int place_autocomplete_fragment = R.layout.place_autocomplete_fragment;
    public static final int place_autocomplete_item_powered_by_google = R.layout.place_autocomplete_item_powered_by_google;
    public static final int place_autocomplete_item_prediction = R.layout.place_autocomplete_item_prediction;
    public static final int place_autocomplete_progress = R.layout.place_autocomplete_progress;
}
