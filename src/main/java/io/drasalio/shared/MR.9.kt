package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Single entry point for the shared string resources. Code in shared modules refers to strings
 * through this object instead of the platform's own resource class.
 */
object MR {

    /**
     * Holds one StringResource per string key. As a ResourceContainer it can hand every entry over
     * at once through values(), so callers can walk all strings without naming each one.
     */
    object strings : ResourceContainer<StringResource> {

        /**
         * The list is built again on every call, because it is an expression body and not a stored
         * property. Entries come back in the order written here. listOf does not remove
         * duplicates, so a name listed twice appears twice.
         */
        override fun values(): List<StringResource> = listOf(
title_services,
            title_my_building,
            label_tenants,
            label_people,
            title_newsfeed,
            category_health,
            category_leisure,
            category_amenities,
            button_join,
            button_book,
            button_contact,
            label_announcements,
            button_back,
            button_view_all,
            button_publish,
            placeholder_title,
            button_cancel,
            button_take_photo,
            label_time_to,
            button_register,
            placeholder_email,
            placeholder_password,
            title_my_profile,
            title_switch_space,
            post_type_poll,
            label_date_start,
            label_date_end,
            label_date_repeat,
            label_place_from,
            label_date_repeat_never,
            label_date,
            label_date_repeat_day,
            title_registration,
            button_dismiss,
            title_error,
            error_email_empty,
            error_password_mismatch,
            error_server_error,
            title_select_building,
            button_ok,
            title_enter_building_access_code,
            error_invalid_code,
            button_done,
            placeholder_first_name,
            placeholder_last_name,
            placeholder_phone,
            label_public_profile,
            title_success,
            error_first_name_empty,
            error_last_name_empty,
            error_no_posts,
            error_no_items,
            button_leave,
            error_title_empty,
            error_description_empty,
            title_edit_profile,
            button_logout,
            label_participants,
            button_save,
            date_at,
            button_delete,
            title_my_bookings,
            title_my_events,
            button_cancel_booking,
            label_bio,
            title_settings,
            label_app_version,
            label_password_change,
            title_password_change,
            placeholder_new_password,
            placeholder_old_password,
            button_photo_search,
            title_unsplash_search,
            error_booking_overlaps,
            success_booking,
            success_add_post,
            error_network_error,
            button_try_again,
            button_view_amenity_detail,
            title_booking,
            title_event,
            error_phone_invalid,
            error_verification_code_invalid,
            error_verification_code_expired,
            nearby_buildings,
            title_booking_confirmation,
            error_booking_cancel_limit,
            error_booking_before_now,
            title_update_required,
            text_update_required,
            button_update,
            button_continue,
            title_community,
            title_events,
            label_description,
            label_image,
            label_price,
            button_open,
            label_website,
            error_empty_value,
            button_close,
            label_first_name,
            label_last_name,
            placeholder_search,
            button_copy,
            label_category,
            title_chat,
            label_terms_private_mode,
            label_poll_ends_at,
            label_poll_ended,
            label_date_now,
            label_email,
            title_terms,
            title_privacy,
            label_user_name,
            button_joined,
            title_comments,
            error_email_incorrect,
            button_join_space,
            amenity_type_meeting_room,
            amenity_type_parking,
            picker_today,
            title_capacity,
            text_system_language,
            booking_canceled,
            error_cico_amenity_not_available,
            label_event,
            label_amenity,
            button_end_reservation,
            select_action_coupon,
            button_view,
            title_my_calendar,
            button_my_calendar,
            button_edit,
            label_feedback_category_cleaning,
            label_poll_is_private,
            error_event_before_now,
            button_yes,
            button_no,
            button_add_photo,
            button_change_photo,
            action_open,
            action_reply,
            label_notification_announcements,
            label_notification_events,
            label_notification_community,
            title_vendor_services,
            label_notification_comments,
            label_filter_all_categories,
            button_filter,
            label_important_contacts,
            title_amenities,
            button_open_system_settings,
            label_availability,
            service_category_things_to_do,
            service_category_shopping,
            service_category_services,
            service_category_wellness,
            service_category_food,
            title_add_new_card,
            button_next,
            title_confirmation,
            button_change,
            button_remove_card,
            error_amenity_not_available,
            label_price_per_minutes,
            label_price_per_min_slot,
            dialog_change_app_icon,
            title_error_oops,
            label_access_open_active,
            label_access_open_description,
            label_access_open_found,
            label_access_open_unlocked,
            label_access_open_not_found,
            label_access_open_running,
            label_access_system_setup,
            label_access_system_settings,
            label_access_open_door,
            label_access_system_logout,
            title_access_system_setup_complete,
            title_access_system_setup_failed,
            label_add_siri_shortcut,
            phrase_open_door,
            label_access_open_rejected,
            label_access_open_processed,
            text_building_access_blocked,
            title_dialog_building_access_removed,
            title_visitors,
            button_review_app,
            error_end_before_start,
            label_access_open_error,
            text_location_permission,
            text_bluetooth_access_system,
            title_access_in_background,
            title_acs_mode_foreground,
            text_acs_mode_foreground,
            title_acs_mode_unlocked,
            text_acs_mode_unlocked,
            title_acs_mode_always,
            text_acs_mode_always,
            text_acs_location_services_info,
            title_nfc,
            title_nfc_description,
            label_access_system,
            title_mobile_access_when,
            hid_settings_background_note,
            title_bluetooth_sensitivity,
            value_low_bluetooth_setting,
            value_normal_bluetooth_setting,
            value_high_bluetooth_setting,
            text_access_bt_normal_sensitivity,
            text_access_bt_low_sensitivity,
            text_access_bt_high_sensitivity,
            label_access_open_error_timed_out,
            label_access_open_error_out_of_range,
            label_access_open_error_busy,
            label_access_open_error_motion_not_supported,
            label_active,
            button_activate_card,
            title_unlocking_notification,
            label_card_activation_info,
            button_unlock,
            button_stop,
            label_card_inactive,
            label_card_activated_info,
            label_no_card_available,
            label_access_bluetooth_disabled,
            label_access_card_creation_in_progress,
            NSCalendarsUsageDescription,
            label_password_recovery_new_password_different,
            title_password_confirm,
            title_password_new_hint,
            title_password_confirm_new_hint,
            title_write_about_you,
            title_password_hint,
            title_space,
            label_my_spaces,
            label_space_public_profiles,
            title_join_new_space,
            title_profile,
            label_spaces,
            label_integrations,
            label_join_space_by_link_or_qr,
            label_should_receive_invitation,
            label_join_spaces_nearby,
            label_show_spaces_nearby,
            label_add_new_space,
            button_add_space,
            title_need_location_permission,
            button_events_and_bookings,
            label_your_comment,
            title_create_post,
            label_type_of_post,
            label_target,
            label_title,
            button_choose_image,
            text_pin_content,
            text_hint_title,
            text_hint_description,
            title_post,
            category_fun,
            label_under_tenants,
            title_all_tenants,
            title_role_space_manager,
            title_role_portfolio_manager,
            title_basic_users,
            title_audience,
            button_add_more_images,
            label_change_image,
            title_choose_category,
            title_date_and_time,
            label_location,
            label_maximum_capacity,
            title_select_post_date,
            title_select_event_time,
            title_number_of_participants,
            title_answers,
            label_answer,
            button_add_more_answer,
            text_users_see_result,
            text_vote_more_then_one_answer,
            text_can_users_write_open_answers,
            label_poll_ends_tomorrow,
            button_save_the_answers,
            title_open_answer,
            label_write_your_answer,
            label_view_all_comments,
            label_write_a_comment,
            label_hours_ago,
            label_min_ago,
            title_more_actions,
            label_issues,
            title_public_spaces,
            title_no_spaces_linked_to_account,
            text_location_services_must_be_enabled,
            button_enable_location,
            label_not_now,
            text_qr_code_of_space_public_profile,
            label_empty_field,
            label_passwords_dont_match,
            button_join_event,
            label_view_all_options,
            label_view_profile,
            title_switch_building,
            label_text,
            button_submit,
            title_documents,
            error_comment_text_empty,
            title_polls,
            title_common,
            title_application,
            label_coming_soon,
            title_smart_metering,
            title_free,
            error_password_short,
            post_type_announcement,
            button_building,
            title_vendors,
            title_votes,
            label_section_available_soon,
            button_clear_all,
            button_show_category,
            label_sort_by,
            label_order_number,
            label_email_confirmation,
            label_show_details,
            button_view_bookings,
            label_hide_details,
            label_total_price,
            label_chair,
            label_chairs,
            label_add,
            label_add_ons,
            button_show_options,
            button_show_add_ons,
            label_cancel_period,
            label_max_day_advance,
            label_capacity,
            label_open_hours,
            title_edit_post,
            label_no_cards,
            title_hours,
            title_days,
            title_available,
            title_busy,
            title_visit_website,
            label_hobbies,
            title_choose_hobbies,
            title_more_hobbies,
            title_closed,
            error_calendar_interval_not_available,
            error_booking_reservation_length,
            title_address,
            error_booking_reservation_days_in_advance_limit,
            title_delete_virtual_card,
            title_delete_comment,
            title_comment_deleted,
            title_property_announcement,
            title_all_posts,
            title_need_bluetooth_permissions,
            title_bluetooth,
            title_end_user,
            role_superadmin,
            role_building_manager_admin,
            role_concierge,
            role_ticketing_manager,
            role_tenant_manager,
            role_vendor_manager,
            button_report,
            title_report_reason_offensive,
            title_report_reason_violent,
            title_report_reason_inappropriate,
            title_report_why,
            title_post_reported_ok,
            title_your_information,
            text_request_data,
            text_request_data_description,
            label_app_icon,
            label_default,
            error_file_already_attached,
            label_knowledge_base,
            label_should_receive_invitation_cs,
            title_app_manual,
            title_repairs,
            text_bluetooth_access_system_turned_off,
            title_exclusive,
            button_redeem,
            button_email,
            amenity_type_hot_desks,
            service_category_utilities,
            service_category_sport,
            title_hid_settings,
            title_hid_bt_low,
            title_hid_bt_normal,
            title_hid_bt_high,
            title_hid_nfc_text,
            title_hid_mode,
            title_on,
            title_off,
            title_hid_mode_always,
            title_hid_mode_foreground,
            label_occupancy_green,
            label_occupancy_yellow,
            label_occupancy_red,
            label_time_occupancy,
            label_header_occupancy,
            title_acs_hid_settings_change_restart,
            title_sure,
            text_no_card_available,
            text_no_card_available_2,
            button_delete_account,
            text_delete_account,
            label_start_end_date,
            title_report_reason_abusive_comments,
            button_report_account,
            button_block_account,
            title_report_reason_harassment_or_bullying,
            title_report_reason_posting_inappropriate_things,
            title_report_reason_pretending_to_be_someone_else,
            title_account_has_been_reported,
            title_would_you_like_to_block_this_account,
            title_account_has_been_blocked,
            title_why_are_you_reporting_account,
            button_block,
            label_account_details,
            title_accessy,
            label_accessy_description,
            button_open_accessy,
            label_access_card,
            title_additional_services,
            button_add_services,
            label_additional_services_privacy,
            label_price_details,
            label_price_net,
            label_price_vat,
            text_purchase_terms,
            button_purchase_terms,
            button_apply_filters,
            error_start_time_set_to_past,
            error_start_time_greater_than_end_time,
            title_let_us_know_additional_services,
            label_none,
            label_create_post_type_description,
            label_your_phone,
            text_phone_required,
            title_hello,
            error_phone,
            title_hid_move_closer,
            description_hid_move_closer,
            title_hid_enable_bluetooth,
            description_hid_enable_bluetooth,
            title_hid_allow_location,
            description_hid_allow_location,
            button_next_step,
            button_how_it_works,
            error_smthg_wrong_try_again,
            liked_by,
            information,
            total_number_of_likes,
            non_public_profile,
            accessing_non_public_profile,
            title_all_services,
            title_packages,
            error_booking_opening_hours,
            label_settings_legal,
            label_settings_security,
            label_delivery_address,
            label_my_packages,
            text_delivery_address_description,
            label_street,
            label_mailbox,
            label_city,
            title_multifactor_auth,
            label_your_pickup_point,
            button_enable,
            button_disable,
            title_mfa_disabled,
            label_recovery_code,
            button_mfa_recovery,
            title_mfa_code_required,
            label_mfa_code,
            label_validate_mfa,
            button_open_mfa_link_ios,
            text_recovery_code,
            text_mfa_description,
            error_code_mismatch,
            error_totp_already_enabled,
            title_step_first,
            title_step_second,
            title_step_third,
            description_totp_first,
            description_totp_second,
            description_totp_third,
            description_mfa_active,
            description_copied_clipboard,
            label_or,
            label_open_app,
            label_unit_units,
            label_tenant,
            label_one_more_step,
            description_one_more_step,
            label_use_drasalio,
            label_unknown,
            label_return,
            label_pickup_point,
            title_status,
            title_locker,
            title_pin_code,
            button_unlock_locker,
            description_unlock_locker_sure,
            title_locker_unlocked,
            description_locker_unlocked,
            label_package_ready,
            label_package_cancelled,
            label_package_transit,
            label_package_picked,
            error_unlock,
            title_mypup,
            text_request_data_emailvar,
            error_notifications_permission_rejected,
            title_notifications_permission_dialog,
            description_notifications_permission_dialog,
            title_need_camera_permission,
            title_mypup_welcome,
            description_mypup_welcome,
            label_mypup_accout_mailcode,
            error_invalid_shipment_state,
            label_package_ready_for_pickup,
            label_settings_faq,
            label_gdpr,
            label_login_expired,
            title_select_source,
            title_legal_privacy,
            label_terms_of_use,
            label_privacy_policy,
            error_verification_code_invalid_format,
            error_verification_code_user_not_unconfirmed,
            error_verification_code_user_deactivated,
            label_paste_clipboard,
            title_report_comment_why,
            title_comment_reported_ok,
            label_settings_imprint,
            label_invitation_code_blank,
            label_invalid_invitation,
            error_images_empty,
            title_filters,
            title_channels,
            label_channels,
            label_posts,
            button_discover_channels,
            label_event_price,
            title_cancel_participation,
            error_poll_answers_empty,
            error_app_not_found,
            error_channel_not_found,
            button_following,
            button_follow,
            label_notifications_enabled_channel,
            label_notifications_disabled_channel,
            label_targeted_channel,
            button_follow_channel,
            label_filter_not_following_categories,
            button_show_posts,
            button_apply_filter,
            error_channel_not_selected,
            label_filter_following,
            label_filter_not_following,
            label_select_channel,
            error_not_found,
            title_my_units,
            title_water,
            title_electricity,
            title_heating,
            description_tracking_water,
            description_tracking_electricity,
            description_tracking_heating,
            title_energy_consumption,
            title_overview,
            label_previous_day,
            label_previous_hour,
            label_last_thirty_days,
            label_last_twenty_four_hours,
            title_history,
            title_sustainability,
            label_past_months,
            title_save_water,
            title_save_electricity,
            title_save_heat,
            description_save_water,
            description_save_electricity,
            description_save_heat,
            description_how_to_save_water,
            description_how_to_save_electricity,
            description_how_to_save_heat,
            label_info,
            error_unit_no_metering_support,
            title_channel_mandatory_explanation,
            description_channel_mandatory_explanation,
            description_channel_is_mandatory,
            button_show_how,
            label_consumption,
            error_hid_setup_failed,
            label_do_you_have_a_problem,
            content_description_expand,
            content_description_collapse,
            error_password_long,
            title_parakey,
            label_parakey_description,
            button_open_parakey,
            error_airfob_init_failed,
            error_acs_connection_failed,
            error_acs_card_load_failed,
            airfob_in_progress_title,
            airfob_in_progress_body,
            title_airfob_settings,
            title_airfob,
            label_parakey,
            button_airfob_register_card,
            description_password_show,
            description_password_hide,
            error_acs_card_not_found,
            error_acs_airfob_login_failed,
            error_acs_card_delete_failed,
            error_acs_card_issue_failed,
            placeholder_card_number,
            airfob_register_card_description,
            button_past_event,
            error_mfa_wrong_code,
            error_mfa_empty_code,
            button_start_voting,
            button_see_votes,
            button_full_capacity,
            label_pinned,
            button_submit_answer,
            poll_one_answer_label,
            poll_multiple_answers_label,
            poll_multiple_answers_empty_error,
            button_vote_submitted,
            label_select_post_type,
            error_location_not_selected,
            error_max_capacity_incorrect,
            error_title_too_long,
            error_description_loo_long,
            label_event_capacity,
            label_max_image_count_reached,
            airfob_in_progress_no_card_body,
            airfob_in_foreground,
            title_no_comments,
            start_conversation,
            background_location_disclosure_title,
            background_location_disclosure_subtitle,
            label_search,
            label_amenity_select_date,
            label_amenity_select_time_slot,
            label_timezone_mismatch,
            label_space_timezone,
            error_booking_timeslot_not_selected,
            error_booking_time_slot_not_available,
            button_start_now,
            label_moving_in,
            button_mark_as_done,
            button_skip_now,
            label_checklist_step,
            title_actions,
            label_action_complete,
            label_action_incomplete,
            label_action_call,
            label_action_send_email,
            label_setup_here,
            label_change_here,
            title_welcome_to,
            button_proceed,
            profile_user_blocked,
            title_report_why_user,
            open_maps,
            open_google_maps,
            invite_user,
            invitation_language,
            select_language,
            invite_user_description,
            invite_user_responsibility_confirmation,
            send_invite_button,
            limit_reached,
            limit_reached_description,
            invitation_send,
            invitation_send_description,
            error_invite_confirmation_unchecked,
            enter_first_name,
            enter_last_name,
            enter_email_address,
            your_doors,
            swipe_to_unlock,
            door_state_processing,
            door_state_opened,
            door_state_unlock_failed,
            help_with_question_mark,
            help,
            no_doors,
            no_doors_description,
            button_go_back,
            payments_and_subscriptions,
            password_changed,
            password_changed_description,
            error_password_short_parametrized,
            all_events,
            this_month,
            next_month,
            no_events,
            no_events_description,
            all_events_with_total,
            select_date,
            joint_to_event,
            filter_with_count,
            service_category_members_benefits,
            price_min,
            starts_at_x,
            service_category_health_care,
            service_category_cleaning,
            service_category_parking,
            service_category_employee_benefits,
            service_category_meeting_rooms,
            service_category_hot_desks,
            service_category_free_time,
            button_increase_capacity,
            button_decrease_capacity,
            acs_favorite_doors_max_title,
            acs_favorite_doors_max_label,
            acs_favorite_doors_remove_label,
            alert_event_in_calendar_title,
            button_dont_ask,
            maximum_number_of_favorites_title,
            maximum_number_of_favorites_description,
            remove_door_from_favorites_confirmation,
            remove_from_favorites,
            add_to_favorites,
            toggle_time_picker_type,
            smart_parcels,
            how_to_use,
            view_detail,
            no_packages,
            no_packages_description,
            package_event_deposit,
            package_event_picked_up,
            package_event_update,
            packages_current,
            packages_received,
            delivery_address,
            address_detail,
            parcel_details,
            pickup_code,
            button_share_key,
            share_the_key,
            alert_booking_in_calendar_title,
            add_to_calendar,
            auto_added_to_calendar,
            calendar_booking_autoadd_enable_confirmation,
            update_your_settings,
            calendar_permission_rationale_text,
            allow_full_access,
            calendar_security_problem,
            no_calendars_found,
            missing_required_fields_calendar_event,
            select_calendar,
            select_calendar_description,
            type_x,
            label_popular_features,
            label_other_features,
            button_about_space,
            label_see_details,
            title_about_space,
            label_about,
            label_good_to_know,
            label_error_accessy,

            // Linphone
            label_linphone_incomming_call,
            label_accept,
            label_decline,
            label_linphone_no_incoming_call,
            label_linphone_call_ends,
            label_linphone_do_you_need_help,
            title_linphone,
            button_linphone_mute,
            button_linphone_unmute,
            text_linphone_audio_permission_denied,
            button_linphone_done,
            title_linphone_unavailable,
            text_linphone_unavailable,
            // Linphone

            button_more,
            label_agree_purchase_terms,
            label_see_purchase_terms,
            button_confirm_and_pay,
            label_alert,
            label_previous_month,
            label_paid,
            label_free,
            label_cancellation_and_refund,
            label_free_cancellation_for,
            label_amenity_details,
            label_refund_before_booking
        )

