package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Every property is built when the object is first touched, so the first access anywhere creates
 * all of these StringResource values at once. Each one holds only an integer id, so this is cheap,
 * but no lookup of text happens here.
 */
object MR {
  /**
   * Shared code should name strings through this container and never through R.string, so the same
   * name can resolve on each platform. Adding a string means adding a resource with the same name
   * under R.string and a property here. A property whose R.string field is missing fails to
   * compile.
   */
  public object strings : ResourceContainer<StringResource> {
    /**
     * The property name and the resource name are kept identical throughout, so a search for
     * either finds the other. Renaming one side alone breaks that match, and for the R.string side
     * it breaks the build.
     */
    public val title_registration: StringResource = StringResource(R.string.title_registration)

    public val button_dismiss: StringResource = StringResource(R.string.button_dismiss)

    public val title_error: StringResource = StringResource(R.string.title_error)

    /**
     * The error_ strings are separate resources per failure, so callers choose the message by case
     * rather than by formatting one shared text.
     */
    public val error_email_empty: StringResource = StringResource(R.string.error_email_empty)

    public val error_password_mismatch: StringResource =
        StringResource(R.string.error_password_mismatch)

    /**
     * This is kept apart from error_network_error so that a server rejection and a failed
     * connection can show different messages.
     */
    public val error_server_error: StringResource = StringResource(R.string.error_server_error)

    public val title_select_building: StringResource = StringResource(R.string.title_select_building)

    public val button_ok: StringResource = StringResource(R.string.button_ok)

    public val title_enter_building_access_code: StringResource =
        StringResource(R.string.title_enter_building_access_code)

    public val error_invalid_code: StringResource = StringResource(R.string.error_invalid_code)

    public val button_done: StringResource = StringResource(R.string.button_done)

    public val placeholder_first_name: StringResource =
        StringResource(R.string.placeholder_first_name)

    public val placeholder_last_name: StringResource =
        StringResource(R.string.placeholder_last_name)

    public val placeholder_phone: StringResource = StringResource(R.string.placeholder_phone)

    public val label_public_profile: StringResource = StringResource(R.string.label_public_profile)

    public val title_success: StringResource = StringResource(R.string.title_success)

    public val error_first_name_empty: StringResource =
        StringResource(R.string.error_first_name_empty)

    public val error_last_name_empty: StringResource =
        StringResource(R.string.error_last_name_empty)

    public val error_no_posts: StringResource = StringResource(R.string.error_no_posts)

    public val error_no_items: StringResource = StringResource(R.string.error_no_items)

    public val button_leave: StringResource = StringResource(R.string.button_leave)

    public val error_title_empty: StringResource = StringResource(R.string.error_title_empty)

    public val error_description_empty: StringResource =
        StringResource(R.string.error_description_empty)

    public val title_edit_profile: StringResource = StringResource(R.string.title_edit_profile)

    public val button_logout: StringResource = StringResource(R.string.button_logout)

    public val label_participants: StringResource = StringResource(R.string.label_participants)

    public val button_save: StringResource = StringResource(R.string.button_save)

    /**
     * Any placeholders in this text are defined in the resource file, not here. A caller passing
     * arguments must match that file's format.
     */
    public val date_at: StringResource = StringResource(R.string.date_at)

    public val button_delete: StringResource = StringResource(R.string.button_delete)

    public val title_my_bookings: StringResource = StringResource(R.string.title_my_bookings)

    public val title_my_events: StringResource = StringResource(R.string.title_my_events)

    public val button_cancel_booking: StringResource =
        StringResource(R.string.button_cancel_booking)

    public val label_bio: StringResource = StringResource(R.string.label_bio)

    public val title_settings: StringResource = StringResource(R.string.title_settings)

    public val label_app_version: StringResource = StringResource(R.string.label_app_version)

    public val label_password_change: StringResource =
        StringResource(R.string.label_password_change)

    public val title_password_change: StringResource =
        StringResource(R.string.title_password_change)

    public val placeholder_new_password: StringResource =
        StringResource(R.string.placeholder_new_password)

