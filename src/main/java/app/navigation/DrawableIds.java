/*
 * Holds a flat table of named int ids, one public static final field per name and no methods, so a
 * caller reads a field such as DrawableIds.ic_bike and gets a fixed number. Most fields carry
 * their value in the declaration and are compile-time constants, which the Java compiler copies
 * into the code that reads them. The rest are declared blank and set by the static initializer at
 * the end, so readers fetch those values from this class at run time. Nothing is written after
 * class initialization, and no call order is needed.
 */
package app.navigation;

/**
 * Declared final, so it cannot be subclassed. All members are static, so no instance is ever
 * needed to read an id. Values generally rise in declaration order, but many steps are larger than
 * one.
 */
public final class DrawableIds {
  /**
   * This is a constant variable. The compiler inlines 2131230727 into every class that reads it,
   * so a change here reaches only callers that are recompiled, and reading it never triggers
   * initialization of DrawableIds. The same holds for every field below that has its value in the
   * declaration.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=2131230727;

  public static final int abc_action_bar_item_background_material=2131230728;

  public static final int abc_btn_borderless_material=2131230729;

  public static final int abc_btn_check_material=2131230730;

  public static final int abc_btn_check_material_anim=2131230731;

  /**
   * These two entries are one apart: abc_btn_check_to_on_mtrl_000 is 2131230732 and the _015 entry
   * after it is 2131230733. The same pattern holds for the radio pair below at 2131230738 and
   * 2131230739.
   */
  public static final int abc_btn_check_to_on_mtrl_000=2131230732;

  public static final int abc_btn_check_to_on_mtrl_015=2131230733;

  public static final int abc_btn_colored_material=2131230734;

  public static final int abc_btn_default_mtrl_shape=2131230735;

  public static final int abc_btn_radio_material=2131230736;

  public static final int abc_btn_radio_material_anim=2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000=2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015=2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001=2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012=2131230741;

  public static final int abc_cab_background_internal_bg=2131230742;

  public static final int abc_cab_background_top_material=2131230743;

  public static final int abc_cab_background_top_mtrl_alpha=2131230744;

  public static final int abc_control_background_material=2131230745;

  public static final int abc_dialog_material_background=2131230746;

  public static final int abc_edit_text_material=2131230747;

  public static final int abc_ic_ab_back_material=2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp=2131230749;

  public static final int abc_ic_clear_material=2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230751;

  public static final int abc_ic_go_search_api_material=2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha=2131230754;

  public static final int abc_ic_menu_overflow_material=2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha=2131230758;

  public static final int abc_ic_search_api_material=2131230759;

  public static final int abc_ic_voice_search_api_material=2131230760;

  public static final int abc_item_background_holo_dark=2131230761;

  public static final int abc_item_background_holo_light=2131230762;

  public static final int abc_list_divider_material=2131230763;

  public static final int abc_list_divider_mtrl_alpha=2131230764;

  public static final int abc_list_focused_holo=2131230765;

  public static final int abc_list_longpressed_holo=2131230766;

  public static final int abc_list_pressed_holo_dark=2131230767;

  public static final int abc_list_pressed_holo_light=2131230768;

  public static final int abc_list_selector_background_transition_holo_dark=2131230769;

  public static final int abc_list_selector_background_transition_holo_light=2131230770;

  public static final int abc_list_selector_disabled_holo_dark=2131230771;

  public static final int abc_list_selector_disabled_holo_light=2131230772;

  public static final int abc_list_selector_holo_dark=2131230773;

  public static final int abc_list_selector_holo_light=2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230775;

  public static final int abc_popup_background_mtrl_mult=2131230776;

  public static final int abc_ratingbar_indicator_material=2131230777;

  public static final int abc_ratingbar_material=2131230778;

  public static final int abc_ratingbar_small_material=2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha=2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha=2131230783;

  public static final int abc_scrubber_track_mtrl_alpha=2131230784;

  public static final int abc_seekbar_thumb_material=2131230785;

