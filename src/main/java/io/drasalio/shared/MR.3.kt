package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

// Declares the nested strings container, which holds the string resource handles
// for the app's UI texts, errors and labels.
public object MR {
    /**
     * The class name stays lowercase so that callers write MR.strings.x. Renaming it or the
     * enclosing object changes every call site. It implements ResourceContainer only as a typed
     * grouping of StringResource handles. Nothing in the class body enumerates them.
     */
    public class strings : ResourceContainer<StringResource> {
        /**
         * All handles live in the companion object, so each property is reached statically, with
         * no instance of strings. The companion's properties are initialised together the first
         * time any one of them is read.
         */
        public companion object {
            /**
             * Every property wraps the matching R.string id. The property name and the resource
             * key are kept identical, so renaming one side alone fails to compile on the R.string
             * reference. A handle stores only the id. The text itself is resolved later, against
             * whatever locale is active at that moment.
             */
            public val amenity_type_hot_desks: StringResource =
                StringResource(R.string.amenity_type_hot_desks)

            public val service_category_utilities: StringResource =
                StringResource(R.string.service_category_utilities)

            public val service_category_sport: StringResource =
                StringResource(R.string.service_category_sport)

            public val title_hid_settings: StringResource =
                StringResource(R.string.title_hid_settings)

            /**
             * The three Bluetooth level entries, low, normal and high, form one ordered set. A
             * picker that lists them relies on all three existing, so removing one leaves a gap in
             * that set.
             */
            public val title_hid_bt_low: StringResource = StringResource(R.string.title_hid_bt_low)

            public val title_hid_bt_normal: StringResource =
                StringResource(R.string.title_hid_bt_normal)

            public val title_hid_bt_high: StringResource =
                StringResource(R.string.title_hid_bt_high)

            public val title_hid_nfc_text: StringResource =
                StringResource(R.string.title_hid_nfc_text)

            public val title_hid_mode: StringResource = StringResource(R.string.title_hid_mode)

            /**
             * title_on and title_off are a pair for a single toggle. Adding or removing one
             * without the other leaves the toggle with one label missing.
             */
            public val title_on: StringResource = StringResource(R.string.title_on)

            public val title_off: StringResource = StringResource(R.string.title_off)

            /**
             * The two mode entries, always and foreground, are the choices shown under
             * title_hid_mode. A new mode needs its own entry here next to them.
             */
            public val title_hid_mode_always: StringResource =
                StringResource(R.string.title_hid_mode_always)

            public val title_hid_mode_foreground: StringResource =
                StringResource(R.string.title_hid_mode_foreground)

            /**
             * The occupancy labels come as a green, yellow and red triple. A level that maps onto
             * these needs all three to be present.
             */
            public val label_occupancy_green: StringResource =
                StringResource(R.string.label_occupancy_green)

            public val label_occupancy_yellow: StringResource =
                StringResource(R.string.label_occupancy_yellow)

            public val label_occupancy_red: StringResource =
                StringResource(R.string.label_occupancy_red)

            public val label_time_occupancy: StringResource =
                StringResource(R.string.label_time_occupancy)

            public val label_header_occupancy: StringResource =
                StringResource(R.string.label_header_occupancy)

            /**
             * This text is tied to a settings change that asks for a restart. Its wording should
             * stay consistent with title_sure, which the same kind of confirmation may pair with.
             */
            public val title_acs_hid_settings_change_restart: StringResource =
                StringResource(R.string.title_acs_hid_settings_change_restart)

            public val title_sure: StringResource = StringResource(R.string.title_sure)

            public val text_no_card_available: StringResource =
                StringResource(R.string.text_no_card_available)

            /**
             * The _2 suffix marks a second, separate resource key, not a plural or a variant of
             * text_no_card_available. Both handles point to different ids.
             */
            public val text_no_card_available_2: StringResource =
                StringResource(R.string.text_no_card_available_2)

            public val button_delete_account: StringResource =
                StringResource(R.string.button_delete_account)

            public val text_delete_account: StringResource =
                StringResource(R.string.text_delete_account)

            public val label_start_end_date: StringResource =
                StringResource(R.string.label_start_end_date)

            /**
             * The four title_report_reason_* entries are the selectable reasons for reporting an
             * account. Adding a reason means adding another handle with the same prefix.
             */
            public val title_report_reason_abusive_comments: StringResource =
                StringResource(R.string.title_report_reason_abusive_comments)

            public val button_report_account: StringResource =
                StringResource(R.string.button_report_account)

            public val button_block_account: StringResource =
                StringResource(R.string.button_block_account)

            public val title_report_reason_harassment_or_bullying: StringResource =
                StringResource(R.string.title_report_reason_harassment_or_bullying)

            public val title_report_reason_posting_inappropriate_things: StringResource =
                StringResource(R.string.title_report_reason_posting_inappropriate_things)

            public val title_report_reason_pretending_to_be_someone_else: StringResource =
                StringResource(R.string.title_report_reason_pretending_to_be_someone_else)

            public val title_account_has_been_reported: StringResource =
                StringResource(R.string.title_account_has_been_reported)

            public val title_would_you_like_to_block_this_account: StringResource =
                StringResource(R.string.title_would_you_like_to_block_this_account)

            public val title_account_has_been_blocked: StringResource =
                StringResource(R.string.title_account_has_been_blocked)

            public val title_why_are_you_reporting_account: StringResource =
                StringResource(R.string.title_why_are_you_reporting_account)

            public val button_block: StringResource = StringResource(R.string.button_block)

            public val label_account_details: StringResource =
                StringResource(R.string.label_account_details)

            public val title_accessy: StringResource = StringResource(R.string.title_accessy)

            public val label_accessy_description: StringResource =
                StringResource(R.string.label_accessy_description)

            public val button_open_accessy: StringResource =
                StringResource(R.string.button_open_accessy)

            public val label_access_card: StringResource =
                StringResource(R.string.label_access_card)

            public val title_additional_services: StringResource =
                StringResource(R.string.title_additional_services)

            public val button_add_services: StringResource =
                StringResource(R.string.button_add_services)

            public val label_additional_services_privacy: StringResource =
                StringResource(R.string.label_additional_services_privacy)

            public val label_price_details: StringResource =
                StringResource(R.string.label_price_details)

            /**
             * The net and VAT labels sit under label_price_details as parts of one price
             * breakdown.
             */
            public val label_price_net: StringResource =
                StringResource(R.string.label_price_net)

            public val label_price_vat: StringResource =
                StringResource(R.string.label_price_vat)

            public val text_purchase_terms: StringResource =
                StringResource(R.string.text_purchase_terms)

            public val button_purchase_terms: StringResource =
                StringResource(R.string.button_purchase_terms)

            public val button_apply_filters: StringResource =
                StringResource(R.string.button_apply_filters)

            /**
             * These two errors cover separate checks on a time range: a start in the past, and a
             * start later than the end. Each one has its own key, so a caller can report which
             * check failed.
             */
            public val error_start_time_set_to_past: StringResource =
                StringResource(R.string.error_start_time_set_to_past)

            public val error_start_time_greater_than_end_time: StringResource =
                StringResource(R.string.error_start_time_greater_than_end_time)

            public val title_let_us_know_additional_services: StringResource =
                StringResource(R.string.title_let_us_know_additional_services)

            public val label_none: StringResource = StringResource(R.string.label_none)

            public val label_create_post_type_description: StringResource =
                StringResource(R.string.label_create_post_type_description)

            public val label_your_phone: StringResource =
                StringResource(R.string.label_your_phone)

            public val text_phone_required: StringResource =
                StringResource(R.string.text_phone_required)

            public val title_hello: StringResource = StringResource(R.string.title_hello)

            public val error_phone: StringResource = StringResource(R.string.error_phone)

            public val title_hid_move_closer: StringResource =
                StringResource(R.string.title_hid_move_closer)

            public val description_hid_move_closer: StringResource =
                StringResource(R.string.description_hid_move_closer)

            public val title_hid_enable_bluetooth: StringResource =
                StringResource(R.string.title_hid_enable_bluetooth)

            public val description_hid_enable_bluetooth: StringResource =
                StringResource(R.string.description_hid_enable_bluetooth)

            public val title_hid_allow_location: StringResource =
                StringResource(R.string.title_hid_allow_location)

            public val description_hid_allow_location: StringResource =
                StringResource(R.string.description_hid_allow_location)

            public val button_next_step: StringResource =
                StringResource(R.string.button_next_step)

            public val button_how_it_works: StringResource =
                StringResource(R.string.button_how_it_works)

            public val error_smthg_wrong_try_again: StringResource =
                StringResource(R.string.error_smthg_wrong_try_again)

            /**
             * A few keys here, such as liked_by and information, have no category prefix, unlike
             * most entries. They are used exactly as spelled.
             */
            public val liked_by: StringResource = StringResource(R.string.liked_by)

            public val information: StringResource = StringResource(R.string.information)

            public val total_number_of_likes: StringResource =
                StringResource(R.string.total_number_of_likes)

            public val non_public_profile: StringResource =
                StringResource(R.string.non_public_profile)

            public val accessing_non_public_profile: StringResource =
                StringResource(R.string.accessing_non_public_profile)

            public val title_all_services: StringResource =
                StringResource(R.string.title_all_services)

            public val title_packages: StringResource = StringResource(R.string.title_packages)

            public val error_booking_opening_hours: StringResource =
                StringResource(R.string.error_booking_opening_hours)

            public val label_settings_legal: StringResource =
                StringResource(R.string.label_settings_legal)

            public val label_settings_security: StringResource =
                StringResource(R.string.label_settings_security)

            public val label_delivery_address: StringResource =
                StringResource(R.string.label_delivery_address)

            public val label_my_packages: StringResource =
                StringResource(R.string.label_my_packages)

            public val text_delivery_address_description: StringResource =
                StringResource(R.string.text_delivery_address_description)

            public val label_street: StringResource = StringResource(R.string.label_street)

            public val label_mailbox: StringResource = StringResource(R.string.label_mailbox)

            public val label_city: StringResource = StringResource(R.string.label_city)

            public val title_multifactor_auth: StringResource =
                StringResource(R.string.title_multifactor_auth)

            public val label_your_pickup_point: StringResource =
                StringResource(R.string.label_your_pickup_point)

            public val button_enable: StringResource = StringResource(R.string.button_enable)

            public val button_disable: StringResource = StringResource(R.string.button_disable)

            public val title_mfa_disabled: StringResource =
                StringResource(R.string.title_mfa_disabled)

            public val label_recovery_code: StringResource =
                StringResource(R.string.label_recovery_code)

            public val button_mfa_recovery: StringResource =
                StringResource(R.string.button_mfa_recovery)

            public val title_mfa_code_required: StringResource =
                StringResource(R.string.title_mfa_code_required)

            public val label_mfa_code: StringResource = StringResource(R.string.label_mfa_code)

            public val label_validate_mfa: StringResource =
                StringResource(R.string.label_validate_mfa)

            /**
             * The _ios suffix is part of the key name only. The handle still resolves through
             * R.string like every other entry.
             */
            public val button_open_mfa_link_ios: StringResource =
                StringResource(R.string.button_open_mfa_link_ios)

            public val text_recovery_code: StringResource =
                StringResource(R.string.text_recovery_code)

            public val text_mfa_description: StringResource =
                StringResource(R.string.text_mfa_description)

            public val error_code_mismatch: StringResource =
                StringResource(R.string.error_code_mismatch)

            public val error_totp_already_enabled: StringResource =
                StringResource(R.string.error_totp_already_enabled)

            /**
             * The step titles first, second and third line up with description_totp_first, second
             * and third. Changing the number of steps means changing both sets together.
             */
            public val title_step_first: StringResource =
                StringResource(R.string.title_step_first)

            public val title_step_second: StringResource =
                StringResource(R.string.title_step_second)

            public val title_step_third: StringResource =
                StringResource(R.string.title_step_third)

            public val description_totp_first: StringResource =
                StringResource(R.string.description_totp_first)

            public val description_totp_second: StringResource =
                StringResource(R.string.description_totp_second)

            public val description_totp_third: StringResource =
                StringResource(R.string.description_totp_third)

            public val description_mfa_active: StringResource =
                StringResource(R.string.description_mfa_active)

            public val description_copied_clipboard: StringResource =
                StringResource(R.string.description_copied_clipboard)

            public val label_or: StringResource = StringResource(R.string.label_or)

            public val label_open_app: StringResource = StringResource(R.string.label_open_app)

            /**
             * This is a plain StringResource, not a plural resource. Any unit/units wording is
             * carried inside the one string.
             */
            public val label_unit_units: StringResource =
                StringResource(R.string.label_unit_units)

            public val label_tenant: StringResource = StringResource(R.string.label_tenant)

            public val label_one_more_step: StringResource =
                StringResource(R.string.label_one_more_step)

            public val description_one_more_step: StringResource =
                StringResource(R.string.description_one_more_step)

            public val label_use_drasalio: StringResource =
                StringResource(R.string.label_use_drasalio)

            public val label_unknown: StringResource = StringResource(R.string.label_unknown)

            public val label_return: StringResource = StringResource(R.string.label_return)

            public val label_pickup_point: StringResource =
                StringResource(R.string.label_pickup_point)

            public val title_status: StringResource = StringResource(R.string.title_status)

            public val title_locker: StringResource = StringResource(R.string.title_locker)

            public val title_pin_code: StringResource = StringResource(R.string.title_pin_code)

            public val button_unlock_locker: StringResource =
                StringResource(R.string.button_unlock_locker)

            public val description_unlock_locker_sure: StringResource =
                StringResource(R.string.description_unlock_locker_sure)

            public val title_locker_unlocked: StringResource =
                StringResource(R.string.title_locker_unlocked)

            public val description_locker_unlocked: StringResource =
                StringResource(R.string.description_locker_unlocked)

            /**
             * The label_package_* entries name shipment states. A new state shown to users needs
             * its own handle added beside these.
             */
            public val label_package_ready: StringResource =
                StringResource(R.string.label_package_ready)

            public val label_package_cancelled: StringResource =
                StringResource(R.string.label_package_cancelled)

            public val label_package_transit: StringResource =
                StringResource(R.string.label_package_transit)

            public val label_package_picked: StringResource =
                StringResource(R.string.label_package_picked)

            public val error_unlock: StringResource = StringResource(R.string.error_unlock)

            public val title_mypup: StringResource = StringResource(R.string.title_mypup)

            /**
             * The key name is used as written. Whether the text takes a format argument depends on
             * the resource itself, not on this handle.
             */
            public val text_request_data_emailvar: StringResource =
                StringResource(R.string.text_request_data_emailvar)

            public val error_notifications_permission_rejected: StringResource =
                StringResource(R.string.error_notifications_permission_rejected)

            public val title_notifications_permission_dialog: StringResource =
                StringResource(R.string.title_notifications_permission_dialog)

            public val description_notifications_permission_dialog: StringResource =
                StringResource(R.string.description_notifications_permission_dialog)

            public val title_need_camera_permission: StringResource =
                StringResource(R.string.title_need_camera_permission)

            public val title_mypup_welcome: StringResource =
                StringResource(R.string.title_mypup_welcome)

            public val description_mypup_welcome: StringResource =
                StringResource(R.string.description_mypup_welcome)

            /**
             * The key keeps its spelling as written. Correcting it here alone would break the
             * R.string reference.
             */
            public val label_mypup_accout_mailcode: StringResource =
                StringResource(R.string.label_mypup_accout_mailcode)

            public val error_invalid_shipment_state: StringResource =
                StringResource(R.string.error_invalid_shipment_state)

            public val label_package_ready_for_pickup: StringResource =
                StringResource(R.string.label_package_ready_for_pickup)

            public val label_settings_faq: StringResource =
                StringResource(R.string.label_settings_faq)

            public val label_gdpr: StringResource = StringResource(R.string.label_gdpr)

            public val label_login_expired: StringResource =
                StringResource(R.string.label_login_expired)

            public val title_select_source: StringResource =
                StringResource(R.string.title_select_source)

            public val title_legal_privacy: StringResource =
                StringResource(R.string.title_legal_privacy)

            public val label_terms_of_use: StringResource =
                StringResource(R.string.label_terms_of_use)

            public val label_privacy_policy: StringResource =
                StringResource(R.string.label_privacy_policy)

            /**
             * The three error_verification_code_* entries name separate failure cases, so a caller
             * can show a distinct message for each.
             */
            public val error_verification_code_invalid_format: StringResource =
                StringResource(R.string.error_verification_code_invalid_format)

            public val error_verification_code_user_not_unconfirmed: StringResource =
                StringResource(R.string.error_verification_code_user_not_unconfirmed)

            public val error_verification_code_user_deactivated: StringResource =
                StringResource(R.string.error_verification_code_user_deactivated)

            public val label_paste_clipboard: StringResource =
                StringResource(R.string.label_paste_clipboard)

            public val title_report_comment_why: StringResource =
                StringResource(R.string.title_report_comment_why)

            public val title_comment_reported_ok: StringResource =
                StringResource(R.string.title_comment_reported_ok)

            public val label_settings_imprint: StringResource =
                StringResource(R.string.label_settings_imprint)

            public val label_invitation_code_blank: StringResource =
                StringResource(R.string.label_invitation_code_blank)

            public val label_invalid_invitation: StringResource =
                StringResource(R.string.label_invalid_invitation)

            public val error_images_empty: StringResource =
                StringResource(R.string.error_images_empty)

            public val title_filters: StringResource = StringResource(R.string.title_filters)

            public val title_channels: StringResource = StringResource(R.string.title_channels)

            public val label_channels: StringResource = StringResource(R.string.label_channels)

            public val label_posts: StringResource = StringResource(R.string.label_posts)

            public val button_discover_channels: StringResource =
                StringResource(R.string.button_discover_channels)

            public val label_event_price: StringResource =
                StringResource(R.string.label_event_price)

            public val title_cancel_participation: StringResource =
                StringResource(R.string.title_cancel_participation)

            public val error_poll_answers_empty: StringResource =
                StringResource(R.string.error_poll_answers_empty)

            public val error_app_not_found: StringResource =
                StringResource(R.string.error_app_not_found)

            public val error_channel_not_found: StringResource =
                StringResource(R.string.error_channel_not_found)

            /**
             * button_following and button_follow are the two states of one follow button. Both
             * have to remain for the state to switch.
             */
            public val button_following: StringResource =
                StringResource(R.string.button_following)

            public val button_follow: StringResource = StringResource(R.string.button_follow)

            public val label_notifications_enabled_channel: StringResource =
                StringResource(R.string.label_notifications_enabled_channel)

            public val label_notifications_disabled_channel: StringResource =
                StringResource(R.string.label_notifications_disabled_channel)

            public val label_targeted_channel: StringResource =
                StringResource(R.string.label_targeted_channel)

            public val button_follow_channel: StringResource =
                StringResource(R.string.button_follow_channel)

            public val label_filter_not_following_categories: StringResource =
                StringResource(R.string.label_filter_not_following_categories)

            public val button_show_posts: StringResource =
                StringResource(R.string.button_show_posts)

            public val button_apply_filter: StringResource =
                StringResource(R.string.button_apply_filter)

            public val error_channel_not_selected: StringResource =
                StringResource(R.string.error_channel_not_selected)

            public val label_filter_following: StringResource =
                StringResource(R.string.label_filter_following)

            public val label_filter_not_following: StringResource =
                StringResource(R.string.label_filter_not_following)

            public val label_select_channel: StringResource =
                StringResource(R.string.label_select_channel)

            public val error_not_found: StringResource =
                StringResource(R.string.error_not_found)

            public val title_my_units: StringResource = StringResource(R.string.title_my_units)

            public val title_water: StringResource = StringResource(R.string.title_water)

            public val title_electricity: StringResource =
                StringResource(R.string.title_electricity)

            public val title_heating: StringResource = StringResource(R.string.title_heating)

            public val description_tracking_water: StringResource =
                StringResource(R.string.description_tracking_water)

            public val description_tracking_electricity: StringResource =
                StringResource(R.string.description_tracking_electricity)

            public val description_tracking_heating: StringResource =
                StringResource(R.string.description_tracking_heating)

            public val title_energy_consumption: StringResource =
                StringResource(R.string.title_energy_consumption)

            public val title_overview: StringResource = StringResource(R.string.title_overview)

            /**
             * The previous-day and previous-hour labels, and the last thirty days and last twenty
             * four hours labels, name fixed reporting windows. Changing a window's length needs
             * new text, not only new logic.
             */
            public val label_previous_day: StringResource =
                StringResource(R.string.label_previous_day)

            public val label_previous_hour: StringResource =
                StringResource(R.string.label_previous_hour)

            public val label_last_thirty_days: StringResource =
                StringResource(R.string.label_last_thirty_days)

            public val label_last_twenty_four_hours: StringResource =
                StringResource(R.string.label_last_twenty_four_hours)

            public val title_history: StringResource = StringResource(R.string.title_history)

            public val title_sustainability: StringResource =
                StringResource(R.string.title_sustainability)

            public val label_past_months: StringResource =
                StringResource(R.string.label_past_months)

            /**
             * The save_water, save_electricity and save_heat titles each line up with a
             * description_save_* and a description_how_to_save_* entry of the same suffix. A new
             * resource type needs all three handles.
             */
            public val title_save_water: StringResource =
                StringResource(R.string.title_save_water)

            public val title_save_electricity: StringResource =
                StringResource(R.string.title_save_electricity)

            public val title_save_heat: StringResource = StringResource(R.string.title_save_heat)

            public val description_save_water: StringResource =
                StringResource(R.string.description_save_water)

            public val description_save_electricity: StringResource =
                StringResource(R.string.description_save_electricity)

            public val description_save_heat: StringResource =
                StringResource(R.string.description_save_heat)

            public val description_how_to_save_water: StringResource =
                StringResource(R.string.description_how_to_save_water)

            public val description_how_to_save_electricity: StringResource =
                StringResource(R.string.description_how_to_save_electricity)

            public val description_how_to_save_heat: StringResource =
                StringResource(R.string.description_how_to_save_heat)

            public val label_info: StringResource = StringResource(R.string.label_info)

            public val error_unit_no_metering_support: StringResource =
                StringResource(R.string.error_unit_no_metering_support)

            public val title_channel_mandatory_explanation: StringResource =
                StringResource(R.string.title_channel_mandatory_explanation)

            public val description_channel_mandatory_explanation: StringResource =
                StringResource(R.string.description_channel_mandatory_explanation)

            public val description_channel_is_mandatory: StringResource =
                StringResource(R.string.description_channel_is_mandatory)

            public val button_show_how: StringResource =
                StringResource(R.string.button_show_how)

            public val label_consumption: StringResource =
                StringResource(R.string.label_consumption)

            public val error_hid_setup_failed: StringResource =
                StringResource(R.string.error_hid_setup_failed)

            public val label_do_you_have_a_problem: StringResource =
                StringResource(R.string.label_do_you_have_a_problem)

            /**
             * The expand and collapse descriptions are one pair, for a toggle's accessibility
             * text.
             */
            public val content_description_expand: StringResource =
                StringResource(R.string.content_description_expand)

            public val content_description_collapse: StringResource =
                StringResource(R.string.content_description_collapse)

            public val error_password_long: StringResource =
                StringResource(R.string.error_password_long)

            public val title_parakey: StringResource = StringResource(R.string.title_parakey)

            public val label_parakey_description: StringResource =
                StringResource(R.string.label_parakey_description)

            public val button_open_parakey: StringResource =
                StringResource(R.string.button_open_parakey)

            public val error_airfob_init_failed: StringResource =
                StringResource(R.string.error_airfob_init_failed)

            public val error_acs_connection_failed: StringResource =
                StringResource(R.string.error_acs_connection_failed)

            public val error_acs_card_load_failed: StringResource =
                StringResource(R.string.error_acs_card_load_failed)

            public val airfob_in_progress_title: StringResource =
                StringResource(R.string.airfob_in_progress_title)

            public val airfob_in_progress_body: StringResource =
                StringResource(R.string.airfob_in_progress_body)

            public val title_airfob_settings: StringResource =
                StringResource(R.string.title_airfob_settings)

            public val title_airfob: StringResource = StringResource(R.string.title_airfob)

            public val label_parakey: StringResource = StringResource(R.string.label_parakey)

            public val button_airfob_register_card: StringResource =
                StringResource(R.string.button_airfob_register_card)

            /**
             * The show and hide descriptions are one pair, for a password visibility toggle.
             */
            public val description_password_show: StringResource =
                StringResource(R.string.description_password_show)

            public val description_password_hide: StringResource =
                StringResource(R.string.description_password_hide)

            /**
             * This is the last handle in the companion. New entries can go anywhere in it, since
             * nothing here depends on the order of the properties.
             */
            public val error_acs_card_not_found: StringResource =
                StringResource(R.string.error_acs_card_not_found)
        }
    }
}
