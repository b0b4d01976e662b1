/*
 * Holds int constants named after views, tags and layout options. Each is a compile-time constant
 * that Java copies into every class that reads it, so a changed value takes effect elsewhere only
 * after those classes are recompiled. From BOTTOM_END through wrap_content, names follow plain
 * character-code order and values rise with them. The entries after wrap_content break that
 * written order, but each still fits by value where its name would sort. The class has no methods
 * and no state beyond these constants.
 */
package v7;

/**
 * Final, with no declared constructor, so the compiler supplies a public no-argument one; all
 * members are static and are read as Ids.NAME without an instance.
 */
public final class Ids {
  /**
   * Capitalised names come first because uppercase letters precede lowercase ones in
   * character-code order; END sorts before START, and BOTTOM_END and BOTTOM_START take the
   * consecutive values 2131361793 and 2131361794.
   */
  public static final int BOTTOM_END = 2131361793;
  public static final int BOTTOM_START = 2131361794;
  /**
   * TOP_END follows at 2131361804, ten above BOTTOM_START, so values here rise but are not
   * contiguous, and no constant can be derived from its neighbour by a fixed step.
   */
  public static final int TOP_END = 2131361804;
  public static final int TOP_START = 2131361805;
  /**
   * At 2131361819 this sits just below the numbered accessibility_custom_action run, which starts
   * at 2131361820.
   */
  public static final int accessibility_action_clickable_span = 2131361819;
  /**
   * The 32 accessibility_custom_action constants, suffixes 0 to 31, fill the unbroken range
   * 2131361820 to 2131361851, ordered by the suffix as text rather than as a number: 0, 1, 10 to
   * 19, 2, 20 to 29, 3, 30, 31, then 4 to 9.
   */
  public static final int accessibility_custom_action_0 = 2131361820;
  public static final int accessibility_custom_action_1 = 2131361821;
  /**
   * accessibility_custom_action_10 is 2131361822, only two above _0, so adding a suffix to
   * 2131361820 gives the right constant only for suffixes 0 and 1; suffix 2 would yield
   * 2131361822, which is _10.
   */
  public static final int accessibility_custom_action_10 = 2131361822;
  public static final int accessibility_custom_action_11 = 2131361823;
  public static final int accessibility_custom_action_12 = 2131361824;
  public static final int accessibility_custom_action_13 = 2131361825;
  public static final int accessibility_custom_action_14 = 2131361826;
  public static final int accessibility_custom_action_15 = 2131361827;
  public static final int accessibility_custom_action_16 = 2131361828;
  public static final int accessibility_custom_action_17 = 2131361829;
  public static final int accessibility_custom_action_18 = 2131361830;
  public static final int accessibility_custom_action_19 = 2131361831;
  /**
   * _2 at 2131361832 directly follows _19 at 2131361831, which shows the text ordering of the
   * suffixes.
   */
  public static final int accessibility_custom_action_2 = 2131361832;
  public static final int accessibility_custom_action_20 = 2131361833;
  public static final int accessibility_custom_action_21 = 2131361834;
  public static final int accessibility_custom_action_22 = 2131361835;
  public static final int accessibility_custom_action_23 = 2131361836;
  public static final int accessibility_custom_action_24 = 2131361837;
  public static final int accessibility_custom_action_25 = 2131361838;
  public static final int accessibility_custom_action_26 = 2131361839;
  public static final int accessibility_custom_action_27 = 2131361840;
  public static final int accessibility_custom_action_28 = 2131361841;
  public static final int accessibility_custom_action_29 = 2131361842;
  /**
   * _3 at 2131361843 comes after _29 at 2131361842; _30 and _31 then take 2131361844 and
   * 2131361845 before _4 at 2131361846.
   */
  public static final int accessibility_custom_action_3 = 2131361843;
  public static final int accessibility_custom_action_30 = 2131361844;
  public static final int accessibility_custom_action_31 = 2131361845;
  public static final int accessibility_custom_action_4 = 2131361846;
  public static final int accessibility_custom_action_5 = 2131361847;
  public static final int accessibility_custom_action_6 = 2131361848;
  public static final int accessibility_custom_action_7 = 2131361849;
  public static final int accessibility_custom_action_8 = 2131361850;
  public static final int accessibility_custom_action_9 = 2131361851;
  /**
   * The action_ names run from 2131361857 to 2131361876 with gaps, for example action_divider at
   * 2131361866 and then action_image at 2131361869.
   */
  public static final int action_bar = 2131361857;
  public static final int action_bar_activity_content = 2131361858;
  public static final int action_bar_container = 2131361859;
  public static final int action_bar_root = 2131361860;
  public static final int action_bar_spinner = 2131361861;
  public static final int action_bar_subtitle = 2131361862;
  public static final int action_bar_title = 2131361863;
  public static final int action_container = 2131361864;
  public static final int action_context_bar = 2131361865;
  public static final int action_divider = 2131361866;
  public static final int action_image = 2131361869;
  public static final int action_menu_divider = 2131361870;
  public static final int action_menu_presenter = 2131361871;
  public static final int action_mode_bar = 2131361872;
  public static final int action_mode_bar_stub = 2131361873;
  public static final int action_mode_close_button = 2131361874;
  public static final int action_text = 2131361876;
  /**
   * actions at 2131361885 sorts after every action_ name because 's' comes after '_' in character
   * codes.
   */
  public static final int actions = 2131361885;
  public static final int activity_chooser_view_content = 2131361886;
  public static final int add = 2131361887;
  public static final int alertTitle = 2131361890;
  public static final int async = 2131361911;
  public static final int auto = 2131361912;
  public static final int blocking = 2131361930;
  public static final int bottom = 2131361931;
  public static final int buttonPanel = 2131361995;
  public static final int cancel_button = 2131362003;
  public static final int center = 2131362045;
  /**
   * checkbox, checked, chip, chip1 to chip3 and chip_group hold the consecutive values 2131362055
   * to 2131362061; digits sort before '_', so chip3 precedes chip_group.
   */
  public static final int checkbox = 2131362055;
  public static final int checked = 2131362056;
  public static final int chip = 2131362057;
  public static final int chip1 = 2131362058;
  public static final int chip2 = 2131362059;
  public static final int chip3 = 2131362060;
  public static final int chip_group = 2131362061;
  public static final int chronometer = 2131362062;
  public static final int clear_text = 2131362065;
  public static final int confirm_button = 2131362090;
  /**
   * container, content and contentPanel take 2131362101 to 2131362103, each name a
   * prefix-extension of the one before.
   */
  public static final int container = 2131362101;
  public static final int content = 2131362102;
  public static final int contentPanel = 2131362103;
  public static final int coordinator = 2131362106;
  public static final int custom = 2131362118;
  public static final int customPanel = 2131362119;
  public static final int cut = 2131362121;
  public static final int date_picker_actions = 2131362134;
  public static final int decor_content_parent = 2131362139;
  public static final int default_activity_button = 2131362140;
  /**
   * The design_ names fill 2131362144 to 2131362148, with design_menu_item_action_area_stub
   * between action_area and design_menu_item_text because a longer name sharing a prefix sorts
   * after it.
   */
  public static final int design_bottom_sheet = 2131362144;
  public static final int design_menu_item_action_area = 2131362145;
  public static final int design_menu_item_action_area_stub = 2131362146;
  public static final int design_menu_item_text = 2131362147;
  public static final int design_navigation_view = 2131362148;
  public static final int dialog_button = 2131362150;
  public static final int dropdown_menu = 2131362179;
  public static final int edit_query = 2131362187;
  public static final int end = 2131362193;
  public static final int expand_activities_button = 2131362202;
  public static final int expanded_menu = 2131362203;
  public static final int fade = 2131362217;
  /**
   * fill at 2131362219 and filled at 2131362222 are independent constants; their values are not
   * one step apart.
   */
  public static final int fill = 2131362219;

