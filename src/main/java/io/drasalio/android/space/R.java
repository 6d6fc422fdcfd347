package io.drasalio.android.space;

public final class R {
    private R() {}

    public static final class id {

        private id() {
        }

        public static int action_to_inviteUser = 2131361945;
        public static int fragmentWebView = 2131362432;
        public static int inviteUserFragment = 2131362617;
        public static int mySpaceFragment = 2131362783;
        public static int nav_space = 2131362817;
        public static int nav_space_details = 2131362818;
        public static int spaceDetailsFragment = 2131363077;
        public static int toSpaceDetail = 2131363255;
    }

    public static final class navigation {

        private navigation() {
        }

        public static int nav_space = 2131820573;
        public static int nav_space_details = 2131820574;
    }

    public static final class string {
        private string() {
        }

        public static int button_about_space = 2132017225;
        public static int enter_email_address = 2132017643;
        public static int enter_first_name = 2132017644;
        public static int enter_last_name = 2132017646;
        public static int error_email_empty = 2132017678;
        public static int error_email_incorrect = 2132017680;
        public static int error_first_name_empty = 2132017687;
        public static int error_invite_confirmation_unchecked = 2132017693;
        public static int error_last_name_empty = 2132017694;
        public static int invitation_language = 2132018274;
        public static int invitation_send = 2132018275;
        public static int invitation_send_description = 2132018276;
        public static int invite_user = 2132018277;
        public static int invite_user_description = 2132018278;
        public static int invite_user_responsibility_confirmation = 2132018279;
        public static int label_about = 2132018282;
        public static int label_access_system = 2132018301;
        public static int label_email = 2132018374;
        public static int label_first_name = 2132018389;
        public static int label_good_to_know = 2132018393;
        public static int label_important_contacts = 2132018404;
        public static int label_issues = 2132018410;
        public static int label_last_name = 2132018414;
        public static int label_other_features = 2132018464;
        public static int label_people = 2132018481;
        public static int label_popular_features = 2132018490;
        public static int label_see_details = 2132018510;
        public static int label_space_timezone = 2132018528;
        public static int label_tenants = 2132018535;
        public static int label_timezone_mismatch = 2132018547;
        public static int limit_reached = 2132018581;
        public static int limit_reached_description = 2132018582;
        public static int select_language = 2132018935;
        public static int send_invite_button = 2132018937;
        public static int title_about_space = 2132019030;
        public static int title_address = 2132019045;
        public static int title_documents = 2132019093;
        public static int title_my_building = 2132019143;
        public static int title_packages = 2132019170;
        public static int title_repairs = 2132019191;
        public static int title_smart_metering = 2132019216;
        public static int title_space = 2132019217;
        public static int title_visitors = 2132019245;
    }
}
