/*
 * Gives each string a named int so that code can use a constant in place of a bare number. The
 * class has no methods, no instance state and no initializer code, so there is no call order to
 * keep. All but four values are hex literals that begin with 0x7F13, and the four decimal ones
 * convert into the same range. From the first field down to welcome_title the values rise in
 * declaration order. A group declared after that takes numbers that lie inside that run, and the
 * comments there name the neighbours each one falls between.
 */
package app.res;

/**
 * Holds the integer IDs of string resources, one public static final int per string. Each
 * initializer is a constant, so javac copies the number into every class that reads the field.
 * After a value changes here, every caller must be recompiled, or it keeps the old number. Each
 * value must match the ID that the packaged resource table gives the string of the same name. A
 * wrong or reused number makes a lookup resolve to some other string, or to none. In this list the
 * values rise with the ASCII order of the field names: uppercase names come before lowercase ones,
 * and an underscore comes before a lowercase letter. For example, ride_data_fields_* sits below
 * torlanix_*, and sign_up_* sits below signup_*.
 */
public final class StringResources {

	/**
	 * 0x7F130000 is 2131951616 in decimal. The top byte, 0x7F, is below 0x80, so the literal is a
	 * positive int and needs no cast. Every hex value here keeps the same upper half, 0x7F13, so
	 * only the last four hex digits tell two entries apart. For example, welcome_title's
	 * 0x7F130395 is 2131951616 + 917.
	 */
	public static final int MAP_COPYRIGHTS_FULL                                     = 0x7F130000;
	/**
	 * The MAP_COPYRIGHTS_ names follow the ASCII order of the letter after the shared prefix. F
	 * (0x46) sorts before G (0x47), I (0x49) and M (0x4D), so FULL, GOOGLE_ONLY, IMAGERY_ONLY and
	 * MAP_DATA_ONLY take 0x00 through 0x03.
	 */
	public static final int MAP_COPYRIGHTS_GOOGLE_ONLY                              = 0x7F130001;
	public static final int MAP_COPYRIGHTS_IMAGERY_ONLY                             = 0x7F130002;
	public static final int MAP_COPYRIGHTS_MAP_DATA_ONLY                            = 0x7F130003;
	/**
	 * The first lowercase name takes the value right after the last uppercase one, 0x7F130003 + 1.
	 * All the abc_ names that follow share that prefix, so they are ordered only by the text after
	 * it.
	 */
	public static final int abc_action_bar_home_description                         = 0x7F130004;
	public static final int abc_action_bar_up_description                           = 0x7F130005;
	public static final int abc_action_menu_overflow_description                    = 0x7F130006;
	public static final int abc_action_mode_done                                    = 0x7F130007;
	/**
	 * activity_chooser_view_see_all sorts before activitychooserview_choose_application, because
	 * at their first difference the underscore (0x5F) is lower than c (0x63). That is why it gets
	 * 0x08 and the next field gets 0x09.
	 */
	public static final int abc_activity_chooser_view_see_all                       = 0x7F130008;
	public static final int abc_activitychooserview_choose_application              = 0x7F130009;
	/**
	 * The low digits run 0x09, 0x0A, 0x0B, and not 0x09, 0x10. capital_off comes before capital_on
	 * because f (0x66) is lower than n (0x6E).
	 */
	public static final int abc_capital_off                                         = 0x7F13000A;
	public static final int abc_capital_on                                          = 0x7F13000B;
	/**
	 * The shortcut-label names run alt, ctrl, delete, enter, function, meta, shift, space, sym in
	 * plain alphabetical order, taking 0x0C through 0x14. A new label in this group would shift
	 * every later number by the same rule.
	 */
	public static final int abc_menu_alt_shortcut_label                             = 0x7F13000C;
	public static final int abc_menu_ctrl_shortcut_label                            = 0x7F13000D;
	public static final int abc_menu_delete_shortcut_label                          = 0x7F13000E;
	public static final int abc_menu_enter_shortcut_label                           = 0x7F13000F;
	public static final int abc_menu_function_shortcut_label                        = 0x7F130010;
	public static final int abc_menu_meta_shortcut_label                            = 0x7F130011;
	public static final int abc_menu_shift_shortcut_label                           = 0x7F130012;
	public static final int abc_menu_space_shortcut_label                           = 0x7F130013;
	public static final int abc_menu_sym_shortcut_label                             = 0x7F130014;
	/**
	 * abc_prepend_shortcut_label sorts after the whole abc_menu_ group because p is higher than m.
	 * It takes 0x15, one past abc_menu_sym_shortcut_label at 0x14.
	 */
	public static final int abc_prepend_shortcut_label                              = 0x7F130015;
	/**
	 * abc_search_hint sorts before every abc_searchview_ name: at the seventh character after
	 * abc_, the underscore (0x5F) is lower than v (0x76).
	 */
	public static final int abc_search_hint                                         = 0x7F130016;
	public static final int abc_searchview_description_clear                        = 0x7F130017;
	public static final int abc_searchview_description_query                        = 0x7F130018;
	public static final int abc_searchview_description_search                       = 0x7F130019;
	public static final int abc_searchview_description_submit                       = 0x7F13001A;
	public static final int abc_searchview_description_voice                        = 0x7F13001B;
	public static final int abc_shareactionprovider_share_with                      = 0x7F13001C;
	/**
	 * When one name is a prefix of another, the shorter sorts first. share_with takes 0x1C and
	 * share_with_application takes 0x1D.
	 */
	public static final int abc_shareactionprovider_share_with_application          = 0x7F13001D;
	public static final int abc_toolbar_collapse_description                        = 0x7F13001E;
	/**
	 * account_ sorts after abc_ because c (0x63) is higher than b (0x62). The number therefore
	 * steps from abc_toolbar_collapse_description at 0x1E to 0x1F.
	 */
	public static final int account_deleted_alert_content                           = 0x7F13001F;
	public static final int account_deleted_alert_title                             = 0x7F130020;
	/**
	 * The number steps by two here, from 0x20 to 0x22. A neighbour's value plus one is not a
	 * reliable way to get an ID; each number has to match the packaged table.
	 */
	public static final int afternoon_ride                                          = 0x7F130022;
	/**
	 * This is another step of two, 0x22 to 0x24. allow_ sorts after afternoon_ because l is higher
	 * than f.
	 */
	public static final int allow_after_deny                                        = 0x7F130024;
	public static final int android_bike_update_bluetooth_module_successfully       = 0x7F130025;
	/**
	 * This name shares android_bike_update_ with the field above and differs at the next word. The
	 * field above takes 0x25 and this one takes 0x26.
	 */
	public static final int android_bike_update_torlanix_module_successfully     = 0x7F130026;
	public static final int android_e_bike_upgrade_summary_time                     = 0x7F130027;
	public static final int android_login_unverify                                  = 0x7F130028;
	public static final int android_percent_unit                                    = 0x7F130029;
	public static final int android_settings_app_version                            = 0x7F13002A;
	public static final int android_toolbar_app_service                             = 0x7F13002B;
	/**
	 * androidx_startup sorts after every android_ name: at the eighth character the underscore
	 * (0x5F) is lower than x (0x78). It takes 0x2C, right after android_toolbar_app_service at
	 * 0x2B.
	 */
	public static final int androidx_startup                                        = 0x7F13002C;
	public static final int app_force_update_content                                = 0x7F13002D;
	public static final int app_force_update_title                                  = 0x7F13002E;
	/**
	 * app_name falls between app_force_update_ and app_update_available_ because n sits between f
	 * and u. The three groups take 0x2D–0x2E, 0x2F and 0x30–0x33.
	 */
	public static final int app_name                                                = 0x7F13002F;
	public static final int app_update_available_content                            = 0x7F130030;
	public static final int app_update_available_next_time_button                   = 0x7F130031;
	public static final int app_update_available_title                              = 0x7F130032;
	public static final int app_update_available_update_button                      = 0x7F130033;
	/**
	 * appbar_ sorts after all app_ names, because the underscore is lower than b, and before
	 * applications_, because b is lower than l. Its value steps by two, from 0x33 to 0x35.
	 */
	public static final int appbar_scrolling_view_behavior                          = 0x7F130035;
	public static final int applications_services_strava_connected                  = 0x7F130036;
	public static final int applications_services_strava_disconnect_dialog_message  = 0x7F130037;
	public static final int applications_services_strava_disconnected               = 0x7F130038;
	/**
	 * The bike_ names fall into groups by their second word: battery, detail, sub and update, in
	 * that ASCII order. The groups take 0x39–0x3D, 0x3E–0x63, 0x64–0x68 and 0x69–0x85.
	 */
	public static final int bike_battery_capacity                                   = 0x7F130039;
	public static final int bike_battery_charge_cycles                              = 0x7F13003A;
	public static final int bike_battery_hardware_version                           = 0x7F13003B;
	public static final int bike_battery_health                                     = 0x7F13003C;
	public static final int bike_battery_software_version                           = 0x7F13003D;
	public static final int bike_detail_battery                                     = 0x7F13003E;
	/**
	 * bike_detail_battery (0x3E) sorts before bike_detail_bbss (0x3F) because a is lower than b.
	 * bbss itself comes before bbss_software_version and bbss_type, since a name that is a prefix
	 * sorts first.
	 */
	public static final int bike_detail_bbss                                        = 0x7F13003F;
	public static final int bike_detail_bbss_software_version                       = 0x7F130040;
	/**
	 * _type follows _software_version because t is higher than s. The value 0x41 is one above the
	 * prior field.
	 */
	public static final int bike_detail_bbss_type                                   = 0x7F130041;
	public static final int bike_detail_charge_cycle                                = 0x7F130042;
	public static final int bike_detail_content                                     = 0x7F130043;
	public static final int bike_detail_display                                     = 0x7F130044;
	public static final int bike_detail_display_hardware_version                    = 0x7F130045;
	public static final int bike_detail_display_software_version                    = 0x7F130046;
	public static final int bike_detail_display_type                                = 0x7F130047;
	/**
	 * distance_since_service (0x48) sorts before drive_unit (0x49) because i is lower than r.
	 */
	public static final int bike_detail_distance_since_service                      = 0x7F130048;
	public static final int bike_detail_drive_unit                                  = 0x7F130049;
	public static final int bike_detail_drive_unit_hardware_version                 = 0x7F13004A;
	public static final int bike_detail_drive_unit_software_model_name              = 0x7F13004B;
	public static final int bike_detail_drive_unit_software_version                 = 0x7F13004C;
	/**
	 * item_battery takes 0x4D, after all the drive_unit_ entries, because i is higher than d. It
	 * is a separate name from bike_detail_battery at 0x3E, and each has its own number.
	 */
	public static final int bike_detail_item_battery                                = 0x7F13004D;
	public static final int bike_detail_overview                                    = 0x7F13004E;
	public static final int bike_detail_overview_frame_number                       = 0x7F13004F;
	public static final int bike_detail_overview_model                              = 0x7F130050;
	public static final int bike_detail_overview_model_year                         = 0x7F130051;
	public static final int bike_detail_overview_name                               = 0x7F130052;
	/**
	 * The overview_ names run frame_number, model, model_year, name, wheel_circumference. model
	 * sorts before model_year because it is a prefix of it. This gives 0x4F through 0x53.
	 */
	public static final int bike_detail_overview_wheel_circumference                = 0x7F130053;
	public static final int bike_detail_remote                                      = 0x7F130054;
	public static final int bike_detail_remote_hardware_version                     = 0x7F130055;
	public static final int bike_detail_remote_software_version                     = 0x7F130056;
	public static final int bike_detail_remote_type                                 = 0x7F130057;
	public static final int bike_detail_ride_control                                = 0x7F130058;
	public static final int bike_detail_ride_control_device_type                    = 0x7F130059;
	public static final int bike_detail_ride_control_hardware_version               = 0x7F13005A;
	public static final int bike_detail_ride_control_software_version               = 0x7F13005B;
	/**
	 * smart_gateway_ sorts after ride_control_ because s is higher than r. Its four names run
	 * without a break from 0x5C to 0x5F.
	 */
	public static final int bike_detail_smart_gateway                               = 0x7F13005C;
	public static final int bike_detail_smart_gateway_device_type                   = 0x7F13005D;
	public static final int bike_detail_smart_gateway_hardware_version              = 0x7F13005E;
	public static final int bike_detail_smart_gateway_software_version              = 0x7F13005F;
	/**
	 * software_version (0x60) sorts after smart_gateway_ because m is lower than o. sub_battery
	 * (0x61) comes next because o is lower than u.
	 */
	public static final int bike_detail_software_version                            = 0x7F130060;
	public static final int bike_detail_sub_battery                                 = 0x7F130061;
	public static final int bike_detail_title                                       = 0x7F130062;
	/**
	 * total_mileage (0x63) sorts after title (0x62): the second letters differ, and i is lower
	 * than o.
	 */
	public static final int bike_detail_total_mileage                                = 0x7F130063;
	/**
	 * bike_sub_battery_ sorts after bike_detail_ because s is higher than d. Its five entries
	 * repeat the suffixes of bike_battery_ (capacity, charge_cycles, hardware_version, health,
	 * software_version) at 0x64 through 0x68.
	 */
	public static final int bike_sub_battery_capacity                               = 0x7F130064;
	public static final int bike_sub_battery_charge_cycles                          = 0x7F130065;
	public static final int bike_sub_battery_hardware_version                       = 0x7F130066;
	public static final int bike_sub_battery_health                                 = 0x7F130067;
	public static final int bike_sub_battery_software_version                       = 0x7F130068;
	public static final int bike_update_bluetooth_available                         = 0x7F130069;
	public static final int bike_update_bluetooth_updating                          = 0x7F13006A;
	/**
	 * day_ago (0x6B) sorts before days_ago (0x6C) because the underscore is lower than s. The same
	 * holds for the month, week and year pairs below, so in each pair the singular form takes the
	 * lower number.
	 */
	public static final int bike_update_day_ago                                     = 0x7F13006B;
	public static final int bike_update_days_ago                                    = 0x7F13006C;
	public static final int bike_update_error_message                               = 0x7F13006D;
	public static final int bike_update_error_title                                 = 0x7F13006E;
	public static final int bike_update_finish_message                              = 0x7F13006F;
	public static final int bike_update_hint_completed                              = 0x7F130070;
	public static final int bike_update_left_title                                  = 0x7F130071;
	public static final int bike_update_module                                      = 0x7F130072;
	public static final int bike_update_month_ago                                   = 0x7F130073;
	public static final int bike_update_months_ago                                  = 0x7F130074;
	public static final int bike_update_new                                         = 0x7F130075;
	public static final int bike_update_new_version                                 = 0x7F130076;
	public static final int bike_update_preparing                                   = 0x7F130077;
	public static final int bike_update_reminder                                    = 0x7F130078;
	public static final int bike_update_rescue_update                               = 0x7F130079;
	public static final int bike_update_torlanix_available                       = 0x7F13007A;
	public static final int bike_update_torlanix_updating                        = 0x7F13007B;
	public static final int bike_update_stop                                        = 0x7F13007C;
	public static final int bike_update_stop_rationale                              = 0x7F13007D;
	public static final int bike_update_successful                                  = 0x7F13007E;
	public static final int bike_update_up_to_date                                  = 0x7F13007F;
	public static final int bike_update_updating                                    = 0x7F130080;
	public static final int bike_update_version                                     = 0x7F130081;
	public static final int bike_update_week_ago                                    = 0x7F130082;
	public static final int bike_update_weeks_ago                                   = 0x7F130083;
	public static final int bike_update_year_ago                                    = 0x7F130084;
	public static final int bike_update_years_ago                                   = 0x7F130085;
	/**
	 * bottom_nav_ (0x86–0x8A) sorts before bottom_sheet_behavior (0x8B), which sorts before
	 * bottomsheet_action_expand_halfway (0x8C). The underscore after bottom is lower than s.
	 */
	public static final int bottom_nav_history                                      = 0x7F130086;
	public static final int bottom_nav_home                                         = 0x7F130087;
	public static final int bottom_nav_plan                                         = 0x7F130088;
	public static final int bottom_nav_ride                                         = 0x7F130089;
	public static final int bottom_nav_settings                                     = 0x7F13008A;
	public static final int bottom_sheet_behavior                                   = 0x7F13008B;
	public static final int bottomsheet_action_expand_halfway                       = 0x7F13008C;
	/**
	 * The value jumps by ten here, from 0x8C to 0x96. This gap is one more reason not to derive a
	 * new ID from a neighbour.
	 */
	public static final int character_counter_content_description                   = 0x7F130096;
	public static final int character_counter_overflowed_content_description        = 0x7F130097;
	public static final int character_counter_pattern                               = 0x7F130098;
	public static final int chip_text                                               = 0x7F130099;
	/**
	 * After 0x9A the number steps by two to com_facebook_ at 0x9C. clear_ sorts after chip_
	 * because h is lower than l.
	 */
	public static final int clear_text_end_icon_content_description = 0x7F13009A;
	/**
	 * com_facebook_ sorts before common_ because at the fourth character the underscore is lower
	 * than m. The Facebook group spans 0x9C to 0xAB.
	 */
	public static final int com_facebook_image_download_unknown_error               = 0x7F13009C;
	public static final int com_facebook_internet_permission_error_message          = 0x7F13009D;
	public static final int com_facebook_internet_permission_error_title            = 0x7F13009E;
	public static final int com_facebook_like_button_liked                          = 0x7F13009F;
	public static final int com_facebook_like_button_not_liked                      = 0x7F1300A0;
	public static final int com_facebook_loading                                    = 0x7F1300A1;
	public static final int com_facebook_loginview_cancel_action                    = 0x7F1300A2;
	public static final int com_facebook_loginview_log_in_button                    = 0x7F1300A3;
	public static final int com_facebook_loginview_log_in_button_long               = 0x7F1300A4;
	public static final int com_facebook_loginview_log_out_action                   = 0x7F1300A5;
	public static final int com_facebook_loginview_log_out_button                   = 0x7F1300A6;
	public static final int com_facebook_loginview_logged_in_as                     = 0x7F1300A7;
	public static final int com_facebook_loginview_logged_in_using_facebook         = 0x7F1300A8;
	public static final int com_facebook_send_button_text                           = 0x7F1300A9;
	public static final int com_facebook_share_button_text                          = 0x7F1300AA;
	public static final int com_facebook_tooltip_default                            = 0x7F1300AB;
	/**
	 * The common_google_play_services_ names follow their suffixes in ASCII order (enable,
	 * install, notification, unknown, unsupported, update, updating, wear), spanning 0xAC to 0xBA.
	 */
	public static final int common_google_play_services_enable_button               = 0x7F1300AC;
	public static final int common_google_play_services_enable_text                 = 0x7F1300AD;
	public static final int common_google_play_services_enable_title                = 0x7F1300AE;
	public static final int common_google_play_services_install_button              = 0x7F1300AF;
	public static final int common_google_play_services_install_text                = 0x7F1300B0;
	public static final int common_google_play_services_install_title               = 0x7F1300B1;
	public static final int common_google_play_services_notification_channel_name   = 0x7F1300B2;
	public static final int common_google_play_services_notification_ticker         = 0x7F1300B3;
	public static final int common_google_play_services_unknown_issue               = 0x7F1300B4;
	public static final int common_google_play_services_unsupported_text            = 0x7F1300B5;
	public static final int common_google_play_services_update_button               = 0x7F1300B6;
	public static final int common_google_play_services_update_text                 = 0x7F1300B7;
	public static final int common_google_play_services_update_title                = 0x7F1300B8;
	public static final int common_google_play_services_updating_text               = 0x7F1300B9;
	public static final int common_google_play_services_wear_update_text            = 0x7F1300BA;
	/**
	 * common_open_on_phone (0xBB) sorts after the common_google_ group because g is lower than o.
	 * common_signin_ (0xBC, 0xBD) follows because o is lower than s.
	 */
	public static final int common_open_on_phone                                    = 0x7F1300BB;
	public static final int common_signin_button_text                               = 0x7F1300BC;
	public static final int common_signin_button_text_long                          = 0x7F1300BD;