  public static final int abc_seekbar_tick_mark_material=2131230786;

  public static final int abc_seekbar_track_material=2131230787;

  public static final int abc_spinner_mtrl_am_alpha=2131230788;

  public static final int abc_spinner_textfield_background_material=2131230789;

  public static final int abc_star_black_48dp=2131230790;

  public static final int abc_star_half_black_48dp=2131230791;

  public static final int abc_switch_thumb_material=2131230792;

  public static final int abc_switch_track_mtrl_alpha=2131230793;

  public static final int abc_tab_indicator_material=2131230794;

  public static final int abc_tab_indicator_mtrl_alpha=2131230795;

  public static final int abc_text_cursor_material=2131230796;

  public static final int abc_text_select_handle_left_mtrl=2131230797;

  public static final int abc_text_select_handle_middle_mtrl=2131230798;

  public static final int abc_text_select_handle_right_mtrl=2131230799;

  public static final int abc_textfield_activated_mtrl_alpha=2131230800;

  public static final int abc_textfield_default_mtrl_alpha=2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha=2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha=2131230803;

  public static final int abc_textfield_search_material=2131230804;

  public static final int abc_vector_test=2131230805;

  public static final int actionbar=2131230806;

  public static final int amu_bubble_mask=2131230807;

  public static final int amu_bubble_shadow=2131230808;

  public static final int arrow_down=2131230809;

  public static final int arrow_up=2131230810;

  public static final int avd_hide_password=2131230811;

  public static final int avd_show_password=2131230812;

  public static final int background_mountain_snow=2131230813;

  /**
   * This is a blank final, so it is not a constant variable. Its value, 2131230814, comes from the
   * static block and falls between background_mountain_snow (2131230813) and background_settings
   * (2131230815). Readers load it from this class at run time, and it cannot serve as a case label
   * in a switch statement.
   */
  public static final int background_primary_dark;

  public static final int background_settings=2131230815;

  public static final int baseline_insert_photo_white_48=2131230816;

  public static final int bg_mask_270=2131230817;

  public static final int bg_mask_90=2131230818;

  public static final int bitmap=2131230819;

  public static final int btn_checkbox_checked_mtrl=2131230820;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230821;

  public static final int btn_checkbox_unchecked_mtrl=2131230822;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230823;

  public static final int btn_onboarding=2131230824;

  public static final int btn_onboarding_gradiant=2131230825;

  public static final int btn_onboarding_outline=2131230826;

  public static final int btn_onboarding_outline_code=2131230827;

  public static final int btn_onboarding_outline_disabled=2131230828;

  public static final int btn_outline_seafoam=2131230829;

  public static final int btn_outline_seafoam_background=2131230830;

  public static final int btn_radio_off_mtrl=2131230831;

  public static final int btn_radio_off_to_on_mtrl_animation=2131230832;

  public static final int btn_radio_on_mtrl=2131230833;

  public static final int btn_radio_on_to_off_mtrl_animation=2131230834;

  public static final int btn_waypoint=2131230835;

  public static final int chart_gradiant=2131230836;

  public static final int chart_gradiant_light=2131230837;

  /**
   * The value here skips one past chart_gradiant_light. 2131230837 plus one is 2131230838, which
   * no field in this class holds, so scanning these fields for that number finds no name.
   */
  public static final int client_injected_default_cap=2131230839;

  public static final int com_facebook_button_background=2131230840;

  public static final int com_facebook_button_icon=2131230841;

  public static final int com_facebook_button_like_background=2131230842;

  public static final int com_facebook_button_like_icon_selected=2131230843;

  public static final int com_facebook_button_login_silver_background=2131230844;

  public static final int com_facebook_button_send_background=2131230845;

  public static final int com_facebook_button_send_icon=2131230846;

  public static final int com_facebook_close=2131230847;

  public static final int com_facebook_profile_picture_blank_portrait=2131230848;

