package app.resources.ids;

import ma.dista.R;

/**
 * The app's layout resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class LayoutIds
{
    private LayoutIds() {}

    public static final int activity_image_preview = R.layout.activity_image_preview;
    public static final int activity_nav_base = R.layout.activity_nav_base;
    public static final int activity_nav_base_bar = R.layout.activity_nav_base_bar;
    public static final int activity_no_location = R.layout.activity_no_location;
    public static final int activity_scanner_sample = R.layout.activity_scanner_sample;
    public static final int activity_signature_sample = R.layout.activity_signature_sample;
    public static final int activity_splash_dista = R.layout.activity_splash_dista;
    public static final int activity_update = R.layout.activity_update;
    public static final int activity_video_player = R.layout.activity_video_player;
    public static final int activity_zoomable_image = R.layout.activity_zoomable_image;
    public static final int agent_location_map_view = R.layout.agent_location_map_view;
    public static final int custom_widget_layout = R.layout.custom_widget_layout;
    public static final int item_chat_date_separator = R.layout.item_chat_date_separator;
    public static final int item_chat_incoming = R.layout.item_chat_incoming;
    public static final int item_chat_outgoing = R.layout.item_chat_outgoing;
    public static final int item_chat_recipent = R.layout.item_chat_recipent;
    public static final int item_file_selector = R.layout.item_file_selector;
    public static final int item_gcvh_text = R.layout.item_gcvh_text;
    public static final int item_gcvh_text_incoming = R.layout.item_gcvh_text_incoming;
    public static final int item_gcvh_text_outgoing = R.layout.item_gcvh_text_outgoing;
    public static final int item_nav_child = R.layout.item_nav_child;
    public static final int item_nav_child_vertical = R.layout.item_nav_child_vertical;
    public static final int item_nav_parent = R.layout.item_nav_parent;
    public static final int item_popup = R.layout.item_popup;
    public static final int item_possible_states = R.layout.item_possible_states;
    public static final int item_type_call_navigation = R.layout.item_type_call_navigation;
    public static final int item_type_image_label_info_horizontal = R.layout.item_type_image_label_info_horizontal;
    public static final int item_type_image_label_info_vertical = R.layout.item_type_image_label_info_vertical;
    public static final int item_type_image_view = R.layout.item_type_image_view;
    public static final int item_type_info_label_horizontal = R.layout.item_type_info_label_horizontal;
    public static final int item_type_label_info_horizontal = R.layout.item_type_label_info_horizontal;
    public static final int item_type_label_info_vertical = R.layout.item_type_label_info_vertical;
    public static final int item_type_list_view = R.layout.item_type_list_view;
    public static final int item_type_map_view = R.layout.item_type_map_view;
    public static final int item_type_repeatable_view = R.layout.item_type_repeatable_view;
    public static final int layout_card_view = R.layout.layout_card_view;
    public static final int layout_cardv2_view = R.layout.layout_cardv2_view;
    public static final int layout_job_ringer = R.layout.layout_job_ringer;
    public static final int layout_powered_by = R.layout.layout_powered_by;
    public static final int layout_progress_dialog = R.layout.layout_progress_dialog;
    public static final int layout_progress_needly_dialog = R.layout.layout_progress_needly_dialog;
}
