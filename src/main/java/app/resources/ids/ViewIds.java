package app.resources.ids;

import ma.dista.R;

/**
 * The app's view ids under the names the code uses; each one is the R entry of the same name.
 */
public final class ViewIds
{
    private ViewIds() {}

    public static final int appbar = R.id.appbar;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_clear = R.id.btn_clear;
    public static final int btn_dismiss = R.id.btn_dismiss;
    public static final int btn_next = R.id.btn_next;
    public static final int btn_submit = R.id.btn_submit;
    public static final int button_kind_failure = R.id.button_kind_failure;
    public static final int button_kind_success = R.id.button_kind_success;
    public static final int button_more = R.id.button_more;
    public static final int container = R.id.container;
    public static final int divider = R.id.divider;
    public static final int et_image_name = R.id.et_image_name;
    public static final int fl_container = R.id.fl_container;
    public static final int form_elements_container = R.id.form_elements_container;
    public static final int im_down_arrow = R.id.im_down_arrow;
    public static final int imageView = R.id.imageView;
    public static final int in_loader = R.id.in_loader;
    public static final int indicator = R.id.indicator;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_cust_branding_bg = R.id.iv_cust_branding_bg;
    public static final int iv_customer_call = R.id.iv_customer_call;
    public static final int iv_customer_navigate = R.id.iv_customer_navigate;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_navigate = R.id.iv_navigate;
    public static final int iv_play_button = R.id.iv_play_button;
    public static final int lin_lay_form_container = R.id.lin_lay_form_container;
    public static final int linear_no_job = R.id.linear_no_job;
    public static final int map = R.id.map;
    public static final int more_jobstate_layout = R.id.more_jobstate_layout;
    public static final int nav_view = R.id.nav_view;
    public static final int nested_scroll_view = R.id.nested_scroll_view;
    public static final int parent_layout = R.id.parent_layout;
    public static final int pb_loader = R.id.pb_loader;
    public static final int pieChartView = R.id.pieChartView;
    public static final int rel_lay_popup = R.id.rel_lay_popup;
    public static final int relative_video_player = R.id.relative_video_player;
    public static final int rl_container = R.id.rl_container;
    public static final int rv_actions = R.id.rv_actions;
    public static final int rv_custom_view = R.id.rv_custom_view;
    public static final int rv_data = R.id.rv_data;
    public static final int rv_items = R.id.rv_items;
    public static final int rv_list = R.id.rv_list;
    public static final int rv_nav_menus = R.id.rv_nav_menus;
    public static final int rv_section_buttons = R.id.rv_section_buttons;
    public static final int rv_state = R.id.rv_state;
    public static final int signature_pad = R.id.signature_pad;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int tiv_zoomable = R.id.tiv_zoomable;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_call_heading = R.id.tv_call_heading;
    public static final int tv_date_time = R.id.tv_date_time;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_grant_permission = R.id.tv_grant_permission;
    public static final int tv_heading = R.id.tv_heading;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_last_message = R.id.tv_last_message;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_msg_count = R.id.tv_msg_count;
    public static final int tv_msg_time = R.id.tv_msg_time;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_recipient_name = R.id.tv_recipient_name;
    public static final int tv_remark = R.id.tv_remark;
    public static final int tv_sign_here = R.id.tv_sign_here;
    public static final int tv_sub_heading = R.id.tv_sub_heading;
    public static final int tv_tap_anywhere = R.id.tv_tap_anywhere;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_toolbar_sub_title = R.id.tv_toolbar_sub_title;
    public static final int tv_toolbar_title = R.id.tv_toolbar_title;
    public static final int video_view = R.id.video_view;
}
