package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Holds the shared string resources. Each entry wraps an Android R.string id in a moko-resources
 * StringResource, so shared code can refer to a string without touching Android types.
 */
object MR {

    /**
     * As a Kotlin object, this container is built once, on first access. All of its val entries
     * are created together at that moment and then reused for the life of the process.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * Each property name matches its R.string key exactly. If a key is renamed or removed in
         * the Android resources, this line stops compiling, and the property here must change with
         * it.
         */
        val label_password_recovery_new_password_different: StringResource =
            StringResource(R.string.label_password_recovery_new_password_different)

        /**
         * Same pattern as every entry: one StringResource per key, created once and never
         * reassigned.
         */
        val title_password_confirm: StringResource =
            StringResource(R.string.title_password_confirm)

        val title_password_new_hint: StringResource =
            StringResource(R.string.title_password_new_hint)

        val title_password_confirm_new_hint: StringResource =
            StringResource(R.string.title_password_confirm_new_hint)

        val title_write_about_you: StringResource =
            StringResource(R.string.title_write_about_you)

        val title_password_hint: StringResource =
            StringResource(R.string.title_password_hint)

        val title_space: StringResource =
            StringResource(R.string.title_space)

        val label_my_spaces: StringResource =
            StringResource(R.string.label_my_spaces)

        val label_space_public_profiles: StringResource =
            StringResource(R.string.label_space_public_profiles)

        val title_join_new_space: StringResource =
            StringResource(R.string.title_join_new_space)

        val title_profile: StringResource =
            StringResource(R.string.title_profile)

        val label_spaces: StringResource =
            StringResource(R.string.label_spaces)

        val label_integrations: StringResource =
            StringResource(R.string.label_integrations)

        val label_join_space_by_link_or_qr: StringResource =
            StringResource(R.string.label_join_space_by_link_or_qr)

        val label_should_receive_invitation: StringResource =
            StringResource(R.string.label_should_receive_invitation)

        val label_join_spaces_nearby: StringResource =
            StringResource(R.string.label_join_spaces_nearby)

        val label_show_spaces_nearby: StringResource =
            StringResource(R.string.label_show_spaces_nearby)

        val label_add_new_space: StringResource =
            StringResource(R.string.label_add_new_space)

        val button_add_space: StringResource =
            StringResource(R.string.button_add_space)

        val title_need_location_permission: StringResource =
            StringResource(R.string.title_need_location_permission)

        val button_events_and_bookings: StringResource =
            StringResource(R.string.button_events_and_bookings)

        /**
         * Label entries and title entries are kept as separate keys even where their wording may
         * overlap. Merging two of them changes every screen that reads either one.
         */
        val label_your_comment: StringResource =
            StringResource(R.string.label_your_comment)

        val title_create_post: StringResource =
            StringResource(R.string.title_create_post)

        val label_type_of_post: StringResource =
            StringResource(R.string.label_type_of_post)

        val label_target: StringResource =
            StringResource(R.string.label_target)

        val label_title: StringResource =
            StringResource(R.string.label_title)

        val button_choose_image: StringResource =
            StringResource(R.string.button_choose_image)

        val text_pin_content: StringResource =
            StringResource(R.string.text_pin_content)

        val text_hint_title: StringResource =
            StringResource(R.string.text_hint_title)

        val text_hint_description: StringResource =
            StringResource(R.string.text_hint_description)

        val title_post: StringResource =
            StringResource(R.string.title_post)

        val category_fun: StringResource =
            StringResource(R.string.category_fun)

        val label_under_tenants: StringResource =
            StringResource(R.string.label_under_tenants)

        val title_all_tenants: StringResource =
            StringResource(R.string.title_all_tenants)

        val title_role_space_manager: StringResource =
            StringResource(R.string.title_role_space_manager)

        val title_role_portfolio_manager: StringResource =
            StringResource(R.string.title_role_portfolio_manager)

        val title_basic_users: StringResource =
            StringResource(R.string.title_basic_users)

        val title_audience: StringResource =
            StringResource(R.string.title_audience)

        val button_add_more_images: StringResource =
            StringResource(R.string.button_add_more_images)

        val label_change_image: StringResource =
            StringResource(R.string.label_change_image)