    public val placeholder_old_password: StringResource =
        StringResource(R.string.placeholder_old_password)

    public val button_photo_search: StringResource = StringResource(R.string.button_photo_search)

    /**
     * The resource name includes the public Unsplash service. Renaming the property without
     * renaming the resource breaks the build.
     */
    public val title_unsplash_search: StringResource = StringResource(R.string.title_unsplash_search)

    public val error_booking_overlaps: StringResource =
        StringResource(R.string.error_booking_overlaps)

    public val success_booking: StringResource = StringResource(R.string.success_booking)

    public val success_add_post: StringResource = StringResource(R.string.success_add_post)

    public val error_network_error: StringResource =
        StringResource(R.string.error_network_error)

    public val button_try_again: StringResource = StringResource(R.string.button_try_again)

    public val button_view_amenity_detail: StringResource =
        StringResource(R.string.button_view_amenity_detail)

    public val title_booking: StringResource = StringResource(R.string.title_booking)

    public val title_event: StringResource = StringResource(R.string.title_event)

    public val error_phone_invalid: StringResource =
        StringResource(R.string.error_phone_invalid)

    public val error_verification_code_invalid: StringResource =
        StringResource(R.string.error_verification_code_invalid)

    public val error_verification_code_expired: StringResource =
        StringResource(R.string.error_verification_code_expired)

    /**
     * This is one of the few names with no button_, title_, label_, error_ or text_ prefix. Use it
     * as it stands, because the prefix is not enforced anywhere.
     */
    public val nearby_buildings: StringResource = StringResource(R.string.nearby_buildings)

    public val title_booking_confirmation: StringResource =
        StringResource(R.string.title_booking_confirmation)

    /**
     * Only the message lives here. Any cancel limit itself is checked wherever this resource is
     * chosen.
     */
    public val error_booking_cancel_limit: StringResource =
        StringResource(R.string.error_booking_cancel_limit)

    /**
     * This is paired with error_event_before_now and error_end_before_start, which cover the other
     * time checks. Each is its own resource, so changing one wording leaves the others untouched.
     */
    public val error_booking_before_now: StringResource =
        StringResource(R.string.error_booking_before_now)

    public val title_update_required: StringResource =
        StringResource(R.string.title_update_required)

    public val text_update_required: StringResource =
        StringResource(R.string.text_update_required)

    public val button_update: StringResource = StringResource(R.string.button_update)

    public val button_continue: StringResource = StringResource(R.string.button_continue)

    public val title_community: StringResource = StringResource(R.string.title_community)

    public val title_events: StringResource = StringResource(R.string.title_events)

    public val label_description: StringResource = StringResource(R.string.label_description)

    public val label_image: StringResource = StringResource(R.string.label_image)

    public val label_price: StringResource = StringResource(R.string.label_price)

    public val button_open: StringResource = StringResource(R.string.button_open)

    public val label_website: StringResource = StringResource(R.string.label_website)

    public val error_empty_value: StringResource = StringResource(R.string.error_empty_value)

    public val button_close: StringResource = StringResource(R.string.button_close)

    public val label_first_name: StringResource = StringResource(R.string.label_first_name)

    public val label_last_name: StringResource = StringResource(R.string.label_last_name)

    public val placeholder_search: StringResource = StringResource(R.string.placeholder_search)

    public val button_copy: StringResource = StringResource(R.string.button_copy)

    public val label_category: StringResource = StringResource(R.string.label_category)

    public val title_chat: StringResource = StringResource(R.string.title_chat)

    public val label_terms_private_mode: StringResource =
        StringResource(R.string.label_terms_private_mode)

    public val label_poll_ends_at: StringResource = StringResource(R.string.label_poll_ends_at)

    public val label_poll_ended: StringResource = StringResource(R.string.label_poll_ended)

    public val label_date_now: StringResource = StringResource(R.string.label_date_now)

    public val label_email: StringResource = StringResource(R.string.label_email)

    public val title_terms: StringResource = StringResource(R.string.title_terms)