  public static final int com_facebook_profile_picture_blank_square=2131230849;

  public static final int com_facebook_tooltip_black_background=2131230850;

  public static final int com_facebook_tooltip_black_bottomnub=2131230851;

  public static final int com_facebook_tooltip_black_topnub=2131230852;

  public static final int com_facebook_tooltip_black_xout=2131230853;

  public static final int com_facebook_tooltip_blue_background=2131230854;

  public static final int com_facebook_tooltip_blue_bottomnub=2131230855;

  public static final int com_facebook_tooltip_blue_topnub=2131230856;

  public static final int com_facebook_tooltip_blue_xout=2131230857;

  public static final int common_full_open_on_phone=2131230858;

  public static final int common_google_signin_btn_icon_dark=2131230859;

  public static final int common_google_signin_btn_icon_dark_focused=2131230860;

  public static final int common_google_signin_btn_icon_dark_normal=2131230861;

  public static final int common_google_signin_btn_icon_dark_normal_background=2131230862;

  public static final int common_google_signin_btn_icon_disabled=2131230863;

  public static final int common_google_signin_btn_icon_light=2131230864;

  public static final int common_google_signin_btn_icon_light_focused=2131230865;

  public static final int common_google_signin_btn_icon_light_normal=2131230866;

  public static final int common_google_signin_btn_icon_light_normal_background=2131230867;

  public static final int common_google_signin_btn_text_dark=2131230868;

  public static final int common_google_signin_btn_text_dark_focused=2131230869;

  public static final int common_google_signin_btn_text_dark_normal=2131230870;

  public static final int common_google_signin_btn_text_dark_normal_background=2131230871;

  public static final int common_google_signin_btn_text_disabled=2131230872;

  public static final int common_google_signin_btn_text_light=2131230873;

  public static final int common_google_signin_btn_text_light_focused=2131230874;

  public static final int common_google_signin_btn_text_light_normal=2131230875;

  public static final int common_google_signin_btn_text_light_normal_background=2131230876;

  public static final int default_cap=2131230877;

  public static final int default_sign_in_logo=2131230878;

  public static final int demo_bike=2131230879;

  public static final int design_fab_background=2131230880;

  public static final int design_ic_visibility=2131230881;

  public static final int design_ic_visibility_off=2131230882;

  public static final int design_password_eye=2131230883;

  public static final int design_snackbar_background=2131230884;

  public static final int facebook_icon=2131230887;

  public static final int filter=2131230888;

  /**
   * This starts the first of the paired _b and _s ids assigned in the static block. Within each
   * pair the _b value is one below the _s value: fork_left_b is 2131230889 and fork_left_s is
   * 2131230890, and the right pair follows at 2131230891 and 2131230892.
   */
  public static final int fork_left_b;

  public static final int fork_left_s;

  public static final int fork_right_b;

  public static final int fork_right_s;

  public static final int giant_performance_wordmark=2131230893;

  public static final int google_icon=2131230895;

  public static final int googleg_disabled_color_18=2131230896;

  public static final int googleg_standard_color_18=2131230897;

  /**
   * These five values rise in declaration order, from five at 2131230898 to two at 2131230902, not
   * in the order of the number words in their names. For example, heart_rate_zone_one (2131230900)
   * plus 1 gives 2131230901, which is heart_rate_zone_three, not zone_two.
   */
  public static final int heart_rate_zone_five=2131230898;

  public static final int heart_rate_zone_four=2131230899;

  public static final int heart_rate_zone_one=2131230900;

  public static final int heart_rate_zone_three=2131230901;

  public static final int heart_rate_zone_two=2131230902;

  public static final int ic_active_assist_bar=2131230904;

  public static final int ic_add_photo=2131230905;

  public static final int ic_arrow_forward=2131230907;

  public static final int ic_arrow_left=2131230908;

  public static final int ic_auto_assist_bar=2131230909;

  public static final int ic_avatar_photo=2131230910;

  public static final int ic_avatar_photo_settings=2131230911;