  public static final int filled = 2131362222;

  public static final int fixed = 2131362226;

  public static final int forever = 2131362237;

  public static final int ghost_view = 2131362250;

  public static final int ghost_view_holder = 2131362251;

  public static final int glide_custom_view_target_tag = 2131362259;

  public static final int gone = 2131362261;

  public static final int group_divider = 2131362265;

  public static final int home = 2131362280;

  public static final int icon = 2131362292;

  public static final int icon_group = 2131362293;

  public static final int image = 2131362298;

  public static final int info = 2131362310;

  public static final int invisible = 2131362369;

  public static final int italic = 2131362372;

  public static final int item_touch_helper_previous_elevation = 2131362373;

  public static final int labeled = 2131362422;

  public static final int left = 2131362427;

  /**
   * line1 and line3 hold the consecutive values 2131362432 and 2131362433, so a digit in a name
   * says nothing about the spacing of values.
   */
  public static final int line1 = 2131362432;

  public static final int line3 = 2131362433;

  /**
   * listMode at 2131362438 precedes list_item at 2131362440 because 'M' (77) sorts before '_'
   * (95).
   */
  public static final int listMode = 2131362438;

  public static final int list_item = 2131362440;

  public static final int masked = 2131362463;

  public static final int message = 2131362486;

  public static final int mini = 2131362495;