    public val title_privacy: StringResource = StringResource(R.string.title_privacy)

    public val label_user_name: StringResource = StringResource(R.string.label_user_name)

    public val button_joined: StringResource = StringResource(R.string.button_joined)

    public val title_comments: StringResource = StringResource(R.string.title_comments)

    public val error_email_incorrect: StringResource =
        StringResource(R.string.error_email_incorrect)

    public val button_join_space: StringResource = StringResource(R.string.button_join_space)

    public val amenity_type_meeting_room: StringResource =
        StringResource(R.string.amenity_type_meeting_room)

    public val amenity_type_parking: StringResource = StringResource(R.string.amenity_type_parking)

    public val picker_today: StringResource = StringResource(R.string.picker_today)

    public val title_capacity: StringResource = StringResource(R.string.title_capacity)

    public val text_system_language: StringResource = StringResource(R.string.text_system_language)

    public val booking_canceled: StringResource = StringResource(R.string.booking_canceled)

    /**
     * The name is used as it stands. It is distinct from error_amenity_not_available further down,
     * so the two must not be merged without checking their callers.
     */
    public val error_cico_amenity_not_available: StringResource =
        StringResource(R.string.error_cico_amenity_not_available)

    public val label_event: StringResource = StringResource(R.string.label_event)

    public val label_amenity: StringResource = StringResource(R.string.label_amenity)

    public val button_end_reservation: StringResource =
        StringResource(R.string.button_end_reservation)

    public val select_action_coupon: StringResource = StringResource(R.string.select_action_coupon)

    public val button_view: StringResource = StringResource(R.string.button_view)

    public val title_my_calendar: StringResource = StringResource(R.string.title_my_calendar)

    public val button_my_calendar: StringResource = StringResource(R.string.button_my_calendar)

    public val button_edit: StringResource = StringResource(R.string.button_edit)

    public val label_feedback_category_cleaning: StringResource =
        StringResource(R.string.label_feedback_category_cleaning)

    public val label_poll_is_private: StringResource =
        StringResource(R.string.label_poll_is_private)

    public val error_event_before_now: StringResource =
        StringResource(R.string.error_event_before_now)

    public val button_yes: StringResource = StringResource(R.string.button_yes)

    public val button_no: StringResource = StringResource(R.string.button_no)

    public val button_add_photo: StringResource = StringResource(R.string.button_add_photo)

    public val button_change_photo: StringResource = StringResource(R.string.button_change_photo)

    public val action_open: StringResource = StringResource(R.string.action_open)

    public val action_reply: StringResource = StringResource(R.string.action_reply)

    public val label_notification_announcements: StringResource =
        StringResource(R.string.label_notification_announcements)

    public val label_notification_events: StringResource =
        StringResource(R.string.label_notification_events)

    public val label_notification_community: StringResource =
        StringResource(R.string.label_notification_community)

    public val title_vendor_services: StringResource =
        StringResource(R.string.title_vendor_services)

    public val label_notification_comments: StringResource =
        StringResource(R.string.label_notification_comments)

    public val label_filter_all_categories: StringResource =
        StringResource(R.string.label_filter_all_categories)

    public val button_filter: StringResource = StringResource(R.string.button_filter)

    public val label_important_contacts: StringResource =
        StringResource(R.string.label_important_contacts)

    public val title_amenities: StringResource = StringResource(R.string.title_amenities)

    public val button_open_system_settings: StringResource =
        StringResource(R.string.button_open_system_settings)

    public val label_availability: StringResource = StringResource(R.string.label_availability)

    public val service_category_things_to_do: StringResource =
        StringResource(R.string.service_category_things_to_do)

    public val service_category_shopping: StringResource =
        StringResource(R.string.service_category_shopping)

    public val service_category_services: StringResource =
        StringResource(R.string.service_category_services)

    public val service_category_wellness: StringResource =
        StringResource(R.string.service_category_wellness)

    public val service_category_food: StringResource =
        StringResource(R.string.service_category_food)

    public val title_add_new_card: StringResource = StringResource(R.string.title_add_new_card)