  public static final int ic_battery=2131230912;

  /**
   * The battery ids run one apart in declaration order, from ic_battery at 2131230912 through
   * ic_battery_low at 2131230917.
   */
  public static final int ic_battery_25=2131230913;

  public static final int ic_battery_50=2131230914;

  public static final int ic_battery_75=2131230915;

  public static final int ic_battery_full=2131230916;

  public static final int ic_battery_low=2131230917;

  /**
   * Set in the static block to 2131230918, between ic_battery_low (2131230917) and ic_bike
   * (2131230919). Values stay in declaration order even though this one is not assigned here.
   */
  public static final int ic_bell;

  public static final int ic_bike=2131230919;

  public static final int ic_bluetooth;

  public static final int ic_cadence=2131230921;

  /**
   * ic_camera and ic_cancel get 2131230928 and 2131230929 in the static block. After ic_cadence at
   * 2131230921, the next value used is 2131230928, so across the table only the ordering holds,
   * not steps of one.
   */
  public static final int ic_camera;

  public static final int ic_cancel;

  public static final int ic_change_avatar=2131230930;

  public static final int ic_clock_black_24dp=2131230932;

  public static final int ic_compass=2131230933;

  public static final int ic_current_location=2131230934;

  public static final int ic_data_mode=2131230935;

  /**
   * Blank; the static block sets it to 2131230936, one below ic_eco_assist_bar's gap-free
   * neighbour range that starts at 2131230938.
   */
  public static final int ic_display_setting;

  public static final int ic_eco_assist_bar=2131230938;

  public static final int ic_elevation=2131230939;

  public static final int ic_email_48=2131230940;

  public static final int ic_export=2131230941;

  public static final int ic_finish_ride=2131230942;

  public static final int ic_gps_available=2131230943;

  public static final int ic_gps_not_available=2131230944;

  public static final int ic_heart_device=2131230945;

  public static final int ic_heart_rate=2131230946;

  public static final int ic_history=2131230947;

  public static final int ic_home=2131230948;

  public static final int ic_import=2131230949;

  public static final int ic_keyboard_black_24dp=2131230950;

  /**
   * ic_language_white, ic_location and ic_lock are blank finals set to 2131230951, 2131230954 and
   * 2131230955. The constant ic_keyboard_black_24dp just above holds 2131230950, and ic_map_mode
   * below holds 2131230957.
   */
  public static final int ic_language_white;

  public static final int ic_location;

  public static final int ic_lock;

  public static final int ic_map_mode=2131230957;

  public static final int ic_moon=2131230958;

  public static final int ic_more=2131230959;

  public static final int ic_mtrl_checked_circle=2131230960;

  public static final int ic_mtrl_chip_checked_black=2131230961;

  public static final int ic_mtrl_chip_checked_circle=2131230962;

  public static final int ic_mtrl_chip_close_circle=2131230963;

  /**
   * Blank, so code that tests a value against ic_navigation must use if comparisons or a lookup
   * rather than a switch case. ic_navigation_blue, right below at 2131230965, is a constant and
   * has no such limit.
   */
  public static final int ic_navigation;

  public static final int ic_navigation_blue=2131230965;

  public static final int ic_not_pass=2131230966;

  public static final int ic_not_sync=2131230967;

  public static final int ic_odo_card=2131230968;

  public static final int ic_off_assist_bar=2131230969;

  public static final int ic_pass=2131230970;

  /**
   * Blank with value 2131230971, between ic_pass (2131230970) and ic_plan (2131230973). Reading it
   * loads and initializes DrawableIds if that has not happened yet.
   */
  public static final int ic_permission;

  public static final int ic_plan=2131230973;

  public static final int ic_power=2131230974;

  public static final int ic_power_assist_bar=2131230975;

  /**
   * Blank, set to 2131230976 in the static block, so it sits one below ic_profile_forward
   * (2131230977).
   */
  public static final int ic_profile;

  public static final int ic_profile_forward=2131230977;

