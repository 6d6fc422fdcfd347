package io.drasalio.android.core;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int fade_in = 2130772000;
        public static int fade_out = 2130772001;
    }

    public static final class array {
        private array() {
        }

        public static int com_google_android_gms_fonts_certs = 2130903042;
        public static int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static int com_google_android_gms_fonts_certs_prod = 2130903044;
    }

    public static final class attr {
        private attr() {
        }

        public static int capacity = 2130968778;
        public static int clipableBackground = 2130968847;
        public static int colorBackground = 2130968873;
        public static int colorBackgroundItem = 2130968875;
        public static int colorBlue = 2130968876;
        public static int colorBlue200 = 2130968877;
        public static int colorBlueLight = 2130968878;
        public static int colorDivider = 2130968884;
        public static int colorFacebook = 2130968887;
        public static int colorFacebookDark = 2130968888;
        public static int colorGrayBackground = 2130968889;
        public static int colorGreen = 2130968890;
        public static int colorHalfTransparent = 2130968891;
        public static int colorIMASBackground = 2130968892;
        public static int colorIMASGrayBackground = 2130968893;
        public static int colorIMASGreen = 2130968894;
        public static int colorIMASProgressBackground = 2130968895;
        public static int colorIMASRed = 2130968896;
        public static int colorIMASText = 2130968897;
        public static int colorIMASYellow = 2130968898;
        public static int colorOnBackgroundSurface = 2130968900;
        public static int colorOutlinedBtn = 2130968923;
        public static int colorPropEventBar = 2130968932;
        public static int colorRed = 2130968933;
        public static int colorRedLight = 2130968934;
        public static int colorDrasalio = 2130968941;
        public static int colorDrasalioDark = 2130968942;
        public static int colorDrasalioLight = 2130968943;
        public static int colorTransparent = 2130968959;
        public static int colorWhite = 2130968960;
        public static int iconColorPrimary = 2130969358;
        public static int iconColorPrimaryLight = 2130969359;
        public static int occupancy = 2130969765;
        public static int targetBottomNavigation = 2130970138;
        public static int textColorPrimary = 2130970189;
        public static int textColorPrimaryLight = 2130970190;
    }

    public static final class color {
        private color() {
        }

        public static int colorAirfob = 2131099701;
        public static int colorBackground = 2131099714;
        public static int colorBackgroundItem = 2131099715;
        public static int colorBackgroundItemNight = 2131099716;
        public static int colorBackgroundNight = 2131099717;
        public static int colorBlue100 = 2131099718;
        public static int colorBlue200 = 2131099719;
        public static int colorBlue500 = 2131099720;
        public static int colorBlue600 = 2131099721;
        public static int colorBlueLightNight = 2131099722;
        public static int colorCardInactiveForeground = 2131099723;
        public static int colorFacebook = 2131099730;
        public static int colorFacebookDark = 2131099731;
        public static int colorGray100 = 2131099738;
        public static int colorGray200 = 2131099739;
        public static int colorGray300 = 2131099740;
        public static int colorGray400 = 2131099741;
        public static int colorGray500 = 2131099742;
        public static int colorGray600 = 2131099743;
        public static int colorGray700 = 2131099744;
        public static int colorGray800 = 2131099745;
        public static int colorGray900 = 2131099746;
        public static int colorGreen200 = 2131099747;
        public static int colorGreen500 = 2131099748;
        public static int colorGreen900 = 2131099749;
        public static int colorHalfTransparentDay = 2131099750;
        public static int colorHalfTransparentNight = 2131099751;
        public static int colorHid = 2131099752;
        public static int colorOnBackgroundSurface = 2131099795;
        public static int colorOnBackgroundSurfaceNight = 2131099796;
        public static int colorOrange200 = 2131099803;
        public static int colorOrange500 = 2131099804;
        public static int colorOrange900 = 2131099805;
        public static int colorRed = 2131099806;
        public static int colorRed200 = 2131099807;
        public static int colorRed300 = 2131099808;
        public static int colorRed400 = 2131099809;
        public static int colorRed500 = 2131099810;
        public static int colorRed900 = 2131099811;
        public static int colorSalto = 2131099812;
        public static int colorTransparent = 2131099831;
        public static int colorWhite = 2131099832;
        public static int color_imas_background = 2131099839;
        public static int color_imas_background_dark = 2131099840;
        public static int color_imas_green = 2131099841;
        public static int color_imas_green_dark = 2131099842;
        public static int color_imas_red = 2131099843;
        public static int color_imas_red_dark = 2131099844;
        public static int color_imas_text = 2131099845;
        public static int color_imas_text_dark = 2131099846;
        public static int color_imas_yellow = 2131099847;
        public static int color_imas_yellow_dark = 2131099848;
        public static int ic_launcher_arc_background = 2131099992;
        public static int ic_launcher_rcp_background = 2131099994;
        public static int ic_launcher_talantowers_background = 2131099995;
        public static int ic_launcher_vasakronan_background = 2131099996;
        public static int selector_button_background = 2131101113;
        public static int selector_button_outline = 2131101114;
        public static int selector_button_outline_icon = 2131101115;
        public static int selector_button_text = 2131101116;
        public static int selector_error_button_background = 2131101117;
        public static int selector_primary_button_text = 2131101118;
        public static int text_oval_bg_text_color = 2131101127;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int action_item_height = 2131165265;
        public static int ava_small_height = 2131165267;
        public static int ava_small_width = 2131165268;
        public static int button_corner_radius = 2131165271;
        public static int button_height = 2131165272;
        public static int corner_radius_4dp = 2131165300;
        public static int corner_radius_8dp = 2131165301;
        public static int margin_12dp = 2131165904;
        public static int margin_16dp = 2131165905;
        public static int margin_20dp = 2131165906;
        public static int margin_24dp = 2131165907;
        public static int margin_28dp = 2131165908;
        public static int margin_32dp = 2131165909;
        public static int margin_36dp = 2131165910;
        public static int margin_40dp = 2131165911;
        public static int margin_48dp = 2131165912;
        public static int margin_4dp = 2131165913;
        public static int margin_8dp = 2131165914;
        public static int margin_96dp = 2131165915;
        public static int margin_small = 2131165916;
        public static int margin_tiny = 2131165917;
        public static int padding_12dp = 2131166239;
        public static int padding_16dp = 2131166240;
        public static int padding_24dp = 2131166241;
        public static int padding_2dp = 2131166242;
        public static int padding_40dp = 2131166243;
        public static int padding_4dp = 2131166244;
        public static int padding_8dp = 2131166245;
        public static int space_item_height = 2131166274;
        public static int drasalio_text_body1_size = 2131166275;
        public static int drasalio_text_body2_size = 2131166276;
        public static int drasalio_text_caption_size = 2131166277;
        public static int drasalio_text_h4_size = 2131166278;
        public static int drasalio_text_h5_size = 2131166279;
        public static int drasalio_text_h6_size = 2131166280;
        public static int drasalio_text_plain = 2131166281;
        public static int drasalio_text_subtitle1_size = 2131166282;
        public static int drasalio_text_subtitle2_size = 2131166283;
        public static int drasalio_text_title_size = 2131166284;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int baseline_push_pin_24 = 2131230859;
        public static int bg_badge = 2131230860;
        public static int bg_primary_light_corners = 2131230861;
        public static int bg_rect_corners = 2131230862;
        public static int btn_like = 2131230872;
        public static int dialog_image = 2131230933;
        public static int empty_img = 2131230969;
        public static int ic_add = 2131231068;
        public static int ic_address = 2131231070;
        public static int ic_arrow_drop_down = 2131231074;
        public static int ic_attach = 2131231075;
        public static int ic_building = 2131231076;
        public static int ic_calendar = 2131231077;
        public static int ic_calendar_new = 2131231078;
        public static int ic_camera = 2131231085;
        public static int ic_checkbox_blue = 2131231086;
        public static int ic_checkbox_blue_checked = 2131231087;
        public static int ic_checkmark = 2131231088;
        public static int ic_chevron_down = 2131231089;
        public static int ic_chevron_left = 2131231090;
        public static int ic_chevron_right = 2131231091;
        public static int ic_chevron_right_drawable = 2131231092;
        public static int ic_clock = 2131231095;
        public static int ic_close = 2131231097;
        public static int ic_close_drawable = 2131231098;
        public static int ic_comment = 2131231100;
        public static int ic_delete_forever = 2131231102;
        public static int ic_dixa_logo = 2131231151;
        public static int ic_dms_file_text = 2131231173;
        public static int ic_dms_image = 2131231174;
        public static int ic_dms_video = 2131231175;
        public static int ic_document = 2131231176;
        public static int ic_dollar = 2131231177;
        public static int ic_edit = 2131231178;
        public static int ic_email_drawable = 2131231179;
        public static int ic_error = 2131231180;
        public static int ic_facebook = 2131231181;
        public static int ic_filter = 2131231182;
        public static int ic_google = 2131231184;
        public static int ic_heart = 2131231185;
        public static int ic_heart_selected = 2131231186;
        public static int ic_help = 2131231187;
        public static int ic_info = 2131231188;
        public static int ic_key = 2131231189;
        public static int ic_launcher_arc_foreground = 2131231192;
        public static int ic_launcher_rcp_foreground = 2131231194;
        public static int ic_launcher_talantowers_foreground = 2131231195;
        public static int ic_launcher_vasakronan_foreground = 2131231196;
        public static int ic_location_drawable = 2131231197;
        public static int ic_lock = 2131231198;
        public static int ic_menu_chat = 2131231202;
        public static int ic_menu_newsfeed = 2131231203;
        public static int ic_menu_profile = 2131231204;
        public static int ic_menu_services = 2131231205;
        public static int ic_menu_space = 2131231206;
        public static int ic_metering = 2131231207;
        public static int ic_minus = 2131231211;
        public static int ic_money = 2131231212;
        public static int ic_more_horizontal = 2131231214;
        public static int ic_people = 2131231229;
        public static int ic_people_drawable = 2131231230;
        public static int ic_phone_drawable = 2131231231;
        public static int ic_pin = 2131231232;
        public static int ic_plus = 2131231234;
        public static int ic_plus_circle = 2131231235;
        public static int ic_refresh = 2131231236;
        public static int ic_right_arrow = 2131231238;
        public static int ic_search = 2131231241;
        public static int ic_send_msg = 2131231244;
        public static int ic_settings = 2131231245;
        public static int ic_sliders = 2131231247;
        public static int ic_smart_parcel = 2131231248;
        public static int ic_tab_chat = 2131231251;
        public static int ic_unlock = 2131231254;
        public static int ic_users = 2131231255;
        public static int ic_vacancy = 2131231256;
        public static int img_fail = 2131231262;
        public static int img_leave = 2131231263;
        public static int img_success = 2131231264;
        public static int img_yoga_crocodile = 2131231265;
        public static int onboarding_img_1 = 2131231451;
        public static int placeholder_amenity = 2131231458;
        public static int placeholder_avatar = 2131231459;
        public static int placeholder_company = 2131231460;
        public static int placeholder_meeting_room = 2131231461;
        public static int placeholder_photo = 2131231462;
        public static int placeholder_services = 2131231463;
        public static int selector_poll_answer = 2131231483;
        public static int selector_poll_answer_checkbox = 2131231484;
        public static int selector_text_corners_bg = 2131231485;
        public static int shape_gray_circle = 2131231487;
        public static int shape_gray_rect_corners = 2131231488;
        public static int shape_rounded_corners = 2131231491;
        public static int solid_rounded_corners_green = 2131231496;
        public static int user_plus = 2131231506;
    }

    public static final class font {
        private font() {
        }

        public static int barlow_semicondensed_bold = 2131296256;
        public static int barlow_semicondensed_regular = 2131296257;
        public static int barlow_semicondensed_semibold = 2131296258;
        public static int roboto = 2131296262;
        public static int roboto_bold = 2131296263;
        public static int roboto_medium = 2131296264;
        public static int roboto_semibold = 2131296266;
    }

    public static final class id {
        private id() {
        }

        public static int action_global_comment_dialog = 2131361889;
        public static int action_global_common_dialog = 2131361891;
        public static int action_global_image_popup_dialog = 2131361901;
        public static int bottomNavigation = 2131362032;
        public static int bottomNavigationIndicator = 2131362033;
        public static int bottomSheetDialogCancelBtn = 2131362034;
        public static int bottomSheetDialogRecycler = 2131362035;
        public static int bottomSheetDialogTitle = 2131362036;
        public static int bottomSheetDialogTitleDescr = 2131362037;
        public static int btnCancel = 2131362051;
        public static int btnDelete = 2131362053;
        public static int btnItem = 2131362058;
        public static int btnPrimaryAction = 2131362063;
        public static int btnReportInappr = 2131362065;
        public static int btnReportOffensive = 2131362066;
        public static int btnReportViolent = 2131362067;
        public static int btnSecondaryAction = 2131362069;
        public static int commentContainer = 2131362171;
        public static int commentDialogFragment = 2131362172;
        public static int commentText = 2131362173;
        public static int commonDialogFragment = 2131362175;
        public static int compose_root = 2131362176;
        public static int constraint = 2131362183;
        public static int dialogTitle = 2131362255;
        public static int dialogTitleDescr = 2131362256;
        public static int dixaLauncherButton = 2131362272;
        public static int drawer_layout = 2131362289;
        public static int drawer_switching = 2131362290;
        public static int fileName = 2131362394;
        public static int imagePopupDialogFragment = 2131362486;
        public static int ivActionImage = 2131362626;
        public static int ivAudienceLogo = 2131362627;
        public static int ivChevron = 2131362629;
        public static int ivCommentLayout = 2131362630;
        public static int ivDialogLogo = 2131362631;
        public static int iv_item_comment_ava_container = 2131362637;
        public static int nav_comment_dialog = 2131362792;
        public static int nav_dialog = 2131362794;
        public static int nav_host_fragment = 2131362801;
        public static int nav_image_popup_dialog = 2131362803;
        public static int onRefreshListener = 2131362861;
        public static int selectedPositionTextWatchers = io.drasalio.drasalio2.R.id.selectedPositionTextWatchers;
        public static int progressCard = 2131362954;
        public static int progress_bar = 2131362959;
        public static int recyclerFiles = 2131362975;
        public static int startFragment = 2131363102;
        public static int toolbar = 2131363264;
        public static int tvSubtitle = 2131363298;
        public static int tvTitle = 2131363299;
        public static int tv_item_comment_author = 2131363301;
        public static int tv_item_comment_text = 2131363302;
        public static int tv_item_comment_time = 2131363303;
        public static int webView = 2131363351;
    }

    public static final class integer {
        private integer() {
        }

        public static int rtl_mirror_flip = 2131427410;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131558428;
        public static int compose_item = 2131558439;
        public static int dialog_comment = 2131558458;
        public static int dialog_common = 2131558459;
        public static int dialog_list_bottom_sheet = 2131558463;
        public static int dialog_report_options = 2131558466;
        public static int fragment_start = 2131558568;
        public static int fragment_webview = 2131558571;
        public static int include_progress_bar = 2131558576;
        public static int item_action_one_line = 2131558613;
        public static int item_comment = 2131558617;
        public static int item_dialog_list_bottom_sheet = 2131558620;
        public static int item_dropdown_oneline = 2131558623;
        public static int item_image = 2131558624;
        public static int item_ticket_file_display = 2131558635;
    }

    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131689472;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher_arc = 2131755009;
        public static int ic_launcher_rcp = 2131755010;
        public static int ic_launcher_talantowers = 2131755012;
        public static int ic_launcher_vasakronan = 2131755013;
        public static int ic_launcher_vasakronan_round = 2131755014;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int nav_comment_dialog = 2131820551;
        public static int nav_dialog = 2131820552;
        public static int nav_image_popup_dialog = 2131820559;
        public static int nav_start = 2131820576;
    }

    public static final class raw {
        private raw() {
        }

        public static int bird_animation = 2131951617;
        public static int keep = 2131951625;
    }

    public static final class string {
        private string() {
        }

        public static int acs_credential_revoked_deeplink_url = 2132017181;
        public static int action_open = 2132017185;
        public static int action_reply = 2132017186;
        public static int booking_canceled_deeplink_url = 2132017217;
        public static int button_add_space = 2132017231;
        public static int button_back = 2132017237;
        public static int button_block = 2132017238;
        public static int button_block_account = 2132017239;
        public static int button_cancel = 2132017242;
        public static int button_change = 2132017245;
        public static int button_choose_image = 2132017249;
        public static int button_clear_all = 2132017250;
        public static int button_continue = 2132017254;
        public static int button_copy = 2132017255;
        public static int button_delete = 2132017257;
        public static int button_dismiss = 2132017261;
        public static int button_done = 2132017263;
        public static int button_edit = 2132017267;
        public static int button_enable = 2132017269;
        public static int button_enable_location = 2132017270;
        public static int button_filter = 2132017274;
        public static int button_join = 2132017286;
        public static int button_join_space = 2132017290;
        public static int button_next = 2132017305;
        public static int button_no = 2132017307;
        public static int button_ok = 2132017308;
        public static int button_open = 2132017309;
        public static int button_open_system_settings = 2132017313;
        public static int button_photo_search = 2132017316;
        public static int button_publish = 2132017319;
        public static int button_report = 2132017329;
        public static int button_report_account = 2132017330;
        public static int button_review_app = 2132017334;
        public static int button_save = 2132017335;
        public static int button_stop = 2132017359;
        public static int button_submit = 2132017360;
        public static int button_take_photo = 2132017362;
        public static int button_try_again = 2132017364;
        public static int button_unlock = 2132017365;
        public static int button_update = 2132017368;
        public static int button_view = 2132017370;
        public static int button_yes = 2132017375;
        public static int calendar_security_problem = 2132017378;
        public static int chat_conversation_deeplink_url = 2132017393;
        public static int content_description_collapse = 2132017439;
        public static int content_description_expand = 2132017440;
        public static int date_at = 2132017444;
        public static int deep_link_domain = 2132017445;
        public static int description_copied_clipboard = 2132017452;
        public static int dialog_change_app_icon = 2132017479;
        public static int dixa_api_key = 2132017500;
        public static int dixa_verification_jwe_token = 2132017636;
        public static int error_acs_airfob_login_failed = 2132017649;
        public static int error_acs_card_delete_failed = 2132017650;
        public static int error_acs_card_issue_failed = 2132017651;
        public static int error_acs_card_load_failed = 2132017652;
        public static int error_acs_card_not_found = 2132017653;
        public static int error_acs_connection_failed = 2132017654;
        public static int error_airfob_init_failed = 2132017655;
        public static int error_app_not_found = 2132017657;
        public static int error_calendar_interval_not_available = 2132017667;
        public static int error_channel_not_found = 2132017669;
        public static int error_code_mismatch = 2132017672;
        public static int error_empty_value = 2132017682;
        public static int error_file_already_attached = 2132017686;
        public static int error_hid_setup_failed = 2132017688;
        public static int error_invalid_shipment_state = 2132017692;
        public static int error_network_error = 2132017699;
        public static int error_no_items = 2132017700;
        public static int error_not_found = 2132017703;
        public static int error_phone = 2132017711;
        public static int error_server_error = 2132017716;
        public static int error_smthg_wrong_try_again = 2132017717;
        public static int error_totp_already_enabled = 2132017722;
        public static int error_unlock = 2132017724;
        public static int error_verification_code_expired = 2132017726;
        public static int error_verification_code_invalid = 2132017727;
        public static int error_verification_code_invalid_format = 2132017728;
        public static int error_verification_code_user_deactivated = 2132017729;
        public static int error_verification_code_user_not_unconfirmed = 2132017730;
        public static int event_join_leave_deeplink_url = 2132017731;
        public static int facebook_app_id = 2132017788;
        public static int facebook_client_token = 2132017789;
        public static int fb_login_protocol_scheme = 2132017793;
        public static int intercom_api_key = 2132017841;
        public static int intercom_app_id = 2132017842;
        public static int invite_user = 2132018277;
        public static int label_access_open_error = 2132018290;
        public static int label_access_open_error_busy = 2132018291;
        public static int label_access_open_error_motion_not_supported = 2132018292;
        public static int label_access_open_error_out_of_range = 2132018293;
        public static int label_access_open_error_timed_out = 2132018294;
        public static int label_announcements = 2132018327;
        public static int label_app_icon = 2132018329;
        public static int label_app_version = 2132018330;
        public static int label_coming_soon = 2132018355;
        public static int label_date_end = 2132018363;
        public static int label_date_now = 2132018364;
        public static int label_date_repeat = 2132018365;
        public static int label_date_start = 2132018368;
        public static int label_default = 2132018370;
        public static int label_description = 2132018372;
        public static int label_do_you_have_a_problem = 2132018373;
        public static int label_info = 2132018405;
        public static int label_invalid_invitation = 2132018407;
        public static int label_invitation_code_blank = 2132018408;
        public static int label_issues = 2132018410;
        public static int label_knowledge_base = 2132018413;
        public static int label_login_expired = 2132018424;
        public static int label_my_spaces = 2132018438;
        public static int label_not_now = 2132018446;
        public static int label_notification_announcements = 2132018447;
        public static int label_paste_clipboard = 2132018480;
        public static int label_people = 2132018481;
        public static int label_section_available_soon = 2132018509;
        public static int label_user_name = 2132018555;
        public static int label_view_profile = 2132018560;
        public static int label_your_comment = 2132018577;
        public static int label_your_phone = 2132018578;
        public static int link_app_manual = 2132018583;
        public static int link_app_manual_wohnvoll = 2132018584;
        public static int link_imprint = 2132018585;
        public static int link_imprint_wohnvoll = 2132018586;
        public static int missing_required_fields_calendar_event = 2132018727;
        public static int mypup_shipment_update_deeplink_url = 2132018790;
        public static int nearby_buildings = 2132018794;
        public static int new_calendar_event_deeplink_url = 2132018796;
        public static int new_document_deeplink_url = 2132018797;
        public static int new_event_comment_deeplink_url = 2132018798;
        public static int new_event_deeplink_url = 2132018799;
        public static int new_poll_comment_deeplink_url = 2132018800;
        public static int new_poll_deeplink_url = 2132018801;
        public static int new_post_comment_deeplink_url = 2132018802;
        public static int new_post_deeplink_url = 2132018803;
        public static int no_calendars_found = 2132018805;
        public static int oauth_client_id = 2132018815;
        public static int picker_today = 2132018838;
        public static int placeholder_search = 2132018850;
        public static int role_building_manager_admin = 2132018913;
        public static int role_concierge = 2132018914;
        public static int role_superadmin = 2132018915;
        public static int role_tenant_manager = 2132018916;
        public static int role_ticketing_manager = 2132018917;
        public static int role_vendor_manager = 2132018918;
        public static int salto_base_url = 2132018919;
        public static int salto_client_id = 2132018920;
        public static int salto_key = 2132018921;
        public static int salto_oauth_api = 2132018922;
        public static int salto_redirect_url = 2132018923;
        public static int salto_scope = 2132018924;
        public static int salto_token_api = 2132018925;
        public static int template_percents = 2132018977;
        public static int template_round_bracket_number = 2132018978;
        public static int text_location_services_must_be_enabled = 2132019004;
        public static int text_phone_required = 2132019011;
        public static int text_qr_code_of_space_public_profile = 2132019015;
        public static int text_system_language = 2132019021;
        public static int text_update_required = 2132019023;
        public static int ticket_new_comment_deeplink_url = 2132019027;
        public static int ticket_status_changed_deeplink_url = 2132019028;
        public static int title_account_has_been_blocked = 2132019035;
        public static int title_account_has_been_reported = 2132019036;
        public static int title_audience = 2132019058;
        public static int title_basic_users = 2132019060;
        public static int title_chat = 2132019072;
        public static int title_choose_category = 2132019073;
        public static int title_comment_deleted = 2132019076;
        public static int title_comment_reported_ok = 2132019077;
        public static int title_comments = 2132019078;
        public static int title_community = 2132019080;
        public static int title_date_and_time = 2132019086;
        public static int title_delete_comment = 2132019088;
        public static int title_dialog_building_access_removed = 2132019090;
        public static int title_documents = 2132019093;
        public static int title_end_user = 2132019099;
        public static int title_error = 2132019103;
        public static int title_error_oops = 2132019104;
        public static int title_hello = 2132019112;
        public static int title_mfa_disabled = 2132019137;
        public static int title_more_actions = 2132019139;
        public static int title_need_location_permission = 2132019152;
        public static int title_newsfeed = 2132019157;
        public static int title_no_spaces_linked_to_account = 2132019162;
        public static int title_off = 2132019165;
        public static int title_on = 2132019166;
        public static int title_post_reported_ok = 2132019183;
        public static int title_privacy = 2132019184;
        public static int title_profile = 2132019185;
        public static int title_public_spaces = 2132019187;
        public static int title_report_comment_why = 2132019192;
        public static int title_report_reason_abusive_comments = 2132019193;
        public static int title_report_reason_harassment_or_bullying = 2132019194;
        public static int title_report_reason_inappropriate = 2132019195;
        public static int title_report_reason_offensive = 2132019196;
        public static int title_report_reason_posting_inappropriate_things = 2132019197;
        public static int title_report_reason_pretending_to_be_someone_else = 2132019198;
        public static int title_report_reason_violent = 2132019199;
        public static int title_report_why = 2132019200;
        public static int title_role_portfolio_manager = 2132019203;
        public static int title_role_space_manager = 2132019204;
        public static int title_select_source = 2132019211;
        public static int title_services = 2132019212;
        public static int title_settings = 2132019213;
        public static int title_smart_metering = 2132019216;
        public static int title_space = 2132019217;
        public static int title_success = 2132019223;
        public static int title_sure = 2132019224;
        public static int title_switch_space = 2132019227;
        public static int title_terms = 2132019228;
        public static int title_unlocking_notification = 2132019232;
        public static int title_unsplash_search = 2132019233;
        public static int title_update_required = 2132019234;
        public static int title_visitors = 2132019245;
        public static int title_why_are_you_reporting_account = 2132019250;
        public static int title_would_you_like_to_block_this_account = 2132019251;
        public static int toggle_time_picker_type = 2132019255;
        public static int unsplash_key = 2132019260;
        public static int virtual_card_created_deeplink_url = 2132019270;
        public static int action_cancel = io.drasalio.drasalio2.R.string.action_cancel;
        public static int action_confirm = io.drasalio.drasalio2.R.string.action_confirm;
        public static int done = io.drasalio.drasalio2.R.string.done;
        public static int label_cancel = io.drasalio.drasalio2.R.string.label_cancel;
        public static int label_close = io.drasalio.drasalio2.R.string.label_close;
        public static int label_ok = io.drasalio.drasalio2.R.string.label_ok;
        public static int retry = io.drasalio.drasalio2.R.string.retry;
        public static int signup_progress_add_space = io.drasalio.drasalio2.R.string.signup_progress_add_space;
        public static int signup_progress_create_account = io.drasalio.drasalio2.R.string.signup_progress_create_account;
    }

    public static final class style {
        private style() {
        }

        public static int AlertDialogListStyle = 2132082690;
        public static int AppBottomSheetDialogTheme = 2132082700;
        public static int AppModalStyle = 2132082701;
        public static int CustomShapeAppearanceBottomSheetDialog = 2132083003;
        public static int ImagePickerTheme = 2132083054;
        public static int ImagePopupTheme = 2132083055;
        public static int NumberPickerBasic = 2132083101;
        public static int RoundedCornersTextInputStyle = 2132083154;
        public static int SearchTextInputStyle = 2132083172;
        public static int DrasalioTheme = 2132083237;
        public static int DrasalioTheme_BottomNavigationView = 2132083238;
        public static int DrasalioTheme_Button = 2132083239;
        public static int DrasalioTheme_Button_ColorPrimary = 2132083240;
        public static int DrasalioTheme_Button_Facebook = 2132083241;
        public static int DrasalioTheme_Button_Google = 2132083242;
        public static int DrasalioTheme_Button_NoBorders = 2132083243;
        public static int DrasalioTheme_Button_Outlined = 2132083244;
        public static int DrasalioTheme_Button_Text = 2132083245;
        public static int DrasalioTheme_Starting = 2132083246;
        public static int DrasalioTheme_TextAppearance = 2132083247;
        public static int DrasalioTheme_TextAppearance_Bold = 2132083248;
        public static int DrasalioTheme_TextAppearance_Bold_ColorPrimary = 2132083249;
        public static int DrasalioTheme_TextAppearance_Bold_Headline = 2132083250;
        public static int DrasalioTheme_TextAppearance_Bold_Headline_AllCaps = 2132083251;
        public static int DrasalioTheme_TextAppearance_Bold_ScreenTitle = 2132083252;
        public static int DrasalioTheme_TextAppearance_Bold_ScreenTitle_AllCaps = 2132083253;
        public static int DrasalioTheme_TextAppearance_Bold_Title = 2132083254;
        public static int DrasalioTheme_TextAppearance_Regular = 2132083255;
        public static int DrasalioTheme_TextAppearance_Regular_ColorPrimary = 2132083256;
        public static int DrasalioTheme_TextAppearance_Regular_Small = 2132083257;
        public static int DrasalioTheme_TextAppearance_Regular_Subtitle = 2132083258;
        public static int DrasalioTheme_TextAppearance_Regular_Title = 2132083259;
        public static int DrasalioTheme_TextAppearance_Semibold = 2132083260;
        public static int DrasalioTheme_TextAppearance_Semibold_Subtitle = 2132083261;
        public static int DrasalioTheme_TextAppearance_Semibold_Subtitle_SmallAllCaps = 2132083262;
        public static int DrasalioTheme_TextInputEditText_ExposedDropdownMenu = 2132083263;
        public static int DrasalioTheme_TextInputLayout = 2132083264;
        public static int DrasalioTheme_TextInputLayout_Password = 2132083265;
        public static int DrasalioTheme_ViewPagerIndicator = 2132083266;
        public static int DrasalioTheme_ViewPagerIndicatorLight = 2132083267;
        public static int arcTheme = 2132084003;
        public static int arkTheme = 2132084004;
        public static int certlifeTheme = 2132084005;
        public static int ghelamcoTheme = 2132084012;
        public static int juliTheme = 2132084018;
        public static int livTheme = 2132084019;
        public static int lloydsTheme = 2132084020;
        public static int lunaTheme = 2132084021;
        public static int maMaPioneersTheme = 2132084022;
        public static int myCbtTheme = 2132084031;
        public static int newsecTheme = 2132084032;
        public static int oneJamesStreetTheme = 2132084033;
        public static int simplySamTheme = 2132084035;
        public static int snackbarStyle = 2132084040;
        public static int snackbarText = 2132084041;
        public static int toBeAtTheme = 2132084042;
        public static int zandkasteelTheme = 2132084044;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int BottomNavigationViewIndicator_clipableBackground = 0;
        public static int BottomNavigationViewIndicator_targetBottomNavigation = 1;
        public static int OccupancyView_capacity = 0;
        public static int OccupancyView_occupancy = 1;
        public static int[] BottomNavigationViewIndicator = new int[]{2130968847, 2130970138};
        public static int[] OccupancyView = new int[]{2130968778, 2130969765};
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132213763;
        public static int file_paths = 2132213767;
    }
}