    public val button_next: StringResource = StringResource(R.string.button_next)

    public val title_confirmation: StringResource = StringResource(R.string.title_confirmation)

    public val button_change: StringResource = StringResource(R.string.button_change)

    public val button_remove_card: StringResource = StringResource(R.string.button_remove_card)

    public val error_amenity_not_available: StringResource =
        StringResource(R.string.error_amenity_not_available)

    /**
     * There are two price formats with different resources, per minutes and per minute slot.
     * Callers pick one, so removing either breaks those callers.
     */
    public val label_price_per_minutes: StringResource =
        StringResource(R.string.label_price_per_minutes)

    public val label_price_per_min_slot: StringResource =
        StringResource(R.string.label_price_per_min_slot)

    public val dialog_change_app_icon: StringResource =
        StringResource(R.string.dialog_change_app_icon)

    /**
     * This is a second error title beside title_error. Both exist as separate resources and may be
     * used on different screens.
     */
    public val title_error_oops: StringResource = StringResource(R.string.title_error_oops)

    /**
     * The label_access_open_ group holds the status texts for one door-opening flow. Each state
     * has its own resource, so a new state needs a new resource rather than a reused one.
     */
    public val label_access_open_active: StringResource =
        StringResource(R.string.label_access_open_active)

    public val label_access_open_description: StringResource =
        StringResource(R.string.label_access_open_description)

    public val label_access_open_found: StringResource =
        StringResource(R.string.label_access_open_found)

    public val label_access_open_unlocked: StringResource =
        StringResource(R.string.label_access_open_unlocked)

    public val label_access_open_not_found: StringResource =
        StringResource(R.string.label_access_open_not_found)

    public val label_access_open_running: StringResource =
        StringResource(R.string.label_access_open_running)

    public val label_access_system_setup: StringResource =
        StringResource(R.string.label_access_system_setup)

    public val label_access_system_settings: StringResource =
        StringResource(R.string.label_access_system_settings)

    public val label_access_open_door: StringResource =
        StringResource(R.string.label_access_open_door)

    public val label_access_system_logout: StringResource =
        StringResource(R.string.label_access_system_logout)

    public val title_access_system_setup_complete: StringResource =
        StringResource(R.string.title_access_system_setup_complete)

    public val title_access_system_setup_failed: StringResource =
        StringResource(R.string.title_access_system_setup_failed)

    /**
     * The resource and property names refer to Siri, a platform feature. The text is still read
     * through the same shared container as every other string.
     */
    public val label_add_siri_shortcut: StringResource =
        StringResource(R.string.label_add_siri_shortcut)

    public val phrase_open_door: StringResource = StringResource(R.string.phrase_open_door)

    public val label_access_open_rejected: StringResource =
        StringResource(R.string.label_access_open_rejected)

    public val label_access_open_processed: StringResource =
        StringResource(R.string.label_access_open_processed)

    public val text_building_access_blocked: StringResource =
        StringResource(R.string.text_building_access_blocked)

    public val title_dialog_building_access_removed: StringResource =
        StringResource(R.string.title_dialog_building_access_removed)

    public val title_visitors: StringResource = StringResource(R.string.title_visitors)

    public val button_review_app: StringResource = StringResource(R.string.button_review_app)

    public val error_end_before_start: StringResource =
        StringResource(R.string.error_end_before_start)

    public val label_access_open_error: StringResource =
        StringResource(R.string.label_access_open_error)

    public val text_location_permission: StringResource =
        StringResource(R.string.text_location_permission)

    public val text_bluetooth_access_system: StringResource =
        StringResource(R.string.text_bluetooth_access_system)

    public val title_access_in_background: StringResource =
        StringResource(R.string.title_access_in_background)

    /**
     * The acs_mode strings come in title and text pairs for each mode: foreground, unlocked and
     * always. Adding a mode means adding both halves.
     */
    public val title_acs_mode_foreground: StringResource =
        StringResource(R.string.title_acs_mode_foreground)