  public static final int month_grid = 2131362503;

  public static final int month_navigation_bar = 2131362504;

  public static final int month_navigation_fragment_toggle = 2131362505;

  public static final int month_navigation_next = 2131362506;

  public static final int month_navigation_previous = 2131362507;

  public static final int month_title = 2131362508;

  /**
   * The mtrl_calendar_ names fill 2131362511 to 2131362518 without gaps, the next three mtrl_
   * names continue to 2131362521, and the mtrl_picker_ group resumes at 2131362523.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362511;

  public static final int mtrl_calendar_days_of_week = 2131362512;

  public static final int mtrl_calendar_frame = 2131362513;

  public static final int mtrl_calendar_main_pane = 2131362514;

  public static final int mtrl_calendar_months = 2131362515;

  public static final int mtrl_calendar_selection_frame = 2131362516;

  public static final int mtrl_calendar_text_input_frame = 2131362517;

  public static final int mtrl_calendar_year_selector_frame = 2131362518;

  public static final int mtrl_card_checked_layer_id = 2131362519;

  public static final int mtrl_child_content_container = 2131362520;

  public static final int mtrl_internal_children_alpha_tag = 2131362521;

  public static final int mtrl_picker_fullscreen = 2131362523;

  public static final int mtrl_picker_header = 2131362524;

  public static final int mtrl_picker_header_selection_text = 2131362525;

  public static final int mtrl_picker_header_title_and_selection = 2131362526;

  public static final int mtrl_picker_header_toggle = 2131362527;

  public static final int mtrl_picker_text_input_date = 2131362528;

  public static final int mtrl_picker_text_input_range_end = 2131362529;

  public static final int mtrl_picker_text_input_range_start = 2131362530;

  public static final int mtrl_picker_title_text = 2131362531;

  public static final int multiply = 2131362533;

  public static final int navigation_header_container = 2131362568;

  public static final int none = 2131362576;

  public static final int normal = 2131362577;

  public static final int notification_background = 2131362579;

  public static final int notification_main_column = 2131362580;

  public static final int notification_main_column_container = 2131362581;

  public static final int off = 2131362582;

  public static final int on = 2131362583;

  public static final int outline = 2131362588;

  public static final int packed = 2131362592;

  public static final int parallax = 2131362594;

  /**
   * parentPanel at 2131362596 lies between parent at 2131362595 and parent_matrix at 2131362598
   * because an uppercase letter sorts before '_'.
   */
  public static final int parent = 2131362595;

