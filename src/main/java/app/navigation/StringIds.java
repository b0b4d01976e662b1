/*
 * Maps 841 names to fixed int values and holds nothing else: there are no methods, no instance
 * fields and no mutable state. Every field is public static final with an int literal, so each is
 * a compile-time constant that Java copies into any class reading it when that class is compiled;
 * changing a value here reaches classes compiled earlier only after they are rebuilt. No two
 * constants share a value, and the values rise with declaration order except at one line. Related
 * names cluster by prefix, and paired variants such as imperial and metric, or main and sub, sit
 * side by side.
 */
package app.navigation;

/**
 * Declared final, so no subclass can add members or shadow these constants; callers read each
 * value through the class name, and holding an instance adds nothing because there is nothing
 * per-instance to read.
 */
public final class StringIds {

    public static final int MAP_COPYRIGHTS_FULL = 2131951616;
    public static final int MAP_COPYRIGHTS_GOOGLE_ONLY = 2131951617;
    public static final int MAP_COPYRIGHTS_IMAGERY_ONLY = 2131951618;
    public static final int MAP_COPYRIGHTS_MAP_DATA_ONLY = 2131951619;
    /**
     * From here through account_deleted_alert_title each constant is exactly one above the one
     * before, for example 2131951620 here and 2131951621 on the next line; a new constant given a
     * value already inside this run would break the rule that no two constants share a value.
     */
    public static final int abc_action_bar_home_description = 2131951620;
    public static final int abc_action_bar_up_description = 2131951621;
    public static final int abc_action_menu_overflow_description = 2131951622;
    public static final int abc_action_mode_done = 2131951623;
    public static final int abc_activity_chooser_view_see_all = 2131951624;
    public static final int abc_activitychooserview_choose_application = 2131951625;
    public static final int abc_capital_off = 2131951626;
    public static final int abc_capital_on = 2131951627;
    public static final int abc_menu_alt_shortcut_label = 2131951628;
    public static final int abc_menu_ctrl_shortcut_label = 2131951629;
    public static final int abc_menu_delete_shortcut_label = 2131951630;
    public static final int abc_menu_enter_shortcut_label = 2131951631;
    public static final int abc_menu_function_shortcut_label = 2131951632;
    public static final int abc_menu_meta_shortcut_label = 2131951633;
    public static final int abc_menu_shift_shortcut_label = 2131951634;
    public static final int abc_menu_space_shortcut_label = 2131951635;
    public static final int abc_menu_sym_shortcut_label = 2131951636;
    public static final int abc_prepend_shortcut_label = 2131951637;
    public static final int abc_search_hint = 2131951638;
    public static final int abc_searchview_description_clear = 2131951639;
    public static final int abc_searchview_description_query = 2131951640;
    public static final int abc_searchview_description_search = 2131951641;
    public static final int abc_searchview_description_submit = 2131951642;
    public static final int abc_searchview_description_voice = 2131951643;
    public static final int abc_shareactionprovider_share_with = 2131951644;
    public static final int abc_shareactionprovider_share_with_application = 2131951645;
    public static final int abc_toolbar_collapse_description = 2131951646;
    public static final int account_deleted_alert_content = 2131951647;
    public static final int account_deleted_alert_title = 2131951648;
    /**
     * The step from account_deleted_alert_title (2131951648) to this value is two, not one, so
     * adjacent values are not always consecutive and no constant's value can be worked out by
     * adding a fixed offset to another's.
     */
    public static final int afternoon_ride = 2131951650;
    /**
     * Another step of two, from 2131951650 to 2131951652; after this line the run is consecutive
     * again up to 2131951662.
     */
    public static final int allow_after_deny = 2131951652;
    /**
     * The two module-success constants differ only in the module word in their names and hold
     * adjacent values, 2131951653 and 2131951654.
     */
    public static final int android_bike_update_bluetooth_module_successfully = 2131951653;
    public static final int android_bike_update_torlanix_module_successfully = 2131951654;
    public static final int android_e_bike_upgrade_summary_time = 2131951655;
    public static final int android_login_unverify = 2131951656;
    public static final int android_percent_unit = 2131951657;
    public static final int android_settings_app_version = 2131951658;
    public static final int android_toolbar_app_service = 2131951659;
    public static final int androidx_startup = 2131951660;
    public static final int app_force_update_content = 2131951661;
    public static final int app_force_update_title = 2131951662;
    /**
     * A step of two, from app_force_update_title at 2131951662 to 2131951664, separates the
     * forced-update pair from the optional-update group that follows.
     */
    public static final int app_update_available_content = 2131951664;
    public static final int app_update_available_next_time_button = 2131951665;
    public static final int app_update_available_title = 2131951666;
    public static final int app_update_available_update_button = 2131951667;
    /**
     * A step of two again, from 2131951667 to 2131951669.
     */
    public static final int appbar_scrolling_view_behavior = 2131951669;
    public static final int applications_services_strava_connected = 2131951670;
    public static final int applications_services_strava_disconnect_dialog_message = 2131951671;
    public static final int applications_services_strava_disconnected = 2131951672;
    /**
     * The main-battery and sub-battery detail constants come in matching sets of five (capacity,
     * charge_cycles, hardware_version, health, software_version), and each sub-battery value is
     * the main one plus 43, for example capacity 2131951673 against 2131951716 and health
     * 2131951676 against 2131951719; that offset follows only from where the lines sit, and
     * nothing in the class keeps it fixed.
     */
    public static final int bike_battery_capacity = 2131951673;
    public static final int bike_battery_charge_cycles = 2131951674;
    public static final int bike_battery_hardware_version = 2131951675;
    public static final int bike_battery_health = 2131951676;
    public static final int bike_battery_software_version = 2131951677;
    /**
     * The bike_detail_ group runs without a gap from 2131951678 to 2131951715, sorted by the rest
     * of each name, so every component's hardware and software version constants follow directly
     * after that component's heading constant.
     */
    public static final int bike_detail_battery = 2131951678;
    public static final int bike_detail_bbss = 2131951679;
    public static final int bike_detail_bbss_software_version = 2131951680;
    public static final int bike_detail_bbss_type = 2131951681;
    public static final int bike_detail_charge_cycle = 2131951682;
    public static final int bike_detail_content = 2131951683;
    public static final int bike_detail_display = 2131951684;
    public static final int bike_detail_display_hardware_version = 2131951685;
    public static final int bike_detail_display_software_version = 2131951686;
    public static final int bike_detail_display_type = 2131951687;
    public static final int bike_detail_distance_since_service = 2131951688;
    public static final int bike_detail_drive_unit = 2131951689;
    public static final int bike_detail_drive_unit_hardware_version = 2131951690;
    public static final int bike_detail_drive_unit_software_model_name = 2131951691;
    public static final int bike_detail_drive_unit_software_version = 2131951692;
    public static final int bike_detail_item_battery = 2131951693;
    public static final int bike_detail_overview = 2131951694;
    public static final int bike_detail_overview_frame_number = 2131951695;
    public static final int bike_detail_overview_model = 2131951696;
    public static final int bike_detail_overview_model_year = 2131951697;
    public static final int bike_detail_overview_name = 2131951698;
    public static final int bike_detail_overview_wheel_circumference = 2131951699;
    public static final int bike_detail_remote = 2131951700;
    public static final int bike_detail_remote_hardware_version = 2131951701;
    public static final int bike_detail_remote_software_version = 2131951702;
    public static final int bike_detail_remote_type = 2131951703;
    public static final int bike_detail_ride_control = 2131951704;
    public static final int bike_detail_ride_control_device_type = 2131951705;
    public static final int bike_detail_ride_control_hardware_version = 2131951706;
    public static final int bike_detail_ride_control_software_version = 2131951707;
    public static final int bike_detail_smart_gateway = 2131951708;
    public static final int bike_detail_smart_gateway_device_type = 2131951709;
    public static final int bike_detail_smart_gateway_hardware_version = 2131951710;
    public static final int bike_detail_smart_gateway_software_version = 2131951711;
    public static final int bike_detail_software_version = 2131951712;
    public static final int bike_detail_sub_battery = 2131951713;
    public static final int bike_detail_title = 2131951714;
    public static final int bike_detail_total_mileage = 2131951715;
    public static final int bike_sub_battery_capacity = 2131951716;
    public static final int bike_sub_battery_charge_cycles = 2131951717;
    public static final int bike_sub_battery_hardware_version = 2131951718;
    public static final int bike_sub_battery_health = 2131951719;
    public static final int bike_sub_battery_software_version = 2131951720;
    /**
     * Each updating step has a bluetooth and a torlanix variant built from the same name pattern,
     * one for available and one for updating.
     */
    public static final int bike_update_bluetooth_available = 2131951721;
    public static final int bike_update_bluetooth_updating = 2131951722;
    /**
     * Time-ago texts come as singular and plural pairs with the singular name one below the
     * plural: day 2131951723 and 2131951724, month 2131951731 and 2131951732, week 2131951746 and
     * 2131951747, year 2131951748 and 2131951749. Nothing in this class picks between the two
     * forms; that choice belongs to whichever code reads them.
     */
    public static final int bike_update_day_ago = 2131951723;
    public static final int bike_update_days_ago = 2131951724;
    public static final int bike_update_error_message = 2131951725;
    public static final int bike_update_error_title = 2131951726;
    public static final int bike_update_finish_message = 2131951727;
    public static final int bike_update_hint_completed = 2131951728;
    public static final int bike_update_left_title = 2131951729;
    public static final int bike_update_module = 2131951730;
    public static final int bike_update_month_ago = 2131951731;
    public static final int bike_update_months_ago = 2131951732;
    public static final int bike_update_new = 2131951733;
    public static final int bike_update_new_version = 2131951734;
    public static final int bike_update_preparing = 2131951735;
    public static final int bike_update_reminder = 2131951736;
    public static final int bike_update_rescue_update = 2131951737;
    /**
     * These two torlanix lines sit after rescue_update and before stop, out of alphabetical order,
     * yet their values 2131951738 and 2131951739 still rise in step, which shows that value order
     * follows line position and not name order.
     */
    public static final int bike_update_torlanix_available = 2131951738;
    public static final int bike_update_torlanix_updating = 2131951739;
    public static final int bike_update_stop = 2131951740;
    public static final int bike_update_stop_rationale = 2131951741;
    public static final int bike_update_successful = 2131951742;
    public static final int bike_update_up_to_date = 2131951743;
    public static final int bike_update_updating = 2131951744;
    public static final int bike_update_version = 2131951745;
    public static final int bike_update_week_ago = 2131951746;
    public static final int bike_update_weeks_ago = 2131951747;
    public static final int bike_update_year_ago = 2131951748;
    public static final int bike_update_years_ago = 2131951749;
    /**
     * The five bottom_nav_ constants hold the consecutive values 2131951750 to 2131951754, one for
     * each name suffix.
     */
    public static final int bottom_nav_history = 2131951750;
    public static final int bottom_nav_home = 2131951751;
    public static final int bottom_nav_plan = 2131951752;
    public static final int bottom_nav_ride = 2131951753;
    public static final int bottom_nav_settings = 2131951754;
    public static final int bottom_sheet_behavior = 2131951755;
    public static final int bottomsheet_action_expand_halfway = 2131951756;
    /**
     * The value jumps by ten here, from 2131951756 on the previous line to 2131951766.
     */
    public static final int character_counter_content_description = 2131951766;
    public static final int character_counter_overflowed_content_description = 2131951767;
    public static final int character_counter_pattern = 2131951768;
    public static final int chip_text = 2131951769;
    public static final int clear_text_end_icon_content_description = 2131951770;
    /**
     * A step of two, from clear_text_end_icon_content_description at 2131951770 to 2131951772,
     * starts the group of login, like, share and send button texts that runs on to 2131951787.
     */
    public static final int com_facebook_image_download_unknown_error = 2131951772;
    public static final int com_facebook_internet_permission_error_message = 2131951773;
    public static final int com_facebook_internet_permission_error_title = 2131951774;
    public static final int com_facebook_like_button_liked = 2131951775;
    public static final int com_facebook_like_button_not_liked = 2131951776;
    public static final int com_facebook_loading = 2131951777;
    public static final int com_facebook_loginview_cancel_action = 2131951778;
    public static final int com_facebook_loginview_log_in_button = 2131951779;
    public static final int com_facebook_loginview_log_in_button_long = 2131951780;
    public static final int com_facebook_loginview_log_out_action = 2131951781;
    public static final int com_facebook_loginview_log_out_button = 2131951782;
    public static final int com_facebook_loginview_logged_in_as = 2131951783;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131951784;
    public static final int com_facebook_send_button_text = 2131951785;
    public static final int com_facebook_share_button_text = 2131951786;
    public static final int com_facebook_tooltip_default = 2131951787;
    /**
     * The enable, install and update sets each have button, text and title constants in that
     * order, so within each set the button value is lowest: enable 2131951788 to 2131951790,
     * install 2131951791 to 2131951793, update 2131951798 to 2131951800.
     */
    public static final int common_google_play_services_enable_button = 2131951788;
    public static final int common_google_play_services_enable_text = 2131951789;
    public static final int common_google_play_services_enable_title = 2131951790;
    public static final int common_google_play_services_install_button = 2131951791;
    public static final int common_google_play_services_install_text = 2131951792;
    public static final int common_google_play_services_install_title = 2131951793;
    public static final int common_google_play_services_notification_channel_name = 2131951794;
    public static final int common_google_play_services_notification_ticker = 2131951795;
    public static final int common_google_play_services_unknown_issue = 2131951796;
    public static final int common_google_play_services_unsupported_text = 2131951797;
    public static final int common_google_play_services_update_button = 2131951798;
    public static final int common_google_play_services_update_text = 2131951799;
    public static final int common_google_play_services_update_title = 2131951800;
    public static final int common_google_play_services_updating_text = 2131951801;
    public static final int common_google_play_services_wear_update_text = 2131951802;
    public static final int common_open_on_phone = 2131951803;
    public static final int common_signin_button_text = 2131951804;
    public static final int common_signin_button_text_long = 2131951805;
    /**
     * The confirm_sign_up_ and connected_devices_ constants continue the unbroken run from
     * 2131951806 to 2131951827.
     */
    public static final int confirm_sign_up_email_reminder = 2131951806;
    public static final int confirm_sign_up_new_email = 2131951807;
    public static final int connected_devices_change_name = 2131951808;
    public static final int connected_devices_forget_device = 2131951809;
    public static final int connected_devices_my_devices = 2131951810;
    public static final int connected_devices_new_available = 2131951811;
    public static final int connected_devices_title = 2131951812;
    public static final int connection_is_may_not_available = 2131951813;
    public static final int connection_timeout = 2131951814;
    public static final int copy_toast_msg = 2131951815;
    /**
     * The ten data_fields_ constants hold 2131951816 to 2131951825 in alphabetical order of their
     * suffixes, battery first and speed last.
     */
    public static final int data_fields_battery = 2131951816;
    public static final int data_fields_cadence = 2131951817;
    public static final int data_fields_clock = 2131951818;
    public static final int data_fields_elevation = 2131951819;
    public static final int data_fields_odo = 2131951820;
    public static final int data_fields_power = 2131951821;
    public static final int data_fields_remaining_range = 2131951822;
    public static final int data_fields_riding_distance = 2131951823;
    public static final int data_fields_riding_time = 2131951824;
    public static final int data_fields_speed = 2131951825;
    public static final int default_facebook_button_text = 2131951826;
    public static final int default_google_button_text = 2131951827;
    /**
     * A step of three, from default_google_button_text at 2131951827 to 2131951830.
     */
    public static final int delete_account_button_yes = 2131951830;
    public static final int dest_title = 2131951831;
    /**
     * The largest step between adjacent declarations in the class, 28, from dest_title at
     * 2131951831 to 2131951859; the dialog_ group that starts here then runs without a gap up to
     * dialog_warning_title at 2131951897.
     */
    public static final int dialog_battery_check_fail_message = 2131951859;
    public static final int dialog_battery_check_fail_title = 2131951860;
    public static final int dialog_bluetooth_disable_title = 2131951861;
    public static final int dialog_bluetooth_power_off_message = 2131951862;
    public static final int dialog_change_mode_fail_title = 2131951863;
    public static final int dialog_change_not_save_message = 2131951864;
    public static final int dialog_change_not_save_title = 2131951865;
    public static final int dialog_close_app_message = 2131951866;
    public static final int dialog_close_app_title = 2131951867;
    public static final int dialog_diconnected_message = 2131951868;
    public static final int dialog_diconnected_title = 2131951869;
    public static final int dialog_discard_ride_message = 2131951870;
    public static final int dialog_end_ride_message = 2131951871;
    /**
     * Dialogs that need both texts have a _message and a _title constant, and because the message
     * name sorts first its value is one below the title's, for example 2131951871 and 2131951872
     * here.
     */
    public static final int dialog_end_ride_title = 2131951872;
    public static final int dialog_exit = 2131951873;
    public static final int dialog_incompatible_message = 2131951874;
    public static final int dialog_location_disable_service_message = 2131951875;
    public static final int dialog_location_disable_service_title = 2131951876;
    public static final int dialog_log_out_confirm_message = 2131951877;
    public static final int dialog_log_out_title = 2131951878;
    public static final int dialog_need_update_message = 2131951879;
    public static final int dialog_no_battery_message = 2131951880;
    public static final int dialog_no_battery_title = 2131951881;
    public static final int dialog_not_able_change_password_message = 2131951882;
    public static final int dialog_phone_battery_check_fail_message = 2131951883;
    public static final int dialog_phone_battery_check_fail_title = 2131951884;
    public static final int dialog_reconnect_message = 2131951885;
    public static final int dialog_reconnect_title = 2131951886;
    public static final int dialog_route_not_result_message = 2131951887;
    public static final int dialog_route_not_result_title = 2131951888;
    public static final int dialog_save_ride_or_not_title = 2131951889;
    public static final int dialog_title_saving_changes = 2131951890;
    public static final int dialog_try_again = 2131951891;
    public static final int dialog_unsaved_ride_message = 2131951892;
    public static final int dialog_unsaved_ride_title = 2131951893;
    public static final int dialog_update_cancel_message = 2131951894;
    public static final int dialog_update_cancel_title = 2131951895;
    public static final int dialog_update_ride_title = 2131951896;
    public static final int dialog_warning_title = 2131951897;
    /**
     * The display_ constants pair a _title with a _content or option constant for each settings
     * screen, running consecutively from 2131951898 to 2131951908.
     */
    public static final int display_in_screen_layout_title = 2131951898;
    public static final int display_in_screen_layout_title_content = 2131951899;
    public static final int display_notification_content = 2131951900;
    public static final int display_notification_option_mail = 2131951901;
    public static final int display_notification_option_message = 2131951902;
    public static final int display_notification_option_phone = 2131951903;
    public static final int display_notification_title = 2131951904;
    public static final int display_settings_content = 2131951905;
    public static final int display_settings_title = 2131951906;
    public static final int display_time_sync_content = 2131951907;
    public static final int display_time_sync_title = 2131951908;
    /**
     * The seven ebike_setup_card_ constants take 2131951909 to 2131951915, and the two
     * unknown-unit toast constants follow at 2131951916 and 2131951917.
     */
    public static final int ebike_setup_card_bike_detail = 2131951909;
    public static final int ebike_setup_card_bike_update = 2131951910;
    public static final int ebike_setup_card_display_setting = 2131951911;
    public static final int ebike_setup_card_motor_tuning = 2131951912;
    public static final int ebike_setup_card_remote_display_setting = 2131951913;
    public static final int ebike_setup_card_sybevel_display_setting = 2131951914;
    public static final int ebike_setup_card_system_check = 2131951915;
    public static final int ebike_setup_unknown_du_toast = 2131951916;
    public static final int ebike_setup_unknown_mcu_toast = 2131951917;
    public static final int email_address_text = 2131951918;
    public static final int epart = 2131951919;
    public static final int error_icon_content_description = 2131951920;
    public static final int exposed_dropdown_menu_content_description = 2131951921;
    public static final int fab_transformation_scrim_behavior = 2131951922;
    public static final int fab_transformation_sheet_behavior = 2131951923;
    public static final int fallback_menu_item_copy_link = 2131951924;
    public static final int fallback_menu_item_open_in_browser = 2131951925;
    public static final int fallback_menu_item_share_link = 2131951926;
    /**
     * A step of two, from fallback_menu_item_share_link at 2131951926 to 2131951928.
     */
    public static final int force_change_password_body = 2131951928;
    public static final int force_change_password_button_hint = 2131951929;
    public static final int force_change_password_header = 2131951930;
    public static final int forget_device_confirm_content = 2131951931;
    public static final int forget_device_success_toast = 2131951932;
    public static final int forget_password_change_email = 2131951933;
    public static final int forget_password_code_has_sent = 2131951934;
    public static final int forget_password_same = 2131951935;
    public static final int forgot_password_body = 2131951936;
    public static final int forgot_password_button_hint = 2131951937;
    public static final int forgot_password_header = 2131951938;
    public static final int forgot_password_input_code_hint = 2131951939;
    public static final int forgot_password_success = 2131951940;
    public static final int forgot_password_unverified_email = 2131951941;
    /**
     * A step of two, from forgot_password_unverified_email at 2131951941 to 2131951943.
     */
    public static final int gcm_fallback_notification_channel_label = 2131951943;
    /**
     * The six announcement parts rise with their part number, so as the file stands part n holds
     * 2131951943 plus n, for example part3 at 2131951946, and the title comes straight after at
     * 2131951950; nothing enforces this link if a line is added or renumbered.
     */
    public static final int gid_announcement_content_part1 = 2131951944;
    public static final int gid_announcement_content_part2 = 2131951945;
    public static final int gid_announcement_content_part3 = 2131951946;
    public static final int gid_announcement_content_part4 = 2131951947;
    public static final int gid_announcement_content_part5 = 2131951948;
    public static final int gid_announcement_content_part6 = 2131951949;
    public static final int gid_announcement_title = 2131951950;
    public static final int given_name_text = 2131951951;
    /**
     * The global_ group runs from 2131951952 to 2131952031 and holds shared labels, units and
     * status words used under many other prefixes.
     */
    public static final int global_average = 2131951952;
    public static final int global_average_cadence = 2131951953;
    public static final int global_average_speed = 2131951954;
    public static final int global_battery_consumption = 2131951955;
    public static final int global_bluetooth = 2131951956;
    public static final int global_cadence = 2131951957;
    public static final int global_calories_consumption = 2131951958;
    /**
     * Where a word has both a plain and an _uppercase form they are separate constants, adjacent
     * here (cancel 2131951960 and 2131951961, confirm 2131951964 and 2131951965, save 2131952007
     * and 2131952008) but not always, since update is 2131952026 and update_uppercase is
     * 2131952028 with update_available between them.
     */
    public static final int global_cancel = 2131951960;
    public static final int global_cancel_uppercase = 2131951961;
    /**
     * The only declaration whose value is lower than the one before it: 2131951959 follows
     * 2131951961. Each static final field takes its own literal, so moving this line would not
     * change any value, and 2131951959 is used by no other constant here.
     */
    public static final int global_camera = 2131951959;
    public static final int global_carbon_reduction = 2131951962;
    public static final int global_close = 2131951963;
    public static final int global_confirm = 2131951964;
    public static final int global_confirm_uppercase = 2131951965;
    public static final int global_connect = 2131951966;
    public static final int global_connect_status = 2131951967;
    /**
     * The connect-status heading and its connected and disconnected values sit together at
     * 2131951967 to 2131951969.
     */
    public static final int global_connect_status_connected = 2131951968;
    public static final int global_connect_status_disconnected = 2131951969;
    public static final int global_connecting = 2131951970;
    public static final int global_continue = 2131951971;
    public static final int global_create_fail = 2131951972;
    public static final int global_create_success = 2131951973;
    public static final int global_current_speed = 2131951974;
    public static final int global_discard = 2131951975;
    public static final int global_disconnect = 2131951976;
    public static final int global_distance = 2131951977;
    public static final int global_edit = 2131951978;
    public static final int global_elevation = 2131951979;
    public static final int global_elevation_gain = 2131951980;
    public static final int global_enable = 2131951981;
    public static final int global_finish = 2131951982;
    /**
     * The three gender choices hold the consecutive values 2131951983 to 2131951985.
     */
    public static final int global_gender_female = 2131951983;
    public static final int global_gender_male = 2131951984;
    public static final int global_gender_rather_not_say = 2131951985;
    /**
     * The three signal levels good, low and poor come before their heading constant, so the title
     * ends up highest at 2131951989.
     */
    public static final int global_gps_signal_good = 2131951986;
    public static final int global_gps_signal_low = 2131951987;
    public static final int global_gps_signal_poor = 2131951988;
    public static final int global_gps_signal_title = 2131951989;
    public static final int global_limit_exceed = 2131951990;
    public static final int global_location = 2131951991;
    public static final int global_lock = 2131951992;
    public static final int global_login = 2131951993;
    public static final int global_maximum = 2131951994;
    public static final int global_minimum = 2131951995;
    public static final int global_not_now = 2131951996;
    public static final int global_ok = 2131951997;
    public static final int global_photo_library = 2131951998;
    public static final int global_please_try_again = 2131951999;
    public static final int global_power = 2131952000;
    public static final int global_privacy_term_of_service = 2131952001;
    public static final int global_resume = 2131952002;
    public static final int global_resume_fail = 2131952003;
    public static final int global_retry = 2131952004;
    public static final int global_ride_distance = 2131952005;
    public static final int global_ride_time = 2131952006;
    public static final int global_save = 2131952007;
    public static final int global_save_uppercase = 2131952008;
    public static final int global_scan = 2131952009;
    public static final int global_scan_again = 2131952010;
    public static final int global_search = 2131952011;
    public static final int global_send_again = 2131952012;
    public static final int global_speed = 2131952013;
    public static final int global_speed_de_initial = 2131952014;
    public static final int global_stop_uppercase = 2131952015;
    public static final int global_success = 2131952016;
    public static final int global_support = 2131952017;
    public static final int global_time = 2131952018;
    /**
     * The imperial unit group has four constants, 2131952019 to 2131952022, while the metric group
     * has three, 2131952023 to 2131952025, because global_unit_imperial_inch has no metric
     * counterpart in this class.
     */
    public static final int global_unit_imperial = 2131952019;
    public static final int global_unit_imperial_height = 2131952020;
    public static final int global_unit_imperial_inch = 2131952021;
    public static final int global_unit_imperial_weight = 2131952022;
    public static final int global_unit_metric = 2131952023;
    public static final int global_unit_metric_height = 2131952024;
    public static final int global_unit_metric_weight = 2131952025;
    public static final int global_update = 2131952026;
    public static final int global_update_available = 2131952027;
    public static final int global_update_uppercase = 2131952028;
    public static final int global_upload_failed = 2131952029;
    public static final int global_upload_success = 2131952030;
    public static final int global_uploading = 2131952031;
    /**
     * A step of seven, from global_uploading at 2131952031 to 2131952038.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952038;
    /**
     * The eighteen hint_ constants run without a gap from 2131952039 to 2131952056, in
     * alphabetical order of their suffixes.
     */
    public static final int hint_code = 2131952039;
    public static final int hint_confirm_password = 2131952040;
    public static final int hint_date_of_birth = 2131952041;
    public static final int hint_description = 2131952042;
    public static final int hint_email = 2131952043;
    public static final int hint_email_format_incorrect = 2131952044;
    public static final int hint_first_name = 2131952045;
    public static final int hint_gender = 2131952046;
    public static final int hint_height = 2131952047;
    public static final int hint_last_name = 2131952048;
    public static final int hint_new_password = 2131952049;
    public static final int hint_old_password = 2131952050;
    public static final int hint_password = 2131952051;
    public static final int hint_password_format = 2131952052;
    public static final int hint_password_mismatch = 2131952053;
    public static final int hint_title = 2131952054;
    public static final int hint_unit = 2131952055;
    public static final int hint_weight = 2131952056;
    public static final int history_empty_message = 2131952057;
    /**
     * The home_ constants run from 2131952058 to 2131952062, with the single battery label just
     * ahead of the four card_ labels.
     */
    public static final int home_battery = 2131952058;
    public static final int home_card_bike_disconnected = 2131952059;
    public static final int home_card_connected_devices = 2131952060;
    public static final int home_card_ride = 2131952061;
    public static final int home_card_setup = 2131952062;
    public static final int icon_content_description = 2131952063;
    public static final int incorrect_username_or_password = 2131952064;
    public static final int item_view_role_description = 2131952065;
    public static final int join_agree_and_create = 2131952066;
    public static final int join_already_member = 2131952067;
    public static final int join_facebook = 2131952068;
    public static final int join_google = 2131952069;
    public static final int launch_content = 2131952070;
    public static final int launch_join_now = 2131952071;
    public static final int launch_log_in = 2131952072;
    /**
     * A step of ten, from launch_log_in at 2131952072 to 2131952082.
     */
    public static final int login_account_not_recognized = 2131952082;
    public static final int login_agree_and_login = 2131952083;
    public static final int login_facebook = 2131952084;
    public static final int login_fail = 2131952085;
    public static final int login_failed = 2131952086;
    public static final int login_forget_password = 2131952087;
    public static final int login_google = 2131952088;
    public static final int login_incorrect_inputs = 2131952089;
    public static final int login_not_confirmed = 2131952090;
    public static final int login_not_member = 2131952091;
    public static final int login_success = 2131952092;
    public static final int logout_uppercase = 2131952093;
    /**
     * The maneuver_ group holds 38 constants with the consecutive values 2131952094 to 2131952131,
     * one for each turn or route event named in its suffix.
     */
    public static final int maneuver_arrive_destination = 2131952094;
    public static final int maneuver_ferry = 2131952095;
    public static final int maneuver_ferry_train = 2131952096;
    public static final int maneuver_fork_left = 2131952097;
    public static final int maneuver_fork_right = 2131952098;
    public static final int maneuver_go_straight = 2131952099;
    public static final int maneuver_keep_left = 2131952100;
    public static final int maneuver_keep_right = 2131952101;
    public static final int maneuver_merge = 2131952102;
    public static final int maneuver_out_of_route = 2131952103;
    public static final int maneuver_ramp_left = 2131952104;
    public static final int maneuver_ramp_right = 2131952105;
    /**
     * The roundabout exits are named exit_k_of_n for every k up to n, with n up to 3, which gives
     * six per direction; clockwise takes 2131952106 to 2131952111 and counter-clockwise 2131952112
     * to 2131952117, so each counter-clockwise value is the clockwise one plus six, for example
     * 2_of_3 at 2131952110 and 2131952116.
     */
    public static final int maneuver_roundabout_clockwise_exit_1_of_1 = 2131952106;
    public static final int maneuver_roundabout_clockwise_exit_1_of_2 = 2131952107;
    public static final int maneuver_roundabout_clockwise_exit_1_of_3 = 2131952108;
    public static final int maneuver_roundabout_clockwise_exit_2_of_2 = 2131952109;
    public static final int maneuver_roundabout_clockwise_exit_2_of_3 = 2131952110;
    public static final int maneuver_roundabout_clockwise_exit_3_of_3 = 2131952111;
    public static final int maneuver_roundabout_counter_clockwise_exit_1_of_1 = 2131952112;
    public static final int maneuver_roundabout_counter_clockwise_exit_1_of_2 = 2131952113;
    public static final int maneuver_roundabout_counter_clockwise_exit_1_of_3 = 2131952114;
    public static final int maneuver_roundabout_counter_clockwise_exit_2_of_2 = 2131952115;
    public static final int maneuver_roundabout_counter_clockwise_exit_2_of_3 = 2131952116;
    public static final int maneuver_roundabout_counter_clockwise_exit_3_of_3 = 2131952117;
    /**
     * The fallback, left and right roundabout constants follow at 2131952118 to 2131952120,
     * outside the exit_k_of_n numbering.
     */
    public static final int maneuver_roundabout_fallback = 2131952118;
    public static final int maneuver_roundabout_left = 2131952119;
    public static final int maneuver_roundabout_right = 2131952120;
    public static final int maneuver_route_finished = 2131952121;
    public static final int maneuver_sharp_left = 2131952122;
    public static final int maneuver_sharp_right = 2131952123;
    public static final int maneuver_slight_left = 2131952124;
    public static final int maneuver_slight_right = 2131952125;
    public static final int maneuver_start_route = 2131952126;
    public static final int maneuver_straight = 2131952127;
    public static final int maneuver_turn_left = 2131952128;
    public static final int maneuver_turn_right = 2131952129;
    public static final int maneuver_uturn_left = 2131952130;
    public static final int maneuver_uturn_right = 2131952131;
    /**
     * The maps_ constants keep upper-case suffixes except the last one, and still fit the
     * ascending run from 2131952132 to 2131952143.
     */
    public static final int maps_API_OUTDATED_WARNING = 2131952132;
    public static final int maps_COMPASS_ALT_TEXT = 2131952133;
    public static final int maps_DIRECTIONS_ALT_TEXT = 2131952134;
    public static final int maps_GOOGLE_MAP = 2131952135;
    public static final int maps_LEVEL_ALT_TEXT = 2131952136;
    public static final int maps_MY_LOCATION_ALT_TEXT = 2131952137;
    public static final int maps_NO_GMM = 2131952138;
    public static final int maps_OPEN_GMM_ALT_TEXT = 2131952139;
    public static final int maps_YOUR_LOCATION = 2131952140;
    public static final int maps_ZOOM_IN_ALT_TEXT = 2131952141;
    public static final int maps_ZOOM_OUT_ALT_TEXT = 2131952142;
    public static final int maps_invalid_panorama_data = 2131952143;
    /**
     * The material_ constants, covering clock, easing, slider and time picker texts, run from
     * 2131952144 to 2131952163.
     */
    public static final int material_clock_display_divider = 2131952144;
    public static final int material_clock_toggle_content_description = 2131952145;
    public static final int material_hour_selection = 2131952146;
    public static final int material_hour_suffix = 2131952147;
    public static final int material_minute_selection = 2131952148;
    public static final int material_minute_suffix = 2131952149;
    public static final int material_motion_easing_accelerated = 2131952150;
    public static final int material_motion_easing_decelerated = 2131952151;
    public static final int material_motion_easing_emphasized = 2131952152;
    public static final int material_motion_easing_linear = 2131952153;
    public static final int material_motion_easing_standard = 2131952154;
    public static final int material_slider_range_end = 2131952155;
    public static final int material_slider_range_start = 2131952156;
    public static final int material_timepicker_am = 2131952157;
    public static final int material_timepicker_clock_mode_description = 2131952158;
    public static final int material_timepicker_hour = 2131952159;
    public static final int material_timepicker_minute = 2131952160;
    public static final int material_timepicker_pm = 2131952161;
    public static final int material_timepicker_select_time = 2131952162;
    public static final int material_timepicker_text_input_mode_description = 2131952163;
    public static final int menu_share_route_image = 2131952164;
    public static final int menu_share_to_strava = 2131952165;
    /**
     * A step of seven, from menu_share_to_strava at 2131952165 to 2131952172.
     */
    public static final int messenger_send_button_text = 2131952172;
    /**
     * The four mfa_ constants take 2131952173 to 2131952176, sorted as code_empty,
     * code_sent_message, failed, header.
     */
    public static final int mfa_code_empty = 2131952173;
    public static final int mfa_code_sent_message = 2131952174;
    public static final int mfa_failed = 2131952175;
    public static final int mfa_header = 2131952176;
    public static final int morning_ride = 2131952177;
    public static final int motor_tuning_content = 2131952178;
    public static final int motor_tuning_reset = 2131952179;
    public static final int motor_tuning_title = 2131952180;
    /**
     * The mtrl_ group holds 35 constants, 2131952181 to 2131952215, most of them date picker
     * labels and input hints.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952181;
    public static final int mtrl_chip_close_icon_content_description = 2131952182;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952183;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952184;
    public static final int mtrl_picker_a11y_next_month = 2131952185;
    public static final int mtrl_picker_a11y_prev_month = 2131952186;
    public static final int mtrl_picker_announce_current_selection = 2131952187;
    public static final int mtrl_picker_cancel = 2131952188;
    public static final int mtrl_picker_confirm = 2131952189;
    public static final int mtrl_picker_date_header_selected = 2131952190;
    public static final int mtrl_picker_date_header_title = 2131952191;
    public static final int mtrl_picker_date_header_unselected = 2131952192;
    public static final int mtrl_picker_day_of_week_column_header = 2131952193;
    public static final int mtrl_picker_invalid_format = 2131952194;
    public static final int mtrl_picker_invalid_format_example = 2131952195;
    public static final int mtrl_picker_invalid_format_use = 2131952196;
    public static final int mtrl_picker_invalid_range = 2131952197;
    public static final int mtrl_picker_navigate_to_year_description = 2131952198;
    public static final int mtrl_picker_out_of_range = 2131952199;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952200;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952201;
    public static final int mtrl_picker_range_header_selected = 2131952202;
    public static final int mtrl_picker_range_header_title = 2131952203;
    public static final int mtrl_picker_range_header_unselected = 2131952204;
    public static final int mtrl_picker_save = 2131952205;
    public static final int mtrl_picker_text_input_date_hint = 2131952206;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952207;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952208;
    public static final int mtrl_picker_text_input_day_abbr = 2131952209;
    public static final int mtrl_picker_text_input_month_abbr = 2131952210;
    public static final int mtrl_picker_text_input_year_abbr = 2131952211;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952212;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952213;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952214;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952215;
    public static final int nav_app_bar_navigate_up_description = 2131952216;
    public static final int nav_app_bar_open_drawer_description = 2131952217;
    public static final int night_ride = 2131952218;
    public static final int notification_connected_content = 2131952219;
    public static final int notification_reconnect_fail_message = 2131952220;
    /**
     * A step of two, from notification_reconnect_fail_message at 2131952220 to 2131952222.
     */
    public static final int package_name = 2131952222;
    public static final int password_change_failed = 2131952223;
    public static final int password_change_no_verification_failed = 2131952224;
    public static final int password_change_success = 2131952225;
    public static final int password_length_validation_failed = 2131952226;
    public static final int password_toggle_content_description = 2131952227;
    /**
     * The four path_password_ constants are plain ints like the rest, 2131952228 to 2131952231;
     * nothing in this class links them to the password toggle constant just above.
     */
    public static final int path_password_eye = 2131952228;
    public static final int path_password_eye_mask_strike_through = 2131952229;
    public static final int path_password_eye_mask_visible = 2131952230;
    public static final int path_password_strike_through = 2131952231;
    /**
     * A step of two, from path_password_strike_through at 2131952231 to 2131952233.
     */
    public static final int personal_data_sync_notice = 2131952233;
    public static final int personal_data_sync_notice_button = 2131952234;
    public static final int phone_number_text = 2131952235;
    /**
     * A step of nine, from phone_number_text at 2131952235 to 2131952244.
     */
    public static final int plan_dialog_risk_message = 2131952244;
    public static final int plan_dialog_risk_title = 2131952245;
    public static final int plan_find_destination = 2131952246;
    public static final int plan_not_connected_content = 2131952247;
    public static final int plan_not_connected_go_connect = 2131952248;
    public static final int plan_recent = 2131952249;
    public static final int plan_search_no_results = 2131952250;
    public static final int plan_set_as_destination = 2131952251;
    public static final int plan_start_navigate = 2131952252;
    public static final int plan_summary_fields_elevation_diff = 2131952253;
    public static final int plan_your_location = 2131952254;
    public static final int please_wait = 2131952255;
    /**
     * A step of two, from please_wait at 2131952255 to 2131952257.
     */
    public static final int rational_camera_photo = 2131952257;
    /**
     * The rationale_ constants run from 2131952258 to 2131952266, one for each permission or
     * request case named in the suffix.
     */
    public static final int rationale_access_notification = 2131952258;
    public static final int rationale_access_read_phone_state = 2131952259;
    public static final int rationale_ask = 2131952260;
    public static final int rationale_ask_again = 2131952261;
    public static final int rationale_background_location = 2131952262;
    public static final int rationale_bluetooth = 2131952263;
    public static final int rationale_camera = 2131952264;
    public static final int rationale_location = 2131952265;
    public static final int rationale_location_user_reject = 2131952266;
    public static final int reconnect_fail = 2131952267;
    public static final int remote_display_title = 2131952268;
    /**
     * The six numbered buttons rise with their number, so button_n holds 2131952268 plus n, for
     * example button_4 at 2131952272; this holds only while the lines keep their current order and
     * values.
     */
    public static final int remote_ergo3_button_1 = 2131952269;
    public static final int remote_ergo3_button_2 = 2131952270;
    public static final int remote_ergo3_button_3 = 2131952271;
    public static final int remote_ergo3_button_4 = 2131952272;
    public static final int remote_ergo3_button_5 = 2131952273;
    public static final int remote_ergo3_button_6 = 2131952274;
    public static final int remote_ergo3_choose_function = 2131952275;
    public static final int remote_ergo3_current_select = 2131952276;
    public static final int remote_ergo3_description = 2131952277;
    public static final int remote_ergo3_go_settings_button = 2131952278;
    public static final int remote_ergo3_need_assist_up_helper_text = 2131952279;
    public static final int remote_ergo3_please_select_a_function_helper_text = 2131952280;
    public static final int remote_ergo3_press_hold_helper_text = 2131952281;
    public static final int remote_ergo3_reset_to_factory = 2131952282;
    /**
     * The seven selection_ values run from 2131952283 to 2131952289 in alphabetical order of their
     * suffixes (down, info, light, null, smart_assist, up, walk_assist), not in any order of use.
     */
    public static final int remote_ergo3_selection_down = 2131952283;
    public static final int remote_ergo3_selection_info = 2131952284;
    public static final int remote_ergo3_selection_light = 2131952285;
    public static final int remote_ergo3_selection_null = 2131952286;
    public static final int remote_ergo3_selection_smart_assist = 2131952287;
    public static final int remote_ergo3_selection_up = 2131952288;
    public static final int remote_ergo3_selection_walk_assist = 2131952289;
    public static final int remote_ergo3_sub_title = 2131952290;
    public static final int remote_ergo3_title = 2131952291;
    public static final int remote_ergo3_walk_assist_function_helper_text = 2131952292;
    /**
     * The day, night and title constants for the on-off setting take 2131952293 to 2131952295.
     */
    public static final int remote_on_off_day = 2131952293;
    public static final int remote_on_off_night = 2131952294;
    public static final int remote_on_off_title = 2131952295;
    public static final int reset_password_code_resend_time_in = 2131952296;
    public static final int ride_continue_my_ride = 2131952297;
    /**
     * The ride_data_fields_ unit constants hold 2131952298 to 2131952317, twenty values with no
     * gap.
     */
    public static final int ride_data_fields_assist_current_unit = 2131952298;
    public static final int ride_data_fields_battery_unit = 2131952299;
    public static final int ride_data_fields_cadence_unit = 2131952300;
    public static final int ride_data_fields_clock_unit_metric = 2131952301;
    public static final int ride_data_fields_elevation_unit_imperial = 2131952302;
    public static final int ride_data_fields_elevation_unit_metric = 2131952303;
    public static final int ride_data_fields_error_code_unit = 2131952304;
    /**
     * Imperial and metric variants of one unit sit next to each other with imperial first because
     * it sorts first, for example mileage at 2131952305 and 2131952306; clock has only a metric
     * constant here, at 2131952301.
     */
    public static final int ride_data_fields_mileage_unit_imperial = 2131952305;
    public static final int ride_data_fields_mileage_unit_metric = 2131952306;
    public static final int ride_data_fields_power_unit = 2131952307;
    public static final int ride_data_fields_remaining_range_unit_imperial = 2131952308;
    public static final int ride_data_fields_remaining_range_unit_metric = 2131952309;
    public static final int ride_data_fields_riding_distance_unit_imperial = 2131952310;
    public static final int ride_data_fields_riding_distance_unit_metric = 2131952311;
    /**
     * Riding time has three unit forms, full, hourly and minute, at 2131952312 to 2131952314,
     * rather than an imperial and metric pair.
     */
    public static final int ride_data_fields_riding_time_unit_full = 2131952312;
    public static final int ride_data_fields_riding_time_unit_hourly = 2131952313;
    public static final int ride_data_fields_riding_time_unit_minute = 2131952314;
    public static final int ride_data_fields_speed_unit_imperial = 2131952315;
    public static final int ride_data_fields_speed_unit_metric = 2131952316;
    public static final int ride_data_fields_torque_unit = 2131952317;
    public static final int ride_duplicate_strava = 2131952318;
    public static final int ride_hold_stop = 2131952319;
    public static final int ride_not_finished_resume_title = 2131952320;
    public static final int ride_reconnect_success = 2131952321;
    public static final int ride_setup_value_fail = 2131952322;
    public static final int ride_share_gpx_fail = 2131952323;
    public static final int ride_tap_to_reconnect = 2131952324;
    /**
     * The ride_unit_ constants run from 2131952325 to 2131952337; distance, elevation and speed
     * each have an imperial and metric pair, while the other units have one constant each.
     */
    public static final int ride_unit_battery_consumption = 2131952325;
    public static final int ride_unit_cadence = 2131952326;
    public static final int ride_unit_calories_consumption = 2131952327;
    public static final int ride_unit_carbon_reduction = 2131952328;
    public static final int ride_unit_distance_imperial = 2131952329;
    public static final int ride_unit_distance_metric = 2131952330;
    public static final int ride_unit_elevation_imperial = 2131952331;
    public static final int ride_unit_elevation_metric = 2131952332;
    public static final int ride_unit_power = 2131952333;
    public static final int ride_unit_speed_imperial = 2131952334;
    public static final int ride_unit_speed_metric = 2131952335;
    public static final int ride_unit_time = 2131952336;
    public static final int ride_unit_torque = 2131952337;
    public static final int ride_upload_strava = 2131952338;
    public static final int ride_upload_strava_not_connected = 2131952339;
    public static final int ride_uploading_strava = 2131952340;
    public static final int ride_warning_range_unreachable_content = 2131952341;
    public static final int ride_warning_range_unreachable_title = 2131952342;
    /**
     * These two torlanix constants come after the ride_ group and before the sybevel_ group, out
     * of alphabetical position, and still hold the next values, 2131952343 and 2131952344.
     */
    public static final int torlanix_ergo_3 = 2131952343;
    public static final int torlanix_go = 2131952344;
    /**
     * The sybevel_ group holds 75 consecutive constants, 2131952345 to 2131952419, the longest
     * unbroken group sharing one prefix.
     */
    public static final int sybevel_choose_function = 2131952345;
    public static final int sybevel_display_assist_current = 2131952346;
    public static final int sybevel_display_assist_mode = 2131952347;
    public static final int sybevel_display_avg_speed = 2131952348;
    public static final int sybevel_display_error_code = 2131952349;
    public static final int sybevel_display_field_avg_cadence = 2131952350;
    public static final int sybevel_display_field_avg_power = 2131952351;
    public static final int sybevel_display_field_battery_level_main = 2131952352;
    public static final int sybevel_display_field_battery_level_sub = 2131952353;
    public static final int sybevel_display_field_battery_level_total = 2131952354;
    public static final int sybevel_display_field_cadence = 2131952355;
    public static final int sybevel_display_field_calories = 2131952356;
    public static final int sybevel_display_field_clock = 2131952357;
    public static final int sybevel_display_field_elevation = 2131952358;
    public static final int sybevel_display_field_max_cadence = 2131952359;
    public static final int sybevel_display_field_max_power = 2131952360;
    public static final int sybevel_display_field_phone_battery = 2131952361;
    public static final int sybevel_display_field_power = 2131952362;
    public static final int sybevel_display_gps_strength = 2131952363;
    /**
     * From here to trip_time_sub the hardware constants form 22 main and sub pairs; every _main
     * value in this run is even and its _sub partner is one higher, for example heart_rate at
     * 2131952386 and 2131952387.
     */
    public static final int sybevel_display_hardware_assist_mode_main = 2131952364;
    public static final int sybevel_display_hardware_assist_mode_sub = 2131952365;
    public static final int sybevel_display_hardware_avg_cadence_main = 2131952366;
    public static final int sybevel_display_hardware_avg_cadence_sub = 2131952367;
    public static final int sybevel_display_hardware_avg_power_main = 2131952368;
    public static final int sybevel_display_hardware_avg_power_sub = 2131952369;
    public static final int sybevel_display_hardware_avg_speed_main = 2131952370;
    public static final int sybevel_display_hardware_avg_speed_sub = 2131952371;
    public static final int sybevel_display_hardware_battery_main_main = 2131952372;
    public static final int sybevel_display_hardware_battery_main_sub = 2131952373;
    public static final int sybevel_display_hardware_battery_sub_main = 2131952374;
    public static final int sybevel_display_hardware_battery_sub_sub = 2131952375;
    public static final int sybevel_display_hardware_battery_total_main = 2131952376;
    public static final int sybevel_display_hardware_battery_total_sub = 2131952377;
    public static final int sybevel_display_hardware_cadence_main = 2131952378;
    public static final int sybevel_display_hardware_cadence_sub = 2131952379;
    public static final int sybevel_display_hardware_calories_main = 2131952380;
    public static final int sybevel_display_hardware_calories_sub = 2131952381;
    public static final int sybevel_display_hardware_clock_main = 2131952382;
    public static final int sybevel_display_hardware_clock_sub = 2131952383;
    public static final int sybevel_display_hardware_elevation_main = 2131952384;
    public static final int sybevel_display_hardware_elevation_sub = 2131952385;
    public static final int sybevel_display_hardware_heart_rate_main = 2131952386;
    public static final int sybevel_display_hardware_heart_rate_sub = 2131952387;
    public static final int sybevel_display_hardware_max_cadence_main = 2131952388;
    public static final int sybevel_display_hardware_max_cadence_sub = 2131952389;
    public static final int sybevel_display_hardware_max_power_main = 2131952390;
    public static final int sybevel_display_hardware_max_power_sub = 2131952391;
    public static final int sybevel_display_hardware_max_speed_main = 2131952392;
    public static final int sybevel_display_hardware_max_speed_sub = 2131952393;
    public static final int sybevel_display_hardware_odo_main = 2131952394;
    public static final int sybevel_display_hardware_odo_sub = 2131952395;
    public static final int sybevel_display_hardware_phone_battery_main = 2131952396;
    public static final int sybevel_display_hardware_phone_battery_sub = 2131952397;
    public static final int sybevel_display_hardware_power_main = 2131952398;
    public static final int sybevel_display_hardware_power_sub = 2131952399;
    public static final int sybevel_display_hardware_range_main = 2131952400;
    public static final int sybevel_display_hardware_range_sub = 2131952401;
    public static final int sybevel_display_hardware_speed_main = 2131952402;
    public static final int sybevel_display_hardware_speed_sub = 2131952403;
    public static final int sybevel_display_hardware_trip_distance_main = 2131952404;
    public static final int sybevel_display_hardware_trip_distance_sub = 2131952405;
    public static final int sybevel_display_hardware_trip_time_main = 2131952406;
    public static final int sybevel_display_hardware_trip_time_sub = 2131952407;
    public static final int sybevel_display_heart_rate = 2131952408;
    public static final int sybevel_display_max_speed = 2131952409;
    public static final int sybevel_display_odo = 2131952410;
    public static final int sybevel_display_remain_range = 2131952411;
    public static final int sybevel_display_remain_service_interval = 2131952412;
    public static final int sybevel_display_reset_to_factory = 2131952413;
    public static final int sybevel_display_send_fail = 2131952414;
    public static final int sybevel_display_send_success = 2131952415;
    public static final int sybevel_display_speed = 2131952416;
    public static final int sybevel_display_torque = 2131952417;
    public static final int sybevel_display_trip_distance = 2131952418;
    public static final int sybevel_display_trip_time = 2131952419;
    /**
     * save_ride_add_photos at 2131952420 follows the whole sybevel_ group although its name sorts
     * before it, again showing that values follow line position.
     */
    public static final int save_ride_add_photos = 2131952420;
    public static final int scan_too_frequently = 2131952421;
    public static final int search_menu_title = 2131952422;
    /**
     * The eight setting_card_ constants take 2131952423 to 2131952430, followed by the three
     * delete-account constants.
     */
    public static final int setting_card_app_permission = 2131952423;
    public static final int setting_card_app_service = 2131952424;
    public static final int setting_card_change_password = 2131952425;
    public static final int setting_card_language = 2131952426;
    public static final int setting_card_log_out = 2131952427;
    public static final int setting_card_personal_data = 2131952428;
    public static final int setting_card_privacy_policy = 2131952429;
    public static final int setting_card_terms_of_use = 2131952430;
    public static final int setting_delete_account = 2131952431;
    public static final int setting_delete_account_alert_content = 2131952432;
    public static final int setting_delete_account_alert_title = 2131952433;
    /**
     * The ten language constants hold 2131952434 to 2131952443, sorted by their two-letter
     * suffixes as written.
     */
    public static final int setting_language_de = 2131952434;
    public static final int setting_language_en = 2131952435;
    public static final int setting_language_es = 2131952436;
    public static final int setting_language_fr = 2131952437;
    public static final int setting_language_it = 2131952438;
    public static final int setting_language_ja = 2131952439;
    public static final int setting_language_ko = 2131952440;
    public static final int setting_language_nl = 2131952441;
    public static final int setting_language_pl = 2131952442;
    public static final int setting_language_zh = 2131952443;
    /**
     * Height and weight each have an imperial and a metric invalid-value constant, with imperial
     * one below metric: height 2131952446 and 2131952447, weight 2131952449 and 2131952450.
     */
    public static final int settings_dialog_gender = 2131952444;
    public static final int settings_display_unit = 2131952445;
    public static final int settings_height_invalid_imperial = 2131952446;
    public static final int settings_height_invalid_metric = 2131952447;
    public static final int settings_services_strava = 2131952448;
    public static final int settings_weight_invalid_imperial = 2131952449;
    public static final int settings_weight_invalid_metric = 2131952450;
    /**
     * The sign_in_ constants run from 2131952451 to 2131952462; the three _message_format names
     * sit among them only by alphabetical order.
     */
    public static final int sign_in_button_text = 2131952451;
    public static final int sign_in_canceled_message_format = 2131952452;
    public static final int sign_in_failure_message_format = 2131952453;
    public static final int sign_in_forgot_password = 2131952454;
    public static final int sign_in_hide_password = 2131952455;
    public static final int sign_in_new_account = 2131952456;
    public static final int sign_in_or = 2131952457;
    public static final int sign_in_password = 2131952458;
    public static final int sign_in_show_password = 2131952459;
    public static final int sign_in_succeeded_message_format = 2131952460;
    public static final int sign_in_username = 2131952461;
    public static final int sign_in_with = 2131952462;
    /**
     * The sign_up_ constants continue at 2131952463 to 2131952478, and the two signup_ constants
     * without the underscore follow at 2131952479 and 2131952480 because of how their names sort.
     */
    public static final int sign_up_confirm_code = 2131952463;
    public static final int sign_up_confirm_code_missing = 2131952464;
    public static final int sign_up_confirm_code_sent = 2131952465;
    public static final int sign_up_confirm_enter_code = 2131952466;
    public static final int sign_up_confirm_failed = 2131952467;
    public static final int sign_up_confirm_success = 2131952468;
    public static final int sign_up_confirm_text = 2131952469;
    public static final int sign_up_confirm_title = 2131952470;
    public static final int sign_up_failed = 2131952471;
    public static final int sign_up_header = 2131952472;
    public static final int sign_up_in_progress = 2131952473;
    public static final int sign_up_privacy = 2131952474;
    public static final int sign_up_success = 2131952475;
    public static final int sign_up_tou = 2131952476;
    public static final int sign_up_user_exits = 2131952477;
    public static final int sign_up_username_missing = 2131952478;
    public static final int signup_code_mismatch = 2131952479;
    public static final int signup_code_sent_to_email = 2131952480;
    public static final int status_bar_notification_info_overflow = 2131952481;
    public static final int strava_error = 2131952482;
    public static final int sync_account_subtitle = 2131952483;
    public static final int sync_account_title = 2131952484;
    /**
     * The three sync_ride_ states fail, success and syncing take 2131952485 to 2131952487 in
     * alphabetical order.
     */
    public static final int sync_ride_fail = 2131952485;
    public static final int sync_ride_success = 2131952486;
    public static final int sync_ride_syncing = 2131952487;
    /**
     * The system_check_ constants take 2131952488 to 2131952492, with content and title on either
     * side of the item labels because of alphabetical order.
     */
    public static final int system_check_battery = 2131952488;
    public static final int system_check_content = 2131952489;
    public static final int system_check_ride_control = 2131952490;
    public static final int system_check_sync_drive = 2131952491;
    public static final int system_check_title = 2131952492;
    /**
     * The title_ constants run from 2131952493 to 2131952501, six of them for activities and three
     * for dialogs or settings.
     */
    public static final int title_activity_force_change_password = 2131952493;
    public static final int title_activity_forgot_password = 2131952494;
    public static final int title_activity_mfa = 2131952495;
    public static final int title_activity_sign_in = 2131952496;
    public static final int title_activity_sign_up = 2131952497;
    public static final int title_activity_sign_up_confirm = 2131952498;
    public static final int title_dialog_sign_up_failed = 2131952499;
    public static final int title_forget_password = 2131952500;
    public static final int title_settings_dialog = 2131952501;
    /**
     * The toolbar_ group holds 23 consecutive constants, 2131952502 to 2131952524, one title for
     * each screen named in its suffix.
     */
    public static final int toolbar_app_language = 2131952502;
    public static final int toolbar_app_permissions = 2131952503;
    public static final int toolbar_bike_detail = 2131952504;
    public static final int toolbar_bike_update = 2131952505;
    public static final int toolbar_change_password = 2131952506;
    public static final int toolbar_connected_devices = 2131952507;
    public static final int toolbar_display_setting = 2131952508;
    public static final int toolbar_ebike_setup = 2131952509;
    public static final int toolbar_edit_my_ride = 2131952510;
    public static final int toolbar_join_now = 2131952511;
    public static final int toolbar_login = 2131952512;
    public static final int toolbar_motor_tuning = 2131952513;
    public static final int toolbar_personal_data = 2131952514;
    public static final int toolbar_reset_password = 2131952515;
    public static final int toolbar_ride_history = 2131952516;
    public static final int toolbar_ridecontol_settings = 2131952517;
    public static final int toolbar_torlanix_ergo3 = 2131952518;
    public static final int toolbar_save_my_ride = 2131952519;
    public static final int toolbar_setting = 2131952520;
    public static final int toolbar_support = 2131952521;
    public static final int toolbar_system_check = 2131952522;
    public static final int toolbar_title_sybevel_settings = 2131952523;
    public static final int toolbar_verify_email = 2131952524;
    /**
     * The constants from here to the end keep the step of one, rising from 2131952525 to the final
     * value.
     */
    public static final int update_downloading = 2131952525;
    public static final int user_does_not_exist = 2131952526;
    public static final int user_profile_image_check_size_fail = 2131952527;
    public static final int username_text = 2131952528;
    public static final int verification_code_expired = 2131952529;
    public static final int verify_button_text = 2131952530;
    public static final int welcome_button = 2131952531;
    public static final int welcome_content = 2131952532;
    /**
     * The highest value in the class, 2131952533, which is 15531114 below Integer.MAX_VALUE of
     * 2147483647, so new values that keep rising from here still fit in an int without wrapping to
     * a negative number.
     */
    public static final int welcome_title = 2131952533;

    /**
     * Explicit public no-argument constructor with an empty body, which behaves the same as the
     * default one Java would add to this public class; because there are no instance fields, every
     * object it creates is identical and useless for reading the constants.
     */
    public StringIds() {
    }
}
