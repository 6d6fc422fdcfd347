package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Shared code refers to string resources only through these handles, so common modules never touch
 * the Android R class directly. Each handle wraps one platform resource id.
 */
object MR {
    /**
     * Each property name matches its R.string key exactly. Renaming one side without the other
     * stops the build, and renaming the property also breaks every shared caller that uses it.
     * Every entry must be a StringResource, because the container is typed as
     * ResourceContainer<StringResource>.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * The ids resolve at compile time through the R class, so a key missing from the string
         * resources fails the build rather than failing at runtime.
         */
        val title_would_you_like_to_block_this_account = StringResource(R.string.title_would_you_like_to_block_this_account)

        val title_account_has_been_blocked = StringResource(R.string.title_account_has_been_blocked)

        val title_why_are_you_reporting_account = StringResource(R.string.title_why_are_you_reporting_account)

        val button_block = StringResource(R.string.button_block)

        val label_account_details = StringResource(R.string.label_account_details)

        val title_accessy = StringResource(R.string.title_accessy)

        val label_accessy_description = StringResource(R.string.label_accessy_description)

        val button_open_accessy = StringResource(R.string.button_open_accessy)

        val label_access_card = StringResource(R.string.label_access_card)

        val title_additional_services = StringResource(R.string.title_additional_services)

        val button_add_services = StringResource(R.string.button_add_services)

        val label_additional_services_privacy = StringResource(R.string.label_additional_services_privacy)

        val label_price_details = StringResource(R.string.label_price_details)

        val label_price_net = StringResource(R.string.label_price_net)

        val label_price_vat = StringResource(R.string.label_price_vat)

        val text_purchase_terms = StringResource(R.string.text_purchase_terms)

        val button_purchase_terms = StringResource(R.string.button_purchase_terms)

        val button_apply_filters = StringResource(R.string.button_apply_filters)

        /**
         * The two start-time errors are separate entries, so a screen can report a start in the
         * past apart from a start after the end.
         */
        val error_start_time_set_to_past = StringResource(R.string.error_start_time_set_to_past)

        val error_start_time_greater_than_end_time = StringResource(R.string.error_start_time_greater_than_end_time)

        val title_let_us_know_additional_services = StringResource(R.string.title_let_us_know_additional_services)

        val label_none = StringResource(R.string.label_none)

        val label_create_post_type_description = StringResource(R.string.label_create_post_type_description)

        val label_your_phone = StringResource(R.string.label_your_phone)

        val text_phone_required = StringResource(R.string.text_phone_required)

        val title_hello = StringResource(R.string.title_hello)

        val error_phone = StringResource(R.string.error_phone)

        /**
         * The hid title and description entries come in pairs for move closer, enable bluetooth
         * and allow location. Adding another step means adding both halves.
         */
        val title_hid_move_closer = StringResource(R.string.title_hid_move_closer)

        val description_hid_move_closer = StringResource(R.string.description_hid_move_closer)

        val title_hid_enable_bluetooth = StringResource(R.string.title_hid_enable_bluetooth)

        val description_hid_enable_bluetooth = StringResource(R.string.description_hid_enable_bluetooth)

        val title_hid_allow_location = StringResource(R.string.title_hid_allow_location)

        val description_hid_allow_location = StringResource(R.string.description_hid_allow_location)

        val button_next_step = StringResource(R.string.button_next_step)

        val button_how_it_works = StringResource(R.string.button_how_it_works)

        val error_smthg_wrong_try_again = StringResource(R.string.error_smthg_wrong_try_again)

        val liked_by = StringResource(R.string.liked_by)

        val information = StringResource(R.string.information)

        val total_number_of_likes = StringResource(R.string.total_number_of_likes)

        val non_public_profile = StringResource(R.string.non_public_profile)

        val accessing_non_public_profile = StringResource(R.string.accessing_non_public_profile)

        val title_all_services = StringResource(R.string.title_all_services)

        val title_packages = StringResource(R.string.title_packages)

        val error_booking_opening_hours = StringResource(R.string.error_booking_opening_hours)

        val label_settings_legal = StringResource(R.string.label_settings_legal)

        val label_settings_security = StringResource(R.string.label_settings_security)

        val label_delivery_address = StringResource(R.string.label_delivery_address)

        val label_my_packages = StringResource(R.string.label_my_packages)

        val text_delivery_address_description = StringResource(R.string.text_delivery_address_description)

        val label_street = StringResource(R.string.label_street)

        val label_mailbox = StringResource(R.string.label_mailbox)

        val label_city = StringResource(R.string.label_city)

        val title_multifactor_auth = StringResource(R.string.title_multifactor_auth)

        val label_your_pickup_point = StringResource(R.string.label_your_pickup_point)

        val button_enable = StringResource(R.string.button_enable)

        val button_disable = StringResource(R.string.button_disable)

        val title_mfa_disabled = StringResource(R.string.title_mfa_disabled)

        val label_recovery_code = StringResource(R.string.label_recovery_code)

        val button_mfa_recovery = StringResource(R.string.button_mfa_recovery)

        val title_mfa_code_required = StringResource(R.string.title_mfa_code_required)

