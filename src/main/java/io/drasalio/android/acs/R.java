package io.drasalio.android.acs;

public final class R {
    private R() {}

    public static final class array {
        public static int bt_sensitivity = 2130903040;
        public static int bt_sensitivity_values = 2130903041;
        public static int hid_mode = 2130903048;
        public static int hid_mode_values = 2130903049;

        private array() {}
    }

    public static final class drawable {
        public static int access_card = 2131230850;
        public static int acs_help_bluetooth = 2131230851;
        public static int acs_help_location = 2131230852;
        public static int acs_help_sensor = 2131230853;
        public static int ic_chevrons_right = 2131231093;
        public static int ic_lock = 2131231198;
        public static int ic_unlock = 2131231254;
        public static int parakey_card = 2131231453;
        public static int parakey_logo = 2131231454;

        private drawable() {}
    }

    public static final class id {
        public static int access_bt_text = 2131361811;
        public static int access_info = 2131361812;
        public static int access_info_text = 2131361813;
        public static int access_retry = 2131361814;
        public static int access_title = 2131361815;
        public static int accessyFragment = 2131361849;
        public static int acsFragment = 2131361850;
        public static int acsMethodsContainer = 2131361851;
        public static int action_fragmentFlexipass_to_fragmentWebview = 2131361875;
        public static int action_fragmentSecom_to_fragmentWebview = 2131361878;
        public static int actionsContainer = 2131361948;
        public static int addAccessyAcs = 2131361951;
        public static int addAirfobAcs = 2131361952;
        public static int addHidAcs = 2131361953;
        public static int addParakeyAcs = 2131361954;
        public static int addSaltoAcs = 2131361955;
        public static int airfobFragment = 2131361966;
        public static int airfobSettingsFragment = 2131361967;
        public static int btnAddCard = 2131362050;
        public static int btnPrimaryAction = 2131362063;
        public static int btn_activate_card = 2131362073;
        public static int btn_how_it_works = 2131362075;
        public static int btn_settings = 2131362076;
        public static int card = 2131362104;
        public static int cardIdNumber = 2131362105;
        public static int cardProviderName = 2131362106;
        public static int cardStatus = 2131362107;
        public static int cardView = 2131362108;
        public static int flexipassFragment = 2131362417;
        public static int fragmentWebview = 2131362433;
        public static int hidFragment = 2131362455;
        public static int hidSettingsFragment = 2131362456;
        public static int how_it_works_compose = 2131362466;
        public static int image_nothing = 2131362529;
        public static int ivLogo = 2131362635;
        public static int nav_accessy = 2131362785;
        public static int nav_acs = 2131362786;
        public static int nav_flexipass = 2131362797;
        public static int nav_parakey = 2131362807;
        public static int nav_secom = 2131362813;
        public static int parakeyFragment = 2131362888;
        public static int recyclerCards = 2131362974;
        public static int saltoFragment = 2131363002;
        public static int secomFragment = 2131363028;
        public static int spaceName = 2131363079;
        public static int swipeRefreshLayout = 2131363118;
        public static int text_nothing_here = 2131363210;
        public static int text_start_add_card = 2131363211;
        public static int toAirfobDetail = 2131363230;
        public static int toAirfobSettings = 2131363231;
        public static int toHid = 2131363242;
        public static int toHidSettings = 2131363243;
        public static int toSalto = 2131363249;
        public static int tvAccessCardLabel = 2131363282;
        public static int tvAccessCardParakeyLabel = 2131363283;
        public static int tvSubtitle = 2131363298;
        public static int tvTitle = 2131363299;
        public static int userName = 2131363320;
        public static int videoCardView = 2131363323;
        public static int videoPlaceholder = 2131363324;
        public static int videoView = 2131363325;
        public static int viewStatusColor = 2131363336;

        private id() {}
    }

    public static final class layout {
        public static int fragment_accessy = 2131558555;
        public static int fragment_acs = 2131558556;
        public static int fragment_airfob = 2131558557;
        public static int fragment_hid = 2131558562;
        public static int fragment_parakey = 2131558564;
        public static int fragment_salto = 2131558567;
        public static int item_card = 2131558615;

        private layout() {}
    }

    public static final class navigation {
        public static int nav_accessy = 2131820544;
        public static int nav_acs = 2131820545;
        public static int nav_flexipass = 2131820555;
        public static int nav_parakey = 2131820563;
        public static int nav_secom = 2131820569;

        private navigation() {}
    }

