package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Single entry point for shared string resources. Code in the shared module refers to texts as
 * MR.strings.<name>, so renaming a property here means updating every such reference.
 */
object MR {
  /**
   * Kotlin creates this object and every property below the first time any member is read, then
   * reuses them. Each property is read-only, so a StringResource reference can be held and
   * compared freely.
   */
  object strings : ResourceContainer<StringResource> {
    /**
     * Each entry wraps an Android R.string id and stores no text. The text is looked up when the
     * resource is read, so translations and locale changes apply without touching this file. A
     * missing R.string name fails the build here rather than at run time.
     */
    val button_open_system_settings = StringResource(R.string.button_open_system_settings)

    val label_availability = StringResource(R.string.label_availability)

    /**
     * The service_category_* entries are separate keys so each category can be translated on its
     * own. Adding a category means adding both the string resource and a property here.
     */
    val service_category_things_to_do = StringResource(R.string.service_category_things_to_do)

    val service_category_shopping = StringResource(R.string.service_category_shopping)

    val service_category_services = StringResource(R.string.service_category_services)

    val service_category_wellness = StringResource(R.string.service_category_wellness)

    val service_category_food = StringResource(R.string.service_category_food)

    val title_add_new_card = StringResource(R.string.title_add_new_card)

    val button_next = StringResource(R.string.button_next)

    val title_confirmation = StringResource(R.string.title_confirmation)

    val button_change = StringResource(R.string.button_change)

    val button_remove_card = StringResource(R.string.button_remove_card)

    val error_amenity_not_available = StringResource(R.string.error_amenity_not_available)

    /**
     * label_price_per_minutes and label_price_per_min_slot are distinct keys. Picking the wrong
     * one compiles fine but shows a different text.
     */
    val label_price_per_minutes = StringResource(R.string.label_price_per_minutes)

    val label_price_per_min_slot = StringResource(R.string.label_price_per_min_slot)

    val dialog_change_app_icon = StringResource(R.string.dialog_change_app_icon)

    val title_error_oops = StringResource(R.string.title_error_oops)

    /**
     * The label_access_open_* group holds one entry per state or outcome of an open attempt. A new
     * state needs its own key here rather than reusing a nearby one.
     */
    val label_access_open_active = StringResource(R.string.label_access_open_active)

    val label_access_open_description = StringResource(R.string.label_access_open_description)

    val label_access_open_found = StringResource(R.string.label_access_open_found)

    val label_access_open_unlocked = StringResource(R.string.label_access_open_unlocked)

    val label_access_open_not_found = StringResource(R.string.label_access_open_not_found)

    val label_access_open_running = StringResource(R.string.label_access_open_running)

    val label_access_system_setup = StringResource(R.string.label_access_system_setup)

    val label_access_system_settings = StringResource(R.string.label_access_system_settings)

    val label_access_open_door = StringResource(R.string.label_access_open_door)

    val label_access_system_logout = StringResource(R.string.label_access_system_logout)

    val title_access_system_setup_complete = StringResource(R.string.title_access_system_setup_complete)

    val title_access_system_setup_failed = StringResource(R.string.title_access_system_setup_failed)

    val label_add_siri_shortcut = StringResource(R.string.label_add_siri_shortcut)

    val phrase_open_door = StringResource(R.string.phrase_open_door)

    val label_access_open_rejected = StringResource(R.string.label_access_open_rejected)

    val label_access_open_processed = StringResource(R.string.label_access_open_processed)

    val text_building_access_blocked = StringResource(R.string.text_building_access_blocked)

    val title_dialog_building_access_removed =
        StringResource(R.string.title_dialog_building_access_removed)

    val title_visitors = StringResource(R.string.title_visitors)

    val button_review_app = StringResource(R.string.button_review_app)

    val error_end_before_start = StringResource(R.string.error_end_before_start)

    val label_access_open_error = StringResource(R.string.label_access_open_error)

