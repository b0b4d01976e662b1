/*
 * Holds fixed int identifiers for views, one public static final field per name, with no methods.
 * Every field except dot and spring_dot is a compile-time constant copied into the classes that
 * read it, so a changed value reaches them only after they are recompiled. dot and spring_dot are
 * blank finals set in the static initializer at the end, so they are read from ViewIds at run time
 * and hold their values only once this class has been initialized.
 */
package app.ui.res;

/**
 * The first ten fields, blocking through worm_dot, are not in value order: blocking is 2131361930,
 * worm_dot is 2131363124, and dot, set later to 2131362168, falls between end and left in value.
 */
public final class ViewIds {
  public static final int blocking = 2131361930;

  public static final int end = 2131362193;

  public static final int left = 2131362427;

  public static final int right = 2131362678;

  public static final int start = 2131362813;

  public static final int tag_transition_group = 2131362852;

  public static final int top = 2131362893;

  /**
   * Blank final with no initializer: it is assigned in the static block, is not a constant
   * variable, and so cannot be a switch case label or annotation value, unlike worm_dot and the
   * other constants here.
   */
  public static final int dot;

  /**
   * Same as dot; reading it from another class forces ViewIds to initialize, whereas reading an
   * inlined constant such as top does not.
   */
  public static final int spring_dot;

  public static final int worm_dot = 2131363124;

  /**
   * From here to the end, values rise in declaration order, from 2131361819 here up to 2131363126
   * for wrap_content, though not always by one.
   */
  public static final int accessibility_action_clickable_span = 2131361819;

  /**
   * Numbered action fields follow the string order of their names, not numeric order: action_1 is
   * 2131361821, action_10 is 2131361822, and action_2 comes only after action_19, at 2131361832.
   * Adding n to action_0 therefore lands on the wrong field for any n of 2 or more; n = 2 gives
   * 2131361822, which is action_10.
   */
  public static final int accessibility_custom_action_0 = 2131361820;

  public static final int accessibility_custom_action_1 = 2131361821;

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

  public static final int accessibility_custom_action_3 = 2131361843;

  public static final int accessibility_custom_action_30 = 2131361844;

  public static final int accessibility_custom_action_31 = 2131361845;

  public static final int accessibility_custom_action_4 = 2131361846;

  public static final int accessibility_custom_action_5 = 2131361847;

  public static final int accessibility_custom_action_6 = 2131361848;

  public static final int accessibility_custom_action_7 = 2131361849;

  public static final int accessibility_custom_action_8 = 2131361850;

  public static final int accessibility_custom_action_9 = 2131361851;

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

  /**
   * A gap: action_divider is 2131361866 and this is 2131361869, so neighbouring fields in this
   * list are not always one apart.
   */
  public static final int action_image = 2131361869;

  public static final int action_menu_divider = 2131361870;

  public static final int action_menu_presenter = 2131361871;

  public static final int action_mode_bar = 2131361872;

  public static final int action_mode_bar_stub = 2131361873;

  public static final int action_mode_close_button = 2131361874;

  public static final int action_text = 2131361876;

  public static final int actions = 2131361885;

  public static final int activity_chooser_view_content = 2131361886;

  public static final int add = 2131361887;

  public static final int alertTitle = 2131361890;

  public static final int async = 2131361911;

  public static final int bottom = 2131361931;

  public static final int buttonPanel = 2131361995;

  public static final int checkbox = 2131362055;

  public static final int chronometer = 2131362062;

  public static final int content = 2131362102;

  public static final int contentPanel = 2131362103;

  public static final int custom = 2131362118;

  public static final int customPanel = 2131362119;

  public static final int decor_content_parent = 2131362139;

  public static final int default_activity_button = 2131362140;

  public static final int dialog_button = 2131362150;

  public static final int edit_query = 2131362187;

  public static final int expand_activities_button = 2131362202;

  public static final int expanded_menu = 2131362203;

  public static final int forever = 2131362237;

  public static final int group_divider = 2131362265;

  public static final int home = 2131362280;

  public static final int icon = 2131362292;

  public static final int icon_group = 2131362293;

  public static final int image = 2131362298;

  public static final int info = 2131362310;

  public static final int italic = 2131362372;

  public static final int item_touch_helper_previous_elevation = 2131362373;

  public static final int line1 = 2131362432;

  /**
   * line1 and line3 are exactly one apart, 2131362432 and 2131362433, with no line2 field declared
   * between them, so the number in a name does not predict its value.
   */
  public static final int line3 = 2131362433;

  public static final int listMode = 2131362438;

  public static final int list_item = 2131362440;

  public static final int message = 2131362486;

  public static final int multiply = 2131362533;

  public static final int none = 2131362576;

  public static final int normal = 2131362577;

  public static final int notification_background = 2131362579;

  public static final int notification_main_column = 2131362580;

  public static final int notification_main_column_container = 2131362581;

  public static final int parentPanel = 2131362596;

  public static final int progress_circular = 2131362651;

  public static final int progress_horizontal = 2131362652;

  public static final int radio = 2131362657;

  public static final int right_icon = 2131362680;

  public static final int right_side = 2131362681;

  public static final int screen = 2131362707;

  public static final int scrollIndicatorDown = 2131362709;

  public static final int scrollIndicatorUp = 2131362710;

  public static final int scrollView = 2131362711;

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

  public static final int shortcut = 2131362768;

  public static final int spacer = 2131362794;

  public static final int split_action_bar = 2131362803;

  public static final int src_atop = 2131362809;

  public static final int src_in = 2131362810;

  public static final int src_over = 2131362811;

  public static final int submenuarrow = 2131362825;

  public static final int submit_area = 2131362826;

  public static final int tabMode = 2131362842;

  public static final int tag_accessibility_actions = 2131362843;

  public static final int tag_accessibility_clickable_spans = 2131362844;

  public static final int tag_accessibility_heading = 2131362845;

  public static final int tag_accessibility_pane_title = 2131362846;

  public static final int tag_screen_reader_focusable = 2131362850;

  public static final int tag_unhandled_key_event_manager = 2131362853;

  public static final int tag_unhandled_key_listeners = 2131362854;

  public static final int text = 2131362861;

  public static final int text2 = 2131362862;

  public static final int textSpacerNoButtons = 2131362864;

  public static final int textSpacerNoTitle = 2131362865;

  public static final int time = 2131362881;

  public static final int title = 2131362882;

  public static final int titleDividerNoCustom = 2131362883;

  public static final int title_template = 2131362884;

  public static final int topPanel = 2131362894;

  /**
   * Values jump here from topPanel at 2131362894 to 2131363083; worm_dot at 2131363124 in the
   * first group lies in this upper range, between up and wrap_content.
   */
  public static final int uniform = 2131363083;

  public static final int up = 2131363089;

  public static final int wrap_content = 2131363126;

  static {
    // Runs once during ViewIds initialization and must assign both blank finals exactly once or
    // the class does not compile; spring_dot's value 2131362807 falls between split_action_bar and
    // src_atop.
    dot = 2131362168;
    spring_dot = 2131362807;
  }
}