    public static final class raw {
        public static int access_hand = 2131951616;
        public static int unlock_error = 2131951628;
        public static int unlock_success = 2131951629;

        private raw() {}
    }

    public static final class string {
        public static int no = io.drasalio.drasalio2.R.string.no;
        public static int ok = io.drasalio.drasalio2.R.string.ok;
        public static int try_again = io.drasalio.drasalio2.R.string.try_again;
        public static int yes = io.drasalio.drasalio2.R.string.yes;
        public static int acs_favorite_doors_max_label = 2132017182;
        public static int acs_favorite_doors_max_title = 2132017183;
        public static int acs_favorite_doors_remove_label = 2132017184;
        public static int add_to_favorites = 2132017188;
        public static int airfob_in_foreground = 2132017192;
        public static int airfob_in_progress_body = 2132017193;
        public static int airfob_in_progress_no_card_body = 2132017194;
        public static int airfob_in_progress_title = 2132017195;
        public static int airfob_mode_preference_key = 2132017196;
        public static int airfob_nfc_preference_key = 2132017197;
        public static int airfob_register_card_description = 2132017198;
        public static int background_location_disclosure_subtitle = 2132017214;
        public static int background_location_disclosure_title = 2132017215;
        public static int button_activate_card = 2132017226;
        public static int button_airfob_register_card = 2132017233;
        public static int button_cancel = 2132017242;
        public static int button_go_back = 2132017279;
        public static int button_how_it_works = 2132017283;
        public static int button_linphone_done = 2132017293;
        public static int button_linphone_mute = 2132017294;
        public static int button_linphone_unmute = 2132017295;
        public static int button_next_step = 2132017306;
        public static int button_open_accessy = 2132017310;
        public static int button_open_parakey = 2132017312;
        public static int button_remove_card = 2132017325;
        public static int button_share_key = 2132017340;
        public static int button_unlock = 2132017365;
        public static int description_hid_allow_location = 2132017453;
        public static int description_hid_enable_bluetooth = 2132017454;
        public static int description_hid_move_closer = 2132017455;
        public static int description_password_hide = 2132017466;
        public static int description_password_show = 2132017467;
        public static int door_state_opened = 2132017639;
        public static int door_state_processing = 2132017640;
        public static int door_state_unlock_failed = 2132017641;
        public static int error_acs_airfob_login_failed = 2132017649;
        public static int error_acs_card_delete_failed = 2132017650;
        public static int error_acs_card_issue_failed = 2132017651;
        public static int error_acs_card_load_failed = 2132017652;
        public static int error_acs_card_not_found = 2132017653;
        public static int error_acs_connection_failed = 2132017654;
        public static int error_airfob_init_failed = 2132017655;
        public static int error_hid_setup_failed = 2132017688;
        public static int error_invalid_code = 2132017691;
        public static int error_unlock = 2132017724;
        public static int help = 2132017805;
        public static int help_with_question_mark = 2132017806;
        public static int hid_hce_service_aid_group_description = 2132017807;
        public static int hid_hce_service_description = 2132017808;
        public static int hid_settings_background_note = 2132017809;
        public static int label_accept = 2132018283;
        public static int label_access_bluetooth_disabled = 2132018284;
        public static int label_access_card = 2132018285;
        public static int label_access_card_creation_in_progress = 2132018286;
        public static int label_access_open_active = 2132018287;
        public static int label_access_open_description = 2132018288;
        public static int label_access_open_door = 2132018289;
        public static int label_access_open_error = 2132018290;
        public static int label_access_open_error_busy = 2132018291;
        public static int label_access_open_error_motion_not_supported = 2132018292;
        public static int label_access_open_error_out_of_range = 2132018293;
        public static int label_access_open_error_timed_out = 2132018294;
        public static int label_access_open_found = 2132018295;
        public static int label_access_open_not_found = 2132018296;
        public static int label_access_open_processed = 2132018297;
        public static int label_access_open_rejected = 2132018298;
        public static int label_access_open_running = 2132018299;
        public static int label_access_open_unlocked = 2132018300;
        public static int label_access_system = 2132018301;
        public static int label_access_system_logout = 2132018302;
        public static int label_access_system_settings = 2132018303;
        public static int label_access_system_setup = 2132018304;
        public static int label_accessy_description = 2132018305;
        public static int label_active = 2132018311;
        public static int label_add_siri_shortcut = 2132018316;
        public static int label_card_activated_info = 2132018338;
        public static int label_card_activation_info = 2132018339;
        public static int label_card_inactive = 2132018340;
        public static int label_decline = 2132018369;
        public static int label_error_accessy = 2132018378;
        public static int label_invitation_code_blank = 2132018408;
        public static int label_linphone_call_ends = 2132018418;
        public static int label_linphone_do_you_need_help = 2132018419;
        public static int label_linphone_incomming_call = 2132018420;
        public static int label_linphone_no_incoming_call = 2132018421;
        public static int label_location = 2132018423;
        public static int label_no_card_available = 2132018440;
        public static int label_no_cards = 2132018441;
        public static int label_parakey = 2132018471;
        public static int label_parakey_description = 2132018472;
        public static int label_unknown = 2132018553;
        public static int maximum_number_of_favorites_description = 2132018684;
        public static int maximum_number_of_favorites_title = 2132018685;
        public static int no_doors = 2132018806;
        public static int no_doors_description = 2132018807;
        public static int phrase_open_door = 2132018834;
        public static int placeholder_card_number = 2132018842;
        public static int placeholder_email = 2132018843;
        public static int placeholder_password = 2132018848;
        public static int remove_door_from_favorites_confirmation = 2132018911;
        public static int remove_from_favorites = 2132018912;
        public static int secom_help_url = 2132018930;
        public static int share_the_key = 2132018956;
        public static int swipe_to_unlock = 2132018973;
        public static int text_access_bt_high_sensitivity = 2132018981;
        public static int text_access_bt_low_sensitivity = 2132018982;
        public static int text_access_bt_normal_sensitivity = 2132018983;
        public static int text_acs_location_services_info = 2132018984;
        public static int text_acs_mode_always = 2132018985;
        public static int text_acs_mode_foreground = 2132018986;
        public static int text_acs_mode_unlocked = 2132018987;
        public static int text_bluetooth_access_system = 2132018988;
        public static int text_bluetooth_access_system_turned_off = 2132018989;
        public static int text_building_access_blocked = 2132018990;
        public static int text_linphone_audio_permission_denied = 2132019001;
        public static int text_linphone_unavailable = 2132019002;
        public static int text_location_permission = 2132019003;
        public static int text_no_card_available = 2132019006;
        public static int text_no_card_available_2 = 2132019007;
        public static int title_access_in_background = 2132019031;
        public static int title_access_system_setup_complete = 2132019032;
        public static int title_access_system_setup_failed = 2132019033;
        public static int title_accessy = 2132019034;
        public static int title_acs_hid_settings_change_restart = 2132019037;
        public static int title_acs_mode_always = 2132019038;
        public static int title_acs_mode_foreground = 2132019039;
        public static int title_acs_mode_unlocked = 2132019040;
        public static int title_add_new_card = 2132019042;
        public static int title_airfob = 2132019046;
        public static int title_airfob_settings = 2132019047;
        public static int title_bluetooth = 2132019061;
        public static int title_bluetooth_sensitivity = 2132019062;
        public static int title_delete_virtual_card = 2132019089;
        public static int title_enter_building_access_code = 2132019101;
        public static int title_hid_allow_location = 2132019113;
        public static int title_hid_bt_high = 2132019114;
        public static int title_hid_bt_low = 2132019115;
        public static int title_hid_bt_normal = 2132019116;
        public static int title_hid_enable_bluetooth = 2132019117;
        public static int title_hid_mode = 2132019118;
        public static int title_hid_mode_always = 2132019119;
        public static int title_hid_mode_foreground = 2132019120;
        public static int title_hid_move_closer = 2132019121;
        public static int title_hid_nfc_text = 2132019122;
        public static int title_hid_settings = 2132019123;
        public static int title_linphone = 2132019131;
        public static int title_linphone_unavailable = 2132019132;
        public static int title_mobile_access_when = 2132019138;
        public static int title_need_bluetooth_permissions = 2132019150;
        public static int title_nfc = 2132019158;
        public static int title_nfc_description = 2132019159;
        public static int title_parakey = 2132019171;
        public static int title_select_building = 2132019208;
        public static int title_settings = 2132019213;
        public static int title_unlocking_notification = 2132019232;
        public static int value_high_bluetooth_setting = 2132019264;
        public static int value_low_bluetooth_setting = 2132019265;
        public static int value_normal_bluetooth_setting = 2132019266;
        public static int your_doors = 2132019272;

        private string() {}
    }

    public static final class xml {
        public static int acs_airfob_preferences = 2132213760;
        public static int acs_hid_preferences = 2132213761;
        public static int seos_hce_service = 2132213775;

        private xml() {}
    }
}