        val title_choose_category: StringResource =
            StringResource(R.string.title_choose_category)

        val title_date_and_time: StringResource =
            StringResource(R.string.title_date_and_time)

        val label_location: StringResource =
            StringResource(R.string.label_location)

        val label_maximum_capacity: StringResource =
            StringResource(R.string.label_maximum_capacity)

        val title_select_post_date: StringResource =
            StringResource(R.string.title_select_post_date)

        val title_select_event_time: StringResource =
            StringResource(R.string.title_select_event_time)

        val title_number_of_participants: StringResource =
            StringResource(R.string.title_number_of_participants)

        val title_answers: StringResource =
            StringResource(R.string.title_answers)

        val label_answer: StringResource =
            StringResource(R.string.label_answer)

        val button_add_more_answer: StringResource =
            StringResource(R.string.button_add_more_answer)

        val text_users_see_result: StringResource =
            StringResource(R.string.text_users_see_result)

        /**
         * The key name is spelled "more_then" as it stands. Callers reference this exact name, so
         * it must match R.string.text_vote_more_then_one_answer.
         */
        val text_vote_more_then_one_answer: StringResource =
            StringResource(R.string.text_vote_more_then_one_answer)

        val text_can_users_write_open_answers: StringResource =
            StringResource(R.string.text_can_users_write_open_answers)

        val label_poll_ends_tomorrow: StringResource =
            StringResource(R.string.label_poll_ends_tomorrow)

        val button_save_the_answers: StringResource =
            StringResource(R.string.button_save_the_answers)

        val title_open_answer: StringResource =
            StringResource(R.string.title_open_answer)

        /**
         * From here on, each getter returns the property it names, with no wrapping or copying.
         * Every call yields the same instance that the property holds, so comparing by identity or
         * by equality gives the same result.
         */
        fun getLabel_write_your_answer(): StringResource = label_write_your_answer

        fun getLabel_view_all_comments(): StringResource = label_view_all_comments

        fun getLabel_write_a_comment(): StringResource = label_write_a_comment

        fun getLabel_hours_ago(): StringResource = label_hours_ago

        fun getLabel_min_ago(): StringResource = label_min_ago

        fun getTitle_more_actions(): StringResource = title_more_actions

        fun getLabel_issues(): StringResource = label_issues

        fun getTitle_public_spaces(): StringResource = title_public_spaces

        /**
         * Same rule as the other getters: this returns the title_no_spaces_linked_to_account
         * property itself, not a new StringResource.
         */
        fun getTitle_no_spaces_linked_to_account(): StringResource =
            title_no_spaces_linked_to_account

        fun getText_location_services_must_be_enabled(): StringResource =
            text_location_services_must_be_enabled

        fun getButton_enable_location(): StringResource = button_enable_location

        fun getLabel_not_now(): StringResource = label_not_now

        fun getText_qr_code_of_space_public_profile(): StringResource = text_qr_code_of_space_public_profile

        /**
         * label_empty_field and the error_* getters return plain resources with no format
         * arguments applied here. Any formatting happens where the resource is resolved to text.
         */
        fun getLabel_empty_field(): StringResource = label_empty_field

        fun getLabel_passwords_dont_match(): StringResource = label_passwords_dont_match

        fun getButton_join_event(): StringResource = button_join_event

        fun getLabel_view_all_options(): StringResource = label_view_all_options

        fun getLabel_view_profile(): StringResource = label_view_profile

        fun getTitle_switch_building(): StringResource = title_switch_building

        fun getLabel_text(): StringResource = label_text

        fun getButton_submit(): StringResource = button_submit

        fun getTitle_documents(): StringResource = title_documents

        fun getError_comment_text_empty(): StringResource = error_comment_text_empty

        fun getTitle_polls(): StringResource = title_polls

        fun getTitle_common(): StringResource = title_common

        fun getTitle_application(): StringResource = title_application

        fun getLabel_coming_soon(): StringResource = label_coming_soon

        fun getTitle_smart_metering(): StringResource = title_smart_metering

        fun getTitle_free(): StringResource = title_free

        fun getError_password_short(): StringResource = error_password_short

        fun getPost_type_announcement(): StringResource = post_type_announcement

        fun getButton_building(): StringResource = button_building