  public static final int ic_quick_access_dealer=2131230978;

  public static final int ic_quick_access_favorites=2131230979;

  public static final int ic_quick_access_my_routes=2131230980;

  public static final int ic_remote_setting=2131230981;

  public static final int ic_ride=2131230982;

  public static final int ic_ride_button_action=2131230983;

  public static final int ic_ride_button_mode=2131230984;

  public static final int ic_ride_dash_temp_assist_bar=2131230985;

  public static final int ic_ride_pause=2131230986;

  public static final int ic_ride_settings=2131230987;

  public static final int ic_ride_start=2131230988;

  /**
   * Names here are not in alphabetical order: ic_sybevel_settings comes before ic_right_indicator.
   * Its value 2131230989 still falls between ic_ride_start (2131230988) and ic_right_indicator
   * (2131230990), so value order follows declaration order, not name order.
   */
  public static final int ic_sybevel_settings=2131230989;

  public static final int ic_right_indicator=2131230990;

  public static final int ic_ring_locked=2131230991;

  public static final int ic_ring_unlocked=2131230992;

  public static final int ic_route_card=2131230993;

  public static final int ic_search_bar=2131230994;

  /**
   * Blank, set to 2131230995, between ic_search_bar (2131230994) and ic_settings (2131230996).
   */
  public static final int ic_service;

  public static final int ic_settings=2131230996;

  public static final int ic_setup=2131230997;

  public static final int ic_speed_card=2131230998;

  public static final int ic_sport_assist_bar=2131230999;

  public static final int ic_step_one=2131231001;

  public static final int ic_step_three=2131231002;

  public static final int ic_step_two=2131231003;

  public static final int ic_strava;

  public static final int ic_sun=2131231005;

  public static final int ic_tag=2131231006;

  public static final int ic_temp_assist_bar=2131231007;

  public static final int ic_time_card=2131231008;

  public static final int ic_tour_assist_bar=2131231009;

  /**
   * ic_tuning and ic_warning are blank, set to 2131231010 and 2131231011, and ic_watch follows at
   * 2131231012.
   */
  public static final int ic_tuning;

  public static final int ic_warning;

  public static final int ic_watch=2131231012;

  public static final int ic_waypoints_more=2131231013;

  public static final int ic_waypoints_swap=2131231014;

  public static final int ic_white_label=2131231015;

  /**
   * Unlike fork_left_b and the other blank turn pairs, the keep pairs carry their values in the
   * declaration. That makes them compile-time constants, usable as switch case labels. A switch
   * that mixes them with the blank pairs would not compile.
   */
  public static final int keep_left_b=2131231016;

  public static final int keep_left_s=2131231017;

  public static final int keep_right_b=2131231018;

  public static final int keep_right_s=2131231019;

  public static final int main_gradiant=2131231020;

  public static final int maps_blue_dot=2131231021;

  public static final int maps_btn_left=2131231022;

  public static final int maps_btn_left_normal=2131231023;

  public static final int maps_btn_left_pressed=2131231024;

  public static final int maps_btn_middle=2131231025;

  public static final int maps_btn_middle_normal=2131231026;

  public static final int maps_btn_middle_pressed=2131231027;

  public static final int maps_btn_myl=2131231028;

  public static final int maps_btn_myl_normal=2131231029;

  public static final int maps_btn_myl_pressed=2131231030;

  public static final int maps_btn_myl_wear=2131231031;

  public static final int maps_btn_myl_wear_normal=2131231032;

  public static final int maps_btn_myl_wear_pressed=2131231033;

  public static final int maps_btn_right=2131231034;

  public static final int maps_btn_right_normal=2131231035;

  public static final int maps_btn_right_pressed=2131231036;

  public static final int maps_btn_standalone=2131231037;

  public static final int maps_btn_standalone_normal=2131231038;

  public static final int maps_btn_standalone_pressed=2131231039;

  public static final int maps_btn_zoom_down=2131231040;