	/**
	 * In this run the number goes from 0xBD straight to 0xC5. The values 0xBE through 0xC4 go to
	 * confirm_sign_up_email_reminder, confirm_sign_up_new_email and the five connected_devices_
	 * fields declared at the end of the class. Those names sort between common_ and connection_.
	 */
	public static final int connection_is_may_not_available = 0x7F1300C5;
	public static final int connection_timeout              = 0x7F1300C6;
	public static final int copy_toast_msg                  = 0x7F1300C7;
	/**
	 * The data_fields_ names are a separate set from ride_data_fields_ further down, and each set
	 * has its own numbers. Here the ten suffixes run battery to speed over 0xC8–0xD1.
	 */
	public static final int data_fields_battery             = 0x7F1300C8;
	public static final int data_fields_cadence             = 0x7F1300C9;
	public static final int data_fields_clock               = 0x7F1300CA;
	public static final int data_fields_elevation           = 0x7F1300CB;
	public static final int data_fields_odo                 = 0x7F1300CC;
	public static final int data_fields_power               = 0x7F1300CD;
	public static final int data_fields_remaining_range     = 0x7F1300CE;
	public static final int data_fields_riding_distance     = 0x7F1300CF;
	public static final int data_fields_riding_time         = 0x7F1300D0;
	public static final int data_fields_speed               = 0x7F1300D1;
	/**
	 * default_ sorts after data_ because a is lower than e. Its two entries take 0xD2 and 0xD3.
	 */
	public static final int default_facebook_button_text                            = 0x7F1300D2;
	public static final int default_google_button_text                              = 0x7F1300D3;
	/**
	 * The number steps by three, from 0xD3 to 0xD6. delete_ follows default_ because f is lower
	 * than l.
	 */
	public static final int delete_account_button_yes = 0x7F1300D6;
	public static final int dest_title = 0x7F1300D7;

