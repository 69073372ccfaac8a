/*
 * Re-exposes raw resource ids from R.raw as constants under this class, so callers can reference
 * them without importing R; although the class name suggests strings, every field points to a raw
 * resource, not a string resource.
 */
package app.res;

import ma.dista.R;

public final class StringRes2 {

    /**
     * Fields prefixed amu_ name raw resources grouped by that prefix; each constant holds the same
     * id as the R.raw field it copies, so renaming or removing the resource breaks compilation
     * here.
     */
    public static final int amu_ballon_gx_prefix = R.raw.amu_ballon_gx_prefix;

    public static final int amu_basic_folder = R.raw.amu_basic_folder;

    public static final int amu_basic_placemark = R.raw.amu_basic_placemark;

    public static final int amu_cdata = R.raw.amu_cdata;

    public static final int amu_default_balloon = R.raw.amu_default_balloon;

    public static final int amu_document_nest = R.raw.amu_document_nest;

    public static final int amu_draw_order_ground_overlay = R.raw.amu_draw_order_ground_overlay;

    public static final int amu_extended_data = R.raw.amu_extended_data;

    public static final int amu_ground_overlay = R.raw.amu_ground_overlay;

    public static final int amu_ground_overlay_color = R.raw.amu_ground_overlay_color;

    public static final int amu_inline_style = R.raw.amu_inline_style;

    public static final int amu_multigeometry_placemarks = R.raw.amu_multigeometry_placemarks;

    public static final int amu_multiple_placemarks = R.raw.amu_multiple_placemarks;

    public static final int amu_nested_folders = R.raw.amu_nested_folders;

    public static final int amu_nested_multigeometry = R.raw.amu_nested_multigeometry;

    public static final int amu_poly_style_boolean_alpha = R.raw.amu_poly_style_boolean_alpha;

    public static final int amu_poly_style_boolean_numeric = R.raw.amu_poly_style_boolean_numeric;

    public static final int amu_unknwown_folder = R.raw.amu_unknwown_folder;

    public static final int amu_unsupported = R.raw.amu_unsupported;

    public static final int amu_visibility_ground_overlay = R.raw.amu_visibility_ground_overlay;

    /**
     * Two auth configuration raw resources: a single-account one and a variant suffixed prod.
     */
    public static final int auth_config_single_account = R.raw.auth_config_single_account;

    public static final int auth_config_single_account_prod = R.raw.auth_config_single_account_prod;

    public static final int dista_nudge = R.raw.dista_nudge;

    /**
     * errors is also a raw resource id, despite its plain name.
     */
    public static final int errors = R.raw.errors;

    public static final int dista_notification = R.raw.dista_notification;

    /**
     * The msal_ pair follows the same scheme: a default config and a ppe-suffixed one.
     */
    public static final int msal_default_config = R.raw.msal_default_config;

    public static final int msal_ppe_default_config = R.raw.msal_ppe_default_config;

    public static final int firebase_common_keep = R.raw.firebase_common_keep;

}