        val label_mfa_code = StringResource(R.string.label_mfa_code)

        val label_validate_mfa = StringResource(R.string.label_validate_mfa)

        val button_open_mfa_link_ios = StringResource(R.string.button_open_mfa_link_ios)

        val text_recovery_code = StringResource(R.string.text_recovery_code)

        val text_mfa_description = StringResource(R.string.text_mfa_description)

        val error_code_mismatch = StringResource(R.string.error_code_mismatch)

        val error_totp_already_enabled = StringResource(R.string.error_totp_already_enabled)

        /**
         * The three step titles pair with the three description_totp entries by position: first
         * with first, second with second, third with third.
         */
        val title_step_first = StringResource(R.string.title_step_first)

        val title_step_second = StringResource(R.string.title_step_second)

        val title_step_third = StringResource(R.string.title_step_third)

        val description_totp_first = StringResource(R.string.description_totp_first)

        val description_totp_second = StringResource(R.string.description_totp_second)

        val description_totp_third = StringResource(R.string.description_totp_third)

        val description_mfa_active = StringResource(R.string.description_mfa_active)

        val description_copied_clipboard = StringResource(R.string.description_copied_clipboard)

        val label_or = StringResource(R.string.label_or)

        val label_open_app = StringResource(R.string.label_open_app)

        /**
         * The shown code doesn't say whether this entry takes a quantity. Callers use it as a
         * plain StringResource.
         */
        val label_unit_units = StringResource(R.string.label_unit_units)

        val label_tenant = StringResource(R.string.label_tenant)

        val label_one_more_step = StringResource(R.string.label_one_more_step)

        val description_one_more_step = StringResource(R.string.description_one_more_step)

        val label_use_drasalio = StringResource(R.string.label_use_drasalio)

        val label_unknown = StringResource(R.string.label_unknown)

        val label_return = StringResource(R.string.label_return)

        val label_pickup_point = StringResource(R.string.label_pickup_point)

        val title_status = StringResource(R.string.title_status)

        val title_locker = StringResource(R.string.title_locker)

        val title_pin_code = StringResource(R.string.title_pin_code)

        val button_unlock_locker = StringResource(R.string.button_unlock_locker)

        val description_unlock_locker_sure = StringResource(R.string.description_unlock_locker_sure)

        val title_locker_unlocked = StringResource(R.string.title_locker_unlocked)

        val description_locker_unlocked = StringResource(R.string.description_locker_unlocked)

        val label_package_ready = StringResource(R.string.label_package_ready)

        val label_package_cancelled = StringResource(R.string.label_package_cancelled)

        val label_package_transit = StringResource(R.string.label_package_transit)

        val label_package_picked = StringResource(R.string.label_package_picked)

        val error_unlock = StringResource(R.string.error_unlock)

        val title_mypup = StringResource(R.string.title_mypup)

        /**
         * Any placeholder inside this text lives in the string resource, not here. Callers must
         * supply whatever arguments that text expects when they format it.
         */
        val text_request_data_emailvar = StringResource(R.string.text_request_data_emailvar)

        val error_notifications_permission_rejected = StringResource(R.string.error_notifications_permission_rejected)

        val title_notifications_permission_dialog = StringResource(R.string.title_notifications_permission_dialog)

        val description_notifications_permission_dialog = StringResource(R.string.description_notifications_permission_dialog)

        val title_need_camera_permission = StringResource(R.string.title_need_camera_permission)

        val title_mypup_welcome = StringResource(R.string.title_mypup_welcome)

        val description_mypup_welcome = StringResource(R.string.description_mypup_welcome)

        /**
         * The key is used exactly as spelled. Correcting the spelling here alone would no longer
         * match R.string and would not compile.
         */
        val label_mypup_accout_mailcode = StringResource(R.string.label_mypup_accout_mailcode)

        val error_invalid_shipment_state = StringResource(R.string.error_invalid_shipment_state)

        val label_package_ready_for_pickup = StringResource(R.string.label_package_ready_for_pickup)

        val label_settings_faq = StringResource(R.string.label_settings_faq)

        val label_gdpr = StringResource(R.string.label_gdpr)

        val label_login_expired = StringResource(R.string.label_login_expired)

        val title_select_source = StringResource(R.string.title_select_source)

        val title_legal_privacy = StringResource(R.string.title_legal_privacy)

        val label_terms_of_use = StringResource(R.string.label_terms_of_use)

        val label_privacy_policy = StringResource(R.string.label_privacy_policy)

        val error_verification_code_invalid_format = StringResource(R.string.error_verification_code_invalid_format)

        /**
         * This entry and the two around it split verification-code failures into separate
         * messages: invalid format, user not unconfirmed, and user deactivated.
         */
        val error_verification_code_user_not_unconfirmed = StringResource(R.string.error_verification_code_user_not_unconfirmed)

        val error_verification_code_user_deactivated = StringResource(R.string.error_verification_code_user_deactivated)

        val label_paste_clipboard = StringResource(R.string.label_paste_clipboard)

        val title_report_comment_why = StringResource(R.string.title_report_comment_why)

        val title_comment_reported_ok = StringResource(R.string.title_comment_reported_ok)