	/**
	 * The jump from dest_title at 0xD7 to 0xF3 is 28. Nothing between those values is declared in
	 * this class.
	 */
	public static final int dialog_battery_check_fail_message                       = 0x7F1300F3;
	public static final int dialog_battery_check_fail_title                         = 0x7F1300F4;
	public static final int dialog_bluetooth_disable_title                          = 0x7F1300F5;
	public static final int dialog_bluetooth_power_off_message                      = 0x7F1300F6;
	public static final int dialog_change_mode_fail_title                           = 0x7F1300F7;
	public static final int dialog_change_not_save_message                          = 0x7F1300F8;
	public static final int dialog_change_not_save_title                            = 0x7F1300F9;
	public static final int dialog_close_app_message                                = 0x7F1300FA;
	public static final int dialog_close_app_title                                  = 0x7F1300FB;
	public static final int dialog_diconnected_message                              = 0x7F1300FC;
	public static final int dialog_diconnected_title                                = 0x7F1300FD;
	public static final int dialog_discard_ride_message                             = 0x7F1300FE;
	public static final int dialog_end_ride_message                                 = 0x7F1300FF;
	/**
	 * After 0x7F1300FF the low half carries into three hex digits, giving 0x7F130100. It is still
	 * written with a leading zero so the literal keeps eight hex digits.
	 */
	public static final int dialog_end_ride_title                                   = 0x7F130100;
	/**
	 * dialog_exit (0x101) sorts after the dialog_end_ride_ pair because n is lower than x.
	 */
	public static final int dialog_exit                                             = 0x7F130101;
	public static final int dialog_incompatible_message                             = 0x7F130102;
	public static final int dialog_location_disable_service_message                 = 0x7F130103;
	public static final int dialog_location_disable_service_title                   = 0x7F130104;
	public static final int dialog_log_out_confirm_message                          = 0x7F130105;
	public static final int dialog_log_out_title                                    = 0x7F130106;
	public static final int dialog_need_update_message                              = 0x7F130107;
	public static final int dialog_no_battery_message                               = 0x7F130108;
	public static final int dialog_no_battery_title                                 = 0x7F130109;
	public static final int dialog_not_able_change_password_message                 = 0x7F13010A;
	public static final int dialog_phone_battery_check_fail_message                 = 0x7F13010B;
	public static final int dialog_phone_battery_check_fail_title                   = 0x7F13010C;
	public static final int dialog_reconnect_message                                = 0x7F13010D;
	public static final int dialog_reconnect_title                                  = 0x7F13010E;
	public static final int dialog_route_not_result_message                         = 0x7F13010F;
	public static final int dialog_route_not_result_title                           = 0x7F130110;
	public static final int dialog_save_ride_or_not_title                           = 0x7F130111;
	/**
	 * dialog_title_saving_changes (0x112) sorts after dialog_save_ride_or_not_title because s is
	 * lower than t. dialog_try_again (0x113) comes next because i is lower than r.
	 */
	public static final int dialog_title_saving_changes                             = 0x7F130112;
	public static final int dialog_try_again                                        = 0x7F130113;
	public static final int dialog_unsaved_ride_message                             = 0x7F130114;
	public static final int dialog_unsaved_ride_title                               = 0x7F130115;
	public static final int dialog_update_cancel_message                            = 0x7F130116;
	public static final int dialog_update_cancel_title                              = 0x7F130117;
	public static final int dialog_update_ride_title                                = 0x7F130118;
	public static final int dialog_warning_title                                    = 0x7F130119;

	/**
	 * display_ sorts after dialog_ because a is lower than s at the fourth character. The number
	 * continues from 0x119 to 0x11A with no gap.
	 */
	public static final int display_in_screen_layout_title   = 0x7F13011A;
	public static final int display_in_screen_layout_title_content          = 0x7F13011B;
	public static final int display_notification_content  = 0x7F13011C;
	public static final int display_notification_option_mail = 0x7F13011D;
	public static final int display_notification_option_message     = 0x7F13011E;
	public static final int display_notification_option_phone  = 0x7F13011F;
	public static final int display_notification_title = 0x7F130120;
	public static final int display_settings_content= 0x7F130121;
	public static final int display_settings_title      = 0x7F130122;
	public static final int display_time_sync_content              = 0x7F130123;
	public static final int display_time_sync_title                = 0x7F130124;
	/**
	 * ebike_setup_card_ entries follow display_ because d is lower than e. The card names take
	 * 0x125 through 0x12B.
	 */
	public static final int ebike_setup_card_bike_detail    = 0x7F130125;
	public static final int ebike_setup_card_bike_update    = 0x7F130126;

	public static final int ebike_setup_card_display_setting = 0x7F130127;
	public static final int ebike_setup_card_motor_tuning   = 0x7F130128;
	public static final int ebike_setup_card_remote_display_setting                 = 0x7F130129;
	public static final int ebike_setup_card_sybevel_display_setting               = 0x7F13012A;
	public static final int ebike_setup_card_system_check                           = 0x7F13012B;
	/**
	 * unknown_du_toast (0x12C) sorts before unknown_mcu_toast (0x12D) because d is lower than m.
	 */
	public static final int ebike_setup_unknown_du_toast                            = 0x7F13012C;
	public static final int ebike_setup_unknown_mcu_toast                           = 0x7F13012D;
	/**
	 * email_, epart, error_ and exposed_ run in second-letter order (m, p, r, x) after ebike_,
	 * taking 0x12E through 0x131.
	 */
	public static final int email_address_text                                      = 0x7F13012E;
	public static final int epart                                                   = 0x7F13012F;
	public static final int error_icon_content_description                          = 0x7F130130;
	public static final int exposed_dropdown_menu_content_description               = 0x7F130131;
	public static final int fab_transformation_scrim_behavior                       = 0x7F130132;
	public static final int fab_transformation_sheet_behavior                       = 0x7F130133;
	/**
	 * fallback_ follows fab_ because b is lower than l. Its three menu items take 0x134 to 0x136,
	 * in copy, open, share order.
	 */
	public static final int fallback_menu_item_copy_link                            = 0x7F130134;
	public static final int fallback_menu_item_open_in_browser                      = 0x7F130135;
	public static final int fallback_menu_item_share_link                           = 0x7F130136;
	/**
	 * The number steps by two, from 0x136 to 0x138. force_ sorts after fallback_ because a is
	 * lower than o.
	 */
	public static final int force_change_password_body              = 0x7F130138;
	public static final int force_change_password_button_hint       = 0x7F130139;
	public static final int force_change_password_header            = 0x7F13013A;
	/**
	 * forget_ sorts after force_ because c is lower than g. Its device entries take 0x13B and
	 * 0x13C.
	 */
	public static final int forget_device_confirm_content           = 0x7F13013B;
	public static final int forget_device_success_toast             = 0x7F13013C;
	public static final int forget_password_change_email            = 0x7F13013D;

	/**
	 * The value 0x13E, between forget_password_change_email (0x13D) and this one, belongs to
	 * forget_password_code_has_sent, declared at the end of the class. change sorts before code
	 * because h is lower than o.
	 */
	public static final int forget_password_same                    = 0x7F13013F;
	/**
	 * forgot_ sorts after forget_ because e is lower than o. Its entries take 0x140 through 0x143
	 * here, and 0x144 and 0x145 go to forgot_password_success and forgot_password_unverified_email
	 * at the end.
	 */
	public static final int forgot_password_body                    = 0x7F130140;
	public static final int forgot_password_button_hint             = 0x7F130141;
	public static final int forgot_password_header                  = 0x7F130142;
	public static final int forgot_password_input_code_hint         = 0x7F130143;