    public val text_acs_mode_foreground: StringResource =
        StringResource(R.string.text_acs_mode_foreground)

    public val title_acs_mode_unlocked: StringResource =
        StringResource(R.string.title_acs_mode_unlocked)

    public val text_acs_mode_unlocked: StringResource =
        StringResource(R.string.text_acs_mode_unlocked)

    public val title_acs_mode_always: StringResource =
        StringResource(R.string.title_acs_mode_always)

    public val text_acs_mode_always: StringResource =
        StringResource(R.string.text_acs_mode_always)

    public val text_acs_location_services_info: StringResource =
        StringResource(R.string.text_acs_location_services_info)

    public val title_nfc: StringResource = StringResource(R.string.title_nfc)

    public val title_nfc_description: StringResource =
        StringResource(R.string.title_nfc_description)

    public val label_access_system: StringResource = StringResource(R.string.label_access_system)

    public val title_mobile_access_when: StringResource =
        StringResource(R.string.title_mobile_access_when)

    /**
     * The name is used exactly as the resource declares it.
     */
    public val hid_settings_background_note: StringResource =
        StringResource(R.string.hid_settings_background_note)

    public val title_bluetooth_sensitivity: StringResource =
        StringResource(R.string.title_bluetooth_sensitivity)

    /**
     * There are three sensitivity levels, low, normal and high, each with a value_ and a text_
     * resource. Keep the six entries in step when adding or removing a level.
     */
    public val value_low_bluetooth_setting: StringResource =
        StringResource(R.string.value_low_bluetooth_setting)

    public val value_normal_bluetooth_setting: StringResource =
        StringResource(R.string.value_normal_bluetooth_setting)

    public val value_high_bluetooth_setting: StringResource =
        StringResource(R.string.value_high_bluetooth_setting)

    public val text_access_bt_normal_sensitivity: StringResource =
        StringResource(R.string.text_access_bt_normal_sensitivity)

    public val text_access_bt_low_sensitivity: StringResource =
        StringResource(R.string.text_access_bt_low_sensitivity)

    public val text_access_bt_high_sensitivity: StringResource =
        StringResource(R.string.text_access_bt_high_sensitivity)

    /**
     * These error variants sit beside the general label_access_open_error. Callers fall back to
     * that one when no specific case applies.
     */
    public val label_access_open_error_timed_out: StringResource =
        StringResource(R.string.label_access_open_error_timed_out)

    public val label_access_open_error_out_of_range: StringResource =
        StringResource(R.string.label_access_open_error_out_of_range)

    public val label_access_open_error_busy: StringResource =
        StringResource(R.string.label_access_open_error_busy)

    public val label_access_open_error_motion_not_supported: StringResource =
        StringResource(R.string.label_access_open_error_motion_not_supported)

    public val label_active: StringResource = StringResource(R.string.label_active)

    public val button_activate_card: StringResource = StringResource(R.string.button_activate_card)

    public val title_unlocking_notification: StringResource =
        StringResource(R.string.title_unlocking_notification)

    public val label_card_activation_info: StringResource =
        StringResource(R.string.label_card_activation_info)

    public val button_unlock: StringResource = StringResource(R.string.button_unlock)

    public val button_stop: StringResource = StringResource(R.string.button_stop)

    public val label_card_inactive: StringResource = StringResource(R.string.label_card_inactive)

    public val label_card_activated_info: StringResource =
        StringResource(R.string.label_card_activated_info)

    public val label_no_card_available: StringResource =
        StringResource(R.string.label_no_card_available)

    public val label_access_bluetooth_disabled: StringResource =
        StringResource(R.string.label_access_bluetooth_disabled)

    public val label_access_card_creation_in_progress: StringResource =
        StringResource(R.string.label_access_card_creation_in_progress)

    /**
     * This name follows the iOS Info.plist key for calendar access rather than the snake_case used
     * above. It must keep this exact spelling, because the R.string field it reads has the same
     * name.
     */
    public val NSCalendarsUsageDescription: StringResource =
        StringResource(R.string.NSCalendarsUsageDescription)
  }
}