  public static final int maps_btn_zoom_down_disabled=2131231041;

  public static final int maps_btn_zoom_down_normal=2131231042;

  public static final int maps_btn_zoom_down_pressed=2131231043;

  public static final int maps_btn_zoom_down_wear=2131231044;

  public static final int maps_btn_zoom_down_wear_disabled=2131231045;

  public static final int maps_btn_zoom_down_wear_normal=2131231046;

  public static final int maps_btn_zoom_down_wear_pressed=2131231047;

  public static final int maps_btn_zoom_up=2131231048;

  public static final int maps_btn_zoom_up_disabled=2131231049;

  public static final int maps_btn_zoom_up_normal=2131231050;

  public static final int maps_btn_zoom_up_pressed=2131231051;

  public static final int maps_btn_zoom_up_wear=2131231052;

  public static final int maps_btn_zoom_up_wear_disabled=2131231053;

  public static final int maps_btn_zoom_up_wear_normal=2131231054;

  public static final int maps_btn_zoom_up_wear_pressed=2131231055;

  public static final int maps_button_compass=2131231056;

  public static final int maps_button_compass_highlighted=2131231057;

  public static final int maps_button_compass_selector=2131231058;

  public static final int maps_chevron=2131231059;

  public static final int maps_default_marker=2131231060;

  public static final int maps_floorpicker_bar=2131231061;

  public static final int maps_floorpicker_bg_selected=2131231062;

  public static final int maps_ic_compass_needle=2131231063;

  public static final int maps_icon_direction=2131231064;

  public static final int maps_icon_gmm=2131231065;

  public static final int maps_info_window=2131231066;

  public static final int maps_sv_error_icon=2131231067;

  public static final int maps_watermark_color=2131231068;

  public static final int maps_watermark_light=2131231069;

  public static final int material_cursor_drawable=2131231070;

  public static final int material_ic_calendar_black_24dp=2131231071;

  public static final int material_ic_clear_black_24dp=2131231072;

  public static final int material_ic_edit_black_24dp=2131231073;

  public static final int material_ic_keyboard_arrow_left_black_24dp=2131231074;

  public static final int material_ic_keyboard_arrow_next_black_24dp=2131231075;

  public static final int material_ic_keyboard_arrow_previous_black_24dp=2131231076;

  public static final int material_ic_keyboard_arrow_right_black_24dp=2131231077;

  public static final int material_ic_menu_arrow_down_black_24dp=2131231078;

  public static final int material_ic_menu_arrow_up_black_24dp=2131231079;

  /**
   * merge_b and merge_s are blank, set to 2131231080 and 2131231081, keeping the _b-one-below-_s
   * rule. The constant messenger_bubble_large_blue after them holds 2131231082.
   */
  public static final int merge_b;

  public static final int merge_s;

  public static final int messenger_bubble_large_blue=2131231082;

  public static final int messenger_bubble_large_white=2131231083;

  public static final int messenger_bubble_small_blue=2131231084;

  public static final int messenger_bubble_small_white=2131231085;

  public static final int messenger_button_blue_bg_round=2131231086;

  public static final int messenger_button_blue_bg_selector=2131231087;

  public static final int messenger_button_send_round_shadow=2131231088;

  public static final int messenger_button_white_bg_round=2131231089;

  public static final int messenger_button_white_bg_selector=2131231090;

  public static final int mountain_snow_background=2131231091;

  public static final int mtrl_dialog_background=2131231092;

  public static final int mtrl_dropdown_arrow=2131231093;

  public static final int mtrl_ic_arrow_drop_down=2131231094;

  public static final int mtrl_ic_arrow_drop_up=2131231095;

  public static final int mtrl_ic_cancel=2131231096;

  public static final int mtrl_ic_error=2131231097;

  public static final int mtrl_navigation_bar_item_background=2131231098;

  public static final int mtrl_popupmenu_background=2131231099;

  public static final int mtrl_popupmenu_background_dark=2131231100;

