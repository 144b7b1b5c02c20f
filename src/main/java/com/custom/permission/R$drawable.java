/*
 * Maps drawable resource names to fixed int ids that code passes to Android resource lookups to
 * load images, selectors, shapes and animated drawables. Every member is a public static final
 * int, so the class has no behaviour or mutable state and works only as a lookup table. Most ids
 * are compile-time constants, so their values are copied into any class compiled against them.
 * Seven permission-icon ids are blank finals set in a static initializer, so callers read those
 * from this class when it runs. The names are listed in alphabetical order, and the ids rise with
 * them, with gaps between some neighbours.
 */
package com.custom.permission;

/**
 * The class is final and holds only static fields, so it cannot be subclassed to add ids. It is a
 * top-level class whose name contains '$', so other source must refer to it as R$drawable, for
 * example R$drawable.ic_back.
 */
public final class R$drawable {
    /**
     * Each field with an initializer is a constant expression. javac therefore puts the literal
     * into every caller and accepts the field as a switch case label. For example, a caller that
     * compares against abc_ab_share_pack_mtrl_alpha holds 2131230829 in its own bytecode. Changing
     * a value here has no effect on callers that are already compiled until they are recompiled
     * too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230829;
    public static final int abc_action_bar_item_background_material = 2131230830;
    public static final int abc_btn_borderless_material = 2131230831;
    public static final int abc_btn_check_material = 2131230832;
    public static final int abc_btn_check_material_anim = 2131230833;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230834;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230835;
    public static final int abc_btn_colored_material = 2131230836;
    public static final int abc_btn_default_mtrl_shape = 2131230837;
    public static final int abc_btn_radio_material = 2131230838;
    public static final int abc_btn_radio_material_anim = 2131230839;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230840;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230841;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230842;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230843;
    public static final int abc_cab_background_internal_bg = 2131230844;
    public static final int abc_cab_background_top_material = 2131230845;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230846;
    public static final int abc_control_background_material = 2131230847;
    public static final int abc_dialog_material_background = 2131230848;
    public static final int abc_edit_text_material = 2131230849;
    public static final int abc_ic_ab_back_material = 2131230850;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230851;
    public static final int abc_ic_clear_material = 2131230852;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230853;
    public static final int abc_ic_go_search_api_material = 2131230854;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230855;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230856;
    public static final int abc_ic_menu_overflow_material = 2131230857;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230858;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230859;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230860;
    public static final int abc_ic_search_api_material = 2131230861;
    public static final int abc_ic_voice_search_api_material = 2131230862;
    public static final int abc_item_background_holo_dark = 2131230863;
    public static final int abc_item_background_holo_light = 2131230864;
    public static final int abc_list_divider_material = 2131230865;
    public static final int abc_list_divider_mtrl_alpha = 2131230866;
    public static final int abc_list_focused_holo = 2131230867;
    public static final int abc_list_longpressed_holo = 2131230868;
    public static final int abc_list_pressed_holo_dark = 2131230869;
    public static final int abc_list_pressed_holo_light = 2131230870;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230871;
    public static final int abc_list_selector_background_transition_holo_light = 2131230872;
    public static final int abc_list_selector_disabled_holo_dark = 2131230873;
    public static final int abc_list_selector_disabled_holo_light = 2131230874;
    public static final int abc_list_selector_holo_dark = 2131230875;
    public static final int abc_list_selector_holo_light = 2131230876;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230877;
    public static final int abc_popup_background_mtrl_mult = 2131230878;
    public static final int abc_ratingbar_indicator_material = 2131230879;
    public static final int abc_ratingbar_material = 2131230880;
    public static final int abc_ratingbar_small_material = 2131230881;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230882;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230883;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230884;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230885;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230886;
    public static final int abc_seekbar_thumb_material = 2131230887;
    public static final int abc_seekbar_tick_mark_material = 2131230888;
    public static final int abc_seekbar_track_material = 2131230889;
    public static final int abc_spinner_mtrl_am_alpha = 2131230890;
    public static final int abc_spinner_textfield_background_material = 2131230891;
    public static final int abc_star_black_48dp = 2131230892;
    public static final int abc_star_half_black_48dp = 2131230893;
    public static final int abc_switch_thumb_material = 2131230894;
    public static final int abc_switch_track_mtrl_alpha = 2131230895;
    public static final int abc_tab_indicator_material = 2131230896;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230897;
    public static final int abc_text_cursor_material = 2131230898;
    public static final int abc_text_select_handle_left_mtrl = 2131230899;
    public static final int abc_text_select_handle_middle_mtrl = 2131230900;
    public static final int abc_text_select_handle_right_mtrl = 2131230901;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230902;
    public static final int abc_textfield_default_mtrl_alpha = 2131230903;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230904;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230905;
    public static final int abc_textfield_search_material = 2131230906;
    public static final int abc_vector_test = 2131230907;
    /**
     * The ids jump here from 2131230907 to 2131231026, and further gaps appear later. Neighbouring
     * entries need not differ by one, so no id may be worked out by adding to or subtracting from
     * another entry.
     */
    public static final int avd_hide_password = 2131231026;
    public static final int avd_show_password = 2131231027;
    public static final int bg_standard_button_green_pressed = 2131231039;
    public static final int bg_standard_button_green_unpressed = 2131231040;
    public static final int bg_standard_button_orange_pressed = 2131231041;
    public static final int bg_standard_button_orange_unpressed = 2131231042;
    public static final int btn_background = 2131231046;
    public static final int btn_checkbox_checked_mtrl = 2131231049;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231050;
    public static final int btn_checkbox_unchecked_mtrl = 2131231051;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231052;
    public static final int btn_radio_off_mtrl = 2131231055;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231056;
    public static final int btn_radio_on_mtrl = 2131231057;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231058;
    public static final int design_fab_background = 2131231081;
    public static final int design_ic_visibility = 2131231082;
    public static final int design_ic_visibility_off = 2131231083;
    public static final int design_password_eye = 2131231084;
    public static final int design_snackbar_background = 2131231085;
    public static final int framework_ui_dialog_bottom_bg = 2131231091;
    public static final int framework_ui_dialog_negative_button_bg = 2131231092;
    public static final int framework_ui_dialog_positive_blue_button_bg = 2131231093;
    public static final int framework_ui_dialog_positive_green_button_bg = 2131231094;
    public static final int framework_ui_dialog_positive_orange_button_bg = 2131231095;
    public static final int framework_ui_dialog_positive_red_button_bg = 2131231096;
    public static final int framework_ui_dialog_positive_yellow_button_bg = 2131231097;
    public static final int framework_ui_dialog_regular_bg = 2131231098;
    public static final int framework_ui_square_blue_check_box_selector = 2131231099;
    public static final int framework_ui_square_green_check_box_selector = 2131231100;
    public static final int ic_app_no_permission = 2131231221;
    public static final int ic_back = 2131231223;
    public static final int ic_clock_black_24dp = 2131231231;
    public static final int ic_framework_ui_dialog_close = 2131231256;
    public static final int ic_keyboard_black_24dp = 2131231270;
    /**
     * These seven fields are blank finals, with no initializer, so they are not constant
     * expressions. Callers read each one at run time with a field access instead of an inlined
     * literal, and none of them can be used as a switch case label. Each must be assigned exactly
     * once in the static block below, or the class does not compile.
     */
    public static final int ic_lack_accessibility_setting_permission;
    public static final int ic_lack_lock_screen_permission;
    public static final int ic_lack_notification_permission;
    public static final int ic_lack_overlay_permission;
    public static final int ic_lack_phone_permission;
    public static final int ic_lack_storage_permission;
    public static final int ic_lack_usage_access_permission;
    /**
     * Initialized constants resume here with 2131231283. The blank finals take 2131231271 to
     * 2131231277, which sits between ic_keyboard_black_24dp (2131231270) and this entry, so the
     * ascending order still holds across both kinds of field.
     */
    public static final int ic_mtrl_checked_circle = 2131231283;
    public static final int ic_mtrl_chip_checked_black = 2131231284;
    public static final int ic_mtrl_chip_checked_circle = 2131231285;
    public static final int ic_mtrl_chip_close_circle = 2131231286;
    public static final int ic_square_blue_check_box_checked = 2131231300;
    public static final int ic_square_check_box_unchecked = 2131231301;
    public static final int ic_square_green_check_box_checked = 2131231302;
    /**
     * Another gap in the ids, from 2131231302 to 2131231535. This shows again that the table lists
     * only the names it holds and leaves the numbers between them unused here.
     */
    public static final int material_cursor_drawable = 2131231535;
    public static final int material_ic_calendar_black_24dp = 2131231536;
    public static final int material_ic_clear_black_24dp = 2131231537;
    public static final int material_ic_edit_black_24dp = 2131231538;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231539;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231540;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231541;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231542;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231543;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231544;
    public static final int mtrl_dialog_background = 2131231641;
    public static final int mtrl_dropdown_arrow = 2131231642;
    public static final int mtrl_ic_arrow_drop_down = 2131231643;
    public static final int mtrl_ic_arrow_drop_up = 2131231644;
    public static final int mtrl_ic_cancel = 2131231645;
    public static final int mtrl_ic_error = 2131231646;
    public static final int mtrl_navigation_bar_item_background = 2131231647;
    public static final int mtrl_popupmenu_background = 2131231648;
    public static final int mtrl_popupmenu_background_dark = 2131231649;
    public static final int mtrl_tabs_default_indicator = 2131231650;
    public static final int navigation_empty_icon = 2131231651;
    public static final int notification_action_background = 2131231655;
    public static final int notification_bg = 2131231658;
    public static final int notification_bg_low = 2131231659;
    public static final int notification_bg_low_normal = 2131231660;
    public static final int notification_bg_low_pressed = 2131231661;
    public static final int notification_bg_normal = 2131231662;
    public static final int notification_bg_normal_pressed = 2131231663;
    public static final int notification_icon_background = 2131231665;
    public static final int notification_template_icon_bg = 2131231666;
    public static final int notification_template_icon_low_bg = 2131231667;
    public static final int notification_tile_bg = 2131231668;
    public static final int notify_panel_notification_icon_bg = 2131231671;
    public static final int permission_shape_wait_background = 2131231721;
    public static final int test_custom_background = 2131231741;
    public static final int tooltip_frame_dark = 2131231753;
    public static final int tooltip_frame_light = 2131231754;

    // Assigned here so these ids are not inlined as compile-time constants
    static {
        // The values run one after another from 2131231271, one per field, in the same
        // alphabetical order as the declarations. For example, ic_lack_overlay_permission is
        // fourth and receives 2131231274. A caller that switches on one of these ids must use an
        // if chain, because only the constant fields above can be case labels.
        ic_lack_accessibility_setting_permission = 2131231271;
        ic_lack_lock_screen_permission = 2131231272;
        ic_lack_notification_permission = 2131231273;
        ic_lack_overlay_permission = 2131231274;
        ic_lack_phone_permission = 2131231275;
        ic_lack_storage_permission = 2131231276;
        // This is the last assignment, and the block completes when the class first initializes.
        // Dropping a line here leaves one blank final unassigned, which is a compile error rather
        // than a silent zero. Adding a second assignment to any of these fields is also rejected.
        ic_lack_usage_access_permission = 2131231277;
    }

    /**
     * A public no-argument constructor. Every member is static, so an instance carries no data,
     * and callers reach the ids through the class name.
     */
    public R$drawable() {
    }
}