        fun getTitle_vendors(): StringResource = title_vendors

        fun getTitle_votes(): StringResource = title_votes

        fun getLabel_section_available_soon(): StringResource = label_section_available_soon

        fun getButton_clear_all(): StringResource = button_clear_all

        fun getButton_show_category(): StringResource = button_show_category

        fun getLabel_sort_by(): StringResource = label_sort_by

        fun getLabel_order_number(): StringResource = label_order_number

        fun getLabel_email_confirmation(): StringResource = label_email_confirmation

        fun getLabel_show_details(): StringResource = label_show_details

        fun getButton_view_bookings(): StringResource = button_view_bookings

        fun getLabel_hide_details(): StringResource = label_hide_details

        fun getLabel_total_price(): StringResource = label_total_price

        /**
         * label_chair and label_chairs are two separate keys, not a plural resource. The caller
         * picks one by count. For example, 1 gives label_chair and 3 gives label_chairs.
         */
        fun getLabel_chair(): StringResource = label_chair

        fun getLabel_chairs(): StringResource = label_chairs

        fun getLabel_add(): StringResource = label_add

        fun getLabel_add_ons(): StringResource = label_add_ons

        fun getButton_show_options(): StringResource = button_show_options

        fun getButton_show_add_ons(): StringResource = button_show_add_ons

        fun getLabel_cancel_period(): StringResource = label_cancel_period

        fun getLabel_max_day_advance(): StringResource = label_max_day_advance

        fun getLabel_capacity(): StringResource = label_capacity

        fun getLabel_open_hours(): StringResource = label_open_hours

        fun getTitle_edit_post(): StringResource = title_edit_post

        fun getLabel_no_cards(): StringResource = label_no_cards

        fun getTitle_hours(): StringResource = title_hours

        fun getTitle_days(): StringResource = title_days

        fun getTitle_available(): StringResource = title_available

        fun getTitle_busy(): StringResource = title_busy

        fun getTitle_visit_website(): StringResource = title_visit_website

        fun getLabel_hobbies(): StringResource = label_hobbies

        fun getTitle_choose_hobbies(): StringResource = title_choose_hobbies

        fun getTitle_more_hobbies(): StringResource = title_more_hobbies

        fun getTitle_closed(): StringResource = title_closed

        fun getError_calendar_interval_not_available(): StringResource = error_calendar_interval_not_available

        fun getError_booking_reservation_length(): StringResource = error_booking_reservation_length

        fun getTitle_address(): StringResource = title_address

        fun getError_booking_reservation_days_in_advance_limit(): StringResource = error_booking_reservation_days_in_advance_limit

        fun getTitle_delete_virtual_card(): StringResource = title_delete_virtual_card

        fun getTitle_delete_comment(): StringResource = title_delete_comment

        fun getTitle_comment_deleted(): StringResource = title_comment_deleted

        fun getTitle_property_announcement(): StringResource = title_property_announcement

        fun getTitle_all_posts(): StringResource = title_all_posts

        fun getTitle_need_bluetooth_permissions(): StringResource = title_need_bluetooth_permissions

        fun getTitle_bluetooth(): StringResource = title_bluetooth

        fun getTitle_end_user(): StringResource = title_end_user

        fun getRole_superadmin(): StringResource = role_superadmin

        fun getRole_building_manager_admin(): StringResource = role_building_manager_admin

        fun getRole_concierge(): StringResource = role_concierge

        fun getRole_ticketing_manager(): StringResource = role_ticketing_manager

        fun getRole_tenant_manager(): StringResource = role_tenant_manager

        fun getRole_vendor_manager(): StringResource = role_vendor_manager

        fun getButton_report(): StringResource = button_report

        fun getTitle_report_reason_offensive(): StringResource = title_report_reason_offensive

        fun getTitle_report_reason_violent(): StringResource = title_report_reason_violent

        fun getTitle_report_reason_inappropriate(): StringResource = title_report_reason_inappropriate

        fun getTitle_report_why(): StringResource = title_report_why

        fun getTitle_post_reported_ok(): StringResource = title_post_reported_ok

        fun getTitle_your_information(): StringResource = title_your_information

        fun getText_request_data(): StringResource = text_request_data