  public static final int mtrl_tabs_default_indicator=2131231101;

  public static final int navigation_current_location=2131231102;

  public static final int navigation_empty_icon=2131231103;

  public static final int notification_action_background=2131231104;

  public static final int notification_bg=2131231105;

  public static final int notification_bg_low=2131231106;

  public static final int notification_bg_low_normal=2131231107;

  public static final int notification_bg_low_pressed=2131231108;

  public static final int notification_bg_normal=2131231109;

  public static final int notification_bg_normal_pressed=2131231110;

  public static final int notification_icon_background=2131231111;

  public static final int notification_template_icon_bg=2131231113;

  public static final int notification_template_icon_low_bg=2131231114;

  public static final int notification_tile_bg=2131231115;

  public static final int notify_panel_notification_icon_bg=2131231116;

  /**
   * Has no _s partner in this class. Its value, 2131231117, set in the static block, comes right
   * before path (2131231118).
   */
  public static final int out_of_route_b;

  public static final int path=2131231118;

  public static final int plan_not_connected=2131231122;

  public static final int plan_not_connected_background=2131231123;

  public static final int progress_indicators=2131231124;

  public static final int quantum_ic_arrow_back_grey600_24=2131231126;

  public static final int quantum_ic_clear_grey600_24=2131231127;

  /**
   * This starts four blank ramp ids, set in the static block to 2131231130 through 2131231133,
   * left pair first. The constant ride_image_overlay below holds 2131231134.
   */
  public static final int ramp_left_b;

  public static final int ramp_left_s;

  public static final int ramp_right_b;

  public static final int ramp_right_s;

  public static final int ride_image_overlay=2131231134;

  /**
   * The ring ids rise in declaration order, not in the order of the number words in their names.
   * ring_left_one_selected is 2131231135, ring_left_three_selected is 2131231136 and
   * ring_left_two_selected is 2131231137.
   */
  public static final int ring_left_one_selected=2131231135;

  public static final int ring_left_three_selected=2131231136;

  public static final int ring_left_two_selected=2131231137;

  public static final int ring_left_unselected=2131231138;

  public static final int ring_one_selected=2131231139;

  public static final int ring_right_three_selected=2131231140;

  public static final int ring_right_top_selected=2131231141;

  public static final int ring_right_two_selected=2131231142;

  public static final int ring_right_unselected=2131231143;

  public static final int ring_three_selected=2131231144;

  public static final int ring_two_selected=2131231145;

  public static final int ring_unselected=2131231146;

  public static final int ripple_ring_options=2131231149;

  /**
   * The roundabout pairs are blank, set to 2131231150 through 2131231153. They sit between
   * ripple_ring_options (2131231149) and route_cap (2131231154).
   */
  public static final int roundabout_left_b;

  public static final int roundabout_left_s;

  public static final int roundabout_right_b;

  public static final int roundabout_right_s;

  public static final int route_cap=2131231154;

  /**
   * route_finish_b and route_finish_s are blank, set to 2131231155 and 2131231156. start_route_b
   * and start_route_s further down are constants, so only the start pair can be inlined by the
   * compiler.
   */
  public static final int route_finish_b;

  public static final int route_finish_s;

  public static final int selector_onboarding_outline_button=2131231159;

  public static final int selector_system_check=2131231161;

  public static final int selector_underline=2131231162;

  public static final int share_image_overlay_bottom=2131231163;

  public static final int share_image_overlay_top=2131231164;

  /**
   * This starts eight blank ids: the sharp pairs take 2131231165 through 2131231168, and the
   * slight pairs below take 2131231169 through 2131231172, each left pair before its right pair.
   */
  public static final int sharp_left_b;

  public static final int sharp_left_s;

  public static final int sharp_right_b;

  public static final int sharp_right_s;

  public static final int slight_left_b;

  public static final int slight_left_s;

  public static final int slight_right_b;

  public static final int slight_right_s;

  public static final int splash=2131231173;