	/**
	 * gcm_fallback_notification_channel_label takes 0x147. That is two above
	 * forgot_password_unverified_email's 0x145.
	 */
	public static final int gcm_fallback_notification_channel_label                 = 0x7F130147;
	/**
	 * The gid_announcement_content_partN names are ordered by the digit 1 to 6. title sorts after
	 * them because p is lower than t, so the seven entries take 0x148 to 0x14E.
	 */
	public static final int gid_announcement_content_part1          = 0x7F130148;
	public static final int gid_announcement_content_part2          = 0x7F130149;
	public static final int gid_announcement_content_part3          = 0x7F13014A;
	public static final int gid_announcement_content_part4          = 0x7F13014B;
	public static final int gid_announcement_content_part5          = 0x7F13014C;
	public static final int gid_announcement_content_part6          = 0x7F13014D;
	public static final int gid_announcement_title                  = 0x7F13014E;
	/**
	 * given_ sorts after gid_ because d is lower than v. global_ (from 0x150) follows because i is
	 * lower than l.
	 */
	public static final int given_name_text         = 0x7F13014F;
	/**
	 * global_average is a prefix of global_average_cadence and global_average_speed, so it takes
	 * the lowest of the three numbers, 0x150.
	 */
	public static final int global_average          = 0x7F130150;
	public static final int global_average_cadence  = 0x7F130151;
	public static final int global_average_speed    = 0x7F130152;
	public static final int global_battery_consumption                              = 0x7F130153;
	public static final int global_bluetooth                                        = 0x7F130154;
	public static final int global_cadence                                          = 0x7F130155;
	public static final int global_calories_consumption                             = 0x7F130156;
	public static final int global_camera                                           = 0x7F130157;
	public static final int global_cancel                                           = 0x7F130158;
	/**
	 * A base word sorts before its _uppercase form, as with cancel/cancel_uppercase at
	 * 0x158/0x159. confirm, save, update and the others follow the same pattern.
	 */
	public static final int global_cancel_uppercase                                 = 0x7F130159;
	public static final int global_carbon_reduction                                 = 0x7F13015A;
	public static final int global_close                                            = 0x7F13015B;
	public static final int global_confirm                                          = 0x7F13015C;
	public static final int global_confirm_uppercase                                = 0x7F13015D;
	public static final int global_connect                                          = 0x7F13015E;
	public static final int global_connect_status                                   = 0x7F13015F;
	public static final int global_connect_status_connected                         = 0x7F130160;
	public static final int global_connect_status_disconnected                      = 0x7F130161;
	public static final int global_connecting                                       = 0x7F130162;
	public static final int global_continue                                         = 0x7F130163;
	public static final int global_create_fail                                      = 0x7F130164;
	public static final int global_create_success                                   = 0x7F130165;
	public static final int global_current_speed                                    = 0x7F130166;
	public static final int global_discard                                          = 0x7F130167;
	public static final int global_disconnect                                       = 0x7F130168;
	public static final int global_distance                                         = 0x7F130169;
	public static final int global_edit                                             = 0x7F13016A;
	public static final int global_elevation                                        = 0x7F13016B;
	public static final int global_elevation_gain                                   = 0x7F13016C;
	public static final int global_enable                                           = 0x7F13016D;
	public static final int global_finish                                           = 0x7F13016E;
	public static final int global_gender_female                                    = 0x7F13016F;
	public static final int global_gender_male                                      = 0x7F130170;
	public static final int global_gender_rather_not_say                            = 0x7F130171;
	public static final int global_gps_signal_good                                  = 0x7F130172;
	public static final int global_gps_signal_low                                   = 0x7F130173;
	public static final int global_gps_signal_poor                                  = 0x7F130174;
	public static final int global_gps_signal_title                                 = 0x7F130175;
	/**
	 * 0x176 sits between global_gps_signal_title (0x175) and global_location (0x177). That value
	 * belongs to global_limit_exceed, declared in decimal at the end; limit sorts before location
	 * because i is lower than o.
	 */
	public static final int global_location                                         = 0x7F130177;
	/**
	 * global_lock (0x178) follows global_location because a is lower than k at the fourth letter.
	 */
	public static final int global_lock                             = 0x7F130178;
	public static final int global_login                                            = 0x7F130179;
	public static final int global_maximum                                          = 0x7F13017A;
	public static final int global_minimum                                          = 0x7F13017B;
	public static final int global_not_now                                          = 0x7F13017C;
	public static final int global_ok                                               = 0x7F13017D;
	public static final int global_photo_library                                     = 0x7F13017E;
	public static final int global_please_try_again                                  = 0x7F13017F;
	public static final int global_power                                            = 0x7F130180;
	public static final int global_privacy_term_of_service                           = 0x7F130181;
	public static final int global_resume                                           = 0x7F130182;
	public static final int global_resume_fail                                      = 0x7F130183;
	public static final int global_retry                                            = 0x7F130184;
	public static final int global_ride_distance                                    = 0x7F130185;
	public static final int global_ride_time                                        = 0x7F130186;
	public static final int global_save                                             = 0x7F130187;
	public static final int global_save_uppercase                                   = 0x7F130188;
	public static final int global_scan                                             = 0x7F130189;
	public static final int global_scan_again                                       = 0x7F13018A;
	public static final int global_search                                           = 0x7F13018B;
	public static final int global_send_again                                       = 0x7F13018C;
	public static final int global_speed                                            = 0x7F13018D;
	/**
	 * global_speed_de_initial (0x18E) follows global_speed (0x18D) because the shorter name is its
	 * prefix.
	 */
	public static final int global_speed_de_initial     = 0x7F13018E;
	public static final int global_stop_uppercase                                   = 0x7F13018F;
	public static final int global_success                                          = 0x7F130190;
	public static final int global_support                                          = 0x7F130191;
	public static final int global_time                                             = 0x7F130192;
	/**
	 * The global_unit_ names run imperial, then its _height, _inch and _weight forms, then metric
	 * and its forms. A bare name sorts before any name it is a prefix of.
	 */
	public static final int global_unit_imperial                                    = 0x7F130193;
	public static final int global_unit_imperial_height                             = 0x7F130194;
	public static final int global_unit_imperial_inch   = 0x7F130195;
	public static final int global_unit_imperial_weight = 0x7F130196;
	public static final int global_unit_metric          = 0x7F130197;
	public static final int global_unit_metric_height   = 0x7F130198;
	public static final int global_unit_metric_weight   = 0x7F130199;
	public static final int global_update               = 0x7F13019A;
	public static final int global_update_available     = 0x7F13019B;
	public static final int global_update_uppercase     = 0x7F13019C;
	/**
	 * global_upload_ sorts after global_update_ because d is lower than l. The three upload
	 * entries take 0x19D to 0x19F.
	 */
	public static final int global_upload_failed                                    = 0x7F13019D;
	public static final int global_upload_success                                   = 0x7F13019E;
	public static final int global_uploading                                        = 0x7F13019F;
	/**
	 * The number steps by six, from 0x19F to 0x1A5. hello_ sorts after global_ because g is lower
	 * than h.
	 */
	public static final int hello_blank_fragment        = 0x7F1301A5;
	public static final int hide_bottom_view_on_scroll_behavior                     = 0x7F1301A6;
	/**
	 * hint_ follows hide_ because d is lower than n. hint_code takes 0x1A7.
	 */
	public static final int hint_code           = 0x7F1301A7;
	public static final int hint_confirm_password   = 0x7F1301A8;
	public static final int hint_date_of_birth      = 0x7F1301A9;
	public static final int hint_description        = 0x7F1301AA;
	public static final int hint_email              = 0x7F1301AB;

	/**
	 * hint_first_name takes 0x1AD. 0x1AC goes to hint_email_format_incorrect, declared at the end,
	 * which sorts between hint_email and this name.
	 */
	public static final int hint_first_name         = 0x7F1301AD;
	public static final int hint_gender             = 0x7F1301AE;
	public static final int hint_height             = 0x7F1301AF;
	public static final int hint_last_name          = 0x7F1301B0;
	public static final int hint_new_password       = 0x7F1301B1;
	public static final int hint_old_password       = 0x7F1301B2;
	public static final int hint_password           = 0x7F1301B3;

	/**
	 * hint_title takes 0x1B6. 0x1B4 and 0x1B5 go to hint_password_format and
	 * hint_password_mismatch, declared at the end, which sort right after hint_password at 0x1B3.
	 */
	public static final int hint_title              = 0x7F1301B6;
	public static final int hint_unit               = 0x7F1301B7;
	public static final int hint_weight             = 0x7F1301B8;
	/**
	 * history_ sorts after hint_ because n is lower than s. Its value is 0x1B9.
	 */
	public static final int history_empty_message   = 0x7F1301B9;
	public static final int home_battery            = 0x7F1301BA;
	/**
	 * home_card_ (from 0x1BB) sorts after home_battery because b is lower than c.
	 */
	public static final int home_card_bike_disconnected= 0x7F1301BB;
	public static final int home_card_connected_devices= 0x7F1301BC;
	public static final int home_card_ride          = 0x7F1301BD;
	public static final int home_card_setup         = 0x7F1301BE;
	public static final int icon_content_description= 0x7F1301BF;
	public static final int incorrect_username_or_password          = 0x7F1301C0;
	public static final int item_view_role_description              = 0x7F1301C1;
	public static final int join_agree_and_create   = 0x7F1301C2;
	public static final int join_already_member     = 0x7F1301C3;
	public static final int join_facebook           = 0x7F1301C4;
	public static final int join_google             = 0x7F1301C5;
	public static final int launch_content                  = 0x7F1301C6;
	public static final int launch_join_now                 = 0x7F1301C7;
	public static final int launch_log_in               = 0x7F1301C8;