  public static final int parentPanel = 2131362596;

  public static final int parent_matrix = 2131362598;

  public static final int password_toggle = 2131362599;

  public static final int percent = 2131362606;

  public static final int pickerToolbar = 2131362609;

  public static final int pin = 2131362610;

  public static final int progress_circular = 2131362651;

  public static final int progress_horizontal = 2131362652;

  public static final int radio = 2131362657;

  public static final int right = 2131362678;

  public static final int right_icon = 2131362680;

  public static final int right_side = 2131362681;

  public static final int rounded = 2131362689;

  public static final int save_non_transition_alpha = 2131362698;

  public static final int save_overlay_view = 2131362699;

  public static final int scale = 2131362703;

  public static final int screen = 2131362707;

  /**
   * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because 'I' and
   * 'V' are uppercase; Down precedes Up by the same rule.
   */
  public static final int scrollIndicatorDown = 2131362709;

  public static final int scrollIndicatorUp = 2131362710;

  public static final int scrollView = 2131362711;

  public static final int scrollable = 2131362713;

  /**
   * The search_ constants span 2131362716 to 2131362732, unbroken from search_badge to
   * search_mag_icon and resuming at search_plate.
   */
  public static final int search_badge = 2131362716;

  public static final int search_bar = 2131362717;

  public static final int search_button = 2131362718;

  public static final int search_close_btn = 2131362719;

  public static final int search_edit_frame = 2131362720;

  public static final int search_go_btn = 2131362721;

  public static final int search_mag_icon = 2131362722;

  public static final int search_plate = 2131362730;

  public static final int search_src_text = 2131362731;

  public static final int search_voice_btn = 2131362732;

  public static final int select_dialog_listview = 2131362734;

  public static final int selected = 2131362737;

  public static final int shortcut = 2131362768;

  public static final int slide = 2131362782;

  public static final int snackbar_action = 2131362788;

  public static final int snackbar_text = 2131362789;

  public static final int spacer = 2131362794;

  public static final int split_action_bar = 2131362803;

  /**
   * spread at 2131362804 and spread_inside at 2131362805 are consecutive, since a name that is a
   * prefix of another sorts first.
   */
  public static final int spread = 2131362804;

  public static final int spread_inside = 2131362805;

  public static final int src_atop = 2131362809;

  public static final int src_in = 2131362810;

  public static final int src_over = 2131362811;

  public static final int start = 2131362813;

  public static final int stretch = 2131362822;

  public static final int submenuarrow = 2131362825;

  public static final int submit_area = 2131362826;

  public static final int tabMode = 2131362842;

  /**
   * The tag_ names take 2131362843 to 2131362846, then 2131362850, then 2131362852 to 2131362854.
   */
  public static final int tag_accessibility_actions = 2131362843;

  public static final int tag_accessibility_clickable_spans = 2131362844;

  public static final int tag_accessibility_heading = 2131362845;

  public static final int tag_accessibility_pane_title = 2131362846;

  public static final int tag_screen_reader_focusable = 2131362850;

  public static final int tag_transition_group = 2131362852;

  public static final int tag_unhandled_key_event_manager = 2131362853;

  public static final int tag_unhandled_key_listeners = 2131362854;

  public static final int test_checkbox_android_button_tint = 2131362857;

  public static final int test_checkbox_app_button_tint = 2131362858;

  /**
   * The text names sort as text, text2, textSpacer, text_input_, then textinput_, because '2' (50)
   * comes before 'S' (83), 'S' before '_' (95), and '_' before 'i' (105).
   */
  public static final int text = 2131362861;

  public static final int text2 = 2131362862;

  public static final int textSpacerNoButtons = 2131362864;

  public static final int textSpacerNoTitle = 2131362865;

  public static final int text_input_end_icon = 2131362868;

  public static final int text_input_start_icon = 2131362870;

  public static final int textinput_counter = 2131362874;

  public static final int textinput_error = 2131362875;

