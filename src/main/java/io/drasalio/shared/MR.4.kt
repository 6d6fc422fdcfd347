package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

// String resource container of the MR object: the localized string handles for the app's
// screens and their platform details.
object MR {
    
    /**
     * Android side of the shared string container. Each property wraps an Android string resource
     * id from R.string, so common code can refer to a string without a platform Context. The text
     * is looked up in the device locale only when a caller resolves the handle. Each property name
     * must match its R.string key exactly. If a key is missing from the Android resources, this
     * file stops compiling rather than failing at runtime.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * ResourceContainer requires this member. On Android it carries no data, so a default
         * instance is enough.
         */
        override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        
        /**
         * Each handle stores only the integer id from R.string. The id is generated at build time
         * and can change between builds, so code should hold this handle rather than the raw
         * number. Renaming a property here changes the name that shared code uses. Renaming the
         * R.string key on the right changes which string the handle points to.
         */
        val title_services = StringResource(R.string.title_services)
        val title_my_building = StringResource(R.string.title_my_building)
        val label_tenants = StringResource(R.string.label_tenants)
        val label_people = StringResource(R.string.label_people)
        val title_newsfeed = StringResource(R.string.title_newsfeed)
        val category_health = StringResource(R.string.category_health)
        val category_leisure = StringResource(R.string.category_leisure)
        val category_amenities = StringResource(R.string.category_amenities)
        val button_join = StringResource(R.string.button_join)
        val button_book = StringResource(R.string.button_book)
        val button_contact = StringResource(R.string.button_contact)
        val label_announcements = StringResource(R.string.label_announcements)
        val button_back = StringResource(R.string.button_back)
        val button_view_all = StringResource(R.string.button_view_all)
        val button_publish = StringResource(R.string.button_publish)
        val placeholder_title = StringResource(R.string.placeholder_title)
        val button_cancel = StringResource(R.string.button_cancel)
        val button_take_photo = StringResource(R.string.button_take_photo)
        val label_time_to = StringResource(R.string.label_time_to)
        val button_register = StringResource(R.string.button_register)
        val placeholder_email = StringResource(R.string.placeholder_email)
        val placeholder_password = StringResource(R.string.placeholder_password)
        val title_my_profile = StringResource(R.string.title_my_profile)
        val title_switch_space = StringResource(R.string.title_switch_space)
        val post_type_poll = StringResource(R.string.post_type_poll)
        val label_date_start = StringResource(R.string.label_date_start)
        val label_date_end = StringResource(R.string.label_date_end)
        val label_date_repeat = StringResource(R.string.label_date_repeat)
        val label_place_from = StringResource(R.string.label_place_from)
        val label_date_repeat_never = StringResource(R.string.label_date_repeat_never)
        val label_date = StringResource(R.string.label_date)
        val label_date_repeat_day = StringResource(R.string.label_date_repeat_day)
        /**
         * The property names keep the exact spelling of their resource keys. Correcting a name
         * here without renaming the key in the string resources breaks the build.
         */
        val error_acs_airfob_login_failed = StringResource(R.string.error_acs_airfob_login_failed)
        val error_acs_card_delete_failed = StringResource(R.string.error_acs_card_delete_failed)
        val error_acs_card_issue_failed = StringResource(R.string.error_acs_card_issue_failed)
        val placeholder_card_number = StringResource(R.string.placeholder_card_number)
        val airfob_register_card_description = StringResource(R.string.airfob_register_card_description)
        val button_past_event = StringResource(R.string.button_past_event)
        val error_mfa_wrong_code = StringResource(R.string.error_mfa_wrong_code)
        val error_mfa_empty_code = StringResource(R.string.error_mfa_empty_code)
        val button_start_voting = StringResource(R.string.button_start_voting)
        val button_see_votes = StringResource(R.string.button_see_votes)
        val button_full_capacity = StringResource(R.string.button_full_capacity)
        val label_pinned = StringResource(R.string.label_pinned)
        val button_submit_answer = StringResource(R.string.button_submit_answer)
        val poll_one_answer_label = StringResource(R.string.poll_one_answer_label)
        val poll_multiple_answers_label = StringResource(R.string.poll_multiple_answers_label)
        val poll_multiple_answers_empty_error = StringResource(R.string.poll_multiple_answers_empty_error)
        val button_vote_submitted = StringResource(R.string.button_vote_submitted)
        val label_select_post_type = StringResource(R.string.label_select_post_type)
        val error_location_not_selected = StringResource(R.string.error_location_not_selected)
        val error_max_capacity_incorrect = StringResource(R.string.error_max_capacity_incorrect)
        val error_title_too_long = StringResource(R.string.error_title_too_long)
        val error_description_loo_long = StringResource(R.string.error_description_loo_long)
        val label_event_capacity = StringResource(R.string.label_event_capacity)
        val label_max_image_count_reached = StringResource(R.string.label_max_image_count_reached)
        val airfob_in_progress_no_card_body = StringResource(R.string.airfob_in_progress_no_card_body)
        val airfob_in_foreground = StringResource(R.string.airfob_in_foreground)
        val title_no_comments = StringResource(R.string.title_no_comments)
        val start_conversation = StringResource(R.string.start_conversation)
        val background_location_disclosure_title = StringResource(R.string.background_location_disclosure_title)
        val background_location_disclosure_subtitle = StringResource(R.string.background_location_disclosure_subtitle)
        val label_search = StringResource(R.string.label_search)
        val label_amenity_select_date = StringResource(R.string.label_amenity_select_date)
        val label_amenity_select_time_slot = StringResource(R.string.label_amenity_select_time_slot)
        val label_timezone_mismatch = StringResource(R.string.label_timezone_mismatch)
        val label_space_timezone = StringResource(R.string.label_space_timezone)
        val error_booking_timeslot_not_selected = StringResource(R.string.error_booking_timeslot_not_selected)
        val error_booking_time_slot_not_available = StringResource(R.string.error_booking_time_slot_not_available)
        val button_start_now = StringResource(R.string.button_start_now)
        val label_moving_in = StringResource(R.string.label_moving_in)
        val button_mark_as_done = StringResource(R.string.button_mark_as_done)
        val button_skip_now = StringResource(R.string.button_skip_now)
        val label_checklist_step = StringResource(R.string.label_checklist_step)
        val title_actions = StringResource(R.string.title_actions)
        val label_action_complete = StringResource(R.string.label_action_complete)
        val label_action_incomplete = StringResource(R.string.label_action_incomplete)
        val label_action_call = StringResource(R.string.label_action_call)
        val label_action_send_email = StringResource(R.string.label_action_send_email)
        val label_setup_here = StringResource(R.string.label_setup_here)
        val label_change_here = StringResource(R.string.label_change_here)
        val title_welcome_to = StringResource(R.string.title_welcome_to)
        val button_proceed = StringResource(R.string.button_proceed)
        val profile_user_blocked = StringResource(R.string.profile_user_blocked)
        val title_report_why_user = StringResource(R.string.title_report_why_user)
        val open_maps = StringResource(R.string.open_maps)
        val open_google_maps = StringResource(R.string.open_google_maps)
        val invite_user = StringResource(R.string.invite_user)
        val invitation_language = StringResource(R.string.invitation_language)
        val select_language = StringResource(R.string.select_language)
        val invite_user_description = StringResource(R.string.invite_user_description)
        val invite_user_responsibility_confirmation = StringResource(R.string.invite_user_responsibility_confirmation)
        val send_invite_button = StringResource(R.string.send_invite_button)
        val limit_reached = StringResource(R.string.limit_reached)
        val limit_reached_description = StringResource(R.string.limit_reached_description)
        val invitation_send = StringResource(R.string.invitation_send)
        val invitation_send_description = StringResource(R.string.invitation_send_description)
        val error_invite_confirmation_unchecked = StringResource(R.string.error_invite_confirmation_unchecked)
        val enter_first_name = StringResource(R.string.enter_first_name)
        val enter_last_name = StringResource(R.string.enter_last_name)
        val enter_email_address = StringResource(R.string.enter_email_address)
        val your_doors = StringResource(R.string.your_doors)
        val swipe_to_unlock = StringResource(R.string.swipe_to_unlock)
        val door_state_processing = StringResource(R.string.door_state_processing)
        val door_state_opened = StringResource(R.string.door_state_opened)
        val door_state_unlock_failed = StringResource(R.string.door_state_unlock_failed)
        val help_with_question_mark = StringResource(R.string.help_with_question_mark)
        val help = StringResource(R.string.help)
        val no_doors = StringResource(R.string.no_doors)
        val no_doors_description = StringResource(R.string.no_doors_description)
        val button_go_back = StringResource(R.string.button_go_back)
        val payments_and_subscriptions = StringResource(R.string.payments_and_subscriptions)
        val password_changed = StringResource(R.string.password_changed)
        val password_changed_description = StringResource(R.string.password_changed_description)
        /**
         * A StringResource is the same type whether or not its text has format placeholders.
         * Arguments are supplied only when the handle is resolved, so nothing here checks that a
         * caller passes the right number of them.
         */
        val error_password_short_parametrized = StringResource(R.string.error_password_short_parametrized)
        val all_events = StringResource(R.string.all_events)
        val this_month = StringResource(R.string.this_month)
        val next_month = StringResource(R.string.next_month)
        val no_events = StringResource(R.string.no_events)
        val no_events_description = StringResource(R.string.no_events_description)
        /**
         * This handle can be resolved with or without format arguments. A mismatch between the
         * arguments and the placeholders in the text only shows up when the string is formatted at
         * runtime.
         */
        val all_events_with_total = StringResource(R.string.all_events_with_total)
        val select_date = StringResource(R.string.select_date)
        val joint_to_event = StringResource(R.string.joint_to_event)
        /**
         * As with the other handles, declaring it here creates no count or argument. Whatever
         * fills the text comes from the place that resolves it.
         */
        val filter_with_count = StringResource(R.string.filter_with_count)
        val service_category_members_benefits = StringResource(R.string.service_category_members_benefits)
        val price_min = StringResource(R.string.price_min)
        /**
         * Only the id is held here. Any value inserted into the text is supplied where the handle
         * is resolved.
         */
        val starts_at_x = StringResource(R.string.starts_at_x)
        val service_category_health_care = StringResource(R.string.service_category_health_care)
        val service_category_cleaning = StringResource(R.string.service_category_cleaning)
        val service_category_parking = StringResource(R.string.service_category_parking)
        val service_category_employee_benefits = StringResource(R.string.service_category_employee_benefits)
        val service_category_meeting_rooms = StringResource(R.string.service_category_meeting_rooms)
        val service_category_hot_desks = StringResource(R.string.service_category_hot_desks)
        val service_category_free_time = StringResource(R.string.service_category_free_time)
        val button_increase_capacity = StringResource(R.string.button_increase_capacity)
        val button_decrease_capacity = StringResource(R.string.button_decrease_capacity)
        val acs_favorite_doors_max_title = StringResource(R.string.acs_favorite_doors_max_title)
        val acs_favorite_doors_max_label = StringResource(R.string.acs_favorite_doors_max_label)
        val acs_favorite_doors_remove_label = StringResource(R.string.acs_favorite_doors_remove_label)
        val alert_event_in_calendar_title = StringResource(R.string.alert_event_in_calendar_title)
        val button_dont_ask = StringResource(R.string.button_dont_ask)
        val maximum_number_of_favorites_title = StringResource(R.string.maximum_number_of_favorites_title)
        val maximum_number_of_favorites_description = StringResource(R.string.maximum_number_of_favorites_description)
        val remove_door_from_favorites_confirmation = StringResource(R.string.remove_door_from_favorites_confirmation)
        val remove_from_favorites = StringResource(R.string.remove_from_favorites)
        val add_to_favorites = StringResource(R.string.add_to_favorites)
        val toggle_time_picker_type = StringResource(R.string.toggle_time_picker_type)
        val smart_parcels = StringResource(R.string.smart_parcels)
        val how_to_use = StringResource(R.string.how_to_use)
        val view_detail = StringResource(R.string.view_detail)
        val no_packages = StringResource(R.string.no_packages)
        val no_packages_description = StringResource(R.string.no_packages_description)
        val package_event_deposit = StringResource(R.string.package_event_deposit)
        val package_event_picked_up = StringResource(R.string.package_event_picked_up)
        val package_event_update = StringResource(R.string.package_event_update)
        val packages_current = StringResource(R.string.packages_current)
        val packages_received = StringResource(R.string.packages_received)
        val delivery_address = StringResource(R.string.delivery_address)
        val address_detail = StringResource(R.string.address_detail)
        val parcel_details = StringResource(R.string.parcel_details)
        val pickup_code = StringResource(R.string.pickup_code)
        val button_share_key = StringResource(R.string.button_share_key)
        val share_the_key = StringResource(R.string.share_the_key)
        val alert_booking_in_calendar_title = StringResource(R.string.alert_booking_in_calendar_title)
        val add_to_calendar = StringResource(R.string.add_to_calendar)
        val auto_added_to_calendar = StringResource(R.string.auto_added_to_calendar)
        val calendar_booking_autoadd_enable_confirmation = StringResource(R.string.calendar_booking_autoadd_enable_confirmation)
        val update_your_settings = StringResource(R.string.update_your_settings)
        val calendar_permission_rationale_text = StringResource(R.string.calendar_permission_rationale_text)
        val allow_full_access = StringResource(R.string.allow_full_access)
        val calendar_security_problem = StringResource(R.string.calendar_security_problem)
        val no_calendars_found = StringResource(R.string.no_calendars_found)
        val missing_required_fields_calendar_event = StringResource(R.string.missing_required_fields_calendar_event)
        val select_calendar = StringResource(R.string.select_calendar)
        val select_calendar_description = StringResource(R.string.select_calendar_description)
        /**
         * Declaration order carries no meaning. Each property is initialized on its own, and none
         * depends on another, so entries can be added or moved freely.
         */
        val type_x = StringResource(R.string.type_x)
        val label_popular_features = StringResource(R.string.label_popular_features)
        val label_other_features = StringResource(R.string.label_other_features)
        val button_about_space = StringResource(R.string.button_about_space)
        val label_see_details = StringResource(R.string.label_see_details)
        val title_about_space = StringResource(R.string.title_about_space)
        val label_about = StringResource(R.string.label_about)
        val label_good_to_know = StringResource(R.string.label_good_to_know)
        val label_error_accessy = StringResource(R.string.label_error_accessy)
        /**
         * The name must match its R.string key character for character, including its spelling.
         */
        val label_linphone_incomming_call = StringResource(R.string.label_linphone_incomming_call)
        val label_accept = StringResource(R.string.label_accept)
        val label_decline = StringResource(R.string.label_decline)
        val label_linphone_no_incoming_call = StringResource(R.string.label_linphone_no_incoming_call)
        val label_linphone_call_ends = StringResource(R.string.label_linphone_call_ends)
        val label_linphone_do_you_need_help = StringResource(R.string.label_linphone_do_you_need_help)
        val title_linphone = StringResource(R.string.title_linphone)
        val button_linphone_mute = StringResource(R.string.button_linphone_mute)
        val button_linphone_unmute = StringResource(R.string.button_linphone_unmute)
        val text_linphone_audio_permission_denied = StringResource(R.string.text_linphone_audio_permission_denied)
        val button_linphone_done = StringResource(R.string.button_linphone_done)
        val title_linphone_unavailable = StringResource(R.string.title_linphone_unavailable)
        val text_linphone_unavailable = StringResource(R.string.text_linphone_unavailable)
        val button_more = StringResource(R.string.button_more)
        val label_agree_purchase_terms = StringResource(R.string.label_agree_purchase_terms)
        val label_see_purchase_terms = StringResource(R.string.label_see_purchase_terms)
        val button_confirm_and_pay = StringResource(R.string.button_confirm_and_pay)
        val label_alert = StringResource(R.string.label_alert)
        val label_previous_month = StringResource(R.string.label_previous_month)
        val label_paid = StringResource(R.string.label_paid)
        val label_free = StringResource(R.string.label_free)
        val label_cancellation_and_refund = StringResource(R.string.label_cancellation_and_refund)
        val label_free_cancellation_for = StringResource(R.string.label_free_cancellation_for)
        val label_amenity_details = StringResource(R.string.label_amenity_details)
        val label_refund_before_booking = StringResource(R.string.label_refund_before_booking)
    }
}