	/**
	 * The number steps by ten, from launch_log_in at 0x1C8 to login_ at 0x1D2.
	 */
	public static final int login_account_not_recognized        = 0x7F1301D2;
	public static final int login_agree_and_login               = 0x7F1301D3;
	/**
	 * login_facebook takes 0x1D4, login_fail takes 0x1D5 (declared at the end) and login_failed
	 * takes 0x1D6. facebook sorts before fail because c is lower than i, and fail sorts before
	 * failed as its prefix.
	 */
	public static final int login_facebook                  = 0x7F1301D4;
	public static final int login_failed                    = 0x7F1301D6;
	public static final int login_forget_password           = 0x7F1301D7;
	public static final int login_google                    = 0x7F1301D8;
	/**
	 * login_not_confirmed takes 0x1DA. 0x1D9 belongs to login_incorrect_inputs at the end, which
	 * sorts between login_google and this name.
	 */
	public static final int login_not_confirmed             = 0x7F1301DA;

	public static final int login_not_member                = 0x7F1301DB;

	/**
	 * logout_uppercase takes 0x1DD. login_success, at the end, holds 0x1DC. logout sorts after
	 * every login name because i is lower than o.
	 */
	public static final int logout_uppercase                        = 0x7F1301DD;
	public static final int maneuver_arrive_destination             = 0x7F1301DE;
	public static final int maneuver_ferry                          = 0x7F1301DF;
	public static final int maneuver_ferry_train                    = 0x7F1301E0;
	public static final int maneuver_fork_left                      = 0x7F1301E1;
	public static final int maneuver_fork_right                     = 0x7F1301E2;
	public static final int maneuver_go_straight                    = 0x7F1301E3;
	public static final int maneuver_keep_left                      = 0x7F1301E4;
	public static final int maneuver_keep_right                     = 0x7F1301E5;
	public static final int maneuver_merge                          = 0x7F1301E6;
	public static final int maneuver_out_of_route                   = 0x7F1301E7;
	public static final int maneuver_ramp_left                      = 0x7F1301E8;
	public static final int maneuver_ramp_right                     = 0x7F1301E9;
	/**
	 * The clockwise exit names order first by exit number, then by total: 1_of_1, 1_of_2, 1_of_3,
	 * 2_of_2, 2_of_3, 3_of_3, giving 0x1EA to 0x1EF.
	 */
	public static final int maneuver_roundabout_clockwise_exit_1_of_1               = 0x7F1301EA;
	public static final int maneuver_roundabout_clockwise_exit_1_of_2               = 0x7F1301EB;
	public static final int maneuver_roundabout_clockwise_exit_1_of_3               = 0x7F1301EC;
	public static final int maneuver_roundabout_clockwise_exit_2_of_2               = 0x7F1301ED;
	public static final int maneuver_roundabout_clockwise_exit_2_of_3               = 0x7F1301EE;
	public static final int maneuver_roundabout_clockwise_exit_3_of_3               = 0x7F1301EF;
	/**
	 * counter_clockwise follows clockwise because l is lower than o. Its six exits repeat the same
	 * pattern over 0x1F0 to 0x1F5.
	 */
	public static final int maneuver_roundabout_counter_clockwise_exit_1_of_1       = 0x7F1301F0;
	public static final int maneuver_roundabout_counter_clockwise_exit_1_of_2       = 0x7F1301F1;
	public static final int maneuver_roundabout_counter_clockwise_exit_1_of_3       = 0x7F1301F2;
	public static final int maneuver_roundabout_counter_clockwise_exit_2_of_2       = 0x7F1301F3;
	public static final int maneuver_roundabout_counter_clockwise_exit_2_of_3       = 0x7F1301F4;
	public static final int maneuver_roundabout_counter_clockwise_exit_3_of_3       = 0x7F1301F5;
	public static final int maneuver_roundabout_fallback            = 0x7F1301F6;
	public static final int maneuver_roundabout_left                = 0x7F1301F7;
	public static final int maneuver_roundabout_right               = 0x7F1301F8;
	/**
	 * route_finished sorts after the roundabout_ names: roun against rout, n is lower than t.
	 */
	public static final int maneuver_route_finished                 = 0x7F1301F9;
	public static final int maneuver_sharp_left                     = 0x7F1301FA;
	public static final int maneuver_sharp_right                    = 0x7F1301FB;
	public static final int maneuver_slight_left                    = 0x7F1301FC;
	public static final int maneuver_slight_right                   = 0x7F1301FD;
	public static final int maneuver_start_route                    = 0x7F1301FE;
	/**
	 * maneuver_straight (0x1FF) follows maneuver_start_route (0x1FE): star against stra, a is
	 * lower than r.
	 */
	public static final int maneuver_straight                       = 0x7F1301FF;
	public static final int maneuver_turn_left                      = 0x7F130200;
	public static final int maneuver_turn_right                     = 0x7F130201;
	public static final int maneuver_uturn_left                     = 0x7F130202;
	public static final int maneuver_uturn_right            = 0x7F130203;
	/**
	 * maps_ follows maneuver_ because n is lower than p. Within maps_, the uppercase suffixes sort
	 * before the lowercase maps_invalid_panorama_data.
	 */
	public static final int maps_API_OUTDATED_WARNING       = 0x7F130204;
	public static final int maps_COMPASS_ALT_TEXT           = 0x7F130205;
	public static final int maps_DIRECTIONS_ALT_TEXT        = 0x7F130206;
	public static final int maps_GOOGLE_MAP                 = 0x7F130207;
	public static final int maps_LEVEL_ALT_TEXT             = 0x7F130208;
	public static final int maps_MY_LOCATION_ALT_TEXT       = 0x7F130209;
	public static final int maps_NO_GMM                     = 0x7F13020A;
	public static final int maps_OPEN_GMM_ALT_TEXT          = 0x7F13020B;
	public static final int maps_YOUR_LOCATION              = 0x7F13020C;
	public static final int maps_ZOOM_IN_ALT_TEXT           = 0x7F13020D;
	public static final int maps_ZOOM_OUT_ALT_TEXT          = 0x7F13020E;
	public static final int maps_invalid_panorama_data      = 0x7F13020F;
	public static final int material_clock_display_divider  = 0x7F130210;
	public static final int material_clock_toggle_content_description = 0x7F130211;
	public static final int material_hour_selection         = 0x7F130212;
	public static final int material_hour_suffix            = 0x7F130213;
	public static final int material_minute_selection       = 0x7F130214;
	public static final int material_minute_suffix          = 0x7F130215;
	/**
	 * The five motion easing names take 0x216 to 0x21A in accelerated, decelerated, emphasized,
	 * linear, standard order.
	 */
	public static final int material_motion_easing_accelerated = 0x7F130216;
	public static final int material_motion_easing_decelerated = 0x7F130217;
	public static final int material_motion_easing_emphasized = 0x7F130218;
	public static final int material_motion_easing_linear   = 0x7F130219;
	public static final int material_motion_easing_standard = 0x7F13021A;
	public static final int material_slider_range_end               = 0x7F13021B;
	public static final int material_slider_range_start             = 0x7F13021C;
	public static final int material_timepicker_am                  = 0x7F13021D;
	public static final int material_timepicker_clock_mode_description = 0x7F13021E;
	public static final int material_timepicker_hour                = 0x7F13021F;
	public static final int material_timepicker_minute              = 0x7F130220;
	public static final int material_timepicker_pm                  = 0x7F130221;
	public static final int material_timepicker_select_time         = 0x7F130222;
	public static final int material_timepicker_text_input_mode_description = 0x7F130223;
	public static final int menu_share_route_image  = 0x7F130224;
	public static final int menu_share_to_strava    = 0x7F130225;

	/**
	 * The number steps by seven, from menu_share_to_strava at 0x225 to 0x22C.
	 */
	public static final int messenger_send_button_text              = 0x7F13022C;
	public static final int mfa_code_empty = 0x7F13022D;
	public static final int mfa_code_sent_message   = 0x7F13022E;
	public static final int mfa_failed              = 0x7F13022F;
	public static final int mfa_header              = 0x7F130230;
	/**
	 * morning_ follows mfa_ because f is lower than o. motor_ follows morning_ because r is lower
	 * than t.
	 */
	public static final int morning_ride            = 0x7F130231;
	public static final int motor_tuning_content    = 0x7F130232;
	public static final int motor_tuning_reset      = 0x7F130233;
	public static final int motor_tuning_title      = 0x7F130234;
	/**
	 * mtrl_ follows motor_ because o is lower than t. Its entries span 0x235 to 0x257.
	 */
	public static final int mtrl_badge_numberless_content_description               = 0x7F130235;
	public static final int mtrl_chip_close_icon_content_description                = 0x7F130236;
	public static final int mtrl_exceed_max_badge_number_content_description        = 0x7F130237;
	public static final int mtrl_exceed_max_badge_number_suffix                     = 0x7F130238;
	public static final int mtrl_picker_a11y_next_month             = 0x7F130239;
	public static final int mtrl_picker_a11y_prev_month             = 0x7F13023A;
	public static final int mtrl_picker_announce_current_selection  = 0x7F13023B;
	public static final int mtrl_picker_cancel                      = 0x7F13023C;
	public static final int mtrl_picker_confirm                     = 0x7F13023D;
	public static final int mtrl_picker_date_header_selected        = 0x7F13023E;
	public static final int mtrl_picker_date_header_title           = 0x7F13023F;
	public static final int mtrl_picker_date_header_unselected      = 0x7F130240;
	public static final int mtrl_picker_day_of_week_column_header   = 0x7F130241;
	public static final int mtrl_picker_invalid_format              = 0x7F130242;
	public static final int mtrl_picker_invalid_format_example      = 0x7F130243;
	public static final int mtrl_picker_invalid_format_use          = 0x7F130244;
	public static final int mtrl_picker_invalid_range               = 0x7F130245;
	public static final int mtrl_picker_navigate_to_year_description= 0x7F130246;
	public static final int mtrl_picker_out_of_range            = 0x7F130247;
	/**
	 * only_end_selected (0x248) sorts before only_start_selected (0x249), and both before the bare
	 * _selected (0x24A), because o is lower than s.
	 */
	public static final int mtrl_picker_range_header_only_end_selected    = 0x7F130248;
	public static final int mtrl_picker_range_header_only_start_selected  = 0x7F130249;
	public static final int mtrl_picker_range_header_selected       = 0x7F13024A;
	public static final int mtrl_picker_range_header_title          = 0x7F13024B;
	public static final int mtrl_picker_range_header_unselected     = 0x7F13024C;
	public static final int mtrl_picker_save                        = 0x7F13024D;
	public static final int mtrl_picker_text_input_date_hint        = 0x7F13024E;
	public static final int mtrl_picker_text_input_date_range_end_hint    = 0x7F13024F;
	public static final int mtrl_picker_text_input_date_range_start_hint  = 0x7F130250;
	public static final int mtrl_picker_text_input_day_abbr         = 0x7F130251;
	public static final int mtrl_picker_text_input_month_abbr       = 0x7F130252;
	public static final int mtrl_picker_text_input_year_abbr        = 0x7F130253;
	public static final int mtrl_picker_toggle_to_calendar_input_mode     = 0x7F130254;
	public static final int mtrl_picker_toggle_to_day_selection           = 0x7F130255;
	public static final int mtrl_picker_toggle_to_text_input_mode         = 0x7F130256;
	public static final int mtrl_picker_toggle_to_year_selection          = 0x7F130257;
	/**
	 * nav_app_bar_ follows the mtrl_ block because m is lower than n. The two entries take 0x258
	 * and 0x259.
	 */
	public static final int nav_app_bar_navigate_up_description = 0x7F130258;
	public static final int nav_app_bar_open_drawer_description = 0x7F130259;
	public static final int night_ride              = 0x7F13025A;
	public static final int notification_connected_content          = 0x7F13025B;
	public static final int notification_reconnect_fail_message= 0x7F13025C;

