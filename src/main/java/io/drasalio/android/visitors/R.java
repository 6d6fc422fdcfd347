package io.drasalio.android.visitors;

public final class R {
  private R() {
  }

  public static final class id {

    public static int addVisitor = 2131361957;

    public static int addVisitorFragment = 2131361958;

    public static int nav_visitors = 2131362822;

    public static int visitorsListFragment = 2131363347;

    private id() {
    }
  }

  public static final class navigation {

    public static int nav_visitors = 2131820578;

    private navigation() {
    }
  }

  public static final class string {

    public static int button_cancel_visit = io.drasalio.drasalio2.R.string.button_cancel_visit;

    public static int form_button_delete = io.drasalio.drasalio2.R.string.form_button_delete;

    public static int label_visitor_end = io.drasalio.drasalio2.R.string.label_visitor_end;

    public static int label_visitor_start = io.drasalio.drasalio2.R.string.label_visitor_start;

    public static int button_add_visitor = 2132017232;

    public static int button_invite_visitor = 2132017285;

    public static int button_remove_visitor = 2132017327;

    public static int button_reschedule = 2132017333;

    public static int button_send_invite = 2132017339;

    public static int error_field_empty = 2132017685;

    public static int label_active_visits = 2132018312;

    public static int label_cancelled = 2132018336;

    public static int label_checked_in = 2132018351;

    public static int label_concierge_message = 2132018356;

    public static int label_email = 2132018374;

    public static int label_first_name = 2132018389;

    public static int label_invited = 2132018409;

    public static int label_last_name = 2132018414;

    public static int label_left_the_site = 2132018417;

    public static int label_meeting_end = 2132018429;

    public static int label_meeting_start = 2132018430;

    public static int label_no_visitors = 2132018443;

    public static int label_no_visits = 2132018444;

    public static int label_on_site = 2132018458;

    public static int label_past_visits = 2132018479;

    public static int label_planned_visits = 2132018485;

    public static int label_visitor_message = 2132018561;

    public static int placeholder_email = 2132018843;

    public static int placeholder_first_name = 2132018844;

    public static int placeholder_last_name = 2132018845;

    public static int placeholder_visitor_add_email = 2132018852;

    public static int placeholder_visitor_add_name = 2132018853;

    public static int placeholder_visitor_start_end_not_selected = 2132018854;

    public static int placeholder_your_message = 2132018855;

    public static int title_new_visitor = 2132019156;

    public static int title_picker_date = 2132019178;

    public static int title_picker_time = 2132019179;

    public static int title_visitor_add_email = 2132019239;

    public static int title_visitor_add_msg_concierge = 2132019240;

    public static int title_visitor_add_msg_visitor = 2132019241;

    public static int title_visitor_add_name = 2132019242;

    public static int title_visitor_list_past = 2132019243;

    public static int title_visitor_message_sent = 2132019244;

    public static int title_visitors = 2132019245;

    public static int visitor_list_planned_none = 2132019271;

    private string() {
    }
  }
}