        /**
         * Each property wraps the Android string id of the same name from R.string. Renaming the
         * property alone keeps the lookup working. Renaming or deleting the key in the Android
         * string resources breaks compilation here.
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

        /**
         * The button_ prefix is only a naming convention. Nothing here treats it differently from
         * title_, label_ or error_ entries.
         */
        val button_book = StringResource(R.string.button_book)

        val button_contact = StringResource(R.string.button_contact)

        val label_announcements = StringResource(R.string.label_announcements)

        val button_back = StringResource(R.string.button_back)

        val button_view_all = StringResource(R.string.button_view_all)

        val button_publish = StringResource(R.string.button_publish)

        val placeholder_title = StringResource(R.string.placeholder_title)

        /**
         * Every screen that offers a cancel action shares this one entry. Changing its text
         * changes the label everywhere it is used.
         */
        val button_cancel = StringResource(R.string.button_cancel)

        val button_take_photo = StringResource(R.string.button_take_photo)

        val label_time_to = StringResource(R.string.label_time_to)

        val button_register = StringResource(R.string.button_register)

        /**
         * The placeholder_ entries are text for input hints. Like every other entry, they are
         * looked up by id only and are not checked for content.
         */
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

        val title_registration = StringResource(R.string.title_registration)

        val button_dismiss = StringResource(R.string.button_dismiss)