	/**
	 * The number steps by two, from 0x25C to 0x25E. package_ follows notification_ because n is
	 * lower than p.
	 */
	public static final int package_name= 0x7F13025E;
	public static final int password_change_failed  = 0x7F13025F;
	public static final int password_change_no_verification_failed  = 0x7F130260;
	public static final int password_change_success = 0x7F130261;
	public static final int password_length_validation_failed       = 0x7F130262;
	public static final int password_toggle_content_description     = 0x7F130263;
	/**
	 * path_password_eye is a prefix of the two _mask_ names, so it takes the lowest number, 0x264.
	 * path_password_strike_through (0x267) sorts after _eye_ names because e is lower than s.
	 */
	public static final int path_password_eye                       = 0x7F130264;
	public static final int path_password_eye_mask_strike_through   = 0x7F130265;
	public static final int path_password_eye_mask_visible          = 0x7F130266;
	public static final int path_password_strike_through            = 0x7F130267;
	/**
	 * personal_ follows path_ because a is lower than e. Its value steps by two, from 0x267 to
	 * 0x269.
	 */
	public static final int personal_data_sync_notice               = 0x7F130269;
	public static final int personal_data_sync_notice_button        = 0x7F13026A;
	public static final int phone_number_text       = 0x7F13026B;
	/**
	 * The number steps by nine, from phone_number_text at 0x26B to 0x274.
	 */
	public static final int plan_dialog_risk_message     = 0x7F130274;
	public static final int plan_dialog_risk_title                 = 0x7F130275;
	public static final int plan_find_destination                   = 0x7F130276;
	public static final int plan_not_connected_content              = 0x7F130277;
	public static final int plan_not_connected_go_connect           = 0x7F130278;
	public static final int plan_recent                             = 0x7F130279;
	public static final int plan_search_no_results                  = 0x7F13027A;
	public static final int plan_set_as_destination                 = 0x7F13027B;
	public static final int plan_start_navigate                     = 0x7F13027C;
	public static final int plan_summary_fields_elevation_diff      = 0x7F13027D;
	public static final int plan_your_location                      = 0x7F13027E;
	/**
	 * please_wait (0x27F) follows plan_ because a is lower than e.
	 */
	public static final int please_wait                             = 0x7F13027F;

	/**
	 * rational_camera_photo sorts before the rationale_ names because the underscore (0x5F) is
	 * lower than e (0x65). Its value steps by two, from 0x27F to 0x281.
	 */
	public static final int rational_camera_photo                           = 0x7F130281;
	public static final int rationale_access_notification                   = 0x7F130282;
	public static final int rationale_access_read_phone_state                = 0x7F130283;
	public static final int rationale_ask                                   = 0x7F130284;
	public static final int rationale_ask_again                             = 0x7F130285;
	public static final int rationale_background_location                   = 0x7F130286;
	public static final int rationale_bluetooth                             = 0x7F130287;
	public static final int rationale_camera                                = 0x7F130288;
	public static final int rationale_location                              = 0x7F130289;
	public static final int rationale_location_user_reject = 0x7F13028A;
	public static final int reconnect_fail                                  = 0x7F13028B;

	public static final int remote_display_title                    = 0x7F13028C;
	/**
	 * The remote_ergo3_button_ names take 0x28D to 0x292 in digit order 1 to 6.
	 */
	public static final int remote_ergo3_button_1                   = 0x7F13028D;
	public static final int remote_ergo3_button_2                   = 0x7F13028E;
	public static final int remote_ergo3_button_3                   = 0x7F13028F;
	public static final int remote_ergo3_button_4                   = 0x7F130290;
	public static final int remote_ergo3_button_5                   = 0x7F130291;
	public static final int remote_ergo3_button_6                   = 0x7F130292;
	public static final int remote_ergo3_choose_function            = 0x7F130293;
	public static final int remote_ergo3_current_select             = 0x7F130294;
	public static final int remote_ergo3_description                = 0x7F130295;
	public static final int remote_ergo3_go_settings_button         = 0x7F130296;
	public static final int remote_ergo3_need_assist_up_helper_text = 0x7F130297;
	public static final int remote_ergo3_please_select_a_function_helper_text       = 0x7F130298;
	public static final int remote_ergo3_press_hold_helper_text                     = 0x7F130299;
	public static final int remote_ergo3_reset_to_factory                           = 0x7F13029A;
	public static final int remote_ergo3_selection_down                             = 0x7F13029B;
	public static final int remote_ergo3_selection_info     = 0x7F13029C;
	public static final int remote_ergo3_selection_light= 0x7F13029D;
	public static final int remote_ergo3_selection_null = 0x7F13029E;
	/**
	 * smart_assist (0x29F) sorts before up (0x2A0) and walk_assist (0x2A1) in s, u, w order.
	 */
	public static final int remote_ergo3_selection_smart_assist     = 0x7F13029F;
	public static final int remote_ergo3_selection_up               = 0x7F1302A0;
	public static final int remote_ergo3_selection_walk_assist      = 0x7F1302A1;
	public static final int remote_ergo3_sub_title                  = 0x7F1302A2;
	public static final int remote_ergo3_title                      = 0x7F1302A3;
	public static final int remote_ergo3_walk_assist_function_helper_text           = 0x7F1302A4;
	public static final int remote_on_off_day                       = 0x7F1302A5;
	public static final int remote_on_off_night                     = 0x7F1302A6;
	public static final int remote_on_off_title                     = 0x7F1302A7;
	/**
	 * reset_ follows remote_ because m is lower than s. ride_ follows it because e is lower than
	 * i.
	 */
	public static final int reset_password_code_resend_time_in      = 0x7F1302A8;

