/*
 * Declares a table of named int constants, one per drawable name, with no methods or instance
 * state. Each value is a literal, so every field is a compile-time constant that javac copies into
 * any class that reads it. Values rise strictly in declaration order and no two are equal. Runs of
 * consecutive values are broken by gaps that no name here claims.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the compiler
 * supplies a public no-argument one, but an instance would carry nothing because every member is
 * static.
 */
public final class R$drawable {
    /**
     * Because each field is static final with a literal initializer, a caller compiled against
     * this class holds the number itself rather than a field read. Changing a value here does not
     * reach such a caller until it is recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The _000 and _015 suffixed names sit on adjacent values, 2131230732 and 2131230733, like the
     * radio pair below at 2131230738 and 2131230739. Alphabetical order and numeric order agree
     * throughout this block, so inserting a name mid-run would shift every later value by one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The switch pair uses five-digit suffixes, 00001 and 00012, yet still takes two adjacent
     * values, 2131230740 and 2131230741. The suffix digits play no part in the numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    /**
     * Dark and light variants sort as adjacent pairs, dark first and light one higher. 2131230767
     * and 2131230768 are one example, and the same holds at 2131230773 and 2131230774 and at
     * 2131230777 and 2131230778.
     */
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    /**
     * The scrubber and seekbar names continue the same unbroken run. For example, 2131230786
     * through 2131230793 cover eight names with no value skipped.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    /**
     * The text select handle names come in left, middle and right groups, each with a dark value
     * followed by a light one. They fill 2131230801 through 2131230806.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * This name ends the first unbroken run at 2131230812. The next value, 2131230818, is six
     * higher, and nothing in this class names the five values between. Code therefore cannot find
     * a neighbor by adding one to an id.
     */
    public static final int abc_vector_test = 2131230812;
    public static final int avd_hide_password = 2131230818;
    public static final int avd_show_password = 2131230819;

    /**
     * The four checkbox names take 2131230827 through 2131230830. The radio names resume at
     * 2131230837, leaving a gap of seven between the groups.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230827;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230828;
    public static final int btn_checkbox_unchecked_mtrl = 2131230829;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230830;
    public static final int btn_radio_off_mtrl = 2131230837;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230838;
    public static final int btn_radio_on_mtrl = 2131230839;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230840;
    /**
     * The design names hold a five-value run, 2131230886 through 2131230890. It starts 46 above
     * the last radio value, 2131230840.
     */
    public static final int design_fab_background = 2131230886;
    public static final int design_ic_visibility = 2131230887;
    public static final int design_ic_visibility_off = 2131230888;
    public static final int design_password_eye = 2131230889;
    public static final int design_snackbar_background = 2131230890;

    /**
     * Unlike the earlier blocks, these icon names are not contiguous. 2131230932 is followed by
     * 2131230949, a gap of 17, and then by 2131230959, a gap of 10. Only the four chip and
     * checked-circle entries run unbroken, 2131230959 through 2131230962.
     */
    public static final int ic_clock_black_24dp = 2131230932;
    public static final int ic_keyboard_black_24dp = 2131230949;
    public static final int ic_mtrl_checked_circle = 2131230959;
    public static final int ic_mtrl_chip_checked_black = 2131230960;
    public static final int ic_mtrl_chip_checked_circle = 2131230961;
    public static final int ic_mtrl_chip_close_circle = 2131230962;
    /**
     * The material names form a ten-value run, 2131231069 through 2131231078. It starts 107 above
     * the last icon value, so these fields share no arithmetic relation with the names above them.
     */
    public static final int material_cursor_drawable = 2131231069;
    public static final int material_ic_calendar_black_24dp = 2131231070;
    public static final int material_ic_clear_black_24dp = 2131231071;
    public static final int material_ic_edit_black_24dp = 2131231072;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231073;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231074;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231075;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231076;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231077;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231078;
    /**
     * The mtrl names continue unbroken from 2131231091 to 2131231100. The next name below sits at
     * 2131231102, so 2131231101 is the one value in that stretch left unnamed here.
     */
    public static final int mtrl_dialog_background = 2131231091;
    public static final int mtrl_dropdown_arrow = 2131231092;
    public static final int mtrl_ic_arrow_drop_down = 2131231093;
    public static final int mtrl_ic_arrow_drop_up = 2131231094;
    public static final int mtrl_ic_cancel = 2131231095;
    public static final int mtrl_ic_error = 2131231096;
    public static final int mtrl_navigation_bar_item_background = 2131231097;
    public static final int mtrl_popupmenu_background = 2131231098;
    public static final int mtrl_popupmenu_background_dark = 2131231099;
    public static final int mtrl_tabs_default_indicator = 2131231100;
    public static final int navigation_empty_icon = 2131231102;
    /**
     * The notification names extend the run that starts at navigation_empty_icon, climbing by one
     * each line to 2131231114 at notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231103;
    public static final int notification_bg = 2131231104;
    public static final int notification_bg_low = 2131231105;
    public static final int notification_bg_low_normal = 2131231106;
    public static final int notification_bg_low_pressed = 2131231107;
    public static final int notification_bg_normal = 2131231108;
    public static final int notification_bg_normal_pressed = 2131231109;
    public static final int notification_icon_background = 2131231110;
    public static final int notification_template_icon_bg = 2131231111;
    public static final int notification_template_icon_low_bg = 2131231112;
    public static final int notification_tile_bg = 2131231113;
    public static final int notify_panel_notification_icon_bg = 2131231114;
    /**
     * The last three names jump 66 past 2131231114 to 2131231180, 2131231181 and 2131231182. The
     * final value, 2131231182, is the highest in the class, and the smallest is 2131230727 on the
     * first field.
     */
    public static final int test_custom_background = 2131231180;
    public static final int tooltip_frame_dark = 2131231181;
    public static final int tooltip_frame_light = 2131231182;
}