        /**
         * Heading paired with the error_ messages below. Nothing in this object enforces that
         * pairing.
         */
        val title_error = StringResource(R.string.title_error)

        /**
         * The error_ entries carry no error codes or logic. Choosing which message to show is up
         * to the caller.
         */
        val error_email_empty = StringResource(R.string.error_email_empty)

        val error_password_mismatch = StringResource(R.string.error_password_mismatch)

        /**
         * General text for a failed server response. It is a single fixed resource, so any more
         * specific detail has to come from another entry or from the caller.
         */
        val error_server_error = StringResource(R.string.error_server_error)

        val title_select_building = StringResource(R.string.title_select_building)

        val button_ok = StringResource(R.string.button_ok)

        /**
         * An entry whose name is longer than most, but it is wrapped the same way as every other
         * key. The property name and the Android key must still match exactly.
         */
        val title_enter_building_access_code = StringResource(R.string.title_enter_building_access_code)

        val error_invalid_code = StringResource(R.string.error_invalid_code)

        val button_done = StringResource(R.string.button_done)

        val placeholder_first_name = StringResource(R.string.placeholder_first_name)

        val placeholder_last_name = StringResource(R.string.placeholder_last_name)

        val placeholder_phone = StringResource(R.string.placeholder_phone)

        val label_public_profile = StringResource(R.string.label_public_profile)