    val text_location_permission = StringResource(R.string.text_location_permission)

    val text_bluetooth_access_system = StringResource(R.string.text_bluetooth_access_system)

    val title_access_in_background = StringResource(R.string.title_access_in_background)

    val title_acs_mode_foreground = StringResource(R.string.title_acs_mode_foreground)

    val text_acs_mode_foreground = StringResource(R.string.text_acs_mode_foreground)

    val title_acs_mode_unlocked = StringResource(R.string.title_acs_mode_unlocked)

    val text_acs_mode_unlocked = StringResource(R.string.text_acs_mode_unlocked)

    val title_acs_mode_always = StringResource(R.string.title_acs_mode_always)

    val text_acs_mode_always = StringResource(R.string.text_acs_mode_always)

    val text_acs_location_services_info =
        StringResource(R.string.text_acs_location_services_info)

    val title_nfc = StringResource(R.string.title_nfc)

    val title_nfc_description = StringResource(R.string.title_nfc_description)

    val label_access_system = StringResource(R.string.label_access_system)

    val title_mobile_access_when = StringResource(R.string.title_mobile_access_when)

    val hid_settings_background_note =
        StringResource(R.string.hid_settings_background_note)

    val title_bluetooth_sensitivity =
        StringResource(R.string.title_bluetooth_sensitivity)

    val value_low_bluetooth_setting =
        StringResource(R.string.value_low_bluetooth_setting)

    val value_normal_bluetooth_setting =
        StringResource(R.string.value_normal_bluetooth_setting)

    val value_high_bluetooth_setting =
        StringResource(R.string.value_high_bluetooth_setting)

    val text_access_bt_normal_sensitivity =
        StringResource(R.string.text_access_bt_normal_sensitivity)

    val text_access_bt_low_sensitivity =
        StringResource(R.string.text_access_bt_low_sensitivity)

    val text_access_bt_high_sensitivity =
        StringResource(R.string.text_access_bt_high_sensitivity)

    /**
     * The label_access_open_error_* variants sit alongside the general label_access_open_error.
     * Code that maps failures to texts can fall back to the general one when no specific case
     * applies.
     */
    val label_access_open_error_timed_out =
        StringResource(R.string.label_access_open_error_timed_out)

    val label_access_open_error_out_of_range =
        StringResource(R.string.label_access_open_error_out_of_range)

    val label_access_open_error_busy =
        StringResource(R.string.label_access_open_error_busy)

    val label_access_open_error_motion_not_supported =
        StringResource(R.string.label_access_open_error_motion_not_supported)

    val label_active = StringResource(R.string.label_active)

    val button_activate_card = StringResource(R.string.button_activate_card)

    val title_unlocking_notification =
        StringResource(R.string.title_unlocking_notification)

    val label_card_activation_info =
        StringResource(R.string.label_card_activation_info)

    val button_unlock = StringResource(R.string.button_unlock)

    val button_stop = StringResource(R.string.button_stop)

    val label_card_inactive = StringResource(R.string.label_card_inactive)

    val label_card_activated_info =
        StringResource(R.string.label_card_activated_info)

    val label_no_card_available =
        StringResource(R.string.label_no_card_available)

    val label_access_bluetooth_disabled =
        StringResource(R.string.label_access_bluetooth_disabled)

    val label_access_card_creation_in_progress =
        StringResource(R.string.label_access_card_creation_in_progress)

    /**
     * Property names copy the R.string key exactly, including this one, which does not follow the
     * snake_case pattern. Renaming the property alone breaks the link to the resource.
     */
    val NSCalendarsUsageDescription =
        StringResource(R.string.NSCalendarsUsageDescription)

    val label_password_recovery_new_password_different =
        StringResource(R.string.label_password_recovery_new_password_different)

    val title_password_confirm = StringResource(R.string.title_password_confirm)

