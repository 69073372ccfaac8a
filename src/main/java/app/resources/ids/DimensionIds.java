/*
 * Holds integer resource ids as public static final int fields, one per name, for code that refers
 * to these resources by field. Every field is public and final, so any class can read it and none
 * can reassign it. Values rise with declaration order. Most fields are initialized in their
 * declarations and are compile-time constants, which are inlined at each use. The two viewfinder
 * fields are blank finals set in the static block, so they are not constants: they are read from
 * this class at run time, which first runs its initializer.
 */
package app.resources.ids;

/**
 * Final so it cannot be subclassed. It carries only these fields and has no instance state or
 * methods.
 */
public final class DimensionIds
{
    /** 2131427328 (0x7f0b0000) */
    public static final int abc_config_activityDefaultDur = 2131427328;
    /** 2131427329 (0x7f0b0001) */
    public static final int abc_config_activityShortDur = 2131427329;
    /** 2131427330 (0x7f0b0002) */
    public static final int app_bar_elevation_anim_duration = 2131427330;
    /** 2131427331 (0x7f0b0003) */
    public static final int bottom_sheet_slide_duration = 2131427331;
    /** 2131427332 (0x7f0b0004) */
    public static final int cancel_button_image_alpha = 2131427332;
    /** 2131427333 (0x7f0b0005) */
    public static final int config_tooltipAnimTime = 2131427333;
    /** 2131427334 (0x7f0b0006) */
    public static final int design_snackbar_text_max_lines = 2131427334;
    /** 2131427335 (0x7f0b0007) */
    public static final int design_tab_indicator_anim_duration_ms = 2131427335;
    /** 2131427337 (0x7f0b0009) */
    public static final int hide_password_duration = 2131427337;
    /** 2131427338 (0x7f0b000a) */
    public static final int m3_btn_anim_delay_ms = 2131427338;
    /** 2131427339 (0x7f0b000b) */
    public static final int m3_btn_anim_duration_ms = 2131427339;
    /** 2131427340 (0x7f0b000c) */
    public static final int m3_card_anim_delay_ms = 2131427340;
    /** 2131427341 (0x7f0b000d) */
    public static final int m3_card_anim_duration_ms = 2131427341;
    /** 2131427342 (0x7f0b000e) */
    public static final int m3_chip_anim_duration = 2131427342;
    /** 2131427343 (0x7f0b000f) */
    public static final int m3_sys_motion_duration_extra_long1 = 2131427343;
    /** 2131427344 (0x7f0b0010) */
    public static final int m3_sys_motion_duration_extra_long2 = 2131427344;
    /** 2131427345 (0x7f0b0011) */
    public static final int m3_sys_motion_duration_extra_long3 = 2131427345;
    /** 2131427346 (0x7f0b0012) */
    public static final int m3_sys_motion_duration_extra_long4 = 2131427346;
    /** 2131427347 (0x7f0b0013) */
    public static final int m3_sys_motion_duration_long1 = 2131427347;
    /** 2131427348 (0x7f0b0014) */
    public static final int m3_sys_motion_duration_long2 = 2131427348;
    /** 2131427349 (0x7f0b0015) */
    public static final int m3_sys_motion_duration_long3 = 2131427349;
    /** 2131427350 (0x7f0b0016) */
    public static final int m3_sys_motion_duration_long4 = 2131427350;
    /** 2131427351 (0x7f0b0017) */
    public static final int m3_sys_motion_duration_medium1 = 2131427351;
    /** 2131427352 (0x7f0b0018) */
    public static final int m3_sys_motion_duration_medium2 = 2131427352;
    /** 2131427353 (0x7f0b0019) */
    public static final int m3_sys_motion_duration_medium3 = 2131427353;
    /** 2131427354 (0x7f0b001a) */
    public static final int m3_sys_motion_duration_medium4 = 2131427354;
    /** 2131427355 (0x7f0b001b) */
    public static final int m3_sys_motion_duration_short1 = 2131427355;
    /** 2131427356 (0x7f0b001c) */
    public static final int m3_sys_motion_duration_short2 = 2131427356;
    /** 2131427357 (0x7f0b001d) */
    public static final int m3_sys_motion_duration_short3 = 2131427357;
    /** 2131427358 (0x7f0b001e) */
    public static final int m3_sys_motion_duration_short4 = 2131427358;
    /** 2131427359 (0x7f0b001f) */
    public static final int m3_sys_motion_path = 2131427359;
    /** 2131427360 (0x7f0b0020) */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131427360;
    /** 2131427361 (0x7f0b0021) */
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131427361;
    /** 2131427362 (0x7f0b0022) */
    public static final int m3_sys_shape_corner_full_corner_family = 2131427362;
    /** 2131427363 (0x7f0b0023) */
    public static final int m3_sys_shape_corner_large_corner_family = 2131427363;
    /** 2131427364 (0x7f0b0024) */
    public static final int m3_sys_shape_corner_medium_corner_family = 2131427364;
    /** 2131427365 (0x7f0b0025) */
    public static final int m3_sys_shape_corner_small_corner_family = 2131427365;
    /** 2131427366 (0x7f0b0026) */
    public static final int material_motion_duration_long_1 = 2131427366;
    /** 2131427367 (0x7f0b0027) */
    public static final int material_motion_duration_long_2 = 2131427367;
    /** 2131427368 (0x7f0b0028) */
    public static final int material_motion_duration_medium_1 = 2131427368;
    /** 2131427369 (0x7f0b0029) */
    public static final int material_motion_duration_medium_2 = 2131427369;
    /** 2131427370 (0x7f0b002a) */
    public static final int material_motion_duration_short_1 = 2131427370;
    /** 2131427371 (0x7f0b002b) */
    public static final int material_motion_duration_short_2 = 2131427371;
    /** 2131427372 (0x7f0b002c) */
    public static final int material_motion_path = 2131427372;
    /** 2131427373 (0x7f0b002d) */
    public static final int mtrl_badge_max_character_count = 2131427373;
    /** 2131427374 (0x7f0b002e) */
    public static final int mtrl_btn_anim_delay_ms = 2131427374;
    /** 2131427375 (0x7f0b002f) */
    public static final int mtrl_btn_anim_duration_ms = 2131427375;
    /** 2131427376 (0x7f0b0030) */
    public static final int mtrl_calendar_header_orientation = 2131427376;
    /** 2131427377 (0x7f0b0031) */
    public static final int mtrl_calendar_selection_text_lines = 2131427377;
    /** 2131427378 (0x7f0b0032) */
    public static final int mtrl_calendar_year_selector_span = 2131427378;
    /** 2131427379 (0x7f0b0033) */
    public static final int mtrl_card_anim_delay_ms = 2131427379;
    /** 2131427380 (0x7f0b0034) */
    public static final int mtrl_card_anim_duration_ms = 2131427380;
    /** 2131427381 (0x7f0b0035) */
    public static final int mtrl_chip_anim_duration = 2131427381;
    /** 2131427382 (0x7f0b0036) */
    public static final int mtrl_switch_thumb_motion_duration = 2131427382;
    /** 2131427383 (0x7f0b0037) */
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131427383;
    /** 2131427384 (0x7f0b0038) */
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131427384;
    /** 2131427385 (0x7f0b0039) */
    public static final int mtrl_switch_thumb_pressed_duration = 2131427385;
    /** 2131427386 (0x7f0b003a) */
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131427386;
    /** 2131427387 (0x7f0b003b) */
    public static final int mtrl_switch_thumb_viewport_size = 2131427387;
    /** 2131427388 (0x7f0b003c) */
    public static final int mtrl_switch_track_viewport_height = 2131427388;
    /** 2131427389 (0x7f0b003d) */
    public static final int mtrl_switch_track_viewport_width = 2131427389;
    /** 2131427390 (0x7f0b003e) */
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427390;
    /** 2131427391 (0x7f0b003f) */
    public static final int mtrl_view_gone = 2131427391;
    /** 2131427392 (0x7f0b0040) */
    public static final int mtrl_view_invisible = 2131427392;
    /** 2131427393 (0x7f0b0041) */
    public static final int mtrl_view_visible = 2131427393;
    /** 2131427394 (0x7f0b0042) */
    public static final int show_password_duration = 2131427394;
    /** 2131427395 (0x7f0b0043) */
    public static final int status_bar_notification_info_maxnum = 2131427395;
    /** 2131427396 (0x7f0b0044) */
    public static final int viewfinder_border_length;
    /** 2131427397 (0x7f0b0045) */
    public static final int viewfinder_border_width;

    static {
        // Assigned here rather than at the declaration, so viewfinder_border_length is not a
        // constant expression and cannot serve as a switch case label. For example, a case label
        // of abc_config_activityDefaultDur compiles, but one of viewfinder_border_length does not.
        viewfinder_border_length = 2131427396;
        // Same rule as the field above. Each blank final must be assigned exactly once in this
        // block or compilation fails, and both assignments run once, when DimensionIds is first
        // initialized.
        viewfinder_border_width = 2131427397;
    }
}