        val title_success = StringResource(R.string.title_success)

        val error_first_name_empty = StringResource(R.string.error_first_name_empty)

        val error_last_name_empty = StringResource(R.string.error_last_name_empty)

        val error_no_posts = StringResource(R.string.error_no_posts)

        val error_no_items = StringResource(R.string.error_no_items)

        val button_leave = StringResource(R.string.button_leave)

        val error_title_empty = StringResource(R.string.error_title_empty)

        val error_description_empty = StringResource(R.string.error_description_empty)

        val title_edit_profile = StringResource(R.string.title_edit_profile)

        val button_logout = StringResource(R.string.button_logout)

        val label_participants = StringResource(R.string.label_participants)

        val button_save = StringResource(R.string.button_save)

        /**
         * Unlike the other entries, date_at has no category prefix. It is still an ordinary string
         * resource and is listed in values() like the rest.
         */
        val date_at = StringResource(R.string.date_at)

        /**
         * Shared by every delete action. It is a separate entry from button_cancel, so the two
         * labels can be translated independently.
         */
        val button_delete = StringResource(R.string.button_delete)

        val title_my_bookings = StringResource(R.string.title_my_bookings)

        /**
         * This is the last property declared here, but it is not the last item in values().
         * Declaration order and list order are independent, and code that depends on list order
         * should follow the list, not the declarations.
         */
        val title_my_events = StringResource(R.string.title_my_events)

    }
}
