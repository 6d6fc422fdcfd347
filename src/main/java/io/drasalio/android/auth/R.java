package io.drasalio.android.auth;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ic_facebook = io.drasalio.drasalio2.R.drawable.ic_facebook;

    public static int ic_google = io.drasalio.drasalio2.R.drawable.ic_google;

    public static int img_fail = io.drasalio.drasalio2.R.drawable.img_fail;

    public static int avatar_default = 2131230854;

    public static int email_confirmation = 2131230968;
  }

  public static final class id {
    private id() {}

    public static int action_global_add_space_fragment = 2131361884;

    public static int action_global_create_profile_first_step = 2131361892;

    public static int action_global_create_profile_second_step = 2131361893;

    public static int action_global_password_recovery_first = 2131361905;

    public static int action_global_password_recovery_second = 2131361906;

    public static int action_global_select_space_fragment = 2131361913;

    public static int action_global_signIn = 2131361916;

    public static int action_global_signUp = 2131361917;

    public static int action_global_signUp_welcome = 2131361918;

    public static int action_global_signUp_well_done = 2131361919;

    public static int action_global_terms_and_policies = 2131361924;

    public static int action_global_terms_and_policies_overview = 2131361925;

    public static int addSpaceFragment = 2131361956;

    public static int btnNext = 2131362061;

    public static int btnResetPassword = 2131362068;

    public static int btnSend = 2131362070;

    public static int btnSignUp = 2131362071;

    public static int confirmPasswordInputLayout = 2131362180;

    public static int createProfileFirstFragment = 2131362215;

    public static int createProfileSecondFragment = 2131362216;

    public static int emailInputLayout = 2131362309;

    public static int etEmail = 2131362324;

    public static int etNumberPrefix = 2131362325;

    public static int etPhoneNumber = 2131362326;

    public static int etReply = 2131362327;

    public static int firstNameInputLayout = 2131362401;

    public static int infoBackground = 2131362563;

    public static int inputLayoutNumberPrefix = 2131362568;

    public static int inputLayoutPhoneNumber = 2131362569;

    public static int ivAvatar = 2131362628;

    public static int lastNameInputLayout = 2131362646;

    public static int nav_add_space = 2131362787;

    public static int nav_registration_problem = 2131362812;

    public static int newPasswordInputLayout = 2131362837;

    public static int passwordRecoveryFirstStepFragment = 2131362896;

    public static int passwordRecoverySecondStepFragment = 2131362897;

    public static int problemDialogFragment = 2131362949;

    public static int selectSpaceFragment = 2131363036;

    public static int signInFragment = 2131363055;

    public static int signUpFragment = 2131363056;

    public static int switchDisplayInPeople = 2131363119;

    public static int termsAndPoliciesFragment = 2131363137;

    public static int termsAndPoliciesOverviewFragment = 2131363138;

    public static int textInputAboutMe = 2131363144;

    public static int toAddSpace = 2131363229;

    public static int toCreateProfileFirstStep = 2131363238;

    public static int toSignIn = 2131363251;

    public static int toSignUp = 2131363252;

    public static int toSignUpWelcome = 2131363253;

    public static int toSignUpWellDone = 2131363254;

    public static int toTermsAndPolicies = 2131363256;

    public static int tvDisplayInPeople = 2131363286;

    public static int tvDisplayInPeopleExplanation = 2131363287;

    public static int tvEnterEmail = 2131363288;

    public static int tvNewPassword = 2131363291;

    public static int tvSkip = 2131363296;

    public static int twMandatoryPhoneMessage = 2131363307;

    public static int twPhoneErrorMessage = 2131363308;

    public static int twPhoneTitle = 2131363309;

    public static int webView = 2131363351;

    public static int welcomeFragment = 2131363354;

    public static int welcomeProgressFragment = 2131363355;

    public static int wellDoneFragment = 2131363356;
  }

  public static final class layout {
    private layout() {}

    public static int fragment_create_profile_first_step = 2131558559;

    public static int fragment_create_profile_second_step = 2131558560;

    public static int fragment_password_recovery_first_step = 2131558565;

    public static int fragment_password_recovery_second_step = 2131558566;

    public static int fragment_terms_and_policies = 2131558569;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_add_space = 2131820546;

    public static int nav_auth = 2131820547;

    public static int nav_registration_problem = 2131820568;
  }

  public static final class string {
    private string() {}

    public static int action_from_clip_board = io.drasalio.drasalio2.R.string.action_from_clip_board;

    public static int action_had_problem_with_invitation_code = io.drasalio.drasalio2.R.string.action_had_problem_with_invitation_code;

    public static int action_join_space = io.drasalio.drasalio2.R.string.action_join_space;

    public static int action_ok = io.drasalio.drasalio2.R.string.action_ok;

    public static int action_sign_out = io.drasalio.drasalio2.R.string.action_sign_out;

    public static int app_name = io.drasalio.drasalio2.R.string.app_name;

    public static int auth_login_facebook = io.drasalio.drasalio2.R.string.auth_login_facebook;

    public static int auth_login_google = io.drasalio.drasalio2.R.string.auth_login_google;

    public static int button_continue = io.drasalio.drasalio2.R.string.button_continue;

    public static int button_dismiss = io.drasalio.drasalio2.R.string.button_dismiss;

    public static int button_having_a_problem = io.drasalio.drasalio2.R.string.button_having_a_problem;

    public static int button_ok = io.drasalio.drasalio2.R.string.button_ok;

    public static int continue_with_facebook = io.drasalio.drasalio2.R.string.continue_with_facebook;

    public static int continue_with_google = io.drasalio.drasalio2.R.string.continue_with_google;

    public static int label_cancel = io.drasalio.drasalio2.R.string.label_cancel;

    public static int label_continue = io.drasalio.drasalio2.R.string.label_continue;

    public static int label_open_privacy_policy = io.drasalio.drasalio2.R.string.label_open_privacy_policy;

    public static int label_open_terms_of_use = io.drasalio.drasalio2.R.string.label_open_terms_of_use;

    public static int label_sign_in_with_existing_account = io.drasalio.drasalio2.R.string.label_sign_in_with_existing_account;

    public static int label_sign_out = io.drasalio.drasalio2.R.string.label_sign_out;

    public static int text_responsive_beta = io.drasalio.drasalio2.R.string.text_responsive_beta;

    public static int title_error_oops = io.drasalio.drasalio2.R.string.title_error_oops;

    public static int button_add_space = 2132017231;

    public static int button_apple_login = 2132017234;

    public static int button_disable = 2132017259;

    public static int button_do_you_have_problem = 2132017262;

    public static int button_enable = 2132017269;

    public static int button_facebook_login = 2132017273;

    public static int button_google_login = 2132017280;

    public static int button_join = 2132017286;

    public static int button_join_building = 2132017287;

    public static int button_join_building_Join_to_building = 2132017288;

    public static int button_join_space = 2132017290;

    public static int button_liv_login = 2132017296;

    public static int button_login = 2132017297;

    public static int button_login_email = 2132017298;

    public static int button_mfa_recovery = 2132017301;

    public static int button_next = 2132017305;

    public static int button_open_mfa_link_ios = 2132017311;

    public static int button_password_reset = 2132017314;

    public static int button_privacy_accept = 2132017317;

    public static int button_recovery = 2132017321;

    public static int button_recovery_alt = 2132017322;

    public static int button_register = 2132017324;

    public static int button_send = 2132017338;

    public static int button_sign_in = 2132017346;

    public static int button_sign_in_with_apple = 2132017347;

    public static int button_sign_in_with_facebook = 2132017348;

    public static int button_sign_in_with_google = 2132017349;

    public static int button_sign_out = 2132017350;

    public static int button_sign_up = 2132017351;

    public static int button_sign_up_with_facebook = 2132017352;

    public static int button_sign_up_with_google = 2132017353;

    public static int button_signin = 2132017354;

    public static int button_signin_alt = 2132017355;

    public static int button_terms_reject = 2132017363;

    public static int button_verification_code_resend = 2132017369;

    public static int description_copied_clipboard = 2132017452;

    public static int description_insert_code = 2132017459;

    public static int description_mfa_active = 2132017461;

    public static int enter_first_name_label = 2132017645;

    public static int enter_last_name_label = 2132017647;

    public static int error_bad_credentials = 2132017658;

    public static int error_code_mismatch = 2132017672;

    public static int error_confirmation_was_sent = 2132017674;

    public static int error_corrupted_token = 2132017675;

    public static int error_email_empty = 2132017678;

    public static int error_email_in_use = 2132017679;

    public static int error_email_incorrect = 2132017680;

    public static int error_email_invalid = 2132017681;

    public static int error_first_name_empty = 2132017687;

    public static int error_last_name_empty = 2132017694;

    public static int error_mfa_empty_code = 2132017697;

    public static int error_mfa_wrong_code = 2132017698;

    public static int error_not_confirmed_email = 2132017702;

    public static int error_password_empty = 2132017705;

    public static int error_password_long = 2132017706;

    public static int error_password_mismatch = 2132017707;

    public static int error_password_short = 2132017708;

    public static int error_password_too_short = 2132017710;

    public static int error_phone = 2132017711;

    public static int error_phone_empty = 2132017712;

    public static int error_phone_invalid = 2132017713;

    public static int error_recovery_failed = 2132017715;

    public static int error_totp_already_enabled = 2132017722;

    public static int error_verification_code_empty = 2132017725;

    public static int error_verification_code_expired = 2132017726;

    public static int error_verification_code_invalid = 2132017727;

    public static int error_verification_code_invalid_format = 2132017728;

    public static int label_account_details = 2132018306;

    public static int label_add_space_code = 2132018317;

    public static int label_almost_done = 2132018321;

    public static int label_already_have_account = 2132018322;

    public static int label_bio = 2132018333;

    public static int label_create_account_profile = 2132018358;

    public static int label_create_profile = 2132018361;

    public static int label_email = 2132018374;

    public static int label_empty_field = 2132018376;

    public static int label_enter_verification_code = 2132018377;

    public static int label_first_name = 2132018389;

    public static int label_hide_options = 2132018400;

    public static int label_invalid_invitation = 2132018407;

    public static int label_last_name = 2132018414;

    public static int label_login_expired = 2132018424;

    public static int label_mfa_code = 2132018433;

    public static int label_more_options = 2132018435;

    public static int label_password_recovery_enter_email = 2132018475;

    public static int label_password_recovery_new_password_different = 2132018476;

    public static int label_passwords_dont_match = 2132018477;

    public static int label_paste_clipboard = 2132018480;

    public static int label_privacy_policy = 2132018501;

    public static int label_public_profile = 2132018502;

    public static int label_ready_to_use = 2132018503;

    public static int label_recovery_code = 2132018504;

    public static int label_should_receive_invitation = 2132018520;

    public static int label_should_receive_invitation_cs = 2132018521;

    public static int label_sign_in_to_existing_account = 2132018524;

    public static int label_skip = 2132018525;

    public static int label_terms_of_use = 2132018536;

    public static int label_terms_private_mode = 2132018537;

    public static int label_terms_sms = 2132018538;

    public static int label_validate_mfa = 2132018556;

    public static int label_verification_code = 2132018557;

    public static int label_welcome_ark = 2132018563;

    public static int label_welcome_back = 2132018564;

    public static int label_welcome_cert = 2132018565;

    public static int label_welcome_desciption = 2132018566;

    public static int label_welcome_description_lloyds = 2132018567;

    public static int label_welcome_juli = 2132018568;

    public static int label_welcome_juli_create = 2132018569;

    public static int label_welcome_juli_create_bold = 2132018570;

    public static int label_welcome_legal = 2132018571;

    public static int label_welcome_space_code = 2132018572;

    public static int label_welcome_title = 2132018573;

    public static int label_were_here_to_help = 2132018574;

    public static int label_your_phone = 2132018578;

    public static int placeholder_bio = 2132018841;

    public static int placeholder_email = 2132018843;

    public static int placeholder_first_name = 2132018844;

    public static int placeholder_last_name = 2132018845;

    public static int placeholder_password = 2132018848;

    public static int placeholder_phone = 2132018849;

    public static int public_profile_description_label = 2132018908;

    public static int step_create_profile_label = 2132018967;

    public static int text_cant_find_email = 2132018992;

    public static int text_confirmation_resent_ok = 2132018993;

    public static int text_dont_have_account = 2132018997;

    public static int text_location_services_must_be_enabled = 2132019004;

    public static int text_mfa_description = 2132019005;

    public static int text_or_continue_with = 2132019008;

    public static int text_password_recovery_success = 2132019009;

    public static int text_phone_required = 2132019011;

    public static int text_recovery_code = 2132019016;

    public static int text_registration_confirmation = 2132019017;

    public static int text_try_another_login_method = 2132019022;

    public static int title_add_space = 2132019043;

    public static int title_confirm_registration = 2132019081;

    public static int title_confirmation = 2132019082;

    public static int title_create_an_account = 2132019083;

    public static int title_create_profile = 2132019085;

    public static int title_do_you_have_problem = 2132019091;

    public static int title_email_hint = 2132019098;

    public static int title_enter_recovery_code = 2132019102;

    public static int title_hello = 2132019112;

    public static int title_invitation_required = 2132019126;

    public static int title_join_new_space = 2132019128;

    public static int title_legal_privacy = 2132019129;

    public static int title_logout = 2132019135;

    public static int title_mfa_code_required = 2132019136;

    public static int title_mfa_disabled = 2132019137;

    public static int title_multifactor_auth = 2132019141;

    public static int title_password_confirm = 2132019173;

    public static int title_password_confirm_new_hint = 2132019174;

    public static int title_password_hint = 2132019175;

    public static int title_password_new_hint = 2132019176;

    public static int title_password_recovery = 2132019177;

    public static int title_registration_confirmed = 2132019190;

    public static int title_resend_confirmation = 2132019202;

    public static int title_sign_in_with_existing_account = 2132019214;

    public static int title_signin = 2132019215;

    public static int title_well_done = 2132019249;

    public static int title_write_about_you = 2132019252;

    public static int title_your_space_code = 2132019254;
  }
}