  public static final int splash_background=2131231174;

  public static final int splash_with_logo=2131231175;

  /**
   * A constant pair at 2131231178 and 2131231179. Unlike the blank route_finish pair, its values
   * are inlined into readers at compile time.
   */
  public static final int start_route_b=2131231178;

  public static final int start_route_s=2131231179;

  /**
   * straight_b and straight_s are blank, set to 2131231180 and 2131231181. Because straight_b is
   * not a constant, a switch over these ids needs if tests for both.
   */
  public static final int straight_b;

  public static final int straight_s;

  public static final int system_check_not_pass=2131231182;

  public static final int system_check_pass=2131231183;

  public static final int test_custom_background=2131231184;

  public static final int test_level_drawable=2131231185;

  public static final int test_selector=2131231186;

  public static final int tooltip_frame_dark=2131231187;

  public static final int tooltip_frame_light=2131231188;

  /**
   * This starts the blank turn and uturn pairs, set in the static block to 2131231190 through
   * 2131231197, each _b one below its _s. For example, turn_right_b is 2131231192 and turn_right_s
   * is 2131231193.
   */
  public static final int turn_left_b;

  public static final int turn_left_s;

  public static final int turn_right_b;

  public static final int turn_right_s;

  public static final int uturn_left_b;

  public static final int uturn_left_s;

  public static final int uturn_right_b;

  public static final int uturn_right_s;

  /**
   * The highest value in the table, 2131231198. The blank uturn_right_s, assigned last in the
   * static block, is one below it at 2131231197.
   */
  public static final int white_pixel=2131231198;

  // Assigned here, so these ids are not compile-time constants.
  static {
    // Runs once, when the class is initialized, after the constant fields already hold their
    // values. Each blank final above must be assigned here exactly once, or compilation fails. A
    // read of one of these fields made while this block is still running, as in a cycle of class
    // initialization, sees the default 0.
    background_primary_dark=2131230814;
    fork_left_b=2131230889;
    fork_left_s=2131230890;
    fork_right_b=2131230891;
    fork_right_s=2131230892;
    ic_bell=2131230918;
    ic_bluetooth=2131230920;
    ic_camera=2131230928;
    ic_cancel=2131230929;
    ic_display_setting=2131230936;
    ic_language_white=2131230951;
    ic_location=2131230954;
    ic_lock=2131230955;
    ic_navigation=2131230964;
    ic_permission=2131230971;
    ic_profile=2131230976;
    ic_service=2131230995;
    ic_strava=2131231004;
    ic_tuning=2131231010;
    ic_warning=2131231011;
    merge_b=2131231080;
    merge_s=2131231081;
    // The only _b assignment in this block without a matching _s line.
    out_of_route_b=2131231117;
    ramp_left_b=2131231130;
    ramp_left_s=2131231131;
    ramp_right_b=2131231132;
    ramp_right_s=2131231133;
    roundabout_left_b=2131231150;
    roundabout_left_s=2131231151;
    roundabout_right_b=2131231152;
    roundabout_right_s=2131231153;
    route_finish_b=2131231155;
    route_finish_s=2131231156;
    sharp_left_b=2131231165;
    sharp_left_s=2131231166;
    sharp_right_b=2131231167;
    sharp_right_s=2131231168;
    slight_left_b=2131231169;
    slight_left_s=2131231170;
    slight_right_b=2131231171;
    slight_right_s=2131231172;
    // Assigned one apart, keeping _b below _s as every pair in this block does.
    straight_b=2131231180;
    straight_s=2131231181;
    turn_left_b=2131231190;
    turn_left_s=2131231191;
    turn_right_b=2131231192;
    turn_right_s=2131231193;
    uturn_left_b=2131231194;
    uturn_left_s=2131231195;
    uturn_right_b=2131231196;
    // This is the last assignment. Once the block returns, class initialization is complete, and
    // each blank final keeps this value for the rest of the run.
    uturn_right_s=2131231197;
  }
}
