package io.drasalio.android.services;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {
        }

        public static int corner_radius_occupancy = 2131165302;
        public static int icon_height_occupancy = 2131165458;
        public static int icon_width_occupancy = 2131165459;
        public static int progress_height_occupancy = 2131166272;
        public static int text_size_status_occupancy = 2131166296;
        public static int text_size_time_occupancy = 2131166297;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_vendor_imas_busy_little = 2131230864;
        public static int bg_vendor_imas_busy_very = 2131230865;
        public static int bg_vendor_imas_empty = 2131230866;
        public static int ic_coins = 2131231099;
        public static int ic_repeat = 2131231237;
    }

    public static final class id {

        private id() {
        }

        public static int action_myBookingsFragment_to_bookingConfirmationFragment = 2131361939;
        public static int bookingConfirmationFragment = 2131362030;
        public static int myBookingsFragment = 2131362782;
        public static int nav_bookings = 2131362789;
        public static int nav_services = 2131362814;
        public static int servicesFragment = 2131363042;
    }

    public static final class navigation {

        private navigation() {
        }

        public static int nav_bookings = 2131820548;
        public static int nav_services = 2131820570;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int label_days = 2131886085;
        public static int label_hours = 2131886086;
        public static int label_people_number = 2131886087;
    }

    public static final class string {
        public static int button_filter_amenities = io.drasalio.drasalio2.R.string.button_filter_amenities;
        public static int dialog_pick_date_title = io.drasalio.drasalio2.R.string.dialog_pick_date_title;
        public static int title_filter_amenities = io.drasalio.drasalio2.R.string.title_filter_amenities;
        public static int content_description_add = io.drasalio.drasalio2.R.string.content_description_add;
        public static int label_additional_services = io.drasalio.drasalio2.R.string.label_additional_services;
        private string() {
        }

        public static int NSCalendarsUsageDescription = 2132017152;
        public static int add_to_calendar = 2132017187;
        public static int alert_booking_in_calendar_title = 2132017199;
        public static int allow_full_access = 2132017203;
        public static int amenity_type_hot_desks = 2132017204;
        public static int amenity_type_meeting_room = 2132017205;
        public static int amenity_type_parking = 2132017206;
        public static int auto_added_to_calendar = 2132017212;
        public static int booking_canceled = 2132017216;
        public static int button_add_services = 2132017230;
        public static int button_apply_filters = 2132017236;
        public static int button_book = 2132017240;
        public static int button_building = 2132017241;
        public static int button_cancel_booking = 2132017243;
        public static int button_confirm_and_pay = 2132017252;
        public static int button_contact = 2132017253;
        public static int button_decrease_capacity = 2132017256;
        public static int button_email = 2132017268;
        public static int button_end_reservation = 2132017271;
        public static int button_filter = 2132017274;
        public static int button_increase_capacity = 2132017284;
        public static int button_more = 2132017302;
        public static int button_proceed = 2132017318;
        public static int button_purchase_terms = 2132017320;
        public static int button_redeem = 2132017323;
        public static int button_share_key = 2132017340;
        public static int button_show_add_ons = 2132017341;
        public static int button_show_category = 2132017342;
        public static int button_show_options = 2132017344;
        public static int button_view = 2132017370;
        public static int button_view_all = 2132017371;
        public static int button_view_amenity_detail = 2132017372;
        public static int button_view_bookings = 2132017373;
        public static int calendar_booking_autoadd_enable_confirmation = 2132017376;
        public static int calendar_permission_rationale_text = 2132017377;
        public static int category_amenities = 2132017386;
        public static int category_health = 2132017388;
        public static int category_leisure = 2132017389;
        public static int error_amenity_not_available = 2132017656;
        public static int error_booking_before_now = 2132017659;
        public static int error_booking_cancel_limit = 2132017660;
        public static int error_booking_opening_hours = 2132017661;
        public static int error_booking_overlaps = 2132017662;
        public static int error_booking_reservation_days_in_advance_limit = 2132017663;
        public static int error_booking_reservation_length = 2132017664;
        public static int error_booking_time_slot_not_available = 2132017665;
        public static int error_booking_timeslot_not_selected = 2132017666;
        public static int error_calendar_interval_not_available = 2132017667;
        public static int error_cico_amenity_not_available = 2132017671;
        public static int error_start_time_greater_than_end_time = 2132017718;
        public static int error_start_time_set_to_past = 2132017719;
        public static int filter_with_count = 2132017795;
        public static int label_add = 2132018313;
        public static int label_add_ons = 2132018315;
        public static int label_additional_services_privacy = 2132018318;
        public static int label_agree_purchase_terms = 2132018319;
        public static int label_amenity = 2132018323;
        public static int label_amenity_details = 2132018324;
        public static int label_amenity_select_date = 2132018325;
        public static int label_amenity_select_time_slot = 2132018326;
        public static int label_availability = 2132018332;
        public static int label_cancel_period = 2132018334;
        public static int label_cancellation_and_refund = 2132018335;
        public static int label_capacity = 2132018337;
        public static int label_chair = 2132018342;
        public static int label_chairs = 2132018343;
        public static int label_date = 2132018362;
        public static int label_date_end = 2132018363;
        public static int label_date_start = 2132018368;
        public static int label_email = 2132018374;
        public static int label_email_confirmation = 2132018375;
        public static int label_feedback_category_cleaning = 2132018382;
        public static int label_free_cancellation_for = 2132018391;
        public static int label_header_occupancy = 2132018398;
        public static int label_hide_details = 2132018399;
        public static int label_location = 2132018423;
        public static int label_max_day_advance = 2132018426;
        public static int label_occupancy_green = 2132018455;
        public static int label_occupancy_red = 2132018456;
        public static int label_occupancy_yellow = 2132018457;
        public static int label_open_hours = 2132018461;
        public static int label_order_number = 2132018463;
        public static int label_price = 2132018495;
        public static int label_price_details = 2132018496;
        public static int label_price_net = 2132018497;
        public static int label_price_per_min_slot = 2132018498;
        public static int label_price_per_minutes = 2132018499;
        public static int label_price_vat = 2132018500;
        public static int label_refund_before_booking = 2132018505;
        public static int label_see_purchase_terms = 2132018511;
        public static int label_show_details = 2132018522;
        public static int label_sort_by = 2132018526;
        public static int label_space_timezone = 2132018528;
        public static int label_time_occupancy = 2132018545;
        public static int label_timezone_mismatch = 2132018547;
        public static int label_total_price = 2132018549;
        public static int label_website = 2132018562;
        public static int price_min = 2132018905;
        public static int select_action_coupon = 2132018931;
        public static int select_calendar = 2132018932;
        public static int select_calendar_description = 2132018933;
        public static int service_category_cleaning = 2132018940;
        public static int service_category_employee_benefits = 2132018941;
        public static int service_category_food = 2132018942;
        public static int service_category_free_time = 2132018943;
        public static int service_category_health_care = 2132018944;
        public static int service_category_hot_desks = 2132018945;
        public static int service_category_meeting_rooms = 2132018946;
        public static int service_category_members_benefits = 2132018947;
        public static int service_category_parking = 2132018948;
        public static int service_category_services = 2132018949;
        public static int service_category_shopping = 2132018950;
        public static int service_category_sport = 2132018951;
        public static int service_category_things_to_do = 2132018952;
        public static int service_category_utilities = 2132018953;
        public static int service_category_wellness = 2132018954;
        public static int share_the_key = 2132018956;
        public static int success_booking = 2132018969;
        public static int text_purchase_terms = 2132019014;
        public static int title_additional_services = 2132019044;
        public static int title_all_services = 2132019050;
        public static int title_amenities = 2132019052;
        public static int title_available = 2132019059;
        public static int title_booking = 2132019063;
        public static int title_booking_confirmation = 2132019064;
        public static int title_busy = 2132019065;
        public static int title_capacity = 2132019067;
        public static int title_closed = 2132019075;
        public static int title_confirmation = 2132019082;
        public static int title_date_and_time = 2132019086;
        public static int title_days = 2132019087;
        public static int title_exclusive = 2132019107;
        public static int title_free = 2132019110;
        public static int title_hours = 2132019125;
        public static int title_let_us_know_additional_services = 2132019130;
        public static int title_my_bookings = 2132019142;
        public static int title_my_events = 2132019145;
        public static int title_property_announcement = 2132019186;
        public static int title_services = 2132019212;
        public static int title_vendor_services = 2132019236;
        public static int title_vendors = 2132019237;
        public static int title_visit_website = 2132019238;
        public static int type_x = 2132019259;
        public static int update_your_settings = 2132019261;
    }
}