  public static final int textinput_helper_text = 2131362876;

  public static final int textinput_prefix_text = 2131362878;

  public static final int textinput_suffix_text = 2131362879;

  /**
   * time, title, titleDividerNoCustom and title_template take the consecutive values 2131362881 to
   * 2131362884.
   */
  public static final int time = 2131362881;

  public static final int title = 2131362882;

  public static final int titleDividerNoCustom = 2131362883;

  public static final int title_template = 2131362884;

  public static final int top = 2131362893;

  public static final int topPanel = 2131362894;

  public static final int touch_outside = 2131362896;

  /**
   * The transition_ names run from 2131362899 to 2131362904, skipping 2131362902.
   */
  public static final int transition_current_scene = 2131362899;

  public static final int transition_layout_save = 2131362900;

  public static final int transition_position = 2131362901;

  public static final int transition_scene_layoutid_cache = 2131362903;

  public static final int transition_transform = 2131362904;

  /**
   * unchecked at 2131363082 is 178 above transition_transform at 2131362904, the largest step
   * between neighbours in the ordered run.
   */
  public static final int unchecked = 2131363082;

  public static final int uniform = 2131363083;

  public static final int unlabeled = 2131363088;

  public static final int up = 2131363089;

  public static final int v_img = 2131363096;

  public static final int v_selector = 2131363097;

  public static final int v_text = 2131363099;

  public static final int view = 2131363101;

  public static final int view_offset_helper = 2131363105;

  public static final int visible = 2131363113;

  public static final int wrap = 2131363125;

  /**
   * wrap_content, at 2131363126, holds the highest value in the class and closes the run that is
   * ordered by name.
   */
  public static final int wrap_content = 2131363126;

  /**
   * From here the written order no longer follows names; these underscore-prefixed values,
   * 2131361806 to 2131361816, fall between TOP_START at 2131361805 and
   * accessibility_action_clickable_span at 2131361819, where '_' sorts between capitals and
   * lowercase letters.
   */
  public static final int _rv_images = 2131361812;

  /**
   * _albums_spinner, _alert_btn, _change_album, _ic_done and _rv_images hold the rising values
   * 2131361806, 2131361807, 2131361808, 2131361809 and 2131361812 in name order, but they are
   * written here in reverse.
   */
  public static final int _ic_done = 2131361809;

  public static final int _change_album = 2131361808;

  public static final int _alert_btn = 2131361807;

  public static final int _albums_spinner = 2131361806;

  /**
   * _v_alert at 2131361815 sorts before _v_rootView at 2131361816, again written in reverse.
   */
  public static final int _v_rootView = 2131361816;

  public static final int _v_alert = 2131361815;

  /**
   * label at 2131362421 fits between item_touch_helper_previous_elevation at 2131362373 and
   * labeled at 2131362422, matching where its name sorts.
   */
  public static final int label = 2131362421;

  /**
   * capture_view at 2131362004 falls between cancel_button at 2131362003 and center at 2131362045
   * by both name and value.
   */
  public static final int capture_view = 2131362004;

  /**
   * img_image at 2131362305 lies between image at 2131362298 and info at 2131362310.
   */
  public static final int img_image = 2131362305;

  /**
   * tvLabel at 2131362907 lies between transition_transform at 2131362904 and unchecked at
   * 2131363082; its capital L places it before tv_num.
   */
  public static final int tvLabel = 2131362907;

  /**
   * image_view at 2131362304 is one below img_image, consistent with "image_" sorting before
   * "img_" because 'a' precedes 'g'.
   */
  public static final int image_view = 2131362304;

  /**
   * v_group at 2131363095 sits one below v_img at 2131363096, since 'g' precedes 'i'.
   */
  public static final int v_group = 2131363095;

  /**
   * tv_num at 2131363021 lies above tvLabel and below unchecked, so it too fits the ordered run by
   * value.
   */
  public static final int tv_num = 2131363021;
}