	public static final int ride_continue_my_ride                       = 0x7F1302A9;
	/**
	 * The ride_data_fields_ names carry unit forms, and imperial sorts before metric for each
	 * measure, as elevation takes 0x2AE then 0x2AF.
	 */
	public static final int ride_data_fields_assist_current_unit        = 0x7F1302AA;
	public static final int ride_data_fields_battery_unit               = 0x7F1302AB;
	public static final int ride_data_fields_cadence_unit               = 0x7F1302AC;
	public static final int ride_data_fields_clock_unit_metric          = 0x7F1302AD;
	public static final int ride_data_fields_elevation_unit_imperial    = 0x7F1302AE;
	public static final int ride_data_fields_elevation_unit_metric      = 0x7F1302AF;
	public static final int ride_data_fields_error_code_unit            = 0x7F1302B0;
	public static final int ride_data_fields_mileage_unit_imperial      = 0x7F1302B1;
	public static final int ride_data_fields_mileage_unit_metric        = 0x7F1302B2;
	public static final int ride_data_fields_power_unit                 = 0x7F1302B3;
	public static final int ride_data_fields_remaining_range_unit_imperial  = 0x7F1302B4;
	public static final int ride_data_fields_remaining_range_unit_metric    = 0x7F1302B5;
	public static final int ride_data_fields_riding_distance_unit_imperial  = 0x7F1302B6;
	public static final int ride_data_fields_riding_distance_unit_metric    = 0x7F1302B7;
	/**
	 * The riding_time unit forms run full, hourly, minute over 0x2B8 to 0x2BA.
	 */
	public static final int ride_data_fields_riding_time_unit_full          = 0x7F1302B8;
	public static final int ride_data_fields_riding_time_unit_hourly        = 0x7F1302B9;
	public static final int ride_data_fields_riding_time_unit_minute        = 0x7F1302BA;
	public static final int ride_data_fields_speed_unit_imperial        = 0x7F1302BB;
	public static final int ride_data_fields_speed_unit_metric          = 0x7F1302BC;
	public static final int ride_data_fields_torque_unit                = 0x7F1302BD;
	/**
	 * ride_duplicate_ follows ride_data_ because a is lower than u.
	 */
	public static final int ride_duplicate_strava                       = 0x7F1302BE;
	public static final int ride_hold_stop                              = 0x7F1302BF;
	public static final int ride_not_finished_resume_title              = 0x7F1302C0;
	public static final int ride_reconnect_success                      = 0x7F1302C1;
	public static final int ride_setup_value_fail=0x7F1302C2;
	public static final int ride_share_gpx_fail=0x7F1302C3;
	public static final int ride_tap_to_reconnect               = 0x7F1302C4;
	/**
	 * ride_unit_ uses its own suffixes, not those of ride_data_fields_. Each entry still has a
	 * distinct number, 0x2C5 to 0x2D1.
	 */
	public static final int ride_unit_battery_consumption       = 0x7F1302C5;
	public static final int ride_unit_cadence                   = 0x7F1302C6;
	public static final int ride_unit_calories_consumption      = 0x7F1302C7;
	public static final int ride_unit_carbon_reduction          = 0x7F1302C8;
	public static final int ride_unit_distance_imperial         = 0x7F1302C9;
	public static final int ride_unit_distance_metric           = 0x7F1302CA;
	public static final int ride_unit_elevation_imperial        = 0x7F1302CB;
	public static final int ride_unit_elevation_metric          = 0x7F1302CC;
	public static final int ride_unit_power                     = 0x7F1302CD;
	public static final int ride_unit_speed_imperial            = 0x7F1302CE;
	public static final int ride_unit_speed_metric              = 0x7F1302CF;
	public static final int ride_unit_time                      = 0x7F1302D0;
	public static final int ride_unit_torque                    = 0x7F1302D1;
	public static final int ride_upload_strava                  = 0x7F1302D2;
	public static final int ride_upload_strava_not_connected    = 0x7F1302D3;
	public static final int ride_uploading_strava               = 0x7F1302D4;
	public static final int ride_warning_range_unreachable_content  = 0x7F1302D5;
	public static final int ride_warning_range_unreachable_title    = 0x7F1302D6;
	public static final int torlanix_ergo_3                      = 0x7F1302D7;
	public static final int torlanix_go                          = 0x7F1302D8;
	public static final int sybevel_choose_function                = 0x7F1302D9;
	public static final int sybevel_display_assist_current         = 0x7F1302DA;
	public static final int sybevel_display_assist_mode            = 0x7F1302DB;
	public static final int sybevel_display_avg_speed              = 0x7F1302DC;
	public static final int sybevel_display_error_code             = 0x7F1302DD;
	public static final int sybevel_display_field_avg_cadence      = 0x7F1302DE;
	public static final int sybevel_display_field_avg_power        = 0x7F1302DF;
	public static final int sybevel_display_field_battery_level_main   = 0x7F1302E0;
	public static final int sybevel_display_field_battery_level_sub    = 0x7F1302E1;
	public static final int sybevel_display_field_battery_level_total  = 0x7F1302E2;
	public static final int sybevel_display_field_cadence              = 0x7F1302E3;
	public static final int sybevel_display_field_calories             = 0x7F1302E4;
	public static final int sybevel_display_field_clock                = 0x7F1302E5;
	public static final int sybevel_display_field_elevation            = 0x7F1302E6;
	public static final int sybevel_display_field_max_cadence          = 0x7F1302E7;
	public static final int sybevel_display_field_max_power            = 0x7F1302E8;
	public static final int sybevel_display_field_phone_battery        = 0x7F1302E9;
	public static final int sybevel_display_field_power                = 0x7F1302EA;
	public static final int sybevel_display_gps_strength               = 0x7F1302EB;
	/**
	 * Each sybevel_display_hardware_ entry comes as a _main/_sub pair on two consecutive numbers,
	 * with _main on the even value and _sub on the next. For example, assist_mode is 0x2EC and
	 * 0x2ED, and trip_time is 0x316 and 0x317.
	 */
	public static final int sybevel_display_hardware_assist_mode_main  = 0x7F1302EC;
	public static final int sybevel_display_hardware_assist_mode_sub   = 0x7F1302ED;
	public static final int sybevel_display_hardware_avg_cadence_main  = 0x7F1302EE;
	public static final int sybevel_display_hardware_avg_cadence_sub   = 0x7F1302EF;
	public static final int sybevel_display_hardware_avg_power_main    = 0x7F1302F0;
	public static final int sybevel_display_hardware_avg_power_sub     = 0x7F1302F1;
	public static final int sybevel_display_hardware_avg_speed_main    = 0x7F1302F2;
	public static final int sybevel_display_hardware_avg_speed_sub     = 0x7F1302F3;
	/**
	 * battery_main_main, battery_main_sub, battery_sub_main and battery_sub_sub order first by the
	 * inner word, then by the outer one. m is lower than s at both steps, giving 0x2F4 to 0x2F7.
	 */
	public static final int sybevel_display_hardware_battery_main_main = 0x7F1302F4;
	public static final int sybevel_display_hardware_battery_main_sub  = 0x7F1302F5;
	public static final int sybevel_display_hardware_battery_sub_main  = 0x7F1302F6;
	public static final int sybevel_display_hardware_battery_sub_sub   = 0x7F1302F7;
	public static final int sybevel_display_hardware_battery_total_main= 0x7F1302F8;
	public static final int sybevel_display_hardware_battery_total_sub = 0x7F1302F9;
	public static final int sybevel_display_hardware_cadence_main      = 0x7F1302FA;
	public static final int sybevel_display_hardware_cadence_sub       = 0x7F1302FB;
	public static final int sybevel_display_hardware_calories_main     = 0x7F1302FC;
	public static final int sybevel_display_hardware_calories_sub      = 0x7F1302FD;
	public static final int sybevel_display_hardware_clock_main        = 0x7F1302FE;
	public static final int sybevel_display_hardware_clock_sub         = 0x7F1302FF;
	public static final int sybevel_display_hardware_elevation_main    = 0x7F130300;
	public static final int sybevel_display_hardware_elevation_sub     = 0x7F130301;
	public static final int sybevel_display_hardware_heart_rate_main   = 0x7F130302;
	public static final int sybevel_display_hardware_heart_rate_sub    = 0x7F130303;
	public static final int sybevel_display_hardware_max_cadence_main  = 0x7F130304;
	public static final int sybevel_display_hardware_max_cadence_sub   = 0x7F130305;
	public static final int sybevel_display_hardware_max_power_main    = 0x7F130306;
	public static final int sybevel_display_hardware_max_power_sub     = 0x7F130307;
	public static final int sybevel_display_hardware_max_speed_main    = 0x7F130308;
	public static final int sybevel_display_hardware_max_speed_sub     = 0x7F130309;
	public static final int sybevel_display_hardware_odo_main          = 0x7F13030A;
	public static final int sybevel_display_hardware_odo_sub           = 0x7F13030B;
	public static final int sybevel_display_hardware_phone_battery_main= 0x7F13030C;
	public static final int sybevel_display_hardware_phone_battery_sub = 0x7F13030D;
	public static final int sybevel_display_hardware_power_main        = 0x7F13030E;
	public static final int sybevel_display_hardware_power_sub         = 0x7F13030F;
	public static final int sybevel_display_hardware_range_main        = 0x7F130310;
	public static final int sybevel_display_hardware_range_sub         = 0x7F130311;
	public static final int sybevel_display_hardware_speed_main        = 0x7F130312;
	public static final int sybevel_display_hardware_speed_sub         = 0x7F130313;
	public static final int sybevel_display_hardware_trip_distance_main= 0x7F130314;
	public static final int sybevel_display_hardware_trip_distance_sub = 0x7F130315;
	public static final int sybevel_display_hardware_trip_time_main    = 0x7F130316;
	public static final int sybevel_display_hardware_trip_time_sub     = 0x7F130317;
	public static final int sybevel_display_heart_rate = 0x7F130318;
	public static final int sybevel_display_max_speed  = 0x7F130319;
	public static final int sybevel_display_odo        = 0x7F13031A;
	public static final int sybevel_display_remain_range = 0x7F13031B;
	public static final int sybevel_display_remain_service_interval= 0x7F13031C;
	public static final int sybevel_display_reset_to_factory   = 0x7F13031D;
	public static final int sybevel_display_send_fail          = 0x7F13031E;
	public static final int sybevel_display_send_success       = 0x7F13031F;
	public static final int sybevel_display_speed              = 0x7F130320;
	public static final int sybevel_display_torque             = 0x7F130321;
	public static final int sybevel_display_trip_distance      = 0x7F130322;
	public static final int sybevel_display_trip_time          = 0x7F130323;
	public static final int save_ride_add_photos                = 0x7F130324;
	/**
	 * scan_ takes 0x325. search_ (0x326) follows it because c is lower than e.
	 */
	public static final int scan_too_frequently                 = 0x7F130325;
	public static final int search_menu_title                   = 0x7F130326;
	public static final int setting_card_app_permission         = 0x7F130327;
	public static final int setting_card_app_service            = 0x7F130328;
	public static final int setting_card_change_password        = 0x7F130329;
	public static final int setting_card_language               = 0x7F13032A;
	public static final int setting_card_log_out                = 0x7F13032B;
	public static final int setting_card_personal_data = 0x7F13032C;
	public static final int setting_card_privacy_policy = 0x7F13032D;
	public static final int setting_card_terms_of_use           = 0x7F13032E;
	public static final int setting_delete_account              = 0x7F13032F;
	public static final int setting_delete_account_alert_content = 0x7F130330;
	public static final int setting_delete_account_alert_title  = 0x7F130331;
	/**
	 * The setting_language_ codes run de, en, es, fr, it, ja, ko, nl, pl, zh in plain letter
	 * order, taking 0x332 to 0x33B.
	 */
	public static final int setting_language_de         = 0x7F130332;
	public static final int setting_language_en         = 0x7F130333;
	public static final int setting_language_es         = 0x7F130334;
	public static final int setting_language_fr         = 0x7F130335;
	public static final int setting_language_it         = 0x7F130336;
	public static final int setting_language_ja         = 0x7F130337;
	public static final int setting_language_ko         = 0x7F130338;
	public static final int setting_language_nl         = 0x7F130339;
	public static final int setting_language_pl         = 0x7F13033A;
	public static final int setting_language_zh         = 0x7F13033B;
	/**
	 * settings_ sorts after every setting_ name: at the eighth character the underscore is lower
	 * than s.
	 */
	public static final int settings_dialog_gender      = 0x7F13033C;
	public static final int settings_display_unit       = 0x7F13033D;
	public static final int settings_height_invalid_imperial= 0x7F13033E;
	public static final int settings_height_invalid_metric  = 0x7F13033F;
	public static final int settings_services_strava= 0x7F130340;
	public static final int settings_weight_invalid_imperial    = 0x7F130341;
	public static final int settings_weight_invalid_metric= 0x7F130342;