        val label_settings_imprint = StringResource(R.string.label_settings_imprint)

        val label_invitation_code_blank = StringResource(R.string.label_invitation_code_blank)

        val label_invalid_invitation = StringResource(R.string.label_invalid_invitation)

        val error_images_empty = StringResource(R.string.error_images_empty)

        val title_filters = StringResource(R.string.title_filters)

        val title_channels = StringResource(R.string.title_channels)

        val label_channels = StringResource(R.string.label_channels)

        val label_posts = StringResource(R.string.label_posts)

        val button_discover_channels = StringResource(R.string.button_discover_channels)

        val label_event_price = StringResource(R.string.label_event_price)

        val title_cancel_participation = StringResource(R.string.title_cancel_participation)

        val error_poll_answers_empty = StringResource(R.string.error_poll_answers_empty)

        val error_app_not_found = StringResource(R.string.error_app_not_found)

        val error_channel_not_found = StringResource(R.string.error_channel_not_found)

        val button_following = StringResource(R.string.button_following)

        val button_follow = StringResource(R.string.button_follow)

        val label_notifications_enabled_channel = StringResource(R.string.label_notifications_enabled_channel)

        val label_notifications_disabled_channel = StringResource(R.string.label_notifications_disabled_channel)

        val label_targeted_channel = StringResource(R.string.label_targeted_channel)

        val button_follow_channel = StringResource(R.string.button_follow_channel)

        val label_filter_not_following_categories = StringResource(R.string.label_filter_not_following_categories)

        val button_show_posts = StringResource(R.string.button_show_posts)

        val button_apply_filter = StringResource(R.string.button_apply_filter)

        val error_channel_not_selected = StringResource(R.string.error_channel_not_selected)

        val label_filter_following = StringResource(R.string.label_filter_following)

        val label_filter_not_following = StringResource(R.string.label_filter_not_following)

        val label_select_channel = StringResource(R.string.label_select_channel)

        val error_not_found = StringResource(R.string.error_not_found)

        val title_my_units = StringResource(R.string.title_my_units)

        /**
         * The water, electricity and heating entries run in parallel sets of title, tracking
         * description, save title, save description and how-to description. A new meter type needs
         * the full set to match the others.
         */
        val title_water = StringResource(R.string.title_water)

        val title_electricity = StringResource(R.string.title_electricity)

        val title_heating = StringResource(R.string.title_heating)

        val description_tracking_water = StringResource(R.string.description_tracking_water)

        val description_tracking_electricity = StringResource(R.string.description_tracking_electricity)

        val description_tracking_heating = StringResource(R.string.description_tracking_heating)

        val title_energy_consumption = StringResource(R.string.title_energy_consumption)

        val title_overview = StringResource(R.string.title_overview)

        val label_previous_day = StringResource(R.string.label_previous_day)

        val label_previous_hour = StringResource(R.string.label_previous_hour)

        val label_last_thirty_days = StringResource(R.string.label_last_thirty_days)

        val label_last_twenty_four_hours = StringResource(R.string.label_last_twenty_four_hours)

        val title_history = StringResource(R.string.title_history)

        val title_sustainability = StringResource(R.string.title_sustainability)

        val label_past_months = StringResource(R.string.label_past_months)

        val title_save_water = StringResource(R.string.title_save_water)

        val title_save_electricity = StringResource(R.string.title_save_electricity)

        val title_save_heat = StringResource(R.string.title_save_heat)

        val description_save_water = StringResource(R.string.description_save_water)

        val description_save_electricity = StringResource(R.string.description_save_electricity)

        val description_save_heat = StringResource(R.string.description_save_heat)

        val description_how_to_save_water = StringResource(R.string.description_how_to_save_water)

        val description_how_to_save_electricity = StringResource(R.string.description_how_to_save_electricity)

        val description_how_to_save_heat = StringResource(R.string.description_how_to_save_heat)

        val label_info = StringResource(R.string.label_info)

        val error_unit_no_metering_support = StringResource(R.string.error_unit_no_metering_support)

        val title_channel_mandatory_explanation = StringResource(R.string.title_channel_mandatory_explanation)

        val description_channel_mandatory_explanation = StringResource(R.string.description_channel_mandatory_explanation)

        val description_channel_is_mandatory = StringResource(R.string.description_channel_is_mandatory)

        val button_show_how = StringResource(R.string.button_show_how)

        val label_consumption = StringResource(R.string.label_consumption)

        val error_hid_setup_failed = StringResource(R.string.error_hid_setup_failed)

        val label_do_you_have_a_problem = StringResource(R.string.label_do_you_have_a_problem)

        val content_description_expand = StringResource(R.string.content_description_expand)

        val content_description_collapse = StringResource(R.string.content_description_collapse)

        val error_password_long = StringResource(R.string.error_password_long)

        /**
         * The parakey entries follow the same title, description and open-button pattern as the
         * accessy entries above.
         */
        val title_parakey = StringResource(R.string.title_parakey)

        val label_parakey_description = StringResource(R.string.label_parakey_description)

        val button_open_parakey = StringResource(R.string.button_open_parakey)
    }
}