    val title_password_new_hint = StringResource(R.string.title_password_new_hint)

    val title_password_confirm_new_hint =
        StringResource(R.string.title_password_confirm_new_hint)

    val title_write_about_you = StringResource(R.string.title_write_about_you)

    val title_password_hint = StringResource(R.string.title_password_hint)

    val title_space = StringResource(R.string.title_space)

    val label_my_spaces = StringResource(R.string.label_my_spaces)

    val label_space_public_profiles =
        StringResource(R.string.label_space_public_profiles)

    val title_join_new_space = StringResource(R.string.title_join_new_space)

    val title_profile = StringResource(R.string.title_profile)

    val label_spaces = StringResource(R.string.label_spaces)

    val label_integrations = StringResource(R.string.label_integrations)

    val label_join_space_by_link_or_qr =
        StringResource(R.string.label_join_space_by_link_or_qr)

    val label_should_receive_invitation =
        StringResource(R.string.label_should_receive_invitation)

    val label_join_spaces_nearby = StringResource(R.string.label_join_spaces_nearby)

    val label_show_spaces_nearby = StringResource(R.string.label_show_spaces_nearby)

    val label_add_new_space = StringResource(R.string.label_add_new_space)

    val button_add_space = StringResource(R.string.button_add_space)

    val title_need_location_permission =
        StringResource(R.string.title_need_location_permission)

    val button_events_and_bookings =
        StringResource(R.string.button_events_and_bookings)

    val label_your_comment = StringResource(R.string.label_your_comment)

    val title_create_post = StringResource(R.string.title_create_post)

    val label_type_of_post = StringResource(R.string.label_type_of_post)

    val label_target = StringResource(R.string.label_target)

    val label_title = StringResource(R.string.label_title)

    val button_choose_image = StringResource(R.string.button_choose_image)

    val text_pin_content = StringResource(R.string.text_pin_content)

    val text_hint_title = StringResource(R.string.text_hint_title)

    val text_hint_description = StringResource(R.string.text_hint_description)

    val title_post = StringResource(R.string.title_post)

    val category_fun = StringResource(R.string.category_fun)

    val label_under_tenants = StringResource(R.string.label_under_tenants)

    val title_all_tenants = StringResource(R.string.title_all_tenants)

    val title_role_space_manager = StringResource(R.string.title_role_space_manager)

    val title_role_portfolio_manager =
        StringResource(R.string.title_role_portfolio_manager)

    val title_basic_users = StringResource(R.string.title_basic_users)

    val title_audience = StringResource(R.string.title_audience)

    val button_add_more_images = StringResource(R.string.button_add_more_images)

    val label_change_image = StringResource(R.string.label_change_image)

    val title_choose_category = StringResource(R.string.title_choose_category)

    val title_date_and_time = StringResource(R.string.title_date_and_time)

    val label_location = StringResource(R.string.label_location)

    val label_maximum_capacity = StringResource(R.string.label_maximum_capacity)

    val title_select_post_date = StringResource(R.string.title_select_post_date)

    val title_select_event_time = StringResource(R.string.title_select_event_time)

    val title_number_of_participants =
        StringResource(R.string.title_number_of_participants)

    val title_answers = StringResource(R.string.title_answers)

    val label_answer = StringResource(R.string.label_answer)

    val button_add_more_answer = StringResource(R.string.button_add_more_answer)

    val text_users_see_result = StringResource(R.string.text_users_see_result)

    val text_vote_more_then_one_answer =
        StringResource(R.string.text_vote_more_then_one_answer)

    val text_can_users_write_open_answers =
        StringResource(R.string.text_can_users_write_open_answers)

    val label_poll_ends_tomorrow = StringResource(R.string.label_poll_ends_tomorrow)

    val button_save_the_answers = StringResource(R.string.button_save_the_answers)

    val title_open_answer = StringResource(R.string.title_open_answer)

    val label_write_your_answer = StringResource(R.string.label_write_your_answer)

