package com.galmevio.jdroid.packagename;

/**
 * Each field is the ID of one string resource, packed as 0xPPTTEEEE: package byte, type byte, then
 * entry index. For example, 2131361868 is 0x7F0A004C, which is package 0x7F, type 0x0A and entry
 * 0x4C (76). Every value here shares the 0x7F0A prefix. The 266 fields fill entries 0 through 265
 * (2131361792 to 2131362057) with no gaps and no repeats. These are static final int constants, so
 * Java copies the literal into every class that reads them. Changing a value here without
 * recompiling those classes leaves them holding the old number. The IDs must match the compiled
 * resource table built with them, or lookups return another string or throw
 * Resources.NotFoundException. The build may renumber them when resources are added or removed, so
 * a stored ID is only valid against the build that produced it.
 */
public final class R$string {
    public static final int IBA_KEY = 2131361868;
    public static final int ACTION_DATA_UPDATED = 2131361867;
    public static final int _d_files_deleted = 2131361869;
    public static final int _d_objects = 2131361870;
    /**
     * The lowest block, entries 0 through 74 (2131361792 to 2131361866), holds the abc_, common_,
     * lb_ playback and search strings, plus orb_search_action, search_menu_title and
     * status_bar_notification_info_overflow. The app's own names start at 75.
     */
    public static final int abc_action_bar_home_description = 2131361792;
    public static final int abc_action_bar_home_description_format = 2131361793;
    public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
    public static final int abc_action_bar_up_description = 2131361795;
    public static final int abc_action_menu_overflow_description = 2131361796;
    public static final int abc_action_mode_done = 2131361797;
    public static final int abc_activity_chooser_view_see_all = 2131361798;
    public static final int abc_activitychooserview_choose_application = 2131361799;
    public static final int abc_capital_off = 2131361800;
    public static final int abc_capital_on = 2131361801;
    /**
     * A prefix does not give the range. abc_font_family_body_1_material is entry 79 (2131361871),
     * after ACTION_DATA_UPDATED 75, IBA_KEY 76, _d_files_deleted 77 and _d_objects 78, and the
     * other font family strings follow up to 90.
     */
    public static final int abc_font_family_body_1_material = 2131361871;
    public static final int abc_font_family_body_2_material = 2131361872;
    public static final int abc_font_family_button_material = 2131361873;
    public static final int abc_font_family_caption_material = 2131361874;
    public static final int abc_font_family_display_1_material = 2131361875;
    public static final int abc_font_family_display_2_material = 2131361876;
    public static final int abc_font_family_display_3_material = 2131361877;
    public static final int abc_font_family_display_4_material = 2131361878;
    public static final int abc_font_family_headline_material = 2131361879;
    public static final int abc_font_family_menu_material = 2131361880;
    public static final int abc_font_family_subhead_material = 2131361881;
    public static final int abc_font_family_title_material = 2131361882;
    public static final int abc_search_hint = 2131361802;
    public static final int abc_searchview_description_clear = 2131361803;
    public static final int abc_searchview_description_query = 2131361804;
    public static final int abc_searchview_description_search = 2131361805;
    public static final int abc_searchview_description_submit = 2131361806;
    public static final int abc_searchview_description_voice = 2131361807;
    public static final int abc_shareactionprovider_share_with = 2131361808;
    public static final int abc_shareactionprovider_share_with_application = 2131361809;
    public static final int abc_toolbar_collapse_description = 2131361810;
    public static final int action_app_fav = 2131361883;
    public static final int action_app_fav_msj = 2131361884;
    public static final int action_close = 2131361885;
    public static final int action_info = 2131361886;
    public static final int action_no_apps = 2131361887;
    public static final int action_no_apps1 = 2131361888;
    public static final int action_open = 2131361889;
    public static final int action_share = 2131361890;
    public static final int action_uninstall = 2131361891;
    public static final int activities = 2131361892;
    public static final int add_favourite = 2131361893;
    public static final int add_to_homescreen = 2131361894;
    public static final int add_to_homescreen_multiple = 2131361895;
    public static final int app_blog = 2131361896;
    public static final int app_g_link = 2131361897;
    public static final int app_icon = 2131361898;
    public static final int app_info = 2131361899;
    public static final int app_name = 2131361900;
    public static final int app_s_link = 2131361901;
    public static final int appbar_scrolling_view_behavior = 2131361902;
    public static final int backup_apps = 2131361903;
    public static final int backup_apps_all = 2131361904;
    public static final int bottom_sheet_behavior = 2131361905;
    public static final int broadcast = 2131361906;
    public static final int buy_1 = 2131361907;
    public static final int buy_2 = 2131361908;
    public static final int cannot_read_directory_s = 2131361909;
    public static final int character_counter_pattern = 2131361910;
    public static final int clear_pref_key = 2131361911;
    public static final int clear_pref_text1 = 2131361912;
    public static final int clear_pref_text2 = 2131361913;
    public static final int clear_pref_text3 = 2131361914;
    public static final int clipboard_is_empty = 2131361915;
    public static final int close_drawer = 2131361916;
    public static final int common_google_play_services_enable_button = 2131361811;
    public static final int common_google_play_services_enable_text = 2131361812;
    public static final int common_google_play_services_enable_title = 2131361813;
    public static final int common_google_play_services_install_button = 2131361814;
    public static final int common_google_play_services_install_text = 2131361815;
    public static final int common_google_play_services_install_title = 2131361816;
    public static final int common_google_play_services_notification_ticker = 2131361817;
    public static final int common_google_play_services_unknown_issue = 2131361818;
    public static final int common_google_play_services_unsupported_text = 2131361819;
    public static final int common_google_play_services_update_button = 2131361820;
    public static final int common_google_play_services_update_text = 2131361821;
    public static final int common_google_play_services_update_title = 2131361822;
    public static final int common_google_play_services_updating_text = 2131361823;
    public static final int common_google_play_services_wear_update_text = 2131361824;
    public static final int common_open_on_phone = 2131361825;
    public static final int common_signin_button_text = 2131361826;
    public static final int common_signin_button_text_long = 2131361827;
    public static final int content_provider = 2131361917;
    public static final int copy = 2131361918;
    public static final int create = 2131361919;
    public static final int create_folder = 2131361920;
    public static final int credits = 2131361921;
    public static final int cut = 2131361922;
    public static final int dcim = 2131361923;
    public static final int default_web_client_id = 2131361924;
    public static final int delete = 2131361925;
    public static final int delete_d_items_ = 2131361926;
    public static final int detail_icon_transition_name = 2131361927;
    public static final int dialog_example_button_negative = 2131361928;
    public static final int dialog_example_button_negative_del = 2131361929;
    public static final int dialog_example_button_op1 = 2131361930;
    public static final int dialog_example_button_op2 = 2131361931;
    public static final int dialog_example_button_op3 = 2131361932;
    public static final int dialog_example_button_op4 = 2131361933;
    public static final int dialog_example_button_op5 = 2131361934;
    public static final int dialog_example_button_op6 = 2131361935;
    public static final int dialog_example_button_op7 = 2131361936;
    public static final int dialog_example_button_op8 = 2131361937;
    public static final int dialog_example_button_positive = 2131361938;
    public static final int dialog_example_button_positive_del = 2131361939;
    public static final int dialog_example_button_toast_negative_clicked = 2131361940;
    public static final int dialog_example_button_toast_positive_clicked = 2131361941;
    public static final int dialog_example_description = 2131361942;
    public static final int dialog_example_title = 2131361943;
    public static final int dismiss_error = 2131361944;
    public static final int downloads = 2131361945;
    public static final int drawer_settings = 2131361946;
    public static final int error = 2131361947;
    public static final int error_fragment = 2131361948;
    public static final int error_fragment_message = 2131361949;
    public static final int f_time = 2131361950;
    public static final int feedback = 2131361951;
    public static final int feedback_help = 2131361952;
    public static final int feedback_request1 = 2131361953;
    public static final int file_could_not_be_renamed_to_s = 2131361954;
    public static final int file_info = 2131361955;
    public static final int file_renamed = 2131361956;
    public static final int files_pasted = 2131361957;
    /**
     * Renaming any field from here through google_storage_bucket also renames the resource. Any
     * code that finds these strings by name through Resources.getIdentifier would then no longer
     * find them.
     */
    public static final int firebase_database_url = 2131361958;
    public static final int folder = 2131361959;
    public static final int folder_could_not_be_created = 2131361960;
    public static final int folder_created_successfully = 2131361961;
    public static final int folder_empty = 2131361962;
    public static final int gcm_defaultSenderId = 2131361963;
    public static final int google_api_key = 2131361964;
    public static final int google_app_id = 2131361965;
    public static final int google_crash_reporting_api_key = 2131361966;
    public static final int google_storage_bucket = 2131361967;
    /**
     * l_time is entry 177 (2131361969). Entry 176 belongs to il, which is declared further down
     * after loading_.
     */
    public static final int l_time = 2131361969;
    public static final int lb_control_display_fast_forward_multiplier = 2131361828;
    public static final int lb_control_display_rewind_multiplier = 2131361829;
    public static final int lb_date_separator = 2131361830;
    public static final int lb_guidedaction_continue_title = 2131361831;
    public static final int lb_guidedaction_finish_title = 2131361832;
    /**
     * These lb_guided entries take 178 through 189 (2131361970 to 2131361981), between l_time
     * (177) and listPref (190), apart from the lower lb_ block.
     */
    public static final int lb_guidedactions_item_disabled_chevron_alpha = 2131361970;
    public static final int lb_guidedactions_item_disabled_description_text_alpha = 2131361971;
    public static final int lb_guidedactions_item_disabled_text_alpha = 2131361972;
    public static final int lb_guidedactions_item_enabled_chevron_alpha = 2131361973;
    public static final int lb_guidedactions_item_unselected_description_text_alpha = 2131361974;
    public static final int lb_guidedactions_item_unselected_text_alpha = 2131361975;
    public static final int lb_guidedactions_width_weight = 2131361976;
    public static final int lb_guidedactions_width_weight_two_panels = 2131361977;
    public static final int lb_guidedbuttonactions_width_weight = 2131361978;
    public static final int lb_guidedstep_height_weight = 2131361979;
    public static final int lb_guidedstep_height_weight_translucent = 2131361980;
    public static final int lb_guidedstep_keyline = 2131361981;
    public static final int lb_navigation_menu_contentDescription = 2131361833;
    public static final int lb_onboarding_accessibility_next = 2131361834;
    public static final int lb_onboarding_get_started = 2131361835;
    public static final int lb_playback_controls_closed_captioning_disable = 2131361836;
    public static final int lb_playback_controls_closed_captioning_enable = 2131361837;
    public static final int lb_playback_controls_fast_forward = 2131361838;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131361839;
    public static final int lb_playback_controls_high_quality_disable = 2131361840;
    public static final int lb_playback_controls_high_quality_enable = 2131361841;
    public static final int lb_playback_controls_more_actions = 2131361842;
    public static final int lb_playback_controls_pause = 2131361843;
    public static final int lb_playback_controls_picture_in_picture = 2131361844;
    public static final int lb_playback_controls_play = 2131361845;
    public static final int lb_playback_controls_repeat_all = 2131361846;
    public static final int lb_playback_controls_repeat_none = 2131361847;
    public static final int lb_playback_controls_repeat_one = 2131361848;
    public static final int lb_playback_controls_rewind = 2131361849;
    public static final int lb_playback_controls_rewind_multiplier = 2131361850;
    public static final int lb_playback_controls_shuffle_disable = 2131361851;
    public static final int lb_playback_controls_shuffle_enable = 2131361852;
    public static final int lb_playback_controls_skip_next = 2131361853;
    public static final int lb_playback_controls_skip_previous = 2131361854;
    public static final int lb_playback_controls_thumb_down = 2131361855;
    public static final int lb_playback_controls_thumb_down_outline = 2131361856;
    public static final int lb_playback_controls_thumb_up = 2131361857;
    public static final int lb_playback_controls_thumb_up_outline = 2131361858;
    public static final int lb_search_bar_hint = 2131361859;
    public static final int lb_search_bar_hint_speech = 2131361860;
    public static final int lb_search_bar_hint_with_title = 2131361861;
    public static final int lb_search_bar_hint_with_title_speech = 2131361862;
    public static final int lb_time_separator = 2131361863;
    public static final int listPref = 2131361982;
    public static final int loading_ = 2131361983;
    /**
     * il holds entry 176 (2131361968), between google_storage_bucket (175) and l_time (177), even
     * though it is listed after loading_ (191).
     */
    public static final int il = 2131361968;
    public static final int message_term = 2131361984;
    public static final int mime_type_s = 2131361985;
    public static final int more_info = 2131361986;
    public static final int movies = 2131361987;
    public static final int music = 2131361988;
    public static final int objects_copied_to_clipboard = 2131361989;
    public static final int objects_cut_to_clipboard = 2131361990;
    public static final int open_drawer = 2131361991;
    public static final int open_file_with_ = 2131361992;
    public static final int orb_search_action = 2131361864;
    public static final int other_apps = 2131361993;
    public static final int over_app_fav = 2131361994;
    public static final int password_toggle_content_description = 2131361995;
    public static final int paste_here = 2131361996;
    public static final int pasting_files_ = 2131361997;
    public static final int path_password_eye = 2131361998;
    public static final int path_password_eye_mask_strike_through = 2131361999;
    public static final int path_password_eye_mask_visible = 2131362000;
    public static final int path_password_strike_through = 2131362001;
    public static final int permission = 2131362002;
    public static final int photos = 2131362003;
    public static final int pictures = 2131362004;
    public static final int reate_my_app = 2131362005;
    public static final int refresh = 2131362006;
    public static final int refresh_text = 2131362007;
    public static final int refresh_text_backup_all = 2131362008;
    public static final int remove_favourite = 2131362009;
    public static final int rename = 2131362010;
    public static final int rename_file = 2131362011;
    public static final int rename_folder = 2131362012;
    public static final int rent_1 = 2131362013;
    public static final int rent_2 = 2131362014;
    public static final int root = 2131362015;
    public static final int search = 2131362016;
    public static final int search_menu_title = 2131361865;
    public static final int search_results_temp = 2131362017;
    public static final int search_settings_description = 2131362018;
    public static final int select_all = 2131362019;
    public static final int service_overlay = 2131362020;
    public static final int service_overlay1 = 2131362021;
    public static final int services = 2131362022;
    public static final int share = 2131362023;
    public static final int shortcut_created = 2131362024;
    public static final int size_s = 2131362025;
    /**
     * status_bar_notification_info_overflow is entry 74, the highest of the low block. IBA_KEY and
     * ACTION_DATA_UPDATED, declared at the top, come right after it.
     */
    public static final int status_bar_notification_info_overflow = 2131361866;
    public static final int t_sdk = 2131362026;
    public static final int text_activity = 2131362027;
    public static final int text_activity1 = 2131362028;
    public static final int text_app_info = 2131362029;
    public static final int text_app_info1 = 2131362030;
    public static final int text_broadcast = 2131362031;
    public static final int text_broadcast1 = 2131362032;
    public static final int text_content = 2131362033;
    public static final int text_content1 = 2131362034;
    public static final int text_permission = 2131362035;
    public static final int text_permission1 = 2131362036;
    public static final int text_services = 2131362037;
    public static final int text_services1 = 2131362038;
    public static final int title_activity_about = 2131362039;
    public static final int title_files = 2131362040;
    public static final int title_section1 = 2131362041;
    public static final int title_section2 = 2131362042;
    public static final int title_section3 = 2131362043;
    public static final int title_section4 = 2131362044;
    public static final int title_section5 = 2131362045;
    public static final int txt_FLAG = 2131362046;
    public static final int txt_dont_show = 2131362047;
    public static final int txt_p_wait = 2131362048;
    public static final int txt_touch_bubble = 2131362049;
    public static final int up = 2131362050;
    public static final int v_code = 2131362051;
    public static final int v_num = 2131362052;
    public static final int videos = 2131362053;
    public static final int watch_trailer_1 = 2131362054;
    public static final int watch_trailer_2 = 2131362055;
    public static final int widget_check_1 = 2131362056;
    /**
     * widget_check_2 is the last entry, 265 (0x7F0A0109). A newly added string would take a free
     * entry at build time and may shift the numbers of others.
     */
    public static final int widget_check_2 = 2131362057;
}