        fun getText_request_data_description(): StringResource = text_request_data_description

        fun getLabel_app_icon(): StringResource = label_app_icon

        fun getLabel_default(): StringResource = label_default

        fun getError_file_already_attached(): StringResource = error_file_already_attached

        fun getLabel_knowledge_base(): StringResource = label_knowledge_base

        /**
         * The _cs suffix marks a separate key from label_should_receive_invitation. The two are
         * independent entries, and changing one leaves the other as it is.
         */
        fun getLabel_should_receive_invitation_cs(): StringResource = label_should_receive_invitation_cs

        fun getTitle_app_manual(): StringResource = title_app_manual

        fun getTitle_repairs(): StringResource = title_repairs

        fun getText_bluetooth_access_system_turned_off(): StringResource = text_bluetooth_access_system_turned_off

        fun getTitle_exclusive(): StringResource = title_exclusive

        fun getButton_redeem(): StringResource = button_redeem

        fun getButton_email(): StringResource = button_email

        fun getAmenity_type_hot_desks(): StringResource = amenity_type_hot_desks

        fun getService_category_utilities(): StringResource = service_category_utilities

        fun getService_category_sport(): StringResource = service_category_sport

        fun getTitle_hid_settings(): StringResource = title_hid_settings

        /**
         * The three Bluetooth level titles (low, normal, high) are separate keys. Code that maps a
         * level to its title must cover all three.
         */
        fun getTitle_hid_bt_low(): StringResource = title_hid_bt_low

        fun getTitle_hid_bt_normal(): StringResource = title_hid_bt_normal

        fun getTitle_hid_bt_high(): StringResource = title_hid_bt_high

        fun getTitle_hid_nfc_text(): StringResource = title_hid_nfc_text

        fun getTitle_hid_mode(): StringResource = title_hid_mode

        fun getTitle_on(): StringResource = title_on

        fun getTitle_off(): StringResource = title_off

        /**
         * title_hid_mode_always and title_hid_mode_foreground are the two mode titles exposed
         * here. Adding a mode means adding both a key and a getter.
         */
        fun getTitle_hid_mode_always(): StringResource = title_hid_mode_always

        fun getTitle_hid_mode_foreground(): StringResource = title_hid_mode_foreground

        /**
         * The occupancy labels come as a green, yellow and red set. Callers that pick one by level
         * expect all three to exist.
         */
        fun getLabel_occupancy_green(): StringResource = label_occupancy_green

        fun getLabel_occupancy_yellow(): StringResource = label_occupancy_yellow

        fun getLabel_occupancy_red(): StringResource = label_occupancy_red

        fun getLabel_time_occupancy(): StringResource = label_time_occupancy

        fun getLabel_header_occupancy(): StringResource = label_header_occupancy

        fun getTitle_acs_hid_settings_change_restart(): StringResource = title_acs_hid_settings_change_restart

        fun getTitle_sure(): StringResource = title_sure

        fun getText_no_card_available(): StringResource = text_no_card_available

        /**
         * text_no_card_available_2 is its own key, not a variant produced from
         * text_no_card_available. Editing one does not affect the other.
         */
        fun getText_no_card_available_2(): StringResource = text_no_card_available_2

        fun getButton_delete_account(): StringResource = button_delete_account

        fun getText_delete_account(): StringResource = text_delete_account

        fun getLabel_start_end_date(): StringResource = label_start_end_date

        fun getTitle_report_reason_abusive_comments(): StringResource = title_report_reason_abusive_comments

        fun getButton_report_account(): StringResource = button_report_account

        fun getButton_block_account(): StringResource = button_block_account

        /**
         * The report-reason titles are individual keys. Any list of reasons shown to the user is
         * built outside this object, so adding a getter here does not add it to such a list.
         */
        fun getTitle_report_reason_harassment_or_bullying(): StringResource = title_report_reason_harassment_or_bullying

        fun getTitle_report_reason_posting_inappropriate_things(): StringResource = title_report_reason_posting_inappropriate_things

        fun getTitle_report_reason_pretending_to_be_someone_else(): StringResource = title_report_reason_pretending_to_be_someone_else

        fun getTitle_account_has_been_reported(): StringResource = title_account_has_been_reported
    }
}