    val label_view_all_comments = StringResource(R.string.label_view_all_comments)

    val label_write_a_comment = StringResource(R.string.label_write_a_comment)

    /**
     * label_hours_ago and label_min_ago are plain string resources, not plurals. Any number or
     * quantity-dependent wording has to come from the text itself or from the caller.
     */
    val label_hours_ago = StringResource(R.string.label_hours_ago)

    val label_min_ago = StringResource(R.string.label_min_ago)

    val title_more_actions = StringResource(R.string.title_more_actions)

    val label_issues = StringResource(R.string.label_issues)

    val title_public_spaces = StringResource(R.string.title_public_spaces)

    val title_no_spaces_linked_to_account =
        StringResource(R.string.title_no_spaces_linked_to_account)

    val text_location_services_must_be_enabled =
        StringResource(R.string.text_location_services_must_be_enabled)

    val button_enable_location = StringResource(R.string.button_enable_location)

    val label_not_now = StringResource(R.string.label_not_now)

    val text_qr_code_of_space_public_profile =
        StringResource(R.string.text_qr_code_of_space_public_profile)

    val label_empty_field = StringResource(R.string.label_empty_field)

    val label_passwords_dont_match = StringResource(R.string.label_passwords_dont_match)

    val button_join_event = StringResource(R.string.button_join_event)

    val label_view_all_options = StringResource(R.string.label_view_all_options)

    val label_view_profile = StringResource(R.string.label_view_profile)

    val title_switch_building = StringResource(R.string.title_switch_building)

    val label_text = StringResource(R.string.label_text)

    val button_submit = StringResource(R.string.button_submit)

    val title_documents = StringResource(R.string.title_documents)

    val error_comment_text_empty =
        StringResource(R.string.error_comment_text_empty)

    val title_polls = StringResource(R.string.title_polls)

    val title_common = StringResource(R.string.title_common)

    val title_application = StringResource(R.string.title_application)

    val label_coming_soon = StringResource(R.string.label_coming_soon)

    val title_smart_metering = StringResource(R.string.title_smart_metering)

    val title_free = StringResource(R.string.title_free)

    val error_password_short = StringResource(R.string.error_password_short)

    val post_type_announcement = StringResource(R.string.post_type_announcement)

    val button_building = StringResource(R.string.button_building)

    val title_vendors = StringResource(R.string.title_vendors)

    val title_votes = StringResource(R.string.title_votes)

    val label_section_available_soon =
        StringResource(R.string.label_section_available_soon)

    val button_clear_all = StringResource(R.string.button_clear_all)

    val button_show_category = StringResource(R.string.button_show_category)

    val label_sort_by = StringResource(R.string.label_sort_by)

    val label_order_number = StringResource(R.string.label_order_number)

    val label_email_confirmation = StringResource(R.string.label_email_confirmation)

    val label_show_details = StringResource(R.string.label_show_details)

    val button_view_bookings = StringResource(R.string.button_view_bookings)

    val label_hide_details = StringResource(R.string.label_hide_details)

    val label_total_price = StringResource(R.string.label_total_price)

    /**
     * label_chair and label_chairs are two separate keys rather than one plural resource. The
     * caller chooses between them.
     */
    val label_chair = StringResource(R.string.label_chair)

    val label_chairs = StringResource(R.string.label_chairs)

    val label_add = StringResource(R.string.label_add)

    val label_add_ons = StringResource(R.string.label_add_ons)

    val button_show_options = StringResource(R.string.button_show_options)

    val button_show_add_ons = StringResource(R.string.button_show_add_ons)

    val label_cancel_period = StringResource(R.string.label_cancel_period)

    val label_max_day_advance = StringResource(R.string.label_max_day_advance)

    val label_capacity = StringResource(R.string.label_capacity)

    val label_open_hours = StringResource(R.string.label_open_hours)

