package io.drasalio.android.ticketing;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int fragment_issue_rating = 2131558563;

        private layout() {
        }
    }

    public static final class navigation {
        public static int nav_ticketing = 2131820577;

        private navigation() {
        }

    }

    public static final class string {
        public static int button_add_photo = 2132017229;
        public static int button_cancel_ticket = 2132017244;
        public static int button_change_photo = 2132017246;
        public static int button_choose_document = 2132017248;
        public static int button_dont_submit = 2132017265;
        public static int button_remove_photo = 2132017326;
        public static int button_reopen_ticket = 2132017328;
        public static int button_report_issue = 2132017331;
        public static int button_send = 2132017338;
        public static int button_take_photo = 2132017362;
        public static int error_category_empty = 2132017668;
        public static int error_comment_text_empty = 2132017673;
        public static int error_description_empty = 2132017676;
        public static int error_file_already_attached = 2132017686;
        public static int error_title_empty = 2132017720;
        public static int label_attachments = 2132018331;
        public static int label_category = 2132018341;
        public static int label_choose = 2132018353;
        public static int label_description = 2132018372;
        public static int label_feedback_category_cleaning = 2132018382;
        public static int label_feedback_sent = 2132018383;
        public static int label_feedback_text = 2132018384;
        public static int label_no_tickets = 2132018442;
        public static int label_notification_tickets = 2132018452;
        public static int label_reported_issues = 2132018506;
        public static int label_send_feedback = 2132018514;
        public static int label_ticket_status_cancelled = 2132018540;
        public static int label_ticket_status_in_progress = 2132018541;
        public static int label_ticket_status_new = 2132018542;
        public static int label_ticket_status_reopened = 2132018543;
        public static int label_ticket_status_resolved = 2132018544;
        public static int success_building_ticket_created = 2132018970;
        public static int success_ticket_cancelled = 2132018971;
        public static int template_ticket_number = 2132018979;
        public static int template_ticket_rating = 2132018980;
        public static int text_hint_description = 2132018999;
        public static int text_please_rate = 2132019013;
        public static int titke_ticket_rating_bad = 2132019029;
        public static int title_attach_file = 2132019056;
        public static int title_attach_image = 2132019057;
        public static int title_change_picture = 2132019069;
        public static int title_files = 2132019108;
        public static int title_issue_rating = 2132019127;
        public static int title_need_camera_permission = 2132019151;
        public static int title_need_storage_permission = 2132019153;
        public static int title_subject = 2132019222;
        public static int title_ticket_additional_comment = 2132019229;
        public static int title_ticket_rating = 2132019230;
        public static int title_ticket_rating_great = 2132019231;

        private string() {
        }
    }

    public static final class id {
        public static int action_issueDetailFragment_to_issueRatingFragment = 2131361929;
        public static int action_issueDetailFragment_to_webViewFragment = 2131361930;
        public static int action_issuesListFragment_to_createIssueFragment = 2131361931;
        public static int action_issuesListFragment_to_issueDetailFragment = 2131361932;
        public static int btnCancelRating = 2131362052;
        public static int btnSubmitRating = 2131362072;
        public static int createIssueFragment = 2131362213;
        public static int input_comment = 2131362571;
        public static int issueDetailFragment = 2131362620;
        public static int issueRatingFragment = 2131362621;
        public static int issuesListFragment = 2131362622;
        public static int layout_comment = 2131362653;
        public static int nav_ticketing = 2131362821;
        public static int ratingBar = 2131362967;
        public static int tvCommentsTitle = 2131363285;
        public static int tvIssueRatingTitle = 2131363289;
        public static int tvRatingBad = 2131363293;
        public static int tvRatingGreat = 2131363294;
        public static int webViewFragment = 2131363353;

        private id() {
        }

    }
}