	/**
	 * sign_in_ takes 0x343 to 0x34E. sign_up_ (from 0x34F) follows because i is lower than u.
	 */
	public static final int sign_in_button_text         = 0x7F130343;
	public static final int sign_in_canceled_message_format     = 0x7F130344;
	public static final int sign_in_failure_message_format      = 0x7F130345;
	public static final int sign_in_forgot_password             = 0x7F130346;

	public static final int sign_in_hide_password               = 0x7F130347;
	public static final int sign_in_new_account                 = 0x7F130348;
	public static final int sign_in_or                          = 0x7F130349;
	public static final int sign_in_password                    = 0x7F13034A;
	public static final int sign_in_show_password               = 0x7F13034B;
	public static final int sign_in_succeeded_message_format    = 0x7F13034C;
	public static final int sign_in_username                    = 0x7F13034D;
	public static final int sign_in_with                        = 0x7F13034E;
	public static final int sign_up_confirm_code                = 0x7F13034F;
	public static final int sign_up_confirm_code_missing        = 0x7F130350;
	public static final int sign_up_confirm_code_sent           = 0x7F130351;
	public static final int sign_up_confirm_enter_code          = 0x7F130352;
	public static final int sign_up_confirm_failed              = 0x7F130353;
	public static final int sign_up_confirm_success             = 0x7F130354;
	public static final int sign_up_confirm_text                = 0x7F130355;
	public static final int sign_up_confirm_title               = 0x7F130356;
	public static final int sign_up_failed                      = 0x7F130357;
	public static final int sign_up_header                      = 0x7F130358;
	public static final int sign_up_in_progress                 = 0x7F130359;
	public static final int sign_up_privacy                     = 0x7F13035A;
	public static final int sign_up_success                     = 0x7F13035B;
	public static final int sign_up_tou                         = 0x7F13035C;
	public static final int sign_up_user_exits                  = 0x7F13035D;
	public static final int sign_up_username_missing            = 0x7F13035E;
	/**
	 * signup_code_sent_to_email takes 0x360. 0x35F goes to signup_code_mismatch at the end,
	 * because m sorts below s.
	 */
	public static final int signup_code_sent_to_email           = 0x7F130360;
	/**
	 * status_ follows signup_ because i is lower than t. strava_ (0x362) follows because a is
	 * lower than r.
	 */
	public static final int status_bar_notification_info_overflow  = 0x7F130361;
	public static final int strava_error                        = 0x7F130362;
	/**
	 * sync_ follows strava_ because t is lower than y. system_ (from 0x368) follows because n is
	 * lower than s.
	 */
	public static final int sync_account_subtitle               = 0x7F130363;
	public static final int sync_account_title                  = 0x7F130364;
	public static final int sync_ride_fail                      = 0x7F130365;
	public static final int sync_ride_success                   = 0x7F130366;
	public static final int sync_ride_syncing                   = 0x7F130367;
	public static final int system_check_battery                = 0x7F130368;
	public static final int system_check_content                = 0x7F130369;
	public static final int system_check_ride_control           = 0x7F13036A;
	public static final int system_check_sync_drive= 0x7F13036B;
	public static final int system_check_title                  = 0x7F13036C;
	public static final int title_activity_force_change_password= 0x7F13036D;
	public static final int title_activity_forgot_password      = 0x7F13036E;
	public static final int title_activity_mfa= 0x7F13036F;
	public static final int title_activity_sign_in= 0x7F130370;
	public static final int title_activity_sign_up= 0x7F130371;
	public static final int title_activity_sign_up_confirm = 0x7F130372;
	public static final int title_dialog_sign_up_failed= 0x7F130373;
	public static final int title_forget_password= 0x7F130374;

	public static final int title_settings_dialog   = 0x7F130375;
	/**
	 * toolbar_ (from 0x376) follows title_ because i is lower than o.
	 */
	public static final int toolbar_app_language= 0x7F130376;
	public static final int toolbar_app_permissions     = 0x7F130377;
	public static final int toolbar_bike_detail= 0x7F130378;
	public static final int toolbar_bike_update = 0x7F130379;
	public static final int toolbar_change_password= 0x7F13037A;
	public static final int toolbar_connected_devices= 0x7F13037B;
	public static final int toolbar_display_setting = 0x7F13037C;
	public static final int toolbar_ebike_setup = 0x7F13037D;
	public static final int toolbar_edit_my_ride= 0x7F13037E;
	public static final int toolbar_join_now    = 0x7F13037F;
	public static final int toolbar_login   = 0x7F130380;
	public static final int toolbar_motor_tuning= 0x7F130381;
	public static final int toolbar_personal_data   = 0x7F130382;
	public static final int toolbar_reset_password= 0x7F130383;
	public static final int toolbar_ride_history= 0x7F130384;
	public static final int toolbar_ridecontol_settings= 0x7F130385;
	public static final int toolbar_torlanix_ergo3= 0x7F130386;
	public static final int toolbar_save_my_ride= 0x7F130387;
	public static final int toolbar_setting     = 0x7F130388;
	public static final int toolbar_support     = 0x7F130389;
	public static final int toolbar_system_check= 0x7F13038A;
	public static final int toolbar_title_sybevel_settings= 0x7F13038B;
	public static final int toolbar_verify_email= 0x7F13038C;
	/**
	 * update_downloading (0x38D) follows the toolbar_ names because o is lower than p.
	 */
	public static final int update_downloading  = 0x7F13038D;
	public static final int user_does_not_exist= 0x7F13038E;
	public static final int user_profile_image_check_size_fail= 0x7F13038F;
	/**
	 * username_text (0x390) sorts after user_does_not_exist and user_profile_image_check_size_fail
	 * because the underscore is lower than n.
	 */
	public static final int username_text       = 0x7F130390;
	/**
	 * verify_button_text takes 0x392. 0x391 belongs to verification_code_expired at the end,
	 * because i sorts below y.
	 */
	public static final int verify_button_text  = 0x7F130392;
	public static final int welcome_button      = 0x7F130393;
	public static final int welcome_content     = 0x7F130394;
	public static final int welcome_title       = 0x7F130395;

	/**
	 * Declaration order does not change a constant's value, so these fields work here the same as
	 * they would next to their neighbours. 0x7F1300BF sits right after
	 * confirm_sign_up_email_reminder (0xBE) and before connected_devices_change_name (0xC0).
	 */
	public static final int confirm_sign_up_new_email           = 0x7F1300BF;
	/**
	 * 2131951806 − 2131951616 = 190 = 0xBE, so this equals 0x7F1300BE. javac treats a decimal and
	 * a hex literal of equal value the same, and the email_ suffix sorts before new_, giving the
	 * lower number.
	 */
	public static final int confirm_sign_up_email_reminder=2131951806;

	/**
	 * 0x7F1301AC places this between hint_email (0x1AB) and hint_first_name (0x1AD): hint_email is
	 * its prefix, and e is lower than f.
	 */
	public static final int hint_email_format_incorrect                             = 0x7F1301AC;
	/**
	 * 0x144 follows forgot_password_input_code_hint (0x143) because i is lower than s.
	 */
	public static final int forgot_password_success                                 = 0x7F130144;
	/**
	 * 0x1D9 falls between login_google (0x1D8) and login_not_confirmed (0x1DA) in g, i, n order.
	 */
	public static final int login_incorrect_inputs                                 = 0x7F1301D9;
	/**
	 * The five connected_devices_ names take 0xC0 to 0xC4 in change, forget, my, new, title order.
	 * They end just below connection_is_may_not_available at 0xC5.
	 */
	public static final int connected_devices_change_name                           = 0x7F1300C0;
	public static final int connected_devices_forget_device                         = 0x7F1300C1;
	public static final int connected_devices_my_devices                            = 0x7F1300C2;
	public static final int connected_devices_new_available                         = 0x7F1300C3;
	public static final int connected_devices_title                                 = 0x7F1300C4;
	/**
	 * Both hint_password_ forms follow hint_password (0x1B3) as prefix matches. format (0x1B4)
	 * sorts before mismatch (0x1B5) because f is lower than m.
	 */
	public static final int hint_password_format                                    = 0x7F1301B4;
	public static final int hint_password_mismatch                                  = 0x7F1301B5;
	/**
	 * 0x1D5 lies between login_facebook (0x1D4) and login_failed (0x1D6).
	 */
	public static final int login_fail                                              = 0x7F1301D5;
	/**
	 * 0x1DC falls after login_not_member (0x1DB) and before logout_uppercase (0x1DD).
	 */
	public static final int login_success                                           = 0x7F1301DC;
	/**
	 * 0x391 sits between username_text (0x390) and verify_button_text (0x392).
	 */
	public static final int verification_code_expired                                = 0x7F130391;
	/**
	 * 0x35F follows sign_up_username_missing (0x35E), since the underscore in sign_ sorts below u.
	 */
	public static final int signup_code_mismatch                                    = 0x7F13035F;

	/**
	 * 2131951941 − 2131951616 = 325 = 0x145, so this is 0x7F130145, one above
	 * forgot_password_success. unverified sorts after success because s is lower than u.
	 */
	public static final int forgot_password_unverified_email=2131951941;
	/**
	 * 2131951934 − 2131951616 = 318 = 0x13E, so this is 0x7F13013E, between
	 * forget_password_change_email and forget_password_same.
	 */
	public static final int forget_password_code_has_sent=2131951934;
	/**
	 * 2131951990 − 2131951616 = 374 = 0x176, so this is 0x7F130176, between
	 * global_gps_signal_title and global_location.
	 */
	public static final int global_limit_exceed=2131951990;
}