    val title_edit_post = StringResource(R.string.title_edit_post)

    val label_no_cards = StringResource(R.string.label_no_cards)

    val title_hours = StringResource(R.string.title_hours)

    val title_days = StringResource(R.string.title_days)

    val title_available = StringResource(R.string.title_available)

    val title_busy = StringResource(R.string.title_busy)

    val title_visit_website = StringResource(R.string.title_visit_website)

    val label_hobbies = StringResource(R.string.label_hobbies)

    val title_choose_hobbies = StringResource(R.string.title_choose_hobbies)

    val title_more_hobbies = StringResource(R.string.title_more_hobbies)

    val title_closed = StringResource(R.string.title_closed)

    val error_calendar_interval_not_available =
        StringResource(R.string.error_calendar_interval_not_available)

    val error_booking_reservation_length =
        StringResource(R.string.error_booking_reservation_length)

    val title_address = StringResource(R.string.title_address)

    val error_booking_reservation_days_in_advance_limit =
        StringResource(R.string.error_booking_reservation_days_in_advance_limit)

    val title_delete_virtual_card =
        StringResource(R.string.title_delete_virtual_card)

    val title_delete_comment = StringResource(R.string.title_delete_comment)

    val title_comment_deleted = StringResource(R.string.title_comment_deleted)

    val title_property_announcement =
        StringResource(R.string.title_property_announcement)

    val title_all_posts = StringResource(R.string.title_all_posts)

    val title_need_bluetooth_permissions =
        StringResource(R.string.title_need_bluetooth_permissions)

    val title_bluetooth = StringResource(R.string.title_bluetooth)

    val title_end_user = StringResource(R.string.title_end_user)

    val role_superadmin = StringResource(R.string.role_superadmin)

    val role_building_manager_admin =
        StringResource(R.string.role_building_manager_admin)

    val role_concierge = StringResource(R.string.role_concierge)

    val role_ticketing_manager =
        StringResource(R.string.role_ticketing_manager)

    val role_tenant_manager = StringResource(R.string.role_tenant_manager)

    val role_vendor_manager = StringResource(R.string.role_vendor_manager)

    val button_report = StringResource(R.string.button_report)

    val title_report_reason_offensive =
        StringResource(R.string.title_report_reason_offensive)

    val title_report_reason_violent =
        StringResource(R.string.title_report_reason_violent)

    val title_report_reason_inappropriate =
        StringResource(R.string.title_report_reason_inappropriate)

    val title_report_why = StringResource(R.string.title_report_why)

    val title_post_reported_ok = StringResource(R.string.title_post_reported_ok)

    val title_your_information = StringResource(R.string.title_your_information)

    val text_request_data = StringResource(R.string.text_request_data)

    val text_request_data_description =
        StringResource(R.string.text_request_data_description)

    val label_app_icon = StringResource(R.string.label_app_icon)

    val label_default = StringResource(R.string.label_default)

    val error_file_already_attached =
        StringResource(R.string.error_file_already_attached)

    val label_knowledge_base = StringResource(R.string.label_knowledge_base)

    /**
     * label_should_receive_invitation_cs is a separate key from label_should_receive_invitation.
     * Each has its own text and can be changed independently.
     */
    val label_should_receive_invitation_cs =
        StringResource(R.string.label_should_receive_invitation_cs)

    val title_app_manual = StringResource(R.string.title_app_manual)

    val title_repairs = StringResource(R.string.title_repairs)

    val text_bluetooth_access_system_turned_off =
        StringResource(R.string.text_bluetooth_access_system_turned_off)

    val title_exclusive = StringResource(R.string.title_exclusive)

    val button_redeem = StringResource(R.string.button_redeem)

    /**
     * Appending a key means adding a StringResource line here with the same name as the R.string
     * entry. Removing one from the resources without removing it here stops the build.
     */
    val button_email = StringResource(R.string.button_email)
  }
}
